/*
 * Queries the credit result for a product and CMS program content through the inherited request
 * method. deliverResponse adds a way to pass an already obtained response to a ResponseCallback.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.finance.msj.component.ResponseCallback;
import com.minofen.finance.msj.data.MsjCreditResponse;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CMS;

import java.util.HashMap;

public class CreditRequest extends BasePresenter {

    /**
     * 查询授信结果
     * @param requestSuccessFlag
     * @param productCode
     * @param dataCallback
     */
    public void queryCreditResponse(int requestSuccessFlag, String productCode, final DataCallback dataCallback){
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("productCode", productCode);
        // Same map, response class and endpoint as the queryCreditResponse methods in
        // CreditDataRequest and ZhimaEncryptRequest.
        request(requestSuccessFlag, MsjCreditResponse.class, HttpMethod.POST, ApiEndpoints.getCashloanCreditHomeUrl(), intent, true, dataCallback);
    }

    public void deliverResponse(ResponseCallback responseCallback, ResponseBase responseBase){
        // Calls the callback directly on the caller's thread with no checks, so responseCallback
        // must not be null.
        responseCallback.onResponse(responseBase);
    }


    /**
     * 查询CMS
     * @param requestFlag
     * @param programCode
     * @param dataCallback
     */
    public void queryCmsIssues(int requestFlag, String programCode, final DataCallback dataCallback){

        // resetParams() starts the parameter chain, and the paging keys are sent empty, as in the
        // other CMS queries.
        HashMap<String, Object> intent = resetParams()
                .putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        request(requestFlag, CMS.class, HttpMethod.POST, ApiEndpoints.getCmsProgramUrl(), intent, false, dataCallback);
    }

}
