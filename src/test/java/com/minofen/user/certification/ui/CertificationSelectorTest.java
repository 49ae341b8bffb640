package com.minofen.user.certification.ui;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CertificationSelectorTest {

    /** A picture picked from the gallery (request 18) reaches the screen that opened zai.certi.pick. */
    @Test
    public void aPickedGalleryPictureReachesTheCaller() throws Exception {
        List<AppRouter.Interceptor2> steps = new ArrayList<>();
        steps.add((chain, context, uri, bundle, reqCode) -> { });
        AppRouter.initialize(ApplicationProvider.getApplicationContext(), steps);
        Object[] got = new Object[1];
        new AppRouter().navigate(Robolectric.setupActivity(Activity.class), CertificationSelector.ACTION_URI, null,
                new JumperListener() {
                    @Override
                    public void onSuccess(Object data) {
                        got[0] = data;
                    }
                });
        CertificationSelector selector = Robolectric.buildActivity(CertificationSelector.class).create().get();
        File picked = File.createTempFile("card", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }

        selector.onActivityResult(18, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertTrue(got[0] instanceof Bitmap);
    }
}
