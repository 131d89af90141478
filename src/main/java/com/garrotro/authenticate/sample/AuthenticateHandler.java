/*
 * Runs the client side of a login, registration and visit-check flow against a remote
 * authentication service reached through AuthenticateItf. Each entry point takes a one-time token
 * from the service, calls it, hands the current HTTP session to SessionKeeper keyed by that token,
 * and passes a URL built from AUTH_DOMAIN and the returned ticket to a pluggable response handler.
 * The service later calls authCallback, which stores the account data it looks up by ticket. When
 * the browser comes back, directBack reads the accountSign cookie, rebuilds the session from
 * SessionKeeper and sets loginSuccess from whether customerID is present. The handlers are static,
 * chosen once from configured class names, and can be swapped through the setters.
 */
package com.garrotro.authenticate.sample;

import com.garrotro.authenticate.client.CommonItfReq;
import com.garrotro.authenticate.client.CommonItfResp;
import com.garrotro.authenticate.client.ConstConfigUtil;
import com.garrotro.authenticate.client.JsonUtil;
import com.garrotro.authenticate.client.https.AuthenticateItf;
import com.garrotro.authenticate.exception.PositiveException;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * @ClassName: AuthenticateHandler
 * @Description: 具体逻辑处理类
 */
public class AuthenticateHandler {

	private static final Log LOGGER = LogFactory.getLog(AuthenticateHandler.class);
	/**
	 * Used only by the two-argument backupSession; the other methods call
	 * SessionKeeper.getInstance() again.
	 */
	private static final SessionKeeper KEEPER = SessionKeeper.getInstance();
	/**
	 * Per-instance field, but AuthenticateServlet keeps a single static AuthenticateHandler, so in
	 * practice one AuthenticateItf serves every request.
	 */
	private AuthenticateItf auth = new AuthenticateItf();
	/**
	 * The handler fields are static, so a setter or the static block changes them for every
	 * instance at once.
	 */
	private static IResponseHandler loginHandler;
	private static IResponseHandler otherLoginHandler;
	private static IResponseHandler registerHandler;
	private static IResponseHandler visitHandler;
	private static IDirectBackHandler directBackHandler;
	private static IDirectBackHandler visitDirectBackHandler;
	private static IErrorHandler loginErrorBackHandler;// 登录异常响应
	private static IErrorHandler registerErrorBackHandler;// 注册异常响应
	/**
	 * Concatenated directly with "auth/sign.jhtml?st=", so the configured value must end with a
	 * separator: a prefix "X/" and ticket T give "X/auth/sign.jhtml?st=T".
	 */
	private static final String AUTH_DOMAIN = ConstConfigUtil.getString("auth.domain", "auth");
	/**
	 * The literal string "null" here or in COOKIE_PATH means the cookie gets no domain or path set
	 * at all.
	 */
	private static final String COOKIE_DOMAIN = ConstConfigUtil.getString("cookie.domain", "auth");
	private static final String COOKIE_PATH = ConstConfigUtil.getString("cookie.path", "auth");
	/**
	 * True only when the configured value is exactly "allow"; a missing value or any other text
	 * gives false.
	 */
	private static final boolean UNIDIRECTIONAL = "allow".equals(ConstConfigUtil.getString("super.unidirectional",
			"auth"));

