package com.minofen.base.network;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.utils.AppEnv;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Requests through NetCaller, RequestTask and the zanetwork HTTP layer to a server on 127.0.0.1.
 * DataSecurityHelper's class loads its native library, which Robolectric skips for instrumented packages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.minofen.base.security"})
public class NetCallerTest {

    public static class ProfileResponse extends ResponseBase {
        public String name;
        public int age;
    }

    private HttpServer server;
    private volatile int status = 200;
    private volatile String answer;
    private final AtomicReference<String> requestBody = new AtomicReference<>();
    private final AtomicReference<String> requestToken = new AtomicReference<>();

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/user/profile", exchange -> {
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] b = new byte[1024];
            int n;
            while ((n = in.read(b)) != -1) {
                buf.write(b, 0, n);
            }
            requestBody.set(buf.toString("UTF-8"));
            requestToken.set(exchange.getRequestHeaders().getFirst("token"));
            byte[] out = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, out.length);
            OutputStream os = exchange.getResponseBody();
            os.write(out);
            os.close();
        });
        server.start();

        Context context = ApplicationProvider.getApplicationContext();
        AppEnv.init(context, false, "tes");
        NetCaller.init(context);
    }

    @After
    public void tearDown() {
        server.stop(0);
        ApplicationProvider.getApplicationContext().getSharedPreferences("zaappdata_net_data", Context.MODE_MULTI_PROCESS).edit().clear().commit();
    }

    private String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/user/profile";
    }

    private static class Recorder extends ResponseCallback2<ProfileResponse> {
        final AtomicReference<ProfileResponse> success = new AtomicReference<>();
        final AtomicReference<ResponseBase> failure = new AtomicReference<>();

        @Override
        public void onSuccess(ProfileResponse data) {
            success.set(data);
        }

        @Override
        public void onResponse(ResponseBase response) {
            failure.set(response);
        }

        void await() throws InterruptedException {
            idleWhile(() -> success.get() == null && failure.get() == null);
        }
    }

    private Recorder post() throws InterruptedException {
        Map<String, String> headers = new HashMap<>();
        headers.put("token", "t-42");
        Map<String, Object> params = new HashMap<>();
        params.put("userId", "1001");
        Recorder recorder = new Recorder();
        NetCaller.request(ProfileResponse.class, HttpMethod.POST, url(), headers, params, false, recorder);
        recorder.await();
        return recorder;
    }

    @Test
    public void responseReachesTheCallerAsItsResponseBaseSubclass() throws Exception {
        answer = "{\"returnCode\":0,\"returnMsg\":\"ok\",\"name\":\"Li Lei\",\"age\":31}";
        Recorder recorder = post();

        ProfileResponse profile = recorder.success.get();
        assertNotNull(profile);
        assertNull(recorder.failure.get());
        assertEquals("Li Lei", profile.name);
        assertEquals(31, profile.age);
        assertEquals(answer, profile.responseRaw);
        assertEquals("{\"userId\":\"1001\"}", requestBody.get());
        assertEquals("t-42", requestToken.get());
    }

    @Test
    public void businessErrorCodeGoesToOnResponseWithTheServersMessage() throws Exception {
        answer = "{\"returnCode\":1001,\"returnMsg\":\"not logged in\"}";
        Recorder recorder = post();

        assertNull(recorder.success.get());
        ResponseBase failure = recorder.failure.get();
        assertTrue(failure instanceof ProfileResponse);
        assertEquals(1001, failure.returnCode);
        assertEquals("not logged in", failure.returnMsg);
    }

    @Test
    public void httpErrorGivesReturnCodeMinusOneWithoutParsingTheBody() throws Exception {
        status = 500;
        answer = "{\"returnCode\":0}";
        Recorder recorder = post();

        assertNull(recorder.success.get());
        assertEquals(-1, recorder.failure.get().returnCode);
        assertEquals(ApplicationProvider.getApplicationContext().getString(com.mellavan.zanetwork.R.string.network_operation_failed),
                recorder.failure.get().returnMsg);
    }

    /** A cached request that the server then fails is answered with the answer that it cached. */
    @Test
    public void aFailedCachedRequestIsAnsweredFromTheCache() throws Exception {
        answer = "{\"returnCode\":0,\"returnMsg\":\"ok\",\"name\":\"Li Lei\",\"age\":31}";
        Map<String, Object> params = new HashMap<>();
        params.put("userId", "1002");
        Recorder first = new Recorder();
        NetCaller.doRequest(ProfileResponse.class, HttpMethod.POST, 0, url(), null, params, false, true, first);
        first.await();
        status = 500;
        Recorder second = new Recorder();
        NetCaller.doRequest(ProfileResponse.class, HttpMethod.POST, 0, url(), null, params, false, true, second);
        second.await();

        assertNull(second.failure.get());
        assertEquals("Li Lei", second.success.get().name);
    }
}
