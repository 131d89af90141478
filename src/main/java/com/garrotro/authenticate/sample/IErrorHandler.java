package com.garrotro.authenticate.sample;

import com.garrotro.authenticate.exception.PositiveException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @ClassName: IErrorHandler
 * @remark 为了统一错误处理接口的
 */
public interface IErrorHandler {

	/**
	 * 
	 * @Title: redirect
	 * @Description: 错误处理方法
	 * @param pe
	 * @param request
	 * @param response
	 */
	public void redirect(PositiveException pe, HttpServletRequest request, HttpServletResponse response);

}
