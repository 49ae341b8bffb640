package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import com.minofen.insurance.R;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.wxapi.WXEntryActivity;
import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class MyUnloginActivityTest {

    /** Logged out, the mine page shows the menu rows of the backend's answer beside 登录, and a row tapped where it lies opens its link. */
    @Test
    public void theLoggedOutPageShowsTheMenuRowsOfTheAnswer() throws Exception {
        UserManager.getInstance().clearUserData();
        MyUnloginActivity page = Robolectric.buildActivity(MyUnloginActivity.class).setup().get();
        View window = page.getWindow().getDecorView();
        Screens.idleUntil(() -> "智能客服".equals(Screens.text(window, R.id.tv_intelligent_kefu)));
        Screens.layOutOnScreen(window);

        assertTrue(Screens.shownTexts(window).toString(),
                Screens.shownTexts(window).containsAll(Arrays.asList("查询保单", "理赔申请", "智能客服", "登录", "微信登录")));
        TextView kefu = window.findViewById(R.id.tv_intelligent_kefu);
        assertTrue(Screens.top(kefu) > 0 && Screens.top(kefu) + kefu.getHeight() <= 1920);
        assertTrue(Screens.top(window.findViewById(R.id.tv_register)) + 48 <= 1920);
        Screens.tapAtCentre(window, kefu);
        Intent opened = Screens.nextStarted(page);
        assertEquals("zaapp://zai.call.center", opened.getStringExtra("oriurl"));
    }

    /** Logged out, the page's background plays the video bundled with the app for the backend's 健康 answer. */
    @Test
    public void theBackgroundPlaysTheBundledVideo() throws Exception {
        UserManager.getInstance().clearUserData();
        MyUnloginActivity page = Robolectric.buildActivity(MyUnloginActivity.class).setup().get();
        View window = page.getWindow().getDecorView();
        Screens.idleUntil(() -> "智能客服".equals(Screens.text(window, R.id.tv_intelligent_kefu)));

        VideoView video = window.findViewById(R.id.iv_tuijian_video);
        assertEquals("android.resource://" + page.getPackageName() + "/" + R.raw.common,
                shadowOf(video).getVideoURIString());
    }

    /**
     * Logged out, 登录 → 密码登录 → phone and password → 登录: the login goes through, the post-login
     * campaign answer (its first item opens its link) is followed, and the login screen closes.
     */
    @Test
    public void thePasswordLoginFromTheMinePageLogsInAndClosesTheLoginScreen() throws Exception {
        UserManager.getInstance().clearUserData();
        IAppServiceDataMgr services = AppModuleMgr.instance.getAppServiceDataMgr();
        services.getUserData().setUserToken("");
        services.updateUserData();
        MyUnloginActivity page = Robolectric.buildActivity(MyUnloginActivity.class).setup().get();
        View window = page.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, window.findViewById(R.id.btn_login));
        Intent otpIntent = Screens.nextStarted(page);
        assertEquals(UserOtpLoginActivity.class.getName(), otpIntent.getComponent().getClassName());

        UserOtpLoginActivity otp = Robolectric.buildActivity(UserOtpLoginActivity.class, otpIntent).setup().get();
        View otpWindow = otp.getWindow().getDecorView();
        Screens.layOutOnScreen(otpWindow);
        Screens.tapAtCentre(otpWindow, otp.findViewById(R.id.login_btn));
        Intent loginIntent = Screens.nextStarted(otp);
        assertEquals(UserLoginActivity.class.getName(), loginIntent.getComponent().getClassName());

        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, loginIntent).setup().get();
        View loginWindow = login.getWindow().getDecorView();
        ((EditText) login.findViewById(R.id.login_edit_phonenumber)).setText("13812345678");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("secret1");
        Screens.layOutOnScreen(loginWindow);
        int from = LocalBackend.start().requests().size();
        Screens.tapAtCentre(loginWindow, login.findViewById(R.id.login_btn));

        Screens.idleUntil(login::isFinishing);
        assertTrue(Screens.requestsSince(from).toString(), login.isFinishing());
        assertTrue(services.isUserLogined());
        Intent campaign = Screens.nextStarted(login);
        assertEquals("com.minofen.insurance.newRecommendationActivity", campaign.getAction());
    }

    /**
     * Logged out, a WeChat sign-in's answer is exchanged for a token once: the page takes the code when it comes back,
     * so a later return (after a failed exchange) does not send the spent code again.
     */
    @Test
    public void aWeChatSignInCodeIsTakenOnce() {
        UserManager.getInstance().clearUserData();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "auth-code";
        Robolectric.buildActivity(WXEntryActivity.class).create().get().onResp(resp);
        ActivityController<MyUnloginActivity> page = Robolectric.buildActivity(MyUnloginActivity.class).setup();
        try {
            assertNull(WXEntryActivity.getAuthResp());
        } finally {
            WXEntryActivity.clearAuthResp();
            page.pause().stop().destroy();
        }
    }
}
