package com.minofen.insurance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.UserRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** What the start, the main tabs and the insurance logins hand on reaches the part that reads it. */
@RunWith(RobolectricTestRunner.class)
public class StartTabsTest {

    /** A registration opened from the code login, once done, closes the login too. */
    @Test
    public void aRegistrationFromTheCodeLoginClosesIt() {
        UserOtpLoginActivity otp = Robolectric.buildActivity(UserOtpLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // the title bar's 我要注册
        ViewGroup titleRight = ReflectionHelpers.getField(otp, "actionBarRightPanel");
        titleRight.findViewById(R.id.pannel_base).performClick();
        Intent register = shadowOf(otp).getNextStartedActivityForResult().intent;
        assertEquals(UserRegisterActivity.class.getName(), register.getComponent().getClassName());
        // what the registration answers when it is done
        shadowOf(otp).receiveResult(register, Activity.RESULT_CANCELED, null);
        assertTrue(otp.isFinishing());
    }
}
