package com.minofen.user.thirddevice;

import static com.minofen.testing.Screens.idleUntil;
import static com.minofen.testing.Screens.logIn;
import static com.minofen.testing.Screens.sent;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.base.manager.Router;
import com.minofen.user.manager.UserManager;

import localbackend.LocalBackend;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * The wearables screen (zaapp://zai.bind.step.source): the health SDK registers the user with its
 * server, reads the user's bound devices and their steps there, and the screen hands the steps on
 * to the app's backend under the account.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdDeviceBindActivityTest {

    private final PrintStream err = System.err;

    @After
    public void logOut() {
        System.setErr(err);
        UserManager.getInstance().clearUserData();
    }

    @Test
    public void theWearablesStepsAreHandedOnUnderTheAccount() throws Exception {
        logIn();
        Application app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed, true));

        Activity from = Robolectric.setupActivity(Activity.class);
        new Router().navigate(from, ThirdDeviceBindActivity.ACTION_URI);
        Intent started = shadowOf(from).getNextStartedActivity();
        ActivityController<ThirdDeviceBindActivity> screen = Robolectric.buildActivity(ThirdDeviceBindActivity.class, started).setup();
        await("POST jalvovio/v1/user/token");
        // back on the screen once the SDK's user is registered: its devices and their steps are read
        Thread.sleep(500);
        screen.pause().resume();
        await("POST za-dm-third-party-authorization/third/upload/sdk/info");
        await("POST za-dm-third-party-authorization/third/sdk/bind/account");
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        String steps = sent("za-dm-third-party-authorization/third/upload/sdk/info");
        assertTrue(steps, steps.contains("\"accountId\":\"10086\"") && steps.contains("\"thirdSteps\":\"8123\"")
                && steps.contains("\"deviceSn\":\"BAND-0001\""));
        String devices = sent("za-dm-third-party-authorization/third/sdk/bind/account");
        assertTrue(devices, devices.contains("WATCH-0002") && devices.contains("BAND-0001"));
        assertTrue(LocalBackend.start().requests().contains("GET jalvovio/v1/data/sport"));
        assertFalse(printed.toString(), printed.toString().contains("ClassCastException"));
    }

    private static void await(String request) throws InterruptedException {
        idleUntil(() -> LocalBackend.start().requests().contains(request));
        assertTrue(LocalBackend.start().requests().toString(), LocalBackend.start().requests().contains(request));
    }
}
