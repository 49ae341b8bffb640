/*
 * Requests the user occupation details with a fixed channel value and returns them as a
 * MaiMaiDetail under the caller's request type.
 */
package com.minofen.user.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.MaiMaiDetail;

import java.util.HashMap;

public class MaiMaiDetailPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void queryMaiMaiDetail(int requestType, DataCallback callback){
        if (PatchProxy.proxy(new Object[]{requestType,callback}, this, changeQuickRedirect, false, 18460, new Class[]{int.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = resetParams().getParams();
        // The channel is hard-coded to "16" for every call; callers can't change it.
        params.put("channel", "16");
        request(requestType, MaiMaiDetail.class, HttpMethod.POST, UrlConfig.getUserOccupationUrl(), params, false, callback);
    }
}
