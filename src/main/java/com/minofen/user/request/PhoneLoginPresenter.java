/*
 * Posts a phone number and login password to the set-login-password URL and returns the reply as a
 * ResponseBase to the given callback.
 */
package com.minofen.user.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class PhoneLoginPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void loginByPhone(String phone, String pwd, DataCallback callback){
        if (PatchProxy.proxy(new Object[]{phone,pwd,callback}, this, changeQuickRedirect, false, 18475, new Class[]{String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().getParams();
        params.put("phone", phone);
        params.put("loginPasswd", pwd);
        // The request type is always 0, so a callback that also runs other requests must tell the
        // replies apart another way.
        request(0, ResponseBase.class, HttpMethod.POST, UrlConfig.getSetLoginPasswdUrl(),
                params, true, callback);
    }
}
