package com.minofen.ubilibs.job;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.Intent;
import android.content.pm.ServiceInfo;

import androidx.test.core.app.ApplicationProvider;

import com.minofen.ubilibs.UbiManager;
import com.minofen.ubilibs.backgroundservices.HWLocationService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JobSchedulerManagerTest {

    /** The trip service schedules the keep-alive job in a service that the system may run jobs in. */
    @Test
    public void theTripServiceSchedulesARunnableKeepAliveJob() throws Exception {
        Application app = ApplicationProvider.getApplicationContext();
        UbiManager.initPhoneNum("10086", "sourceFromInsurance", "trip recording", false, true);
        UbiManager.startUbi();
        Intent started = Shadows.shadowOf(app).getNextStartedService();
        Robolectric.buildService(HWLocationService.class, started).create();

        List<JobInfo> jobs = app.getSystemService(JobScheduler.class).getAllPendingJobs();
        assertEquals(1, jobs.size());
        assertEquals(KeepJobService.class.getName(), jobs.get(0).getService().getClassName());
        // the system schedules a job only in a service that requires the job bind permission
        ServiceInfo service = app.getPackageManager().getServiceInfo(jobs.get(0).getService(), 0);
        assertEquals(JobService.PERMISSION_BIND, service.permission);
    }
}
