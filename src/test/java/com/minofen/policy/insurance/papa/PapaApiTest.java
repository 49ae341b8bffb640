package com.minofen.policy.insurance.papa;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LocationUtil;
import com.minofen.policy.insurance.papa.activity.PapaVerificationActivity;
import com.minofen.policy.insurance.papa.api.PapaApi;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import localbackend.LocalBackend;

/** The help request's location upload, as the alarm screen sends it. */
@RunWith(RobolectricTestRunner.class)
public class PapaApiTest {

    private static final String LOCATIONS = "za-clare/app/thirdparty/papa/locations";

    @After
    public void forgetTheLocation() {
        LocationUtil.setLastLocation(null);
    }

    @Test
    public void uploadsTheLatitudeAsLatitude() throws Exception {
        AMapLocation here = new AMapLocation("gps");
        here.setLatitude(30.25);
        here.setLongitude(120.5);
        LocationUtil.setLastLocation(here);
        PapaVerificationActivity screen = Robolectric.buildActivity(PapaVerificationActivity.class).setup().get();

        new PapaApi(screen).uploadLocation(0, new DataCallback() {
            @Override
            public void onDataBack(int reqId, Object data) {
            }

            @Override
            public void onNoData(int reqId, ResponseBase data) {
            }
        });
        long end = System.currentTimeMillis() + 10000;
        while (!LocalBackend.start().requests().contains("POST " + LOCATIONS) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        String sent;
        try (InputStream in = new URL(LocalBackend.start().baseUrl() + LOCATIONS).openStream()) {
            sent = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        assertTrue(sent, sent.contains("\"latitude\":\"30.25\"") && sent.contains("\"longitude\":\"120.5\""));
    }
}
