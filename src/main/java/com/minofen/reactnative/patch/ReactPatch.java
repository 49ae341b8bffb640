/*
 * Holds the shared description of a React Native patch: source URL, expected MD5, type, version,
 * route key and cache flags, all copied once from a generic builder into private fields. The URL
 * scheme sets where the patch comes from: "asset" for app assets, "file" for local storage, and
 * any scheme beginning with "http" for a server download that subclasses place at getPatchFile.
 * loadPatch, remove and the subclasses' patchExist all branch on these three scheme checks.
 * Subclasses supply the file locations and existence tests.
 */
package com.minofen.reactnative.patch;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.FileUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Calendar;

public abstract class ReactPatch implements Serializable {

    /**
     * Matched as a prefix in patchFromServer, so "https" also counts as a server scheme.
     */
    private static final String ServerScheme = "http";
    private static final String AssetScheme = "asset";
    private static final String StorageScheme = "file";

    public enum ReactPacthType {
        GoogleDiff,
        ReactPackager
    }

    /**
     * P is the concrete builder type, so each setter casts this to P and chained calls keep the
     * subclass's own setters.
     */
    public abstract static class PatchBuilder<P extends PatchBuilder, T extends ReactPatch> {

        private Context context;
        // patch upgrade url
        private String patchUrl;

        // md5 string
        private String patchMD5;

        // patch type
        private ReactPacthType patchType;

        // verify patch file md5
        private boolean verifyPatchMD5;

        // pacth version
        private long patchVersion;

        private String routeKey;

        private boolean useCache;

        public PatchBuilder(Context context) {
            this.context = context;
        }

        public P setPatchUrl(String url) {
            patchUrl = url;
            return (P) this;
        }

        public P setPatchType(ReactPacthType patchType) {
            this.patchType = patchType;
            return (P) this;
        }

        public P setPatchMD5(String md5) {
            patchMD5 = md5;
            return (P) this;
        }

        public P setVerifyPatchMD5(boolean enable) {
            verifyPatchMD5 = enable;
            return (P) this;
        }

        public P setPatchVersion(long version) {
            patchVersion = version;
            return (P) this;
        }

        public P setRouteKey(String routeKey) {
            this.routeKey = routeKey;
            return (P) this;
        }

        public P setUseCache(boolean userCache) {
            this.useCache = userCache;
            return (P) this;
        }
    }

    static long getCurrentTimeInSecs() {
        // Integer division truncates, e.g. 1,500 ms becomes second 1.
        return Calendar.getInstance().getTimeInMillis() / 1000;
    }

    // patch upgrade url
    private String patchUrl;

    // md5 string
    private String patchMD5;

    // patch type
    private ReactPacthType patchType;

    // verify patch file md5
    private boolean verifyPatchMD5;

    // pacth version
    private long patchVersion;

    private String routeKey;

    private boolean useCache;

    /**
     * Builder fields are private but readable here because the builder is a nested class.
     */
    ReactPatch(PatchBuilder patchBuilder) {
        this.patchUrl = patchBuilder.patchUrl;
        this.patchType = patchBuilder.patchType;
        this.patchMD5 = patchBuilder.patchMD5;
        this.verifyPatchMD5 = patchBuilder.verifyPatchMD5;
        this.patchVersion = patchBuilder.patchVersion;
        this.routeKey = patchBuilder.routeKey;
        this.useCache = patchBuilder.useCache;
    }

    public String getPatchUrl() {
        return patchUrl;
    }

    public String getPatchMD5() {
        return patchMD5;
    }

    public ReactPacthType getPatchType() {
        return patchType;
    }

    boolean isVerifyPatchMD5() {
        return verifyPatchMD5;
    }

    public long getPatchVersion() {
        return patchVersion;
    }

    public String getRouteKey() {
        return routeKey;
    }

    boolean isUseCache() {
        return useCache;
    }

    public abstract boolean bundleExist(Context context);

