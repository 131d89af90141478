/*
 * Tests CommonItfReq and GenerateSignUtil. A signed request must pass its check after a JSON round
 * trip and fail once a parameter changes. A sign must pass when either of its two halves matches.
 * Entity fields must copy into a request's parameters and back out.
 */
package com.garrotro.authenticate.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CommonItfReqTest {

	/**
	 * Private fields with no accessors, so putEntity and getEntry must read and write fields
	 * directly for these tests to pass.
	 */
	public static class Account {
		private String username;
		private Integer age;
		private int visits;
	}

	@Test
	public void signedRequestSurvivesJsonAndFailsOnceChanged() throws Exception {
		CommonItfReq req = new CommonItfReq("login").put("sign", "alice").put("unidirectional", true);
		req.generateSign();
		assertTrue(CommonItfReq.fromJson(req.toJson()).checkSignData());

		CommonItfReq changed = CommonItfReq.fromJson(req.toJson());
		changed.put("sign", "mallory");
		assertFalse(changed.checkSignData());
	}

	@Test
	public void eitherHalfOfTheSignIsEnough() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("token", "t1");
		// The sign is two parts joined by |. The checks below replace the first part with an
		// MD5-style value and the second with an AES ciphertext.
		String[] halves = GenerateSignUtil.generateSign(params, ",", true).split("\\|");
		String dataMd5 = GenerateSignUtil.generateDataSign(params, ",", true);
		// A 64-character hex string that matches nothing: the reversed digest of another text
		// followed by 32 zeros.
		String badMd5 = new StringBuilder(new Md5Utils().encrypt("other")).reverse() + "00000000000000000000000000000000";
		String badAes = AESUtil.encrypt("1,other,2");

		assertTrue(GenerateSignUtil.checkSignData(badMd5 + "|" + halves[1], dataMd5));
		assertTrue(GenerateSignUtil.checkSignData(halves[0] + "|" + badAes, dataMd5));
		assertFalse(GenerateSignUtil.checkSignData(badMd5 + "|" + badAes, dataMd5));
	}

	@Test
	public void entityFieldsGoInAndComeOut() {
		Account account = new Account();
		account.username = "alice";
		account.age = 30;
		CommonItfReq req = new CommonItfReq("register").putEntity(account);
		assertEquals("alice", req.get("username"));

		Account copy = req.getEntry(Account.class);
		assertEquals("alice", copy.username);
		assertEquals(Integer.valueOf(30), copy.age);

		CommonItfReq partial = new CommonItfReq("register").put("username", "bob");
		assertEquals("bob", partial.getEntry(Account.class).username);
		// getEntry(account) fills an existing object. username is overwritten with bob, while age
		// keeps the 30 set earlier because the request does not carry it.
		assertEquals(Integer.valueOf(30), partial.getEntry(account).age);
	}
}
