package com.minofen.base.manager;

import android.content.Context;
import android.os.Bundle;

/**
 * 按 URL 打开应用内页面（经 AppRouter 的拦截器链）；带回调打开时，
 * 目标页面用 route / open / resolve / create / fromUri 按自己的 uri 取回该回调。
 */
public class UrlRouter extends AppRouter {

    public void open(Context context, String url) {
        navigate(context, url);
    }

    public void open(Context context, String url, Bundle bundle) {
        navigate(context, url, bundle);
    }

    public void open(Context context, String url, Bundle bundle, int requestCode) {
        navigate(context, url, bundle, requestCode);
    }

    public void open(Context context, String url, Bundle bundle, JumperListener callback) {
        navigate(context, url, bundle, callback);
    }

    /** 打开页面并等它交回结果 */
    public void openForResult(Context context, String url, Bundle bundle, RouterResultCallback callback) {
        navigate(context, url, bundle, callback);
    }

    public void route(Context context, String url) {
        navigate(context, url);
    }

    public void openUrl(Context context, String url) {
        navigate(context, url);
    }

    public void openUrl(Context context, String url, Bundle bundle) {
        navigate(context, url, bundle);
    }

    /** 取出（并移除）以 uri 打开本页面时登记的回调，没有则为 null */
    public static JumperListener route(String uri) {
        return getListener(uri);
    }

    public static JumperListener open(String uri) {
        return getListener(uri);
    }

    public static JumperListener resolve(String uri) {
        return getListener(uri);
    }

    public static JumperListener create(String uri) {
        return getListener(uri);
    }

    public static JumperListener fromUri(String uri) {
        return getListener(uri);
    }
}
