package com.minofen.insurance.headline.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The short-video screen (zaapp://zai.headline.video.detail) that a headline video row opens. */
@RunWith(RobolectricTestRunner.class)
public class HLVideoDetailActivityTest {

    /**
     * The backend's video and its two related ones: the list fills the screen, one video a page (the page that
     * PagerSnapHelper snaps to); the title, the like, comment and forward counts and 返回 lie on the screen over the
     * video, and 返回, tapped where it lies, closes the screen.
     */
    @Test
    public void aVideoFillsThePageWithItsCountsAndBackOnTheScreen() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle article = new Bundle();
        article.putString("articleId", "v1001");
        article.putString("channelCode", "APP00");
        new Router().navigate(from, HLVideoDetailActivity.ACTION_URI, article);
        HLVideoDetailActivity screen = Robolectric.buildActivity(HLVideoDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        Screens.idleUntil(() -> screen.adapter.getItemCount() == 3);
        View window = screen.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View page = screen.recycler.getChildAt(0);
        assertEquals(1920, screen.recycler.getHeight());
        assertEquals(1920, page.getHeight());
        assertEquals("健康头条  三分钟学会办公室肩颈放松", Screens.text(page, R.id.tv_title));
        assertEquals("1286", Screens.text(page, R.id.tv_like_num));
        assertEquals("57", Screens.text(page, R.id.tv_comment_num));
        assertEquals("342", Screens.text(page, R.id.tv_forward_num));
        for (View shown : new View[] {page.findViewById(R.id.tv_title), page.findViewById(R.id.tv_like_num),
                page.findViewById(R.id.tv_comment_num), page.findViewById(R.id.tv_forward_num), screen.view_back}) {
            assertTrue(shown + " at " + Screens.top(shown), shown.getHeight() > 0 && Screens.top(shown) >= 0 && Screens.top(shown) + shown.getHeight() <= 1920);
        }
        assertEquals("返回", Screens.text(window, R.id.view_back));
        Screens.tapAtCentre(window, screen.view_back);
        Screens.idleUntil(screen::isFinishing);
        assertTrue(screen.isFinishing());
    }

    /**
     * The video ad config (CMS resource ZATTXQBBJ) lists an entry switched off before one switched on: the video shows
     * the one switched on.
     */
    @Test
    public void theAdSwitchedOnShowsNotTheOneSwitchedOff() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        Bundle article = new Bundle();
        article.putString("articleId", "v1001");
        new Router().navigate(from, HLVideoDetailActivity.ACTION_URI, article);
        HLVideoDetailActivity screen = Robolectric.buildActivity(HLVideoDetailActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = screen.getWindow().getDecorView();
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            View page = screen.recycler.getChildAt(0);
            return page != null && page.findViewById(R.id.img_ad).getVisibility() == View.VISIBLE;
        });
        View ad = screen.recycler.getChildAt(0).findViewById(R.id.img_ad);
        assertEquals(View.VISIBLE, ad.getVisibility());
        assertEquals("http://127.0.0.1:9/ad_on.png", String.valueOf(ad.getContentDescription()));
    }
}
