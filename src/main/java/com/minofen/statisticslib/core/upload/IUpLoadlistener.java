package com.minofen.statisticslib.core.upload;

import upload.UploadResult;

public interface IUpLoadlistener {
    /**
     * 请求回来
     */
    void onUpLoad();


    void onSucess(UploadResult result, String json);


    void onFailure(UploadResult result, String json);

    void onStart();

    /**
     * 点击取消的时候响应
     */
    void onCancell();
}
