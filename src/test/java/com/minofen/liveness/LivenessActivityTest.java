package com.minofen.liveness;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.liveness.model.LivenessBean;

import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LivenessActivityTest {

    @Test
    public void opensWithTheActionPromptsAndReportsARefusedLicense() throws Exception {
        LivenessBean bean = new LivenessBean();
        bean.tips = "face the camera";
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), LivenessActivity.class)
                .putExtra("phoneNum", "13800000000")
                .putExtra("key_bean", bean);
        LivenessActivity activity = Robolectric.buildActivity(LivenessActivity.class, intent).create().get();

        // while it prepares, its loading dialog says so, on the screen
        View loading = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        Screens.layOutOnScreen(loading);
        assertTrue(Screens.shownTexts(loading).contains("正在加载…"));

        // the camera preview fills the page; the close control and the caller's tips lie over it, on the screen
        View page = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(page);
        View preview = activity.findViewById(R.id.liveness_layout_textureview);
        assertTrue(preview.getWidth() == 1080 && preview.getHeight() > 1500);
        for (int id : new int[] {R.id.facing_close, R.id.tips}) {
            View over = activity.findViewById(id);
            assertTrue(over.getHeight() > 0 && Screens.top(over) >= Screens.top(preview)
                    && Screens.top(over) + over.getHeight() <= 1920);
        }
        assertTrue(Screens.shownTexts(page).contains("face the camera"));

        // the action guide puts its prompt and countdown into the root layout
        RelativeLayout root = activity.findViewById(R.id.liveness_layout_rootRel);
        assertEquals(2, root.getChildCount());

        // the license check runs on a worker thread; the stand-in has no license, so the page says so
        String shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            Thread.sleep(50);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            shown = ShadowToast.getTextOfLatestToast();
        }
        assertTrue(String.valueOf(shown), "联网授权失败！请检查网络或找服务商".equals(shown));
    }
}
