package com.minofen.insurance.ui.activity;

import static com.minofen.testing.Screens.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.minofen.insurance.R;
import com.minofen.insurance.module.AppModuleMgr;
import com.minofen.insurance.module.appmain.IAppServiceDataMgr;
import com.minofen.insurance.module.version102.fragment.OtpVerifyCodeFragment;
import com.minofen.insurance.module.version102.fragment.UserLoginFragment;

import com.minofen.testing.Screens;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import localbackend.LocalBackend;

/**
 * The insurance login's switch to the code login opens the insurance OTP screen with the
 * third-party account it was handed, and that screen's login binds the account and logs in.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyOtpLoginTest {

    @After
    public void logOut() {
        IAppServiceDataMgr services = AppModuleMgr.instance.getAppServiceDataMgr();
        services.getUserData().setUserToken("");
        services.updateUserData();
    }

    @Test
    public void theCodeLoginOfAThirdPartySignInBindsTheAccountAndLogsIn() throws Exception {
        logOut();
        // the login screen as the third-party sign-up hands it on
        Intent fromThirdParty = new Intent()
                .putExtra("thirdPart", true)
                .putExtra("third_p_who", "3")
                .putExtra("third_p_open_id", "open-1")
                .putExtra("third_p_auth_code", "auth-1")
                .putExtra("third_p_nick_name", "nick")
                .putExtra("third_p_head_url", "");
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class, fromThirdParty).setup().get();
        // its "log in with a code" link
        View codeLogin = new View(login);
        codeLogin.setId(R.id.login_stype_text);
        for (Fragment f : login.getSupportFragmentManager().getFragments()) {
            if (f instanceof UserLoginFragment) {
                ((UserLoginFragment) f).onClick(codeLogin);
            }
        }

        Intent otpIntent = shadowOf(login).getNextStartedActivity();
        assertEquals(UserOtpLoginActivity.class.getName(), otpIntent.getComponent().getClassName());
        final UserOtpLoginActivity otp = Robolectric.buildActivity(UserOtpLoginActivity.class, otpIntent).setup().get();
        // a third-party sign-in offers no other third-party login
        assertEquals(View.GONE, otp.findViewById(R.id.third_login_group).getVisibility());
        ((EditText) otp.findViewById(R.id.login_edit_phonenumber)).setText("13812345678");
        final ShadowActivity otpShadow = shadowOf(otp);
        while (otpShadow.getNextStartedActivity() != null) {
            // the screens opened so far
        }
        otp.findViewById(R.id.get_ver_code_btn).performClick();

        idleUntil(() -> otpShadow.peekNextStartedActivity() != null);
        Intent verify = otpShadow.getNextStartedActivity();
        assertEquals("open-1", verify.getStringExtra("open_id"));
        final OtpVerifyCodeActivity code = Robolectric.buildActivity(OtpVerifyCodeActivity.class, new Intent(verify)).setup().get();
        ((EditText) code.findViewById(R.id.ver_code_input)).setText("123456");
        int from = LocalBackend.start().requests().size();
        code.findViewById(R.id.go_to_verify_code_btn).performClick();

        idleUntil(code::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(code).getResultCode());
        assertTrue(Screens.requestsSince(from)
                .contains("POST path113"));
        // the session that the insurance screens check is logged in
        assertTrue(AppModuleMgr.instance.getAppServiceDataMgr().isUserLogined());

        otpShadow.receiveResult(verify, Activity.RESULT_OK, null);
        idleUntil(() -> otpShadow.peekNextStartedActivity() != null);
        Intent main = otpShadow.getNextStartedActivity();
        assertNotNull(main);
        assertEquals(ZAMainActivity.class.getName(), main.getComponent().getClassName());
        assertTrue(otp.isFinishing());
    }

    /** After the first minute, a resend whose code the server fails to send leaves the resend button usable again. */
    @Test
    public void aFailedResendLetsTheCodeBeAskedForAgain() {
        Intent intent = new Intent().putExtra(OtpVerifyCodeFragment.KEY_PHONE_NUM, "13812345678");
        OtpVerifyCodeActivity code = Robolectric.buildActivity(OtpVerifyCodeActivity.class, intent).setup().get();
        View resend = code.findViewById(R.id.get_ver_code_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(resend.isEnabled());

        resend.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        OtpVerifyCodeFragment fragment = null;
        for (Fragment f : code.getSupportFragmentManager().getFragments()) {
            if (f instanceof OtpVerifyCodeFragment) {
                fragment = (OtpVerifyCodeFragment) f;
            }
        }
        fragment.eventCallback(102, null, 1, "发送失败", null);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(resend.isEnabled());
    }
}
