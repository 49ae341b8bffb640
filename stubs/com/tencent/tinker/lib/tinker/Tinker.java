// Stand-in for Tinker (hot-fix SDK), which no registry serves. No patch is ever applied: installing one
// reports a failed patch to nobody, and cleaning or killing the patch process has nothing to act on.
package com.tencent.tinker.lib.tinker;

import android.content.Context;

public class Tinker {

    private static Tinker instance;

    public static synchronized Tinker with(Context context) {
        if (instance == null) {
            instance = new Tinker();
        }
        return instance;
    }

    public void cleanPatch() {
    }
}
