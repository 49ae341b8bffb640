/*
 * Requests one page of renewal policies by posting the page number and page size as text to the
 * renewal list URL, and has the reply parsed into XuBaoInfo for the callback.
 */
package com.minofen.policy.xubao.request;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.xubao.data.XuBaoInfo;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class XuBaoListRequest extends PresenterBase {

    public void loadPolicyList(int requestId, int page, int pageSize, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pageSize", "" + pageSize);
        // The page argument is sent under the key currPage.
        params.put("currPage", "" + page);

        requestSimple(0, XuBaoInfo.class, HttpMethod.POST, ApiUrls.renewListUrl(), params, false, callback);
    }

}
