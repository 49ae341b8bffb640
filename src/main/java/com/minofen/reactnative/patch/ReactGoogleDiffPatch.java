/*
 * Describes a React Native bundle built by applying a text diff patch to a base bundle shipped in
 * the app assets, with an optional time window in which the patch applies. The patch text comes
 * from an asset, a local file, or a server download cached under the app cache directory (the
 * external cache in debug mode). merge reads that text, applies it to the base bundle and writes
 * the result to a per-route bundle file. download fetches only http(s) patches that have no
 * acceptable cached copy, and on success moves the temp download into the patch file. Instances
 * are made through GoogleDiffPatchBuilder.
 */
package com.minofen.reactnative.patch;

import android.content.Context;
import android.text.TextUtils;

import com.minofen.base.a.ProgressListener;
import com.minofen.base.security.HashUtil;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.FileUtils;
import com.minofen.reactnative.PatchDownloadManager;
import com.minofen.reactnative.ZADiffMatchPatch;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.LinkedList;

public class ReactGoogleDiffPatch extends ReactPatch implements Serializable {

    private String entryModuleName;

    /**
     * Both times are in seconds, because they are compared with getCurrentTimeInSecs; zero for
     * both means no time window.
     */
    private long effectTime;//在线版生效时间
    private long expireTime;//在线版失效时间

    ReactGoogleDiffPatch(GoogleDiffPatchBuilder googleDiffPatchBuilder) {
        super(googleDiffPatchBuilder);
        entryModuleName = googleDiffPatchBuilder.entryModuleName;
        this.effectTime = googleDiffPatchBuilder.effectTime;
        this.expireTime = googleDiffPatchBuilder.expireTime;
    }

    public String getEntryModuleName() {
        return entryModuleName;
    }


    @Override
    public File getPatchDownLoadFile(Context context) {
        // Temp download target: <cache>/reactnative/temp/patch/<MD5 of routeKey>/<patchMD5>. Debug
        // mode uses the external cache dir and release uses the internal one.
        if (AppEnv.debugMode) {
            return new File(context.getExternalCacheDir() + "/reactnative/temp/patch/" + HashUtil.getHashCode(getRouteKey(), HashUtil.HashType.MD5) + "/" + getPatchMD5());
        } else {
            return new File(context.getCacheDir().getAbsoluteFile() + "/reactnative/temp/patch/" + HashUtil.getHashCode(getRouteKey(), HashUtil.HashType.MD5) + "/" + getPatchMD5());
        }
    }

    @Override
    public File getPatchFile(Context context) {
        // Same layout as the temp path without the "temp" segment; downloadImpl copies a finished
        // download from that path to this one.
        if (AppEnv.debugMode) {
            return new File(context.getExternalCacheDir() + "/reactnative/patch/" + HashUtil.getHashCode(getRouteKey(), HashUtil.HashType.MD5) + "/" + getPatchMD5());
        } else {
            return new File(context.getCacheDir().getAbsoluteFile() + "/reactnative/patch/" + HashUtil.getHashCode(getRouteKey(), HashUtil.HashType.MD5) + "/" + getPatchMD5());
        }
    }

    @Override
    public File getBundleFile(Context context) {
        File bundleFile;
        if (AppEnv.debugMode) {
            bundleFile = new File( context.getExternalCacheDir() + "/reactnative/bundle/" + HashUtil.getHashCode(getRouteKey(), HashUtil.HashType.MD5));
        } else {
            bundleFile = new File( context.getCacheDir().getAbsoluteFile() + "/reactnative/bundle/" + HashUtil.getHashCode(getRouteKey(), HashUtil.HashType.MD5));
        }
        // A time-limited patch gets its own file name, so each window keeps a separate bundle;
        // e.g. routeKey "home" with times 100 and 200 hashes "home_100_200", while an unlimited
        // patch hashes just "home".
        if (isValidityPatch()) {
            bundleFile = new File( bundleFile, HashUtil.getHashCode(getRouteKey() + "_" + effectTime + "_" + expireTime, HashUtil.HashType.MD5));
        } else {
            bundleFile = new File( bundleFile, HashUtil.getHashCode(getRouteKey(), HashUtil.HashType.MD5));
        }
        return bundleFile;
    }

    public boolean isValidityPatch() {
        // A window exists if either bound is nonzero, so setting only expireTime still counts.
        return effectTime != 0 || expireTime != 0;
    }

    public boolean patchExpired() {
        if (isValidityPatch()) {
            // Strictly greater, so with expireTime 200 the patch is not yet expired at second 200
            // but is expired at 201.
            return getCurrentTimeInSecs() > expireTime;
        }
        return false;
    }

    public boolean patchActive() {
        if (isValidityPatch()) {
            // Both bounds are exclusive: with times 100 and 200, second 150 is active, while 100
            // and 200 are not; at 200 the patch is neither active nor expired.
            return getCurrentTimeInSecs() > effectTime && getCurrentTimeInSecs() < expireTime;
        }
        return true;
    }

