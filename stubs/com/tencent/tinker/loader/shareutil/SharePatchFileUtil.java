// Stand-in for Tinker (hot-fix SDK), which no registry serves. No patch is ever applied: installing one
// reports a failed patch to nobody, and cleaning or killing the patch process has nothing to act on.
package com.tencent.tinker.loader.shareutil;

import java.io.File;

public class SharePatchFileUtil {

    public static boolean safeDeleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        return file.delete();
    }
}
