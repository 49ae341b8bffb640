package com.minofen.waterproofsdk.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.minofen.waterproofsdk.R;
import com.minofen.waterproofsdk.api.WaterproofManager;
import com.minofen.waterproofsdk.network.DensityUtils;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

import localbackend.LocalBackend;

/**
 * A captcha that the device check asks for, refreshed in its dialog: the new challenge shows its
 * background (bimg, 60 px wide in the local backend's answers) and its front picture (fimg, 12 px)
 * where the first challenge showed them.
 */
@RunWith(RobolectricTestRunner.class)
public class ValidationDialogHelperTest {

    private ImageView refreshed(String kind, int imageId) throws Exception {
        Dialog dialog = shown(kind);
        ImageView image = dialog.findViewById(imageId);
        image.setImageDrawable(null);
        dialog.findViewById(R.id.img_refresh).performClick();
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return image;
    }

    /** The dialog of the captcha that the device check asks for. */
    private Dialog shown(String kind) throws Exception {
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
        return dialog;
    }

    @Test
    public void aRefreshedSlideShowsTheBackgroundBehindThePiece() throws Exception {
        ImageView background = refreshed("slide", R.id.img_bg);
        assertEquals(60, ((BitmapDrawable) background.getDrawable()).getBitmap().getWidth());
    }

    /**
     * The word pick reads on the phone's screen: the tip and the words to pick above the picture, 关闭 beside them,
     * 换一张 and 确认 beneath it; 关闭, tapped where it lies, closes it.
     */
    @Test
    public void theWordPickShowsItsTipWordsAndButtonsOnTheScreen() throws Exception {
        Dialog dialog = shown("word");
        View window = dialog.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        assertTrue(Screens.shownTexts(window).toString(),
                Screens.shownTexts(window).containsAll(Arrays.asList("请依次点击:", "保 险 箱", "关闭", "换一张", "确认")));
        View picture = dialog.findViewById(R.id.pick_view);
        View confirm = dialog.findViewById(R.id.tv_confirm);
        assertTrue(picture.getHeight() > 0 && Screens.top(confirm) >= Screens.top(picture) + picture.getHeight());
        assertTrue(Screens.top(confirm) + confirm.getHeight() <= 1920);
        Screens.tapAtCentre(window, dialog.findViewById(R.id.img_dismiss));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void aRefreshedWordPickShowsTheWordsToPick() throws Exception {
        ImageView words = refreshed("word", R.id.fimg);
        assertEquals(12, ((BitmapDrawable) words.getDrawable()).getBitmap().getWidth());
    }
}
