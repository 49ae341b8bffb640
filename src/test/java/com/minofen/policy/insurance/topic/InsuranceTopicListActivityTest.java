package com.minofen.policy.insurance.topic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.facebook.drawee.backends.pipeline.Fresco;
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
        if (!Fresco.hasBeenInitialized()) {
            ApplicationProvider.getApplicationContext().getApplicationInfo().nativeLibraryDir =
                    System.getProperty("java.io.tmpdir");
            Fresco.initialize(ApplicationProvider.getApplicationContext());
        }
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
}
