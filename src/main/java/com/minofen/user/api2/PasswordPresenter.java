/*
 * Sends a password to the password-validation endpoint through requestSimple with the caller's
 * request code. It also starts the IdAuthManager flow the same way LaunchPresenter does, with
 * false as its flag. The two methods share no state.
 */
package com.minofen.user.api2;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class PasswordPresenter extends PresenterBase {
    public void changePassword(int requestCode, String password, DataCallback callback) {
        HashMap<String, Object> paramMap = initParams().getParams();
        paramMap.put("password", password);

        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.passwordValidUrl(), paramMap, true, callback);
    }

    public void launch(Activity activity, Bundle params, ActionCallback callback){
        IdAuthManager.getInstance().start(activity, params, false, callback);
    }
}
