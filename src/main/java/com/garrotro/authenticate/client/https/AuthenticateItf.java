/*
 * Client for the service's "Authenticate" interface: methods build a CommonItfReq named after the
 * remote method, fill in fields and send it through the inherited httpService. Many of them first
 * reject null or empty arguments with ERROR_NO_PARAM. Passwords and session payloads are
 * AES-encrypted with AESUtil before sending, with session maps turned into JSON first, and
 * fetchSession reverses this. Most methods return one reply entry, usually "token", while others
 * return the whole CommonItfResp. The session, mobile and findLoginId methods also log unexpected
 * exceptions and replace them with PositiveException.ERROR.
 */
package com.garrotro.authenticate.client.https;

import com.garrotro.authenticate.client.AESUtil;
import com.garrotro.authenticate.client.CommonItfReq;
import com.garrotro.authenticate.client.CommonItfResp;
import com.garrotro.authenticate.client.JsonUtil;
import com.garrotro.authenticate.exception.PositiveException;

import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 权限验证接口
 */
public class AuthenticateItf extends AbstractItf implements IAuthenticator {
	/**
	 * Interface name handed to AbstractItf, so every request here goes to the service address plus
	 * "Authenticate." and the format suffix.
	 */
	private final static String ITF = "Authenticate";

	private static final Log LOGGER = LogFactory.getLog(AuthenticateItf.class);

	/**
	 * Private overload that fixes the interface name; the public methods call this instead of the
	 * two-argument base method.
	 */
	private CommonItfResp httpService(CommonItfReq req) throws PositiveException {
		return super.httpService(req, ITF);
	}

	/**
	 * 获得临时访问令牌。
	 * 
	 * @return 获得的令牌。
	 * @throws PositiveException
	 */
	@Override
	public String askDisposableToken() throws PositiveException {
		// Carries no fields beyond the method name; the token is read from the "token" entry of a
		// successful reply.
		CommonItfReq req = new CommonItfReq("askDisposableToken");
		return httpService(req).get("token");
	}

	/**
	 * 获得临时访问令牌。
	 * 
	 * @param accountSign
	 *            用户标志
	 * @return 获得的令牌。
	 * @throws PositiveException
	 */
	@Override
	public String askDisposableToken(String accountSign) throws PositiveException {
		// Null and empty sign are both rejected before any network call.
		if (null == accountSign || "".equals(accountSign)) {
			throw PositiveException.ERROR_NO_PARAM;
		}
		CommonItfReq req = new CommonItfReq("askDisposableToken");
		req.put("sign", accountSign);
		CommonItfResp resp = httpService(req);
		return resp.get("token");
	}

	/**
	 * 用临时令牌及账号信息进行登录
	 * 
	 * @return 获得的服务访问令牌。
	 * @throws PositiveException
	 */
	@Override
	public String login(String token, String account, String password, boolean unidirectional) throws PositiveException {
		// All three strings must be non-empty; unidirectional is sent as a Boolean without a
		// check.
		if (null == token || "".equals(token) || null == account || "".equals(account) || null == password || "".equals(password)) {
			throw PositiveException.ERROR_NO_PARAM;
		}
		CommonItfReq req = new CommonItfReq("login");
		req.put("token", token);
		// Only the password is encrypted; token and account go as given, with the account stored
		// under "sign".
		req.put("password", AESUtil.encrypt(password));
		req.put("sign", account);
		req.put("unidirectional", unidirectional);
		CommonItfResp resp = httpService(req);
		return resp.get("token");
	}

	/**
	 * Sends only the temporary token and the account (as "sign"), no password, and returns the
	 * "token" entry of the reply.
	 */
	@Override
	public String trustLogin(String tokenTemp, String account) throws PositiveException {
		if (null == tokenTemp || "".equals(tokenTemp) || null == account || "".equals(account)) {
			throw PositiveException.ERROR_NO_PARAM;
		}
		CommonItfReq req = new CommonItfReq("trustLogin");
		req.put("token", tokenTemp);
		req.put("sign", account);
		CommonItfResp resp = httpService(req);
		return resp.get("token");
	}

	/**
	 * 通过服务访问令牌获得用户信息。
	 * 
	 * @return 用户信息集
	 * @throws PositiveException
	 */
	@Override
	public CommonItfResp find(String st) throws PositiveException {
		// The token is sent as "serviceToken"; the whole reply is returned so the caller can read
		// any user field.
		if (null == st || "".equals(st)) {
			throw PositiveException.ERROR_NO_PARAM;
		}
		CommonItfReq req = new CommonItfReq("find");
		req.put("serviceToken", st);
		return httpService(req);
	}

	/**
	 * 注册用户
	 * 
	 * @param req
	 *            用户的属性。
	 * @return 返回结果中的token。
	 * @throws PositiveException
	 */
	@Override
	public String register(CommonItfReq req) throws PositiveException {
		if (null == req) {
			throw PositiveException.ERROR_NO_PARAM;
		}
		// Renames and extends the caller's own request object, so req is changed in place and
		// keeps the encrypted password afterwards.
		req.setMethodName("register");
		// The plaintext "password" entry is replaced by its encrypted form; if the entry is
		// absent, encrypt is called with null.
		req.put("password", AESUtil.encrypt(null != req.get("password") ? req.get("password").toString() : null));
		CommonItfResp resp = httpService(req);
		return resp.get("token");
	}

