package com.minofen.user.certification.autounbind.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.minofen.base.utils.AppEnv;
import com.minofen.testing.Screens;

import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.idbankcard.util.IdCardUtils;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


@RunWith(RobolectricTestRunner.class)
public class AutoUnBindRealNameOcrAuthActivityTest {

    /** The answer of IDCardScanActivityNew, which verifyIDCard's credential form opens: the cropped card as
     *  Base64 text in bytes and, on success, the recognition server's answer as OcrClient parses it. */
    private static Intent scanResult(int side, String json) {
        Bitmap card = Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888);
        Intent data = new Intent();
        if (json != null) {
            data.putExtra("KEY_VERIFY_RESULT", new Gson().fromJson(json, VerifyResult.class));
        }
        data.putExtra("side", side);
        data.putExtra("idcardImg", IdCardUtils.encodeImage(card).getBytes());
        return data;
    }

    private static AutoUnBindRealNameOcrAuthActivity open() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        AppEnv.debugMode = true;
        Screens.startFresco();
        // created and started only: ActivityBase.onResume calls the umeng agent, which is not on the
        // test class path
        return Robolectric.buildActivity(AutoUnBindRealNameOcrAuthActivity.class).create().start().get();
    }

    @Test
    public void bothScannedSidesLeadToTheCheckOfTheRecognisedIdentity() {
        AutoUnBindRealNameOcrAuthActivity activity = open();
        assertFalse(activity.nextBtn.isEnabled());

        activity.onActivityResult(AutoUnBindRealNameOcrAuthActivity.REQUEST_SCAN, Activity.RESULT_OK,
                scanResult(0, "{\"certiName\":\"张三\",\"certiNo\":\"110101199001011234\"}"));
        assertFalse(activity.nextBtn.isEnabled());
        activity.onActivityResult(AutoUnBindRealNameOcrAuthActivity.REQUEST_SCAN, Activity.RESULT_OK,
                scanResult(1, "{\"issuedBy\":\"某市公安局\",\"validPeriodBegin\":\"20150101\",\"validPeriodEnd\":\"20350101\"}"));
        assertTrue(activity.nextBtn.isEnabled());
        assertEquals("某市公安局", activity.ocrInfo.issuedBy);
        assertEquals("20350101", activity.ocrInfo.validPeriodEnd);

        activity.nextBtn.performClick();
        // ButterKnife's click debouncing turns clicks back on from the main looper
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(View.VISIBLE, activity.check_info_layout.getVisibility());
        assertEquals("张三", activity.edUserName.getText().toString());
        assertEquals("110101199001011234", activity.edIdentifyNum.getText().toString());
    }

    @Test
    public void anUnrecognisedRescanOfTheFrontForgetsTheLastCardsIdentity() {
        AutoUnBindRealNameOcrAuthActivity activity = open();
        activity.onActivityResult(AutoUnBindRealNameOcrAuthActivity.REQUEST_SCAN, Activity.RESULT_OK,
                scanResult(0, "{\"certiName\":\"张三\",\"certiNo\":\"110101199001011234\"}"));
        activity.onActivityResult(AutoUnBindRealNameOcrAuthActivity.REQUEST_SCAN, Activity.RESULT_OK,
                scanResult(1, "{\"issuedBy\":\"某市公安局\",\"validPeriodBegin\":\"20150101\",\"validPeriodEnd\":\"20350101\"}"));

        // the scanner's code when the server could not read the card: a picture, no identity
        activity.onActivityResult(AutoUnBindRealNameOcrAuthActivity.REQUEST_SCAN,
                AutoUnBindRealNameOcrAuthActivity.RESULT_SCAN_UNRECOGNISED, scanResult(0, null));

        assertEquals("", activity.ocrInfo.userName);
        assertFalse(activity.nextBtn.isEnabled());
    }

    @Test
    public void aGalleryPictureReplacingTheFrontForgetsTheLastCardsIdentity() throws Exception {
        AutoUnBindRealNameOcrAuthActivity activity = open();
        activity.onActivityResult(AutoUnBindRealNameOcrAuthActivity.REQUEST_SCAN, Activity.RESULT_OK,
                scanResult(0, "{\"certiName\":\"张三\",\"certiNo\":\"110101199001011234\"}"));
        activity.onActivityResult(AutoUnBindRealNameOcrAuthActivity.REQUEST_SCAN, Activity.RESULT_OK,
                scanResult(1, "{\"issuedBy\":\"某市公安局\",\"validPeriodBegin\":\"20150101\",\"validPeriodEnd\":\"20350101\"}"));
        assertTrue(activity.nextBtn.isEnabled());

        // another card's front from the gallery: its identity is known only once the server has read it
        File picked = File.createTempFile("card", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        activity.isFrontSide = true;
        activity.onActivityResult(AutoUnBindRealNameOcrAuthActivity.REQUEST_GALLERY, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picked)));

        assertEquals("", activity.ocrInfo.userName);
        assertEquals("", activity.ocrInfo.certificateNo);
        assertFalse(activity.nextBtn.isEnabled());
    }
}
