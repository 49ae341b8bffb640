package com.minofen.insurance.homepage.zixun.cpomponent;

import static org.junit.Assert.assertEquals;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.testing.Screens;
import com.minofen.user.api.UrlConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeNewsApiTest {

    /** A live check that the server doesn't answer is heard by its caller as no data (the news tab's plain icon), not as a live answer. */
    @Test
    public void aFailedLiveCheckIsReportedAsNoData() throws Exception {
        // nothing listens on port 1; the host is put back after, as later tests share it
        String host = ReflectionHelpers.getStaticField(UrlConfig.class, "dmapiHost");
        ReflectionHelpers.setStaticField(UrlConfig.class, "dmapiHost", "http://127.0.0.1:1/");
        final List<String> heard = new ArrayList<>();

        try {
            new HomeNewsApi().getLiveInfo(0, new DataCallback() {
                @Override
                public void onDataBack(int requestId, Object data) {
                    heard.add("data");
                }

                @Override
                public void onNoData(int requestId, ResponseBase response) {
                    heard.add("no data");
                }
            });
            Screens.idleUntil(() -> !heard.isEmpty());
        } finally {
            ReflectionHelpers.setStaticField(UrlConfig.class, "dmapiHost", host);
        }

        assertEquals(Collections.singletonList("no data"), heard);
    }
}