	static {

		// The three default instances are shared by every slot of the same kind that falls back to
		// a default.
		IErrorHandler defaultErrorBackHandler = new DefaultExceptionHandler();
		IResponseHandler defaultResponseHandler = new DefaultResponseHandler();
		IDirectBackHandler defaultDirectBackHandler = new DefaultDirectBackHandler();

		// A null name selects the default; a class that cannot be loaded, instantiated or cast to
		// the interface is logged and also falls back to the default.
		String cNameLoginHandler = ConstConfigUtil.getString("loginHandler", "auth");
		String cNameOtherLoginHandler = ConstConfigUtil.getString("otherLoginHandler", "auth");
		String cNameRegisterHandler = ConstConfigUtil.getString("registerHandler", "auth");
		String cNameVisitHandler = ConstConfigUtil.getString("visitHandler", "auth");
		String cNameDirectBackHandler = ConstConfigUtil.getString("directBackHandler", "auth");

		String cNameLoginErrorBack = ConstConfigUtil.getString("loginErrorBack", "auth");
		String cNameRegisterErrorBack = ConstConfigUtil.getString("registerErrorBack", "auth");

		String cNameVisitDirectBackHandler = ConstConfigUtil.getString("visitDirectBackHandler", "auth");

		try {
			loginHandler = null == cNameLoginHandler ? defaultResponseHandler
					: (IResponseHandler) Class.forName(cNameLoginHandler).newInstance();
		} catch (Exception e) {
			loginHandler = defaultResponseHandler;
			LOGGER.error(e);
		}

		try {
			if (null != cNameOtherLoginHandler) {
				otherLoginHandler = (IResponseHandler) Class.forName(cNameOtherLoginHandler).newInstance();
			} else {
				otherLoginHandler = defaultResponseHandler;
			}
		} catch (Exception e) {
			otherLoginHandler = defaultResponseHandler;
			LOGGER.error(e);
		}

		try {
			if (null != cNameRegisterHandler) {
				registerHandler = (IResponseHandler) Class.forName(cNameRegisterHandler).newInstance();
			} else {
				registerHandler = defaultResponseHandler;
			}
		} catch (Exception e) {
			registerHandler = defaultResponseHandler;
			LOGGER.error(e);
		}

		try {
			if (null != cNameVisitHandler) {
				visitHandler = (IResponseHandler) Class.forName(cNameVisitHandler).newInstance();
			} else {
				visitHandler = defaultResponseHandler;
			}
		} catch (Exception e) {
			visitHandler = defaultResponseHandler;
			LOGGER.error(e);
		}

		try {
			if (null != cNameDirectBackHandler) {
				directBackHandler = (IDirectBackHandler) Class.forName(cNameDirectBackHandler).newInstance();
			} else {
				directBackHandler = defaultDirectBackHandler;
			}
		} catch (Exception e) {
			directBackHandler = defaultDirectBackHandler;
			LOGGER.error(e);
		}

		try {
			if (null != cNameLoginErrorBack) {
				loginErrorBackHandler = (IErrorHandler) Class.forName(cNameLoginErrorBack).newInstance();
			} else {
				loginErrorBackHandler = defaultErrorBackHandler;
			}
		} catch (Exception e) {
			loginErrorBackHandler = defaultErrorBackHandler;
			LOGGER.error(e);
		}

		try {
			if (null != cNameRegisterErrorBack) {
				registerErrorBackHandler = (IErrorHandler) Class.forName(cNameRegisterErrorBack).newInstance();
			} else {
				registerErrorBackHandler = defaultErrorBackHandler;
			}
		} catch (Exception e) {
			registerErrorBackHandler = defaultErrorBackHandler;
			LOGGER.error(e);
		}

		try {
			if (null != cNameVisitDirectBackHandler) {
				visitDirectBackHandler = (IDirectBackHandler) Class.forName(cNameVisitDirectBackHandler).newInstance();
			} else {
				visitDirectBackHandler = defaultDirectBackHandler;
			}
		} catch (Exception e) {
			visitDirectBackHandler = defaultDirectBackHandler;
			LOGGER.error(e);
		}
	}

	/**
	 * @Title: login
	 * @Description: 登录
	 */
	public void login(HttpServletRequest request, HttpServletResponse response) {
		// Parameters come from the request attribute paramMap, not from request parameters, so it
		// must be set before this method runs; without it the error handler gets ERROR.
		@SuppressWarnings("unchecked")
		Map<String, String> paramMap = (Map<String, String>) request.getAttribute("paramMap");
		if (null == paramMap) {
			loginErrorBackHandler.redirect(PositiveException.ERROR, request, response);
			return;
		}

		String username = paramMap.get("username");
		String password = paramMap.get("password");

		// Removed before validation, so the map is gone on every later path, including the error
		// redirects.
		request.removeAttribute("paramMap");

		// Both values are required; an empty string counts as missing, but whitespace is not
		// trimmed.
		if (null == username || "".equals(username) || null == password || "".equals(password)) {
			loginErrorBackHandler.redirect(PositiveException.ERROR_NO_PARAM, request, response);
			return;
		}
		try {
			// The disposable token becomes the key under which the session is backed up and the
			// accountSign request attribute.
			String tokenTemp = auth.askDisposableToken();

			String st = auth.login(tokenTemp, username, password, UNIDIRECTIONAL);

			// No cookie is written here (writeCookie false); the session is backed up before the
			// browser is sent away.
			backupSession(request, response, tokenTemp, false);
			String url = AUTH_DOMAIN + "auth/sign.jhtml?st=" + st;
			// In unidirectional mode the account data is fetched by ticket right away and stored
			// under the accountSign from the response, not under the token; customerMobile is
			// stored only when non-null.
			if (UNIDIRECTIONAL) {
				CommonItfResp resp = auth.find(st);
				String PGT = resp.get("PGT");
				String customerID = resp.get("CustomerID");
				String accountSign = resp.get("accountSign");
				String mobile = resp.get("customerMobile");
				String loginId = resp.get("loginId");
				if (null != mobile) {
					SessionKeeper.getInstance().put(accountSign, "customerMobile", mobile);
				}
				SessionKeeper.getInstance().put(accountSign, "customerID", customerID);
				SessionKeeper.getInstance().put(accountSign, "PGT", PGT);
				SessionKeeper.getInstance().put(accountSign, "loginId", loginId);
			}
			/**
			 * 处理响应
			 */
			loginHandler.redirect(url, request, response);
		} catch (PositiveException e) {
			// Any PositiveException from the token, login, backup or lookup steps goes to the
			// login error handler, and loginHandler is then not called.
			loginErrorBackHandler.redirect(e, request, response);
			LOGGER.error(e);
		}
	}

