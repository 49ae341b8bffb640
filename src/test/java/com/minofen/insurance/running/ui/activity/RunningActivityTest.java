package com.minofen.insurance.running.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.location.GpsStatus;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.minofen.base.manager.Router;
import com.minofen.insurance.R;
import com.minofen.insurance.running.gps.GpsStatusManager;
import com.minofen.insurance.running.service.RunLocationAutoService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RunningActivityTest.GpsStatusByTarget.class)
public class RunningActivityTest {

    /**
     * Android blocks the GpsStatus calls for apps that target 31 or later (LocationManager's
     * BLOCK_GPS_STATUS_USAGE change); Robolectric's shadow blocks them by the device's level alone.
     */
    @Implements(LocationManager.class)
    public static class GpsStatusByTarget extends ShadowLocationManager {
        @Implementation
        protected boolean addGpsStatusListener(GpsStatus.Listener listener) {
            if (RuntimeEnvironment.getApplication().getApplicationInfo().targetSdkVersion > Build.VERSION_CODES.R) {
                throw new UnsupportedOperationException("GpsStatus APIs not supported, please use GnssStatus APIs instead");
            }
            return true;
        }

        @Implementation
        protected void removeGpsStatusListener(GpsStatus.Listener listener) {
            addGpsStatusListener(listener);
        }
    }

    private ActivityController<RunningActivity> running;

    @After
    public void tearDown() {
        if (running != null) {
            running.pause().stop().destroy();
        }
        GpsStatusManager.getInstance(null).stop();
    }

    /** The run with its live map (zaapp://zai.run.map.running) opens, with the location allowed, and shows a GPS fix as a good signal. */
    @Test
    public void theRunMapShowsAGpsFix() {
        Activity from = Robolectric.setupActivity(Activity.class);
        shadowOf(from.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        // the run service hands its own binder, as Android does (Robolectric hands null unless told)
        shadowOf(from.getApplication()).setComponentNameAndServiceForBindService(new ComponentName(from, RunLocationAutoService.class),
                Robolectric.buildService(RunLocationAutoService.class).create().get().onBind(new Intent()));
        new Router().navigate(from, "zaapp://zai.run.map.running");
        Intent started = shadowOf(from).getNextStartedActivity();
        running = Robolectric.buildActivity(RunningActivity.class, started).setup();
        // the user agrees to the location rationale
        ShadowDialog.getLatestDialog().findViewById(R.id.permission_positive).performClick();

        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.0);
        fix.setLongitude(120.0);
        shadowOf((LocationManager) from.getSystemService(LocationManager.class)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();

        ColorDrawable good = (ColorDrawable) running.get().findViewById(R.id.running_gps_signal_good).getBackground();
        assertEquals(ContextCompat.getColor(from, R.color.app_green), good.getColor());
    }
}
