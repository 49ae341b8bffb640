package com.minofen.user.traderpassword.ui;

import static com.minofen.user.manager.LoginManagerTest.tapKey;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.minofen.base.manager.Router;
import com.minofen.user.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The trade password's first entry (zaapp://zai.set.trans.pwd), typed on the secure keyboard. */
@RunWith(RobolectricTestRunner.class)
public class SetOrModifyTransPwdActivityTest {

    /** The keyboard opens on letters; its 123 key gives the digits, and six of them enable the button. */
    @Test
    public void sixDigitsTypedOnTheDigitKeyboardEnableTheButton() {
        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, SetOrModifyTransPwdActivity.ACTION_URI);
        Intent started = shadowOf(from).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(SetOrModifyTransPwdActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        EditText password = screen.findViewById(R.id.set_transaction_psw_input_view);
        password.requestFocus();
        shadowOf(Looper.getMainLooper()).idle();

        for (String key : new String[] {"123", "1", "2", "3", "4", "5", "6"}) {
            tapKey(screen, key);
        }
        assertEquals("123456", password.getText().toString());
        assertTrue(screen.findViewById(R.id.set_transaction_psw_commit).isEnabled());
        tapKey(screen, "del");
        assertFalse(screen.findViewById(R.id.set_transaction_psw_commit).isEnabled());
    }
}
