/*
 * Requests one page of point-detail records and returns it to the callback as PointDetails under
 * request type 0.
 */
package com.minofen.user.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.PointDetails;

import java.util.HashMap;

public class PointDetailsPresenter extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void queryPointDetails(String currPage, String pageSize, DataCallback callback){
        if (PatchProxy.proxy(new Object[]{currPage,pageSize,callback}, this, changeQuickRedirect, false, 18463, new Class[]{String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> params = new HashMap<>();
        // Paging values are sent as the caller's strings without checking, for example currPage
        // "1" and pageSize "20".
        params.put("currPage", currPage);
        params.put("pageSize", pageSize);
        Class<PointDetails> type = PointDetails.class;
        HashMap<String, String> header = new HashMap<>();
        // Uses the request overload that takes a header map; the map is empty, so no extra headers
        // are added.
        request(0, type, HttpMethod.POST, UrlConfig.getQueryPointUrl(), header, params, false, callback);
    }
}
