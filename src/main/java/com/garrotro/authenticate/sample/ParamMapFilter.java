/*
 * Copies the first value of each request parameter into a map, stores it as the request attribute
 * paramMap, then passes the request on, so later handlers read single values. init and destroy do
 * nothing.
 */
package com.garrotro.authenticate.sample;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 
 * @ClassName: ParamMapFilter
 * @Description: 宿主应用的部分:将请求参数(每个取第一个值)放入请求属性paramMap,供登录、第三方登录、注册读取
 */
public class ParamMapFilter implements Filter {

	@Override
	public void init(FilterConfig filterConfig) {
	}

	@Override
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		Map<String, String> paramMap = new HashMap<String, String>();
		for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
			// Only the first of repeated values is kept; for example, a=1&a=2 gives a=1.
			paramMap.put(entry.getKey(), entry.getValue()[0]);
		}
		request.setAttribute("paramMap", paramMap);
		chain.doFilter(request, response);
	}

	@Override
	public void destroy() {
	}
}
