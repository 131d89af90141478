package com.garrotro.authenticate.sample;

import com.garrotro.authenticate.exception.PositiveException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * 
 * @ClassName: IExceptionHandler
 * @Description: 异常跳转处理类
 */
public interface IExceptionHandler {

	/**
	 * 
	 * @Title: handle
	 * @Description: 异常跳转处理方法
	 * @param pe
	 * @param request
	 * @param response
	 */
	public void handle(PositiveException pe, HttpServletRequest request, HttpServletResponse response);

}
