/*
 * Exposes one React Native method, sendRequest, which takes a JSON request description from
 * JavaScript, checks it and answers through one of two JavaScript callbacks. For plain requests,
 * toRequest builds an OkHttp Request using toRequestHeader and toRequstBody, and the request is
 * sent asynchronously on a shared client. The reply body, status code and headers come back
 * wrapped in one JSON string. When isDataEncrypted is "1", doEncryptedRequest instead hands the
 * URL and parameters to a BasePresenter subclass as a POST and maps its DataCallback results onto
 * the same two callbacks. Each method first asks Robust's PatchProxy whether its body should be
 * replaced.
 */
package com.minofen.reactnative.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.mellavan.zanetwork.OkHttpClientManager;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.JsonUtils;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JavaScript finds the module by this string, and getName returns the same text, so the two must
 * change together.
 */
@ReactModule(name = "ZAINetModule")
@NBSInstrumented
public class ReactNetModule extends ReactBaseModule {

    /**
     * These are compared case-sensitively with the method field, so a request with method "get"
     * matches none of them and ends in UnsupportedOperationException.
     */
    private static final String HTTP_GET_METHOD = "GET";
    private static final String HTTP_DELETE_METHOD = "DELETE";
    private static final String HTTP_POST_METHOD = "POST";
    private static final String HTTP_PUT_METHOD = "PUT";
    private static final String HTTP_PATCH_METHOD = "PATCH";

    // 10001 网络请求参数错误
    // 10002 网络请求错误
    private static final String ParameterError = "10001";
    /**
     * Both codes go out as the first argument of errorCallBack, followed by a short English
     * message.
     */
    private static final String NetWorkError = "10002";

    /**
     * Robust redirect read by every PatchProxy.proxy call in this file, including those in the
     * anonymous and inner classes; a method's own body runs only when the proxy result is not
     * supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public ReactNetModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    // 内包请求的参数解析
    class NetModuleEntity implements Serializable {
        /**
         * Gson fills these fields from the JSON sent by JavaScript, matching by field name;
         * sendRequest rejects the request when url or appid is empty.
         */
        String url;
        String method;
        int timeout;
        String appid;
        /**
         * Only the exact string "1" selects the encrypted path; any other value, or no value,
         * sends a plain OkHttp request.
         */
        String isDataEncrypted;

