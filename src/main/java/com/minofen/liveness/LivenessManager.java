/*
 * Starts the liveness screen for a caller activity through one shared instance. On Android M and
 * later it first collects ungranted runtime permissions; if any exist, it requests them with code
 * 102 and returns without launching. Otherwise it opens LivenessActivity for result, passing the
 * config under key_bean and the phone number.
 */
package com.minofen.liveness;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import com.minofen.liveness.model.LivenessBean;

import java.util.ArrayList;
import java.util.List;

public class LivenessManager {

  public static int CODE_ONE = 1;
  public static int CODE_TWO = 2;
  public static int CODE_THREE = 3;
  public static int CODE_FOUR = 4;
  public static int CODE_FIVE = 5;
  public static int CODE_ZERO = 0;
  public static int CODE_MINUS_SIXTEEN = -16;
  public static int CODE_MINUS_ONE = -1;
  public static int CODE_MINUS_TWO = -2;
  public static int CODE_MINUS_THREE = -3;

  public static int CODE_MINUS_FOUR = -4;
  public static int CODE_MINUS_FIVE = -5;
  public static int CODE_MINUS_SIX = -6;

  public static String DETECT_MSG_KEY = "detect_msg";

  private LivenessBean mBean = null;
  private static LivenessManager sInstance = null;
  List<String> mPermissions = new ArrayList<String>();
  private Activity mActivity;

  private LivenessManager() {}

  /**
   * Created on first call and shared by all callers, so mActivity and mBean hold values from the
   * most recent start.
   */
  public static LivenessManager getInstance() {
    if (sInstance == null) {
      sInstance = new LivenessManager();
    }
    return sInstance;
  }

  /**
   * 开始识别
   *
   * @param requestCode 活体识别的code
   * @param livenessBean 配置
   */
  public void start(Activity activity, LivenessBean livenessBean, String phoneNum, int requestCode) {
    mActivity = activity;
    // Emptied first so permissions listed by an earlier call are not requested again once granted.
    mPermissions.clear();
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      collectMissingPermissions();
      if (mPermissions.size() > 0) {
        activity.requestPermissions(mPermissions.toArray(new String[mPermissions.size()]), 102);
      } else {
        launchActivity(activity, livenessBean, phoneNum, requestCode);
      }
      return;
    }

    launchActivity(activity, livenessBean, phoneNum, requestCode);
  }

  private static long lastLaunchTime = -1;

  private void launchActivity(
      Activity activity, LivenessBean livenessBean, String phoneNum, int requestCode) {
    long thisTime = System.currentTimeMillis();
    // Ignore repeated launches within one second
    if (lastLaunchTime != -1 && thisTime - lastLaunchTime <= 1000) {
      return;
    }
    // Set only when a launch proceeds, so dropped calls don't extend the window: after a launch at
    // 5000 ms, a call at 6000 ms is dropped and one at 6001 ms launches.
    lastLaunchTime = thisTime;
    // A null config is replaced by a default LivenessBean, so key_bean always carries a bean.
    if (livenessBean != null) {
      mBean = livenessBean;
    } else {
      mBean = new LivenessBean();
    }

    Intent intent = new Intent(activity, LivenessActivity.class);
    intent.putExtra("key_bean", mBean);
    intent.putExtra("phoneNum", phoneNum);
    activity.startActivityForResult(intent, requestCode);
  }

  /** 收集体检测未得到的权限 */
  private void collectMissingPermissions() {
    List<String> neededPermissions = new ArrayList<>();
    if (!checkPermission(mPermissions, Manifest.permission.CAMERA)) {
      neededPermissions.add("CAMERA");
    }
  }

  /**
   * Relies on mActivity, which start sets first. Appends the permission to the list whenever it is
   * not granted, and returns false only when no rationale should be shown either.
   */
  private boolean checkPermission(List<String> missionList, String permissionName) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (mActivity.checkSelfPermission(permissionName) != PackageManager.PERMISSION_GRANTED) {
        missionList.add(permissionName);
        if (!mActivity.shouldShowRequestPermissionRationale(permissionName)) {
          return false;
        }
      }
    }
    return true;
  }
}
