/*
 * Logs a liveness result, then posts its JSON to the record URL from ServerConfig through the
 * shared HttpHelper. Of the callback's hooks, only success has a body, which logs that the upload
 * went through.
 */
package com.minofen.liveness.log;

import com.alibaba.fastjson.JSONObject;
import com.minofen.liveness.log.core.UploadCallback;

import okhttp3.Response;

public class LivenessLog extends LogBase {

    public static void uploadResult(final JSONObject jsonObject) {
        Logger.log("活体结果", jsonObject.toString());

        mHttpHelper.post(ServerConfig.getRecordUrl(), jsonObject, new UploadCallback() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(Response response, JSONObject jsonObject) {
                Logger.log("活体日志", "上传成功");
            }

            @Override
            public void onFailure(int code, Exception e) {

            }

            @Override
            public void onResult(String result, int code) {

            }
        });
    }
}
