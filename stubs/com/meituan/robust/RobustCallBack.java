// Stand-in for Meituan Robust (hot-patch SDK, not served by any registry). No patch is ever loaded here:
// the executor finds and checks the patches as the app's PatchManipulate says, but cannot load their
// code, so each patch is reported as not applied (and PatchProxy keeps answering "not supported").
package com.meituan.robust;

import java.util.List;

public interface RobustCallBack {

    void onPatchListFetched(boolean result, boolean isNet, List<Patch> patches);

    void onPatchFetched(boolean result, boolean isNet, Patch patch);

    void onPatchApplied(boolean result, Patch patch);

    void logNotify(String log, String where);

    void exceptionNotify(Throwable throwable, String where);
}
