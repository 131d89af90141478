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
	 * @param token
	 * @param account
	 * @param password
	 * @param unidirectional
	 * @return
	 */
	String login(String token, String account, String password, boolean unidirectional) throws PositiveException;

	/**
	 * 登录
	 * @param tokenTemp
	 * @param account
	 */
	String trustLogin(String tokenTemp, String account) throws PositiveException;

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
	 * @param signSet
	 * @return
	 */
	CommonItfResp checkSignList(Set<String> signSet) throws PositiveException;

	/**
	 * 退出
	 * @param loginId
	 * @param token
	 */
	void logout(String loginId, String token) throws PositiveException;

	/**
	 * 退出所有应用上数据中心机制对应签名的会话
	 * @param userCode
	 */
	void logout(String userCode) throws PositiveException;
	
	 /**
     * 根据sign查询 LoginId
     * @param loginId
     * @return
     */
    List<String> querySign(String loginId) throws PositiveException;
	
	/**
	 * 重置登录密码
	 * 
	 * @param token
	 * @param loginId
	 * @param password
	 */
	void resetPassword(String token, String loginId, String password) throws PositiveException;


    /**
	 * 设置密码
	 * 
	 * @param token
	 * @param loginId
	 * @param oldPassword
	 * @param newPassword
     * @throws PositiveException
	 */
	void updatePassword(String token, String loginId,String oldPassword, String newPassword) throws PositiveException;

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
	 * @param remove
	 * @return
	 */
	Map<String, Object> fetchSession(String userCode, boolean remove) throws PositiveException;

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
	CommonItfResp mobileRegister(String username, String password,String mobile,String email) throws PositiveException;
	/**
	 * 根据手机号查找LoginId
	 */
	public  String findLoginId(Set<String> signSet) throws PositiveException;
}
