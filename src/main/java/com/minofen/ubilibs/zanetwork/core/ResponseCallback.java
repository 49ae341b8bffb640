package com.minofen.ubilibs.zanetwork.core;

import com.alibaba.fastjson.JSONObject;

/**
 * ResponseCode values: networkError (-1) and msg_50 (-50) mean the request failed; other codes
 * carry a displayable msg.
 */
public interface ResponseCallback {
    /**
     * 成功请求数据调此方法
     * @param jsonObject 返回转换成jsonObject
     */
    void onSuccess(JSONObject jsonObject);

    /**
     * 失败请求数据调此方法
     * @param msgCode (-1和-50为 网络异常请求网络失败,其余code的msg都可以直接toast出)
     * @param msg 信息
     * @param exception 异常
     */
    void onError(int msgCode, String msg, Exception exception);

}