    @Override
    public boolean patchExist(Context context) {
        // Sources are checked in a fixed order (asset, then storage, then server), matching
        // loadPatch.
        if (patchFromAsset()) {
            return FileUtils.assetExists(context, getPatchAssetPath());
        } else if (patchFromStorage()) {
            return new File(getPatchStoragePath()).exists();
        } else if (patchFromServer() && isUseCache()) {
            File file = getPatchFile(context);
            if (file != null && file.exists()) {
                if (isVerifyPatchMD5()) {
                    String md5 = HashUtil.getHashCode(file, HashUtil.HashType.MD5);
                    // The hash comparison ignores case, and an empty hash is treated as a missing
                    // patch.
                    return !TextUtils.isEmpty(md5) && md5.equalsIgnoreCase(getPatchMD5());
                } else {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean bundleExist(Context context) {
        // Only existence is checked here; the merged bundle is not hashed.
        if (isUseCache()) {
            File file = getBundleFile(context);
            if (file != null && file.exists()) {
                return true;
            }
        }
        return false;
    }


    public boolean merge(Context context) {
        // The base bundle that every diff is applied to is always read from this fixed asset.
        String source = FileUtils.readAssetFile("reactnative/common.google.android.jsbundle", context);
        FileOutputStream outputStream = null;
        try {
            File bundleFile = getBundleFile(context);
            ZADiffMatchPatch diffMatchPatch = new ZADiffMatchPatch();
            // loadPatch picks asset, storage or cached server text by URL scheme, and
            // patchFromText turns that text into the patch list.
            LinkedList patches = (LinkedList) diffMatchPatch.patchFromText(loadPatch(context));
            Object target[] = diffMatchPatch.patchApply(patches, source);
            // Only the first element of the result is used and written out as the new bundle text.
            if (target != null && target.length >= 2 && target[0] != null) {
                if (!bundleFile.getParentFile().exists()) {
                    bundleFile.getParentFile().mkdirs();
                }
                if (!bundleFile.exists()) {
                    bundleFile.createNewFile();
                }
                // FileOutputStream truncates any existing bundle, so the old merge result is
                // replaced.
                outputStream = new FileOutputStream(bundleFile);
                // getBytes uses the platform default charset.
                outputStream.write(target[0].toString().getBytes());
                return true;
            } else {
                return false;
            }
        } catch (Exception e) {
            // Any failure while reading, parsing, applying or writing is printed and the method
            // returns false.
            e.printStackTrace();
        } finally {
            // The stream is closed on both the success and failure paths; errors from close are
            // ignored.
            try {
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (Exception e) {
//                nothing
            }
        }
        return false;
    }

    public void download(final Context context) {
        // Asset and storage patches need no download, and a patch already present is not fetched
        // again.
        if (patchFromServer() && !patchExist(context)) {
            downloadImpl(null);
        }
    }

    public void download(final Context context, final ProgressListener listener) {
        if (patchFromServer() && !patchExist(context)) {
            downloadImpl(listener);
        }
    }

    private void downloadImpl(final ProgressListener listener) {
        // Uses AppEnv.context, not the caller's context, for both the download and the patch path.
        PatchDownloadManager.getInstance().download(AppEnv.context, this, new ProgressListener() {
            @Override
            public void onFail(File bundler) {
                // On failure any partly written file is deleted before the caller is told.
                if (bundler != null && bundler.exists()) {
                    bundler.delete();
                }
                if (listener != null) {
                    listener.onFail(bundler);
                }
            }

            @Override
            public void onSucess(File bundler) {
                File patchFile = getPatchFile(AppEnv.context);
                if (bundler != null) {
                    // Copies the download to the permanent patch path, then deletes the temp file.
                    FileUtils.copyFile(bundler.getAbsolutePath(), patchFile.getAbsolutePath());
                    bundler.delete();
                }
                if (listener != null) {
                    // Success is reported only if the copy left a patch file behind; otherwise the
                    // caller gets onFail with that path.
                    if (patchFile.exists()) {
                        listener.onSucess(patchFile);
                    } else {
                        listener.onFail(patchFile);
                    }
                }
            }

            @Override
            public void onProgress(long totalSize, long downloadSize, boolean finish) {
                if (listener != null) {
                    listener.onProgress(totalSize, downloadSize, finish);
                }
            }
        });
    }

    public static class GoogleDiffPatchBuilder extends PatchBuilder<GoogleDiffPatchBuilder, ReactGoogleDiffPatch> {

        /**
         * The entry module name is fixed here and has no setter.
         */
        private final String entryModuleName = "ZAIReactEntryComponent";
        private long effectTime = 0;//在线版生效时间
        private long expireTime = 0;//在线版失效时间

        public GoogleDiffPatchBuilder(Context context) {
            super(context);
        }

        public GoogleDiffPatchBuilder setEffectTime(long effectTime) {
            this.effectTime = effectTime;
            return this;
        }

        public GoogleDiffPatchBuilder setExpireTime(long expireTime) {
            this.expireTime = expireTime;
            return this;
        }

        public ReactGoogleDiffPatch build() {
            // build always sets the type to GoogleDiff, overriding any earlier setPatchType call.
            setPatchType(ReactPacthType.GoogleDiff);
            return new ReactGoogleDiffPatch(this);
        }
    }

    @Override
    public String toString() {
        // The time window is not included; the base class adds its own fields.
        return "ReactGoogleDiffPatch{" +
                "entryModuleName='" + entryModuleName + '\'' +
                "} " + super.toString();
    }
}
