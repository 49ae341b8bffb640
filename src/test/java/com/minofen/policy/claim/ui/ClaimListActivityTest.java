package com.minofen.policy.claim.ui;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.listWithRows;
import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.minofen.base.utils.AppEnv;
import com.minofen.insurance.ui.activity.MyClaimRecordActivity;
import com.minofen.insurance.ui.activity.MyLiPeiActivity;
import com.minofen.policy.R;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class ClaimListActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theClaimsInProcessFromTheBackendAreListedWithTheirClaimedAmount() throws Exception {
        Screens.startFresco();
        AppEnv.debugMode = true;
        logIn();

        ClaimListActivity activity = Robolectric.buildActivity(ClaimListActivity.class).setup().get();
        View root = activity.getWindow().getDecorView();

        RecyclerView list = null;
        long end = System.currentTimeMillis() + 10000;
        while (list == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            list = listWithRows(root);
        }
        Screens.layOutOnScreen(list);

        View row = list.getChildAt(0);
        assertEquals("尊享e生 2024", ((TextView) row.findViewById(R.id.claim_title)).getText().toString());
        // amountType 1 is the amount claimed, not yet the amount paid
        assertEquals("索赔金额:", ((TextView) row.findViewById(R.id.claim_amount_label)).getText().toString());
        assertEquals("1200.00", ((TextView) row.findViewById(R.id.claim_amount_value)).getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST za-clare/app/dm/claim/list/processing"));
    }

    /**
     * On a 1080x1920 screen the page starts right under its one title bar (an empty second bar
     * of the other base screen stood between), and the status tabs 理赔中, 已结案, 待提交 share the
     * width (they ran together at the left); the notification bar above them reads its sentence,
     * 去开启 and 关闭 in one row (去开启 and 关闭 stood above the sentence): a tap at the centre of
     * 待提交 turns to its page.
     */
    @Test
    public void theStatusTabsShareTheWidthUnderTheOneTitleBar() throws Exception {
        Screens.startFresco();
        AppEnv.debugMode = true;
        logIn();
        // the bar shows while the app's notifications are off
        shadowOf((NotificationManager) ApplicationProvider.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        ClaimListActivity activity = Robolectric.buildActivity(ClaimListActivity.class).setup().get();
        // the pages' list requests are answered first
        idleUntil(() -> listWithRows(activity.getWindow().getDecorView()) != null);
        View window = activity.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        assertEquals(at(activity.findViewById(R.id.action_bar))[1] + activity.findViewById(R.id.action_bar).getHeight(),
                at(activity.findViewById(R.id.content_container))[1]);
        // the notification bar reads its sentence, then 去开启, then 关闭, in one row
        View sentence = activity.findViewById(R.id.message_open_tips), open = activity.findViewById(R.id.message_open_button);
        assertTrue(at(sentence)[0] + sentence.getWidth() <= at(open)[0]);
        assertTrue(at(open)[0] + open.getWidth() <= at(activity.findViewById(R.id.message_close_icon))[0]);
        assertTrue(at(sentence)[1] < at(open)[1] + open.getHeight() && at(open)[1] < at(sentence)[1] + sentence.getHeight());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pagerIndicator)).getChildAt(0);
        assertEquals(3, tabs.getChildCount());
        View last = tabs.getChildAt(2);
        assertEquals("待提交", ((TextView) last.findViewById(R.id.tabTxt)).getText().toString());
        assertTrue(last.getWidth() + " px", last.getWidth() >= 1080 / 3 - 1);
        int x = at(last)[0] + last.getWidth() / 2;
        int y = at(last)[1] + last.getHeight() / 2;
        Screens.tap(window, x, y);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getCurrentItem());
    }

    /**
     * 我的理赔 (MyLiPeiActivity, the report-success screen's 我的理赔): the list of the fold, the two
     * claims and its footer ends with the footer's line alone, where the footer showed every other
     * list's views too (其他, 微信, 去投保, empty buttons and boxes, month labels); the title bar reads
     * 我的理赔 (the activity's label), not the app's name. Its 退运险 group, tapped where it lies,
     * opens the return-shipping claim records (理赔记录): a row is its name and, at the right, its
     * status, with no empty report-time line under the name, and the list starts at the page's top.
     */
    @Test
    public void myClaimsEndWithTheFootersLineAloneAndOpenTheReturnShippingRecords() throws Exception {
        Screens.startFresco();
        logIn();
        ActivityController<MyLiPeiActivity> screen = Robolectric.buildActivity(MyLiPeiActivity.class).setup();
        ActivityController<MyClaimRecordActivity> records = null;
        try {
            View window = screen.get().getWindow().getDecorView();
            android.support.v7.widget.RecyclerView list = window.findViewById(com.minofen.insurance.R.id.my_policy_list);
            idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 4);
            list.scrollToPosition(3);
            Screens.layOutOnScreen(window);
            View footer = list.findViewHolderForAdapterPosition(3).itemView;
            assertEquals(java.util.Arrays.asList("没有更多理赔记录了"), Screens.shownTexts(footer));
            assertTrue(Screens.shownTexts(window).contains("我的理赔"));

            Screens.tapAtCentre(window, list.findViewHolderForAdapterPosition(0).itemView);
            records = Robolectric.buildActivity(MyClaimRecordActivity.class, Screens.nextStarted(screen.get())).setup();
            View page = records.get().getWindow().getDecorView();
            android.support.v7.widget.RecyclerView rows = page.findViewById(com.minofen.insurance.R.id.my_policy_list);
            idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
            Screens.layOutOnScreen(page);
            assertTrue(Screens.shownTexts(page).contains("理赔记录"));
            // the list fills the page: its first row at the top, no empty lines above or below it
            View content = page.findViewById(com.minofen.insurance.R.id.activity_base);
            assertEquals(at(content)[1], at(rows.findViewHolderForAdapterPosition(0).itemView)[1]);
            assertEquals(at(content)[1] + content.getHeight(), at(rows)[1] + rows.getHeight());
            View row = rows.findViewHolderForAdapterPosition(1).itemView;
            assertEquals(java.util.Arrays.asList("住院医疗理赔", "审批成功"), Screens.shownTexts(row));
            assertFalse(row.findViewById(com.minofen.insurance.R.id.create_time).isShown());
            View name = row.findViewById(com.minofen.insurance.R.id.title);
            assertTrue(at(row.findViewById(com.minofen.insurance.R.id.status))[0] > at(name)[0] + name.getWidth());
        } finally {
            if (records != null) {
                records.pause().stop().destroy();
            }
            screen.pause().stop().destroy();
        }
    }

    /**
     * The 待提交 page lists the drafts of za-clare/app/dm/claim/list/unsubmitted: a draft row reads
     * title and state, then claimant (理赔人:, a label the row lacked), fill-in time, amount and
     * tip, with no blank line where expectCloseTips sat empty; its 删除, tapped at its centre on the
     * 1080x1920 window, asks before deleting.
     */
    @Test
    public void aDraftReadsItsLinesAndItsDeleteAsksFirst() throws Exception {
        Screens.startFresco();
        AppEnv.debugMode = true;
        logIn();
        ActivityController<ClaimListActivity> screen = Robolectric.buildActivity(ClaimListActivity.class).setup();
        try {
            View window = screen.get().getWindow().getDecorView();
            ((ViewPager) screen.get().findViewById(R.id.viewPager)).setCurrentItem(2, false);
            View[] title = new View[1];
            idleUntil(() -> {
                Screens.layOutOnScreen(window);
                return (title[0] = withText(window, "住院医疗保险")) != null;
            });
            View row = title[0];
            while (!(row.getParent() instanceof RecyclerView)) {
                row = (View) row.getParent();
            }
            assertEquals(java.util.Arrays.asList("住院医疗保险", "待提交", "理赔人:", "张三", "填写时间:", "2024-06-12",
                    "索赔金额:", "860.00", "发票照片还未上传，请继续填写后提交", "删除"), Screens.shownTexts(row));
            assertTrue(at(row)[1] + row.getHeight() <= 1920);

            Screens.tapAtCentre(window, row.findViewById(R.id.delete_item));
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(Screens.shownTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("确定要删除这条理赔申请"));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && v.isShown() && v.getHeight() > 0 && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = withText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return at;
    }
}
