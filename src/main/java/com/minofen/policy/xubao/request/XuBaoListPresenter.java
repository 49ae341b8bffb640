/*
 * Requests one page of renewable policies by POSTing pageSize and currPage to the renewal list
 * URL, with XuBaoInfo as the response class passed to request.
 */
package com.minofen.policy.xubao.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.xubao.data.XuBaoInfo;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;
import java.util.Map;

public class XuBaoListPresenter extends BasePresenter {

    public void loadPolicyList(int requestCode, int pageNumber, int pageSize, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageSize", "" + pageSize);
        // pageNumber is sent under the key currPage, matching the currPage field of XuBaoInfo.
        map.put("currPage", "" + pageNumber);
        request(0, XuBaoInfo.class, HttpMethod.POST, UrlConfig.getNeoListRenewUrl(), map, false, callback);
    }
}
