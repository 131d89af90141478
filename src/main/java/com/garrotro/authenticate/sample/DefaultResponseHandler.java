/*
 * Answers every call with an HTTP redirect to the given URL and ignores the request. An I/O
 * failure is only logged.
 */
package com.garrotro.authenticate.sample;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * @ClassName: DefaultResponseHandler
 * @Description: 默认响应处理类,将浏览器重定向到url
 */
public class DefaultResponseHandler implements IResponseHandler {

	private static final Log LOGGER = LogFactory.getLog(DefaultResponseHandler.class);

	@Override
	public void redirect(String url, HttpServletRequest request, HttpServletResponse response) {
		try {
			// If the response is already committed, sendRedirect throws IllegalStateException,
			// which this method does not catch.
			response.sendRedirect(url);
		} catch (IOException e) {
			LOGGER.error(e);
		}
	}
}
