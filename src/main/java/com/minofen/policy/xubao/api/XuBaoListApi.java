package com.minofen.policy.xubao.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.xubao.data.XuBaoInfo;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;
import java.util.Map;

public class XuBaoListApi extends BasePresenter {

    public XuBaoListApi() {
    }

    // 保单列表
    public void loadPolicyList(final int requestCode, final int currPage, final int pageSize,
                               DataCallback callback) {

        HashMap<String, Object> dataHashMap = new HashMap<>();
        dataHashMap.put("pageSize", pageSize + "");
        dataHashMap.put("currPage", currPage + "");
        // The request is issued with the requestCode passed by the caller. Paging values
        // go as decimal strings, e.g. page 2 → "2".
        request(requestCode, XuBaoInfo.class, HttpMethod.POST, ApiEndpoints.getPolicyNeoListRenewUrl(),
                dataHashMap, false, callback);
    }

}
