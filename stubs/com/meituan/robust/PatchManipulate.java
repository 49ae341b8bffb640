// Stand-in for Meituan Robust (hot-patch SDK, not served by any registry). No patch is ever loaded here:
// the executor finds and checks the patches as the app's PatchManipulate says, but cannot load their
// code, so each patch is reported as not applied (and PatchProxy keeps answering "not supported").
package com.meituan.robust;

import android.content.Context;
import java.util.List;

/** The app's part: which patches there are, whether one is genuine, and whether it is on disk. */
public abstract class PatchManipulate {

    protected abstract List<Patch> fetchPatchList(Context context);

    protected abstract boolean verifyPatch(Context context, Patch patch);

    protected abstract boolean ensurePatchExist(Patch patch);
}
