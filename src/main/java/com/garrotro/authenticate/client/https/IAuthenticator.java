package com.garrotro.authenticate.client.https;

import com.garrotro.authenticate.client.CommonItfReq;
import com.garrotro.authenticate.client.CommonItfResp;
import com.garrotro.authenticate.exception.PositiveException;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Every operation declares PositiveException. askDisposableToken, logout and backupSession each
 * have two overloads that differ only in their parameters, so the argument list picks the variant.
 */
public interface IAuthenticator {
	/**
	 * 申请临时口令
	 * 
	 */
	String askDisposableToken() throws PositiveException;

	/**
	 * 根据用户编码申请可信标记
	 * @param userCode
	 * @throws PositiveException
	 */
	String askDisposableToken(String userCode) throws PositiveException;

	/**
	 * 登录
	 * 
	 * @param userCode
	 * @param password
	 * @return
	 */
	String login(String userCode, String password, String password2, boolean isNatural) throws PositiveException;

	/**
	 * 登录
	 * @param authCode
	 * @param token
	 */
	String trustLogin(String authCode, String token) throws PositiveException;

	/**
	 * 查找
	 * @param keyVal
	 */
	CommonItfResp find(String keyVal) throws PositiveException;

	/**
	 * 注册
	 * 
	 * @param authVo
	 * @return
	 */
	String register(CommonItfReq authVo) throws PositiveException;

	/**
	 * 检查会话是否过期
	 * @param token
	 */
	void checkSign(String token) throws PositiveException;
	
	/**
	 * 检查会话集合(跨应用)
	 * @param userCodeList
	 * @return
	 */
	CommonItfResp checkSignList(Set<String> userCodeList) throws PositiveException;

	/**
	 * 退出
	 * @param authId
	 * @param userCode
	 */
	void logout(String authId, String userCode) throws PositiveException;

	/**
	 * 退出所有应用上数据中心机制对应签名的会话
	 * @param userCode
	 */
	void logout(String userCode) throws PositiveException;
	
	 /**
     * 根据sign查询 LoginId
     * @param sign
     * @return
     */
    List<String> querySign(String sign) throws PositiveException;
	
	/**
	 * 重置登录密码
	 * 
	 * @param userCode
	 * @param password
	 * @param rePassword
	 */
	void resetPassword(String userCode, String password, String rePassword) throws PositiveException;


    /**
	 * 设置密码
	 * 
	 * @param authId
	 * @param originPassword
	 * @param password
	 * @param rePassword
     * @throws PositiveException
	 */
	void updatePassword(String authId, String originPassword,String password, String rePassword) throws PositiveException;

	/**
	 * 会话信息备份
	 * @param userCode
	 * @param attribute
	 * @throws PositiveException
	 */
	void backupSession(String userCode, Map<String, Object> attribute) throws PositiveException;

	/**
	 * 会话属性信息备份
	 * @param userCode
	 * @param attributeName
	 * @param value
	 * @throws PositiveException
	 */
	void backupSession(String userCode, String attributeName, String value) throws PositiveException;

	/**
	 * 获得会话对象
	 * @param userCode
	 * @param justCrossData
	 * @return
	 */
	Map<String, Object> fetchSession(String userCode, boolean justCrossData) throws PositiveException;

	/**
	 * 向会话中增加数据
	 * @param userCode
	 * @param sessionData
	 */
	void addToSession(String userCode, Map<String, Object> sessionData) throws PositiveException;
	
	/**
	 * Unlike login, which returns a String, this returns the whole response object.
	 */
	CommonItfResp mobileLogin(String mobile, String password) throws PositiveException;
	
	/**
	 * Unlike register, which takes a request object and returns a String, this takes its fields as
	 * separate strings and returns the full response.
	 */
	CommonItfResp mobileRegister(String mobile, String password,String name,String cityCode) throws PositiveException;
	/**
	 * 根据手机号查找LoginId
	 */
	public  String findLoginId(Set<String> mobiles) throws PositiveException;
}
