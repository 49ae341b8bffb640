package com.minofen.base.network;

/**
 * RequestTask invokes these on the main thread, one of them per request.
 */
public abstract class ResponseCallback2<P> {
    /**
     * @param data 成功获取返回的最终数据
     */
    public abstract void onSuccess(P data);

    /**
     * 请求失败、响应解析失败或服务器返回错误码时回调
     *
     * @param response 失败时的响应
     */
    public void onResponse(ResponseBase response) {

    }

    /**
     * NetworkTask 的失败回调（请求失败、解析失败或错误码）
     */
    public void onFailure(ResponseBase response) {
    }
}
