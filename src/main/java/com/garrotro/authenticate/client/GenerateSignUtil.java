/*
 * Produces combined signatures of the form "md5 signature|aes signature" by passing the same
 * arguments to GenerateMd5SignUtil and GenerateAesSignUtil. The data signature used for checking
 * comes from the MD5 utility alone. checkSignData splits a combined signature at the pipe and
 * accepts it if either of the first two parts passes its own utility's check against that one data
 * hash.
 */
package com.garrotro.authenticate.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenerateSignUtil {
	private static final Log logger = LogFactory.getLog(GenerateSignUtil.class);
	
	// 生成签名     md5签名串 和 aes签名串同时生成；  格式：md5签名|aes签名
	public static String generateSign(Map<String, Object> parms,String separator,
			boolean ignoreEmptyValue, String... ignoreKeys){
		
		
		// md5加密，得到原加密后的字符串
		String md5SignStr = GenerateMd5SignUtil.generateSign(parms,separator,ignoreEmptyValue,ignoreKeys);
		// aes加密，得到原加密后的字符串
		String aesSignStr = GenerateAesSignUtil.generateSign(parms,separator,ignoreEmptyValue,ignoreKeys);
		
		// checkSignData splits on this pipe and reads the MD5 part first, so the parts must stay
		// in this order.
		String signStr = md5SignStr.concat("|").concat(aesSignStr);
		logger.info("最终的签名串为：【" + signStr + "】");
		return signStr;
	}

	// 得到参数的md5码
	public static String generateDataSign(Map<String, Object> parms,String separator,
			boolean ignoreEmptyValue, String... ignoreKeys){
		
		return GenerateMd5SignUtil.generateDataSign(parms, separator, ignoreEmptyValue, ignoreKeys);
	}
	
	/**
	 * 入参是 map<String,String>类型的
	 * */
	
	// 生成签名     md5签名串 和 aes签名串同时生成；  格式：md5签名|aes签名
	public static String generateSignWithMapString(Map<String, String> parms,String separator,
			boolean ignoreEmptyValue, String... ignoreKeys){
		
		// md5加密，得到原加密后的字符串
		String md5SignStr = GenerateMd5SignUtil.generateSignWithMapString(parms,separator,ignoreEmptyValue,ignoreKeys);
		// aes加密，得到原加密后的字符串
		String aesSignStr = GenerateAesSignUtil.generateSignWithMapString(parms,separator,ignoreEmptyValue,ignoreKeys);
		
		String signStr = md5SignStr.concat("|").concat(aesSignStr);
		logger.info("最终的签名串为：【" + signStr + "】");
		return signStr;
	}

	// 得到参数的md5码
	public static String generateDataSignWithMapString(Map<String, String> parms,String separator,
			boolean ignoreEmptyValue, String... ignoreKeys){
		
		return GenerateMd5SignUtil.generateDataSignWithMapString(parms, separator, ignoreEmptyValue, ignoreKeys);
	}
	
	
	// 检查 签名  相同返回true     md5签名或aes签名通过一个就行
	public static boolean checkSignData(String signData, String dataMd5){
		
		if (signData != null) {
			// The pipe is escaped because split takes a regular expression. With no pipe, the
			// whole string is treated as the MD5 part and the AES part is null.
			String[] signStrs = signData.split("\\|");
			
			String md5SignData = signStrs[0];
			String aesSignData = signStrs.length > 1 ? signStrs[1] : null;
			
			// The AES check runs only when the MD5 check fails.
			if(GenerateMd5SignUtil.checkSignData(md5SignData, dataMd5)
					|| GenerateAesSignUtil.checkSignData(aesSignData, dataMd5)){
				return true;
			} 
		}
		logger.info("签名不通过,签名数据不能为null");
		return false;
	}
	
	public static void main(String[] args) throws IOException{
		 Map<String, String> parms = new HashMap<String, String>();
		 Map<String, String> map =new HashMap<String,  String>();
		 List<String> list = new ArrayList<String>();
		 list.add("1");
		 list.add("2");
		 list.add("3");
		 map.put("c", "c");
		 parms.put("aa", map.toString());
		 parms.put("cc", list.toString());
		// 生成签名
		String sign = generateSignWithMapString(parms,",",true,null);
		
		String signData = generateDataSignWithMapString(parms,",",true,null);
		checkSignData(sign, signData);
		System.out.println(StringUtils.join(list, ""));
	}
}
