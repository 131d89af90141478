/*
 * Encrypts and decrypts strings with AES (ECB mode, PKCS5 padding) under one key built from the
 * aes.key entry of the auth configuration, and carries ciphertext as Base64. Both public methods
 * return null for null input, and also log and return null on failure instead of throwing, so
 * callers must check the result.
 */
package com.garrotro.authenticate.client;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @类名:AESUtil
 * @功能描述:AES加解密，密钥读取auth.properties中的aes.key，密文为Base64
 */
public class AESUtil {

	private static final Log LOGGER = LogFactory.getLog(AESUtil.class);

	/**
	 * Built once when the class loads, from the key's UTF-8 bytes. AES accepts only 16, 24 or 32
	 * bytes, so a key of any other length makes init in crypt fail, and every call then returns
	 * null.
	 */
	private static final SecretKeySpec KEY = new SecretKeySpec(
			ConstConfigUtil.getString("aes.key", "auth").getBytes(StandardCharsets.UTF_8), "AES");

	/**
	 * 加密，null返回null
	 */
	public static String encrypt(String text) {
		if (null == text) {
			return null;
		}
		try {
			return Base64.getEncoder().encodeToString(crypt(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
		} catch (GeneralSecurityException e) {
			LOGGER.error(e);
			return null;
		}
	}

	/**
	 * 解密，null或无法解密的密文返回null
	 */
	public static String decrypt(String text) {
		if (null == text) {
			return null;
		}
		try {
			return new String(crypt(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
		} catch (GeneralSecurityException | IllegalArgumentException e) {
			LOGGER.error(e);
			return null;
		}
	}

	private static byte[] crypt(int mode, byte[] data) throws GeneralSecurityException {
		// A new Cipher is made on each call because Cipher instances keep state and are not
		// thread-safe, while these methods are static.
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(mode, KEY);
		return cipher.doFinal(data);
	}
}
