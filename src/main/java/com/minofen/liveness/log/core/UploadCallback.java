/*
 * Abstract callback an upload notifies as it progresses; success receives the okhttp Response and
 * a JSONObject, failure a code and exception.
 */
package com.minofen.liveness.log.core;

import com.alibaba.fastjson.JSONObject;

import okhttp3.Response;

public abstract class UploadCallback {

    public abstract void onStart();

    public abstract void onSuccess(Response response, JSONObject jsonObject);

    public abstract void onFailure(int code, Exception e);

    public abstract void onResult(String result, int code);
}
