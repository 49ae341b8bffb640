/*
 * Tells the Robust executor where the patch is and how it is checked: fetchPatchList returns one
 * patch located at RobustPatchManager.getPatchDir and names its implementation class. verifyPatch
 * sets the temp path, copies the local file there if it exists, and returns true. ensurePatchExist
 * reports whether the local file exists.
 */
package com.minofen.user.robust;

import android.content.Context;

import com.meituan.robust.Patch;
import com.meituan.robust.PatchManipulate;
import com.minofen.base.utils.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class RobustPatchManipulate extends PatchManipulate {

  @Override
  public List<Patch> fetchPatchList(Context context) {
    Patch patch = new Patch();
    patch.setName("RobustPatch");
    // 本地路径
    patch.setLocalPath(RobustPatchManager.getInstance().getPatchDir().getAbsolutePath());
    // 实现类
    patch.setPatchesInfoImplClassFullName("com.meituan.robust.patch.PatchesInfoImpl");

    List<Patch> patches = new ArrayList<>();
    patches.add(patch);
    return patches;
  }

  @Override
  public boolean verifyPatch(Context context, Patch patch) {
    patch.setTempPath(RobustPatchManager.getInstance().getPatchDir().getAbsolutePath());
    if (new File(patch.getLocalPath()).exists()) {
        FileUtils.copyFile(patch.getLocalPath(), patch.getTempPath());
    }
    // No hash is checked here; the MD5 check happens in RobustPatchManager before the file is
    // copied into place.
    return true;
  }

  @Override
  public boolean ensurePatchExist(Patch patch) {
    return new File(patch.getLocalPath()).exists();
  }

}
