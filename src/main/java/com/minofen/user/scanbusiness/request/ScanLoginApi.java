/*
 * Confirms a scan-code login by posting the scanned token and the chosen action to the scan-login
 * confirm URL. The reply is parsed as ScanCodeLoginInfo and goes to the caller's callback, tagged
 * with the flag the caller passes in.
 */
package com.minofen.user.scanbusiness.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.scanbusiness.data.ScanCodeLoginInfo;

import java.util.HashMap;

public class ScanLoginApi extends BasePresenter {
    /**
     * 确认扫码登录
     * @param flag 请求标记
     * @param token 扫码得到的token
     * @param action 登录操作
     * @param DataCallback 确认登录回调
     */
    public void confirmScanLogin(
            int flag,
            String token,
            String action,
            DataCallback DataCallback) {
        HashMap<String, Object> requestParams = new HashMap<>();
        // The server receives the token under the key "scanToken", not "token".
        requestParams.put("scanToken", token);
        requestParams.put("action", action);
        request(flag, ScanCodeLoginInfo.class, HttpMethod.POST, UrlConfig.getScanLoginConfirmCodeUrl(), requestParams,
                false, DataCallback);
    }

}
