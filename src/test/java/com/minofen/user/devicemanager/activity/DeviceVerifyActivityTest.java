package com.minofen.user.devicemanager.activity;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.layOutOnScreen;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.requestsSince;
import static com.minofen.testing.Screens.tapAtCentre;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.minofen.base.manager.Router;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.manager.UserLoginManager;
import com.minofen.user.manager.UserManager;

import com.minofen.testing.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import localbackend.LocalBackend;

/** The device check (zaapp://zai.device.verify) that a login on a new device opens. */
@RunWith(RobolectricTestRunner.class)
public class DeviceVerifyActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
        ReflectionHelpers.setField(UserLoginManager.instance, "loginState", null);
    }

    /**
     * The page says where the code goes above the masked number; 获取验证码 and 确定 read as such, 确定 lies below the
     * code field and, tapped where they lie, send the code and check it.
     */
    @Test
    public void getCodeAndConfirmAreNamedAndTappedWhereTheyLie() throws Exception {
        logIn();
        // the login that asks for the check hands its state, with the user's number, to UserLoginManager
        UserLoginState login = new UserLoginState();
        login.token = "token-1";
        login.accessKey = "access-1";
        login.accountId = "10086";
        login.phoneNo = "13800000000";
        ReflectionHelpers.setField(UserLoginManager.instance, "loginState", login);
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, DeviceVerifyActivity.ACTION_URI);
        DeviceVerifyActivity screen = Robolectric.buildActivity(DeviceVerifyActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        View window = screen.getWindow().getDecorView();
        layOutOnScreen(window);
        assertEquals("您正在新设备上登录，为保障账户安全，验证码将发送至以下手机号", screen.mVerifyText.getText().toString());
        assertTrue(screen.mVerifyText.getHeight() > 0 && Screens.top(screen.mVerifyText) < Screens.top(screen.mTvPhoneNo));
        assertEquals("获取验证码", screen.mTvGetvcode.getText().toString());
        assertEquals("请输入验证码", screen.mEtCaptcha.getHint().toString());
        assertEquals("确定", screen.mConfirmBtn.getText().toString());
        // 确定 comes after the code field and 获取验证码 beside it, below both on the 1080x1920 window
        assertTrue(Screens.top(screen.mConfirmBtn) >= Screens.top(screen.mEtCaptcha) + screen.mEtCaptcha.getHeight());
        assertTrue(Screens.top(screen.mConfirmBtn) >= Screens.top(screen.mTvGetvcode) + screen.mTvGetvcode.getHeight());

        int before = LocalBackend.start().requests().size();
        tapAtCentre(window, screen.mTvGetvcode);
        idleUntil(() -> screen.mTvGetvcode.getText().toString().endsWith("S"));
        assertTrue(requestsSince(before).contains("POST za-clare/app/user/sendCaptcha"));

        screen.mEtCaptcha.setText("739204");
        layOutOnScreen(window);
        tapAtCentre(window, screen.mConfirmBtn);
        idleUntil(screen::isFinishing);
        assertTrue(requestsSince(before).contains("POST za-clare/app/userdevice/insert"));
        assertTrue(screen.verified);
    }
}
