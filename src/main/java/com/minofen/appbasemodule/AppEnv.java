package com.minofen.appbasemodule;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * 应用运行环境：版本类型与各缓存目录，Context 来自 AppBootstrap。
 */
public class AppEnv {

    public static final AppEnv instance = new AppEnv();

    private AppEnv() {
    }

    public Context getApplicationContext() {
        return AppBootstrap.instance.getContext();
    }

    public boolean isDebugVersion() {
        return AppBootstrap.instance.isDebug();
    }

    /** 开发版：调试包且渠道为 "tes" */
    public boolean isDevVersion() {
        return isDebugVersion() && "tes".equals(AppBootstrap.instance.getChannel());
    }

    public File getExternalStorageDirectory() {
        return Environment.getExternalStorageDirectory();
    }

    public String getAvailableCacheDirectoryPath() {
        return AppBootstrap.instance.getCachePath();
    }

    /** 序列化数据的磁盘缓存目录 */
    public String getSerializeDataDiskCacheDir() {
        File dir = new File(getAvailableCacheDirectoryPath(), "serialize");
        dir.mkdirs();
        return dir.getPath();
    }
}
