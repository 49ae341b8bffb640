package com.minofen.user.gesture.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.utils.AppEnv;
import com.minofen.user.data.GestureInfo;
import com.minofen.user.data.UserLoginState;
import com.minofen.user.gesture.ui.VerifyGestureActivity;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GestureManagerTest {

    @After
    public void logOut() {
        GestureManager.getInstance().setGestureEnabled(true);
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theGestureIsAskedAgainWhenTheAppIsReopenedThreeMinutesAfterItsLastScreenWasClosed() {
        AppEnv.context = ApplicationProvider.getApplicationContext();
        UserLoginState state = new UserLoginState();
        state.token = "token-1";
        state.accountId = "10086";
        state.phoneNo = "13800000000";
        UserManager.getInstance().updateLoginState(state);
        GestureInfo gesture = UserManager.getInstance().getUserData().getGestureInfo();
        gesture.isGestureLoginOpen = true;
        gesture.gestureInputCode = "1236";
        // the manager lives as long as the process: screens of earlier tests left open are not counted
        ReflectionHelpers.setField(GestureManager.getInstance(), "foregroundActivityCount", 0);
        // just verified: no gesture is asked until the app has been away for three minutes
        GestureManager.getInstance().setGestureEnabled(false);

        // the user closes the last screen with Back, the process stays alive
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES);

        Activity reopened = Robolectric.buildActivity(Activity.class).setup().get();
        Intent next = shadowOf(reopened).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(VerifyGestureActivity.class.getName(), next.getComponent().getClassName());
    }
}
