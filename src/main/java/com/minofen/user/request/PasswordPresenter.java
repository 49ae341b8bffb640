/*
 * Has two separate jobs. changePassword posts a password to the password-validity URL and reports
 * under the caller's request type. login starts the ID-auth flow through IdAuthManager, in the
 * same way as ActivityLauncherPresenter.launch.
 */
package com.minofen.user.request;

import android.app.Activity;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class PasswordPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void changePassword(int requestType,String password,DataCallback callback){
        if (PatchProxy.proxy(new Object[]{requestType,password,callback}, this, changeQuickRedirect, false, 18461, new Class[]{int.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().getParams();
        // The password is the only field sent; the reply is read as a plain ResponseBase.
        params.put("password", password);
        request(requestType, ResponseBase.class, HttpMethod.POST, UrlConfig.getIsPasswordValidUrl(),
                params, true, callback);
    }

    public void login(Activity activity, Bundle bundle, JumperListener listener){
        if (PatchProxy.proxy(new Object[]{activity,bundle,listener}, this, changeQuickRedirect, false, 18462, new Class[]{Activity.class, Bundle.class, JumperListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same call as ActivityLauncherPresenter.launch, with the flag set to false.
        IdAuthManager.getInstance().start(activity, bundle, false, listener);
    }
}
