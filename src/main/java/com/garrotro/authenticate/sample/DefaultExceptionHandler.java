/*
 * Error handler for both handler interfaces: for any result code other than "0000" it forwards to
 * "/error.auth", and for "0000" it writes nothing. A null code also forwards. redirect only
 * delegates to handle, so both entry points behave alike.
 */
package com.garrotro.authenticate.sample;

import com.garrotro.authenticate.exception.PositiveException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 
 * @ClassName: DefaultExceptionHandler
 * @Description: 异常跳转默认处理类
 */
public class DefaultExceptionHandler implements IExceptionHandler, IErrorHandler {

	private static final Log LOGGER = LogFactory.getLog(DefaultExceptionHandler.class);

	@Override
	public void handle(PositiveException pe, HttpServletRequest request, HttpServletResponse response) {
		String resultCode = pe.getResultCode();
		// "0000" is the code of PositiveException.SUCCESS; the string comparison also handles a
		// null result code, which then counts as an error.
		if (!"0000".equals(resultCode)) {
			try {
				request.getRequestDispatcher("/error.auth").forward(request, response);
			} catch (Exception e) {
				LOGGER.error(e);
			}
		}

	}

	@Override
	public void redirect(PositiveException pe, HttpServletRequest request, HttpServletResponse response) {
		handle(pe, request, response);
	}
}
