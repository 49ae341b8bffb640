/*
 * Retries a call that fails with IOException, waiting between attempts; other exceptions and error
 * responses pass straight through.
 */
package com.minofen.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 网络请求自动重试
 */
public class RetryInterceptor implements Interceptor {

    private final int maxRetries ;
    private final int retryDelayMs ;
    public RetryInterceptor(){
        maxRetries = 1;
        retryDelayMs = 2 * 1000;
    }
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        int retryCount = 0;
        while (true){
            try {
               return  chain.proceed(request);
            }catch (IOException e){
                retryCount++;
                // With maxRetries 1 there are at most two attempts, and the single retry waits
                // 1*2000 ms. An interrupt during the wait restores the flag and rethrows the
                // original IOException.
                if(retryCount > maxRetries)
                    throw e;
                try{
                    Thread.sleep(retryCount * retryDelayMs);
                }catch (InterruptedException ie){
                    ie.printStackTrace();
                    Thread.currentThread().interrupt();
                    throw e;
                }
            }

        }
    }
}
