/*
 * Callbacks for one upload request: start, response arrival, success or failure with the parsed
 * ServerResponse and raw JSON, and cancellation.
 */
package com.minofen.statisticslib.core.upload;

import com.minofen.statisticslib.model.ServerResponse;

public interface IUpLoadlistener {
    /**
     * 请求回来
     */
    void onUpLoad();


    void onSucess(ServerResponse result, String json);


    void onFailure(ServerResponse result, String json);

    void onStart();

    /**
     * 点击取消的时候响应
     */
    void onCancell();
}
