/*
 * Issues three credit application calls: posting the applicant's coordinates, querying an
 * application's result by its order number, and saving a content string. Each builds a fresh map
 * and posts it through the inherited request method, and no state links the calls, so any order is
 * left to the caller.
 */
package com.minofen.finance.msh.credit;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.finance.msh.data.MshCreditApplyDto;
import com.minofen.finance.msh.data.MshCreditResultDto;
import com.minofen.finance.msh.data.MshZhiMaSave;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class CreditApplyRequest extends BasePresenter {
    public void fetchCreditResult(int requestCode, String applyCode, DataCallback dataCallback) {

        HashMap<String, Object> param = new HashMap<>();
        param.put("applyOrderNo", applyCode);
        request(requestCode, MshCreditResultDto.class, HttpMethod.POST, ApiEndpoints.getConsumeCreditApplyResultUrl(), param, true, dataCallback);
    }

    public void fetchCreditApply(int requestCode, String latitude, String longitude, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        // Latitude and longitude travel as strings, so the caller sets their format and precision;
        // CreditPresenter.fetchCreditApplyAt sends the same request.
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        request(requestCode, MshCreditApplyDto.class, HttpMethod.POST, ApiEndpoints.getConsumeCreditApplyUrl(), param, true, dataCallback);
    }

    public void saveZhiMaContent(int requestCode, String value, DataCallback dataCallback) {
        HashMap<String, Object> param = new HashMap<>();
        param.put("content", value);
        request(requestCode, MshZhiMaSave.class, HttpMethod.POST, ApiEndpoints.getConsumeZhimaSaveUrl(), param, true, dataCallback);
    }

}
