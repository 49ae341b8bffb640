package minofen.com.idbankcard.idcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/**
 * The first ID card scan screen: its license stand-in refuses, so the scan never starts.
 */
@RunWith(RobolectricTestRunner.class)
public class IDCardScanActivityTest {

    private static ActivityController<IDCardScanActivity> openRefused() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), IDCardScanActivity.class);
        intent.putExtra("side", 0);
        ActivityController<IDCardScanActivity> controller =
                Robolectric.buildActivity(IDCardScanActivity.class, intent).setup();
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("联网授权失败！请检查网络或找服务商", ShadowToast.getTextOfLatestToast());
        return controller;
    }

    @Test
    public void closingBeforeTheLicenseIsGrantedDoesNotCrash() throws Exception {
        ActivityController<IDCardScanActivity> controller = openRefused();

        controller.pause().stop().destroy();

        assertTrue(controller.get().isDestroyed());
    }

    @Test
    public void previewStartsAgainWhenTheScreenComesBack() throws Exception {
        ActivityController<IDCardScanActivity> controller = openRefused();
        IDCardScanActivity scan = controller.get();
        scan.onSurfaceTextureAvailable(null, 1920, 1080);
        assertTrue(shadowOf(scan.mCamera).isPreviewing());

        controller.pause().resume();

        assertTrue(shadowOf(scan.mCamera).isPreviewing());
    }
}
