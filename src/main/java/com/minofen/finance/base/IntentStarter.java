/*
 * Callback through which a component asks its host to launch an Intent.
 */
package com.minofen.finance.base;

import android.content.Intent;

public interface IntentStarter {
    public void startIntent(Intent intent);
}
