/*
 * Loads every key of a named ResourceBundle into a fresh map on each call and looks single keys up
 * in that map.
 */
package com.garrotro.authenticate.client;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * @类名:ConstConfigUtil
 * @功能描述:ConstConfig工具类
 */
public class ConstConfigUtil {

	/**
	 * 获取某个key的常量
	 */
	public static String getString(String key,String constConfigFileName) {
		Map<String, String> map = getAll(constConfigFileName);
		if (map != null && map.size() >= 1) {
			return map.get(key);
		}
		return null;
	}

	/**
	 * 封装所有的value到一个Map中 以key,value的形式存储
	 */
	public static Map<String, String> getAll(String constConfigFileName) {
		Map<String, String> map = null;
		try {
			// The map exists before getBundle runs, so a missing bundle is printed and an empty
			// map, never null, is returned; getString then gives null.
			map = new HashMap<String, String>();
			ResourceBundle constConfig = ResourceBundle.getBundle(constConfigFileName);// 配置文件名
			Enumeration<String> en = constConfig.getKeys();
			while (en.hasMoreElements()) {
				String key = en.nextElement();
				map.put(key, constConfig.getString(key));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return map;
	}

	// test
	public static void main(String[] args) {
		System.out.println(ConstConfigUtil.getString("service.address","auth"));

	}

}
