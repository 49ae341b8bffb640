/*
 * Callback through which a request hands back its parsed response, typed as a ResponseBase
 * subclass.
 */
package com.minofen.finance.msj.component;

import com.minofen.base.network.ResponseBase;

public interface ResponseCallback<T extends ResponseBase> {

    /**
     * 获取请求返回的结果
     * @param response 收到的返回的结果
     */
    public void onResponse(final T response);
}
