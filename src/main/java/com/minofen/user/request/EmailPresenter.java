/*
 * Sends a change-email request with the old and new addresses as form fields and returns the reply
 * to the caller as a ResponseBase.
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

public class EmailPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void changeEmail(int requestType, String oldEmail, String newEmail, DataCallback callback){
        if (PatchProxy.proxy(new Object[]{requestType,oldEmail,newEmail,callback}, this, changeQuickRedirect, false, 18457, new Class[]{int.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // The "" + prefix always yields a String: a null argument becomes the text "null", not a
        // missing field.
        params.put("oldEmail", "" + oldEmail);
        params.put("email", "" + newEmail);
        request(requestType, ResponseBase.class, HttpMethod.POST, UrlConfig.getModifyEmailUrl(),
                params, true, callback);
    }
}