	/**
	 * 校验某个唯一标识是否合法
	 * 
	 * @param sign
	 *            接口标志
	 * @throws PositiveException
	 */
	@Override
	public void checkSign(String sign) throws PositiveException {
		if (null == sign || "".equals(sign)) {
			throw PositiveException.ERROR_NO_PARAM;
		}
		CommonItfReq req = new CommonItfReq("checkSign");
		req.put("sign", sign);
		// The reply is discarded: the method returns normally only when the result code is "0000",
		// and any other code throws.
		httpService(req);
	}

	/**
	 * 校验多个唯一标识是否合法
	 * 
	 * @param signSet
	 *            接口标志
	 * @throws PositiveException
	 */
	@Override
	public CommonItfResp checkSignList(Set<String> signSet) throws PositiveException {
		// An empty set is rejected like null, before any request is built.
		if (null == signSet || 0 == signSet.size()) {
			throw PositiveException.ERROR_NO_PARAM;
		}
		CommonItfReq req = new CommonItfReq("checkSignList");
		req.put("signSet", signSet);
		return httpService(req);
	}

	/**
	 * 用户退出登录
	 * 
	 * @param loginId
	 *            用户帐号
	 * @param token
	 *            凭证
	 * @throws PositiveException
	 */
	@Override
	public void logout(String loginId, String token) throws PositiveException {
		if (null == loginId || "".equals(loginId) || null == token || "".equals(token)) {
			throw PositiveException.ERROR_NO_PARAM;
		}
		CommonItfReq req = new CommonItfReq("logout");
		req.put("token", token);
		req.put("loginId", loginId);
		httpService(req);
	}

	/**
	 * 帐号退出登录
	 * 
	 * @param loginId
	 *            用户帐号
	 * @throws PositiveException
	 */
	@Override
	public void logout(String loginId) throws PositiveException {
		// Makes two calls: a fresh disposable token is requested first and then used for logout;
		// if that request throws, no logout is sent.
		logout(loginId, askDisposableToken());
	}

	/**
	 * 查询帐号对应的所有身份标识
	 * 
	 * @param loginId
	 *            用户帐号
	 * @return List<String> 身份主键集合
	 * @throws PositiveException
	 */
	@Override
	public List<String> querySign(String loginId) throws PositiveException {
		if (null == loginId || "".equals(loginId)) {
			throw PositiveException.ERROR_NO_PARAM;
		}
		CommonItfReq req = new CommonItfReq("querySign");
		req.put("loginId", loginId);
		CommonItfResp resp = httpService(req);
		// The entry is read unchecked. Elements that are not strings fail only when a caller reads them.
		return resp.get("signList");
	}

	/**
	 * 重置密码
	 * 
	 * @param token
	 *            令牌
	 * @param loginId
	 *            帐号
	 * @param password
	 *            新密码
	 * @throws PositiveException
	 */
	@Override
	public void resetPassword(String token, String loginId, String password) throws PositiveException {
		if (null == token || "".equals(token) || null == loginId || "".equals(loginId) || null == password || "".equals(password)) {
			throw PositiveException.ERROR_NO_PARAM;
		}
		CommonItfReq req = new CommonItfReq("resetPassword");
		req.put("loginId", loginId);
		// Token and loginId go as given; only the new password is encrypted.
		req.put("password", AESUtil.encrypt(password));
		req.put("token", token);
		httpService(req);
	}

	/**
	 * 修改密码
	 * 
	 * @param token
	 *            令牌
	 * @param loginId
	 *            帐号
	 * @param oldPassword
	 *            原密码
	 * @param newPassword
	 *            新密码
	 * @throws PositiveException
	 */
	@Override
	public void updatePassword(String token, String loginId, String oldPassword, String newPassword) throws PositiveException {
		CommonItfReq req = new CommonItfReq("updatePassword");
		req.put("loginId", loginId);
		req.put("oldPassword", AESUtil.encrypt(oldPassword));
		// Old and new passwords are encrypted separately; the token travels as given.
		req.put("newPassword", AESUtil.encrypt(newPassword));
		req.put("token", token);
		httpService(req);
	}

	/**
	 * 备份 session信息
	 * 
	 * @param key
	 *            名字标识
	 * @param sessionMap
	 *            session信息
	 * @throws PositiveException
	 */
	@Override
	public void backupSession(String key, Map<String, Object> sessionMap) throws PositiveException {
		CommonItfReq req = new CommonItfReq("backupSession");
		req.put("key", key);
		try {
			// The map is serialized to a JSON string and that string encrypted, so the service
			// holds one opaque value that fetchSession decrypts and parses back.
			req.put("sessionMap", AESUtil.encrypt(JsonUtil.parseObject(sessionMap)));
			httpService(req);
		} catch (PositiveException e) {
			throw e;
		} catch (Exception e) {
			LOGGER.error(e);
			throw PositiveException.ERROR;
		}
	}