        /**
         * Values may be any JSON type; toRequestHeader writes strings as they are and turns every
         * other value into its JSON text.
         */
        HashMap<String, Object> headers = null;
        /**
         * Serialized as the JSON body for POST, PUT and PATCH, not sent for GET and DELETE, and
         * passed whole to doEncryptedRequest on the encrypted path.
         */
        HashMap<String, Object> parameters = null;
    }

    /**
     * Either callback may run on a background thread, because OkHttp and the presenter answer
     * asynchronously after this method has returned.
     */
    @ReactMethod
    public void sendRequest(String content, Callback successCallBack, Callback errorCallBack) {

        if (PatchProxy.proxy(new Object[]{content, successCallBack, errorCallBack}, this, changeQuickRedirect, false, 14803, new Class[]{String.class, Callback.class, Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        // With no current activity the call ends at once and neither callback is invoked.
        if (getCurrentActivity() != null) {
            try {
                // If content is empty or the literal null, Gson yields a null entity, and reading
                // entity.url throws NullPointerException, which the Throwable handler reports as
                // ParameterError "unknown error".
                NetModuleEntity entity = JsonUtils.gson.fromJson(content, NetModuleEntity.class);
                // url is checked before appid, so a request missing both is reported only as "url
                // is null".
                if (TextUtils.isEmpty(entity.url)) {
                    errorCallBack.invoke(ParameterError, "url is null");
                    return;
                }

                if (TextUtils.isEmpty(entity.appid)) {
                    errorCallBack.invoke(ParameterError, "appid is null");
                    return;
                }

                if ("1".equals(entity.isDataEncrypted)) {
                    doEncryptedRequest(entity.url,entity.parameters,successCallBack,errorCallBack);
                } else {
                    // enqueue returns at once and OkHttp runs the call on its dispatcher thread;
                    // any exception thrown while building the request, such as an invalid header,
                    // is caught by the handlers below.
                    OkHttpClientManager.INSTANCE.getClient(0L).newCall(toRequest(entity)).enqueue(new okhttp3.Callback() {
                        @Override
                        public void onFailure(Call call, IOException e) {
                            if (PatchProxy.proxy(new Object[]{call, e}, this, changeQuickRedirect, false, 14808, new Class[]{Call.class, IOException.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            // Connection failures, timeouts and cancellations all map to the same
                            // NetWorkError code and fixed message.
                            errorCallBack.invoke(NetWorkError, "network exception");
                        }

                        @Override
                        public void onResponse(Call call, Response response) {
                            if (PatchProxy.proxy(new Object[]{call, response}, this, changeQuickRedirect, false, 14809, new Class[]{Call.class, Response.class}, Void.TYPE).isSupported) {
                                return;
                            }

                            try {
                                Headers headers = response.headers();

                                int statusCode = response.code();
                                // string() reads and closes the body, so it can be read only once
                                // here.
                                String body = response.body().string();
                                JSONObject resultJSON = new JSONObject();
                                // The body must be a JSON object: an array or non-JSON text throws
                                // JSONException, which the catch below reports as a network
                                // exception even for a 2xx status.
                                resultJSON.put("data", new JSONObject(body));
                                resultJSON.put("statusCode", statusCode + "");
                                // toMultimap maps each header name to the list of its values, so
                                // repeated headers are kept.
                                resultJSON.put("header", headers.toMultimap());

                                // isSuccessful covers codes 200 to 299; for example, a 404 with a
                                // JSON object body reaches errorCallBack with the number 404 and
                                // the same wrapped JSON text.
                                if (response.isSuccessful()) {
                                    //request succeed callback
                                    successCallBack.invoke(resultJSON.toString());
                                } else {
                                    //request error callback
                                    errorCallBack.invoke(response.code(), resultJSON.toString());
                                }
                            } catch (Throwable e) {
                                e.printStackTrace();
                                errorCallBack.invoke(NetWorkError, "network exception");
                            }
                        }
                    });
                }
            } catch (JSONException | JsonParseException e) {
                // Malformed request JSON from Gson or org.json ends here, before any network call.
                errorCallBack.invoke(ParameterError, "json parse exception");
            } catch (Throwable e) {
                // Also catches UnsupportedOperationException from toRequest, so a method such as
                // "HEAD" is reported as ParameterError "unknown error".
                errorCallBack.invoke(ParameterError, "unknown error");
            }
        }
    }

    /**
     * Headers are set from the entity first, then the HTTP verb picks whether a JSON body built
     * from parameters is attached; any verb outside the five constants throws
     * UnsupportedOperationException.
     */
    private static Request toRequest(NetModuleEntity entity) throws JSONException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{entity}, null, changeQuickRedirect, true, 14804, new Class[]{NetModuleEntity.class}, Request.class);
        if (result.isSupported) {
            return (Request) result.result;
        }

        Request.Builder builder = new Request.Builder();
        if (entity != null) {
            builder.url(entity.url);
            builder.headers(toRequestHeader(entity.url, entity.appid, entity.headers));

            if (HTTP_GET_METHOD.equals(entity.method)) {
                builder.get();
            } else if (HTTP_DELETE_METHOD.equals(entity.method)) {
                builder.delete();
            } else if (HTTP_POST_METHOD.equals(entity.method)) {
                // POST, PUT and PATCH each build a fresh body from the same parameters map.
                RequestBody requestBody = toRequstBody(entity.appid, entity.parameters);
                builder.post(requestBody);
            } else if (HTTP_PUT_METHOD.equals(entity.method)) {
                RequestBody requestBody = toRequstBody(entity.appid, entity.parameters);
                builder.put(requestBody);
            } else if (HTTP_PATCH_METHOD.equals(entity.method)) {
                RequestBody requestBody = toRequstBody(entity.appid, entity.parameters);
                builder.patch(requestBody);
            } else {
                throw new UnsupportedOperationException();
            }
        }

        return builder.build();
    }

    /**
     * Serializes the whole params map with Gson; a null map becomes the text "null". With a null
     * media type, OkHttp encodes the body as UTF-8 and sends no Content-Type from it.
     */
    public static RequestBody toRequstBody(String appid, HashMap<String, Object> params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{appid, params}, null, changeQuickRedirect, true, 14805, new Class[]{String.class, HashMap.class}, RequestBody.class);
        if (result.isSupported) {
            return (RequestBody) result.result;
        }

        String json = JsonUtils.gson.toJson(params);
        return RequestBody.create(null, json);

    }

    /**
     * Builds headers one map entry at a time; set replaces any earlier value for the same name,
     * and since map keys are unique each name ends up with exactly one value.
     */
    public static Headers toRequestHeader(String url, String appid, HashMap<String, Object> headers) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url, appid, headers}, null, changeQuickRedirect, true, 14806, new Class[]{String.class, String.class, HashMap.class}, Headers.class);
        if (result.isSupported) {
            return (Headers) result.result;
        }

        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            Iterator<String> iterator = headers.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();

                // For example, {"X-Id":"abc","X-Flags":[1,2]} gives X-Id: abc, and X-Flags set to
                // the JSON text of the array.
                if (headers.get(key) instanceof String) {
                    builder.set(key, (String)headers.get(key));
                } else {
                    builder.set(key, JsonUtils.gson.toJson(headers.get(key)));
                }
            }
        }

        return builder.build();
    }

    @Override
    public String getName() {
        return "ZAINetModule";
    }

    /**
     * Always sends a POST with no extra headers and with isReturnRaw set, so that the ResponseBase
     * passed to onDataBack carries responseRaw.
     */
    private void doEncryptedRequest(String url,HashMap parameters, Callback successCallBack, Callback errorCallBack) {
        if (PatchProxy.proxy(new Object[]{url, parameters,successCallBack,errorCallBack}, this, changeQuickRedirect, false, 14807, new Class[]{String.class, HashMap.class,Callback.class,Callback.class}, Void.TYPE).isSupported) {
            return;
        }

        // A new provider is created for each call, so no presenter state is shared between
        // requests.
        FinanceBaseProvider financeBaseProvider=new FinanceBaseProvider();
        financeBaseProvider.request(0,ResponseBase.class, HttpMethod.POST,0,url,null,parameters,true, new DataCallback() {
            @Override
            public void onDataBack(int flag, Object object) {
                if (PatchProxy.proxy(new Object[]{flag, object}, this, changeQuickRedirect, false, 14810, new Class[]{int.class, Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                // responseRaw must hold a JSON object; it is wrapped with returnCode as
                // statusCode, the same shape as on the plain path but without header.
                if((object instanceof ResponseBase)){
                    ResponseBase data = (ResponseBase)object;
                    try {

                        JSONObject resultJSON = new JSONObject();
                        resultJSON.put("data", new JSONObject(data.responseRaw));
                        resultJSON.put("statusCode",data.returnCode+"");
                        successCallBack.invoke(resultJSON.toString());
                    }catch (Exception e){
                        // A failure to parse responseRaw is reported as code "-1" with a fixed
                        // network-error message.
                        errorCallBack.invoke("-1","网络错误");
                    }
                }
            }

            @Override
            public void onNoData(int flag, ResponseBase responseBase) {
                if (PatchProxy.proxy(new Object[]{flag, responseBase}, this, changeQuickRedirect, false, 14811, new Class[]{int.class, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }

                String errorCode = "-1";
                String errorMsg = "网络错误";
                if(responseBase != null) {
                    errorCode = responseBase.returnCode+"";
                    if(!TextUtils.isEmpty(responseBase.returnMsg))
                        errorMsg = responseBase.returnMsg;
                }

                errorCallBack.invoke(errorCode,errorMsg);
            }
        });
    }

    /**
     * Presenter used only by doEncryptedRequest; it rewrites loan parameters in place and then
     * calls the parent request.
     */
    @NBSInstrumented
    class FinanceBaseProvider extends BasePresenter {
        /**
         * The caller's isReturnRaw is not forwarded: the parent overload always receives the fixed
         * values true and false, whose meaning is set by BasePresenter.
         */
        @Override
        public <T> void request(int flag, Class<T> responseType, HttpMethod httpMethod, int networkFlag, String url,
                                HashMap<String, String> headerList, HashMap<String, Object> paramsList, boolean isReturnRaw,
                                DataCallback dataCallback) {
            if (PatchProxy.proxy(new Object[]{flag, responseType, httpMethod, networkFlag, url, headerList, paramsList, isReturnRaw, dataCallback}, this, changeQuickRedirect, false, 14812, new Class[]{int.class, Class.class, HttpMethod.class, int.class, String.class, HashMap.class, HashMap.class, boolean.class, DataCallback.class}, Void.TYPE).isSupported) {
                return;
            }

            // Runs before super.request so the parent sees the converted map; it changes the
            // caller's HashMap itself, not a copy.
            fixDebitCardDto(url, paramsList);
            super.request(flag, responseType, httpMethod, networkFlag, url, headerList, paramsList, true,  false, dataCallback);
        }

        // 借款接口中将 debitCardDto 转换为 CashLoanRequestInfo 对象
        private void fixDebitCardDto(String url, HashMap paramsList) {
            if (PatchProxy.proxy(new Object[]{url, paramsList}, this, changeQuickRedirect, false, 14813, new Class[]{String.class, HashMap.class}, Void.TYPE).isSupported) {
                return;
            }

            // The match is on the exact suffix, so a URL such as ".../app/cashloan/loan?x=1" is
            // left unchanged.
            if (url.endsWith("app/cashloan/loan")) {
                Object debitCardDto = paramsList.get("debitCardDto");
                if (debitCardDto != null) {
                    // Round-trips the value through JSON so that the generic map Gson produced
                    // becomes a typed CashLoanRequestInfo; keys that match none of its five fields
                    // are dropped.
                    String json = JsonUtils.gson.toJson(debitCardDto);
                    CashLoanRequestInfo info = JsonUtils.gson.fromJson(json, CashLoanRequestInfo.class);
                    paramsList.put("debitCardDto", info);
                }
            }
        }

          /**
           * Target type for debitCardDto; Gson fills its fields by name from the JSON text.
           */
          class CashLoanRequestInfo implements Serializable {
             public String cardNo = "";
             public String bankCode = "";
             public String bankName = "";
             public String phoneNo = "";
             public String cardName="";
        }
    }
}
