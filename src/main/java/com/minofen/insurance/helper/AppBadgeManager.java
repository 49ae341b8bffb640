/*
 * Keeps an app icon badge count on devices whose manufacturer string matches one vendor.
 * increaseBadge reads the stored count, adds one, pushes the new value to the launcher's badge
 * provider and stores it again. resetBadge pushes and stores zero. The count lives in private
 * shared preferences, so it survives restarts, and on any other device both public methods do
 * nothing.
 */
package com.minofen.insurance.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

public class AppBadgeManager {

    /**
     * Eagerly created single instance; it has no fields of its own, since the count is kept in
     * preferences.
     */
    private static AppBadgeManager instance = new AppBadgeManager();

    public static AppBadgeManager getInstance() {
        return instance;
    }

    private boolean isHuawei() {
        // The manufacturer is lower-cased before the substring test, so the name matches in any
        // case and inside a longer string; a null manufacturer counts as no match.
        return Build.MANUFACTURER != null && Build.MANUFACTURER.toLowerCase().contains("huawei");
    }

    /**
     * 增加badge number
     */
    public void increaseBadge(Context context) {
        if (isHuawei()) {
            // The count is read before the launcher is updated: with nothing stored the first call
            // sends 1, and a stored 3 sends and then saves 4.
            int badgeNum = getBadgeCount(context) + 1;
            sendBadgeToLauncher(context, badgeNum);
            saveBadgeCount(context, badgeNum);
        }
    }

    /**
     * 清零badge number
     */
    public void resetBadge(Context context) {
        if (isHuawei()) {
            sendBadgeToLauncher(context, 0);
            saveBadgeCount(context, 0);
        }
    }

    /**
     * 向华为桌面设置badge数量
     */
    private void sendBadgeToLauncher(Context context, int num) {
        // Any exception, including a package with no launch activity, is printed and dropped, and
        // the caller still saves the count.
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", context.getPackageName());
            // 启动类
            bunlde.putString("class",
                context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()).getComponent().getClassName());
            bunlde.putInt("badgenumber", num);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存当前消息数量到本地
     */
    private void saveBadgeCount(Context context, int num) {
        // apply writes to disk asynchronously.
        SharedPreferences sp = context.getSharedPreferences("APP_BADGE_NUM_PRE", Context.MODE_PRIVATE);
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("APP_BADGE_NUM", num);
            editor.apply();
        }
    }

    /**
     * 获取本地badge
     */
    private int getBadgeCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("APP_BADGE_NUM_PRE", Context.MODE_PRIVATE);
        return sp.getInt("APP_BADGE_NUM", 0);
    }
}