	/**
	 * @Title: otherLogin
	 * @Description: 第三方登录
	 */
	public void otherLogin(HttpServletRequest request, HttpServletResponse response) {
		@SuppressWarnings("unchecked")
		Map<String, String> paramMap = (Map<String, String>) request.getAttribute("paramMap");
		if (null == paramMap) {
			// Unlike login, a missing paramMap is reported as ERROR_NO_PERMISSION here.
			loginErrorBackHandler.redirect(PositiveException.ERROR_NO_PERMISSION, request, response);
			return;
		}
		String username = paramMap.get("username");

		request.removeAttribute("paramMap");

		if (null == username || "".equals(username)) {
			loginErrorBackHandler.redirect(PositiveException.ERROR_NO_PARAM, request, response);
			return;
		}
		try {
			String tokenTemp = auth.askDisposableToken();

			// Only the username is sent, and the unidirectional lookup that login performs is not
			// done on this path.
			String st = auth.trustLogin(tokenTemp, username);

			backupSession(request, response, tokenTemp, false);
			String url = AUTH_DOMAIN + "auth/sign.jhtml?st=" + st;
			/**
			 * 处理响应
			 */
			otherLoginHandler.redirect(url, request, response);
		} catch (PositiveException e) {
			loginErrorBackHandler.redirect(e, request, response);
			LOGGER.error(e);
		}
	}

	/**
	 * @Title: register
	 * @Description: 用户注册
	 */
	public void register(HttpServletRequest request, HttpServletResponse response) {
		@SuppressWarnings("unchecked")
		Map<String, String> paramMap = (Map<String, String>) request.getAttribute("paramMap");
		if (null == paramMap) {
			registerErrorBackHandler.redirect(PositiveException.ERROR_NO_PERMISSION, request, response);
			return;
		}
		String username = null;
		String mobile = null;

		if (null != paramMap.get("username")) {
			username = paramMap.get("username");
		}
		String password = paramMap.get("password");
		if (null != paramMap.get("mobile")) {
			mobile = paramMap.get("mobile");
		}

		request.removeAttribute("paramMap");

		// Password is required; of username and mobile at least one must be present (null-checked
		// on the next test).
		if (null == password || "".equals(password)) {
			registerErrorBackHandler.redirect(PositiveException.ERROR_NO_PARAM, request, response);
			return;
		}
		if (null == username && null == mobile) {
			registerErrorBackHandler.redirect(PositiveException.ERROR_NO_PARAM, request, response);
			return;
		}
		try {
			String tokenTemp = auth.askDisposableToken();

			CommonItfReq req = new CommonItfReq();
			req.put("token", tokenTemp);
			req.put("password", password);
			// Each of username and mobile is trimmed and sent only when non-empty; the password is
			// sent as received.
			if (null != username && !"".equals(username)) {
				username = username.trim();
				req.put("username", username);
			}
			if (null != mobile && !"".equals(mobile)) {
				mobile = mobile.trim();
				req.put("mobile", mobile);
			}

			String st = auth.register(req);

			backupSession(request, response, tokenTemp, false);
			String url = AUTH_DOMAIN + "auth/sign.jhtml?st=" + st;
			/**
			 * 处理响应
			 */
			registerHandler.redirect(url, request, response);
		} catch (PositiveException e) {
			registerErrorBackHandler.redirect(e, request, response);
			LOGGER.error(e);
		}
	}

