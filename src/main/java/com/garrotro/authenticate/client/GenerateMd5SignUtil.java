/*
 * Builds MD5-based signatures from a parameter map and checks them again. joinKeyValue or
 * joinKeyValueWithMapString flattens the parameters into a sorted "key=value" string, reducing
 * nested maps, collections and plain objects to leaf values through toElement. generateDataSign
 * hashes that string. The generateSign variants then put a hash of date strings in front of it and
 * reverse the whole result. checkSignData undoes the reversal, drops the date hash and compares
 * only the data hash, so a signature verifies whenever its data part matches, whatever day it was
 * made on.
 */
package com.garrotro.authenticate.client;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.lang3.ArrayUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenerateMd5SignUtil {
	private static final Log logger = LogFactory.getLog(GenerateMd5SignUtil.class);
	
	// 生成签名
	public static String generateSign(Map<String, Object> parms,String separator,
			boolean ignoreEmptyValue, String... ignoreKeys){
		
		// md5加密，得到原加密后的字符串
		String md5SignStr = generateDataSign(parms,separator,ignoreEmptyValue,ignoreKeys);
		
		// 拼接打乱串，得到最终的 sign 字符串
		String signStr = assembleElseStrToParam(md5SignStr);
		logger.debug("【MD5签名规则】加上打乱串的签名串为：" + signStr);
		return signStr;
	}

	// 得到参数的md5码
	public static String generateDataSign(Map<String, Object> parms,String separator,
			boolean ignoreEmptyValue, String... ignoreKeys){
		
		// md5加密，得到原加密后的字符串
		String md5SignStr = new Md5Utils().encrypt(joinKeyValue(parms,separator,ignoreEmptyValue, ignoreKeys));
		logger.info("【MD5签名规则】参数部分md5加密串为------->" + md5SignStr);
		return md5SignStr;
	}
	
	
	/**
	 * 入参是 map<String,String>类型的
	 * */
	
	// 生成签名
	public static String generateSignWithMapString(Map<String, String> parms,String separator,
			boolean ignoreEmptyValue, String... ignoreKeys){
		
		// md5加密，得到原加密后的字符串
		String md5SignStr = generateDataSignWithMapString(parms,separator,ignoreEmptyValue,ignoreKeys);
		
		// 拼接打乱串，得到最终的 sign 字符串
		String signStr = assembleElseStrToParam(md5SignStr);
		logger.debug("【MD5签名规则】加上打乱串的签名串为：" + signStr);
		return signStr;
	}

	// 得到参数的md5码
	public static String generateDataSignWithMapString(Map<String, String> parms,String separator,
			boolean ignoreEmptyValue, String... ignoreKeys){
		
		// md5加密，得到原加密后的字符串
		String md5SignStr = new Md5Utils().encrypt(joinKeyValueWithMapString(parms,separator,ignoreEmptyValue, ignoreKeys));
		logger.info("【MD5签名规则】参数数据部分md5加密串为------->" + md5SignStr);
		return md5SignStr;
	}
	
	// 前缀为当前日期，后缀为推后的日期；两者各自反转后拼接再md5，放在数据签名串前面，最后整体反转
	private static String assembleElseStrToParam(String md5SignDataStr){
		// 得到前缀
		Date prefixdate = new Date(); // Date()是当前日期的对象
		String prefixStr = TimeUtils.convertDateToString(prefixdate, "MM/dd/yyyy"); // 转成字符串
		
		// 后缀
		String suffixStr = "";
		try {
			// If dateAdd throws, the suffix stays empty and only the reversed current date is
			// hashed; a signature is still produced.
			suffixStr = TimeUtils.dateAdd(Calendar.WEEK_OF_YEAR, prefixStr, 100);
		} catch (Exception e) {
			logger.info("【MD5签名规则】签名串中，后缀处理错误[" + e.getMessage() + "]");
		}
		
		// 前缀、后缀各自反转后拼接，再md5加密
		String fixMd5Str = new Md5Utils().encrypt(StringUtils.reverse(prefixStr).concat(StringUtils.reverse(suffixStr)));
		
		// fixMd5Str + dataMd5Str 拼接串
		String mix = fixMd5Str + md5SignDataStr;
		return StringUtils.reverse(mix); // 最终整体翻转
		
	}
	
	// 按字典序对字符串中的字符进行排序  。   不用
	private static String sort(String str) {
		char[] ch = str.toCharArray();
		List<Character> list = new ArrayList<Character>();
		for (int i = 0; i < ch.length; i++) {
			list.add(ch[i]);
		}
		Collections.sort(list);
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < ch.length; i++) {
			sb.append(list.get(i));
		}
		return sb.toString();
	}
	
	
	// 从签名串  得到数据部分的内容
	private static String getSignData(String md5SignStr){
		// 下面的翻转步骤很细致，严禁随意改动
		String mix = StringUtils.reverse(md5SignStr);
		return StringUtils.substring(mix, 32);
	}
	
	
	// 检查 签名  相同返回true
	public static boolean checkSignData(String mixSignData, String dataMd5){
		// A null signature fails at once; after extraction the data part must equal dataMd5
		// exactly, so a null dataMd5 never matches.
		if (mixSignData != null) {
			// 从传过来的签名中解析出数据部分，与传入的数据签名比较
			String md5Data = getSignData(mixSignData);
			
			if(md5Data.equals(dataMd5)){
				logger.info("【MD5签名规则】签名通过");
				return true;
			} else {
				logger.info("【MD5签名规则】签名不通过，前后签名不一致,\n传过来的签名中解析出来的数据部分签名串为：[" + md5Data + "],\n按签名规则生成的数据部分签名串为：[" + dataMd5 + "]");
			}
		} else {
			logger.info("【MD5签名规则】签名不通过,签名数据不能为null");
		}
		
		return false;
	}
	
	
	// 组装参数
	public static String joinKeyValueWithMapString(Map<String, String> map,String separator,
			boolean ignoreEmptyValue, String... ignoreKeys) {
		List<String> list = new ArrayList<String>();
		Set<String> keySet = map.keySet();
		String[] array = new String[keySet.size()];
		int i = 0;
		for (String key : keySet) {
			array[i++] = key;
		}
		Arrays.sort(array);
		for (String key : array) {
			if (StringUtils.isNotEmpty(key) 
					&& !ArrayUtils.contains(ignoreKeys, key)
					&& (!ignoreEmptyValue || map.get(key) != null)) {
				List<String> templist = new ArrayList<String>();
				toElement(map.get(key),templist);
				String value = StringUtils.join(templist, "");
				list.add(key + "=" + (value != null ? value : "null"));
			}
		}
		logger.info("【md5签名规则】组装后的参数------" + StringUtils.join(list, separator));
		return StringUtils.join(list, separator);
	}
	
	
	// 组装参数
	public static String joinKeyValue(Map<String, Object> map,String separator,
			boolean ignoreEmptyValue, String... ignoreKeys) {
		List<String> list = new ArrayList<String>();
		Set<String> keySet = map.keySet();
		String[] array = new String[keySet.size()];
		int i = 0;
		for (String key : keySet) {
			array[i++] = key;
		}
		Arrays.sort(array);
		for (String key : array) {
			if (StringUtils.isNotEmpty(key) 
					&& !ArrayUtils.contains(ignoreKeys, key)
					&& (!ignoreEmptyValue || map.get(key) != null)) {
				List<String> templist = new ArrayList<String>();
				toElement(map.get(key),templist);
				String value = StringUtils.join(templist, "");
				list.add(key + "=" + (value != null ? value : "null"));
			}
		}
		logger.info("【md5签名规则】组装后的参数------" + StringUtils.join(list, separator));
		return StringUtils.join(list, separator);
	}

	/**
	 * Scalars add their toString; maps add only their values, collections their elements, and
	 * other objects their instance fields, each recursively and in visiting order. Nested
	 * containers are read in their own iteration order, not sorted, so an unordered one can change
	 * the joined string.
	 */
	private static void toElement(Object object, List<String> list) {
		if(object == null) return;
		if(object instanceof Number || object instanceof Boolean || object instanceof String || object instanceof Character || object instanceof Double || object instanceof Float){
			list.add(object.toString());
		} else if(object instanceof Map) {
			mapToElement((Map)object, list);
		} else if(object instanceof Collection){
			collToElement((Collection<?>)object, list);
		} else {
			pojoToElement(object, list);
		}
	}
	private static void collToElement(Collection<?> coll, List<String> list) {
		Iterator<?> it = coll.iterator(); 
		while(it.hasNext()){
			Object value = it.next();
			// Skips a collection that directly contains itself, which would otherwise recurse
			// without end.
			if(coll == value) continue;
			if(value instanceof Number || value instanceof Boolean || value instanceof String || value instanceof Double || value instanceof Float){
				list.add(value.toString());
			} else if(value instanceof Map) {
				mapToElement((Map)value, list);
			} else if(value instanceof Collection){
				collToElement((Collection<?>)value, list);
			} else {
				toElement(value, list);
			}
		}
	}
	private static void mapToElement(Map<String,Object> map,List<String> list){
		Iterator<?> it = map.entrySet().iterator(); 
		while(it.hasNext()){
			Map.Entry entry = (Map.Entry)it.next();
			// Keys are cast to String, so nested maps are expected to have String or null keys; a
			// null key skips its entry.
			String name = (String)entry.getKey();
			if (null == name) {
				continue;
			}
			Object value = entry.getValue();
			toElement(value, list);
		}
	}
	
    private static void pojoToElement(Object obj,List<String> list){  
        Class<?> clz = obj.getClass();  
        // Only fields declared on the object's own runtime class are read, not inherited ones.
        Field[] fields = clz.getDeclaredFields();  
        for(Field f : fields){  
            if(!Modifier.isStatic(f.getModifiers())){
        		f.setAccessible(true);// 若非public属性，需要加上 setAccessible(true)，否则获取属性值时会抛出 IllegalAccessException
            	Object value = null;
				try{
					value = f.get(obj);  
				}catch (Exception e){
					// A field that cannot be read counts as null and so adds nothing.
					value = null;  
				}
                toElement(value, list);  
            }  
        }  
    }
  
	// 测试一下
	public static void main11(String[] args) throws IOException{
		Map<String, String> parms = new HashMap<String, String>();
		Map<String, String> map =new HashMap<String,  String>();
		List<String> list = new ArrayList<String>();
		list.add("1");
		list.add("2");
		list.add("3");
		map.put("c", "c");
		parms.put("ah", map.toString());
		parms.put("cg", list.toString());
		// 生成签名
		String sign = generateSignWithMapString(parms,",",true,null);
		
		String signData = generateDataSignWithMapString(parms,",",true,null);
		checkSignData(sign, signData);
		
	}
	
	// 测试一下
	public static void main(String[] args){
		
		List<String> stringList = new ArrayList<String>();
		// A null input adds nothing, so an empty string is printed.
		toElement(null,stringList);
		
		String value = StringUtils.join(stringList, "");
		System.out.println(value);
	}
}
