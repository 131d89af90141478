/*
 * Writes session data to a remote store through one shared AuthenticateItf client and reads it
 * back synchronously. Writes are queued on a thread pool and return at once, and their failures
 * are only logged. The one exception is putMapToSession with multiFlag false, which writes on the
 * caller's thread. A holder class creates the single instance lazily.
 */
package com.garrotro.authenticate.sample;

import com.garrotro.authenticate.client.https.AuthenticateItf;
import com.garrotro.authenticate.exception.PositiveException;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SessionKeeper {

	private static final Log LOGGER = LogFactory.getLog(SessionKeeper.class);

	private static final AuthenticateItf auth = new AuthenticateItf();

	/**
	 * The cached pool starts threads as needed, with no upper limit, so writes queued close
	 * together may finish in any order.
	 */
	private static final ExecutorService executorService = Executors.newCachedThreadPool();

	public void putSessionMap(final String key, final Map<String, Object> sessionMap) throws PositiveException {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					auth.backupSession(key, sessionMap);
				} catch (PositiveException e) {
					LOGGER.error(e);
				}
			}
		});
	}

	public void putMapToSession(final String key, final Map<String, Object> map) throws PositiveException {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					auth.addToSession(key, map);
				} catch (PositiveException e) {
					LOGGER.error(e);
				}
			}
		});
	}

	/**
	 * When true, the map goes to backupSession in the background. When false, addToSession runs
	 * here and its PositiveException reaches the caller.
	 */
	public void putMapToSession(String key, Map<String, Object> map, boolean multiFlag) throws PositiveException {
		if (multiFlag) {
			putSessionMap(key, map);
		} else {
			auth.addToSession(key, map);
		}
	}

	public void put(final String key, final String sessionKey, final String sessionValue) throws PositiveException {
		executorService.execute(new Runnable() {
			@Override
			public void run() {
				try {
					auth.backupSession(key, sessionKey, sessionValue);
				} catch (PositiveException e) {
					LOGGER.error(e);
				}
			}
		});
	}

	public Map<String, Object> getSessionMap(final String key) throws PositiveException {
		return auth.fetchSession(key, true);
	}

	private static class SingletonHolder {
		/**
		 * The JVM initialises this holder on the first getInstance call, which gives lazy,
		 * thread-safe creation without locking.
		 */
		private static final SessionKeeper singleton = new SessionKeeper();
	}

	private SessionKeeper() {
	};

	public static SessionKeeper getInstance() {
		return SingletonHolder.singleton;
	}

	public void putSessionMap(String accountSign, HttpSession session) throws PositiveException {
		// Copies the attribute references into a new map before the task is queued, so the
		// background write never reads the HttpSession itself.
		Map<String, Object> attributes = new HashMap<String, Object>();
		Enumeration<?> keys = session.getAttributeNames();
		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			attributes.put(key, session.getAttribute(key));
		}
		putSessionMap(accountSign, attributes);
	}

}
