/*
 * Reacts to any broadcast delivered to this receiver by starting HWLocationService. It does
 * nothing when the stored stop flag equals "stop" or when no phone number has been saved; both
 * values are read from preferences through the application context.
 */
package com.minofen.ubilibs.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import com.minofen.ubilibs.ZaUBIApplications;
import com.minofen.ubilibs.backgroundservices.HWLocationService;
import com.minofen.ubilibs.utils.Constant;
import com.minofen.ubilibs.utils.PreferencesUtils;
import com.minofen.ubilibs.utils.ZALog;

public class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, Intent intent) {
        ZALog.e("BootReceiver===", "receive" + intent.getAction() + "===" + PreferencesUtils.getString(ZaUBIApplications.context(), Constant.stopUbi));

        // A stopped session must not be revived by a broadcast.
        if ("stop".equals(PreferencesUtils.getString(ZaUBIApplications.context(), Constant.stopUbi))) {
            return;
        }
        if (TextUtils.isEmpty(PreferencesUtils.getString(ZaUBIApplications.context(), "phoneNum"))) {
            return;
        }

        Intent serviceIntent = new Intent(context, HWLocationService.class);
        // From Android O, a background start must use startForegroundService, and the service must
        // then promptly call startForeground.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            context.startForegroundService(serviceIntent);
        } else {
            context.startService(serviceIntent);
        }
    }
}
