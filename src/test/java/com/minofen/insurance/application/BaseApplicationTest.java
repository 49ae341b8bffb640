package com.minofen.insurance.application;

import static com.minofen.testing.Screens.idleWhile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.insurance.mine.suggestion.SuggestionPresenter;
import com.minofen.user.api.ApiUrls;
import com.za.analytics.AnalyticsManager;
import com.za.analytics.EventRecord;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class BaseApplicationTest {

    @Test
    public void theAppsRequestsGoToTheLocalBackend() throws Exception {
        AtomicReference<Object> answer = new AtomicReference<>();
        new SuggestionPresenter().submitFeedback(7, "1001", "13800000000", "1", "slow claims", new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object data) {
                answer.set(data);
            }

            @Override
            public void onNoData(int requestId, ResponseBase base) {
                answer.set(base == null ? "no data" : base);
            }
        });
        idleWhile(() -> answer.get() == null);

        assertNotNull(answer.get());
        assertTrue(answer.get() instanceof ResponseBase);
        String url = ApiUrls.pointFeedbackUrl();
        String base = LocalBackend.start().baseUrl();
        assertTrue(url, url.startsWith(base));
        assertTrue(LocalBackend.start().requests().contains("POST " + url.substring(base.length())));
    }

    /** The statistics SDK is started with the app: its reports carry the device and the app and go to the local backend. */
    @Test
    public void theStatisticsReportsCarryTheDeviceAndGoToTheLocalBackend() throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!LocalBackend.start().requests().contains("GET za-statistics/sdk_app.gif") && System.currentTimeMillis() < end) {
            Thread.sleep(10);
        }

        assertTrue(LocalBackend.start().requests().toString(), LocalBackend.start().requests().contains("GET za-statistics/sdk_app.gif"));
        EventRecord reported = AnalyticsManager.getInstance().getDeviceInfo();
        assertEquals("1.0.0", reported.getAppVersion());
        assertEquals("local", reported.getHardwareId());
        assertEquals("Android", reported.getOs());
    }
}
