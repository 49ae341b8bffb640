package com.minofen.base.manager;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.concurrent.atomic.AtomicReference;

/**
 * FileDownloader (the course video downloads) records each downloaded file in FileTraceCache,
 * which the Application initialises, then reports the file to its listener.
 */
@RunWith(RobolectricTestRunner.class)
public class FileDownloaderTest {

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aDownloadedFileIsReportedToTheListener() throws Exception {
        byte[] video = new byte[3000];
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/lesson-" + System.nanoTime() + ".mp4";

        AtomicReference<String> done = new AtomicReference<>();
        FileDownloader.getInstance(ApplicationProvider.getApplicationContext()).download(url, 0, new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onFinish(String u, boolean result, String filePath, Object object) {
                done.set(result + " " + filePath);
            }
        });
        idleWhile(() -> done.get() == null);

        assertTrue(String.valueOf(done.get()), String.valueOf(done.get()).startsWith("true "));
        assertEquals(video.length, new File(done.get().substring(5)).length());
    }

    /** A download cut off by the network leaves no partial file that the next request reports as done. */
    @Test
    public void aDownloadCutOffByTheNetworkIsFetchedAgain() throws Exception {
        byte[] video = new byte[3000];
        AtomicReference<Boolean> cut = new AtomicReference<>(true);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            if (cut.get()) {
                // the connection drops after half of the body
                exchange.sendResponseHeaders(200, 0);
                OutputStream out = exchange.getResponseBody();
                out.write(video, 0, video.length / 2);
                out.flush();
                throw new IllegalStateException("connection lost");
            }
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/lesson-" + System.nanoTime() + ".mp4";

        AtomicReference<String> first = new AtomicReference<>();
        FileDownloader.getInstance(ApplicationProvider.getApplicationContext()).download(url, 0, listener(first));
        idleWhile(() -> first.get() == null);
        assertTrue(String.valueOf(first.get()), String.valueOf(first.get()).startsWith("false "));

        cut.set(false);
        AtomicReference<String> second = new AtomicReference<>();
        FileDownloader.getInstance(ApplicationProvider.getApplicationContext()).download(url, 0, listener(second));
        idleWhile(() -> second.get() == null);

        assertTrue(String.valueOf(second.get()), String.valueOf(second.get()).startsWith("true "));
        assertEquals(video.length, new File(second.get().substring(5)).length());
    }

    private static FileDownloader.DownloadListener listener(AtomicReference<String> done) {
        return new FileDownloader.DownloadListener() {
            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onFinish(String u, boolean result, String filePath, Object object) {
                done.set(result + " " + filePath);
            }
        };
    }
}
