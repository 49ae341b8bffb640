/*
 * Stands in for the process Instrumentation to watch activity lifecycle calls and report app and
 * page events to StatsManager. Each override first runs the superclass step, then tracks: create
 * hooks the activity's views and records a start time, resume reports the time since that create
 * with the last page id, start reports either a return to foreground or a page entry and records
 * the activity for fragment filtering, and stop marks the app as background once its process is no
 * longer foreground. The shared DebugConfig.appState decides which path start takes.
 */
package com.za.hook;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Instrumentation;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.za.fragment.FragmentHookUtil;
import com.za.netlog.AppInfo;
import com.za.netlog.Constants;
import com.za.netlog.DebugConfig;
import com.za.netlog.FileLogger;
import com.za.netlog.FragmentFilterUtil;
import com.za.netlog.LogUtil;
import com.za.netlog.StringUtil2;
import com.za.netlog.UrlReporter;
import com.za.tracking.StatsManager;

import java.util.List;

/**
 * @ClassName PointInstrumentation
 * @Description hook ActivityThread的Instrumentation
 */

public class PointInstrumentation extends Instrumentation {

  private Instrumentation baseInstrumentation;

  private HookUtil hookUtil = HookUtil.getInstance();

  private StatsManager statistics = null;

  public PointInstrumentation(Instrumentation baseInstrumentation) {
    this.baseInstrumentation = baseInstrumentation;
    statistics = StatsManager.getInstance();
  }

  /**
   * 切换App启动状态
   *
   * @param state
   */
  private void switchAppState(int state) {
    // 1 is the foreground switch and uploads app event 3; 2 is the background switch and uploads
    // 2; any other value changes nothing.
    switch (state) {
      case 1: {
        DebugConfig.appState = 1;
        statistics.uploadAutoPointApp(3);
        break;
      }
      case 2: {
        DebugConfig.appState = 2;
        statistics.uploadAutoPointApp(2);
        break;
      }
      default:
        break;
    }
  }

  private String currentPageId = null;

