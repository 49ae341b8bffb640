/*
 * Sends two POST requests through the inherited requestSimple helper: one pushes a URL to a
 * contact, the other fetches the family member list, each passing the caller's request id and
 * callback straight through.
 */
package com.minofen.user.webview.share.api;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.webview.share.data.ShareMyFamilyResponse;

import java.util.HashMap;

public class ShareApi extends PresenterBase {


    public void shareToContact(int requestId, long contactsId, String toUrl, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The contact id is autoboxed to Long in the parameter map.
        map.put("toContactsId", contactsId);
        map.put("toUrl", toUrl);

        // The reply is parsed only as ResponseBase.
        requestSimple(requestId, ResponseBase.class, HttpMethod.POST, ApiUrls.sharePushUrl(), map, false, callback);
    }

    /**
     * 获取我的家庭成员列表
     */
    public void getMyFamily(int requestId, DataCallback callback) {

        // A null map sends no parameters.
        requestSimple(requestId, ShareMyFamilyResponse.class, HttpMethod.POST, ApiUrls.queryOrCreateFamilyUrl(), null, false, callback);
    }
}
