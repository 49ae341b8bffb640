package com.minofen.policy.insurance.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.minofen.base.manager.Router;
import com.minofen.insurance.ui.activity.HorseHeadSayActivity;
import com.minofen.policy.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class InsuranceTopicListActivityTest {

    /**
     * The insurance topics list the CMS program app_seminar (stand-in v241/app_seminar) with their
     * dates; a finger on a topic opens it.
     */
    @Test
    public void listsTheTopicsAndOpensTheOneTapped() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, InsuranceTopicListActivity.ACTION_URI);
        ActivityController<InsuranceTopicListActivity> screen =
                Robolectric.buildActivity(InsuranceTopicListActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        View window = screen.get().getWindow().getDecorView();
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return Screens.shownTexts(window).contains("医疗险理赔常见问题");
        });

        assertTrue(Screens.shownTexts(window).toString(), Screens.shownTexts(window).containsAll(Arrays.asList(
                "重疾险怎么选：三分钟看懂保障责任", "2026-11-02", "家庭保障规划：先大人后小孩", "医疗险理赔常见问题")));
        Rect topic = new Rect();
        assertTrue(screen.get().mTopicList.getChildAt(1).getGlobalVisibleRect(topic));
        Screens.tap(window, topic.centerX(), topic.centerY());
        Intent next = Screens.nextStarted(screen.get());
        assertEquals(HorseHeadSayActivity.class.getName(), next.getComponent().getClassName());
        screen.pause().stop().destroy();
    }

    /**
     * The talent showcase (zaapp://zai.horse.insurance, a topic's screen): the header's pager takes
     * the page width that the code's margins leave (1.3 times its height, centred), each page's picture
     * fills its page above the name, and a finger on the picture where it lies opens the page's link;
     * the talents below are headed 保险达人.
     */
    @Test
    public void theTalentShowcasesPagesShowTheirPictureAndATapOpensIt() throws Exception {
        Screens.startFresco();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.horse.insurance");
        ActivityController<HorseHeadSayActivity> screen =
                Robolectric.buildActivity(HorseHeadSayActivity.class, shadowOf(from).getNextStartedActivity()).setup();
        try {
            View window = screen.get().getWindow().getDecorView();
            ViewPager pager = window.findViewById(com.minofen.insurance.R.id.viewpager);
            Screens.idleUntil(() -> pager.getAdapter().getCount() == 3 && pager.getChildCount() > 0);
            Screens.layOutOnScreen(window);
            Rect shown = new Rect();
            assertTrue(pager.getGlobalVisibleRect(shown));
            assertEquals((int) (pager.getHeight() * 1.3f), shown.width());
            assertEquals(1080 - shown.right, shown.left);
            View picture = pager.getChildAt(0).findViewById(com.minofen.insurance.R.id.img);
            assertEquals(pager.getWidth(), picture.getWidth());
            assertTrue(picture.getHeight() > pager.getHeight() / 2);
            // the talents' section is headed by its word (its title was an empty line)
            assertEquals("保险达人", Screens.text(window, com.minofen.insurance.R.id.talent_title));

            Screens.tapAtCentre(window, picture);
            assertEquals("zaapp://zai.horse.insurance", Screens.nextStarted(screen.get()).getStringExtra("raw_uri"));
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
