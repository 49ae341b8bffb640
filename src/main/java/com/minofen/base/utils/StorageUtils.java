/*
 * Classifies URL and path strings by their prefix and resolves the app's storage directories
 * through the application context in AppEnv. On Android Q and later, roots come from the
 * app-specific external files directory. Before Q, they come from a folder or public directory on
 * shared external storage. getCacheFolder prefers an "app-cache" folder under that root when
 * external storage is mounted, and otherwise uses the internal cache directory. Most methods first
 * let a Robust patch take over through PatchProxy.
 */
package com.minofen.base.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.File;

public class StorageUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static boolean isHttpUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true,
                709, new Class[] {String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (url == null) {
            return false;
        }
        return url.startsWith("http://") || url.startsWith("https://");
    }

    public static boolean isNotHttpUrl(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true,
                710, new Class[] {String.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (url == null) {
            return false;
        }
        return !isHttpUrl(url);
    }

    /** content:// 形式的地址 */
    public static boolean isContentUri(String uri) {
        return uri != null && uri.startsWith("content://");
    }

    /** 本地文件的绝对路径 */
    public static boolean isFilePath(String path) {
        // Any string starting with '/' counts, whether or not the file exists.
        return path != null && path.startsWith("/");
    }

    public static File getExternalFilesRoot() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                711, new Class[] {}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        File root;
        // From Q on, getExternalFilesDir(null) may return null when shared storage is unavailable.
        // getStorageDir handles that null, but the other callers receive it as is.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = AppEnv.context.getExternalFilesDir(null);
        } else {
            root = new File(Environment.getExternalStorageDirectory(), "com.example.app");
        }
        return root;
    }

    /** 应用自己的存储根目录（录音等临时文件放在这里） */
    public static File getStorageDir() {
        File root = getExternalFilesRoot();
        // Falls back to internal files storage when the external root is null, so the directory
        // returned here is not null.
        if (root == null) {
            root = AppEnv.context.getFilesDir();
        }
        // Creates the directory and any missing parents before returning; an existing directory is
        // left unchanged.
        root.mkdirs();
        return root;
    }

    public static String getRootPath() {
        return getStorageDir().getAbsolutePath();
    }

    public static File getDownloadDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                712, new Class[] {}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // Before Q this is the shared public Downloads folder. From Q on, it is the app-specific
        // Downloads folder, which is removed with the app and can be null when external storage is
        // unavailable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return AppEnv.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        } else {
            return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        }
    }

    public static File getAppCacheDir() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                713, new Class[] {}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        return AppEnv.context.getCacheDir();
    }

    public static boolean isExternalStorageMounted() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                714, new Class[] {}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Both a MOUNTED state and a non-empty root path are required. A read-only mount, whose
        // state is MEDIA_MOUNTED_READ_ONLY, therefore returns false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && !TextUtils.isEmpty(Environment.getExternalStorageDirectory().getAbsolutePath());
    }

    public static String getCacheDirPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                715, new Class[] {}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Converts the folder from getCacheFolder to an absolute path, and passes a null folder
        // through as null.
        File folder = getCacheFolder();
        return (folder != null) ? folder.getAbsolutePath() : null;
    }

    public static File getCacheFolder() {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, null, changeQuickRedirect, true,
                716, new Class[] {}, File.class);
        if (result.isSupported) {
            return (File) result.result;
        }
        // Try to get external storage first
        if (isExternalStorageMounted()) {
            // Checking exists() first returns an existing folder without trying to create it. If
            // mkdirs also fails, control falls through to the internal cache directory.
            File appRoot = new File(getExternalFilesRoot(), "app-cache");
            if (appRoot.exists() || appRoot.mkdirs()) {
                return appRoot;
            }
        }

        // OK no external storage, just use app cache directory
        return getAppCacheDir();
    }
}
