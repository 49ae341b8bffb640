/*
 * Process-wide holder of the application Context that resolves cache directories from it, so init
 * must run before any directory method. getCacheDir prefers a za-cache folder under external
 * storage's Android/data path for this package. When external storage is absent it falls back to
 * the app's private za-cache dir. getVideoDir adds a video subfolder beneath whichever was chosen.
 */
package com.mellavan.zanetwork;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class AppEnv {

    public static final AppEnv INSTANCE = new AppEnv ( );

    Context context;
    boolean enabled = false;
    boolean paused = false;

    private AppEnv () {
    }

    public void init ( Context context ) {
        // Only the first call stores a context and later calls are ignored; the application
        // context is kept rather than the caller's.
        if (this.context == null) {
            this.context = context.getApplicationContext ( );
        }
    }

    public Context getContext () {
        return this.context;
    }

    public File getExternalDir() {
        return Environment.getExternalStorageDirectory();
    }

    public String getExternalCacheDir () {
        File f = getExternalDir();

        if (f != null && f.exists()) {
            StringBuilder buf = new StringBuilder(f.getPath());
            buf.append(File.separator).append("Android");
            buf.append(File.separator).append("data");
            buf.append(File.separator).append(context.getPackageName());
            buf.append(File.separator).append("za-cache");

            File dir = new File(buf.toString());
            if (dir.exists()) {
                // A plain file sitting on the cache path is deleted so that the directory can be
                // created in its place.
                if (!dir.isDirectory()) {
                    dir.delete();
                    dir.mkdirs();
                }
            } else {
                dir.mkdirs();
            }

            // The path is returned even if mkdirs failed.
            return buf.toString();
        } else {
            return null;
        }
    }

    public String getInternalCacheDir () {
        File dir = this.context.getDir ( "za-cache", Context.MODE_PRIVATE );
        if (!dir.exists ( )) {
            dir.mkdirs ( );
        }
        return dir.getPath ( );
    }

    /**
     * 获取缓存目录
     */
    public String getCacheDir () {
        String result = getExternalCacheDir();
        if (result != null) {
            return result;
        } else {
            result = getInternalCacheDir ( );
        }

        return result;
    }

    /**
     * 获取视频缓存目录
     */
    public String getVideoDir () {
        String dir = this.getCacheDir() + File.separator + "video";
        File fd = new File ( dir );
        if (!fd.exists()) {
            // mkdir is enough here because getCacheDir has already created the parent.
            fd.mkdir();
        }
        return dir;
    }
}
