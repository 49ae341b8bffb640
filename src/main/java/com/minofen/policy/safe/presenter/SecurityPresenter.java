/*
 * Offers the security screen two actions: the same status POST that AnalyzePresenter.checkSecurity
 * sends, and a hand-off to IdAuthManager for identity authorization.
 */
package com.minofen.policy.safe.presenter;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.safe.data.SecurityAnalyzeBean;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.manager.IdAuthManager;

public class SecurityPresenter extends BasePresenter {
    public void checkSecurity(int requestCode, DataCallback callback) {
        request(requestCode, SecurityAnalyzeBean.class, HttpMethod.POST,
                ApiEndpoints.getSecurityIsAnalysisUrl(), null, false, callback);
    }

    public void authorize(Activity activity, Bundle params, JumpCallback callback) {
        // The activity, bundle, true flag and callback go straight to IdAuthManager's shared
        // instance; this presenter keeps no state of its own.
        IdAuthManager.getInstance().start(activity, params, true, callback);
    }
}
