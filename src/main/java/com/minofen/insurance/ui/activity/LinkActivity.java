/*
 * Turns an incoming link URI into a screen, with no UI of its own. It builds a back stack with
 * ZAMainActivity under the intent that CmsItemNavigator resolves from the URI, starts both, then
 * finishes.
 */
package com.minofen.insurance.ui.activity;

import com.minofen.insurance.jump.JumpManager;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.TaskStackBuilder;

import com.minofen.insurance.navigation.CmsItemNavigator;

public class LinkActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        if (uri != null) {
            // ZAMainActivity goes first in the stack, so pressing back from the linked screen
            // lands on the main screen.
            TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
            Intent itnt = new Intent(this, ZAMainActivity.class);
            itnt.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);

            stackBuilder.addNextIntent(itnt);
            JumpManager.getInstance(this);
            Intent intent = CmsItemNavigator.intentFor(uri.toString());
            // When the URI resolves to no intent, nothing is started, not even the main activity,
            // and the activity only finishes.
            if (intent != null) {
                stackBuilder.addNextIntent(intent);
                stackBuilder.startActivities();
            }
        }
        // Runs on every path, with or without data, so this activity never stays on screen.
        finish();
    }
}
