/*
 * Presenter with two entry points for security analysis: one hands the activity, extras and
 * listener to the start flow of the IdAuthManager singleton, and the other posts to the analysis
 * URL through the inherited BasePresenter.request.
 */
package com.minofen.policy.safe.request;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.safe.data.SecurityAnalyzeBean;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.manager.IdAuthManager;

public class SecurityAnalyzeLauncher extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void launchSecurityAnalysis(Activity activity, Bundle extras, JumperListener callback) {
        if (PatchProxy.proxy(new Object[]{activity, extras, callback}, this, changeQuickRedirect, false, 13940, new Class[]{Activity.class, Bundle.class, JumperListener.class}, Void.TYPE).isSupported) {
            return;
        }
        IdAuthManager.getInstance().start(activity, extras, true, callback);
    }

    public void requestSecurityAnalysis(int requestID, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestID), callback}, this, changeQuickRedirect, false, 13941, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends a null body and false as the flag argument; the reply goes to callback under
        // requestID, with SecurityAnalyzeBean as the response class.
        request(requestID, SecurityAnalyzeBean.class, HttpMethod.POST, UrlConfig.getIsAnalysisUrl(), null, false, callback);
    }
}
