/*
 * Answers a redirect by writing the target URL as plain response text, not as a redirect status,
 * and then closes the writer.
 */
package com.garrotro.authenticate.sample;

import java.io.IOException;
import java.io.PrintWriter;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class JsonResponseHandler implements IResponseHandler {

	@Override
	public void redirect(String url, HttpServletRequest request, HttpServletResponse response) {
		PrintWriter out = null;
		try {
			out = response.getWriter();
			out.print(url);
		} catch (IOException e) {
			// Only getWriter can throw here; the error is printed and the response gets no body.
			e.printStackTrace();
		} finally {
			if (null != out) {
				out.close();
			}
		}
	}

}
