/*
 * Passes every response through while replacing its Cache-Control header with max-age=10000, which
 * in HTTP means 10000 seconds of freshness. It also owns an HttpCache in the app's cache
 * directory, with private helpers that store responses and read them back by request.
 */
package com.minofen.fnetwork.Interceptor;

import android.content.Context;
import android.util.Log;

import com.minofen.fnetwork.HttpCache;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CacheInterceptor implements Interceptor {

    private HttpCache cache ;

    public CacheInterceptor(Context context) {
        // Size limit of 10 * 1024 * 1024, that is 10,485,760.
        cache = new HttpCache(context.getCacheDir(), 10 * 1024 * 1024);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());

        return response.newBuilder()
                .header("Cache-Control", "max-age=10000").build();
    }

    private Response doRequest(Request request, Chain chain) throws IOException {
        Response response = chain.proceed(request);
        if (cacheable(request)){
            cache(response);
        }
        return response;
    }

    private boolean cacheable(Request request) {
        return false;
    }

    /**
     * 缓存数据
     * @param response
     */
    private void  cache(Response response) {
        // A failed write is printed and swallowed, so a cache IOException does not fail the
        // request.
        try {
            cache.put(response);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("", "cache error");
        }
    }

    /**
     *  从缓存中读取数据
     * @param request
     * @return
     */
    private Response fetchCache(Request request) {
        return cache.get(request);
    }
}
