/*
 * Sends the request down the chain and, on an IOException, waits and tries again, with at most two
 * attempts before the error is passed on.
 */
package com.minofen.fnetwork.Interceptor;

import java.io.IOException;
import java.io.InterruptedIOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 *
 * 重试拦截器. 当出现IOException 时进行重试.
 *
 */
public class RetryInterceptor implements Interceptor {

    private final int DEFAULT_WAIT_TIME = 2000;
    private final int RETRY_TIMES = 1;


    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response res = null;
        int retryTimes = 0;
        while (true){
            try {
                res = chain.proceed(request);
                break;
            } catch (IOException e) {
                // Trace: the first failure makes retryTimes 1, which is not above 1, so it sleeps
                // 2000 ms and retries; a second failure makes it 2 and rethrows that exception.
                // Other exception types propagate at once.
                if (++retryTimes > RETRY_TIMES){
                    throw e;
                }
                try {
                    Thread.sleep(DEFAULT_WAIT_TIME * retryTimes);
                } catch (InterruptedException e1) {
                    // Restores the interrupt flag and rethrows as an IOException subtype, since
                    // intercept may only throw IOException.
                    Thread.currentThread().interrupt();
                    InterruptedIOException interrupted = new InterruptedIOException();
                    interrupted.initCause(e1);
                    throw interrupted;
                }
            }
        }

        return res;
    }
}
