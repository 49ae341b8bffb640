package com.minofen.insurance.module.version102.fragment;

import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.activity.ResetPasswordSecActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResetPassWordSecFragmentTest {

    /** With no verification way cached for the account, tapping next after typing a code keeps the screen open instead of crashing. */
    @Test
    public void nextWithNoCachedVerificationWayKeepsTheScreen() {
        Intent start = new Intent().putExtra("account", "13900000000");
        ResetPasswordSecActivity reset = Robolectric.buildActivity(ResetPasswordSecActivity.class, start).setup().get();
        ((EditText) reset.findViewById(R.id.resetpassword_sec_verify_edit)).setText("123456");

        reset.findViewById(R.id.resetpassword_sec_next_btn).performClick();

        assertFalse(reset.isFinishing());
    }
}
