package com.minofen.insurance.jumper;

import static com.minofen.testing.Screens.idleWhile;
import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.AppUpgradeManager;
import com.minofen.base.manager.Router;
import com.minofen.base.manager.UrlRouter;
import com.minofen.finance.FinanceMainActivity;
import com.minofen.insurance.jump.JumpManager;
import com.minofen.insurance.minev3.floor.components.appbar.AppBarComponent;
import com.minofen.insurance.ui.activity.CarHomeActivity;
import com.minofen.insurance.ui.activity.FeedBackActivity;
import com.minofen.insurance.ui.activity.MainActivity;
import com.minofen.insurance.ui.activity.MyClaimRecordActivity;
import com.minofen.insurance.ui.activity.TigerClaimListActivity;
import com.minofen.insurance.ui.activity.TuiyunListActivity;
import com.minofen.insurance.ui.activity.TuiyunProcedureActivity;
import com.minofen.insurance.ui.activity.UpdateActivity;
import com.minofen.insurance.ui.activity.UserLoginActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.policy.R;
import com.minofen.policy.bububao.activity.BububaoGuideActivity;
import com.minofen.policy.claim.ui.ClaimSummaryActivity;
import com.minofen.policy.family.ui.FamilyLabelActivity;
import com.minofen.policy.jlb.ui.JLBIndexActivity;
import com.minofen.policy.list.ui.PolicyListActivity;
import com.minofen.policy.product.ui.ProductCenterActivity;
import com.minofen.policy.tuiyun.ui.ClaimSuccessActivity;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.activity.OtpLoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RouteMendsTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** A screen's own ACTION_URI route (here the family member screen's zaapp://family.label) opens it. */
    @Test
    public void aScreensActionUriOpensIt() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new UrlRouter().open(from, "zaapp://family.label");

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(FamilyLabelActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }

    /** The claim-success screen's claim button opens the claim summary with the report number. */
    @Test
    public void claimSuccessOpensTheClaimSummary() {
        Intent intent = new Intent().putExtra("REPORT_NO", "R1").putExtra("CLAIM_CODE", "C1");
        ClaimSuccessActivity activity = Robolectric.buildActivity(ClaimSuccessActivity.class, intent).setup().get();
        activity.findViewById(R.id.claimBt).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ClaimSummaryActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertEquals("R1", started.getStringExtra("reportNo"));
    }

    /**
     * JumpConstants' actions reach the screens that serve them: the login (zai.login), the feedback
     * (zai.feedback), the claim lists (zai.tiger.claim, zai.tuiyun.claim, zai.tuiyun.procedure) and the
     * screens of the links' own routes or callers (zai.car, zai.bububao, zai.exercise, zai.policy,
     * zai.tuiyun.record, com.minofen.zaf.finance).
     */
    @Test
    public void jumpConstantsActionsOpenTheirScreens() {
        Activity from = Robolectric.setupActivity(Activity.class);
        String[][] routes = {{"zaapp://zai.login", UserLoginActivity.class.getName()},
                {"zaapp://zai.feedback", FeedBackActivity.class.getName()},
                {"zaapp://zai.tiger.claim", TigerClaimListActivity.class.getName()},
                {"zaapp://zai.tuiyun.claim", TuiyunListActivity.class.getName()},
                {"zaapp://zai.tuiyun.procedure", TuiyunProcedureActivity.class.getName()},
                {"zaapp://zai.car", CarHomeActivity.class.getName()},
                {"zaapp://zai.bububao", BububaoGuideActivity.class.getName()},
                {"zaapp://zai.exercise", JLBIndexActivity.class.getName()},
                {"zaapp://zai.policy", PolicyListActivity.class.getName()},
                {"zaapp://zai.tuiyun.record", MyClaimRecordActivity.class.getName()},
                {"zaapp://com.minofen.zaf.finance", FinanceMainActivity.class.getName()}};
        for (String[] route : routes) {
            JumpManager.getInstance(from).jump(route[0]).commit();
            Intent started = shadowOf(from).getNextStartedActivity();
            ResolveInfo info = from.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
            assertEquals(route[1], info == null ? null : info.activityInfo.name);
        }
    }

    /** A user logged in through the login opens the car home (zaapp://zai.car), not the old login screen. */
    @Test
    public void aLoggedInUserOpensTheCarHome() {
        logIn();
        Activity from = Robolectric.setupActivity(Activity.class);
        JumpManager.getInstance(from).jump("zaapp://zai.car").commit();

        CarHomeActivity car = Robolectric.buildActivity(CarHomeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Intent started = shadowOf(car).getNextStartedActivity();
        assertNotEquals(UserOtpLoginActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }

    /** The mine page's level badge opens the main screen on its discover tab (zaapp://zai.discover). */
    @Test
    public void theLevelBadgeOpensTheDiscoverTab() {
        Activity from = Robolectric.setupActivity(Activity.class);
        View appBar = LayoutInflater.from(from).inflate(com.minofen.insurance.R.layout.minev3_fragment, null);
        new AppBarComponent(from, appBar);
        appBar.findViewById(com.minofen.insurance.R.id.user_level_img).performClick();

        Intent started = shadowOf(from).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        assertEquals(3, ((ViewPager) main.findViewById(com.minofen.insurance.R.id.container)).getCurrentItem());
    }

    /** A link that needs login, opened while logged out, opens the login screen; its login success goes on to the link. */
    @Test
    public void aLinkThatNeedsLoginGoesOnAfterLogin() {
        // logged out (the user manager keeps an earlier test's login)
        UserManager.getInstance().clearUserData();
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://family.label?params=" + Uri.encode("{\"isNeedLogin\":\"1\"}"));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(OtpLoginActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        // As the login screen reports a successful login when it finishes.
        AppRouter.getListener(OtpLoginActivity.ACTION_URI).onSuccess(1);
        started = shadowOf(from).getNextStartedActivity();
        assertEquals(FamilyLabelActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }

    /** A link whose params hold a number hands every param to the screen, the number as its text. */
    @Test
    public void aLinksNumericParamReachesTheScreen() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://family.label?params=" + Uri.encode("{\"contactsId\":12,\"name\":\"李四\"}"));

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(FamilyLabelActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
        assertEquals("12", started.getStringExtra("contactsId"));
        assertEquals("李四", started.getStringExtra("name"));
    }

    /** With an update offered, a zaapp link no route serves goes past the directory interceptor to the update screen. */
    @Test
    public void anUnservedLinkOpensTheUpdateWhenOneIsOffered() {
        Activity from = Robolectric.setupActivity(Activity.class);
        AppUpgradeManager.getInstance().setUpdateAvailable(true);
        try {
            new Router().navigate(from, "zaapp://zai.not.in.this.version");
        } finally {
            AppUpgradeManager.getInstance().setUpdateAvailable(false);
        }
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), started == null ? null : started.getComponent().getClassName());
    }

    /** A product catalog link (zaapp://zai.product.travel) opens the product center on that catalog's tab. */
    @Test
    public void aCatalogLinkOpensTheProductCenterOnItsTab() throws Exception {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, "zaapp://zai.product.travel");
        Intent started = shadowOf(from).getNextStartedActivity();
        ProductCenterActivity center = Robolectric.buildActivity(ProductCenterActivity.class, started).setup().get();

        ViewPager pager = center.findViewById(R.id.viewPager);
        idleWhile(() -> pager.getAdapter().getCount() == 0);
        // the backend's tabs: all, health, travel
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(2, pager.getCurrentItem());
    }

    /** A JumpManager link whose params hold a number opens its screen with the number as text. */
    @Test
    public void aJumpLinksNumericParamReachesTheScreen() {
        Activity from = Robolectric.setupActivity(Activity.class);
        JumpManager.getInstance(from).jump("zaapp://zai.feedback?params=" + Uri.encode("{\"id\":12}")).commit();

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals("12", started == null ? null : started.getStringExtra("id"));
    }

    /** A headline link whose directory code is a number opens the main screen on that channel. */
    @Test
    public void aHeadlineLinksNumericCodeOpensItsChannel() {
        Activity from = Robolectric.setupActivity(Activity.class);
        String link = "zaapp://zai.headline.channel?params=" + Uri.encode("{\"directoryCode\":12}");
        new AppRouter().navigate(from, link);
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals("12", started == null ? null : started.getStringExtra("KEY_ZX_DIRECTORY_CODE"));

        new Router().navigate(from, link);
        started = shadowOf(from).getNextStartedActivity();
        assertEquals("12", started == null ? null : started.getStringExtra("KEY_ZX_DIRECTORY_CODE"));
    }
}
