/*
 * Each test points the static ConfigUtil.PORTAL_IP at a local address, and the field is restored
 * afterwards so other tests keep the configured portal. One test uses a port with no listener. The
 * other runs a JDK HttpServer that answers every path with an HTML page and status 200. Both tests
 * send a VolleyImageUtil request with a null body and poll the main looper for the handler's
 * message. Both then expect a failed SoapResult inside the ImageData, with code 100002 for no
 * connection and 100000 for an unreadable reply.
 */
package com.iflytek.cip.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.net.ServerSocket;

/**
 * A picture request whose server cannot be reached ends in the "server address unreachable" result
 * (100002) handed to the caller's handler.
 */
@RunWith(RobolectricTestRunner.class)
public class VolleyImageUtilTest {

	private String portal;

	@Before
	public void keepPortal() {
		portal = ConfigUtil.PORTAL_IP;
	}

	@After
	public void restorePortal() {
		ConfigUtil.PORTAL_IP = portal;
	}

	@Test
	public void unreachableServerGivesNetworkErrorResult() throws Exception {
		int port;
		// Binding port 0 and closing the socket at once leaves a port that nothing listens on, so
		// connecting to it is refused.
		try (ServerSocket socket = new ServerSocket(0)) {
			port = socket.getLocalPort();
		}
		ConfigUtil.PORTAL_IP = "http://127.0.0.1:" + port + "/mserver/rest/ms/";
		final Message[] received = new Message[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message.obtain(msg) copies the message because the looper recycles the original
				// after dispatch.
				received[0] = Message.obtain(msg);
			}
		};

		new VolleyImageUtil(RuntimeEnvironment.getApplication(), "", null, handler, 4097, 1, false, "", null, null,
				null).sendRequest();
		// Polling stops after 200 rounds of 25 ms, about 5 s, or as soon as a message is received.
		for (int i = 0; i < 200 && received[0] == null; i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}

		assertNotNull(received[0]);
		assertEquals(4097, received[0].what);
		SoapResult result = ((ImageData) received[0].obj).getResult();
		assertFalse(result.isFlag());
		assertEquals("100002", result.getErrorCode());
	}

	@Test
	public void unreadableReplyGivesUnknownErrorResult() throws Exception {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			// The status is 200, so the connection and HTTP exchange succeed, but the body is HTML
			// rather than the response the util parses.
			byte[] page = "<html>502 Bad Gateway</html>".getBytes("UTF-8");
			exchange.sendResponseHeaders(200, page.length);
			exchange.getResponseBody().write(page);
			exchange.close();
		});
		server.start();
		ConfigUtil.PORTAL_IP = "http://127.0.0.1:" + server.getAddress().getPort() + "/mserver/rest/ms/";
		final Message[] received = new Message[1];
		Handler handler = new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				received[0] = Message.obtain(msg);
			}
		};
		try {
			new VolleyImageUtil(RuntimeEnvironment.getApplication(), "", null, handler, 4097, 1, false, "", null, null,
					null).sendRequest();
			for (int i = 0; i < 200 && received[0] == null; i++) {
				Thread.sleep(25);
				shadowOf(Looper.getMainLooper()).idle();
			}
		} finally {
			// Stopping in finally shuts the server even if the wait is interrupted. stop(0) does
			// not wait for open exchanges.
			server.stop(0);
		}

		assertNotNull(received[0]);
		SoapResult result = ((ImageData) received[0].obj).getResult();
		assertFalse(result.isFlag());
		assertEquals("100000", result.getErrorCode());
	}
}
