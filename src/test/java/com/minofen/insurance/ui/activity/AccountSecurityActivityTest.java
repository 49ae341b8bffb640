package com.minofen.insurance.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.minofen.insurance.R;
import com.minofen.insurance.module.version110.fragment.GestureSettingFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
}
