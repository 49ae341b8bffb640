/*
 * Base for page logic. It keeps a per-presenter parameter map and funnels every request overload
 * into one call to NetCaller.doRequest. Each overload fills defaults (no header, api 0,
 * holdLoading false) and delegates to the full form. The response callback lets a subclass swap
 * the payload through convertData. It then posts DataCallback.onDataBack or onNoData to the main
 * thread through ThreadUtils' handler, and always hands the event on to EmptyResponseCallback's
 * own handling afterwards.
 */
package com.minofen.base.mvp;

import android.os.Handler;

import com.minofen.base.network.EmptyResponseCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;

import java.util.HashMap;

/**
 * 页面逻辑处理类
 */
public abstract class BasePresenter {
    private Marker2 marker;
    /**
     * Null until resetParams runs, so putParam before resetParams throws NullPointerException.
     * resetParams also discards earlier entries by replacing the whole map.
     */
    private HashMap<String, Object> params;


    public BasePresenter() {
        marker = new Marker2();
    }

    /**
     * 清除请求参数
     */
    @SuppressWarnings("rawtypes")
    public BasePresenter resetParams() {
        this.params = new HashMap<String, Object>();
        return BasePresenter.this;
    }

    /**
     * Returns the presenter so calls chain. For example, resetParams().putParam("a",
     * "1").putParam("b", "2") leaves {a=1, b=2}, and a repeated key overwrites the earlier value.
     */
    public BasePresenter putParam(String key, String value) {
        params.put(key, value);
        return BasePresenter.this;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes affect any later request that passes
     * it.
     */
    public HashMap<String, Object> getParams() {
        return params;
    }


    /**
     * 用于子类重写
     */
    protected Object convertData(int requestId, Object o) {
        // The default keeps the payload unchanged. onSuccess only replaces data when this returns
        // non-null, so an override returns null to keep it.
        return null;
    }

    private class Marker2 {
    } // class Marker2


    /**
     * 父类request方法
     */
    public <T> void request(final int requestId, Class<T> tClass, HttpMethod method,
                            String url,
                            HashMap<String, Object> param,
                            boolean needToken,
                            DataCallback callback) {
        // Same as the header-less form, with holdLoading false.
        request(requestId, tClass, method, url, param, needToken, false, callback);

    }

    /**
     * 父类request方法
     */
    public <T> void request(final int requestId, Class<T> tClass, HttpMethod method,
                            String url,
                            HashMap<String, Object> param,
                            boolean needToken,
                            boolean holdLoading,
                            DataCallback callback) {
        // Passes a null header map.
        request(requestId, tClass, method, url, null, param, needToken, holdLoading, callback);

    }

    /**
     * 父类request方法
     */
    public <T> void request(final int requestId, Class<T> tClass, HttpMethod method,
                            int api,
                            String url,
                            HashMap<String, String> header,
                            HashMap<String, Object> param,
                            boolean needToken,
                            DataCallback callback) {
        // Fixes holdLoading to false.
        request(requestId, tClass, method, api, url, header, param, needToken, false, callback);
    }


    /**
     * 父类request方法
     */
    public <T> void request(final int requestId, Class<T> tClass, HttpMethod method,
                            String url,
                            HashMap<String, String> header,
                            HashMap<String, Object> param,
                            boolean needToken,
                            DataCallback callback) {
        // Fixes holdLoading to false.
        request(requestId, tClass, method, url, header, param, needToken, false, callback);
    }

    /**
     * 父类request方法
     */
    public <T> void request(final int requestId, Class<T> tClass, HttpMethod method,
                            String url,
                            HashMap<String, String> header,
                            HashMap<String, Object> param,
                            boolean needToken,
                            boolean holdLoading,
                            DataCallback callback) {
        // Uses api 0.
        request(requestId, tClass, method, 0, url, header, param, needToken, holdLoading, callback);
    }


    public <T> void request(final int requestId,
                            Class<T> tClass,
                            HttpMethod method,
                            int api,//API类型
                            String url,//请求URL
                            HashMap<String, String> header,
                            HashMap<String, Object> param,
                            boolean needToken,
                            boolean holdLoading,
                            final DataCallback callback) {

        // Final copy so the anonymous callbacks can name the URL in their error messages.
        final String url2 = url;
        // When AppEnv.channel equals "tes", holdLoading is forced to false; otherwise the caller's
        // value passes through.
        NetCaller.doRequest(tClass, method, api, url, header, param, needToken, "tes".equals(AppEnv.channel) ? false : holdLoading, new EmptyResponseCallback<T>() {
            @Override
            public void onSuccess(T data) {


                try {
                    // convertData is skipped for a null payload, so onDataBack can receive null.
                    if (data != null) {//回调处理
                        Object tmp = convertData(requestId, data);
                        if (tmp != null) {
                            data = (T) tmp;
                        }
                    }

                    final T finalData = data;
                    Handler mainHandler = ThreadUtils.getMainHandler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            // Checked inside the Runnable, so with a null callback, conversion and
                            // the base onSuccess still run.
                            if (callback == null) {
                                return;
                            }
                            // Exceptions thrown by the page callback are caught here, logged with
                            // the URL and shown as a toast, instead of escaping into the main
                            // looper.
                            try {
                                callback.onDataBack(requestId, finalData);
                            } catch (Throwable e) {
                                LogUtils.warn(url2 + "回调异常");
                                ToastUtils.showToast(url2 + "\n回调异常 :" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    };
                    mainHandler.post(runnable);


                } catch (Throwable e) {
                    // Failures in conversion or in posting end here, and the finally block still
                    // forwards the data.
                    ToastUtils.showToast(e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Runs whether or not conversion or posting failed, passing the converted
                    // value when convertData supplied one.
                    super.onSuccess(data);
                }
            }

            // Non-success path: hands the ResponseBase to onNoData on the main thread.
            @Override
            public void onResponse(final ResponseBase responseBase) {


                try {
                    Handler mainHandler = ThreadUtils.getMainHandler();
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {

                            if (callback == null) {
                                return;
                            }
                            try {
                                // A message containing "token失效" or "Token失效" is blanked before
                                // onNoData sees it. This edits the shared ResponseBase object, the
                                // same one passed to super.onResponse.
                                if (responseBase != null && responseBase.returnMsg != null) {
                                    if (responseBase.returnMsg.contains("token失效")
                                            || responseBase.returnMsg.contains("Token失效")) {
                                        responseBase.returnMsg = "";
                                    }
                                }
                                callback.onNoData(requestId, responseBase);
                            } catch (Throwable e) {
                                LogUtils.warn(e.toString());
                                ToastUtils.showToast("onNoData异常 :" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    };
                    mainHandler.post(runnable);

                } catch (Throwable e) {
                    ToastUtils.showToast(e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Forwarded on every path, even when building or posting the Runnable threw.
                    super.onResponse(responseBase);
                }
            }

        });
    }

}
