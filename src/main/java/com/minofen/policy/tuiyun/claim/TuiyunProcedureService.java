/*
 * Fetches the claim procedure steps with a single POST to the base process URL, naming
 * TuiyunProcedureInfo as the reply class and passing the caller's callback on to request.
 */
package com.minofen.policy.tuiyun.claim;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.tuiyun.data.TuiyunProcedureInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class TuiyunProcedureService extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void queryProcedure(DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 14349, new Class[]{DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> map = new HashMap<>();
        // The claim code is fixed, so this service only ever asks for the tuiyunClaim process.
        map.put("claimCode", "tuiyunClaim");
        request(0, TuiyunProcedureInfo.class, HttpMethod.POST, UrlConfig.getBaseProcessUrl(), map, false,
            callback);
    }
}
