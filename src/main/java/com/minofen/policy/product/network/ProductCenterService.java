/*
 * Sends product center requests through the inherited CmsRequest helpers and reports each result
 * to the given DataCallback under the caller's requestId. One call logs and fetches a single
 * program by code; the other posts to the CMS program-list endpoint and parses the reply as
 * ProductCenterTabInfo.
 */
package com.minofen.policy.product.network;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.product.data.ProductCenterTabInfo;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CmsRequest;

import java.util.HashMap;

public class ProductCenterService extends CmsRequest {

    public void requestProductByCode(int requestId, String programCode, DataCallback callBack) {
        DebugLog.log("jdoe code " + programCode);
        requestCmsByCode(requestId, programCode, callBack);
    }

    public void requestProductList(int requestId, String programName, String page, String pageSize,
                                   String titleImgWidth, DataCallback callBack) {

        // Paging is switched off with isNeedPage "0", so pageSize and currPage go out empty.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("programCode", "app_productlist");
        params.put("isNeedPage", "0");
        params.put("pageSize", "");
        params.put("currPage", "");

        request(requestId, ProductCenterTabInfo.class,
            HttpMethod.POST, ApiEndpoints.getCmsProgramListUrl(), params, false, callBack);
    }

}
