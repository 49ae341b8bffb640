/*
 * Sends two POST requests through the inherited request helper, both with request id 0.
 * fetchPatchConfig asks for the hot-update patch configuration and hands a non-null reply to
 * ReactPatchCache. uploadVoiceText posts a recorded audio file together with its recognized text.
 */
package com.minofen.reactnative.api;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.reactnative.business.ReactPatchCache;
import com.minofen.reactnative.business.ReactPatchConfigureList;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

import java.io.File;
import java.util.HashMap;

/**
 * RN热更新等接口请求
 * */
public class ConfigApi extends BasePresenter {
    /**
     * 热更新接口请求
     * */
    public void fetchPatchConfig() {
        UserData userData = UserManager.getInstance().getUserData();
        HashMap<String, Object> params = new HashMap<>();

        // accountId is sent only when user data exists; without it, the request goes out with an
        // empty parameter map.
        if (userData != null) {
            params.put("accountId", userData.getAccountId());
        }
        request(0, ReactPatchConfigureList.class, HttpMethod.POST, UrlConfig.getModooVersionsUrl(), params, false, false, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object response) {
                // The reply can be cast because ReactPatchConfigureList was passed as the expected
                // response type. updateConfig then stores the configuration, rebuilds the route
                // map and starts patch downloads.
                if (null != response) {
                    ReactPatchConfigureList reactPatchConfigureList = (ReactPatchConfigureList) response;
                    ReactPatchCache.getInstance().updateConfig(reactPatchConfigureList);
                }
            }

            // When no data comes back, the configuration already in the cache is left as it is.
            @Override
            public void onNoData(int requestId, ResponseBase resp) {

            }
        });
    }

    /**
     * 上传录音文件及识别文本
     * */
    public void uploadVoiceText(String text){
        HashMap<String,Object> params = new HashMap<>();
        // The audio is read from the fixed path msc/iat.pcm under the app's external cache
        // directory, so the recording must already be written there before this call.
        File pcmFile = new File(AppEnv.context.getExternalCacheDir(), "msc/iat.pcm");
        params.put("file",pcmFile);
        params.put("text",text);
        request(0, ReactPatchConfigureList.class, HttpMethod.POST, UrlConfig.getVoiceRecordCreateUrl(), params, false, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object response) {

            }

            @Override
            public void onNoData(int requestId, ResponseBase resp) {

            }
        });
    }
}
