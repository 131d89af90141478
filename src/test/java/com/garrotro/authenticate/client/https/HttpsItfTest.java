/*
 * Drives AuthenticateItf, BossItf and HyApi over HTTP against the in-memory service that
 * AuthServiceStub.start() opens on the configured port once for the class. Accounts outlive each
 * test inside that one server, and an existing username cannot be registered again, so each test
 * uses its own name. Failures are checked through the result code of the PositiveException that a
 * call throws.
 */
package com.garrotro.authenticate.client.https;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.garrotro.authenticate.client.CommonItfReq;
import com.garrotro.authenticate.client.CommonItfResp;
import com.garrotro.authenticate.exception.PositiveException;
import com.garrotro.authenticate.stub.AuthServiceStub;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * AuthenticateItf, BossItf and HyApi as a caller uses them, against the sign-in service stand-in.
 */
public class HttpsItfTest {

	/**
	 * Static because the class-level hooks start and stop it. noReplyIsASystemError replaces it
	 * with a new server, which begins with no accounts or tokens.
	 */
	private static HttpServer server;
	private final IAuthenticator auth = new AuthenticateItf();

	@BeforeClass
	public static void startService() throws Exception {
		server = AuthServiceStub.start();
	}

	@AfterClass
	public static void stopService() {
		server.stop(0);
	}

	/**
	 * Uses the disposable token passed in and returns the service token issued for the new
	 * account. The service accepts each disposable token only once, so every call needs a fresh
	 * askDisposableToken.
	 */
	private String register(String token, String username) throws PositiveException {
		return auth.register(new CommonItfReq().put("token", token).put("username", username).put("password", "secret"));
	}

	private String loginIdOf(String serviceToken) throws PositiveException {
		return (String) auth.find(serviceToken).get("loginId");
	}

	/**
	 * Passes only when call throws a PositiveException with this result code. If the call returns
	 * normally, fail throws an AssertionError, which is not a PositiveException and so is not
	 * caught here.
	 */
	private static void assertFails(String resultCode, Call call) {
		try {
			call.run();
			fail("expected " + resultCode);
		} catch (PositiveException e) {
			assertEquals(resultCode, e.getResultCode());
		}
	}

	/**
	 * Like Runnable, but allowed to throw PositiveException, so the tests can pass lambdas that
	 * call the client.
	 */
	private interface Call {
		void run() throws PositiveException;
	}

	@Test
	public void noReplyIsASystemError() throws Exception {
		// With nothing listening, askDisposableToken must fail with code 0002. The finally block
		// restarts the server on the same port so later tests still have one.
		server.stop(0);
		try {
			assertFails("0002", () -> auth.askDisposableToken());
		} finally {
			server = AuthServiceStub.start();
		}
	}

	@Test
	public void tokenAndLogin() throws Exception {
		register(auth.askDisposableToken(), "alice");
		String st = auth.login(auth.askDisposableToken(), "alice", "secret", false);
		auth.checkSign(st);
		assertFails("1001", () -> auth.login(auth.askDisposableToken(), "alice", "wrong", false));
		try {
			// assertSame requires the shared PositiveException.ERROR_NO_PARAM instance itself, not
			// only an equal result code.
			auth.login("", "alice", "secret", false);
			fail();
		} catch (PositiveException e) {
			assertSame(PositiveException.ERROR_NO_PARAM, e);
		}
	}

	@Test
	public void trustLogin() throws Exception {
		String loginId = loginIdOf(register(auth.askDisposableToken(), "bob"));
		// trustLogin signs in by username without a password and must reach the same loginId that
		// registration created.
		assertEquals(loginId, loginIdOf(auth.trustLogin(auth.askDisposableToken(), "bob")));
		assertFails("1003", () -> auth.trustLogin(auth.askDisposableToken(), "nobody"));
	}

	@Test
	public void registerThenFind() throws Exception {
		String token = auth.askDisposableToken();
		CommonItfResp found = auth.find(register(token, "carol"));
		assertNotNull(found.get("loginId"));
		assertNotNull(found.get("CustomerID"));
		assertNotNull(found.get("PGT"));
		// The accountSign that find reports is the disposable token the account was registered
		// with.
		assertEquals(token, found.get("accountSign"));
		assertFails("1005", () -> register(auth.askDisposableToken(), "carol"));
	}

