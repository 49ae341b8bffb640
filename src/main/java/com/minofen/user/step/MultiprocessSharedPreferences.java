package com.minofen.user.step;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 计步数据的 SharedPreferences：计步服务与界面可能不在同一进程，取出时带上 MODE_MULTI_PROCESS，
 * 让每次取得的实例在别的进程写入后重新读取文件。
 */
public class MultiprocessSharedPreferences {

    public static SharedPreferences getSharedPreferences(Context context, String name, int mode) {
        return context.getSharedPreferences(name, mode | Context.MODE_MULTI_PROCESS);
    }
}
