package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.minofen.insurance.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The hosts hand their fragments a layout, so the pages show their own views. */
@RunWith(RobolectricTestRunner.class)
public class HostLayoutsTest {

    @Test
    public void theLoginPageTakesAPhoneNumberAndPassword() {
        UserLoginActivity login = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View loginButton = login.findViewById(R.id.login_btn);
        ((EditText) login.findViewById(R.id.login_edit_phonenumber)).setText("13812345678");
        ((EditText) login.findViewById(R.id.login_edit_password)).setText("12345");
        assertFalse(loginButton.isEnabled());

        ((EditText) login.findViewById(R.id.login_edit_password)).setText("123456");
        assertTrue(loginButton.isEnabled());
        assertEquals(View.VISIBLE, login.findViewById(R.id.close_phonenum_edit_imge).getVisibility());
    }

    @Test
    public void theFacePageHearsTheLivenessCapturesAnswer() {
        ScanFaceActivity face = Robolectric.buildActivity(ScanFaceActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        face.findViewById(R.id.start_liveness).performClick();
        Intent capture = shadowOf(face).getNextStartedActivityForResult().intent;
        shadowOf(face).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(face.getString(R.string.liveness_fail), ShadowToast.getTextOfLatestToast());
    }
}
