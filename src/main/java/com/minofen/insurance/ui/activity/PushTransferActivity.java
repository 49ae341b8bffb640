/*
 * A trampoline that launches an Intent stored earlier through setPendingIntent. It opens the
 * target directly, or, when the target's action is in JumpConstants.mNeedLoginActions and no user
 * is logged in, it opens the must-login screen carrying the target instead. In every case it then
 * finishes itself.
 */
package com.minofen.insurance.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.minofen.appbasemodule.AppSettings;

import com.minofen.insurance.jump.JumpConstants;

/**
 * Activity used for pushing other Activity.
 */
public class PushTransferActivity extends ZAActivityBase {

    /**
     * The class name as a string, for code that starts this activity by name.
     */
    public static final String ACTIVITY_CLASS_NAME = "com.minofen.insurance.ui.activity.PushTransferActivity";

    /**
     * Static, so it outlives any single instance. setPendingIntent fills it before launch, and
     * onCreate reads it and then resets it.
     */
    private static Intent pendingIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        showFragment("FRAGMENT_TRANSPARENT_HOLDER", 0);

        super.onCreate(savedInstanceState);
        // Reached when the activity starts without setPendingIntent, or starts again after the
        // reset below: it closes with nothing to launch.
        if (pendingIntent == null) {
            finish();
            return;
        }
        if (isLoginRequired(pendingIntent.getAction())) {
            if (getAppServiceDataMgr().isUserLogined()) {
                startActivity(pendingIntent);
            } else {
                // The gotocompelteuserinfo flag is set to false first, and the target travels as
                // the target_intent_data extra of the login Intent.
                AppSettings.store.put("gotocompelteuserinfo", Boolean.valueOf(false));

                Intent intent = new Intent("com.minofen.insurance.mustloginbefore");
                intent.putExtra("target_intent_data", pendingIntent);
                startActivity(intent);
            }
        } else {
            startActivity(pendingIntent);
        }
        pendingIntent = null;
        finish();
    }

    public static void setPendingIntent(Intent intent) {
        pendingIntent = intent;
    }

    private boolean isLoginRequired(String actionName) {
        return JumpConstants.mNeedLoginActions.contains(actionName);
    }

}
