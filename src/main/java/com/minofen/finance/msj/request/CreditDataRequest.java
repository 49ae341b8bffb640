/*
 * Groups the calls for a credit data page: fetching credit-authorization encrypted data, querying
 * the credit result for a product and fetching CMS program content. Each goes through the
 * inherited request method, and results arrive through the supplied callback.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.MsjCreditResponse;
import com.minofen.finance.msj.data.MsjZhiMaEncryptDTO;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CMS;

import java.util.HashMap;

public class CreditDataRequest extends BasePresenter {


    /**
     * 获取芝麻信用认证加密信息
     * @param requestCode
     * @param dataCallack
     */
    public void queryZhimaEncrypt(int requestCode, final DataCallback dataCallack){
        // A null map means no body parameters. This call is the same as in BasicInfoRequest and
        // ZhimaEncryptRequest.
        HashMap<String, Object> intent = null;
        request(requestCode, MsjZhiMaEncryptDTO.class, HttpMethod.POST, ApiEndpoints.getZhimaCreditUrl(), intent, false, dataCallack);
    }

    /**
     * 查询授信结果
     * @param requestSuccessFlag
     * @param productCode
     * @param dataCallback
     */
    public void queryCreditResponse(int requestSuccessFlag, String productCode, final DataCallback dataCallback){
        HashMap<String, Object> intent = new HashMap<>();
        // productCode is the only key. It targets the same credit home endpoint and response class
        // as CreditRequest and ZhimaEncryptRequest.
        intent.put("productCode", productCode);
        request(requestSuccessFlag, MsjCreditResponse.class, HttpMethod.POST, ApiEndpoints.getCashloanCreditHomeUrl(), intent, true, dataCallback);
    }


    /**
     * 查询CMS
     * @param requestFlag
     * @param programCode
     * @param dataCallback
     */
    public void queryCmsIssues(int requestFlag, String programCode, final DataCallback dataCallback){

        // resetParams() starts the parameter chain. The three paging keys go in as empty strings,
        // and false is passed to request.
        HashMap<String, Object> intent = resetParams()
                .putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        request(requestFlag, CMS.class, HttpMethod.POST, ApiEndpoints.getCmsProgramUrl(), intent, false, dataCallback);
    }
}
