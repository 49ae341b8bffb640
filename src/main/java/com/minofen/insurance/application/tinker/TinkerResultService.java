/*
 * Handles the outcome Tinker reports after a patch attempt. A non-null result is logged and
 * PatchStateCleaner.clean runs before anything else. For a successful upgrade patch, the raw patch
 * file is deleted. Then, if the inherited checkIfNeedKill asks for it, the process is killed,
 * either at once when TinkerSupport reports the app in the background or later through
 * ScreenState's one-shot screen-off receiver. A result that is neither a success nor an upgrade
 * patch is recorded through ResultRecorder.
 */
package com.minofen.insurance.application.tinker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.tencent.tinker.lib.service.DefaultTinkerResultService;
import com.tencent.tinker.lib.service.PatchResult;
import com.tencent.tinker.loader.shareutil.SharePatchFileUtil;
import com.minofen.appbasemodule.AppLog;
import recorder.ResultRecorder;
import cleaner.PatchStateCleaner;

import java.io.File;

public class TinkerResultService extends DefaultTinkerResultService {
  private static final String TAG = "Tinker.TinkerResultService";

  @Override
  public void onPatchResult(PatchResult result) {
    // A null result is only logged: no cleaning, deletion, kill or failure record happens.
    if (result == null) {
      AppLog.log(TAG, "TinkerResultService received null result!!!!");
      return;
    }
    AppLog.log(TAG, "TinkerResultService receive result: " + result.toString());

    // Runs for every non-null result, before either outcome branch is checked.
    PatchStateCleaner.clean(getApplicationContext());

    if (result.isSuccess && result.isUpgradePatch) {
      //it is newly patched, we can delete the patch file
      File file = new File(result.rawPatchFilePath);
      if (file.exists()) {
        AppLog.log(TAG, "save delete raw patch file");
        SharePatchFileUtil.safeDeleteFile(file);
      }

      // When no kill is needed, the running process is taken to already have the new patch
      // version, so only a log line is written.
      if (checkIfNeedKill(result)) {
        // In the foreground the kill waits for the next screen-off broadcast instead of ending the
        // process while the user is looking at it.
        if (TinkerSupport.isInBackground()) {
          AppLog.log(TAG, "it is in background, just restart process");
          restartProcess();
        } else {
          //restart when the screen is off
          AppLog.log(TAG, "tinker wait screen to restart process");
          new ScreenState(getApplicationContext(), new ScreenState.IOnScreenOff() {
            @Override
            public void onScreenOff() {
              restartProcess();
            }
          });
        }
      } else {
        AppLog.log(TAG, "I have already install the newly patch version!");
      }
    }
    // Only a failed non-upgrade result is recorded; a failed upgrade patch leaves no record here.
    if (!result.isSuccess && !result.isUpgradePatch) {
      ResultRecorder.getInstance(getApplicationContext()).recordFailure();
    }
  }

  /**
   * Kills the current process by its own pid; nothing in this method starts a new one.
   */
  private void restartProcess() {
    AppLog.log(TAG, "app is background now, i can kill quietly");
    android.os.Process.killProcess(android.os.Process.myPid());
  }

  /**
   * Holds no state of its own: the constructor registers a receiver for ACTION_SCREEN_OFF that
   * stays live until the first screen-off arrives.
   */
  static class ScreenState {
    ScreenState(Context context, final IOnScreenOff onScreenOffInterface) {
      IntentFilter filter = new IntentFilter();
      filter.addAction(Intent.ACTION_SCREEN_OFF);
      context.registerReceiver(new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent in) {
          // A null intent becomes an empty action, so the equals check below fails instead of
          // throwing.
          String action = in == null ? "" : in.getAction();
          AppLog.log(TAG, "ScreenReceiver action [" + action + "]");
          if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            // Unregisters before calling back, so the callback runs for the first screen-off only.
            context.unregisterReceiver(this);
            if (onScreenOffInterface != null) {
              onScreenOffInterface.onScreenOff();
            }
          }
        }
      }, filter);
    }

    /**
     * Callback run once the screen turns off; a null callback is skipped.
     */
    interface IOnScreenOff {
      void onScreenOff();
    }
  }
}
