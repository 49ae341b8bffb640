package com.minofen.ubilibs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.ubilibs.backgroundservices.HWLocationService;
import com.minofen.ubilibs.database.dao.SersorInfoDao;
import com.minofen.ubilibs.job.KeepJobService;
import com.minofen.ubilibs.utils.Constant;
import com.minofen.ubilibs.utils.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UbiManagerTest {

    @Test
    public void settingsAreStoredAndTheRouteStateIsBroadcastOnlyOnChange() {
        Application app = ApplicationProvider.getApplicationContext();
        UbiManager.initPhoneNum("10086", "sourceFromInsurance", "collecting", true, false);

        assertTrue(Constant.IS_DEBUG);
        assertEquals("10086", PreferencesUtils.getString(app, "phoneNum"));
        assertEquals("collecting", PreferencesUtils.getString(app, Constant.noticationStr));
        assertFalse(PreferencesUtils.getBoolean(app, Constant.isPrd));

        // no route yet: starting one tells the service, ending one does nothing
        assertFalse(UbiManager.getUBIState());
        UbiManager.endRoute();
        UbiManager.startRoute();
        List<Intent> sent = Shadows.shadowOf(app).getBroadcastIntents();
        assertEquals(1, sent.size());
        assertEquals("NO", sent.get(0).getStringExtra("exit"));

        // the service marks the route as running; a second start is not sent again
        PreferencesUtils.putString(app, Constant.exit, "NO");
        assertTrue(UbiManager.getUBIState());
        UbiManager.startRoute();
        UbiManager.endRoute();
        sent = Shadows.shadowOf(app).getBroadcastIntents();
        assertEquals(2, sent.size());
        assertEquals("YES", sent.get(1).getStringExtra("exit"));
    }

    @Test
    public void collectionRunsAsAForegroundServiceShowingTheStoredTip() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        UbiManager.initPhoneNum("10086", "sourceFromInsurance", "trip recording", false, true);

        UbiManager.startUbi();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(HWLocationService.class.getName(), started.getComponent().getClassName());
        assertEquals("start", PreferencesUtils.getString(app, Constant.stopUbi));

        HWLocationService service = Robolectric.buildService(HWLocationService.class, started).create().get();
        Notification notification = Shadows.shadowOf(service).getLastForegroundNotification();
        assertEquals("trip recording", Shadows.shadowOf(notification).getContentText().toString());
        // the trip service schedules its keep-alive job in a service that the system may run jobs in
        // (one that requires the job bind permission)
        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(KeepJobService.class.getName(), jobs.get(0).getService().getClassName());
        ServiceInfo info = app.getPackageManager().getServiceInfo(jobs.get(0).getService(), 0);
        assertEquals(JobService.PERMISSION_BIND, info.permission);

        UbiManager.stopUbi();
        assertEquals("stop", PreferencesUtils.getString(app, Constant.stopUbi));
    }

    /** A trip speeding from its first row on stores that speeding as one episode. */
    @Test
    public void aTripSpeedingFromItsFirstRowCountsOneSpeedingEpisode() {
        UbiManager.initPhoneNum("10086", "sourceFromInsurance", "collecting", true, false);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            rows.add("insert into sersor_into(gps_lat,gps_lon,gps_speed,gps_address,time,state,routeId,busType)"
                    + " values('30.0','120.00" + i + "','25','road','" + (1000000 + i * 1000) + "','5','trip-1','')");
        }
        SersorInfoDao.getInstance().save(rows);
        SersorInfoDao.getInstance().saveRoute("trip-1", "1", "");
        assertEquals("1", SersorInfoDao.getInstance().getRouterListByRouteId("trip-1").get(0).getSpeedingCount());
    }

    /** A trip saved on a device whose language writes decimals with a comma is still stored. */
    @Test
    public void aTripIsStoredUnderADecimalCommaLocale() {
        UbiManager.initPhoneNum("10086", "sourceFromInsurance", "collecting", true, false);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            rows.add("insert into sersor_into(gps_lat,gps_lon,gps_speed,gps_address,time,state,routeId,busType)"
                    + " values('30.0','120.0" + i + "','10','road','" + (1000000 + i * 1000) + "','0','trip-2','')");
        }
        SersorInfoDao.getInstance().save(rows);
        Locale locale = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            SersorInfoDao.getInstance().saveRoute("trip-2", "1", "");
        } finally {
            Locale.setDefault(locale);
        }
        assertEquals(1, SersorInfoDao.getInstance().getRouterListByRouteId("trip-2").size());
    }
}
