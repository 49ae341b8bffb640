/*
 * Reacts to screen-off broadcasts by opening the run lock-screen activity, but only while the
 * shared run record reports source type 1. Screen-on broadcasts are matched and ignored.
 */
package com.minofen.insurance.running;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.insurance.running.ui.activity.RunLockScreenAct;

/**
 * Receiver of screen status
 */
public class ScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            LogUtils.debug("------<<<<>>>--- screen off");
            // 1: a run is in progress
            if (RunRecord.getInstance().getSourceType() == 1) {
                LogUtils.debug("------<<<<>>>--- screen off is running");
                Intent lockScreenIntent = new Intent(context, RunLockScreenAct.class);
                // The receiver's context is not an activity, so NEW_TASK is needed to start one.
                // The two flags are distinct bits, so adding them gives the same value as OR-ing
                // them.
                lockScreenIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK + Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(lockScreenIntent);
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
        }
    }
}
