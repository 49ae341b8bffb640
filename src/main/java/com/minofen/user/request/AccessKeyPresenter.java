/*
 * Sends an access key and a hand tick as a POST to the bind-tick endpoint, and reports the
 * ResponseBase reply through the caller's DataCallback.
 */
package com.minofen.user.request;

import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.user.api.UrlConfig;

import java.util.HashMap;

public class AccessKeyPresenter extends BasePresenter {
    /**
     * This field is public and mutable, so each checkAccessKey call tags its request with whatever
     * value the field holds at that moment.
     */
    public static int requestCode = 70002;

    public void checkAccessKey(String accessKey, String handTick, DataCallback dataCallback) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("accessKey", accessKey);
        map.put("handTick", handTick);
        request(requestCode, ResponseBase.class, HttpMethod.POST, UrlConfig.getBindTickUrl(), map, false, dataCallback);
    }
}
