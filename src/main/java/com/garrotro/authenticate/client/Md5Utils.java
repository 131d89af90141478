/*
 * Hashes the UTF-8 bytes of a string with MD5 and returns lowercase hex. %02x gives each byte two
 * digits, negative bytes included, so the result is always 32 characters long.
 */
package com.garrotro.authenticate.client;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * @类名:Md5Utils
 * @功能描述:MD5摘要，结果为32位小写十六进制串
 */
public class Md5Utils {

	public String encrypt(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder sb = new StringBuilder();
			for (byte b : digest) {
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
