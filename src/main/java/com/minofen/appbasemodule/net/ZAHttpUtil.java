package com.minofen.appbasemodule.net;

import com.mellavan.zanetwork.HttpClientHolder;
import com.minofen.appbasemodule.ZALog;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 应用的 HTTP 公共状态与简单请求：当前用户的 accessKey，websocket 通道是否打开/可用。
 */
public class ZAHttpUtil {

    /** 当前登录用户的 accessKey，由 UserData 同步 */
    public static String ACCESSKEY = "";

    /** 服务端配置的 websocket 开关 */
    public static boolean wsSwicth = false;

    /** websocket 已连上并可用 */
    public static boolean isWSAvailable = false;

    /**
     * GET 请求：params 加在 url 的查询串上，headers 作为请求头。
     *
     * @return 成功时为响应内容，否则为 null
     */
    public static String zaHttpGet(String url, List<ZANameValuePair> params, List<ZANameValuePair> headers, int timeout) {
        HttpUrl httpUrl = HttpUrl.parse(url);
        if (httpUrl == null) {
            ZALog.e("bad url: " + url);
            return null;
        }
        HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
        if (params != null) {
            for (ZANameValuePair pair : params) {
                urlBuilder.addQueryParameter(pair.getName(), pair.getValue());
            }
        }
        Request.Builder builder = new Request.Builder().url(urlBuilder.build()).get();
        if (headers != null) {
            for (ZANameValuePair pair : headers) {
                builder.header(pair.getName(), pair.getValue());
            }
        }
        Response response = null;
        try {
            response = HttpClientHolder.instance.getClient(timeout).newCall(builder.build()).execute();
            return response.isSuccessful() && response.body() != null ? response.body().string() : null;
        } catch (Exception e) {
            ZALog.e("http get failed: " + e);
            return null;
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }
}
