/*
 * Callback with an empty success handler and a failure handler that defers to ResponseCallback2,
 * so subclasses override only what they need.
 */
package com.minofen.base.network;

/**
 * 网络请求用的回调
 *
 * @param <P> 返回数据的类型
 */
public class SimpleCallback<P> extends ResponseCallback2<P> {
    @Override public void onSuccess(P data) {
    }

    @Override public void onFailure(ResponseBase response) {
        super.onFailure(response);
    }
}
