/*
 * Static entry point for the network layer. init must run once, before any request; it sets up
 * NetworkStatus, plugs DataSecurityHelper in as the cipher, and prepares two executors. The
 * request and requestWithParams wrappers build a RequestTask and run it on RequestExecutor's pool.
 * The send family builds a NetworkTask and runs it on NetExecutor. Both paths first check the
 * result class at runtime, because the raw Class parameter lets non-ResponseBase classes through
 * at compile time.
 */
package com.minofen.base.network;

import android.content.Context;

import com.mellavan.zanetwork.DataEncrpt;
import com.mellavan.zanetwork.DataCipher;
import com.mellavan.zanetwork.NetConfig;
import com.mellavan.zanetwork.NetworkStatus;
import com.minofen.base.security.DataSecurityHelper;
import com.minofen.base.utils.ToastUtils;

import java.util.Map;

public class NetCaller {

    private static boolean initialized;
    private static RequestExecutor executor;

    /**
     * Synchronized, and guarded by the static flag, so repeated or concurrent calls set things up
     * only once.
     */
    public static synchronized void init(Context context) {
        if (initialized) return;

        NetworkStatus.init(context, null);

        // Routes the network library's encrypt and decrypt requests to DataSecurityHelper: cipher
        // type 3 goes to the web-data methods, and every other type goes to the plain encrypt or
        // decrypt methods.
        DataEncrpt.getInstance().inject(new DataCipher() {
            @Override
            public String appAESEncrypt(String source, int type) {
                if (type == 3) {
                    return DataSecurityHelper.getInstance().encryptWebData(source, type);
                } else {
                    return DataSecurityHelper.getInstance().encrypt(source);
                }
            }

            @Override
            public String appAESDencrypt(String dest, int type) {
                if (type == 3) {
                    return DataSecurityHelper.getInstance().decryptWebData(dest, type);
                } else {
                    return DataSecurityHelper.getInstance().decrypt(dest);
                }
            }
        });

        NetConfig.imei = DataSecurityHelper.getImei();

        // Both executors are initialized here; each one's execute throws if this init has not
        // happened.
        executor = RequestExecutor.getInstance();
        executor.init(context);
        NetExecutor.getInstance().init(context);

        // The flag is set last, so an exception in any earlier step leaves it false and a later
        // call can retry.
        initialized = true;
    }

    /**
     * Core path for the RequestTask-based calls. If the class check fails, it returns quietly
     * after a toast and the callback is never invoked.
     */
    public static void doRequest(Class resultClass, HttpMethod method, int timeout, String url,
                                   Map<String, String> headers, Map<String, Object> params, boolean encrypted,
                                   boolean cacheEnabled, ResponseCallback2 callback) {
        if (checkResponseClass(resultClass)) {
            return;
        }

        RequestTask RequestTask = new RequestTask(resultClass, method, url, headers, params, encrypted, cacheEnabled, 0, callback);

        // A timeout of zero or below makes RequestTask fall back to 15000 ms.
        RequestTask.setTimeout(timeout);

        executor.execute(RequestTask);

    }


    /**
     * 发起网络请求
     * <p>
     * POJO类必须继承自ResponseBase
     *
     * @param resultClass 请求响应的自动反序列化类
     * @param method      POST or GET
     * @param url         请求地址
     * @param headers     请求头
     * @param params      请求参数
     * @param encrypted   是否加密
     * @param callback    结果回调
     * @param <P>         请求结果直接映射后的POJO
     * @param <R>         服务器响应结果对应的POJO类，必须继承自ResponseBase
     */
    public static <P, R extends ResponseBase> void request(Class<R> resultClass, HttpMethod method, String url,
                                                            Map<String, String> headers, Map<String, Object> params, boolean encrypted, ResponseCallback2<P> callback) {
        // Passes timeout 0, so the 15000 ms default applies; caching is off.
        doRequest(resultClass, method, 0, url, headers, params, encrypted, false, callback);
    }

    /**
     * 不带请求头发起网络请求
     * <p>
     * POJO类必须继承自ResponseBase
     *
     * @param resultClass 请求响应的自动反序列化类
     * @param method      POST or GET
     * @param url         请求地址
     * @param params      请求参数
     * @param encrypted   是否加密
     * @param callback    结果回调
     * @param <P>         请求结果直接映射后的POJO
     * @param <R>         服务器响应结果对应的POJO类，必须继承自ResponseBase
     */
    public static <P, R extends ResponseBase> void requestWithParams(Class<R> resultClass, HttpMethod method, String url,
                                                                     Map<String, Object> params, boolean encrypted, ResponseCallback2<P> callback) {
        // Same as request, but with null headers.
        doRequest(resultClass, method, 0, url, null, params, encrypted, false, callback);
    }

    /**
     * 经 NetworkTask 发起请求，失败时回调 onFailure。json 作为 NetworkTask 的 secure 传入，timeout 不大于0时用30000。
     */
    public static <P> void send(Class resultClass, HttpMethod method, int timeout, String url, Map<String, String> headers,
                                Map<String, Object> params, boolean encrypted, boolean json, ResponseCallback2<P> callback) {
        if (checkResponseClass(resultClass)) {
            return;
        }
        // Runs on NetExecutor rather than RequestExecutor, so it shares no thread pool with
        // doRequest.
        NetworkTask task = new NetworkTask(resultClass, method, url, headers, params, encrypted, json, 0, callback);
        task.setTimeout(timeout);
        NetExecutor.getInstance().execute(task);
    }

    public static <P> void sendSimple(Class resultClass, HttpMethod method, String url, Map<String, String> headers,
                                      Map<String, Object> params, boolean encrypted, ResponseCallback2<P> callback) {
        // Uses send's default timeout, with json set to false.
        send(resultClass, method, 0, url, headers, params, encrypted, false, callback);
    }

    public static <P> void sendWithBody(Class resultClass, HttpMethod method, String url, Map<String, Object> params,
                                        boolean encrypted, ResponseCallback2<P> callback) {
        // Same as sendSimple, but with null headers.
        send(resultClass, method, 0, url, null, params, encrypted, false, callback);
    }

    public static <P> void startWithBody(Class resultClass, HttpMethod method, String url, Map<String, Object> params,
                                         boolean encrypted, ResponseCallback2<P> callback) {
        // Plain alias of sendWithBody.
        sendWithBody(resultClass, method, url, params, encrypted, callback);
    }

    /**
     * 对于发起请求前自定义POJO类未继承自ResponseBase，使用ResponseCallback时，此法无法在编译期触发异常。在运行时自动校验
     * @param clazz 响应POJO类
     * @return true: 校验失败
     */
    private static boolean checkResponseClass(Class clazz) {
        // Calling any request method before init fails here with an exception instead of a toast.
        if(!initialized) {
            throw new IllegalArgumentException("NetCaller未初始化");
        }
        try {
            // asSubclass throws ClassCastException when clazz is not ResponseBase or a subclass of
            // it; that case is turned into a toast and a true result.
            clazz.asSubclass(ResponseBase.class);
        } catch (ClassCastException ex) {
            ToastUtils.showToast("网络请求POJO实体类必须继承 ResponseBase");
            return true;
        }
        return false;
    }

}
