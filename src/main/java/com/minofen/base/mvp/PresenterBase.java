/*
 * Sends HTTP requests through NetCaller and delivers the results to a DataCallback on the main
 * thread, with a simple parameter map built through initParams and putParam. requestWithFlags does
 * the work; the other request methods fill in defaults (timeout 0, no headers, isJson false) and
 * forward to it. On success, a subclass may replace the data through transformData before it is
 * delivered. On failure, a returnMsg that mentions token expiry is blanked before onNoData is
 * called. Exceptions thrown by the callback are logged and shown as a toast, not passed on.
 */
package com.minofen.base.mvp;

import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.NetCaller;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.network.SimpleCallback;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;

import java.util.HashMap;

public abstract class PresenterBase extends BasePresenter {

    private RequestHelper helper = new RequestHelper();

    /**
     * Null until initParams is called, so putParam before initParams throws NullPointerException.
     */
    private HashMap<String, Object> params;

    /**
     * Each call replaces the map and drops any parameters added before.
     */
    protected PresenterBase initParams() {
        params = new HashMap<String, Object>();
        return this;
    }

    public PresenterBase putParam(String key, String value) {
        params.put(key, value);
        return this;
    }

    /**
     * Hook for subclasses: returning null keeps the parsed data, and any other value replaces it
     * before delivery; the cast to T is unchecked, so a wrong type only fails in the callback.
     */
    protected Object transformData(int requestCode, Object origin) {
        return null;
    }

    public <T> void request(final int requestCode, Class<T> responseClass, HttpMethod method, int timeout, final String url, HashMap<String, String> headers,
            HashMap<String, Object> requestParams, boolean isEncrypt, final DataCallback callback) {
        // Always sends with isJson false; use requestWithFlags for JSON bodies.
        this.requestWithFlags(requestCode, responseClass, method, timeout, url, headers, requestParams, isEncrypt, false, callback);
    }

    protected <T> void requestWithFlags(final int requestCode, Class<T> responseClass, HttpMethod method, int timeout, final String url, HashMap<String, String> headers,
            HashMap<String, Object> requestParams, boolean isEncrypt, boolean isJson, final DataCallback callback) {
        NetCaller.send(responseClass, method, timeout, url, headers, requestParams, isEncrypt, isJson, new SimpleCallback<T>() {
            @Override public void onSuccess(T data) {
                try {
                    // transformData is only asked for non-null data; a null result is delivered
                    // unchanged.
                    if (data != null) {
                        Object obj = transformData(requestCode, data);
                        if (obj != null) {
                            data = (T) obj;
                        }
                    }
                    final T t = data;
                    // Delivery is queued on the main handler, so the base onSuccess in the finally
                    // block runs before onDataBack.
                    ThreadUtils.getMainHandler().post(new Runnable() {
                        @Override public void run() {
                            // The callback is checked only here, so with a null callback the
                            // request is still sent and transformData still runs.
                            if (null == callback) {
                                return;
                            }
                            try {
                                callback.onDataBack(requestCode, t);
                            } catch (Throwable e) {
                                LogUtils.error(url + "回调异常");
                                ToastUtils.showToast(url + "\n回调异常 :" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Throwable e) {
                    ToastUtils.showToast(e.getMessage());
                    e.printStackTrace();
                } finally {
                    // Runs even if transformData threw, and receives the data after any
                    // replacement.
                    super.onSuccess(data);
                }
            }

            @Override public void onFailure(final ResponseBase response) {
                try {
                    ThreadUtils.getMainHandler().post(new Runnable() {
                        @Override public void run() {
                            if (null == callback) {
                                return;
                            }
                            try {
                                // Both capitalizations are matched, and the message is cleared to
                                // "" before onNoData sees it; a null response or message skips
                                // this.
                                if (null != response && null != response.returnMsg && (response.returnMsg.contains("token失效") || response.returnMsg.contains(
                                        "Token失效"))) {
                                    response.returnMsg = "";
                                }
                                callback.onNoData(requestCode, response);
                            } catch (Throwable e) {
                                LogUtils.error(e.toString());
                                ToastUtils.showToast("onNoData异常 :" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                } catch (Throwable e) {
                    ToastUtils.showToast(e.getMessage());
                    e.printStackTrace();
                } finally {
                    super.onFailure(response);
                }
            }
        });
    }

    protected <T> void requestDefault(int requestCode, Class<T> responseClass, HttpMethod method, String url, HashMap<String, String> headers,
            HashMap<String, Object> requestParams, boolean isEncrypt, final DataCallback callback) {
        // Timeout 0 with caller-supplied headers.
        requestWithFlags(requestCode, responseClass, method, 0, url, headers, requestParams, isEncrypt, false, callback);
    }

    protected <T> void requestSimple(int requestCode, Class<T> responseClass, HttpMethod method, String url, HashMap<String, Object> requestParams, boolean isEncrypt, final DataCallback callback) {
        // Passes null headers and timeout 0.
        requestWithFlags(requestCode, responseClass, method, 0, url, null, requestParams, isEncrypt, false, callback);
    }

    protected <T> void requestSimpleWithFlags(int requestCode, Class<T> responseClass, HttpMethod method, String url, HashMap<String, Object> requestParams, boolean isEncrypt, boolean isJson,
            final DataCallback callback) {
        requestWithFlags(requestCode, responseClass, method, 0, url, null, requestParams, isEncrypt, isJson, callback);
    }

    /**
     * 得到参数
     */
    public HashMap<String, Object> getParams() {
        // Returns the live map, so changes made through it reach later requests; null before
        // initParams.
        return params;
    }

    private class RequestHelper {
    }
}