    public abstract File getPatchFile(Context context);

    public abstract File getPatchDownLoadFile(Context context);

    public abstract File getBundleFile(Context context);

    public abstract boolean patchExist(Context context);

    /**
     * Returns null when the URL is null or its scheme matches none of the three sources.
     */
    String loadPatch(Context context) {
        if (patchFromAsset()) {
            return FileUtils.readAssetFile(getPatchAssetPath(), context);
        } else if (patchFromStorage()) {
            return FileUtils.readFile(new File(getPatchStoragePath()));
        } else if (patchFromServer()) {
            return FileUtils.readFile(getPatchFile(context));
        }
        return null;
    }

    boolean patchFromAsset() {
        if (getPatchUrl() != null) {
            Uri uri = Uri.parse(getPatchUrl());
            if (uri != null) {
                // Exact, case-sensitive match on the scheme.
                return AssetScheme.equals(uri.getScheme());
            }
        }
        return false;
    }

    public void remove() {
        // Only a cached server patch is deleted; asset and storage sources are never touched.
        if (patchFromServer()) {
            File file = getPatchFile(AppEnv.context);
            if (file != null) {
                file.delete();
            }
        }
    }

    public static String buildAssetPatchUri(String assetPatch) {
        // For example, "p.diff" gives a URI with scheme "asset" and path "/p.diff", and
        // getPatchAssetPath strips the slash back to "p.diff".
        return new Uri.Builder().scheme(AssetScheme).appendPath(assetPatch).build().toString();
    }

    String getPatchAssetPath() {
        if (patchFromAsset()) {
            // Returns null unless the URL uses the asset scheme and its scheme-specific part
            // begins with "/", which is then removed.
            String path = Uri.parse(patchUrl).getSchemeSpecificPart();
            if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
                return path.substring(1);
            }
        }
        return null;
    }

    String getPatchStoragePath() {
        if (patchFromStorage()) {
            String path = Uri.parse(patchUrl).getSchemeSpecificPart();
            if (!TextUtils.isEmpty(path) && path.startsWith("/")) {
                // Same rule as the asset path: the leading "/" is removed, and any other shape
                // gives null.
                return path.substring(1);
            }
        }
        return null;
    }

    boolean patchFromStorage() {
        if (getPatchUrl() != null) {
            Uri uri = Uri.parse(getPatchUrl());
            if (uri != null) {
                return StorageScheme.equals(uri.getScheme());
            }
        }
        return false;
    }

    public static String buildStoragePatchUri(String assetPatch) {
        // Same construction as buildAssetPatchUri but with the "file" scheme, for use with
        // getPatchStoragePath.
        return new Uri.Builder().scheme(StorageScheme).appendPath(assetPatch).build().toString();
    }

    boolean patchFromServer() {

        // Together these checks return true only for a non-null URL whose non-empty scheme starts
        // with "http"; a URL with no scheme is not a server patch.
        if (getPatchUrl() != null && Uri.parse(getPatchUrl()).getScheme() != null && Uri.parse(getPatchUrl()).getScheme().startsWith(ServerScheme)) {
            return true;
        }

        if (getPatchUrl() != null) {
            Uri uri = Uri.parse(getPatchUrl());
            if (uri != null && !TextUtils.isEmpty(uri.getScheme())) {
                if (uri.getScheme().startsWith(ServerScheme)) {
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @java.lang.Override
    public java.lang.String toString() {
        // Lists every base field; subclasses prepend their own fields to this text.
        return "ReactPatch{" +
                "patchUrl='" + patchUrl + '\'' +
                ", patchMD5='" + patchMD5 + '\'' +
                ", patchType=" + patchType +
                ", verifyPatchMD5=" + verifyPatchMD5 +
                ", patchVersion=" + patchVersion +
                ", routeKey='" + routeKey + '\'' +
                ", useCache=" + useCache +
                '}';
    }
}
