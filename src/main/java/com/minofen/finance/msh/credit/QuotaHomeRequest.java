/*
 * Fetches the XianShang and XianXia quota home views, each from its own endpoint into its own info
 * type, posting an empty parameter map.
 */
package com.minofen.finance.msh.credit;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msh.data.MshXianShangQuatoHomeInfo;
import com.minofen.finance.msh.data.MshXianXiaQuatoHomeInfo;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class QuotaHomeRequest extends BasePresenter {
    /**
     * Public final instance fields with distinct values; being non-static, they are read through
     * an instance.
     */
    public final int xianShangCode = 10001;
    public final int xianXiaCode = 10002;

    public void fetchXianShangQuotaHome(int requestCode, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        request(requestCode, MshXianShangQuatoHomeInfo.class, HttpMethod.POST, ApiEndpoints.getTradeUserRepaymentUrl(), param, true, dataCallback);
    }

    public void fetchXianXiaQuotaHome(int requestCode,  DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // Unlike the XianShang view, which comes from the trade user repayment endpoint, this one
        // uses the scancode repayment plans endpoint.
        request(requestCode, MshXianXiaQuatoHomeInfo.class, HttpMethod.POST, ApiEndpoints.getScancodeRepaymentPlansUrl(), param, true, dataCallback);
    }
}
