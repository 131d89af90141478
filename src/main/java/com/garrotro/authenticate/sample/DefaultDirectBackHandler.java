/*
 * Forwards the returning request on the server side to the path in the request attribute jumpURL,
 * or to "/" when it is absent or empty; a failed forward is only logged.
 */
package com.garrotro.authenticate.sample;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @remark 处理跳转回来的响应
 * @ClassName: DefaultDirectBackHandler
 */
public class DefaultDirectBackHandler implements IDirectBackHandler {

	private static final Log LOGGER = LogFactory.getLog(DefaultDirectBackHandler.class);

	@Override
	public void handle(HttpServletRequest request, HttpServletResponse response) {
		String jumpURL = (String) request.getAttribute("jumpURL");
		if (null == jumpURL || "".equals(jumpURL)) {
			jumpURL = "/";
		}
		try {
			request.getRequestDispatcher(jumpURL).forward(request, response);
		} catch (Exception e) {
			LOGGER.error(e);
		}
	}
}
