/*
 * Reads credit status and user-source data from the server, and passes a position code to the
 * inherited requestCmsByCode. Both fetches post an empty map rather than null.
 */
package com.minofen.finance.msh.credit;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msh.data.MshCreditOriginInfo;
import com.minofen.finance.msh.data.MshSimpleCreditInfo;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CmsRequest;

import java.util.HashMap;

public class CreditInfoRequest extends CmsRequest {

    public void fetchSimpleCreditInfo(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // The map stays empty, so only the request code and callback vary between calls.
        request(requestCode, MshSimpleCreditInfo.class, HttpMethod.POST, ApiEndpoints.getScancodeQueryCreditStatusUrl(), param, true, dataCallback);
    }

    public void loadCreditData(int requestCode, String position, DataCallback dataCallback) {
        // position is passed through unchanged as the code; CreditPresenter.loadCreditData does
        // the same.
        requestCmsByCode(requestCode, position, dataCallback);
    }

    public void fetchCreditOriginInfo(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        request(requestCode, MshCreditOriginInfo.class, HttpMethod.POST, ApiEndpoints.getScancodeQueryUserSourceUrl(), param, true, dataCallback);
    }
}
