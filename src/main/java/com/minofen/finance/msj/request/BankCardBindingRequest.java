/*
 * Builds request parameters for bank card operations and hands each set to the inherited request
 * method, together with a request code, the response class, POST, an endpoint and the caller's
 * DataCallback. The methods return nothing; results reach the caller only through the callback it
 * passed. The card list and card binding calls fill plain HashMaps, while the CMS query goes
 * through the superclass parameter builder.
 */
package com.minofen.finance.msj.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msj.data.BankCardListDTO;
import com.minofen.finance.msj.data.SynBindCardDTO;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CMS;

import java.util.HashMap;

public class BankCardBindingRequest extends BasePresenter {

    /**
     * 查询已绑定的银行卡
     * @param requestCode
     * @param bizType
     * @param callback
     */
    public void queryBankCards(int requestCode, String bizType, final DataCallback callback){
        // The only parameter is bizType, and BankCardListDTO is named as the response type.
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("bizType", bizType);
        request(requestCode, BankCardListDTO.class, HttpMethod.POST, ApiEndpoints.getQueryBankcardListUrl(), intent, true, callback);
    }

    /**
     * 绑定银行卡
     * @param requestCode
     * @param bankCardNo
     * @param verifyCode
     * @param phoneNo
     * @param operateType
     * @param productCode
     * @param callback
     */
    public void bindBankCard(int requestCode, final String bankCardNo, final String verifyCode, final String phoneNo, final String operateType, final String productCode, final DataCallback callback){
        // Each argument is stored under a key of the same name. HashMap accepts null, so a null
        // argument is still sent as an entry. The endpoint is the repay card update one, not the
        // new card save endpoint used by BankCardRequest.
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("bankCardNo", bankCardNo);
        intent.put("verifyCode", verifyCode);
        intent.put("phoneNo", phoneNo);
        intent.put("operateType", operateType);
        intent.put("productCode", productCode);
        request(requestCode, SynBindCardDTO.class, HttpMethod.POST, ApiEndpoints.getUpdateRepayBankCardUrl(), intent, true, callback);
    }

    /**
     * 查询CMS
     * @param requestFlag
     * @param programCode
     * @param dataCallback
     */
    public void queryCmsIssues(int requestFlag, String programCode, final DataCallback dataCallback){

        // Starts from resetParams() instead of a new map. programCode is the only real value,
        // while isNeedPage, pageSize and currPage are sent as empty strings.
        HashMap<String, Object> intent = resetParams()
                .putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        // Unlike the two card calls, this call passes false as the sixth request argument.
        request(requestFlag, CMS.class, HttpMethod.POST, ApiEndpoints.getCmsProgramUrl(), intent, false, dataCallback);
    }

}
