/*
 * Routes each GET and POST whose URI ends in ".auth" to the AuthenticateHandler method named by
 * the last path segment, calling it by reflection on one shared handler. Other URIs return without
 * writing anything, a name with no matching method gives 404, and an exception thrown inside the
 * method gives 500.
 */
package com.garrotro.authenticate.sample;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 拦截用户认证请求
 */
public class AuthenticateServlet extends HttpServlet {

	private static final Log LOGGER = LogFactory.getLog(AuthenticateServlet.class);
	/**
	 * One static handler serves all requests, so its handlers and AuthenticateItf are shared.
	 */
	private static AuthenticateHandler handler = new AuthenticateHandler();

	@Override
	protected void doGet(final HttpServletRequest req, final HttpServletResponse resp) throws ServletException, IOException {
		handle(req, resp);
	}

	@Override
	protected void doPost(final HttpServletRequest req, final HttpServletResponse resp) throws ServletException, IOException {
		handle(req, resp);
	}

	/**
	 * 
	 * @Title: handle
	 * @Description: 处理请求,按请求路径中的方法名调用处理类的对应方法
	 * @param req
	 * @param resp
	 */
	private void handle(final HttpServletRequest req, final HttpServletResponse resp) {
		String uri = req.getRequestURI();
		
		// 只处理.auth结尾的请求
		if (!uri.endsWith(".auth")) {
			return;
		}
		String methodName = "null";
		try {
			// Takes the text between the last "/" and the last ".", e.g. "/app/login.auth" gives
			// "login"; the method must accept exactly (HttpServletRequest, HttpServletResponse).
			methodName = uri.substring(uri.lastIndexOf("/") + 1, uri.lastIndexOf("."));
			handler.getClass().getDeclaredMethod(methodName, HttpServletRequest.class, HttpServletResponse.class)
					.invoke(handler, req, resp);
		} catch (NoSuchMethodException e) {
			LOGGER.error(e);
			resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
		} catch (InvocationTargetException e) {
			// Logs both the reflection wrapper and the exception the handler method actually
			// threw.
			LOGGER.error("methodName:" + methodName, e);
			LOGGER.error("methodName:" + methodName, e.getTargetException());
			resp.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} catch (IllegalAccessException e) {
			LOGGER.error(e);
		}
	}
}
