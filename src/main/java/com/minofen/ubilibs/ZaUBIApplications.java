package com.minofen.ubilibs;

import android.app.Application;
import android.content.Context;

/**
 * UBI SDK 的全局 Context。宿主在启动时调用 init；未调用时从当前进程的 Application 取得。
 */
public class ZaUBIApplications {
    private static Context sContext;

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static Context context() {
        if (sContext == null) {
            try {
                Application app = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
                if (app != null) {
                    sContext = app;
                }
            } catch (Exception e) {
                // 取不到时保持为 null
            }
        }
        return sContext;
    }
}
