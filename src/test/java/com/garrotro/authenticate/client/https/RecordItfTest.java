package com.garrotro.authenticate.client.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import com.garrotro.authenticate.client.CommonItfReq;
import com.garrotro.authenticate.client.CommonItfResp;
import com.garrotro.authenticate.exception.PositiveException;
import com.garrotro.authenticate.stub.AuthServiceStub;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class RecordItfTest {

	private static HttpServer server;

	@BeforeClass
	public static void startService() throws Exception {
		server = AuthServiceStub.start();
	}

	@AfterClass
	public static void stopService() {
		server.stop(0);
	}

	@Test
	public void bossAdd() throws Exception {
		CommonItfResp resp = new BossItf().BossCustomerAdd(new CommonItfReq().put("name", "alice"));
		assertNotNull(resp.get("id"));
	}

	@Test
	public void hyAddModifyFindDelete() throws Exception {
		HyApi hy = new HyApi();
		String id = hy.HyTizhongAdd(new CommonItfReq().put("weight", "61.5")).get("id");
		hy.HyTizhongModify(new CommonItfReq().put("id", id).put("weight", "60.0"));
		assertEquals("60.0", hy.HyTizhongFindById(new CommonItfReq().put("id", id)).get("weight"));
		hy.HyTizhongDeleteById(new CommonItfReq().put("id", id));
		try {
			hy.HyTizhongFindById(new CommonItfReq().put("id", id));
			fail();
		} catch (PositiveException e) {
			assertEquals(PositiveException.ERROR_NO_RESULT.getResultCode(), e.getResultCode());
		}
	}
}
