package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ZAMainActivityTest {

    /** The main screen that links and finished claims return to opens on its home, whose list fills the page above the tabs, as the find tab does. */
    @Test
    public void theHomeAndFindListsFillThePage() throws Exception {
        Screens.startFresco();
        ActivityController<ZAMainActivity> main = Robolectric.buildActivity(ZAMainActivity.class).setup();
        try {
            View window = main.get().getWindow().getDecorView();
            Screens.idleUntil(() -> window.findViewById(R.id.hot_product) != null);
            Screens.layOutOnScreen(window);

            View list = window.findViewById(R.id.hot_product);
            assertTrue(list.getHeight() > 1000);
            assertTrue(Screens.top(list) + list.getHeight() <= 1920);

            // 发现, taken where its tab lies, shows the find page's list in the same room
            View find = window.findViewById(R.id.tab_zaapp_find);
            assertTrue(Screens.top(find) + find.getHeight() <= 1920);
            Screens.tapAtCentre(window, find);
            Screens.idleUntil(() -> window.findViewById(R.id.find_get_kw_list) != null);
            Screens.layOutOnScreen(window);
            View found = window.findViewById(R.id.find_get_kw_list);
            assertTrue(found.isShown() && found.getHeight() > 1000);
            assertTrue(Screens.top(found) + found.getHeight() <= Screens.top(find));
        } finally {
            main.pause().stop().destroy();
        }
    }

    /**
     * The find tab's top banner (fxbanner's first item, 马头说保险) spans the list's row, a third as high as wide, and a
     * tap where it lies opens its link (it was laid out 1x1 px: Fresco gives a wrap_content picture no size).
     */
    @Test
    public void theFindTabsTopBannerSpansItsRowAndATapOpensItsLink() throws Exception {
        Screens.startFresco();
        ActivityController<ZAMainActivity> main = Robolectric.buildActivity(ZAMainActivity.class).setup();
        try {
            View window = main.get().getWindow().getDecorView();
            Screens.idleUntil(() -> window.findViewById(R.id.tab_zaapp_find) != null);
            Screens.layOutOnScreen(window);
            Screens.tapAtCentre(window, window.findViewById(R.id.tab_zaapp_find));
            Screens.idleUntil(() -> {
                Screens.layOutOnScreen(window);
                View banner = window.findViewById(R.id.find_top_banner);
                return banner != null && ((SimpleDraweeView) banner).hasController();
            });
            Screens.layOutOnScreen(window);

            View list = window.findViewById(R.id.find_get_kw_list);
            View banner = window.findViewById(R.id.find_top_banner);
            assertTrue(banner.getWidth() + "x" + banner.getHeight(), banner.isShown() && banner.getWidth() == list.getWidth()
                    && banner.getHeight() == banner.getWidth() / 3);
            assertTrue(Screens.top(banner) + " in " + Screens.top(list) + "+" + list.getHeight(),
                    Screens.top(banner) >= Screens.top(list) && Screens.top(banner) + banner.getHeight() <= 1920);
            while (shadowOf(main.get()).getNextStartedActivity() != null) {
                // the screens opened so far
            }
            Screens.tapAtCentre(window, banner);
            Intent opened = Screens.nextStarted(main.get());
            assertEquals(String.valueOf(opened), "com.minofen.horseHeadSayInsuranceActivity", opened.getAction());
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** On the 我的 tab the message icon at the top (msg_layout) is where the finger finds it and opens the message centre. */
    @Test
    public void theMessageIconOfTheUserTabOpensTheMessageCentre() throws Exception {
        Screens.startFresco();
        ActivityController<ZAMainActivity> main = Robolectric.buildActivity(ZAMainActivity.class).setup();
        try {
            View window = main.get().getWindow().getDecorView();
            Screens.idleUntil(() -> window.findViewById(R.id.tab_user_center) != null);
            Screens.layOutOnScreen(window);
            Screens.tapAtCentre(window, window.findViewById(R.id.tab_user_center));
            Screens.idleUntil(() -> window.findViewById(R.id.msg_layout) != null);
            Screens.layOutOnScreen(window);

            View message = window.findViewById(R.id.msg_layout);
            assertTrue(message.isShown() && message.getWidth() > 0 && message.getHeight() > 0);
            assertTrue(Screens.top(message) + message.getHeight() <= 1920);
            Screens.tapAtCentre(window, message);
            Intent opened = Screens.nextStarted(main.get());
            assertEquals(MessageCenterActivity.class.getName(), opened.getComponent().getClassName());
        } finally {
            main.pause().stop().destroy();
        }
    }
}
