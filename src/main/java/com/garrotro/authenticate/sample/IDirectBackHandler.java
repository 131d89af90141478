package com.garrotro.authenticate.sample;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @ClassName: IDirectBackHandler
 * @Description: 跳转回来的处理类
 */
public interface IDirectBackHandler {
	/**
	 * 
	 * @Title: handle
	 * @Description: 跳转回来的处理方法
	 * @param request
	 * @param response
	 */
	public void handle(HttpServletRequest request, HttpServletResponse response);

}