	/**
	 * @Title: visitInterceptor
	 * @Description:访问拦截器
	 */
	public void visitInterceptor(HttpServletRequest request, HttpServletResponse response) {
		try {
			String tokenTemp = auth.askDisposableToken();
			// Set before backupSession so the flag is in the session when it is handed to
			// SessionKeeper; directBack later reads it to choose visitDirectBackHandler.
			request.getSession().setAttribute("isVisit", true);
			// The only call that writes the accountSign cookie, with the disposable token as its
			// value.
			backupSession(request, response, tokenTemp, true);
			// Unlike the sign URL, the check URL carries the disposable token itself rather than a
			// ticket.
			String url = AUTH_DOMAIN + "auth/check.jhtml?st=" + tokenTemp;
			visitHandler.redirect(url, request, response);
		} catch (PositiveException e) {
			// Failures are only logged; no handler runs, so nothing is written to the response.
			LOGGER.error(e);
		}
	}

	/**
	 * 
	 * @Title: authCallback
	 * @Description: 用户认证系统回调地址,由用户认证系统回调
	 */
	public void authCallback(HttpServletRequest request, HttpServletResponse response) {
		String token = request.getParameter("token");
		if (null == token || "".equals(token)) {
			// A missing or empty token is answered with the plain message "error" and nothing is
			// stored.
			AuthBackResponseHandler.sendMessage("error", response);
			LOGGER.info("非法访问！");
			return;
		}
		CommonItfResp resp = null;
		try {
			resp = auth.find(token);
			// The result map is stored under the accountSign returned by the service, which
			// directBack later finds through the cookie.
			String accountSign = resp.get("accountSign");
			SessionKeeper.getInstance().putMapToSession(accountSign, resp.getResult(), false);
			AuthBackResponseHandler.sendMessage("ok", response);
		} catch (PositiveException e) {
			LOGGER.info("认证服务返回失败信息！");
			LOGGER.error(e);
			AuthBackResponseHandler.sendMessage("error", response);
		}
	}

	/**
	 * @Title: directBack
	 * @Description: 跳转回来的responser
	 */
	public void directBack(HttpServletRequest request, HttpServletResponse response) {
		// Without the cookie there is nothing to restore, so loginSuccess is false and the session
		// is left as is.
		String accountSign = getCookie(request, "accountSign");
		if (null != accountSign) {
			try {
				// Any non-empty status parameter marks failure without restoring the session.
				String status = request.getParameter("status");
				if (null != status && !"".equals(status)) {
					request.setAttribute("loginSuccess", "false");
				} else {
					// Waits 500 ms before reading SessionKeeper; if interrupted, the catch only
					// logs, so the session is not restored and loginSuccess stays unset.
					TimeUnit.MILLISECONDS.sleep(500);
					revertSession(request, accountSign);
					HttpSession session = request.getSession();
					// Reads the rebuilt session: success requires a non-empty customerID in the
					// restored map.
					String customerID = (String) session.getAttribute("customerID");
					if (null != customerID && !"".equals(customerID)) {
						request.setAttribute("loginSuccess", "true");
					} else {
						request.setAttribute("loginSuccess", "false");
					}
				}
			} catch (PositiveException e) {
				LOGGER.error(e);
				request.setAttribute("loginSuccess", "false");
			} catch (InterruptedException e) {
				LOGGER.error(e);
			}
		} else {
			request.setAttribute("loginSuccess", "false");
		}
		// Checked on the session as it stands now, which after a restore holds only the stored
		// attributes; the flag is removed after the visit handler runs, so that handler can still
		// see it.
		if (null != request.getSession().getAttribute("isVisit") && (Boolean) request.getSession().getAttribute("isVisit")) {
			visitDirectBackHandler.handle(request, response);
			request.getSession().removeAttribute("isVisit");
		} else {
			directBackHandler.handle(request, response);
		}
	}

	/**
	 * 
	 * @Title: getCookie
	 * @Description: 获取Cookie
	 * @param request
	 * @param name
	 * @return Cookie值,不存在时返回null
	 */
	private String getCookie(HttpServletRequest request, String name) {
		// Returns the URL-decoded value of the first cookie whose name equals the URL-encoded
		// name, or null when there are no cookies or none match.
		Cookie[] cookies = request.getCookies();
		if (cookies != null) {
			try {
				name = URLEncoder.encode(name, "UTF-8");
				for (Cookie cookie : cookies) {
					if (name.equals(cookie.getName())) {
						return URLDecoder.decode(cookie.getValue(), "UTF-8");
					}
				}
			} catch (UnsupportedEncodingException e) {
				LOGGER.error(e);
			}
		}
		return null;
	}

