package com.minofen.user.certification.autounbind.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.util.Base64;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.BitmapUtils;

import minofen.com.idbankcard.zaidcard.model.VerifyResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class AutoUnBindRealNameOcrAuthActivityTest {

    private static Intent scanResult(int side, String json) {
        Bitmap card = Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888);
        String base64 = Base64.encodeToString(BitmapUtils.bitmapToBytes(card), Base64.NO_WRAP);
        Intent data = new Intent();
        data.putExtra("side", side);
        data.putExtra("idcardImg", base64.getBytes());
        data.putExtra("KEY_VERIFY_RESULT", new Gson().fromJson(json, VerifyResult.class));
        return data;
    }

    @Test
    public void bothScannedSidesLeadToTheCheckOfTheRecognisedIdentity() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        AppEnv.debugMode = true;
        if (!Fresco.hasBeenInitialized()) {
            ApplicationProvider.getApplicationContext().getApplicationInfo().nativeLibraryDir =
                    System.getProperty("java.io.tmpdir");
            Fresco.initialize(ApplicationProvider.getApplicationContext());
        }
        // created and started only: ActivityBase.onResume calls the umeng agent, which is not on the
        // test class path
        AutoUnBindRealNameOcrAuthActivity activity =
                Robolectric.buildActivity(AutoUnBindRealNameOcrAuthActivity.class).create().start().get();
        assertFalse(activity.nextBtn.isEnabled());

        activity.onActivityResult(AutoUnBindRealNameOcrAuthActivity.REQUEST_SCAN, Activity.RESULT_OK,
                scanResult(0, "{\"name\":\"张三\",\"number\":\"110101199001011234\"}"));
        assertFalse(activity.nextBtn.isEnabled());
        activity.onActivityResult(AutoUnBindRealNameOcrAuthActivity.REQUEST_SCAN, Activity.RESULT_OK,
                scanResult(1, "{\"authority\":\"某市公安局\",\"timelimit\":\"20150101-20350101\"}"));
        assertTrue(activity.nextBtn.isEnabled());
        assertEquals("20150101", activity.ocrInfo.validPeriodBegin);
        assertEquals("20350101", activity.ocrInfo.validPeriodEnd);

        activity.nextBtn.performClick();
        // ButterKnife's click debouncing turns clicks back on from the main looper
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.check_info_layout.getVisibility());
        assertEquals("张三", activity.edUserName.getText().toString());
        assertEquals("110101199001011234", activity.edIdentifyNum.getText().toString());
    }
}
