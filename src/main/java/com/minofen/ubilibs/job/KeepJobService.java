/*
 * Runs each time the scheduler fires the job. Unless a stored stop flag equals "stop" or no phone
 * number is stored, it starts HWLocationService, as a foreground service from Android O on.
 * onStartJob records the instance in a static field and passes the JobParameters to a Handler on
 * the main looper. It returns true so the job stays open until the callback calls jobFinished, and
 * onStopJob removes a message still in the queue. JobSchedulerManager reads the static field
 * through isJobServiceAlive to skip scheduling.
 */
package com.minofen.ubilibs.job;

import android.annotation.TargetApi;
import android.app.Service;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.minofen.ubilibs.ZaUBIApplications;
import com.minofen.ubilibs.backgroundservices.HWLocationService;
import com.minofen.ubilibs.utils.Constant;
import com.minofen.ubilibs.utils.PreferencesUtils;
import com.minofen.ubilibs.utils.ZALog;

@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class KeepJobService extends JobService {

    private static final int MESSAGE_ID_TASK = 1;

    /**
     * Set in onStartJob and cleared in onDestroy only by the instance it points to; volatile so a
     * read from another thread sees the latest write.
     */
    private static volatile Service mService;

    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            ZALog.e("JobService定时检查");
            // Nothing is started while the stop flag equals "stop" or no phone number is stored.
            // That path still calls jobFinished before it returns.
            if ("stop".equals(PreferencesUtils.getString(ZaUBIApplications.context(), Constant.stopUbi))
                    || TextUtils.isEmpty(PreferencesUtils.getString(ZaUBIApplications.context(), "phoneNum"))) {
                jobFinished((JobParameters)msg.obj, false);
                return true;
            }
            Intent service = new Intent(KeepJobService.this, HWLocationService.class);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From O on, a service started while the app may be in the background needs
                // startForegroundService, and that service must then call startForeground
                // promptly.
                KeepJobService.this.startForegroundService(service);
            } else {
                KeepJobService.this.startService(service);
            }
            // 任务执行完毕需要手动调用jobFinished()通知JobScheduler
            // 第二参数 是否需要重新安排下一次执行
            jobFinished((JobParameters)msg.obj, false);
            return true;
        }
    });

    @Override
    public boolean onStartJob(JobParameters params) {
        mService = this;

        // Message.obtain takes a pooled message and puts params in obj, which the callback casts
        // back for jobFinished.
        Message msg = Message.obtain(mHandler, MESSAGE_ID_TASK, params);
        mHandler.sendMessage(msg);

        return true;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Removing the queued message keeps jobFinished from being called for a run the system has
        // already stopped.
        mHandler.removeMessages(MESSAGE_ID_TASK);
        return false;
    }

    @Override
    public void onDestroy() {
        // The check stops an older instance that is being destroyed from clearing a newer
        // instance's reference.
        if (mService == this) {
            mService = null;
        }
        super.onDestroy();
    }

    public static boolean isJobServiceAlive() {
        return mService != null;
    }
}
