package cn.jalvovio.core.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import cn.jalvovio.core.lib.api.http.HttpRequest;
import cn.jalvovio.core.lib.model.ElderContactsListBeanImpl;
import cn.jalvovio.lib.listeners.MiaoElderDataLinstener;

/**
 * A request of the elder service answers through the one callback layer: the server's body reaches
 * ElderHealthService, which parses it for the listener the request carried.
 */
@RunWith(RobolectricTestRunner.class)
public class ElderHealthServiceTest {

    private HttpServer server;
    private String body;
    private final List<Object> data = new ArrayList<>();
    private final List<String> errors = new ArrayList<>();

    private final MiaoElderDataLinstener listener = new MiaoElderDataLinstener() {
        @Override
        public void onElderDataResponse(int requestId, Object result) {
            data.add(result);
        }

        @Override
        public void onError(int requestId, int error, String msg) {
            errors.add(requestId + ":" + error + ":" + msg);
        }
    };

    @Before
    public void startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, bytes.length);
            OutputStream out = exchange.getResponseBody();
            out.write(bytes);
            out.close();
        });
        server.start();
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    private void request() {
        ElderHealthService service = ElderHealthService.getInstance(ApplicationProvider.getApplicationContext());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/relation/list/elder";
        new HttpRequest(10032, url, 0, service, listener, false).execute();
    }

    @Test
    public void contactListReachesTheListener() {
        body = "{\"status\":200,\"data\":[{\"relation_id\":3,\"name\":\"a\",\"mobile\":\"130\"}]}";
        request();
        assertTrue(errors.toString(), errors.isEmpty());
        assertEquals(1, data.size());
        ElderContactsListBeanImpl contacts = (ElderContactsListBeanImpl) data.get(0);
        assertEquals(3, contacts.getElderContactsBeen().get(0).getRelation_id());
        assertEquals("130", contacts.getElderContactsBeen().get(0).getMobile());
    }

    @Test
    public void serverRefusalGoesToOnErrorWithItsStatus() {
        body = "{\"status\":40001,\"msg\":\"token\"}";
        request();
        assertTrue(data.isEmpty());
        assertEquals("[10007:40001:token]", errors.toString());
    }

    @Test
    public void reminderListRefusalGoesToOnError() {
        body = "{\"status\":40001,\"msg\":\"token\"}";
        ElderHealthService service = ElderHealthService.getInstance(ApplicationProvider.getApplicationContext());
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/v1/remind/list";
        new HttpRequest(10024, url, 0, service, listener, false).execute();
        assertTrue(data.isEmpty());
        assertEquals("[10004:40001:token]", errors.toString());
    }
}
