/*
 * Sends the POST requests of the security analysis flow: reading the analysis status, starting an
 * analysis, fetching its results and sending a password-change notification. Each method builds
 * its parameters and hands them to the inherited request, along with requestCode, the class to
 * parse the reply into, the endpoint and the caller's DataCallback.
 */
package com.minofen.policy.safe.presenter;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.safe.data.AnalyzeResultResponse;
import com.minofen.policy.safe.data.ChangePwdResponse;
import com.minofen.policy.safe.data.SecurityAnalyzeBean;
import com.minofen.policy.safe.data.TiggerAnalyzeResponse;
import com.minofen.user.api.ApiEndpoints;

import java.util.HashMap;

public class AnalyzePresenter extends BasePresenter {

    public void querySecurityResult(int requestCode, int start, String analysisNo, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("start", start);
        // analysisNo is put into the map even when null, since HashMap accepts null values.
        params.put("analysisNo", analysisNo);

        request(requestCode, AnalyzeResultResponse.class, HttpMethod.POST,
                ApiEndpoints.getSecurityAnalysisResultUrl(), params, false, callback);
    }

    public void checkSecurity(int requestCode, DataCallback callback) {
        // No parameters are sent here: null is passed in place of a map, unlike triggerAnalysis,
        // which passes an empty one.
        request(requestCode, SecurityAnalyzeBean.class, HttpMethod.POST,
                ApiEndpoints.getSecurityIsAnalysisUrl(), null, false, callback);
    }

    public void changePassword(int requestCode, String webKeyWord, int id, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("webKeyWord", webKeyWord);
        // id is autoboxed to an Integer, and webKeyWord is stored unchanged.
        params.put("id", id);

        request(requestCode, ChangePwdResponse.class, HttpMethod.POST,
                ApiEndpoints.getSecurityChangePasswordNotificationUrl(), params, false, callback);
    }

    public void triggerAnalysis(int requestCode, DataCallback callback) {
        // The map stays empty, so request gets a parameter object with no entries.
        HashMap<String, Object> params = new HashMap<>();
        request(requestCode, TiggerAnalyzeResponse.class, HttpMethod.POST,
                ApiEndpoints.getSecurityAroseRiskAnalysisUrl(), params, false, callback);
    }
}
