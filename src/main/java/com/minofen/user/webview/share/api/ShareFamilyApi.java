/*
 * Wraps two POST calls on the inherited request helper, and each reports its outcome to the given
 * DataCallback. requestFamilyList posts no body and expects a ShareMyFamilyResponse.
 * sendShareNotice posts the target contact id and page URL and expects a plain ResponseBase.
 */
package com.minofen.user.webview.share.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.webview.share.data.ShareMyFamilyResponse;

import java.util.HashMap;

public class ShareFamilyApi extends BasePresenter {

    public void requestFamilyList(int requestCode, DataCallback dataCallback) {
        request(requestCode, ShareMyFamilyResponse.class, HttpMethod.POST, UrlConfig.getQueryOrAutoCreateFamilyUrl(), null, false, true, dataCallback);
    }

    public void sendShareNotice(int requestCode, long toContactsId, String toUrl, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        // The contact id is autoboxed to a Long when stored in the map.
        map.put("toContactsId", toContactsId);
        map.put("toUrl", toUrl);
        request(requestCode, ResponseBase.class, HttpMethod.POST, UrlConfig.getSharePushUrl(), map, false, dataCallback);
    }
}
