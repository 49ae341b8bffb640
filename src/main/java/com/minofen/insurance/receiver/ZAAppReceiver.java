/*
 * For any broadcast it receives, initializes the base app module. If the walk-count flag is stored
 * as true, it marks the step sensor as started and starts StepCounterService.
 */
package com.minofen.insurance.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.minofen.appbasemodule.AppBootstrap;
import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.AppLog;
import com.minofen.user.step.StepCounterService;

import com.minofen.user.step.StepRecordStore;

public class ZAAppReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        AppLog.debug("ZAAppReceiver -- " + intent.getAction());
        // The application context outlives this receiver call and is what the bootstrap, the store
        // and the service start get.
        Context appContext = context.getApplicationContext();


        // Initialization runs first so AppConfig can be read.
        AppBootstrap.instance.init(appContext);
        // set in AppConfig by the main screen (ZAMainFragment) from the walk-count switch
        boolean should_start_service = AppConfig.instance.getBoolean("appconfig_open_setpcountservice", false);
        if (should_start_service) {
            AppLog.debug("ZAAppReceiver -- try to start service");
            // The started flag is recorded before the service start is requested.
            StepRecordStore.getInstance(appContext).setStepSensorStarted(true);
            appContext.startService(new Intent(appContext, StepCounterService.class));
        }
    }
}
