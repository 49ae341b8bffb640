package com.minofen.appbasemodule;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用启动时的全局状态：应用 Context、调试开关、渠道与存储目录。
 * instance / config / settings / deviceEnv 是同一个对象的不同称呼。
 */
public class AppBootstrap {

    public static final AppBootstrap instance = new AppBootstrap();
    public static final AppBootstrap config = instance;
    public static final AppBootstrap settings = instance;
    public static final AppBootstrap deviceEnv = instance;

    private Context context;
    private boolean ready;

    private AppBootstrap() {
    }

    /** 只保存第一次传入的 Application Context */
    public synchronized void init(Context context) {
        if (this.context == null && context != null) {
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            com.mellavan.zanetwork.AppEnv.INSTANCE.init(this.context);
        }
        init();
    }

    /** 标记运行环境已就绪 */
    public synchronized void init() {
        ready = true;
    }

    public boolean isReady() {
        return ready;
    }

    public Context getContext() {
        if (context == null && com.minofen.base.utils.AppEnv.context != null) {
            init(com.minofen.base.utils.AppEnv.context);
        }
        return context;
    }

    public boolean isDebug() {
        return com.minofen.base.utils.AppEnv.debugMode;
    }

    public String getChannel() {
        return com.minofen.base.utils.AppEnv.channel;
    }

    /** 外部存储可用时为外部存储上的应用目录，否则为内部 files 目录 */
    public String getStoragePath() {
        Context ctx = getContext();
        File dir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            dir = ctx.getExternalFilesDir(null);
        }
        if (dir == null) {
            dir = ctx.getFilesDir();
        }
        dir.mkdirs();
        return dir.getPath();
    }

    public String getCachePath() {
        Context ctx = getContext();
        File dir = ctx.getExternalCacheDir();
        if (dir == null) {
            dir = ctx.getCacheDir();
        }
        dir.mkdirs();
        return dir.getPath();
    }

    public String getVideoDir() {
        File dir = new File(getCachePath(), "video");
        dir.mkdirs();
        return dir.getPath();
    }

    /** 删除缓存目录下的全部文件 */
    public void clearCacheFiles() {
        deleteChildren(new File(getCachePath()));
    }

    private static void deleteChildren(File dir) {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteChildren(f);
            }
            f.delete();
        }
    }
}
