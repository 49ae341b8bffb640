/*
 * Sends a scan token and an action code to the confirm-code endpoint as a POST, and has the reply
 * parsed into ScanCodeLoginInfo for the given callback.
 */
package com.minofen.user.scanbusiness.model;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.scanbusiness.data.ScanCodeLoginInfo;

import java.util.HashMap;

public class ScanCodeModel extends PresenterBase {

    public void postScanAction(int requestCode, String token, String action, DataCallback dataCallback) {
        HashMap params = new HashMap();
        params.put("scanToken", token);
        params.put("action", action);//1：扫码， 2：登陆，3：取消
        // The caller's requestCode is passed through so it comes back as the callback's requestId.
        requestSimple(requestCode, ScanCodeLoginInfo.class, HttpMethod.POST, ApiUrls.confirmCodeUrl(), params, false, dataCallback);
    }

}
