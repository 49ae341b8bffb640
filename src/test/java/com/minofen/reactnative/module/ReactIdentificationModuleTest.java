package com.minofen.reactnative.module;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableNativeMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;

import minofen.com.idbankcard.OcrRequestHelper;
import minofen.com.idbankcard.idcard.util.ImageUtils2;
import minofen.com.idbankcard.zaidcard.activity.IDCardDetectActivity;
import minofen.com.idbankcard.zaidcard.model.VerifyResult;
import minofen.com.sdkManager.ZAIDBankCardSDKManager;

@RunWith(RobolectricTestRunner.class)
public class ReactIdentificationModuleTest {

    /** The manager drops a call within a second of the last one (a static time that outlives a test's clock). */
    @Before
    @After
    public void forgetTheLastScanCall() throws Exception {
        Field last = ZAIDBankCardSDKManager.class.getDeclaredField("preCallTimeStamp");
        last.setAccessible(true);
        last.setLong(null, -1L);
    }

    /** idCardDistinguish opens the ID card detect screen; the card picture it hands back reaches JS as Base64 text. */
    @Test
    public void theDetectedCardPictureReachesJs() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ReactApplicationContext context = new ReactApplicationContext(host.getApplication());
        context.onHostResume(host);
        final Object[] answer = new Object[1];
        Promise promise = new Promise() {
            @Override public void resolve(Object value) { answer[0] = value; }
            @Override public void reject(String message) { answer[0] = message; }
            @Override public void reject(String code, String message) { answer[0] = code; }
            @Override public void reject(Throwable throwable) { answer[0] = throwable; }
        };
        WritableNativeMap params = new WritableNativeMap();
        params.putString("isFront", "true");

        new ReactIdentificationModule(context).idCardDistinguish(params, promise);

        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        assertEquals(IDCardDetectActivity.class.getName(), scan.intent.getComponent().getClassName());
        // What the detect screen hands back after the server read the card (its result 9).
        Bitmap card = Bitmap.createBitmap(40, 25, Bitmap.Config.ARGB_8888);
        Intent result = new Intent().putExtra("KEY_VERIFY_RESULT", new VerifyResult()).putExtra("side", 0)
                .putExtra("idcardImg", OcrRequestHelper.toResultImage(card));
        context.onActivityResult(host, scan.requestCode, 9, result);

        String idImage = ((WritableNativeMap) answer[0]).getString("idImage");
        assertArrayEquals(ImageUtils2.toBytes(card), Base64.decode(idImage, Base64.NO_WRAP));
    }

    /** An unrelated activity result arriving while the card scan is open leaves the call pending; the scan's own result still reaches JS. */
    @Test
    public void anUnrelatedResultDoesNotDropThePendingScan() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(host.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ReactApplicationContext context = new ReactApplicationContext(host.getApplication());
        context.onHostResume(host);
        final Object[] answer = new Object[1];
        Promise promise = new Promise() {
            @Override public void resolve(Object value) { answer[0] = value; }
            @Override public void reject(String message) { answer[0] = message; }
            @Override public void reject(String code, String message) { answer[0] = code; }
            @Override public void reject(Throwable throwable) { answer[0] = throwable; }
        };
        WritableNativeMap params = new WritableNativeMap();
        params.putString("isFront", "true");

        new ReactIdentificationModule(context).idCardDistinguish(params, promise);
        ShadowActivity.IntentForResult scan = shadowOf(host).getNextStartedActivityForResult();
        // another screen of the host answers first
        context.onActivityResult(host, 7, Activity.RESULT_OK, new Intent());
        Intent result = new Intent().putExtra("KEY_VERIFY_RESULT", new VerifyResult()).putExtra("side", 0)
                .putExtra("idcardImg", "card");
        context.onActivityResult(host, scan.requestCode, 9, result);

        assertEquals("card", ((WritableNativeMap) answer[0]).getString("idImage"));
    }
}
