package com.minofen.permission.listener;

import android.content.Intent;

/**
 * Called when the user comes back from the app's page in the system settings.
 */
public interface AppDetailListener {

    void onBackFromAppDetail(Intent data);
}