	/**
	 * 备份 sessiom单个 key value
	 * 
	 * @param key
	 *            名字标识
	 * @param sessionKey
	 *            sessionKey
	 * @param sessionValue
	 *            sessionValue
	 * @throws PositiveException
	 */
	@Override
	public void backupSession(String key, String sessionKey, String sessionValue) throws PositiveException {
		// Uses a different remote method from the map overload: one entry goes as "sessionKey"
		// plus an encrypted "sessionValue".
		CommonItfReq req = new CommonItfReq("backupSingleSession");
		req.put("key", key);
		req.put("sessionKey", sessionKey);
		try {
			req.put("sessionValue", AESUtil.encrypt(sessionValue));
			httpService(req);
		} catch (PositiveException e) {
			throw e;
		} catch (Exception e) {
			LOGGER.error(e);
			throw PositiveException.ERROR;
		}
	}

	/**
	 * 获取 session信息
	 * 
	 * @param key
	 *            名字标识
	 * @param remove
	 *            取出后是否删除
	 * @return Map<String, Object> session信息
	 * @throws PositiveException
	 */
	@Override
	public Map<String, Object> fetchSession(String key, boolean remove) throws PositiveException {
		CommonItfReq req = new CommonItfReq("fetchSession");
		req.put("key", key);
		// The remove flag is sent as a Boolean; the reply is then read under the same key string
		// that was sent.
		req.put("remove", remove);
		CommonItfResp resp = httpService(req);
		try {
			// Reads the reply entry named by key, e.g. key "cart" reads resp.get("cart"), decrypts
			// it and parses the JSON into a Map; any failure here becomes ERROR after logging.
			String result = AESUtil.decrypt(resp.get(key));
			return JsonUtil.parseJson(result, Map.class);
		} catch (Exception e) {
			LOGGER.error(e);
			throw PositiveException.ERROR;
		}
	}

	/**
	 * 添加信息至session
	 * 
	 * @param key
	 *            名字标识
	 * @param map
	 *            session信息
	 * @throws PositiveException
	 */
	@Override
	public void addToSession(String key, Map<String, Object> map) throws PositiveException {
		CommonItfReq req = new CommonItfReq("addToSession");
		req.put("key", key);
		try {
			// Same JSON-then-encrypt encoding as backupSession, sent under "map".
			req.put("map", AESUtil.encrypt(JsonUtil.parseObject(map)));
			httpService(req);
		} catch (PositiveException e) {
			throw e;
		} catch (Exception e) {
			LOGGER.error(e);
			throw PositiveException.ERROR;
		}
	}

	/**
	 * 手机端登录
	 * 
	 * @param account
	 *            帐号（uid）
	 * @param password
	 *            密码
	 * @throws PositiveException
	 */
	@Override
	public CommonItfResp mobileLogin(String account, String password) throws PositiveException {
		CommonItfReq req = new CommonItfReq("mobileLogin");
		req.put("account", account);
		// Encryption runs before the try block, so an exception from AESUtil.encrypt is not caught
		// by the handlers below.
		req.put("password", AESUtil.encrypt(password));
		try {
			return httpService(req);
		} catch (PositiveException e) {
			throw e;
		} catch (Exception e) {
			LOGGER.error(e);
			throw PositiveException.ERROR;
		}

	}

	/**
	 * 手机端注册
	 * 
	 * @param usrName
	 *            用户名
	 * @param password
	 *            密码
	 * @param mobile
	 *            手机号
	 * @param email
	 *            邮箱
	 * @throws PositiveException
	 */
	@Override
	public CommonItfResp mobileRegister(String usrName, String password, String mobile, String email) throws PositiveException {
		CommonItfReq req = new CommonItfReq("mobileRegister");
		// The user name goes under "username"; only the password is encrypted, while mobile and
		// email go as given.
		req.put("username", usrName);
		req.put("password", AESUtil.encrypt(password));
		req.put("email", email);
		req.put("mobile", mobile);
		try {
			return httpService(req);
		} catch (PositiveException e) {
			throw e;
		} catch (Exception e) {
			LOGGER.error(e);
			throw PositiveException.ERROR;
		}

	}

	/**
	 * 根据sign查询loginId
	 * 
	 * @param signSet
	 *            唯一标识
	 * @throws PositiveException
	 */
	@Override
	public String findLoginId(Set<String> signSet) throws PositiveException {
		CommonItfReq req = new CommonItfReq("findLoginId");
		// The set is sent as given, without the null or empty check that checkSignList applies;
		// the reply's "loginId" entry is returned.
		req.put("signSet", signSet);
		try {
			return httpService(req).get("loginId");
		} catch (PositiveException e) {
			throw e;
		} catch (Exception e) {
			LOGGER.error(e);
			throw PositiveException.ERROR;
		}

	}

}
