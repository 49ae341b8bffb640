/*
 * Handles the outcome the Tinker patch service reports. It logs the result and stops the patch
 * service process. After a successful upgrade patch, it deletes the raw patch file and ends the
 * app process. The process ends at once when AppState reports background; otherwise
 * ScreenOffWaiter defers it until a screen-off broadcast arrives. A failed non-upgrade result
 * makes Tinker clean the patch.
 */
package com.minofen.base.sdk.tinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.lib.tinker.Tinker;
import com.tencent.tinker.lib.util.TinkerServiceInternals;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.minofen.base.utils.LogUtil;

import java.io.File;

public class TinkerResultService extends DefaultTinkerResultService {

    @Override
    public void onPatchResult(PatchResult result) {
        // A null result returns early, so the patch service process is not killed and no patch is
        // cleaned.
        if (result == null) {
            LogUtil.verbose("TinkerResultService received null result!!!!");
            return;
        }

        LogUtil.verbose("TinkerResultService receive result: " + result.toString());

        //first, we want to kill the recover process
        TinkerServiceInternals.killTinkerPatchServiceProcess(getApplicationContext());

        // if success and newPatch, delete the raw file and restart
        if (result.isSuccess) {
            if (result.isUpgradePatch) {
                // delete raw file and restart
                File rawFile = new File(result.rawPatchFilePath);
                // The exists check limits deletion to a raw file that is still on disk at
                // rawPatchFilePath.
                if (rawFile.exists()) {
                    LogUtil.verbose("save delete raw patch file");
                    SharePatchFileUtil.safeDeleteFile(rawFile);
                }

                // checkIfNeedKill is inherited from DefaultTinkerResultService; when it returns
                // false, nothing is killed and only a log line is written.
                if (checkIfNeedKill(result)) {
                    if (AppState.isBackground()) {
                        //it is in background, just restart process
                        LogUtil.verbose("it is in background, just restart process");
                        killApp();
                    } else {
                        //restart when the screen turns off
                        LogUtil.verbose("tinker wait screen to restart process");
                        // The waiter is not stored anywhere; the registered receiver keeps the
                        // callback alive until the screen turns off.
                        new ScreenOffWaiter(getApplicationContext(), new ScreenOffWaiter.RestartCallback() {

                            @Override
                            public void onRestartRequested() {
                                killApp();
                            }
                        });
                    }
                } else {
                    //I have already install the newly patch version!
                    LogUtil.verbose("I have already install the newly patch version!");
                }
            }
        }

        // Both flags must be false, so a failed upgrade patch skips this cleanup.
        if (!result.isSuccess && !result.isUpgradePatch) {
            //清除补丁
            Tinker.with(getApplicationContext()).cleanPatch();
        }
    }

    /**
     * waits for the screen to turn off, then notifies the callback
     */
    static class ScreenOffWaiter {

        interface RestartCallback {
            void onRestartRequested();
        }

        /**
         * Registers a receiver on the given context that matches only ACTION_SCREEN_OFF; it stays
         * registered until the first matching broadcast.
         */
        ScreenOffWaiter(Context context, final RestartCallback callback) {
            IntentFilter ift = new IntentFilter();
            ift.addAction(Intent.ACTION_SCREEN_OFF);
            context.registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A null intent becomes an empty action, which fails the equals check below
                    // and leaves the receiver registered.
                    String action = intent == null ? "" : intent.getAction();
                    LogUtil.verbose("ScreenReceiver action [" + action + "]");
                    if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                        // Unregistering before invoking the callback means the callback runs at
                        // most once per waiter.
                        context.unregisterReceiver(this);
                        if (callback != null) {
                            callback.onRestartRequested();
                        }
                    }
                }
            }, ift);
        }
    }

    private void killApp() {
        LogUtil.verbose("app is background now, i can kill quietly");

        // Kills only the current process by its own pid; nothing here schedules a relaunch.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
