/*
 * Opens an app-store details page for one fixed app id through a chooser that leaves out the store
 * packages isExcludedPackage names. openMarket asks the PackageManager for every activity that can
 * view the market URI, skips the excluded ones, and builds one package-bound intent per remaining
 * handler. The first becomes the chooser's main target and the rest are added as initial intents.
 * The method returns 1 once the chooser is started, and 0 when no handler remains or anything
 * throws.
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

public class AppMarketUtils {
    static String ppAssistantPackage = "com.pp.assistant";
    static String wandoujiaPackage = "com.wandoujia.phoenix2";
    static String huaweiGamePackage = "com.huawei.gamebox";

    /**
     * Returns 1 or 0 rather than throwing, because every Throwable inside is swallowed by the
     * catch below.
     */
    public static int openMarket(Activity activity) {
        int result = 0;


        try {
            Uri uri = Uri.parse("market://details?id=" + "com.minofen.insurance");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            List<Intent> targetIntents = new ArrayList<>();
            PackageManager packageManager = activity.getPackageManager();
            List<ResolveInfo> appList = packageManager.queryIntentActivities(intent, 0);
            for (ResolveInfo info : appList) {
                ActivityInfo activityInfo = info.activityInfo;

                if (isExcludedPackage(activityInfo.packageName)) {
                    continue;
                }
                // A fresh intent per handler is needed because setPackage changes the intent it is
                // called on; reusing one would leave every entry bound to the last package.
                Intent targetIntent = new Intent(Intent.ACTION_VIEW, uri);
                targetIntent.setPackage(activityInfo.packageName);
                targetIntents.add(targetIntent);
            }

            if (targetIntents.size() > 0) {
                // remove(0) takes the main target out of the list, so it is not offered twice
                // through EXTRA_INITIAL_INTENTS.
                Intent chooserIntent = Intent.createChooser(targetIntents.remove(0), activity.getString(R.string.about_select_app));
                chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetIntents.toArray(new Parcelable[0]));
                activity.startActivityForResult(chooserIntent, 1001);
                result = 1;
            }
        } catch (Throwable throwable) {

        }
        return result;
    }

    /**
     * Only an exact, case-sensitive match excludes a package; a null name returns false.
     */
    public static boolean isExcludedPackage(String packageName) {
        if (ppAssistantPackage.equals(packageName)) {
            return true;
        }

        if (wandoujiaPackage.equals(packageName)) {
            return true;
        }

        if (huaweiGamePackage.equals(packageName)) {
            return true;
        }
        return false;
    }

}
