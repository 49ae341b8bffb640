/*
 * Sends an access key and a ticket as a POST form to the URL from ApiUrls.bindTickUrl(), and
 * passes the plain ResponseBase result to the caller's callback.
 */
package com.minofen.user.api2;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;

import java.util.HashMap;

public class AccessKeyPresenter extends PresenterBase {

    public static int requestCode = 70002;

    public void verifyAccessKey(String accessKey, String ticket, DataCallback listener) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("accessKey", accessKey);
        // The ticket goes out under the form key handTick, not ticket.
        params.put("handTick", ticket);
        requestSimple(requestCode, ResponseBase.class, HttpMethod.POST, ApiUrls.bindTickUrl(), params, false, listener);
    }
}
