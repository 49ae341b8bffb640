/*
 * Checks analysis state with the same request as AnalyzePresenter.querySecurityAnalyze, and hands
 * login to the IdAuthManager singleton.
 */
package com.minofen.policy.safe.analysis;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.safe.data.SecurityAnalyzeBean;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.manager.IdAuthManager;

public class SecurityPresenter extends PresenterBase {

    public void querySecurityAnalyze(int requestCode, DataCallback callback) {
        requestSimple(requestCode, SecurityAnalyzeBean.class, HttpMethod.POST,
                ApiUrls.isAnalysisUrl(), null, false, callback);
    }

    public void login(Activity activity, Bundle arg, ActionCallback callback) {
        // Forwards the activity and bundle unchanged with a fixed true flag; the outcome arrives
        // through the ActionCallback.
        IdAuthManager.getInstance().start(activity, arg, true, callback);
    }
}
