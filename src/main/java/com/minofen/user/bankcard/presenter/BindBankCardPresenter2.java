package com.minofen.user.bankcard.presenter;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.bankcard.data.BindCardDTO;
import com.minofen.user.bankcard.data.BindCardVeryCodeDTO;
import com.minofen.user.cms.CMS;

import java.util.HashMap;

/**
 * Presenter of the product bind-card screens built on BindBankCardActivity: the card-bin lookup,
 * the bind SMS code and the bind confirm of BindCardRequestImpl, plus the product flows' own calls
 * (a code and a bind by card number and phone, the ZhiMa credit link and the CMS tip text).
 * Subclasses point the code, bind and ZhiMa calls at their product's endpoints.
 */
public class BindBankCardPresenter2 extends BindCardRequestImpl {

    /**
     * Sends the bind-card SMS code for the card and its reserved phone.
     */
    public void sendVerifyCode(int requestCode, String bankCardNo, String phoneNo, String productCode, final DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankCardNo", bankCardNo);
        params.put("phoneNo", phoneNo);
        params.put("productCode", productCode);
        request(requestCode, BindCardVeryCodeDTO.class, HttpMethod.POST, ApiEndpoints.getSendCaptchaForBindBankcardUrl(), params, true, dataCallback);
    }

    /**
     * Binds the card with the code received by sendVerifyCode.
     */
    public void bindBankCard(int requestCode, String bankCardNo, String phoneNo, String verifyCode, String operateType, String productCode, final DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("bankCardNo", bankCardNo);
        params.put("verifyCode", verifyCode);
        params.put("phoneNo", phoneNo);
        params.put("operateType", operateType);
        params.put("productCode", productCode);
        request(requestCode, BindCardDTO.class, HttpMethod.POST, ApiEndpoints.getBindBankcardUrl(), params, true, dataCallback);
    }

    /**
     * Fetches the ZhiMa credit authorisation data (no parameters).
     */
    public void fetchZhiMaEncrypt(int requestCode, DataCallback dataCallback) {
        request(requestCode, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getZhimaCreditUrl(), null, true, dataCallback);
    }

    /**
     * Fetches the CMS program's items (the tip text of the bind screens).
     */
    public void queryCmsIssues(int requestFlag, String programCode, final DataCallback dataCallback) {
        HashMap<String, Object> params = resetParams()
                .putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        request(requestFlag, CMS.class, HttpMethod.POST, ApiEndpoints.getCmsProgramUrl(), params, false, dataCallback);
    }
}
