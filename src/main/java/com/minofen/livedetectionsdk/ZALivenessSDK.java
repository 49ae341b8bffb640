/*
 * Starts the liveness activity (AlignmentFaceActivity) or the photo capture activity
 * (CaptureActivity) for a result, from either an Activity or a support Fragment. All four
 * launchers share one static timestamp and ignore a call made within 1000 ms of the previous
 * accepted launch. The RESULT_ constants are the result codes and extra keys that
 * AlignmentFaceActivity sets.
 */
package com.minofen.livedetectionsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;

public class ZALivenessSDK {

    public static final int RESULT_LIVENESS_SUCCESS = 1000;

    public static final int RESULT_LIVENESS_FAIL = 1001;

    public static final String RESULT_LIVENESS_IMAGE = "liveness_result_image";

    public static final String RESULT_FAIL_REASON = "liveness_fail_reason";
    /**
     * Holds -1 until the first launch. It is shared by all four methods, so a startDetection at
     * 5000 ms blocks a capturePhoto at 5800 ms (800 ≤ 1000) but allows one at 6001 ms.
     */
    private static long lastLaunchTime = -1;

    public static void startDetection(Activity activity, int requestCode) {
        // uptimeMillis is monotonic and does not count deep sleep, so changes to the wall clock
        // cannot defeat the 1000 ms guard.
        long currentTime = SystemClock.uptimeMillis();
        if (lastLaunchTime != -1 && (currentTime - lastLaunchTime) <= 1000) {
            return;
        }
        Intent i = new Intent();
        i.setClass(activity, AlignmentFaceActivity.class);
        activity.startActivityForResult(i, requestCode);

        // The timestamp is stored only after a launch is accepted, so rejected calls do not extend
        // the blocking window.
        lastLaunchTime = currentTime;
    }

    public static void startDetection(Fragment fragment, int requestCode) {
        long currentTime = SystemClock.uptimeMillis();
        if (lastLaunchTime != -1 && (currentTime - lastLaunchTime) <= 1000) {
            return;
        }
        Intent i = new Intent();
        i.setClass(fragment.getActivity(), AlignmentFaceActivity.class);
        // Launching through the fragment makes the result arrive in the fragment's
        // onActivityResult rather than only its host activity's.
        fragment.startActivityForResult(i, requestCode);

        lastLaunchTime = currentTime;
    }

    public static void capturePhoto(Activity activity, int requestCode) {
        long currentTime = SystemClock.uptimeMillis();
        if (lastLaunchTime != -1 && (currentTime - lastLaunchTime) <= 1000) {
            return;
        }
        Intent i = new Intent();
        i.setClass(activity, CaptureActivity.class);
        activity.startActivityForResult(i, requestCode);

        lastLaunchTime = currentTime;
    }

    public static void capturePhoto(Fragment fragment, int requestCode) {
        long currentTime = SystemClock.uptimeMillis();
        if (lastLaunchTime != -1 && (currentTime - lastLaunchTime) <= 1000) {
            return;
        }
        Intent i = new Intent();
        i.setClass(fragment.getActivity(), CaptureActivity.class);
        fragment.startActivityForResult(i, requestCode);

        lastLaunchTime = currentTime;
    }
}
