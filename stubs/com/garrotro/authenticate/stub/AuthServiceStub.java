/*
 * 认证服务替身(stand-in)：中心认证服务在此无法获得，本类只为本机运行与测试而写，不随war发布。
 * A plain stand-in for the central sign-in service: it answers Authenticate.jfmt, Boss.jfmt and
 * Hy.jfmt on the port of service.address, checks each request's sign, and keeps its state in memory.
 */
package com.garrotro.authenticate.stub;

import com.garrotro.authenticate.client.AESUtil;
import com.garrotro.authenticate.client.CommonItfReq;
import com.garrotro.authenticate.client.CommonItfResp;
import com.garrotro.authenticate.client.ConstConfigUtil;
import com.garrotro.authenticate.client.JsonUtil;
import com.garrotro.authenticate.exception.PositiveException;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class AuthServiceStub implements HttpHandler {

	private static final Log LOGGER = LogFactory.getLog(AuthServiceStub.class);

	private static final String[] RECORD_ACTIONS = { "Add", "Modify", "DeleteById", "FindById" };

	// 一次性令牌 -> 申请时的sign(无则为"")
	private final Map<String, String> disposableTokens = new HashMap<String, String>();
	// loginId -> 帐号属性(loginId, username, mobile, email, customerID, password)
	private final Map<String, Map<String, String>> accounts = new HashMap<String, Map<String, String>>();
	// 服务令牌 -> {loginId, accountSign, PGT}
	private final Map<String, String[]> serviceTokens = new HashMap<String, String[]>();
	private final Map<String, Map<String, Object>> sessions = new HashMap<String, Map<String, Object>>();
	// 记录族(方法名去掉Add等后缀) -> id -> 记录
	private final Map<String, Map<String, Map<String, Object>>> records = new HashMap<String, Map<String, Map<String, Object>>>();
	private int sequence;

	/**
	 * 在service.address的端口上启动替身
	 */
	public static HttpServer start() throws IOException {
		int port = new URL(ConstConfigUtil.getString("service.address", "auth")).getPort();
		HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		server.createContext("/", new AuthServiceStub());
		server.start();
		return server;
	}

	public static void main(String[] args) throws IOException {
		start();
		System.out.println("sign-in service stand-in listening on " + ConstConfigUtil.getString("service.address", "auth"));
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		CommonItfResp resp;
		try {
			CommonItfReq req = CommonItfReq.fromJson(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
			if (!req.checkSignData()) {
				throw PositiveException.ERROR_CLIENT_ACCESS;
			}
			resp = answer(req);
		} catch (PositiveException e) {
			resp = new CommonItfResp(e);
		} catch (Exception e) {
			LOGGER.error(e);
			resp = new CommonItfResp(PositiveException.ERROR);
		}
		byte[] body = resp.toJson().getBytes(StandardCharsets.UTF_8);
		exchange.sendResponseHeaders(200, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}

	@SuppressWarnings("unchecked")
	private CommonItfResp answer(CommonItfReq req) throws PositiveException, IOException {
		String method = req.getMethodName();
		if (method.startsWith("Boss") || method.startsWith("Hy")) {
			return record(method, req);
		}
		CommonItfResp resp = new CommonItfResp();
		Map<String, String> account;
		switch (method) {
		case "askDisposableToken":
			String token = newId("T");
			disposableTokens.put(token, null == req.get("sign") ? "" : (String) req.get("sign"));
			resp.put("token", token);
			break;
		case "register":
			String registerSign = takeToken(req);
			account = createAccount(req.<String> get("username"), req.<String> get("mobile"), null, req.<String> get("password", AESUtil.class));
			resp.put("token", serviceToken(account, registerSign));
			break;
		case "mobileRegister":
			account = createAccount(req.<String> get("username"), req.<String> get("mobile"), req.<String> get("email"), req.<String> get("password", AESUtil.class));
			resp.setResult(fields(account));
			break;
		case "login":
			String loginSign = takeToken(req);
			resp.put("token", serviceToken(checkPassword(req.<String> get("sign"), req), loginSign));
			break;
		case "trustLogin":
			String trustSign = takeToken(req);
			account = findAccount(req.<String> get("sign"));
			if (null == account) {
				throw PositiveException.ERROR_NO_USER;
			}
			resp.put("token", serviceToken(account, trustSign));
			break;
		case "mobileLogin":
			account = checkPassword(req.<String> get("account"), req);
			resp.setResult(fields(account));
			resp.put("token", serviceToken(account, null));
			break;
		case "find":
			String[] st = serviceTokens.get(req.get("serviceToken"));
			if (null == st) {
				throw PositiveException.ERROR_NO_RESULT;
			}
			account = accounts.get(st[0]);
			resp.put("loginId", st[0]);
			resp.put("CustomerID", account.get("customerID"));
			resp.put("customerID", account.get("customerID"));
			resp.put("customerMobile", account.get("mobile"));
			resp.put("accountSign", st[1]);
			resp.put("PGT", st[2]);
			break;
		case "checkSign":
			if (!serviceTokens.containsKey(req.get("sign"))) {
				throw PositiveException.ERROR_NO_RESULT;
			}
			break;
		case "checkSignList":
			for (String sign : req.<Collection<String>> get("signSet")) {
				resp.put(sign, serviceTokens.containsKey(sign));
			}
			break;
		case "querySign":
			List<String> signList = new ArrayList<String>();
			for (Map.Entry<String, String[]> entry : serviceTokens.entrySet()) {
				if (entry.getValue()[0].equals(req.get("loginId"))) {
					signList.add(entry.getKey());
				}
			}
			resp.put("signList", signList);
			break;
		case "findLoginId":
			for (String sign : req.<Collection<String>> get("signSet")) {
				account = serviceTokens.containsKey(sign) ? accounts.get(serviceTokens.get(sign)[0]) : findAccount(sign);
				if (null != account) {
					resp.put("loginId", account.get("loginId"));
					return resp;
				}
			}
			throw PositiveException.ERROR_NO_RESULT;
		case "logout":
			serviceTokens.values().removeIf(value -> value[0].equals(req.get("loginId")));
			break;
		case "resetPassword":
			account(req).put("password", req.<String> get("password", AESUtil.class));
			break;
		case "updatePassword":
			account = account(req);
			if (!account.get("password").equals(req.get("oldPassword", AESUtil.class))) {
				throw PositiveException.ERROR_OLD_PASSWORD_ERROR;
			}
			account.put("password", req.<String> get("newPassword", AESUtil.class));
			break;
		case "backupSession":
			session(req).putAll(JsonUtil.parseJson(req.<String> get("sessionMap", AESUtil.class), Map.class));
			break;
		case "addToSession":
			session(req).putAll(JsonUtil.parseJson(req.<String> get("map", AESUtil.class), Map.class));
			break;
		case "backupSingleSession":
			session(req).put(req.<String> get("sessionKey"), req.get("sessionValue", AESUtil.class));
			break;
		case "fetchSession":
			String key = req.get("key");
			Map<String, Object> session = Boolean.TRUE.equals(req.get("remove")) ? sessions.remove(key) : sessions.get(key);
			if (null == session) {
				throw PositiveException.ERROR_NO_RESULT;
			}
			resp.put(key, AESUtil.encrypt(JsonUtil.parseObject(session)));
			break;
		default:
			throw PositiveException.ERROR_PARAM_NAME;
		}
		return resp;
	}

	/**
	 * Boss*、Hy*：按方法名后缀对记录族做增、改、删、查
	 */
	private CommonItfResp record(String method, CommonItfReq req) throws PositiveException {
		for (String action : RECORD_ACTIONS) {
			if (!method.endsWith(action)) {
				continue;
			}
			String family = method.substring(0, method.length() - action.length());
			if (!records.containsKey(family)) {
				records.put(family, new HashMap<String, Map<String, Object>>());
			}
			Map<String, Map<String, Object>> store = records.get(family);
			CommonItfResp resp = new CommonItfResp();
			String id = req.get("id");
			if ("Add".equals(action)) {
				id = newId("R");
				Map<String, Object> record = new HashMap<String, Object>(req.getParamMap());
				record.put("id", id);
				store.put(id, record);
				resp.put("id", id);
				return resp;
			}
			Map<String, Object> record = "DeleteById".equals(action) ? store.remove(id) : store.get(id);
			if (null == record) {
				throw PositiveException.ERROR_NO_RESULT;
			}
			if ("Modify".equals(action)) {
				record.putAll(req.getParamMap());
			} else if ("FindById".equals(action)) {
				resp.setResult(new HashMap<String, Object>(record));
			}
			return resp;
		}
		throw PositiveException.ERROR_PARAM_NAME;
	}

	private String newId(String prefix) {
		return prefix + System.currentTimeMillis() + (++sequence);
	}

	/**
	 * 取出本服务发出的一次性令牌，未发出的令牌为非法访问
	 */
	private String takeToken(CommonItfReq req) throws PositiveException {
		String token = req.get("token");
		if (null == token || null == disposableTokens.remove(token)) {
			throw PositiveException.ERROR_CLIENT_ACCESS;
		}
		return token;
	}

	private String serviceToken(Map<String, String> account, String accountSign) {
		String token = newId("S");
		serviceTokens.put(token, new String[] { account.get("loginId"), accountSign, newId("PGT") });
		return token;
	}

	private Map<String, String> createAccount(String username, String mobile, String email, String password) throws PositiveException {
		if (null == password || "".equals(password) || (null == username && null == mobile)) {
			throw PositiveException.ERROR_NO_PARAM;
		}
		if (null != username && null != findAccount(username)) {
			throw PositiveException.ERROR_USER_EXISTS;
		}
		if (null != mobile && null != findAccount(mobile)) {
			throw PositiveException.ERROR_MOBILE_EXIST;
		}
		Map<String, String> account = new HashMap<String, String>();
		account.put("loginId", newId("L"));
		account.put("customerID", newId("C"));
		account.put("username", username);
		account.put("mobile", mobile);
		account.put("email", email);
		account.put("password", password);
		accounts.put(account.get("loginId"), account);
		return account;
	}

	/**
	 * 按loginId、用户名或手机号查找帐号
	 */
	private Map<String, String> findAccount(String sign) {
		for (Map<String, String> account : accounts.values()) {
			if (null != sign && (sign.equals(account.get("loginId")) || sign.equals(account.get("username")) || sign.equals(account.get("mobile")))) {
				return account;
			}
		}
		return null;
	}

	private Map<String, String> checkPassword(String sign, CommonItfReq req) throws PositiveException {
		Map<String, String> account = findAccount(sign);
		if (null == account || !account.get("password").equals(req.get("password", AESUtil.class))) {
			throw PositiveException.ERROR_LOGIN;
		}
		return account;
	}

	private Map<String, String> account(CommonItfReq req) throws PositiveException {
		Map<String, String> account = accounts.get(req.get("loginId"));
		if (null == account) {
			throw PositiveException.ERROR_NO_USER;
		}
		return account;
	}

	private Map<String, Object> fields(Map<String, String> account) {
		Map<String, Object> fields = new HashMap<String, Object>(account);
		fields.remove("password");
		return fields;
	}

	private Map<String, Object> session(CommonItfReq req) {
		String key = req.get("key");
		if (!sessions.containsKey(key)) {
			sessions.put(key, new HashMap<String, Object>());
		}
		return sessions.get(key);
	}
}
