package com.minofen.insurance.jumper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minofen.base.manager.Router;

import com.minofen.testing.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Links whose screens list the backend's answer: each list makes its rows (the row and footer
 * layouts are of the classes that the holders cast them to, the lists have a LayoutManager).
 */
@RunWith(RobolectricTestRunner.class)
public class LinkListRowsTest {

    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // their list requests can still be answered
        for (ActivityController<?> c : opened) {
            c.pause().stop().destroy();
        }
    }

    /** Opens the link from a screen as the app does and the screen that it starts. */
    private Activity open(String link) {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, link);
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<?> screen = Robolectric.buildActivity((Class) classOf(started), started).setup();
        opened.add(screen);
        return (Activity) screen.get();
    }

    private static Class<?> classOf(Intent i) {
        try {
            return Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Waits for a list of the screen to hold two items or more and lays that list out alone at the
     * screen's size, scrolled to each item in turn: the items that it makes a row for, or -1 when no
     * list filled.
     */
    private static int rows(Activity screen) throws InterruptedException {
        return rows(screen, 2);
    }

    private static int rows(Activity screen, int least) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        ViewGroup list = null;
        while (list == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            list = filled(screen.getWindow().getDecorView(), least);
        }
        if (list == null) {
            return -1;
        }
        // each position brought into view in turn, as a scroll does: a row is made for it or not
        int made = 0;
        for (int i = 0; i < items(list); i++) {
            if (list instanceof RecyclerView) {
                ((RecyclerView) list).scrollToPosition(i);
            } else {
                ((AbsListView) list).setSelection(i);
            }
            Screens.layOutOnScreen(list);
            if (list instanceof RecyclerView ? ((RecyclerView) list).findViewHolderForAdapterPosition(i) != null
                    : i >= ((AbsListView) list).getFirstVisiblePosition() && i <= ((AbsListView) list).getLastVisiblePosition()) {
                made++;
            }
        }
        return made;
    }

    private static int items(ViewGroup list) {
        if (list instanceof RecyclerView) {
            return ((RecyclerView) list).getAdapter() == null ? 0 : ((RecyclerView) list).getAdapter().getItemCount();
        }
        return list instanceof AbsListView && ((AbsListView) list).getAdapter() != null ? ((AbsListView) list).getAdapter().getCount() : 0;
    }

    private static ViewGroup filled(View v, int least) {
        if ((v instanceof RecyclerView || v instanceof AbsListView) && v.isShown() && items((ViewGroup) v) >= least) {
            return (ViewGroup) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ViewGroup r = filled(((ViewGroup) v).getChildAt(i), least);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** My insurance cards: a card row for each card the backend lists (item_insurance_card's root is the holder's RelativeLayout) and the footer. */
    @Test
    public void theInsuranceCardsListTheirCards() throws Exception {
        assertEquals(3, rows(open("zaapp://zai.policy.card")));
    }

    /** The points list: a row for each point record (item_point), with the list's header and its footer (footer_mypoint_layout). */
    @Test
    public void thePointsListTheirRecords() throws Exception {
        assertEquals(4, rows(open("zaapp://zai.scorelist")));
    }

    /** The return-shipping claims: the one folded group (my_record_list_item_fold) that holds them, and not the empty text. */
    @Test
    public void theReturnShippingClaimsShowTheirGroup() throws Exception {
        Activity claims = open("zaapp://zai.tuiyun.claim");
        assertEquals(1, rows(claims, 1));
        assertFalse(claims.findViewById(com.minofen.insurance.R.id.no_data_text).isShown());
    }

    /**
     * My claims (zai.claim.old): a claim row (my_record_list_item) shows its own lines in order, the
     * modify-material hint and the status at the right, and none of the labels of other screens'
     * views (网络异常, 暂无数据) that the row held.
     */
    @Test
    public void aClaimRowShowsItsOwnLinesInOrder() throws Exception {
        Screens.logIn();
        try {
            claimRowLines();
        } finally {
            com.minofen.user.manager.UserManager.getInstance().clearUserData();
        }
    }

    private void claimRowLines() throws Exception {
        Activity claims = open("zaapp://zai.claim.old");
        // the folded group, two claims, the footer
        assertEquals(4, rows(claims));
        RecyclerView list = Screens.listWithRows(claims.getWindow().getDecorView());
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals(java.util.Arrays.asList("意外医疗理赔", "索赔金额 : 860.00", "报案时间 : 2024-05-01", "修改理赔材料", "待审批"),
                Screens.shownTexts(row));
        View title = row.findViewById(com.minofen.policy.R.id.title);
        View status = row.findViewById(com.minofen.policy.R.id.status);
        int[] t = new int[2];
        int[] st = new int[2];
        title.getLocationInWindow(t);
        status.getLocationInWindow(st);
        assertTrue(st[0] > t[0] + title.getWidth());
    }

    /** The step sources: the phone's own counter and each device the backend lists (the list's LayoutManager comes from activity_thirddevice). */
    @Test
    public void theStepSourcesListTheDevices() throws Exception {
        assertEquals(3, rows(open("zaapp://zai.bind.step.source")));
    }

    /** The exercise videos: a row for each video (item_video's thumbnail is the adapter's BaseDraweeView). */
    @Test
    public void theExerciseVideosListTheVideos() throws Exception {
        assertEquals(2, rows(open("zaapp://zai.exercise")));
    }

    /** The to-do list: a row for each event and the footer (layout_list_foot_view's root is the holder's FrameLayout). */
    @Test
    public void theTodoListShowsItsEvents() throws Exception {
        assertEquals(3, rows(open("zaapp://zai.todolist")));
    }

    /** The member rewards: a row for each reward (fragment_find_reward's list names its LayoutManager). */
    @Test
    public void theMemberRewardsListTheRewards() throws Exception {
        assertEquals(2, rows(open("zaapp://zai.alltasks.reward")));
    }

    /** The weighing history: a row for each weighing and the footer (history_data_foot_view's root is the holder's FrameLayout). */
    @Test
    public void theWeighingHistoryListsTheWeighings() throws Exception {
        assertEquals(3, rows(open("zaapp://ws.history.data")));
    }

    /** The financial product buy's card list (its dialog, opened from the chosen card): a row for each of the user's cards, with its name and limit alone, and the add-card row (dialog_bankcardlist's list names its LayoutManager). */
    @Test
    public void theBuysCardListShowsTheCards() throws Exception {
        Activity buy = open("zaapp://zai.buy");
        TextView cardName = buy.findViewById(com.minofen.finance.R.id.bankcard_name);
        long end = System.currentTimeMillis() + 10000;
        while (cardName.getText().length() == 0 && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        buy.findViewById(com.minofen.finance.R.id.bank_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView cards = ShadowDialog.getLatestDialog().findViewById(com.minofen.finance.R.id.banklist);
        Screens.layOutOnScreen(cards);
        assertEquals(3, cards.getChildCount());
        // each row shows its own lines only (item_bank_card held the buy page's views too)
        assertEquals(java.util.Arrays.asList("工商银行", "单笔限额5万"), Screens.shownTexts(cards.getChildAt(0)));
        assertEquals(java.util.Arrays.asList("添加银行卡"), Screens.shownTexts(cards.getChildAt(2)));
    }

    /**
     * Phone customer service: each number of a group is on the window, also past the first pair
     * (item_ivr's grid measured one row in its list row), and a tap where the fourth lies opens the
     * dial dialog with its number.
     */
    @Test
    public void theCallCentreShowsEveryNumberOfAGroup() throws Exception {
        Activity ivr = open("zaapp://zai.call.center");
        View window = ivr.getWindow().getDecorView();
        TextView fourth = null;
        long end = System.currentTimeMillis() + 10000;
        while (fourth == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
            Screens.layOutOnScreen(window);
            fourth = withText(window, "续保服务");
        }
        assertNotNull("the group's fourth number is not drawn", fourth);
        int[] at = new int[2];
        fourth.getLocationInWindow(at);
        float x = at[0] + fourth.getWidth() / 2f, y = at[1] + fourth.getHeight() / 2f;
        assertTrue(fourth.getWidth() + "x" + fourth.getHeight() + " at " + at[1], fourth.getHeight() > 0 && y < 1920);

        Screens.tap(window, x, y);
        // the grid clicks its cell once the pressed state has shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNotNull(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "95500-4"));
    }

    private static TextView withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) {
            return (TextView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                TextView t = withText(((ViewGroup) v).getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }
}
