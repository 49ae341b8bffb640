/*
 * Reacts to wake-up engine events by logging them and, on a wake word, opening a page through
 * Router. It checks ActivityTracker first. When the app counts as in background, it navigates with
 * a bundle setting with_target and target_url. Otherwise it navigates directly.
 */
package com.minofen.base.wakeup;

import android.content.Context;
import android.os.Bundle;

import com.za.netlog.LogUtil;
import com.minofen.base.manager.ActivityTracker;
import com.minofen.base.manager.Router;

public class SimpleWakeupListener implements WakeupListener {
    private Context context;

    public SimpleWakeupListener(Context context) {
        this.context = context;
    }

    @Override
    public void onReady() {
        LogUtil.logError("SimpleWakeupListener", "");
    }

    @Override
    public void onError(int errorCode, String simpleMessage, WakeupResult result) {
        // Calls result.getDetail(), so callers must pass a non-null result.
        LogUtil.logError("SimpleWakeupListener", "" + errorCode + "" + simpleMessage + "" + result.getDetail());
    }

    @Override
    public void onSuccess(String words, WakeupResult statusMsg) {
        LogUtil.logError("SimpleWakeupListener", "" + words);
        if (ActivityTracker.getInstance().isInBackground()) {
            Bundle bundle = new Bundle();
            bundle.putBoolean("with_target", true);
            bundle.putString("target_url", "");
            new Router().navigate(context, "", bundle);
        } else {
            new Router().navigate(context, "");
        }
    }

    @Override
    public void onAudioData(byte[] bytes, int offset, int length) {

        // Logs only the total buffer length, not the offset or length given.
        LogUtil.logError("SimpleWakeupListener", "audio data： " + bytes.length);
    }

}
