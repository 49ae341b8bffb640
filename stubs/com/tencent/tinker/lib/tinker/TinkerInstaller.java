// Stand-in for Tinker (hot-fix SDK), which no registry serves. No patch is ever applied: installing one
// reports a failed patch to nobody, and cleaning or killing the patch process has nothing to act on.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public class TinkerInstaller {

    public static void onReceiveUpgradePatch(Context context, String patchLocation) {
    }
}