	@Test
	public void checkSignAndList() throws Exception {
		String st = register(auth.askDisposableToken(), "dave");
		auth.checkSign(st);
		assertFails("0001", () -> auth.checkSign("no-such-token"));
		// The result maps each token asked about to whether it is still a valid service token.
		CommonItfResp list = auth.checkSignList(new HashSet<String>(Arrays.asList(st, "no-such-token")));
		assertEquals(true, list.get(st));
		assertEquals(false, list.get("no-such-token"));
	}

	@Test
	public void querySignAndFindLoginId() throws Exception {
		String st = register(auth.askDisposableToken(), "erin");
		String loginId = loginIdOf(st);
		// The account has had exactly one service token, the one from its registration, so
		// querySign lists only that one.
		assertEquals(Collections.singletonList(st), auth.querySign(loginId));
		assertEquals(loginId, auth.findLoginId(Collections.singleton(st)));
	}

	@Test
	public void logoutEndsTheServiceTokens() throws Exception {
		String st = register(auth.askDisposableToken(), "frank");
		auth.logout(loginIdOf(st));
		assertFails("0001", () -> auth.checkSign(st));
	}

	@Test
	public void resetAndUpdatePassword() throws Exception {
		String loginId = loginIdOf(register(auth.askDisposableToken(), "grace"));
		// resetPassword sets a password without asking for the old one. updatePassword then
		// requires the current password, so passing the earlier secret fails with 1009.
		auth.resetPassword(auth.askDisposableToken(), loginId, "reset1");
		auth.login(auth.askDisposableToken(), "grace", "reset1", false);
		assertFails("1009", () -> auth.updatePassword(auth.askDisposableToken(), loginId, "secret", "new2"));
		auth.updatePassword(auth.askDisposableToken(), loginId, "reset1", "new2");
		assertFails("1001", () -> auth.login(auth.askDisposableToken(), "grace", "reset1", false));
		auth.login(auth.askDisposableToken(), "grace", "new2", false);
	}

	@Test
	public void sessionBackupAddAndFetch() throws Exception {
		Map<String, Object> attributes = new HashMap<String, Object>();
		attributes.put("cart", "3 items");
		// Writes the same session key three ways: a whole map, a single name and value, and an
		// added map. All three values must come back together from one fetch.
		auth.backupSession("key1", attributes);
		auth.backupSession("key1", "PGT", "pgt-1");
		auth.addToSession("key1", Collections.<String, Object> singletonMap("customerID", "C1"));

		Map<String, Object> session = auth.fetchSession("key1", true);
		assertEquals("3 items", session.get("cart"));
		assertEquals("pgt-1", session.get("PGT"));
		assertEquals("C1", session.get("customerID"));
		// The fetch above passed true and removed the session, so this second fetch finds nothing
		// and fails with 0001.
		assertFails("0001", () -> auth.fetchSession("key1", false));
	}

	@Test
	public void mobileRegisterAndLogin() throws Exception {
		// mobileRegister returns the account fields directly. mobileLogin returns them too and
		// also issues a service token, which find must resolve to the same loginId.
		String loginId = auth.mobileRegister("henry", "secret", "13800000001", "henry@example.com").get("loginId");
		CommonItfResp loggedIn = auth.mobileLogin("13800000001", "secret");
		assertEquals(loginId, loggedIn.get("loginId"));
		assertEquals(loginId, loginIdOf((String) loggedIn.get("token")));
		// A mobile number that is already registered must fail with 1007, even under a new
		// username.
		assertFails("1007", () -> auth.mobileRegister("henry2", "secret", "13800000001", null));
	}

	@Test
	public void bossAdd() throws Exception {
		// An add must return the id generated for the new record.
		CommonItfResp resp = new BossItf().BossCustomerAdd(new CommonItfReq().put("name", "alice"));
		assertNotNull(resp.get("id"));
	}

	@Test
	public void hyAddModifyFindDelete() throws Exception {
		HyApi hy = new HyApi();
		String id = hy.HyTizhongAdd(new CommonItfReq().put("weight", "61.5")).get("id");
		hy.HyTizhongModify(new CommonItfReq().put("id", id).put("weight", "60.0"));
		// Modify replaces weight in the stored record. After DeleteById, the same id no longer
		// resolves.
		assertEquals("60.0", hy.HyTizhongFindById(new CommonItfReq().put("id", id)).get("weight"));
		hy.HyTizhongDeleteById(new CommonItfReq().put("id", id));
		assertFails("0001", () -> hy.HyTizhongFindById(new CommonItfReq().put("id", id)));
	}
}
