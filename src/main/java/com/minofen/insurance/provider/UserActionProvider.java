/*
 * Builds parameter maps for user-account endpoints and hands each to the inherited request method,
 * which reports to the supplied DataCallback. loadMaiMaiDetail starts from the map returned by
 * resetParams, not a new one, so entries from that reset are sent too. The other two request
 * methods build fresh maps. Login is delegated to the IdAuthManager singleton and reports through
 * a JumpCallback.
 */
package com.minofen.insurance.provider;

import android.app.Activity;
import android.os.Bundle;

import com.za.antifruad.ZAAntiFruadManager;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.data.BindWeiXin;
import com.minofen.user.data.MaiMaiDetail;
import com.minofen.user.manager.IdAuthManager;

import java.util.HashMap;

public class UserActionProvider extends BasePresenter {

    public void loadMaiMaiDetail(int requestId, DataCallback dataCallback) {
        HashMap<String, Object> params = resetParams().getParams();
        params.put("channel", "16");
        request(requestId, MaiMaiDetail.class, HttpMethod.POST, ApiEndpoints.getUserOccupationQueryUrl(), params, false, dataCallback);
    }

    public void bindWeiXin(int requestId, String unionId, String openId, String nickName, String headPicUrl, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("unionId", unionId);
        params.put("openId", openId);
        params.put("nickName", nickName);
        params.put("headPicUrl", headPicUrl);
        // A new fingerprint is created on every bind call and sent as handTick with the WeChat
        // identity fields.
        String handTick = ZAAntiFruadManager.getInstance().createFingerPrint();
        params.put("handTick", handTick);
        request(requestId, BindWeiXin.class, HttpMethod.POST, ApiEndpoints.getBindWechatUrl(), params, false, dataCallback);
    }

    public void loginWithBundle(Activity activity, Bundle extras, JumpCallback jumpCallback) {
        // Nothing is returned, so the login outcome reaches the caller only through jumpCallback.
        IdAuthManager.getInstance().startLogin(activity, extras, true, jumpCallback);
    }

    public void updateNickAndAvatar(String nickName, String headPicUrl, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("nickName", nickName);
        params.put("headPicUrl", headPicUrl);
        // The request id is fixed at 0, so callers cannot tell updates apart by id. This is the
        // only request here that passes true.
        request(0, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getSyncAccountDetailUrl(), params, true, dataCallback);
    }

}
