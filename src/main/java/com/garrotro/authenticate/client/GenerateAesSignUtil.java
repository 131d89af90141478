/*
 * Wraps a data string from GenerateMd5SignUtil in a timestamp prefix and a suffix derived from
 * that prefix, then passes the whole through AESUtil.encrypt to form a signature. Checking
 * decrypts the signature and requires the suffix to match the prefix. It then compares the middle
 * part with a data string the caller computes from the same parameters.
 */
package com.garrotro.authenticate.client;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class GenerateAesSignUtil {

	private static final Log logger = LogFactory.getLog(GenerateAesSignUtil.class);

	/**
	 * 生成签名
	 * 
	 * @param parms
	 *            需要进行生成验签数据的参数
	 * @param separator
	 *            分隔符
	 * @param ignoreEmptyValue
	 *            是否忽略空值
	 * @param ignoreKeys
	 *            忽略参数的key
	 * @return 验签字符串
	 */
	public static String generateSign(Map<String, Object> parms, String separator, boolean ignoreEmptyValue,
			String... ignoreKeys) {
		String md5SignStr = GenerateMd5SignUtil.generateDataSign(parms, separator, ignoreEmptyValue, ignoreKeys);
		String signStr = assembleElseStrToParam(md5SignStr);
		logger.info("【AES签名规则】加上前缀和后缀生成的签名串为：" + AESUtil.encrypt(signStr));
		return AESUtil.encrypt(signStr);
	}

	/**
	 * 生成签名，适用于参数Map的类型为String类型
	 * 
	 * @param parms
	 *            需要进行生成验签数据的参数
	 * @param separator
	 *            分隔符
	 * @param ignoreEmptyValue
	 *            是否忽略空值
	 * @param ignoreKeys
	 *            忽略参数的key
	 * @return 验签字符串
	 */
	public static String generateSignWithMapString(Map<String, String> parms, String separator,
			boolean ignoreEmptyValue, String... ignoreKeys) {
		String md5SignStr = GenerateMd5SignUtil.generateDataSignWithMapString(parms, separator, ignoreEmptyValue,
				ignoreKeys);
		String signStr = assembleElseStrToParam(md5SignStr);
		logger.info("【AES签名规则】加上前缀和后缀生成的签名串为：" + AESUtil.encrypt(signStr));
		return AESUtil.encrypt(signStr);
	}

	/**
	 * 将其他字符串添加到验签的Param字符串中
	 */
	private static String assembleElseStrToParam(String param) {
		Date prefixdate = new Date();
		long prefixTime = prefixdate.getTime();
		// The suffix is the bit-reversed millisecond time: a time of 5 has bits 0 and 2 set, which
		// move to bits 63 and 61, giving -6917529027641081856, so the string is
		// 5,<data>,-6917529027641081856.
		return prefixTime + "," + param + "," + Long.reverse(prefixTime);
	}

	/**
	 * 验证签名规则
	 */
	public static boolean checkSignData(String signData, String dataMd5) {
		if (signData != null) {
			signData = AESUtil.decrypt(signData);
			if (checkPrefixAndSuffix(signData)) {
				// Takes the text between the first and last comma; after checkPrefixAndSuffix this
				// is exactly the data part.
				String md5Data = signData.substring(signData.indexOf(",") + 1, signData.lastIndexOf(","));
				if (md5Data.equals(dataMd5)) {
					logger.info("【AES签名规则】签名通过");
					return true;
				} else {
					logger.info("【AES签名规则】签名不通过，前后签名不一致,\n传过来的签名中解析出来的数据部分签名串为：[" + md5Data + "],\n按签名规则生成的数据部分签名串为：["
							+ dataMd5 + "]");
				}
			}
		}
		return false;
	}

	private static boolean checkPrefixAndSuffix(String signStr) {
		// Exactly two commas are required, so a data part containing any comma is rejected.
		int count = StringUtils.countMatches(signStr, ",");
		if (count != 2) {
			logger.info("【AES签名规则】签名数据有误,签名串中未包含前缀或者后缀");
			return false;
		}
		String prefix = signStr.substring(0, signStr.indexOf(","));
		// isNumeric accepts only digits, so an empty or signed prefix fails; a digit run too large
		// for a long makes Long.valueOf throw NumberFormatException, which is not caught here.
		if (!StringUtils.isNumeric(prefix)) {
			logger.info("【AES签名规则】签名有误，前缀有误");
			return false;
		}
		String reversePrefixStr = String.valueOf(Long.reverse(Long.valueOf(prefix)));
		String suffix = signStr.substring(signStr.lastIndexOf(",") + 1, signStr.length());
		// The suffix is compared as text, so it must equal String.valueOf of the reversed value,
		// minus sign included.
		if (!reversePrefixStr.equals(suffix)) {
			logger.info("【AES签名规则】签名有误，签名中前缀和后缀未按指定规则匹配");
			return false;
		}
		return true;
	}

	public static void main(String[] args) throws IOException {
		Map<String, String> parms = new HashMap<String, String>();
		Map<String, String> map = new HashMap<String, String>();
		List<String> list = new ArrayList<String>();
		list.add("1");
		list.add("2");
		list.add("3");
		map.put("c", "c");
		parms.put("aa", map.toString());
		parms.put("cc", list.toString());
		// Signs a sample map whose values are the toString forms of a map and a list, then checks
		// it against the data string of the same map; the boolean result is discarded.
		checkSignData(generateSignWithMapString(parms, ",", true, (String[]) null),
				GenerateMd5SignUtil.generateDataSignWithMapString(parms, ",", true, (String[]) null));
		System.out.println(StringUtils.join(list, ""));
	}

}
