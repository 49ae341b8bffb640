package com.minofen.user.certification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.picture.PictureClipper;
import com.minofen.base.utils.AppEnv;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.certification.data.WeakCache;
import com.minofen.user.data.QueryIdCardInfoByOcrInfo;

import minofen.com.idbankcard.idcard.IDCardScanActivityNew;
import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.idbankcard.util.IdCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ComplexCertificationActivityTest {

    private static ComplexCertificationActivity open() {
        return open(ComplexCertificationActivity.class);
    }

    private static <T extends ComplexCertificationActivity> T open(Class<T> screen) {
        return open(screen, false);
    }

    private static <T extends ComplexCertificationActivity> T open(Class<T> screen, boolean needFace) {
        Application app = ApplicationProvider.getApplicationContext();
        AppEnv.context = app;
        if (!Fresco.hasBeenInitialized()) {
            app.getApplicationInfo().nativeLibraryDir = System.getProperty("java.io.tmpdir");
            Fresco.initialize(app);
        }
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Intent intent = new Intent(app, screen).putExtra("isNeedFace", needFace);
        // created and started only: ActivityBase.onResume calls the umeng agent
        return Robolectric.buildActivity(screen, intent).create().start().get();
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

    /** The identity confirmed on the check page reaches the real-name screen that opened the ID-card page, which closes. */
    @Test
    public void theCheckedIdentityReachesTheScreenThatAskedForIt() {
        List<String> opened = new ArrayList<>();
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> opened.add(uri));
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        Object[] got = new Object[1];
        new AuthRouter(Robolectric.setupActivity(Activity.class)).openAuthOcr(new Bundle(), new JumperListener() {
            @Override
            public void onSuccess(Object data) {
                got[0] = data;
            }
        });
        ComplexCertificationActivity activity = open();

        activity.startCheckPage();
        assertEquals(ComplexCertificationInoCheckActivity.ACTION_URI, opened.get(opened.size() - 1));
        ComplexCertificationInoCheckActivity check = Robolectric.buildActivity(ComplexCertificationInoCheckActivity.class).create().get();
        check.pageManager.onSuccess("checked");

        assertEquals("checked", got[0]);
        assertTrue(activity.isFinishing());
    }

    /** Asked for with a face check (isNeedFace), the ID-card page's check page offers and goes on to the face check. */
    @Test
    public void theCheckPageOfAnIdCardCheckWithFaceGoesOnToTheFace() {
        List<Bundle> handed = new ArrayList<>();
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> handed.add(bundle));
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        ComplexCertificationActivity activity = open(ComplexCertificationActivity.class, true);
        activity.ocrInfo = new QueryIdCardInfoByOcrInfo();

        activity.startCheckPage();
        Intent intent = new Intent(activity, ComplexCertificationInoCheckActivity.class).putExtras(handed.get(0));
        ComplexCertificationInoCheckActivity check = Robolectric.buildActivity(ComplexCertificationInoCheckActivity.class, intent).create().get();

        assertEquals("确认并进行人脸识别", check.nextBtn.getText().toString());
    }

    /** On the cash-loan OCR page, a gallery picture of the front, once clipped, fills the front (and goes to OCR). */
    @Test
    public void theCashLoanPagesClippedGalleryPictureFillsTheFront() throws Exception {
        List<Bundle> clips = new ArrayList<>();
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> clips.add(bundle));
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        MsjComPlexCertificationActivity activity = open(MsjComPlexCertificationActivity.class);
        File picked = File.createTempFile("card", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.isFrontSide = true;

        activity.onActivityResult(activity.REQUEST_CODE_GALLERY, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // the clip page answers with the path of the clipped picture
        AppRouter.getListener(PictureClipper.ACTION_URI).onSuccess(clips.get(0).getString("PICUTRE_PATH"));

        assertNotNull(activity.frontBitmap);
    }
}
