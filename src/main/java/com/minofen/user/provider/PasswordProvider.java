/*
 * Posts a new password to the password-validity endpoint. Like NavigationProvider, it also starts
 * IdAuthManager's page flow with the flag set to false.
 */
package com.minofen.user.provider;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class PasswordProvider extends BasePresenter {

    public void changePassword(int requestCode , String newPassword, DataCallback dataCallback) {
        // The map from resetParams().getParams() gets a single key, password, and the request
        // passes true for the same flag that AccountProvider, LoginProvider and PhoneLoginProvider
        // set.
        HashMap<String, Object> maps = resetParams().getParams();
        maps.put("password", newPassword);
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getIsPasswordValidUrl(), maps, true, dataCallback);
    }

    public void openPage(Activity activity, Bundle bundle, JumpCallback callback) {
        IdAuthManager.getInstance().start(activity, bundle, false, callback);
    }

}
