/*
 * Issues the four security-analysis calls, each as a POST through the inherited
 * BasePresenter.request with the caller's requestID and DataCallback. Each method chooses its own
 * UrlConfig address and response class. Where the endpoint takes parameters, it builds a HashMap
 * body from its arguments. All four pass false as the flag argument.
 */
package com.minofen.policy.safe.request;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.safe.data.AnalyzeResultResponse;
import com.minofen.policy.safe.data.ChangePwdResponse;
import com.minofen.policy.safe.data.SecurityAnalyzeBean;
import com.minofen.policy.safe.data.TiggerAnalyzeResponse;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class SecurityAnalyzeRequest extends BasePresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public void requestSecurityAnalysis(int requestID, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestID), callback}, this, changeQuickRedirect, false, 13934, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Same call as SecurityAnalyzeLauncher.requestSecurityAnalysis: a null body, with
        // SecurityAnalyzeBean as the response class.
        request(requestID, SecurityAnalyzeBean.class, HttpMethod.POST, UrlConfig.getIsAnalysisUrl(), null, false, callback);
    }

    public void requestAnalysisResult(int requestID, int start, String analysisNo, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestID), new Integer(start), analysisNo, callback}, this, changeQuickRedirect, false, 13935, new Class[]{Integer.TYPE, Integer.TYPE, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> requestBody = new HashMap<>();
        // start stays a boxed Integer in the map, unlike the string type in VerifyCodeRequest;
        // analysisNo is put even when null, since HashMap accepts null values.
        requestBody.put("start", start);
        requestBody.put("analysisNo", analysisNo);
        request(requestID, AnalyzeResultResponse.class, HttpMethod.POST, UrlConfig.getFindAnalysisResultUrl(), requestBody, false, callback);
    }

    public void requestTiggerAnalysis(int requestID, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestID), callback}, this, changeQuickRedirect, false, 13936, new Class[]{Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sends an empty map rather than null, unlike requestSecurityAnalysis.
        request(requestID, TiggerAnalyzeResponse.class, HttpMethod.POST, UrlConfig.getArouseRiskAnalysisUrl(), new HashMap<String, Object>(), false, callback);
    }

    public void requestChangePassword(int requestID, String webKeyword, int id, DataCallback callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestID), webKeyword, new Integer(id), callback}, this, changeQuickRedirect, false, 13937, new Class[]{Integer.TYPE, String.class, Integer.TYPE, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        HashMap<String, Object> requestBody = new HashMap<>();
        // The map key is spelled webKeyWord, and that key, not the parameter name, is what gets
        // sent.
        requestBody.put("webKeyWord", webKeyword);
        requestBody.put("id",id);
        // Answered under requestID, the code that the caller's onDataBack switches on (id is in the body).
        request(requestID, ChangePwdResponse.class, HttpMethod.POST, UrlConfig.getChangePasswordNotificationUrl(), requestBody, false, callback);
    }
}
