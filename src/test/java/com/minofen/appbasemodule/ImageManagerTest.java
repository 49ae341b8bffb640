package com.minofen.appbasemodule;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * The module screens show pictures through ImageManager.display, which works only once the
 * Application has initialised it (and the cache record its downloads write to).
 */
@RunWith(RobolectricTestRunner.class)
public class ImageManagerTest {

    private HttpServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    @Test
    public void aPictureShownByUrlIsDownloadedIntoItsView() throws Exception {
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        byte[] picture = png.toByteArray();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, picture.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(picture);
            }
        });
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/banner-" + System.nanoTime() + ".png";

        ImageView view = new ImageView(ApplicationProvider.getApplicationContext());
        ImageManager.getInstance().display(url, view);
        idleWhile(() -> view.getDrawable() == null);

        assertNotNull(view.getDrawable());
    }

    /** The share helpers save the picture of a URL without a file extension to hand it on. */
    @Test
    public void picturesOfAUrlWithoutExtensionAreSavedForSharing() throws Exception {
        byte[] picture = {1, 2, 3, 4};
        String path = ImageManager.getInstance().saveBytes(
                "http://img.example.com/share/picture-" + System.nanoTime(), picture);

        assertNotNull(path);
        assertArrayEquals(picture, Files.readAllBytes(new File(path).toPath()));
    }
}