  private void reportPageEnter(Activity activity, int state) {
    try {
      // Package name plus the class name relative to it, e.g. com.example with ui.MainActivity
      // gives com.example.ui.MainActivity; it stays set for the resume timing report.
      currentPageId = activity.getPackageName() + "." + activity.getLocalClassName();
      LogUtil.logInfo("PointInstrumentation", "pageId:" + currentPageId);

      PackageManager packageManager = activity.getPackageManager();
      ComponentName componentName = activity.getComponentName();
      ActivityInfo activityInfo = packageManager.getActivityInfo(componentName, 0);
      // The manifest label goes into the shared AppInfo.pageLabel and is sent with the page event;
      // a lookup failure is printed and skips the upload.
      AppInfo.pageLabel = activityInfo.loadLabel(packageManager).toString();

      LogUtil.logDebug("PointInstrumentation", "ActivityInfo:" + activityInfo.name + "---" + AppInfo.pageLabel);

      statistics.uploadAutoPointPage(currentPageId, 0, state, AppInfo.pageLabel);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * 检测app是否运行与前台
   *
   * @return true：运行于前台
   */
  private boolean isAppForeground() {
    // The first process whose name matches the app's own decides the result, so any importance
    // other than FOREGROUND, or no match at all, counts as background.
    ActivityManager mActivityManager =
        (ActivityManager) statistics.getContext().getSystemService(Context.ACTIVITY_SERVICE);
    List<ActivityManager.RunningAppProcessInfo> processInfos =
        mActivityManager.getRunningAppProcesses();

    for (ActivityManager.RunningAppProcessInfo processInfo : processInfos) {
      if (processInfo.processName.equals(
          statistics.getContext().getApplicationInfo().processName)) {
        if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
          LogUtil.logDebug("PointInstrumentation", "running in foreground");
          return true;
        } else {
          break;
        }
      }
    }
    LogUtil.logDebug("PointInstrumentation", "running in background");
    return false;
  }

  private long createTime = 0;

  @Override
  public void callActivityOnCreate(Activity activity, Bundle icicle) {
    super.callActivityOnCreate(activity, icicle);
    LogUtil.logDebug("PointInstrumentation", "callActivityOnCreate~");
    // createTime is one field for all activities, so if another activity is created before this
    // one resumes, load time is measured from the later create.
    createTime = System.currentTimeMillis();
    if (null == activity) return;
    hookUtil.hookActivity(activity);

    String wifi = statistics.getEventData().getWifi();
    // Wifi info is initialised only while the event data has none.
    if (StringUtil2.isBlank(wifi)) {
      DebugConfig.initWifi(activity);
    }

    // DebugConfig.enabled turns on once an activity starts from an intent whose scheme contains
    // Constants.SCHEME, and nothing in this class sets it back; it gates the fragment hooking in
    // callActivityOnStart.
    if (!DebugConfig.enabled) {
      try {
        Intent intent = activity.getIntent();
        if (null != intent) {
          Log.v("PointInstrumentation", "intent:" + intent);
          String scheme = intent.getScheme();
          if (!StringUtil2.isBlank(scheme) && scheme.contains(Constants.SCHEME)) {
            DebugConfig.enabled = true;
            Log.v("PointInstrumentation", "scheme:" + scheme);
          } else {
            Log.v("PointInstrumentation", "scheme == null");
          }
        } else {
          Log.v("PointInstrumentation", "intent == null");
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void callActivityOnResume(Activity activity) {
    super.callActivityOnResume(activity);
    LogUtil.logDebug("PointInstrumentation", "callActivityOnResume~");
    try {
      long time = System.currentTimeMillis();
      // Example: a create at 1000 ms and a resume at 1350 ms give loadTime 350, reported against
      // the page id set during the latest page entry.
      long loadTime = time - createTime;
      StatsManager.getInstance().setActivityData(loadTime, currentPageId);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void callActivityOnStart(Activity activity) {
    super.callActivityOnStart(activity);
    LogUtil.logDebug("PointInstrumentation", "callActivityOnStart~");
    // A start while the state is background only switches to foreground, without a page event; any
    // other start reports a page entry with state 2.
    if (2 == DebugConfig.appState) {
      LogUtil.logError("PointInstrumentation", "setAppState(FOREGROUND)");
      switchAppState(1);
    } else {
      reportPageEnter(activity, 2);
    }

    try {
      if (DebugConfig.enabled) {
        FragmentHookUtil.getInstance().hookActivity(activity);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    LogUtil.logInfo("PointInstrumentation",
        "FragmentFilterUtil.FILTER_NAME.equals(activity.getClass().getName()):"
            + FragmentFilterUtil.FILTER_NAME.equals(activity.getClass().getName())
            + "---"
            + FragmentFilterUtil.FILTER_NAME);

    // An activity whose class name equals the filter name is flagged as the inner activity, while
    // currentActivity is updated on every start.
    if (FragmentFilterUtil.FILTER_NAME.equals(activity.getClass().getName())) {
      FragmentFilterUtil.isInnerActivity = true;
      FragmentFilterUtil.innerActivity = activity;
      LogUtil.logInfo("PointInstrumentation", "FragmentFilterUtil.isInnerActivity:"
          + FragmentFilterUtil.isInnerActivity);
    }

    FragmentFilterUtil.currentActivity = activity;
  }

  @Override
  public void callActivityOnStop(Activity activity) {
    super.callActivityOnStop(activity);
    LogUtil.logDebug("PointInstrumentation", "callActivityOnStop~");
    // 检测app是否在前台(true：当前运行于前台，false：当前运行于后台)
    try {
      // Stopping an activity only counts as leaving the app when the process is no longer
      // foreground; then the state switches to background, the URL log is saved and the file
      // logger destroyed.
      if (!isAppForeground()) {
        switchAppState(2);
        UrlReporter.saveUrlLog();
        FileLogger.destroy();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
}
