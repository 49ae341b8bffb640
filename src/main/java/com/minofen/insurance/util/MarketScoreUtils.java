package com.minofen.insurance.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.minofen.appbasemodule.ZALog;
import com.minofen.insurance.R;

import java.util.ArrayList;
import java.util.List;

public class MarketScoreUtils 
{
    
    /**
     * Request code that gotoRate and goToAppMarket pass to startActivityForResult, so the calling
     * Activity can match the result in onActivityResult.
     */
    public static final int GOTOMARKET = 1001; // 去各大应用市场结果
    
    // 不用于打分的应用市场[PP助手, 豌豆荚, 华为游戏中心]
    static String MARKET_APP_TYPE_PP = "com.pp.assistant";
    static String MARKET_APP_TYPE_WANDOUJIA = "com.wandoujia.phoenix2";
    static String HUAWEI_GAME_BOX = "com.huawei.gamebox";
    
    
    // 去网上打分链接
    public static int gotoRate(Activity context)
    {
        Intent intent = new Intent(Intent.ACTION_VIEW);  
        intent.setData(Uri.parse("market://details?id=" + "com.minofen.insurance"));
        try{
            // When no activity handles the URI, startActivityForResult throws
            // ActivityNotFoundException, and the method falls through to return 0.
            context.startActivityForResult(intent, GOTOMARKET);
            return 1;
        }catch (Exception e) {
        }
        
        return 0;
    }
    
    /**
     * 获取安装的App列表中的应用市场
     * @param context
     * @return
     */
    public static ArrayList<String> InstalledAPPs(Context context)
    {
        // Null context or no match yields an empty list, never null. Names are added once per
        // matching activity, so a package with two market activities appears twice.
        ArrayList<String> arrPKG = new ArrayList<String>();
        if(context == null)
            return arrPKG;
        
        
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        if(list == null || list.size() == 0)
            return arrPKG;
        
        String strAppPackageName = "";
        int iAppListSize = 0;
        iAppListSize = list.size();
        for(int iAppNum = 0; iAppNum < iAppListSize; iAppNum ++)
        {
            // A malformed entry is logged and turned into an empty name, which the isEmpty check
            // then skips.
            try{
                strAppPackageName = list.get(iAppNum).activityInfo.packageName;
            }catch (Exception e) {
                e.printStackTrace();
                strAppPackageName = "";
            }
            
            if(!TextUtils.isEmpty(strAppPackageName))
                arrPKG.add(strAppPackageName);
        }
        
        return arrPKG;
    }
    
    /**
     * 获取给定包名中已安装的应用
     * @param context
     * @return
     */
    public static ArrayList<String> SelectedInstalledAPPs(Context context, ArrayList<String> arrPKG)
    {
        // The result keeps arrPKG order. Example: arrPKG [a, b, c] with only a and c installed
        // gives [a, c]. A name repeated in arrPKG is added once for each occurrence.
        ArrayList<String> arrSelected = new ArrayList<String>();
        if(context == null  || arrPKG == null|| arrPKG.size() == 0)
            return arrSelected;
        
        List<PackageInfo> pakageinfos = context.getPackageManager().getInstalledPackages(0);
        String strInstallPackageName = "";
        int iInstallAppNum = pakageinfos.size();
        
        int iMarketNum = arrPKG.size();
        for(int iNum = 0; iNum < iMarketNum; iNum ++)
        {
            for(int i = 0; i < iInstallAppNum; i ++)
            {
                String strMarketPackageName = arrPKG.get(iNum);
                
                try{
                    strInstallPackageName = pakageinfos.get(i).applicationInfo.packageName;
                }catch (Exception e) {
                    e.printStackTrace();
                    strInstallPackageName = "";
                }
                
                // 筛选出已安装的市场
                if(!TextUtils.isEmpty(strInstallPackageName) && strInstallPackageName.equals(strMarketPackageName))
                {
                    // The break stops the inner scan at the first match, so one arrPKG entry can
                    // add only one name. The work is markets times installed packages.
                    arrSelected.add(strInstallPackageName);
                    break;// 只要找到一个应用市场,即可跳处
                }
            }
        }
        
        return arrSelected;
    }
    