	/**
	 * 
	 * @Title: revertSession
	 * @Description: 还原Session
	 * @param request
	 * @param accountSign
	 * @throws PositiveException
	 */
	private void revertSession(HttpServletRequest request, String accountSign) throws PositiveException {
		// Only the key set is logged, so ticket values stay out of the log.
		Map<String, Object> sessionMap = SessionKeeper.getInstance().getSessionMap(accountSign);
		try {
			// 只记录属性名,不记录票据等属性值
			LOGGER.info("从服务器还原session：" + JsonUtil.parseObject(null == sessionMap ? null : sessionMap.keySet()));
		} catch (IOException e) {
			LOGGER.error(e);
		}
		// Runs even when the map is null, in which case the user ends up with a new empty session.
		revertSession(request, sessionMap);
	}

	/**
	 * 
	 * @Title: revertSession
	 * @Description:还原Session
	 * @param request
	 * @param sessionMap
	 */
	private void revertSession(HttpServletRequest request, Map<String, Object> sessionMap) {
		// 销毁原来session
		request.getSession().invalidate();
		// The old session and all its attributes are discarded first; the new session holds only
		// the entries copied from the map.
		HttpSession session = request.getSession();
		if (null != sessionMap) {
			for (Map.Entry<String, Object> entry : sessionMap.entrySet()) {
				session.setAttribute(entry.getKey(), entry.getValue());
			}
		}
	}

	/**
	 * 
	 * @Title: backupSession
	 * @Description: 备份session
	 * @param session
	 * @param accountSign
	 * @throws PositiveException
	 */
	private void backupSession(HttpSession session, String accountSign) throws PositiveException {
		KEEPER.putSessionMap(accountSign, session);
	}

	/**
	 * 
	 * @Title: backupSession
	 * @Description:备份session,将accountSign封装到cookie中,方便用户跳转回来时识别
	 * @param request
	 * @param response
	 * @param accountSign
	 * @param writeCookie
	 * @throws PositiveException
	 */
	private void backupSession(HttpServletRequest request, HttpServletResponse response, String accountSign, boolean writeCookie)
			throws PositiveException {
		// The cookie lives 60 * 60 * 6 = 21600 seconds, that is six hours.
		if (writeCookie) {
			Cookie cookie = new Cookie("accountSign", accountSign);
			cookie.setMaxAge(60 * 60 * 6);
			if (!"null".equals(COOKIE_DOMAIN)) {
				cookie.setDomain(COOKIE_DOMAIN);
			}
			if (!"null".equals(COOKIE_PATH)) {
				cookie.setPath(COOKIE_PATH);
			}
			response.addCookie(cookie);
		}
		// Set on every call, so later code in the same request sees the key even when no cookie is
		// written.
		request.setAttribute("accountSign", accountSign);
		backupSession(request.getSession(), accountSign);
	}

	/**
	 * Each setter replaces the handler for all later requests on every instance, since the fields
	 * are static.
	 */
	public synchronized static void setDirectBackHandler(IDirectBackHandler directBackHandler) {
		AuthenticateHandler.directBackHandler = directBackHandler;
	}

	public synchronized static void setLoginHandler(IResponseHandler loginHandler) {
		AuthenticateHandler.loginHandler = loginHandler;
	}

	public synchronized static void setOtherLoginHandler(IResponseHandler otherLoginHandler) {
		AuthenticateHandler.otherLoginHandler = otherLoginHandler;
	}

	public synchronized static void setRegisterHandler(IResponseHandler registerHandler) {
		AuthenticateHandler.registerHandler = registerHandler;
	}

	public synchronized static void setVisitHandler(IResponseHandler visitHandler) {
		AuthenticateHandler.visitHandler = visitHandler;
	}
	
	public synchronized static void setLoginErrorBackHandler(IErrorHandler loginErrorBackHandler) {
		AuthenticateHandler.loginErrorBackHandler = loginErrorBackHandler;
	}

	public synchronized static void setRegisterErrorBackHandler(IErrorHandler registerErrorBackHandler) {
		AuthenticateHandler.registerErrorBackHandler = registerErrorBackHandler;
	}
}
