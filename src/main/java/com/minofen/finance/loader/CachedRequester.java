/*
 * Reads the cache and makes a network request for the same URL at the same time, and reports to a
 * CallbackHandler through Messages: what 0 carries data and what 1 carries an error string.
 * loadData sets the loading flag, hands a cache-read task to TaskExecutor, then starts the HTTP
 * request built by RequestFactory. The flag is read and cleared only under a lock on the class, so
 * cached data is delivered only if no network callback has run first. A successful response is
 * written back to the cache under the URL, so a later call can serve it.
 */
package com.minofen.finance.loader;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;

import com.minofen.finance.common.AppContext;
import com.minofen.finance.common.GsonProvider;
import com.minofen.finance.common.Logger2;
import com.minofen.finance.net.RequestFactory;
import com.minofen.http.HttpManager;
import com.minofen.callback.TypedRequestCallback;
import com.minofen.request.HttpRequest;

import java.util.List;

public class CachedRequester<T> {

    /**
     * Per-instance flag, but every instance guards it with the same class-wide lock. It is true
     * from the start of loadData until the cache task or a network callback clears it.
     */
    private volatile boolean loading;
    protected RequestOptions options;

    public CachedRequester(RequestOptions options) {
        this.options = options != null ? options : new RequestOptions();
    }

    /**
     * Despite its name, this only cancels in-flight HTTP requests registered under the given tag.
     * It sends nothing.
     */
    public void post(Object obj){
        HttpManager.getInstance().cancelByTag(obj);
    }


    public void loadData(final String url, final Class<?> clazz, final String method, final CallbackHandler<T> handler,
                         final List<String[]> headers,Object tag) {

        final Runnable task = new Runnable() {
            @Override
            public void run() {
                try {
                    // Without enableRefresh the cache is never read, so only the network result
                    // reaches the handler.
                    if (!options.refresh) {
                        return;
                    }
                    String data = AppContext.getCache().getAsString(url);

                    if (handler != null) {
                        Logger2.debug("===================来自缓存");
                        // Parsing happens before the emptiness check. If it throws, the catch
                        // below logs it and no cached message is sent.
                        final T obj = (T) (GsonProvider.GSON.fromJson(data, clazz));
                        final Message message = handler.obtainMessage();
                        synchronized (CachedRequester.class){
                            // deliver the cached data only while the network result is still pending
                            if (!TextUtils.isEmpty(data)
                                    && loading) {
                                message.what = 0;
                                message.obj = obj;
                                handler.sendMessage(message);
                            }
                            // The flag is cleared even when nothing was sent, so cached data can
                            // reach the handler at most once per call.
                            loading = false;
                        }

                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        };
        // This must be set before the task is submitted. Otherwise a fast cache task could find
        // the flag false and drop valid cached data.
        loading = true;

        TaskExecutor.getInstance().execute(task);
        // The request runs independently of the cache task, so its callbacks can arrive before or
        // after the cached message.
        RequestFactory.create(url, method, clazz,tag).addHeaders(headers).execute(new TypedRequestCallback<T>() {

            @Override
            public void onError(HttpRequest request, int statusCode, String errString) {
                if (handler != null) {
                    Logger2.debug("===================来自网络Error");
                    final Message message = handler.obtainMessage();
                    message.what = 1;
                    message.obj = errString;
                    synchronized (CachedRequester.class) {
                        loading = false;
                        handler.sendMessage(message);
                    }

                }
            }

            @Override
            public void onSuccess(HttpRequest request, T response) {

                Logger2.debug("===================来自网络");
                if (handler != null) {
                    try {

                        // The stored value is the JSON of the parsed response, not the raw body.
                        // The cache task parses it back with the same clazz.
                        AppContext.getCache().putAsString(url, GsonProvider.GSON.toJson(response));

                        if (handler != null) {
                            final Message message = handler.obtainMessage();
                            message.what = 0;
                            message.obj = response;
                            // Clearing the flag and sending under the shared lock means that once
                            // fresh data is sent, a later cache task sees false and sends nothing.
                            synchronized (CachedRequester.class) {
                                loading = false;
                                handler.sendMessage(message);
                            }
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

        });
    }

    /**
     * The order differs from loadData, which takes the handler before the headers.
     */
    public void requestPost(String url, Class<?> clazz,
                            List<String[]> headers, CallbackHandler<T> handler,Object tag) {
        loadData(url, clazz, "POST", handler, headers,tag);
    }


    /**
     * The refresh flag decides whether loadData reads the cache at all.
     */
    public static class RequestOptions {
        public Context context;

        boolean cacheEnabled = false;

        public boolean refresh = false;

        /**
         * Returns this so calls can be chained, as in new
         * RequestOptions().enableRefresh().withContext(ctx).
         */
        public RequestOptions enableRefresh() {
            this.refresh = true;
            return this;
        }

        public RequestOptions withContext(Context context) {
            this.context = context;
            return this;
        }

    }
}
