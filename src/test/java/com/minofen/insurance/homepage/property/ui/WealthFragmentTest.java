package com.minofen.insurance.homepage.property.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.insurance.R;
import com.minofen.insurance.homepage.HomeHostFragment;
import com.minofen.insurance.homepage.zixun.data.ZXHotCommentEntity;
import com.minofen.insurance.homepage.zixun.data.ZXwenZhangNeiRongDto;
import com.minofen.insurance.homepage.zixun.viewpager.ZxListAdapter;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.policy.claim.ui.ClaimListActivity;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class WealthFragmentTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /**
     * The home tab's 财富, tapped where it lies in the tab strip, shows the wealth page: its scrolling column (in the
     * pull-to-refresh layout) fills the page down to the main tabs, with the loan card's 去登录 on the screen inside it
     * (the column stood 0 px high below an empty refresh layout).
     */
    @Test
    public void theWealthTabShowsTheLoanCardInAPageThatFillsTheScreen() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHostFragment home = Screens.homeTab(main, "财富");
        HomeHostFragment host = home;
        View window = main.getWindow().getDecorView();
        Screens.idleUntil(() -> {
            WealthFragment wealth = Screens.shown(host, WealthFragment.class);
            return wealth != null && Screens.shownTexts(wealth.msjComponent).contains("去登录");
        });
        Screens.layOutOnScreen(window);
        WealthFragment wealth = Screens.shown(home, WealthFragment.class);
        View page = wealth.getView();
        View scroll = wealth.scrollView;
        assertEquals(Screens.top(page) + page.getHeight(), Screens.top(scroll) + scroll.getHeight());
        View login = wealth.msjComponent.findViewById(R.id.jump_login);
        assertTrue(Screens.top(login) + " " + login.getHeight(), login.getHeight() > 0 && Screens.top(login) >= Screens.top(scroll)
                && Screens.top(login) + login.getHeight() <= Screens.top(scroll) + scroll.getHeight());
        assertEquals(Arrays.asList("去登录"), Screens.shownTexts(wealth.msjComponent));
    }

    /**
     * Logged in, with the stand-in's answers (which pick none of the loan card's sections), the wealth tab shows its
     * headlines on the screen right under the tab strip: the card's four sections start hidden until
     * WealthMsjComponent.setStatus picks one (they all showed: a 1971 px blank band with 查看详情 and 我要借钱).
     */
    @Test
    public void loggedInTheWealthTabShowsItsHeadlinesOnTheScreen() throws Exception {
        Screens.logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHostFragment home = Screens.homeTab(main, "财富");
        HomeHostFragment host = home;
        View window = main.getWindow().getDecorView();
        Screens.idleUntil(() -> {
            WealthFragment wealth = Screens.shown(host, WealthFragment.class);
            if (wealth == null) {
                return false;
            }
            Screens.layOutOnScreen(window);
            RecyclerView headlines = wealth.toutiaoComponent.findViewById(R.id.recycle);
            return Screens.shownTexts(headlines).contains("重疾险怎么选");
        });
        Screens.layOutOnScreen(window);
        WealthFragment wealth = Screens.shown(home, WealthFragment.class);
        View scroll = wealth.scrollView;
        RecyclerView headlines = wealth.toutiaoComponent.findViewById(R.id.recycle);
        assertEquals(Arrays.asList(), Screens.shownTexts(wealth.msjComponent));
        View first = headlines.getChildAt(0);
        assertTrue(Screens.top(first) + " " + first.getHeight(), first.getHeight() > 0 && Screens.top(first) >= Screens.top(scroll)
                && Screens.top(first) + first.getHeight() <= Screens.top(scroll) + scroll.getHeight());
    }

    /**
     * The wealth tab's headlines (its toutiao list, za-dm-news app/v2/pageArtByLabelId): the article rows with no, one
     * and three covers each show their hot comment in the preview under the article; the preview, tapped where it
     * lies on the screen, opens the article (zaapp://zai.claim).
     */
    @Test
    public void aHeadlinesCommentPreviewOpensItsArticle() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        HomeHostFragment home = Screens.homeTab(main, "财富");
        HomeHostFragment host = home;
        View window = main.getWindow().getDecorView();
        Screens.idleUntil(() -> Screens.shown(host, WealthFragment.class) != null
                && Screens.shown(host, WealthFragment.class).toutiaoComponent.getVisibility() == View.VISIBLE);
        WealthFragment wealth = Screens.shown(home, WealthFragment.class);
        RecyclerView list = wealth.toutiaoComponent.findViewById(R.id.recycle);
        Screens.layOutOnScreen(window);
        String[] comments = {"小周: 发票原件记得留好", "阿明: 讲得明白", "老李: 收藏了"};
        for (int i = 0; i < comments.length; i++) {
            View preview = list.getChildAt(i).findViewById(R.id.zx_comment_root);
            assertTrue(Screens.shownTexts(preview).toString(), Screens.shownTexts(preview).contains(comments[i]));
            // the article's title comes first, its comment preview under it
            View title = list.getChildAt(i).findViewById(R.id.title);
            assertTrue(Screens.top(title) + " " + Screens.top(preview), Screens.top(title) < Screens.top(preview));
        }

        View preview = list.getChildAt(0).findViewById(R.id.zx_comment_root);
        // the user scrolls the page until the preview is on the screen
        wealth.scrollView.scrollTo(0, Math.max(0, Screens.top(preview) - Screens.top(wealth.scrollView) - 200));
        Screens.layOutOnScreen(window);
        assertTrue(Screens.top(preview) + preview.getHeight() <= 1920);
        while (Shadows.shadowOf(main).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        Screens.tapAtCentre(window, preview);
        Intent opened = Screens.nextStarted(main);
        assertEquals(ClaimListActivity.class.getName(), opened.getComponent().getClassName());
        controller.pause().stop().destroy();
    }

    /**
     * A headlines row with no cover and one with one cover, bound first to their article without its hot comment and
     * then again to the article with it (the list refreshed), show the comment preview (it stayed hidden).
     */
    @Test
    public void aHeadlinesRowBoundAgainWithItsCommentShowsThePreview() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeHostFragment home = Screens.homeTab(main, "财富");
        Screens.idleUntil(() -> Screens.shown(home, WealthFragment.class) != null
                && Screens.shown(home, WealthFragment.class).toutiaoComponent.getVisibility() == View.VISIBLE);
        RecyclerView list = Screens.shown(home, WealthFragment.class).toutiaoComponent.findViewById(R.id.recycle);
        ZxListAdapter adapter = (ZxListAdapter) list.getAdapter();
        for (int i = 0; i < 2; i++) {
            ZXwenZhangNeiRongDto article = (ZXwenZhangNeiRongDto) adapter.getData().get(i);
            ArrayList<ZXHotCommentEntity> comments = article.hotCommentList;
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            article.hotCommentList = null;
            adapter.bindViewHolder(row, i);
            article.hotCommentList = comments;
            adapter.bindViewHolder(row, i);
            assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.layout_zx_comment).getVisibility());
        }
    }
}
