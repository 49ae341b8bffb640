package minofen.com.idbankcard.zaidcard.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import minofen.com.idbankcard.ZaOcrApplications;

@RunWith(RobolectricTestRunner.class)
public class OCRHelperTest {

    @Test
    public void offlineVerificationReportsAFailure() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        ZaOcrApplications.init(app);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Map<String, Object> params = new HashMap<>();
        params.put("appKey", "key");
        final CountDownLatch answered = new CountDownLatch(1);
        final AtomicInteger code = new AtomicInteger(-1);

        OCRHelper.getInstance().OCRVerify(host, params, new OCRCallBack() {
            @Override
            public void onOCRSuccess(Object result) {
                answered.countDown();
            }

            @Override
            public void onOCRFailuer(int errorCode, String message) {
                code.set(errorCode);
                answered.countDown();
            }
        });

        assertTrue(answered.await(5, TimeUnit.SECONDS));
        assertEquals(2, code.get());
    }
}
