package com.minofen.policy.passwordbox.activity;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;
import com.minofen.policy.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;
import com.minofen.user.webview.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PwdBoxMainActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** The box's list (zaapp://zai.pwdbox.main) shows the backend's entries as rows in the window, the last one's name below the title bar and above the window's bottom. */
    @Test
    public void theEntriesShowAsRowsInTheWindow() throws Exception {
        logIn();
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, PwdBoxMainActivity.ACTION_URI);
        PwdBoxMainActivity box = Robolectric.buildActivity(PwdBoxMainActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = box.getWindow().getDecorView();
        idleUntil(() -> Screens.listWithRows(window) != null
                && Screens.listWithRows(window).getAdapter().getItemCount() > 2);
        Screens.layOutOnScreen(window);

        RecyclerView list = Screens.listWithRows(window);
        View first = list.getChildAt(0);
        List<String> shown = Screens.shownTexts(window);
        assertTrue(first.getHeight() < 1920);
        assertTrue(shown.toString(), shown.contains("邮箱") && shown.contains("网上银行") && shown.contains("京东E卡"));
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(list.getAdapter().getItemCount() - 1, list.getChildAdapterPosition(last));
        View name = last.findViewById(R.id.name) != null ? last.findViewById(R.id.name) : last.findViewById(R.id.title);
        View back = box.findViewById(R.id.pwb_back);
        int at = Screens.top(name);
        int bar = Screens.top(back);
        assertTrue(at + " under " + bar, at >= bar + back.getHeight() && at + name.getHeight() <= 1920);
    }

    /**
     * The box's options (zaapp://zai.pwdbox.set, where the list's option button leads) at 1080x1920: the backend's ad
     * banner lies across the window's width, 100dp high, on the screen (a drawee at wrap_content, it was 1x1 px), and
     * tapped where it lies opens its link.
     */
    @Test
    public void theOptionsAdBannerLiesAcrossTheScreenAndOpensItsLink() throws Exception {
        logIn();
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, PwdBoxSettingActivity.ACTION_URI);
        ActivityController<PwdBoxSettingActivity> options = Robolectric.buildActivity(PwdBoxSettingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup();
        try {
            View window = options.get().getWindow().getDecorView();
            View banner = options.get().findViewById(R.id.pbset_ad_banner_img);
            idleUntil(banner::hasOnClickListeners);
            Screens.layOutOnScreen(window);

            assertTrue(banner.isShown());
            assertEquals(1080, banner.getWidth());
            assertEquals(Math.round(100 * banner.getResources().getDisplayMetrics().density), banner.getHeight());
            assertTrue(Screens.top(banner) + banner.getHeight() <= 1920);
            while (shadowOf(options.get()).getNextStartedActivity() != null) {
                // the screens opened so far
            }
            Screens.tapAtCentre(window, banner);
            Intent opened = Screens.nextStarted(options.get());
            assertEquals(WebActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("https://m.insurer.example/product/account-safe", opened.getStringExtra("url"));
        } finally {
            options.pause().stop().destroy();
        }
    }
}
