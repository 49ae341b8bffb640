package com.minofen.fnetwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.fnetwork.listener.ImageListener;
import com.minofen.fnetwork.listener.JsonListener;
import com.minofen.fnetwork.listener.StringListener;
import com.minofen.fnetwork.listener.UploadListener;
import com.minofen.fnetwork.request.BaseRequest;
import com.minofen.fnetwork.request.ImageRequest;
import com.minofen.fnetwork.request.StringRequest;
import com.minofen.fnetwork.request.UploadRequest;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** Requests through fnetwork's HttpService to a server on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public class HttpServiceTest {

    private HttpServer server;
    private final AtomicReference<String> channelHeader = new AtomicReference<>();
    private final AtomicReference<String> query = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/notice", exchange -> {
            channelHeader.set(exchange.getRequestHeaders().getFirst("channel"));
            query.set(exchange.getRequestURI().getQuery());
            byte[] out = "open today".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.createContext("/upload", exchange -> {
            while (exchange.getRequestBody().read() != -1) {
                // the whole file is read before the reply
            }
            byte[] out = "file too large".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            exchange.getResponseBody().write(out);
            exchange.close();
        });
        server.createContext("/missing", exchange -> {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        HttpService.init((Application) ApplicationProvider.getApplicationContext(), null, false)
                .addHeader("channel", "store");
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private String[] fetch(String path) throws Exception {
        final String[] result = new String[2];
        final CountDownLatch done = new CountDownLatch(1);
        new StringRequest("http://127.0.0.1:" + server.getAddress().getPort() + path, "GET", "tag")
                .execute(new StringListener() {
                    @Override
                    public void onSuccess(BaseRequest request, String response) {
                        result[0] = response;
                    }

                    @Override
                    public void onFailed(BaseRequest req, int code, String error) {
                        result[1] = code + " " + error;
                    }

                    @Override
                    public void onAfter(BaseRequest req, String resp) {
                        done.countDown();
                    }
                });
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, done.getCount());
        return result;
    }

    @Test
    public void aRequestCarriesTheGlobalHeadersAndItsBodyReachesTheListener() throws Exception {
        String[] result = fetch("/notice");
        assertEquals("open today", result[0]);
        assertNull(result[1]);
        assertEquals("store", channelHeader.get());
    }

    @Test
    public void aServerErrorReachesTheListenerAsAFailureWithItsCode() throws Exception {
        String[] result = fetch("/missing");
        assertNull(result[0]);
        assertEquals(true, result[1].startsWith("404 "));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anImageRequestAnsweredWithTextEndsInAFailure() throws Exception {
        final String[] result = new String[1];
        final CountDownLatch done = new CountDownLatch(1);
        new ImageRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/notice", "tag")
                .execute(new ImageListener() {
                    @Override
                    public void onSuccess(BaseRequest req, Bitmap bm) {
                        result[0] = "success";
                    }

                    @Override
                    public void onFailed(BaseRequest req, int code, String error) {
                        result[0] = "failed " + code;
                    }

                    @Override
                    public void onAfter(BaseRequest req, Bitmap resp) {
                        done.countDown();
                    }
                });
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("failed -2", result[0]);
        assertEquals(0, done.getCount());
    }

    @Test
    public void anUploadTheServerRefusesReachesTheListenerAsAFailure() throws Exception {
        final String[] result = new String[2];
        final CountDownLatch done = new CountDownLatch(1);
        File file = File.createTempFile("claim", ".jpg");
        UploadRequest request = HttpService.getInstance().createFileRequest(
                "http://127.0.0.1:" + server.getAddress().getPort() + "/upload", file, String.class, "tag");
        request.updateUnPacker(json -> new JsonUnPacker.JsonWrapper() {
            public boolean isSuccess() { return false; }
            public int code() { return 7; }
            public String message() { return json; }
            public String unpackData() { return null; }
        });
        request.execute(new UploadListener<String>() {
            @Override
            public void onSuccess(BaseRequest req, String resp) {
                result[0] = "success";
            }

            @Override
            public void onFailed(BaseRequest req, int code, String error) {
                result[1] = code + " " + error;
            }

            @Override
            public void onProgress(long upload, long total, long speed) {
            }

            @Override
            public void onAfter(BaseRequest req, String resp) {
                done.countDown();
            }
        });
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(0, done.getCount());
        assertNull(result[0]);
        assertEquals("7 file too large", result[1]);
    }

    @Test
    public void aJsonGetCarriesItsParamsInTheQuery() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        HttpService.getInstance().createRequest("http://127.0.0.1:" + server.getAddress().getPort() + "/notice",
                "GET", String.class, "tag").putParam("productCode", "P7").execute(new JsonListener<Object>() {
                    @Override
                    public void onSuccess(BaseRequest req, Object resp) {
                        done.countDown();
                    }

                    @Override
                    public void onFailed(BaseRequest req, int code, String error) {
                        done.countDown();
                    }
                });
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("productCode=P7", query.get());
    }
}
