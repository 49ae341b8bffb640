package com.minofen.ubilibs;

import android.app.Application;
import android.content.Context;

/**
 * UBI SDK 的全局 Context：当前进程的 Application。
 */
public class ZaUBIApplications {

    public static Context context() {
        try {
            return (Application) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            // 取不到时为 null
            return null;
        }
    }
}
