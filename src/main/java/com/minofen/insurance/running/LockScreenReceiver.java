/*
 * Reacts to screen-off broadcasts by opening RunLockScreenAct when RunRecord reports source type
 * 1, which marks a run in progress. Screen-on is received but ignored.
 */
package com.minofen.insurance.running;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.running.ui.activity.RunLockScreenAct;
import com.minofen.insurance.running.anim.RunRecord;

public class LockScreenReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {// screen off
            LogUtils.debug("------<<<<>>>--- screen off");
            // state 1: a run is in progress
            if (RunRecord.getInstance().getSourceType() == 1) {
                LogUtils.debug("------<<<<>>>--- screen off is running");
                Intent it = new Intent(context, RunLockScreenAct.class);
                // A receiver's context has no activity task, so FLAG_ACTIVITY_NEW_TASK is needed
                // to start one. EXCLUDE_FROM_RECENTS keeps this screen out of the recent-apps
                // list.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(it);
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
        }
    }

}
