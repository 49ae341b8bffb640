package com.minofen.reactnative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.minofen.base.utils.AppEnv;
import com.minofen.reactnative.patch.ReactGoogleDiffPatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The developer scan screen: a scanned code with a patch url opens the diff screen on that patch;
 * a code without one leaves the scanner open.
 */
@RunWith(RobolectricTestRunner.class)
public class ZAReactScanActivityTest {

    @Test
    public void aScannedPatchUrlOpensTheDiffScreenAndAnEmptyOneDoesNot() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        ZAReactScanActivity scanner = Robolectric.buildActivity(ZAReactScanActivity.class).create().start().get();

        scanner.handleDecodeResult(new Result("{}", null, null, BarcodeFormat.QR_CODE), null);
        assertFalse(scanner.isFinishing());
        assertNull(shadowOf(scanner).getNextStartedActivity());

        scanner.handleDecodeResult(new Result("{\"patchUrl\":\"http://127.0.0.1/patch.zip\"}", null, null,
                BarcodeFormat.QR_CODE), null);
        Intent opened = shadowOf(scanner).getNextStartedActivity();
        assertEquals(ZAReactGoolgeDiffActivity.class.getName(), opened.getComponent().getClassName());
        ReactGoogleDiffPatch patch = (ReactGoogleDiffPatch) opened.getSerializableExtra("ReactPatchKey");
        assertEquals("http://127.0.0.1/patch.zip", patch.getPatchUrl());
        assertTrue(scanner.isFinishing());
    }
}
