/*
 * Tests CommonItfResp and BaseItfResp. Result code, message and result entries must survive JSON
 * and XML round trips, and BaseItfResp must read a CommonItfResp's JSON. Single entities must
 * become result entries, and entity lists must become maps in the list result.
 */
package com.garrotro.authenticate.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class CommonItfRespTest {

	public static class Account {
		private String username = "alice";
		/**
		 * Left null unless a test sets it, which the size check at the end relies on.
		 */
		private String mobile;
	}

	private CommonItfResp errorResp() {
		CommonItfResp resp = new CommonItfResp("1001", "wrong password");
		resp.put("token", "abc");
		return resp;
	}

	@Test
	public void jsonKeepsCodeMessageAndResult() throws Exception {
		CommonItfResp back = CommonItfResp.fromJson(errorResp().toJson());
		assertEquals("1001", back.getResultCode());
		assertEquals("wrong password", back.getMsg());
		assertEquals("abc", back.get("token"));
		assertEquals("1001", BaseItfResp.fromJson(errorResp().toJson()).getResultCode());
		// After a round trip, a response with no result gives null for a missing key instead of
		// failing.
		assertNull(CommonItfResp.fromJson(new CommonItfResp().toJson()).get("token"));
	}

	@Test
	public void xmlKeepsCodeMessageAndResult() {
		CommonItfResp back = CommonItfResp.fromXML(errorResp().toXML());
		assertEquals("1001", back.getResultCode());
		assertEquals("wrong password", back.getMsg());
		assertEquals("abc", back.get("token"));
		BaseItfResp base = BaseItfResp.fromXML(new BaseItfResp("0005", "no param").toXML());
		assertEquals("0005", base.getResultCode());
		assertEquals("no param", base.getMsg());
	}

	@Test
	public void entitiesBecomeResultAndListResult() {
		CommonItfResp resp = new CommonItfResp();
		resp.putEntity(new Account());
		Account withMobile = new Account();
		withMobile.mobile = "13800000000";
		resp.putEntryList(Arrays.asList(new Account(), withMobile));

		assertEquals("alice", resp.get("username"));
		Map<String, Object> second = resp.getListResult().get(1);
		assertEquals("13800000000", second.get("mobile"));
		// The first account's mobile was null, and its map has one entry, so null fields are left
		// out of the map.
		assertEquals(1, resp.getListResult().get(0).size());
	}
}
