// Stand-in for Meituan Robust (hot-patch SDK, not served by any registry). No patch is ever loaded here:
// the executor finds and checks the patches as the app's PatchManipulate says, but cannot load their
// code, so each patch is reported as not applied (and PatchProxy keeps answering "not supported").
package com.meituan.robust;

/** A patch: its name, where it lies, where it is copied for loading, and its PatchesInfo class. */
public class Patch {

    private String name;
    private String localPath;
    private String tempPath;
    private String patchesInfoImplClassFullName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public void setPatchesInfoImplClassFullName(String name) {
        patchesInfoImplClassFullName = name;
    }
}
