/*
 * Sends a string as a UTF-8 POST body and returns the whole response body decoded as UTF-8. Any
 * IOException is logged and gives null, and that includes an error status, since getInputStream
 * throws on it. httpsPostXml only delegates, so both methods share this path.
 */
package com.garrotro.authenticate.client;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @类名:HttpUtils
 * @功能描述:以POST方式发送请求体(UTF-8)，返回响应体，无响应时返回null
 */
public class HttpUtils {

	private static final Log LOGGER = LogFactory.getLog(HttpUtils.class);

	public static String postXML(String url, String body) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "text/plain;charset=UTF-8");
			// Closing the output stream finishes the request body before the response is read.
			try (OutputStream out = conn.getOutputStream()) {
				out.write(body.getBytes(StandardCharsets.UTF_8));
			}
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			try (InputStream in = conn.getInputStream()) {
				byte[] buffer = new byte[4096];
				// Copies the response in 4096-byte chunks until read returns -1 at the end of the
				// stream.
				for (int n; (n = in.read(buffer)) != -1;) {
					reply.write(buffer, 0, n);
				}
			}
			return new String(reply.toByteArray(), StandardCharsets.UTF_8);
		} catch (IOException e) {
			LOGGER.error("请求[" + url + "]失败:" + e);
			return null;
		} finally {
			// conn is still null if the URL is malformed or openConnection throws, so disconnect
			// is guarded.
			if (null != conn) {
				conn.disconnect();
			}
		}
	}

	/**
	 * https地址打开的即是HttpsURLConnection(使用默认的SSL设置)
	 */
	public static String httpsPostXml(String url, String body) {
		return postXML(url, body);
	}
}
