package com.dalnevel.android.tracking.sdk;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Starting the tracker collects the device's parameters; the session key of every event is built
 * from the Android id among them.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingSessionTest {

    @Test
    public void sessionKeyIsBuiltFromTheAndroidId() {
        Context context = ApplicationProvider.getApplicationContext();
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");

        Tracker.start(context, "tid", "http://127.0.0.1:9");

        String today = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        assertEquals("a1b2c3-" + today + "-null", TrackingCore.getInstance().getSessionKey());
    }
}
