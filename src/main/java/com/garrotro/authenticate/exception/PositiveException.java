package com.garrotro.authenticate.exception;

/**
 * @ClassName: PositiveException
 * @Description: 异常类【包括正反】
 */
public class PositiveException extends Exception {
	private static final long serialVersionUID = -800389805339132951L;
	private String resultCode;

	/**
	 * @Title: PositiveException
	 * @Description: 默认构造函数
	 */
	public PositiveException() {
		super();
	}

	/**
	 * 
	 * @Title: PositiveException
	 * @Description: 带提示信息的构造函数
	 * @param message
	 *            异常提示
	 */
	public PositiveException(String message) {
		super(message);
	}

	/**
	 * 
	 * @Title: PositiveException
	 * @Description: 构造异常
	 * @param code
	 *            异常错误码
	 * @param message
	 *            异常描述
	 */
	public PositiveException(String code, String message) {
		super(message);
		this.resultCode = code;
	}

	/**
	 * 
	 * @Title: getResultCode
	 * @Description: 获取错误码
	 * @return 错误码
	 */
	public String getResultCode() {
		return resultCode;
	}

	// point:通用

	/**
	 * @Fields SUCCESS : 操作成功
	 */
	public static final PositiveException SUCCESS = new PositiveException(
			"0000", "成功！");

	/**
	 * @Fields ERROR_NO_RESULT : 信息不存在！
	 */
	public static final PositiveException ERROR_NO_RESULT = new PositiveException(
			"0001", "信息不存在！");

	/**
	 * @Fields ERROR : 系统错误！
	 */
	public static final PositiveException ERROR = new PositiveException("0002",
			"系统错误！");

	/**
	 * @Fields ERROR_PARAM_NAME : 参数名错误！
	 */
	public static final PositiveException ERROR_PARAM_NAME = new PositiveException(
			"0003", "参数名错误！");

	/**
	 * @Fields ERROR_PARAM_VALUE : 参数类型不匹配！
	 */
	public static final PositiveException ERROR_PARAM_VALUE = new PositiveException(
			"0004", "参数类型不匹配！");

	/**
	 * @Fields ERROR_NO_PARAM : 没有相关参数！
	 */
	public static final PositiveException ERROR_NO_PARAM = new PositiveException(
			"0005", "缺少必要参数！");

	/**
	 * @Fields ERROR_LOGIN : 用户名或密码错误！
	 */
	public static final PositiveException ERROR_LOGIN = new PositiveException(
			"1001", "用户名或密码错误！");
	/**
	 * @Fields ERROR_CLIENT_ACCESS : 非法访问！
	 */
	public static final PositiveException ERROR_CLIENT_ACCESS = new PositiveException(
			"1002", "非法访问！");
	/**
	 * 
	 * @Fields ERROR_NO_USER : 系统不存在此用户！
	 */
	public static final PositiveException ERROR_NO_USER = new PositiveException(
			"1003", "系统不存在此用户！");
	/**
	 * 
	 * @Fields ERROR_USER_EXISTS : 用户已存在！
	 */
	public static final PositiveException ERROR_USER_EXISTS = new PositiveException(
			"1005", "用户标识已存在！");
	/**
	 * 
	 * @Fields ERROR_NO_PERMISSION : 用户没有访问该系统的权限！
	 */
	public static final PositiveException ERROR_NO_PERMISSION = new PositiveException(
			"1006", "用户没有访问该系统权限！");
	/**
	 * 
	 * @Fields ERROR_MOBILE_EXIST : 用户信息中手机已存在！
	 */
	public static final PositiveException ERROR_MOBILE_EXIST = new PositiveException(
			"1007", "用户信息中手机号已存在！");

	/**
	 * 
	 * @Fields ERROR_EMAIL_EXIST : 用户信息中邮箱已存在！
	 */
	public static final PositiveException ERROR_EMAIL_EXIST = new PositiveException(
			"1008", "用户信息中邮箱已存在！");

	/**
	 * 
	 * @Fields ERROR_OLD_PASSWORD_ERROR : 用户原密码不正确！
	 */
	public static final PositiveException ERROR_OLD_PASSWORD_ERROR = new PositiveException(
			"1009", "用户原密码不正确！");
	/**
	 * 
	 * @Fields ERROR_ACCOUNT_SIGN_CONFLICT : 账号冲突！
	 */
	public static final PositiveException ERROR_ACCOUNT_SIGN_CONFLICT = new PositiveException(
			"1010", "账号冲突！");
	/**
	 * 
	 * @Fields ERROR_ACCOUNT_NOT_EXIST : 账号不存在！
	 */
	public static final PositiveException ERROR_ACCOUNT_NOT_EXIST = new PositiveException(
			"1011", "账号不存在！");

}
