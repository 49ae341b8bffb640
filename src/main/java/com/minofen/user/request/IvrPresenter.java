/*
 * Requests the IVR call-number data with no parameters and returns it to the callback as an
 * IVRDto.
 */
package com.minofen.user.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.IVRDto;

public class IvrPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void queryIvr(int requestType, DataCallback callback){
        if (PatchProxy.proxy(new Object[]{requestType,callback}, this, changeQuickRedirect, false, 18459, new Class[]{int.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null parameter map means no form fields; the reply is parsed into IVRDto.
        request(requestType, IVRDto.class, HttpMethod.POST, UrlConfig.getIvrCallNumberUrl(), null, false, callback);
    }
}
