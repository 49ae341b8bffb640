/*
 * Collects five credit calls: the process-status summary, a code lookup through requestCmsByCode,
 * the credit application with coordinates, identity verification and the encrypt data. Apart from
 * startVerification, which hands the Activity and bundle to IdAuthManager, each method forwards to
 * an inherited request helper. The class has no fields, so calls can be made in any order.
 */
package com.minofen.finance.msh.credit;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.JumpCallback;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msh.data.MshCreditApplyDto;
import com.minofen.finance.msh.data.MshCreditSummary;
import com.minofen.finance.msh.data.MshZhiMaEncryptDto;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CmsRequest;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class CreditPresenter extends CmsRequest {

    public void fetchCreditSummary(int requestCode, DataCallback dataCallback) {
        // Posts no parameters; XianShangBillRequest.fetchCreditSummaryAgain repeats this exact
        // call.
        request(requestCode, MshCreditSummary.class, HttpMethod.POST, ApiEndpoints.getConsumeCreditProcessStatusUrl(), null, true, dataCallback);
    }

    public void loadCreditData(int requestCode, String position, DataCallback dataCallback) {
        requestCmsByCode(requestCode, position, dataCallback);
    }

    public void fetchCreditApplyAt(int requestCode, String latitude, String longitude, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        request(requestCode, MshCreditApplyDto.class, HttpMethod.POST, ApiEndpoints.getConsumeCreditApplyUrl(), param, true, dataCallback);
    }

    public void startVerification(Activity context, Bundle prems, JumpCallback callback) {
        // The third argument is fixed to true, as in BankCardRequest.startVerification.
        IdAuthManager.getInstance().start(context, prems, true, callback);
    }

    public void fetchZhiMaEncryptData(int requestCode, DataCallback dataCallback) {
        request(requestCode, MshZhiMaEncryptDto.class, HttpMethod.POST, ApiEndpoints.getConsumeZhimaEncryptUrl(), null, true, dataCallback);
    }
}
