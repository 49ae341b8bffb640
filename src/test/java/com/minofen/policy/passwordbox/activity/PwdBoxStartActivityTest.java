package com.minofen.policy.passwordbox.activity;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.logIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.minofen.base.utils.AppEnv;
import com.minofen.user.manager.UserManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import localbackend.LocalBackend;

@RunWith(RobolectricTestRunner.class)
public class PwdBoxStartActivityTest {

    @After
    public void logOut() {
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void aLoggedInUserWhoseBoxIsOpenGoesStraightToSignIn() throws Exception {
        AppEnv.debugMode = true;
        logIn();

        PwdBoxStartActivity activity = Robolectric.buildActivity(PwdBoxStartActivity.class).setup().get();
        ShadowActivity shadow = shadowOf(activity);
        // the backend's answer (its data decrypted) says the box is open: "Y"
        idleUntil(() -> activity.isFinishing());

        assertTrue(activity.isFinishing());
        Intent next = shadow.getNextStartedActivity();
        assertEquals(PwdBoxSignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(LocalBackend.start().requests().contains("POST za-dm-password/pwd/isOpenPasswordManage"));
    }
}
