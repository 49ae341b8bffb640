package minofen.com.sdkManager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import minofen.com.idbankcard.idcard.IDCardScanActivity;
import minofen.com.idbankcard.zaidcard.activity.IDCardDetectActivity;

/**
 * An ID card check first asks for the camera when it may not be used, and opens nothing; asked
 * again with the camera granted, it opens the detect screen for the chosen side.
 */
@RunWith(RobolectricTestRunner.class)
public class ZAIDBankCardSDKManagerTest {

    @Test
    public void verifyIdCardAsksForTheCameraThenOpensTheDetectScreen() {
        // Robolectric restarts the uptime clock for each test, while the last call's uptime, kept
        // static, may be an earlier test's
        ReflectionHelpers.setStaticField(ZAIDBankCardSDKManager.class, "preCallTimeStamp", -1L);
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ShadowActivity shadowHost = shadowOf(host);
        shadowOf(host.getApplication()).denyPermissions(Manifest.permission.CAMERA);

        ZAIDBankCardSDKManager.getInstance().verifyIDCard(host, 7, true, false, true, true, "key", "channel", "");

        ShadowActivity.PermissionsRequest request = shadowHost.getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CAMERA}, request.requestedPermissions);
        assertEquals(100, request.requestCode);
        ShadowActivity.IntentForResult asked = shadowHost.getNextStartedActivityForResult();
        assertNotEquals(IDCardDetectActivity.class.getName(),
                asked.intent.getComponent() == null ? null : asked.intent.getComponent().getClassName());

        // calls less than a second apart are dropped
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ZAIDBankCardSDKManager.getInstance().verifyIDCard(host, 7, true, false, true, true, "key", "channel", "");

        ShadowActivity.IntentForResult started = shadowHost.getNextStartedActivityForResult();
        assertEquals(IDCardDetectActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(7, started.requestCode);
        Intent intent = started.intent;
        assertEquals(1, intent.getIntExtra("side", -1));
        assertTrue(intent.getBooleanExtra("isVertical", false));
        assertTrue(intent.getBooleanExtra("isLocalVersion", false));
        assertEquals("channel", intent.getStringExtra("channelId"));
    }

    /**
     * The first scan screen opens on its layout (first-commit numbers) with its preview laid out, and
     * asks for its license; the license server's stand-in refuses, so the scan does not start.
     */
    @Test
    public void frontScanOpensAndWaitsOnItsLicense() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ZAIDBankCardSDKManager.getInstance().verifyIDCardFront(host, 3);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(IDCardScanActivity.class.getName(), intent.getComponent().getClassName());

        IDCardScanActivity scan = Robolectric.buildActivity(IDCardScanActivity.class, intent).setup().get();
        View surface = scan.findViewById(com.minofen.idbankcard.R.id.idcardscan_layout_surface);
        assertTrue(surface.getLayoutParams().width > 0);
        for (int i = 0; i < 50 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("联网授权失败！请检查网络或找服务商", ShadowToast.getTextOfLatestToast());
    }
}
