/*
 * Shared base for the upload managers: it holds the Context and an HttpClient and implements the
 * upload listener callbacks. isRunning is set true in onStart and onUpLoad and false in onSucess,
 * onFailure and onCancell. Subclasses supply report and call super in their overrides so the flag
 * stays in step.
 */
package com.minofen.statisticslib.core.upload;

import android.content.Context;

import com.minofen.statisticslib.http.HttpClient;
import com.minofen.statisticslib.model.ServerResponse;

/**
 * 日志统一上传抽象基类
 */
public abstract class BaseUploadManager implements IUpLoadlistener {
    protected Context mContext;
    protected HttpClient mHttpClient;
    /**
     * A boxed volatile flag: each write replaces the reference, so other threads read the latest
     * value.
     */
    protected volatile Boolean isRunning = false;//线程安全

    protected BaseUploadManager(Context aContext) {
        this.mContext = aContext;
        init();
    }

    private void init() {
        // Goes through getHttpclient, so the client is created only if none is set yet.
        this.mHttpClient = getHttpclient();
    }

    /**
     * 单例模式,获得网络请求类实例
     */
    public HttpClient getHttpclient() {
        if (this.mHttpClient == null) {
            mHttpClient = new HttpClient();
        }
        return mHttpClient;
    }

    @Override
    public void onStart() {
        isRunning = true;
    }

    /**
     * 上传监听
     */
    @Override
    public void onUpLoad() {
        isRunning = true;
    }

    @Override
    public void onSucess(ServerResponse response, String filePath) {
        isRunning = false;
    }

    @Override
    public void onFailure(ServerResponse response, String filePath) {
        isRunning = false;
    }

    @Override
    public void onCancell() {
        isRunning = false;
    }

    public abstract <T> void report(T reportData);

}
