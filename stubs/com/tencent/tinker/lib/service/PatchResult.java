// Stand-in for Tinker (hot-fix SDK), which no registry serves. No patch is ever applied: installing one
// reports a failed patch to nobody, and cleaning or killing the patch process has nothing to act on.
package com.tencent.tinker.lib.service;

/** The outcome of applying a patch. */
public class PatchResult implements java.io.Serializable {

    public boolean isSuccess;
    public boolean isUpgradePatch;
    public String rawPatchFilePath;

    @Override
    public String toString() {
        return "isSuccess:" + isSuccess + ", isUpgradePatch:" + isUpgradePatch + ", rawPatchFilePath:" + rawPatchFilePath;
    }
}
