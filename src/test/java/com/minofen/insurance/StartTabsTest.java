package com.minofen.insurance;

import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.minofen.base.utils.SpHelper;

import com.minofen.insurance.appmsg.data.AppBottomTabResponse;
import com.minofen.insurance.appmsg.ui.AppMsgFragment;
import com.minofen.insurance.homepage.zixun.TopNewsFragment;
import com.minofen.insurance.ui.activity.AppStartActivity;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.insurance.ui.activity.findv4.ZAMemberCenterActivity;
import com.minofen.insurance.ui.fragment.FindFragmentV4;
import com.minofen.insurance.ui.activity.UserLoginActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;
import com.minofen.testing.Screens;
import com.minofen.user.api.CacheKeys;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.activity.OtpLoginActivity;
import com.minofen.user.webview.share.SharePanel;
import com.za.log.Logger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the start, the main tabs and the insurance logins hand on reaches the part that reads it. */
@RunWith(RobolectricTestRunner.class)
public class StartTabsTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
        Logger.enabled = false;
    }

    private static void registerFrom(Activity login) {
        shadowOf(Looper.getMainLooper()).idle();
        // the title bar's 我要注册
        ViewGroup titleRight = ReflectionHelpers.getField(login, "actionBarRightPanel");
        titleRight.findViewById(R.id.pannel_base).performClick();
        Intent register = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(UserRegisterActivity.class.getName(), register.getComponent().getClassName());
        // what the registration answers when it is done
        shadowOf(login).receiveResult(register, Activity.RESULT_CANCELED, null);
        assertTrue(login.isFinishing());
    }

    /** A registration opened from the code login, once done, closes the login too. */
    @Test
    public void aRegistrationFromTheCodeLoginClosesIt() {
        registerFrom(Robolectric.buildActivity(UserOtpLoginActivity.class).setup().get());
    }

    /** So does one opened from the password login. */
    @Test
    public void aRegistrationFromThePasswordLoginClosesIt() {
        registerFrom(Robolectric.buildActivity(UserLoginActivity.class).setup().get());
    }

    /** The headline tab's gift, whose share link needs a login (isNeedLogin 1), asks for it first. */
    @Test
    public void theHeadlineGiftThatNeedsALoginAsksForIt() throws Exception {
        UserManager.getInstance().clearUserData();
        // the share link that an earlier screen's answer left in the panel
        ReflectionHelpers.setField(SharePanel.getInstance(), "shareUrl", null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTabByType("3");
        View gift = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopNewsFragment) {
                gift = f.getView().findViewById(R.id.hl_tab_gift_item);
            }
        }
        long end = System.currentTimeMillis() + 10000;
        while (TextUtils.isEmpty(SharePanel.getInstance().getShareUrl()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        ShadowApplication shadow = shadowOf(main.getApplication());
        while (shadow.getNextStartedActivity() != null) {
            // the screens opened so far
        }
        gift.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(OtpLoginActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** The headline tab's my-news bubble, given its click by the backend's answer, opens my news where it lies. */
    @Test
    public void theHeadlineMyNewsBubbleOpensMyNews() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTabByType("3");
        View bubble = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof TopNewsFragment) {
                bubble = f.getView().findViewById(R.id.hl_tab_message_item);
            }
        }
        View shownBubble = bubble;
        Screens.idleUntil(shownBubble::hasOnClickListeners);
        View window = main.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        while (shadowOf(main).getNextStartedActivity() != null) {
            // the screens opened so far
        }
        Screens.tapAtCentre(window, bubble);
        Intent opened = Screens.nextStarted(main);
        assertTrue(String.valueOf(opened), opened.getComponent().getClassName().endsWith("MyTopNewsActivity"));
    }

    /** The message tab's to-do cards (NoticeTodoListAdapter fixes each at 144 dp): a card's title, line and button lie inside it, the button under the title. */
    @Test
    public void theMessageTabsTodoCardHoldsItsTitleAndButton() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTabByType("4");
        AppMsgFragment messages = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof AppMsgFragment) {
                messages = (AppMsgFragment) f;
            }
        }
        View pending = messages.getView().findViewById(R.id.msg_pend);
        Screens.idleUntil(() -> pending.getVisibility() == View.VISIBLE && Screens.listWithRows(pending) != null);
        Screens.layOutOnScreen(main.getWindow().getDecorView());
        View card = Screens.listWithRows(pending).getChildAt(0);
        TextView title = card.findViewById(R.id.title);
        assertTrue(title.getText().length() > 0);
        for (int id : new int[] {R.id.title, R.id.time, R.id.btn}) {
            View part = card.findViewById(id);
            assertTrue(part.getHeight() > 0 && part.getBottom() <= card.getHeight());
        }
        assertTrue(title.getBottom() <= card.findViewById(R.id.btn).getTop());
    }

    /**
     * The start's bottom-tab answer names the main tabs; an item of it without a material code is passed over, and the
     * mine tab shows the name that the answer gives it.
     */
    @Test
    public void theStartsBottomTabNamesReachTheMainTabsPastAnItemWithoutACode() {
        AppStartActivity start = Robolectric.buildActivity(AppStartActivity.class).setup().get();
        start.onDataBack(2, new Gson().fromJson("{\"data\":[{\"materialName\":\"活动\"},"
                + "{\"materialCode\":\"app_buttom_mine\",\"materialName\":\"我的保障\"}]}", AppBottomTabResponse.class));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<String> texts = new ArrayList<>();
        Screens.collectTexts(main.getWindow().getDecorView(), texts, false);
        SpHelper.putObject(CacheKeys.HOME_ICON, null);
        assertTrue(texts.toString(), texts.contains("我的保障"));
    }

    /**
     * The start, left with back while it waits after the privacy terms, opens no main screen once the
     * wait is over (the wait's end still opened it, after the user had left).
     */
    @Test
    public void theStartLeftWhileItWaitsOpensNoScreenAfterwards() {
        logIn();
        ActivityController<AppStartActivity> controller = Robolectric.buildActivity(AppStartActivity.class).setup();
        ShadowApplication shadow = shadowOf(controller.get().getApplication());
        shadow.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE);
        // the user agrees to the privacy terms, and to the permissions' rationale if it is asked
        for (int id : new int[] {R.id.btn_private_agreement, R.id.permission_positive}) {
            Dialog dialog = ShadowDialog.getLatestDialog();
            View button = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(id);
            if (button != null) {
                button.performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        while (shadow.getNextStartedActivity() != null) {
            // what opened so far
        }
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        for (Intent next; (next = shadow.getNextStartedActivity()) != null; ) {
            assertFalse(next.toString(), next.getComponent() != null
                    && MainActivity.class.getName().equals(next.getComponent().getClassName()));
        }
    }

    /** Choosing the headline tab counts the headline tab, not the message tab too. */
    @Test
    public void theHeadlineTabCountsItselfOnly() {
        Logger.enabled = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLog.clear();
        main.selectTabByType("3");
        shadowOf(Looper.getMainLooper()).idle();
        String counted = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            counted += item.msg + "\n";
        }
        assertTrue(counted, counted.contains("extra_info:tag:rd_toutiao"));
        assertFalse(counted, counted.contains("extra_info:tag:rd_msg"));
    }

    /** The discover tab's member info row opens the member centre, as its click case says. */
    @Test
    public void theDiscoverMemberInfoRowOpensTheMemberCentre() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTabByType("1");
        shadowOf(Looper.getMainLooper()).idle();
        View info = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragmentV4) {
                info = f.getView().findViewById(R.id.find_v4_vp_info_cnt);
            }
        }
        ShadowApplication shadow = shadowOf(main.getApplication());
        while (shadow.getNextStartedActivity() != null) {
            // the screens opened so far
        }
        info.performClick();
        Intent opened = shadow.getNextStartedActivity();
        assertEquals(ZAMemberCenterActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** The discover tab's market icons, drawn from one entry and then from three, show all three. */
    @Test
    public void theDiscoverMarketShowsEveryIconOfALongerList() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTabByType("1");
        shadowOf(Looper.getMainLooper()).idle();
        FindFragmentV4 find = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragmentV4) {
                find = (FindFragmentV4) f;
            }
        }
        MineCmsServiceInfo one = new MineCmsServiceInfo();
        one.data = new ArrayList<>();
        one.data.add(new MineServiceBean());
        MineCmsServiceInfo three = new MineCmsServiceInfo();
        three.data = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            three.data.add(new MineServiceBean());
        }
        ReflectionHelpers.callInstanceMethod(find, "showMarketIcons",
                ReflectionHelpers.ClassParameter.from(MineCmsServiceInfo.class, one));
        ReflectionHelpers.callInstanceMethod(find, "showMarketIcons",
                ReflectionHelpers.ClassParameter.from(MineCmsServiceInfo.class, three));

        assertEquals(View.VISIBLE, find.getView().findViewById(R.id.find_v4_phone_free).getVisibility());
        assertEquals(View.VISIBLE, find.getView().findViewById(R.id.find_v4_iqiyi).getVisibility());
    }

    /**
     * The discover tab's member cards (za-prime/prime-umember-list) sit in a pager of fixed height; the
     * texts of each card have room in it on a 1080x1920 screen (they were stacked under placeholders
     * and squeezed to 0 px high).
     */
    @Test
    public void theDiscoverMemberCardsTextsHaveRoomInTheirPager() throws Exception {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTabByType("1");
        ViewPager pager = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragmentV4) {
                pager = f.getView().findViewById(R.id.discover_member_viewPager);
            }
        }
        long end = System.currentTimeMillis() + 10000;
        while (pager.getAdapter().getCount() < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        View window = main.getWindow().getDecorView();
        Screens.layOutOnScreen(window);

        assertEquals(2, pager.getChildCount());
        // the card not yet joined offers 立即加入 and its benefit; the joined one tells when it ends
        assertHasRoom(pager, pager.getChildAt(0).findViewById(R.id.join_rightnow_btn), "立即加入");
        assertHasRoom(pager, pager.getChildAt(0).findViewById(R.id.unjoin_benefit_desc), "价值199元");
        assertHasRoom(pager, pager.getChildAt(1).findViewById(R.id.valid_days_tip), "10天后到期");
        assertHasRoom(pager, pager.getChildAt(1).findViewById(R.id.benifit_desc_tv), "每月两次");
    }

    /**
     * The discover tab's 去看看 button of the yxb floor (fing_yxb_button) lies below the bottom tabs at first; a finger
     * drags the tab's content up until it shows above them and taps it at its centre, which counts
     * the floor's click.
     */
    @Test
    public void theDiscoverYxbButtonIsReachedByScrollingAboveTheBottomTabs() throws Exception {
        logIn();
        Logger.enabled = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.selectTabByType("1");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        View window = main.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        View content = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FindFragmentV4) {
                content = f.getView();
            }
        }
        View button = content.findViewById(R.id.fing_yxb_button);
        ViewGroup scroll = content.findViewById(R.id.scrollview);
        // the tab's answers make its content taller than the tab before it can scroll
        Screens.idleUntil(() -> {
            Screens.layOutOnScreen(window);
            return scroll.getChildAt(0).getHeight() > scroll.getHeight();
        });
        // the tab's content ends where the bottom tabs begin
        int[] tabs = new int[2];
        content.getLocationInWindow(tabs);
        tabs[1] += content.getHeight();
        long t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 540, 1500, 0));
        for (int i = 1; i <= 20; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 540, 1500 - i * 50, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, 540, 500, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        int[] at = new int[2];
        button.getLocationInWindow(at);
        assertTrue("去看看 at " + at[1] + "+" + button.getHeight() + ", tabs at " + tabs[1],
                at[1] > 0 && at[1] + button.getHeight() <= tabs[1]);
        ShadowLog.clear();
        int x = at[0] + button.getWidth() / 2;
        int y = at[1] + button.getHeight() / 2;
        t = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        String counted = "";
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            counted += item.msg + "\n";
        }
        assertTrue(counted, counted.contains("tag:faxian_yxb"));
    }

    private static void assertHasRoom(View pager, TextView text, String expected) {
        assertEquals(expected, text.getText().toString());
        int[] at = new int[2];
        text.getLocationInWindow(at);
        int[] page = new int[2];
        pager.getLocationInWindow(page);
        assertTrue(expected + " " + text.getHeight() + " px high at " + at[1] + ", pager " + page[1] + "+" + pager.getHeight(),
                text.getHeight() >= text.getLineHeight() && at[1] >= page[1] && at[1] + text.getHeight() <= page[1] + pager.getHeight());
    }
}
