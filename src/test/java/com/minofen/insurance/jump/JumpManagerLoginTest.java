package com.minofen.insurance.jump;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.minofen.insurance.ui.activity.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class JumpManagerLoginTest {

    /** zaapp://zai.login is the login action, which the login screen serves. */
    @Test
    public void theLoginLinkOpensTheLoginScreen() {
        Activity from = Robolectric.setupActivity(Activity.class);
        JumpManager.getInstance(from).jump("zaapp://zai.login").commit();

        Intent started = shadowOf(from).getNextStartedActivity();
        ResolveInfo info = from.getPackageManager().resolveActivity(started, PackageManager.MATCH_DEFAULT_ONLY);
        assertEquals(UserLoginActivity.class.getName(), info == null ? null : info.activityInfo.name);
    }
}
