package com.minofen.user.certification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.certification.data.WeakCache;

import minofen.com.idbankcard.idcard.IDCardScanActivityNew;
import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.idbankcard.util.IdCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ComplexCertificationActivityTest {

    private static ComplexCertificationActivity open() {
        Application app = ApplicationProvider.getApplicationContext();
        AppEnv.context = app;
        if (!Fresco.hasBeenInitialized()) {
            app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
            Fresco.initialize(app);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, ComplexCertificationActivity.class).putExtra("isNeedFace", false);
        // created and started only: ActivityBase.onResume calls the umeng agent
        return Robolectric.buildActivity(ComplexCertificationActivity.class, intent).create().start().get();
    }

    @Test
    public void theFrontScanOpensTheCredentialScannerAndReadsTheIdentityItAnswers() {
        ComplexCertificationActivity activity = open();
        activity.verifyFrontIdCard();
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(IDCardScanActivityNew.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(0, scan.intent.getIntExtra("side", -1));

        // what that scanner answers: the card as Base64 text in bytes, the server's answer as OcrClient parses it
        Intent answer = new Intent();
        answer.putExtra("KEY_VERIFY_RESULT", new Gson().fromJson(
                "{\"certiName\":\"张三\",\"certiNo\":\"110101199001011234\"}", VerifyResult.class));
        answer.putExtra("side", 0);
        answer.putExtra("idcardImg",
                IdCardUtils.encodeImage(Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888)).getBytes());
        activity.onActivityResult(scan.requestCode, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

        assertEquals("张三", activity.ocrInfo.userName);
        assertEquals("110101199001011234", activity.ocrInfo.certificateNo);
    }

    /** The in-app camera's picture, which MannualCameraCertiActivity hands over through WeakCache, fills the front. */
    @Test
    public void theInAppCamerasPictureFillsTheFront() {
        ComplexCertificationActivity activity = open();
        Bitmap picture = Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888);
        WeakCache.getInstance().put("mannual_camera_data", picture);

        activity.onActivityResult(0x13, Activity.RESULT_OK, null);

        assertSame(picture, activity.frontBitmap);
    }
}
