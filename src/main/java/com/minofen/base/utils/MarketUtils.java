/*
 * Lets the user choose an app store in which to view an app's store page. openMarketChooser finds
 * every activity that handles a market details link, drops the packages that isExcludedMarket
 * matches, and offers the rest in a system chooser.
 */
package com.minofen.base.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Parcelable;

import com.minofen.base.R;

import java.util.ArrayList;
import java.util.List;

public class MarketUtils {

    static String ppAssistantPackage = "com.pp.assistant";
    static String wandoujiaPackage = "com.wandoujia.phoenix2";
    static String huaweiGamePackage = "com.huawei.gamebox";

    /**
     * 打开所有应用市场选择列表
     */
    public static int openMarketChooser(Activity act) {

        // 1 means a chooser was started; 0 means no store was left or something threw.
        int result = 0;
        try {
            String marketUrl = "market://details?id=com.example.app";
            Uri uri = Uri.parse(marketUrl);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
            PackageManager pm = act.getPackageManager();

            List<ResolveInfo> activityList = pm.queryIntentActivities(marketIntent, 0);
            List<Intent> intentList = new ArrayList<>();
            for (ResolveInfo appInfo : activityList) {

                ActivityInfo actInfo = appInfo.activityInfo;
                if (isExcludedMarket(actInfo.packageName)) {
                    continue;
                }

                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                intent.setPackage(actInfo.packageName);
                intentList.add(intent);
            }

            if (intentList.size() > 0) {
                // The first remaining intent becomes the chooser's main target and the others go
                // in as initial intents, so with a single store the extra array is empty. The
                // result comes back under request code 1001.
                Intent chooser = Intent.createChooser(intentList.remove(0), act.getString(R.string.about_select_app));
                chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[]{}));
                act.startActivityForResult(chooser, 1001);
                result = 1;
            }

        } catch (Throwable t) {

        }

        return result;
    }

    /**
     * True only when packageName equals one of the three static package names; null matches none
     * and gives false.
     */
    public static boolean isExcludedMarket(String packageName) {
        boolean result = false;

        if (ppAssistantPackage.equals(packageName)) {
            return true;
        }

        if (wandoujiaPackage.equals(packageName)) {
            return true;
        }

        if (huaweiGamePackage.equals(packageName)) {
            return true;
        }
        return result;
    }
}