    public static void launchAppDetail(String appPkg, String marketPkg, Context context) {
        // With marketPkg set, setPackage restricts the intent to that one market.
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it. An empty appPkg returns
        // without acting, and any failure is only printed.
        try {
            if (TextUtils.isEmpty(appPkg))
                return;
            
            Uri uri = Uri.parse("market://details?id=" + appPkg);
            
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            if (!TextUtils.isEmpty(marketPkg))
                intent.setPackage(marketPkg);
            
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static boolean checkPackage(String szPkg, Context context) {    
        // True only when getApplicationInfo finds the package. Null or empty szPkg returns false
        // without a lookup.
        if (szPkg != null && !"".equals(szPkg)) {
              
              try {    
                      context.getPackageManager().getApplicationInfo(szPkg,
                                  PackageManager.GET_UNINSTALLED_PACKAGES);
                      return true;
                    
                  } catch (PackageManager.NameNotFoundException e) {
              
              }
         
        }
            return false;
        }
    
    /**
     *  根据包名获取应用名称
     * @param packageName
     */
    public static String getProgramNameByPackageName(Context context, String packageName) {
        // Returns null when the package is not found.
        PackageManager pm = context.getPackageManager();
        String name = null;
        try {
            name = pm.getApplicationLabel(
                            pm.getApplicationInfo(packageName,
                                            PackageManager.GET_META_DATA)).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }
    
    public static Drawable getAppIcon(String packname, Context context) {
            Drawable icon = null;
            try {
              PackageManager pm = context.getPackageManager();
              icon = pm.getApplicationInfo(packname, 0).loadIcon(pm);
            } catch (PackageManager.NameNotFoundException e) {
              e.printStackTrace();
            }
            return icon;
    }

    public static int goToAppMarket(Activity context) {
        try {
            Uri uri = Uri.parse("market://details?id=" + "com.minofen.insurance");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            List<Intent> intentList = new ArrayList<Intent>();
            // Each activity that can view the URI is a candidate. The ones filterMarket accepts
            // each get their own intent, pinned to that package.
            List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
            boolean loop = true;
            for (ResolveInfo resolveInfo : resolveInfos) {
                ActivityInfo appInfo = resolveInfo.activityInfo;
                ZALog.d("+++++++++++++++++++++= packageName = " + appInfo.packageName);
                if (filterMarket(appInfo.packageName))
                    continue;
                
                Intent marketIntent = new Intent(Intent.ACTION_VIEW, uri);
                marketIntent.setPackage(appInfo.packageName);
                intentList.add(marketIntent);
            }
            if (intentList.size() > 0) {
                // createChooser needs one base intent, so the first candidate is removed and used
                // as the base, and the rest go into EXTRA_INITIAL_INTENTS. Removing it keeps it
                // from being listed twice. Example: three candidates give a base plus an array of
                // two.
                Intent chooseIntent = Intent.createChooser(intentList.remove(0), context.getString(R.string.about_select_app));
                chooseIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Intent[intentList.size()]));
                context.startActivityForResult(chooseIntent, GOTOMARKET);
                loop = true;
            } else {
                // No candidate is left after filtering, so nothing starts and 0 is returned.
                loop = false;
            }

            return loop ? 1 : 0;
        } catch (Throwable e) {
        }
        // Any Throwable while resolving or starting is swallowed and reported as 0.
        return 0;
    }
    
    public static boolean filterMarket(String packageName) {
        // True only for the three package names in the static fields. A null packageName gives
        // false, because equals is called on the constants.
        boolean isFilter = false;
        if (MARKET_APP_TYPE_PP.equals(packageName)     // PP助手
                        || MARKET_APP_TYPE_WANDOUJIA.equals(packageName)// 豌豆荚
                        || HUAWEI_GAME_BOX.equals(packageName)      // 华为游戏中心
                ) {
            isFilter = true;
        }
        return isFilter;
    }
    
}
