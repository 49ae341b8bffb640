/*
 * Sends the security-analysis requests: starting an analysis, checking analysis state, fetching
 * results for an analysis number, and posting a password-change notice. Each call is a POST
 * through requestSimple that passes requestCode and callback through unchanged and names the
 * response class the reply is parsed into. The analysisNo sent for results is the same kind of
 * value returned in TiggerAnalyzeResponse and AnalyzeResultResponse.
 */
package com.minofen.policy.safe.analysis;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.policy.safe.data.AnalyzeResultResponse;
import com.minofen.policy.safe.data.ChangePwdResponse;
import com.minofen.policy.safe.data.SecurityAnalyzeBean;
import com.minofen.policy.safe.data.TiggerAnalyzeResponse;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

/**
 * Presenter for 安全检测
 */
public class AnalyzePresenter extends PresenterBase {

    /**
     * Sends start and analysisNo as body parameters; start goes into the map boxed as an Integer.
     */
    public void queryAnalyzeResult(int requestCode, int start, String analysisNo, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("start", start);
        params.put("analysisNo", analysisNo);
        requestSimple(requestCode, AnalyzeResultResponse.class, HttpMethod.POST,
                ApiUrls.analysisResultUrl(), params, false, callback);
    }

    /**
     * Sends no parameter map (null) to the same URL, with the same response type, as
     * SecurityPresenter.querySecurityAnalyze.
     */
    public void querySecurityAnalyze(int requestCode, DataCallback callback) {
        requestSimple(requestCode, SecurityAnalyzeBean.class, HttpMethod.POST,
                ApiUrls.isAnalysisUrl(), null, false, callback);
    }

    /**
     * 通知修改密码
     */
    public void changePassword(int requestCode, String keyword, int id, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        // The key is spelled webKeyWord, with a capital W, unlike the webKeyword field of
        // CompanyAnalyzeInfo.
        params.put("webKeyWord", keyword);
        params.put("id", id);
        requestSimple(requestCode, ChangePwdResponse.class, HttpMethod.POST,
                ApiUrls.changePasswordNotificationUrl(), params, false, callback);
    }

    /**
     * 开始检测接口
     */
    public void queryTiggerAnalyze(int requestCode, DataCallback callback) {
        // Passes an empty map rather than null, unlike querySecurityAnalyze.
        HashMap<String, Object> params = new HashMap<>();
        requestSimple(requestCode, TiggerAnalyzeResponse.class, HttpMethod.POST,
                ApiUrls.riskAnalysisUrl(), params, false, callback);
    }
}
