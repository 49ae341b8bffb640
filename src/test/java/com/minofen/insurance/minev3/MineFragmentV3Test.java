package com.minofen.insurance.minev3;

import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.material.tabs.TabLayout;
import com.minofen.base.mvp.DataCallback;
import com.minofen.insurance.R;
import com.minofen.insurance.mine.MinePopupAdvert;
import com.minofen.insurance.minev3.data.MineFloorDataDto;
import com.minofen.insurance.minev3.floor.components.family.MineFamilyGuaranteeFloor;
import com.minofen.insurance.minev3.floor.viewmodle.ServiceCellBinder;
import com.minofen.insurance.provider.MineDataProvider;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.insurance.ui.activity.SetUpActivity;
import com.minofen.testing.Screens;
import com.minofen.user.cms.CMS;
import com.minofen.user.cms.CMSItem;
import com.minofen.user.cms.CMSProgram;
import com.minofen.user.guidelogin.activity.GuideLoginMediumActivity;
import com.minofen.user.guidelogin.activity.GuideLoginTransparentActivity;
import com.minofen.user.ui.activity.IvrActivity;
import com.minofen.user.ui.activity.LoginActivity;
import com.minofen.user.ui.activity.OtpLoginActivity;
import com.minofen.user.manager.UserManager;
import com.minofen.user.scanbusiness.ScanCodeBaseActivity;
import com.minofen.waterproofsdk.api.WaterproofManager;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MineFragmentV3Test {

    private static String member(View family, int place) {
        return ((TextView) family.findViewById(place).findViewById(R.id.tab_text)).getText().toString();
    }

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
        WaterproofManager.getInstance().setStatus(0);
    }

    @Test
    public void theMineTabShowsTheFamilyAndFinanceFloorsAndTheEyeMasksTheAmount() throws Exception {
        logIn();
        MineFragmentV3.firstShowPending = true;

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.selectTabByType("2");
        View mine = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragmentV3) {
                mine = fragment.getView();
            }
        }
        View finance = mine.findViewById(R.id.finance_layout);
        View family = mine.findViewById(R.id.family_layout_a);
        long end = System.currentTimeMillis() + 10000;
        while ((finance.getVisibility() != View.VISIBLE || member(family, R.id.family2).length() == 0)
                && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }

        // the family of za-contacts/api-queryOrAutoCreateFamily: the user and the mother, the other
        // two places stay empty
        assertEquals("张三", member(family, R.id.family1));
        assertEquals("李梅", member(family, R.id.family2));
        assertEquals(View.INVISIBLE, family.findViewById(R.id.family3).getVisibility());
        // the mother was invited and has not joined (mgmStatus 2): she carries no bound mark
        assertEquals(View.INVISIBLE, family.findViewById(R.id.family2).findViewById(R.id.img_bind_tag).getVisibility());

        // the first service of za-mars-api/cmsmy-getFloorDetail, asked for the finance channel
        assertEquals(View.VISIBLE, finance.getVisibility());
        assertEquals("昨日收益 1.23 元", ((TextView) finance.findViewById(R.id.des)).getText().toString());
        TextView amount = finance.findViewById(R.id.count);
        assertEquals("8,888.00", amount.getText().toString());
        finance.findViewById(R.id.mine_finance_floor_ice).performClick();
        assertEquals("***", amount.getText().toString());
        finance.findViewById(R.id.mine_finance_floor_ice).performClick();
        assertEquals("8,888.00", amount.getText().toString());
        assertTrue(LocalBackend.start().requests().contains("POST za-mars-api/cmsmy-getFloorDetail"));
    }
    /** A service cell's amount keeps every digit of the money value and its leading zero. */
    @Test
    public void aServiceAmountShowsItsExactDigits() {
        ServiceCellBinder cell = new ServiceCellBinder(null, RuntimeEnvironment.getApplication());
        assertEquals("12,345,678.91", cell.formatAmount("12345678.91"));
        assertEquals("0.50", cell.formatAmount("0.5"));
    }

    /**
     * The mine page's floors scroll in its pull-down layout (they stood in one window-high column
     * beside it, so the floors past the family had no height): the tools of my_page_widget show
     * under 实用工具, and 电话客服 tapped at its centre on the 1080x1920 window opens the phone
     * customer service.
     */
    @Test
    public void theToolsShowUnderTheirTitleAndATapOpensOne() throws Exception {
        logIn();
        MineFragmentV3.firstShowPending = true;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            main.get().selectTabByType("2");
            View mine = null;
            for (Fragment fragment : main.get().getSupportFragmentManager().getFragments()) {
                if (fragment instanceof MineFragmentV3) {
                    mine = fragment.getView();
                }
            }
            View tools = mine.findViewById(R.id.tool_service_layout);
            RecyclerView grid = tools.findViewById(R.id.recycle);
            View window = main.get().getWindow().getDecorView();
            Screens.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getItemCount() == 4);
            Screens.layOutOnScreen(window);
            ((View) mine.findViewById(R.id.scrollview)).scrollTo(0, tools.getTop());
            Screens.layOutOnScreen(window);

            assertEquals(Arrays.asList("实用工具", "电话客服", "理赔查询", "夜跑", "我的奖励"), Screens.shownTexts(tools));
            View hotline = grid.getChildAt(0);
            int[] at = new int[2];
            hotline.getLocationInWindow(at);
            assertTrue(at[1] + " px", at[1] > 0 && at[1] + hotline.getHeight() < 1920);
            Screens.tapAtCentre(window, hotline);
            Intent opened = Screens.nextStarted(main.get());
            assertEquals(IvrActivity.class.getName(), opened.getComponent().getClassName());
        } finally {
            main.pause().stop().destroy();
        }
    }

    /**
     * The mine page's title bar: 设置, 扫一扫 and 客服 are 24dp pictures on the 1080x1920 window (drawees at
     * wrap_content, laid out at 1x1 px, so they could not be tapped); 设置 tapped where it lies opens the
     * settings screen, 扫一扫 the scanner.
     */
    @Test
    public void theTitleBarIconsShowAndATapOnSettingsOpensIt() throws Exception {
        logIn();
        MineFragmentV3.firstShowPending = true;
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            main.get().selectTabByType("2");
            MineFragmentV3 mine = Screens.shown(main.get(), MineFragmentV3.class);
            View window = main.get().getWindow().getDecorView();
            Screens.layOutOnScreen(window);
            while (shadowOf(main.get()).getNextStartedActivity() != null) {
                // the screens opened so far
            }

            int icon = Math.round(24 * main.get().getResources().getDisplayMetrics().density);
            for (int id : new int[]{R.id.customer_view_black, R.id.scan_view_black, R.id.set_black_image}) {
                SimpleDraweeView picture = mine.getView().findViewById(id);
                assertTrue(picture.getWidth() + "x" + picture.getHeight() + " px",
                        picture.getWidth() >= icon && picture.getHeight() >= icon);
                assertTrue("no picture shows", picture.getHierarchy().hasPlaceholderImage() || picture.hasController());
            }
            Screens.tapAtCentre(window, mine.getView().findViewById(R.id.set_black_image));
            assertEquals(SetUpActivity.class.getName(), Screens.nextStarted(main.get()).getComponent().getClassName());
            Screens.tapAtCentre(window, mine.getView().findViewById(R.id.scan_view_black));
            assertEquals(ScanCodeBaseActivity.class.getName(), Screens.nextStarted(main.get()).getComponent().getClassName());
        } finally {
            main.pause().stop().destroy();
        }
    }

    /**
     * Logged out, the 我的 tab tapped where it lies asks for a login: with no one-tap login to be had,
     * the code login opens; 密码登录 → phone and password → 立即登录 → the slide check passed logs
     * in: the password login screen and the code login close, the session is set and the mine page shows.
     */
    @Test
    public void thePasswordLoginFromTheMineTabLogsInAndClosesTheLoginScreen() throws Exception {
        UserManager.getInstance().clearUserData();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            View window = main.get().getWindow().getDecorView();
            Screens.layOutOnScreen(window);
            while (shadowOf(main.get()).getNextStartedActivity() != null) {
                // the screens opened so far
            }
            TabLayout tabs = main.get().findViewById(R.id.tabs);
            Screens.tapAtCentre(window, tabs.getTabAt(4).getCustomView());
            Activity guide = Robolectric.buildActivity(GuideLoginTransparentActivity.class,
                    Screens.nextStarted(main.get())).setup().get();
            Activity medium = Robolectric.buildActivity(GuideLoginMediumActivity.class,
                    Screens.nextStarted(guide)).setup().get();
            Intent otpIntent = Screens.nextStarted(medium);
            assertEquals(OtpLoginActivity.class.getName(), otpIntent.getComponent().getClassName());

            OtpLoginActivity otp = Robolectric.buildActivity(OtpLoginActivity.class, otpIntent).setup().get();
            View otpWindow = otp.getWindow().getDecorView();
            Screens.layOutOnScreen(otpWindow);
            Screens.tapAtCentre(otpWindow, otp.findViewById(R.id.goto_common_login_btn));
            Intent loginIntent = Screens.nextStarted(otp);
            assertEquals(LoginActivity.class.getName(), loginIntent.getComponent().getClassName());

            LoginActivity login = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup().get();
            View loginWindow = login.getWindow().getDecorView();
            ((EditText) login.findViewById(R.id.login_edit_phonenumber)).setText("13812345678");
            ((EditText) login.findViewById(R.id.login_edit_password)).setText("secret1");
            Screens.layOutOnScreen(loginWindow);
            // the form reads top to bottom as it is filled: title, phone, password, 立即登录, then the other ways
            int[] tops = {Screens.top(login.findViewById(R.id.userlogin_title)),
                    Screens.top(login.findViewById(R.id.login_edit_phonenumber)),
                    Screens.top(login.findViewById(R.id.login_edit_password)),
                    Screens.top(login.findViewById(R.id.login_btn)),
                    Math.min(Screens.top(login.findViewById(R.id.forget_pwd_btn)),
                            Screens.top(login.findViewById(R.id.login_stype_text)))};
            for (int i = 1; i < tops.length; i++) {
                assertTrue(Arrays.toString(tops), tops[i - 1] < tops[i]);
            }
            int from = LocalBackend.start().requests().size();
            Screens.tapAtCentre(loginWindow, login.findViewById(R.id.login_btn));
            // the human check that the backend asks for before the login: a slide
            assertTrue("no slide check showed", Screens.passSlideCheck());
            // the slide passed, its success shows for a second before the login is sent
            ViewPager pages = main.get().findViewById(R.id.container);
            long end = System.currentTimeMillis() + 10000;
            while (!(login.isFinishing() && pages.getCurrentItem() == 4) && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }

            assertTrue(Screens.requestsSince(from).toString(), login.isFinishing());
            assertTrue(otp.isFinishing());
            assertTrue(UserManager.getInstance().isLogin());
            assertEquals(4, pages.getCurrentItem());
        } finally {
            main.pause().stop().destroy();
        }
    }

    /** A market popup whose first item carries no extroInfo is handled (shown as a popup), not a crash. */
    @Test
    public void aMarketPopupWithoutExtroInfoIsHandled() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        CMSItem item = new CMSItem();
        item.goToUrl = "zaapp://zai.product.health";
        CMS cms = new CMS();
        cms.cmsProgram = new CMSProgram();
        cms.cmsProgram.materialVOList = Arrays.asList(item);
        MinePopupAdvert popup = new MinePopupAdvert(activity, new MineDataProvider() {
            @Override
            public void loadCmsProgram(int requestCode, String programCode, DataCallback callback) {
                callback.onDataBack(requestCode, cms);
            }
        });
        logIn();
        popup.loadMarketPopup();
    }

    /** A family floor without protection figures (no familyProtection) counts 0 family members. */
    @Test
    public void aFamilyFloorWithoutProtectionFiguresCountsNoMember() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LinearLayout family = new LinearLayout(activity);
        MineFloorDataDto floor = new MineFloorDataDto();
        floor.channelCode = "app_my_qrqm_family";
        new MineFamilyGuaranteeFloor(activity, family).bindData(floor);

        assertEquals("0", ((TextView) family.findViewById(R.id.insurance_family_count)).getText().toString());
    }
}
