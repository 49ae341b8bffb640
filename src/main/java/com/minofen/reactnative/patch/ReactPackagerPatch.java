/*
 * A ReactPatch whose patch and bundle resolve to the same internal-cache path, keyed by the MD5 of
 * the route key and the patch MD5, with a separate temp path for downloads. Because patchExist and
 * bundleExist always return false, callers always treat its patch and bundle as absent.
 */
package com.minofen.reactnative.patch;

import android.content.Context;

import com.minofen.base.security.HashUtil;

import java.io.File;
import java.io.Serializable;

public class ReactPackagerPatch extends ReactPatch implements Serializable {

    public static class PackagerPatchBuilder extends PatchBuilder<PackagerPatchBuilder, ReactPackagerPatch> {

        /**
         * Passes a null context to the base builder; the protected constructor limits creation to
         * this package and subclasses.
         */
        protected PackagerPatchBuilder() {
            super(null);
        }
    }

    ReactPackagerPatch(PackagerPatchBuilder packagerPatchBuilder) {
        super(packagerPatchBuilder);
    }

    @Override
    public boolean bundleExist(Context context) {
        return false;
    }

    @Override
    public File getPatchFile(Context context) {
        return new File(context.getCacheDir().getAbsoluteFile() + "/reactnative/packgerpatch/" + HashUtil.getHashCode(getRouteKey(), HashUtil.HashType.MD5) + "/" + getPatchMD5());
    }

    @Override
    public File getPatchDownLoadFile(Context context) {
        return new File(context.getCacheDir().getAbsoluteFile() + "/reactnative/temp/packgerpatch/" + HashUtil.getHashCode(getRouteKey(), HashUtil.HashType.MD5) + "/" + getPatchMD5());
    }

    @Override
    public File getBundleFile(Context context) {
        // Returns exactly the same file as getPatchFile.
        return new File(context.getCacheDir().getAbsoluteFile() + "/reactnative/packgerpatch/" + HashUtil.getHashCode(getRouteKey(), HashUtil.HashType.MD5) + "/" + getPatchMD5());
    }

    @Override
    public boolean patchExist(Context context) {
        return false;
    }

}
