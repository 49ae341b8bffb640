/*
 * Gathers the user-account calls of the user module: head image upload, user-center info, profile
 * updates, occupation details and the login entry. Most go through the inherited request helper
 * with request code 0 unless the caller supplies one. updateHeadAndNickName instead calls
 * NetCaller directly and adapts its callbacks to DataCallback, and login only hands off to
 * IdAuthManager.
 */
package com.minofen.user.request;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.data.MaiMaiDetail;
import com.minofen.user.data.UpdateHeardImgInfo;
import com.minofen.user.data.UpdateUserInfo;
import com.minofen.user.data.UserCenterinfoBean;
import com.minofen.user.manager.IdAuthManager;

import java.io.File;
import java.util.HashMap;

public class UserInfoPresenter extends CmsRequestService {

    public void uploadHeadImg(File file, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("file", file);
        request(0, UpdateHeardImgInfo.class, HttpMethod.POST, UrlConfig.getUploadHeadImgUrl(), params, false, callback);
    }

    public void getUserCenterInfo(int requestCode, DataCallback dataCallback) {
        // No body is sent, because the params argument is null.
        request(requestCode, UserCenterinfoBean.class, HttpMethod.POST, UrlConfig.getMineInfoUrl(), null, false, dataCallback);
    }

    public void login(Activity activity, Bundle options, JumperListener jumperListener) {
        // Starts the authentication flow with its boolean flag set to false; no network call is
        // made in this method.
        IdAuthManager.getInstance().start(activity, options, false, jumperListener);
    }

    public void updateUserInfo(String gender, String mobile, String certificateNo, int certificateType, String province, String city, String district,
                               String detailAddress, String nickName, DataCallback callback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("gender", gender);
        // The mobile argument is sent under the key userName, and detailAddress is sent below
        // under location.
        params.put("userName", mobile);
        params.put("certificateNo", certificateNo);
        params.put("certificateType", certificateType);

        params.put("province", province);
        params.put("city", city);
        params.put("district", district);
        params.put("location", detailAddress);
        params.put("nickName", nickName);
        // The boolean passed here is true, unlike the upload and info calls in this class.
        request(0, UpdateUserInfo.class, HttpMethod.POST, UrlConfig.getUpdateAccountInfoUrl(), params, true, callback);
    }

    public void updateHeadAndNickName(String nickName, String headImg, DataCallback dataCallback) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("headImg", headImg);
        params.put("nickName", nickName);

        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");
        // This call bypasses request, so the header map with the lockandlock entry is attached
        // here and the reply is routed by hand.
        NetCaller.request(ResponseBase.class, HttpMethod.POST, UrlConfig.getUpdateAccountUserInfoUrl(), header, params, true, new EmptyResponseCallback<ResponseBase>() {
            @Override
            public void onSuccess(ResponseBase data) {
                super.onSuccess(data);
                if (dataCallback != null) {
                    // Success is forwarded as onDataBack with request code 0; a null dataCallback
                    // is skipped.
                    dataCallback.onDataBack(0, data);
                }
            }

            @Override
            public void onResponse(ResponseBase response) {
                super.onResponse(response);
                if (dataCallback != null) {
                    // onResponse is relayed as onNoData, so the caller's no-data branch receives
                    // this response.
                    dataCallback.onNoData(0, response);
                }
            }
        });


    }

    public void getMaiMaiDetail(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = resetParams().getParams();
        // The channel is fixed at 16 for every call.
        params.put("channel", "16");
        request(requestCode, MaiMaiDetail.class, HttpMethod.POST, UrlConfig.getUserOccupationUrl(), params, false, callback);
    }
}
