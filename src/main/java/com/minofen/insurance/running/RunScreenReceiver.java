/*
 * Listens for screen broadcasts. When the screen turns off while RunRecord's shared instance
 * reports source type 1, it starts RunLockScreenAct. Screen-on broadcasts arrive but trigger
 * nothing.
 */
package com.minofen.insurance.running;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.insurance.running.ui.activity.RunLockScreenAct;

public class RunScreenReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            LogUtils.debug("------<<<<>>>--- screen off");
            RunRecord manager = RunRecord.getInstance();
            // 1 表示正在跑步
            if (manager.getSourceType() == 1) {
                LogUtils.debug("------<<<<>>>--- screen off is running");
                Intent it = new Intent(context, RunLockScreenAct.class);
                // NEW_TASK is needed because a receiver's Context is not an Activity, so
                // startActivity would fail without it. EXCLUDE_FROM_RECENTS keeps the started
                // screen out of the recent-apps list.
                it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                context.startActivity(it);
            }
        }
        else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // 开屏
        }
    }
}
