/*
 * Schedules one periodic job that runs KeepJobService and cancels the app's jobs on request. A
 * single lazily created instance keeps the system JobScheduler taken from the context passed on
 * first use. startJobScheduler returns early below API 21 or while KeepJobService reports a live
 * instance. Otherwise it asks for a 30-second period below N, or the platform minimum period and
 * flex from N on, keeps the job across reboots and lets it run only while charging.
 */
package com.minofen.ubilibs.job;

import android.annotation.TargetApi;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.os.Build;

import com.minofen.ubilibs.utils.VersionUtil;
import com.minofen.ubilibs.utils.ZALog;

/**
 * 保持JobSchedulerService运行
 *
 */
public class JobSchedulerManager {

    // 任务ID
    private static final int JOB_ID = 12312321;

    private static JobSchedulerManager mJobManager;

    private JobScheduler mJobScheduler;
    private Context mContext;

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private JobSchedulerManager(Context context) {
        mContext = context;
        mJobScheduler = (JobScheduler) mContext.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static JobSchedulerManager getJobSchedulerInstance(Context context) {
        if (mJobManager == null) {
            // Only the first call's context is kept; later calls get the same instance whatever
            // context they pass.
            mJobManager = new JobSchedulerManager(context);
        }
        return mJobManager;
    }

    public void startJobScheduler() {
        // API21以下的手机不执行
        if (VersionUtil.isBelowLOLLIPOP()) {
            return;
        }

        // Job已运行的情况下不执行
        if (KeepJobService.isJobServiceAlive()) {
            return;
        }
        ZALog.e("JobScheduler启动");
        // 创建JobInfo实例
        JobInfo.Builder builder = new JobInfo.Builder(JOB_ID, new ComponentName(mContext, KeepJobService.class));

        // 设置任务周期时间
        if (VersionUtil.isBelowN()) { // 在Android N版本以下，轮询时间为30000毫秒，即30秒
            builder.setPeriodic(30000);
        } else { // Android N以上轮询时间为系统限制最小时间
            builder.setPeriodic(JobInfo.getMinPeriodMillis(), JobInfo.getMinFlexMillis());
        }

        // 设备重启后，是否重新执行任务
        builder.setPersisted(true);
        // 设置设备为充电状态下执行任务
        builder.setRequiresCharging(true);

        JobInfo info = builder.build();
        // Scheduling again with the same JOB_ID replaces the pending job instead of adding a
        // second one.
        mJobScheduler.schedule(info);
    }

    public void stopJobScheduler() {
        // API21以下的手机不执行
        if (VersionUtil.isBelowLOLLIPOP()) {
            return;
        }

        // cancelAll drops every job this app has scheduled, not only JOB_ID.
        mJobScheduler.cancelAll();
    }

}
