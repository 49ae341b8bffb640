package com.minofen.ubilibs.zanetwork.core;

import com.alibaba.fastjson.JSONObject;

import okhttp3.Response;

/**
 * http请求响应
 */
public abstract class HttpCallback {

    /**
     * 在请求之前调用。进行成功前的友好界面处理。如启动动画
     */
    public abstract void onRequestBefore();

    /**
     * 请求成功
     *
     * @param response
     *            返回对象
     * @param json
     *            封装过的json
     */
    public abstract void onSuccess(Response response,JSONObject json);


    /**
     * 异常信息返回，解析错误
     */
    public abstract void onError(int errorCode, Exception e);

    /**
     * 网路请求失败
     */
    public abstract void onFailure(String errorString, int errorCode);
}
