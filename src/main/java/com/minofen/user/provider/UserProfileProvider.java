/*
 * Builds the user-profile requests: centre info, CMS service content, third-party account binding,
 * avatar upload, nickname and avatar sync, account-info update and occupation details, plus page
 * navigation through IdAuthManager. It extends CmsRequest, from which it takes request and
 * resetParams. Methods without a code argument send request code 0, so a callback shared between
 * them must tell replies apart by their payload type.
 */
package com.minofen.user.provider;

import android.app.Activity;
import android.os.Bundle;

import com.za.antifruad.ZAAntiFruadManager;
import com.minofen.base.manager.JumpCallback;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.cms.CmsRequest;
import com.minofen.user.data.BindWeiXin;
import com.minofen.user.data.HeadPicUploadBean;
import com.minofen.user.data.MaiMaiDetail;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.UpdateUserInfo;
import com.minofen.user.data.UserCenterinfoBean;
import com.minofen.user.manager.IdAuthManager;

import java.io.File;
import java.util.HashMap;

public class UserProfileProvider extends CmsRequest {

    public void fetchCenterInfo(int code, DataCallback dataCallback){
        request(code, UserCenterinfoBean.class, HttpMethod.POST, ApiEndpoints.getMineInfoUrl(), null, false, dataCallback);
    }

    public void fetchCmsServiceInfo(int code, String resourceCode, DataCallback dataCallback) {
        // resourceCode is the only key added to the map from resetParams().getParams().
        HashMap<String, Object> maps2 = this.resetParams().getParams();
        maps2.put("resourceCode", resourceCode);
        request(code, MineCmsServiceInfo.class, HttpMethod.POST, ApiEndpoints.getCmsResourceContentUrl(), maps2, false, dataCallback);
    }

    public void bindWeiXin(int requestCode, String unionid, String openid, String wechatName, String head, DataCallback dataCallback){
        HashMap<String, Object> weixinParams = new HashMap<>();
        weixinParams.put("unionId", unionid);
        weixinParams.put("openId", openid);
        weixinParams.put("nickName", wechatName);
        weixinParams.put("headPicUrl", head);
        // A new fingerprint from ZAAntiFruadManager is created on each call and sent as handTick,
        // together with the account ids, nickname and head picture URL.
        weixinParams.put("handTick", ZAAntiFruadManager.getInstance().createFingerPrint());
        request(requestCode, BindWeiXin.class, HttpMethod.POST, ApiEndpoints.getBindWechatUrl(), weixinParams, false, dataCallback);
    }


    public void openPage(Activity activity, Bundle bundle, JumpCallback callback) {
        // Same hand-off as NavigationProvider.openPage: IdAuthManager.start with the flag set to
        // false.
        IdAuthManager.getInstance().start(activity, bundle, false, callback);
    }

    public void uploadHeadPic(File file, DataCallback dataCallback) {
        HashMap<String, Object> headPicParams = new HashMap<>();
        // The File object itself, not a path string, is stored under the key file.
        headPicParams.put("file", file);
        request(0, HeadPicUploadBean.class, HttpMethod.POST, ApiEndpoints.getHeadPicUploadUrl(), headPicParams, false, dataCallback);
    }

    public void updateNickAndHead(String nickName, String headPicUrl, DataCallback dataCallback) {
        HashMap<String, Object> nickParams = new HashMap<>();
        nickParams.put("nickName", nickName);
        nickParams.put("headPicUrl", headPicUrl);
        // Unlike uploadHeadPic, this call passes true for the boolean flag of request.
        request(0, ResponseBase.class, HttpMethod.POST, ApiEndpoints.getSyncAccountDetailUrl(), nickParams, true, dataCallback);
    }

    public void updateUserInfo(String gender, String userName, String certificateNo, int certificateType,
                               String province, String city, String district, String address, String nickName, DataCallback dataCallback) {
        HashMap<String, Object> requestMap = new HashMap<>();
        requestMap.put("gender",gender);
        requestMap.put("userName",userName);
        requestMap.put("certificateNo",certificateNo);
        // certificateType is an int and is autoboxed to Integer, while every other value is a
        // String.
        requestMap.put("certificateType",certificateType);
        requestMap.put("province",province);
        requestMap.put("city",city);
        requestMap.put("district",district);
        // The address argument is sent under the key location, not address.
        requestMap.put("location",address);
        requestMap.put("nickName",nickName);
        request(0, UpdateUserInfo.class, HttpMethod.POST, ApiEndpoints.getUpdateAccountInfoUrl(), requestMap, true, dataCallback);
    }

    public void fetchMaiMaiDetail(int requestCode, DataCallback dataCallback){
        // Identical to MaiMaiDetailProvider.fetchMaiMaiDetail: channel fixed at "16" and the reply
        // parsed as MaiMaiDetail.
        HashMap<String, Object> maps = resetParams().getParams();
        maps.put("channel", "16");
        request(requestCode, MaiMaiDetail.class, HttpMethod.POST, ApiEndpoints.getUserOccupationQueryUrl(), maps, false, dataCallback);
    }
}
