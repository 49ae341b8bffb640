/*
 * Process-wide singleton that holds the application Context and resolves cache directories. init
 * must run before any method that reads the context, and only the first call stores anything.
 * getCacheDir prefers a za-cache folder under external storage at Android/data/<package>, and
 * creates that folder when needed. If external storage is missing, it falls back to an app-private
 * internal directory. getVideoCacheDir appends a video subfolder to whichever path getCacheDir
 * returns.
 */
package com.mellavan.zanetwork;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * The App data definition
 */
public class AppContext {
    public final static AppContext instance = new AppContext();
    boolean enabled = false;
    boolean storageReady = false;
    Context context ;

    private AppContext() {

    }

    public void init(Context context) {
        // Later calls are ignored. Only the application context is kept, which avoids holding on
        // to a shorter-lived context.
        if(this.context == null)
            this.context = context.getApplicationContext();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Context getContext() {
        return context;
    }

    public File getExternalStorageDir() {
       return Environment.getExternalStorageDirectory();
    }

    public String getExternalCacheDir() {
        File storage = getExternalStorageDir();
        if(storage!= null && storage.exists()) {
            String path = new StringBuilder(storage.getPath()).append(File.separator)
                    .append("Android").append(File.separator)
                    .append("data").append(File.separator)
                    .append(context.getPackageName()).append(File.separator)
                    .append("za-cache").toString();

            File cacheFile = new File(path);
            if(cacheFile.exists())
            {
                if(cacheFile.isDirectory())
                    return path;
                else
                    cacheFile.delete();
            }
            cacheFile.mkdirs();
            return path;
        }

        return null;
    }

    public String getInternalCacheDir() {
        File cacheDIr = context.getDir("za-cache", Context.MODE_PRIVATE);
        if(!cacheDIr.exists()) {
            cacheDIr.mkdirs();
        }
        return cacheDIr.getPath();
    }

    public String getCacheDir() {
        String cacheDIr = getExternalCacheDir();
        if(cacheDIr != null)
            return cacheDIr;
        return getInternalCacheDir();
    }

    public String getVideoCacheDir() {
        String videoPath = getCacheDir() + File.separator +"video";
        File file = new File(videoPath);
        if (!file.exists()) {
            // mkdir creates only this last level and relies on getCacheDir having made the parent.
            file.mkdir();
        }
        return videoPath;
    }
}
