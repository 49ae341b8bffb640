package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.minofen.insurance.R;
import com.minofen.insurance.module.version110.fragment.GestureSettingFragment;
import com.minofen.testing.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AccountSecurityActivityTest {

    /** The gesture password row opens the common screen by its action, with the gesture settings in it. */
    @Test
    public void theGestureRowOpensTheGestureSettings() {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        security.findViewById(R.id.security_gesture_password).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent started = shadowOf(security).getNextStartedActivity();
        ResolveInfo info = security.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(ZACommonActivity.class.getName(), info == null ? null : info.activityInfo.name);

        Activity common = Robolectric.buildActivity(ZACommonActivity.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        boolean shown = false;
        for (Object fragment : ((ZACommonActivity) common).getSupportFragmentManager().getFragments()) {
            shown |= fragment instanceof GestureSettingFragment;
        }
        assertTrue(shown);
    }

    /** Started to set the gesture directly, the settings open the edit screen once, and not again when recreated. */
    @Test
    public void aDirectGestureSettingOpensTheEditScreenOnce() {
        Intent direct = new Intent("com.minofen.insurance.common.activity")
                .putExtra("fragementName", "GESTURE_SETTING_FRAGMENT").putExtra("set_directly", true);
        ActivityController<ZACommonActivity> common = Robolectric.buildActivity(ZACommonActivity.class, direct).setup();
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(common.get()).getNextStartedActivity();
        assertEquals("com.minofen.insurance.gesture.edit", edit == null ? null : edit.getAction());

        common.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(common.get()).getNextStartedActivity());
    }

    /** Started without a fragment name, the common screen still opens instead of crashing. */
    @Test
    public void theCommonScreenWithoutAFragmentNameOpens() {
        Intent bare = new Intent("com.minofen.insurance.common.activity");
        ZACommonActivity common = Robolectric.buildActivity(ZACommonActivity.class, bare).setup().get();
        assertFalse(common.isFinishing());
    }

    /** The change-password row, tapped where it lies, shows the current-password field and its 下一步 button in the window, and none of the profile menu's rows. */
    @Test
    public void theChangePasswordRowShowsOnlyThePasswordForm() throws Exception {
        AccountSecurityActivity security = Robolectric.buildActivity(AccountSecurityActivity.class).setup().get();
        View window = security.getWindow().getDecorView();
        Screens.layOutOnScreen(window);
        Screens.tapAtCentre(window, security.findViewById(R.id.security_modify_pw));
        shadowOf(Looper.getMainLooper()).idle();

        Screens.layOutOnScreen(window);
        EditText password = security.findViewById(R.id.resetpassword_sec_verify_edit);
        Button next = security.findViewById(R.id.mpw_btn);
        int[] at = new int[2];
        next.getLocationInWindow(at);
        assertTrue(password.isShown() && password.getHint().length() > 0);
        assertTrue(next.isShown() && at[1] + next.getHeight() <= 1920);
        assertEquals("下一步", next.getText().toString());
        assertFalse(Screens.shownTexts(window).toString(), Screens.shownTexts(window).contains("拍照"));
    }
}
