package com.pelrerex.sdk.manager.socket;

import static org.junit.Assert.assertTrue;

import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.manager.CONNECTION_STATE;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A link to a device over TCP, as the socket helper holds it. */
@RunWith(RobolectricTestRunner.class)
public class SocketHelperTest {

    @Test
    public void aLinkThePeerResetsIsReportedDown() throws Exception {
        final CountDownLatch down = new CountDownLatch(1);
        SocketHelper helper = new SocketHelper();
        helper.registCallback(new IDeviceCallback() {
            @Override
            public void onStateChanged(IDeviceManager dm, CONNECTION_STATE state) {
                if (state == CONNECTION_STATE.DISCONNECT) {
                    down.countDown();
                }
            }

            @Override
            public void handleData(byte[] datas) {
            }

            @Override
            public IDeviceManager getMaster() {
                return null;
            }
        });
        try (ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"))) {
            helper.connect(null, "127.0.0.1", server.getLocalPort(), false);
            Socket peer = server.accept();
            peer.setSoLinger(true, 0);
            peer.close();

            assertTrue(down.await(5, TimeUnit.SECONDS));
        } finally {
            helper.disConnect(false);
        }
    }
}
