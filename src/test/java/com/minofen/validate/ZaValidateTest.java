package com.minofen.validate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.validate.callback.ResultCallBack;
import com.minofen.validate.utils.Constant;
import com.minofen.validate.utils.TokenUtils;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ZaValidateTest {
    private HttpServer server;

    private void serve(final int status, final String body) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/api/v1/m/did", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        Constant.setZaSdkHost("http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop(0);
        }
        Constant.setZaSdkHost("");
    }

    private static class Result implements ResultCallBack {
        final CountDownLatch done = new CountDownLatch(1);
        boolean ok;
        String did;
        String token;

        @Override
        public void resultCallBack(boolean flag, String did, String token) {
        }

        @Override
        public void resultCallBackDID(boolean flag, String did, String token) {
            this.ok = flag;
            this.did = did;
            this.token = token;
            done.countDown();
        }
    }

    @Test
    public void deviceIdFromTheServerComesBackWithAProofOfWorkToken() throws Exception {
        serve(200, "{\"code\":201,\"did\":\"did-42\",\"msg\":\"ok\"}");
        Result result = new Result();

        ZaValidate.getInstance().init(ApplicationProvider.getApplicationContext(), result, "scene");

        assertTrue(result.done.await(20, TimeUnit.SECONDS));
        assertTrue(result.ok);
        assertEquals("did-42", result.did);
        // "1:12:" + yyMMdd + ":" + s + "::" + 8 random chars, then ":" answer ":" sha1 starting with 000
        String[] parts = result.token.split(":");
        assertEquals("scene", parts[3]);
        String hash = parts[parts.length - 1];
        assertTrue(hash.startsWith("000"));
        assertEquals(hash, TokenUtils.getSha1(result.token.substring(0, result.token.lastIndexOf(':'))));
    }

    @Test
    public void aRefusedDeviceIdReportsFailure() throws Exception {
        serve(200, "{\"code\":500,\"msg\":\"refused\"}");
        Result result = new Result();

        ZaValidate.getInstance().init(ApplicationProvider.getApplicationContext(), result, "scene");

        assertTrue(result.done.await(20, TimeUnit.SECONDS));
        assertFalse(result.ok);
    }

    @Test
    public void withoutANetworkTheDeviceIdCallbackHearsFailure() {
        Context context = ApplicationProvider.getApplicationContext();
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        Result result = new Result();

        ZaValidate.getInstance().init(context, result, "scene");

        assertEquals(0, result.done.getCount());
        assertFalse(result.ok);
    }
}
