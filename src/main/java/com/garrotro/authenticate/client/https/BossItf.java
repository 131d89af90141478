/*
 * Client for the "Boss" interface: each public method stamps its own name on the caller's request
 * with setMethodName, sends it through the inherited httpService and returns the full reply.
 * Nothing is added or checked here, so the caller must fill the request completely, and the
 * caller's request object is modified.
 */
package com.garrotro.authenticate.client.https;

import com.garrotro.authenticate.client.CommonItfReq;
import com.garrotro.authenticate.client.CommonItfResp;
import com.garrotro.authenticate.exception.PositiveException;

public class BossItf extends AbstractItf {
	private final static String ITF = "Boss";

	private CommonItfResp httpService(CommonItfReq req) throws PositiveException {
		return super.httpService(req, ITF);
	}

	public CommonItfResp BossCustomerAdd(CommonItfReq req) throws PositiveException {
		return httpService(req.setMethodName("BossCustomerAdd"));
	}

	public CommonItfResp BossMobileServiceAdd(CommonItfReq req) throws PositiveException {
		return httpService(req.setMethodName("BossMobileServiceAdd"));
	}

	public CommonItfResp BossAccountAdd(CommonItfReq req) throws PositiveException {
		return httpService(req.setMethodName("BossAccountAdd"));
	}

	public CommonItfResp BossAccountRelaAdd(CommonItfReq req) throws PositiveException {
		return httpService(req.setMethodName("BossAccountRelaAdd"));
	}
}
