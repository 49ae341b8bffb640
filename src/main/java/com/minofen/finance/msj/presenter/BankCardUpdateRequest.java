package com.minofen.finance.msj.presenter;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.bankcard.data.BindCardDTO;
import com.minofen.user.bankcard.data.BindCardVeryCodeDTO;
import com.minofen.user.cms.CMS;
import com.minofen.user.data.QueryCardBinDTO;

import java.util.HashMap;

/**
 * Requests of the change-repay-card screen: the new card's bin, the code sent for the new card, the
 * change itself and the screen's CMS tips.
 */
public class BankCardUpdateRequest extends BasePresenter {

    public void queryCardBin(int requestCode, String bankCardNo, String bizType, final DataCallback dataCallback) {
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("bankCardNo", bankCardNo);
        intent.put("bizType", bizType);
        request(requestCode, QueryCardBinDTO.class, HttpMethod.POST, ApiEndpoints.getBankCardBinUrl(), intent, false, dataCallback);
    }

    public void sendChangeCardCode(int requestCode, String bankCardNo, String phoneNo, String productCode, final DataCallback dataCallback) {
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("bankCardNo", bankCardNo);
        intent.put("phoneNo", phoneNo);
        intent.put("productCode", productCode);
        request(requestCode, BindCardVeryCodeDTO.class, HttpMethod.POST, ApiEndpoints.getCreditCardSendBankCardOtpUrl(), intent, true, dataCallback);
    }

    public void changeCard(int requestCode, String bankCardNo, String phoneNo, String verifyCode, String operateType, String productCode, final DataCallback dataCallback) {
        HashMap<String, Object> intent = new HashMap<>();
        intent.put("bankCardNo", bankCardNo);
        intent.put("verifyCode", verifyCode);
        intent.put("phoneNo", phoneNo);
        intent.put("operateType", operateType);
        intent.put("productCode", productCode);
        request(requestCode, BindCardDTO.class, HttpMethod.POST, ApiEndpoints.getUpdateRepayBankCardUrl(), intent, true, dataCallback);
    }

    public void queryCmsIssues(int requestFlag, String programCode, final DataCallback dataCallback) {
        HashMap<String, Object> intent = resetParams()
                .putParam("programCode", programCode)
                .putParam("isNeedPage", "")
                .putParam("pageSize", "")
                .putParam("currPage", "")
                .getParams();
        request(requestFlag, CMS.class, HttpMethod.POST, ApiEndpoints.getCmsProgramUrl(), intent, false, dataCallback);
    }
}
