package com.garrotro.authenticate.sample;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @ClassName: IResponseHandler
 * @Description: 处理响应的
 */
public interface IResponseHandler {

	/**
	 * 
	 * @Title: redirect
	 * @Description: 处理响应接口
	 * @param url
	 * @param request
	 * @param response
	 */
	public void redirect(String url, HttpServletRequest request, HttpServletResponse response);

}
