/*
 * Runs the web application from src/main/webapp in an embedded Jetty on a free port, beside the
 * service from AuthServiceStub, and calls its .auth endpoints with HttpURLConnection without
 * following redirects. Success shows as a 302 to the sign page or the check page. Failure shows as
 * the path that ForwardTarget reports it was forwarded to.
 */
package com.garrotro.authenticate.sample;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garrotro.authenticate.client.ConstConfigUtil;
import com.garrotro.authenticate.client.https.AuthenticateItf;
import com.garrotro.authenticate.stub.AuthServiceStub;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.jetty.server.Server;
import org.eclipse.jetty.server.ServerConnector;
import org.eclipse.jetty.servlet.ServletHolder;
import org.eclipse.jetty.webapp.WebAppContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The real web.xml served by Jetty, with the sign-in service stand-in beside it. The host
 * application's forward targets ("/" and its error page "/error.auth") are played by a servlet that
 * writes what directBack left and the path it was forwarded to.
 */
public class AuthenticateServletTest {

	/**
	 * The prefix of every sign-page redirect: the configured auth.domain joined directly with the
	 * page path and the st= query. signPageToken strips it to get the service token.
	 */
	private static final String SIGN_PAGE = ConstConfigUtil.getString("auth.domain", "auth") + "auth/sign.jhtml?st=";

	private static HttpServer service;
	private static Server web;

	public static class ForwardTarget extends HttpServlet {
		private static final long serialVersionUID = 1L;

		@Override
		protected void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
			// Values are joined by commas in a fixed order that the tests index into: 0
			// loginSuccess, 1 customerID, 2 cart, 3 request URI. A missing attribute prints as
			// null.
			response.getWriter().print(request.getAttribute("loginSuccess") + "," + request.getSession().getAttribute("customerID")
					+ "," + request.getSession().getAttribute("cart") + "," + request.getRequestURI());
		}
	}

	@BeforeClass
	public static void start() throws Exception {
		service = AuthServiceStub.start();
		// Port 0 lets the system choose a free port, which get reads back from the first
		// connector.
		web = new Server(0);
		WebAppContext context = new WebAppContext("src/main/webapp", "/");
		// Mapped at / and at /error.auth, so forwards to either path land in ForwardTarget.
		context.addServlet(new ServletHolder(new ForwardTarget()), "/");
		context.addServlet(new ServletHolder(new ForwardTarget()), "/error.auth");
		web.setHandler(context);
		web.start();
	}

	@AfterClass
	public static void stop() throws Exception {
		web.stop();
		service.stop(0);
	}

	private HttpURLConnection get(String path, String cookie) throws IOException {
		URL url = new URL("http://localhost:" + ((ServerConnector) web.getConnectors()[0]).getLocalPort() + path);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		// Redirects are not followed, so the 302 and its Location and Set-Cookie headers can be
		// inspected.
		conn.setInstanceFollowRedirects(false);
		if (null != cookie) {
			conn.setRequestProperty("Cookie", cookie);
		}
		return conn;
	}

	private String body(HttpURLConnection conn) throws IOException {
		// With \A as the delimiter, next() returns the whole stream as one token. An empty body
		// would throw NoSuchElementException.
		return new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next();
	}

	/** the service token of a redirect to the sign page */
	private String signPageToken(HttpURLConnection conn) throws IOException {
		assertEquals(302, conn.getResponseCode());
		String location = conn.getHeaderField("Location");
		assertTrue(location, location.startsWith(SIGN_PAGE));
		return location.substring(SIGN_PAGE.length());
	}

	/** the path that a failed request was forwarded to */
	private String forwardedTo(String path) throws IOException {
		// After a forward, getRequestURI gives the target's path, which ForwardTarget prints as
		// the fourth field.
		return body(get(path, null)).split(",")[3];
	}

	private String register(String username) throws IOException {
		// A successful registration redirects to the sign page; the returned value is the service
		// token from that redirect.
		return signPageToken(get("/register.auth?username=" + username + "&password=secret", null));
	}

	@Test
	public void registerAndLoginRedirectToTheSignPage() throws Exception {
		register("web1");
		signPageToken(get("/login.auth?username=web1&password=secret", null));
		// A wrong password and an empty username both forward to the default error page.
		assertEquals("/error.auth", forwardedTo("/login.auth?username=web1&password=wrong"));
		assertEquals("/error.auth", forwardedTo("/login.auth?username=&password=secret"));
	}

	@Test
	public void backVerificationsForwardASessionWithoutSignToTheirErrorPages() throws Exception {
		register("web5");
		// The handlers are set statically on AuthenticateHandler, so the finally block puts
		// DefaultExceptionHandler back for the other tests.
		AuthenticateHandler.setLoginErrorBackHandler(new LoginBackVerification());
		AuthenticateHandler.setRegisterErrorBackHandler(new RegeistBackVerification());
		try {
			assertEquals("/login/forward.jhtml", forwardedTo("/login.auth?username=web5&password=wrong"));
			// web5 is already registered, so this second registration fails and goes to the
			// register handler's page.
			assertEquals("/register/forward.jhtml", forwardedTo("/register.auth?username=web5&password=secret"));
		} finally {
			AuthenticateHandler.setLoginErrorBackHandler(new DefaultExceptionHandler());
			AuthenticateHandler.setRegisterErrorBackHandler(new DefaultExceptionHandler());
		}
	}

	@Test
	public void otherLoginRedirectsToTheSignPage() throws Exception {
		register("web2");
		signPageToken(get("/otherLogin.auth?username=web2", null));
	}

	@Test
	public void visitInterceptorSetsTheCookieOfTheCheckedToken() throws Exception {
		HttpURLConnection conn = get("/visitInterceptor.auth", null);
		assertEquals(302, conn.getResponseCode());
		String cookie = conn.getHeaderField("Set-Cookie");
		// The cookie value runs from after accountSign= up to the first semicolon. The same token
		// must end the Location that points to the check page.
		assertTrue(cookie, cookie.startsWith("accountSign="));
		String token = cookie.substring("accountSign=".length(), cookie.indexOf(';'));
		assertTrue(conn.getHeaderField("Location").endsWith("auth/check.jhtml?st=" + token));
	}

	@Test
	public void authCallbackAnswersOkForAServiceToken() throws Exception {
		assertEquals("ok", body(get("/authCallback.auth?token=" + register("web3"), null)));
		assertEquals("error", body(get("/authCallback.auth", null)));
		assertEquals("error", body(get("/authCallback.auth?token=unknown", null)));
	}

	@Test
	public void directBackRestoresTheSession() throws Exception {
		String st = register("web4");
		String accountSign = (String) new AuthenticateItf().find(st).get("accountSign");
		// Stores cart under the accountSign that find reports for this login. The directBack
		// request below sends that value as its cookie.
		new AuthenticateItf().backupSession(accountSign, "cart", "3 items");
		// The callback must answer ok for this service token before directBack is tried.
		assertEquals("ok", body(get("/authCallback.auth?token=" + st, null)));

		String[] outcome = body(get("/directBack.auth", "accountSign=" + accountSign)).split(",");
		assertEquals("true", outcome[0]);
		assertEquals(new AuthenticateItf().find(st).get("customerID"), outcome[1]);
		assertEquals("3 items", outcome[2]);
		// Without the accountSign cookie, directBack leaves loginSuccess false.
		assertEquals("false", body(get("/directBack.auth", null)).split(",")[0]);
	}
}
