package com.minofen.waterproofsdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.minofen.waterproofsdk.R;
import com.minofen.waterproofsdk.api.WaterproofManager;
import com.minofen.waterproofsdk.network.DensityUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import localbackend.LocalBackend;

/**
 * A captcha that the device check asks for, refreshed in its dialog: the new challenge shows its
 * background (bimg, 60 px wide in the local backend's answers) and its front picture (fimg, 12 px)
 * where the first challenge showed them.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidationDialogHelperTest {

    private ImageView refreshed(String kind, int imageId) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WaterproofManager.getInstance().init(LocalBackend.start().baseUrl() + kind, "0123456789abcdef");
        DensityUtils.saveDid(activity, "did-1");
        Thread.sleep(500); // verify drops a call within 500 ms of the one before
        WaterproofManager.getInstance().verify(activity, "key", "secret", "token", r -> { });
        Dialog dialog = null;
        for (int i = 0; i < 200 && dialog == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            dialog = ShadowDialog.getLatestDialog();
        }
        assertNotNull(dialog);
        ImageView image = dialog.findViewById(imageId);
        image.setImageDrawable(null);
        dialog.findViewById(R.id.img_refresh).performClick();
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return image;
    }

    @Test
    public void aRefreshedSlideShowsTheBackgroundBehindThePiece() throws Exception {
        ImageView background = refreshed("slide", R.id.img_bg);
        assertEquals(60, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aRefreshedWordPickShowsTheWordsToPick() throws Exception {
        ImageView words = refreshed("word", R.id.fimg);
        assertEquals(12, ((BitmapDrawable) words.getDrawable()).getBitmap().getWidth());
    }
}
