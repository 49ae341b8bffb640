package com.mellavan.zanetwork.websocket.zawebsocket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.mellavan.zanetwork.websocket.im.MessageEnum;
import com.mellavan.zanetwork.websocket.im.MessageListener;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.net.URI;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * The IM client against a websocket server on 127.0.0.1: it sends its unique key first, and the
 * server's replies reach the listener by their wstype.
 */
@RunWith(RobolectricTestRunner.class)
public class ZaWebSocketClientTest {

    private final BlockingQueue<String> received = new LinkedBlockingQueue<>();
    private final CountDownLatch started = new CountDownLatch(1);
    private WebSocketServer server;
    private ZaWebSocketClient client;

    @Before
    public void setUp() throws Exception {
        server = new WebSocketServer(new InetSocketAddress("127.0.0.1", 0)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
                received.add(message);
                if ("key-1".equals(message)) {
                    conn.send("{\"wstype\":\"2\"}");
                    conn.send("{\"wstype\":\"4\"}");
                    conn.send("{\"wstype\":\"1\",\"msgid\":\"m1\"}");
                }
            }

            @Override
            public void onError(WebSocket conn, Exception ex) {
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        server.start();
        assertTrue(started.await(5, TimeUnit.SECONDS));
    }

    @After
    public void tearDown() throws Exception {
        if (client != null) {
            client.close();
        }
        server.stop(1000);
    }

    @Test
    public void sendsKeyAndReportsRepliesByType() throws Exception {
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        client = new ZaWebSocketClient(URI.create("ws://127.0.0.1:" + server.getPort()), "key-1");
        client.listener = new MessageListener() {
            @Override
            public void onMessage(MessageEnum.MsgType type, String msgJson) {
                events.add(type + " " + msgJson);
            }
        };
        assertTrue(client.connectBlocking());

        assertEquals("key-1", received.poll(5, TimeUnit.SECONDS));
        assertEquals("Login_Failed {\"wstype\":\"2\"}", events.poll(5, TimeUnit.SECONDS));
        assertEquals("Login {\"wstype\":\"4\"}", events.poll(5, TimeUnit.SECONDS));
        assertEquals("content {\"wstype\":\"1\",\"msgid\":\"m1\"}", events.poll(5, TimeUnit.SECONDS));
    }
}
