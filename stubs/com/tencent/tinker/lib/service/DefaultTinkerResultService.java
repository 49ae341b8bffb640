// Stand-in for Tinker (hot-fix SDK), which no registry serves. No patch is ever applied: installing one
// reports a failed patch to nobody, and cleaning or killing the patch process has nothing to act on.
package com.tencent.tinker.lib.service;

import android.app.IntentService;
import android.content.Intent;

/** Receives the result of applying a patch and hands it to onPatchResult. */
public class DefaultTinkerResultService extends IntentService {

    public static final String RESULT_EXTRA = "result_extra";

    public DefaultTinkerResultService() {
        super("TinkerResultService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        Object result = intent.getSerializableExtra(RESULT_EXTRA);
        if (result instanceof PatchResult) {
            onPatchResult((PatchResult) result);
        }
    }

    public void onPatchResult(PatchResult result) {
    }

    /** No patch is ever loaded here, so a patch that applied needs the process restarted to take effect. */
    public boolean checkIfNeedKill(PatchResult result) {
        return result != null && result.isSuccess;
    }
}
