/*
 * Gathers the user-center requests: profile info, CMS service resources, occupation data, avatar
 * upload and profile edits, plus the IdAuthManager launch. Most go through the inherited
 * requestSimple with the caller's DataCallback. updateNickAndHead instead calls
 * NetCaller.sendSimple directly with its own header map and bridges the SimpleCallback results to
 * the DataCallback itself.
 */
package com.minofen.user.api2;

import android.app.Activity;
import android.os.Bundle;

import com.minofen.base.manager.ActionCallback;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.network.SimpleCallback;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.cms.CmsProgramRequest;
import com.minofen.user.data.MaiMaiDetail;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.UpdateHeardImgInfo;
import com.minofen.user.data.UpdateUserInfo;
import com.minofen.user.data.UserCenterinfoBean;
import com.minofen.user.manager.IdAuthManager;

import java.io.File;
import java.util.HashMap;

public class UserCenterPresenter extends CmsProgramRequest {

    public void fetchUserCenter(int requestCode, DataCallback callback) {
        requestSimple(requestCode, UserCenterinfoBean.class, HttpMethod.POST, ApiUrls.mineInfoUrl(), null, false, callback);
    }

    public void fetchService(int requestCode, String resourceCode, DataCallback callback) {
        // Starts from initParams, unlike uploadAvatar and updateUserInfo, which build bare maps.
        HashMap<String, Object> paramMap = initParams().getParams();
        paramMap.put("resourceCode", resourceCode);

        requestSimple(requestCode, MineCmsServiceInfo.class, HttpMethod.POST, ApiUrls.resourceByCodeUrl(), paramMap, false, callback);
    }

    public void launch(Activity activity, Bundle params, ActionCallback callback){
        IdAuthManager.getInstance().start(activity, params, false, callback);
    }

    public void uploadAvatar(File file, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        // The File object itself goes into the map, not a path or its bytes.
        map.put("file", file);

        requestSimple(0, UpdateHeardImgInfo.class, HttpMethod.POST, ApiUrls.uploadHeadImgUrl(), map, false, callback);
    }

    public void updateNickAndHead(String nickName, String imgurl, final DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("headImg", imgurl);
        map.put("nickName", nickName);
        HashMap<String, String> header = new HashMap<>();
        header.put("lockandlock", "xxx");
        // No request code is passed to NetCaller.sendSimple, so both callback paths below report 0
        // to the DataCallback.
        NetCaller.sendSimple(ResponseBase.class, HttpMethod.POST, ApiUrls.updateUserInfoUrl(), header, map, true, new SimpleCallback() {

            @Override
            public void onFailure(ResponseBase response) {
                // Runs the SimpleCallback default handling first, then forwards the failure as
                // onNoData if a callback was given. A null callback leaves only the default
                // handling.
                super.onFailure(response);

                if (callback != null) {
                    callback.onNoData(0, response);
                }
            }

            @Override
            public void onSuccess(Object responseData) {
                // The result is cast to ResponseBase to match the response class passed to
                // sendSimple; a result of any other type would throw ClassCastException.
                handleSuccess((ResponseBase) responseData);
            }

            // super here is SimpleCallback, so its onSuccess runs before onDataBack forwards the
            // same response.
            public void handleSuccess(ResponseBase response) {
                super.onSuccess(response);
                if (callback != null) {
                    callback.onDataBack(0, response);
                }
            }
        });
    }

    public void updateUserInfo(String gender, String name, String idnumb, int idtype,
                               String province, String city, String coutry, String address,
                               String nickName, DataCallback callback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("gender", gender);
        map.put("userName", name);
        map.put("certificateNo", idnumb);
        // idtype is the only int put in the map; every other field goes in as a string.
        map.put("certificateType", idtype);
        map.put("province", province);
        map.put("city", city);
        // coutry is sent under district, and address is sent under location.
        map.put("district", coutry);
        map.put("location", address);
        map.put("nickName", nickName);

        requestSimple(0, UpdateUserInfo.class, HttpMethod.POST, ApiUrls.updateAccountInfoUrl(), map, true, callback);
    }

    /**
     * Sends the same request as MaiMaiDetailPresenter.fetchDetail: same channel, endpoint and
     * parsed type.
     */
    public void fetchMaiMaiDetail(int requestCode, DataCallback callback) {
        HashMap<String, Object> params = initParams().getParams();
        params.put("channel", "16");

        requestSimple(requestCode, MaiMaiDetail.class, HttpMethod.POST, ApiUrls.queryOccupationUrl(), params, false, callback);
    }
}
