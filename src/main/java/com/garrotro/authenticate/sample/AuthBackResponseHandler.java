/*
 * Passes a callback's message to JsonResponseHandler.redirect in the place of the URL, with a null
 * request.
 */
package com.garrotro.authenticate.sample;

import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @ClassName: AuthBackResponseHandler
 * @Description: 认证回调的响应处理类,将消息(ok/error)写入响应体
 */
public class AuthBackResponseHandler {

	public static void sendMessage(String message, HttpServletResponse response) {
		new JsonResponseHandler().redirect(message, null, response);
	}
}
