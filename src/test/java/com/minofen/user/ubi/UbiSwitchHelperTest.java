package com.minofen.user.ubi;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.minofen.testing.Screens;
import com.minofen.user.manager.UserManager;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UbiSwitchHelperTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    /** UBI switched on and off again within the five seconds that the start waits stays off. */
    @Test
    public void aSwitchOffRightAfterTheStartStaysOff() {
        Screens.logIn();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        UbiSwitchHelper.initUbi(activity);
        UbiSwitchHelper.disableUbi();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));

        assertFalse(UbiSwitchHelper.enabled);
    }
}
