/*
 * Returns a login failure to a login forward page. The error text is stored as a request
 * attribute, and the request is forwarded on the server, so the browser URL does not change.
 */
package com.garrotro.authenticate.sample;

import com.garrotro.authenticate.exception.PositiveException;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class LoginBackVerification implements IResponseVerification, IErrorHandler {
 

	@Override
	public void redirect(String errorinfo, HttpServletRequest request, HttpServletResponse response) {
		try {
			String url;
			request.setAttribute("forwardError", errorinfo);
			// Session attribute "sign" picks the forward target: "0" gives the weixin one, any other
			// value or none /login/forward.jhtml; the target reads forwardError.
			if(!"0".equals(request.getSession().getAttribute("sign"))){
				url="/login/forward.jhtml";
				
			}else{
				url="/weixin/login/forward.jhtml";
			}
			// If the forward fails, the exception is only printed and the response may be left
			// empty.
			request.getRequestDispatcher(url).forward(request, response);
		} catch (ServletException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void redirect(PositiveException pe, HttpServletRequest request, HttpServletResponse response) {
		// Uses the exception's message as the error text, and that message may be null.
		redirect(pe.getMessage(), request, response);
	}

}
