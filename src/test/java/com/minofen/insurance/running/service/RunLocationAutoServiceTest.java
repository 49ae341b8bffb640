package com.minofen.insurance.running.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.model.LatLng;
import com.minofen.insurance.running.anim.RunRecord;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class RunLocationAutoServiceTest {

    @Test
    public void aRunCountsCaloriesForAWeightWithDecimals() {
        // the weight as PersonalShapeActivity stores it (a float's text)
        RunRecord.getInstance().setStatus("70.5");
        RunRecord.getInstance().addPoint(new LatLng(30.0, 120.0));
        RunLocationAutoService service = Robolectric.buildService(RunLocationAutoService.class).create().get();
        service.onStartCommand(new Intent("aciton_runing_start"), 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // two GPS fixes about 25 m apart each
        service.onLocationChanged(gps(30.000225, 120.0));
        service.onLocationChanged(gps(30.00045, 120.0));

        assertNotEquals("0", RunRecord.getInstance().getSteps());
        RunRecord.getInstance().reset();
    }

    @Test
    public void aServiceStoppedMidRunCountsNoMoreTime() {
        ServiceController<RunLocationAutoService> controller =
                Robolectric.buildService(RunLocationAutoService.class).create();
        controller.get().onStartCommand(new Intent("aciton_runing_start"), 0, 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        controller.destroy();
        long duration = RunRecord.getInstance().getDuration();

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertEquals(duration, RunRecord.getInstance().getDuration());
        RunRecord.getInstance().reset();
    }

    @Test
    public void aStoppedServiceLeavesNoAlarmToStartItAgain() {
        Robolectric.buildService(RunLocationAutoService.class).create().destroy();

        Context app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        assertNull(shadowOf(alarms).getNextScheduledAlarm());
    }

    private static AMapLocation gps(double latitude, double longitude) {
        Location location = new Location("gps");
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        return new AMapLocation(location);
    }
}
