/*
 * The single place where request objects are made. Every request from create is an ApiRequest,
 * with its shared parameters and error toast.
 */
package com.minofen.finance.net;

import com.minofen.request.JsonRequest;

public class RequestFactory {

    public static JsonRequest create(String url, String method, Class<?> responseCls,Object tag){
        return new ApiRequest(url, method, responseCls,tag);
    }
}
