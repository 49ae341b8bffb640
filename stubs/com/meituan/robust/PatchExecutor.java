// Stand-in for Meituan Robust (hot-patch SDK, not served by any registry). No patch is ever loaded here:
// the executor finds and checks the patches as the app's PatchManipulate says, but cannot load their
// code, so each patch is reported as not applied (and PatchProxy keeps answering "not supported").
package com.meituan.robust;

import android.content.Context;
import java.util.List;

/** Runs on its own thread: fetches the patch list, then checks and (would) apply each patch. */
public class PatchExecutor extends Thread {

    protected final Context context;
    protected final PatchManipulate patchManipulate;
    protected final RobustCallBack robustCallBack;

    public PatchExecutor(Context context, PatchManipulate patchManipulate, RobustCallBack robustCallBack) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.patchManipulate = patchManipulate;
        this.robustCallBack = robustCallBack;
    }

    @Override
    public void run() {
        try {
            List<Patch> patches = patchManipulate.fetchPatchList(context);
            robustCallBack.onPatchListFetched(patches != null, false, patches);
            if (patches == null) {
                return;
            }
            for (Patch patch : patches) {
                boolean present = patchManipulate.ensurePatchExist(patch);
                robustCallBack.onPatchFetched(present, false, patch);
                if (!present) {
                    continue;
                }
                if (!patchManipulate.verifyPatch(context, patch)) {
                    robustCallBack.logNotify("verifyPatch failure, patch info: " + patch.getName(), "PatchExecutor");
                    continue;
                }
                robustCallBack.logNotify("no patch code can be loaded here: " + patch.getName(), "PatchExecutor");
                robustCallBack.onPatchApplied(false, patch);
            }
        } catch (Throwable t) {
            robustCallBack.exceptionNotify(t, "PatchExecutor.run");
        }
    }
}
