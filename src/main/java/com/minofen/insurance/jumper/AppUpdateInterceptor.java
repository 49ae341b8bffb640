/*
 * When an upgrade is available, sends every zaapp link to the upgrade screen, passing along the
 * update data and a source marker.
 */
package com.minofen.insurance.jumper;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.AppUpgradeManager;
import com.minofen.base.utils.UriUtils;

/**
 * 有可用升级时，zaapp 链接转到升级页，不再往下传递
 */

public class AppUpdateInterceptor implements AppRouter.Interceptor2 {

    @Override
    public void intercept(AppRouter.Interceptor2.Chain chain, Context context, String url, Bundle params, int requestCode) {
        // Neither branch calls chain.proceed, so the chain ends here whether or not the redirect
        // happens. That is why the registry places this interceptor last.
        if (UriUtils.isZaappUri(url) && AppUpgradeManager.getInstance().isUpdateAvailable()) {
            Bundle param = new Bundle();
            param.putSerializable("Update_Activity_Modal", AppUpgradeManager.getInstance().getUpdateModal());
            param.putString("KEY_FROM", "business_unavailable");
            new AppRouter().navigate(context, "zaapp://zai.update", param, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
    }
}
