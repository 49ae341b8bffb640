/*
 * Uploads one device-info file per call. report takes a file path and reads the file. If the
 * network is available and the content is non-empty, it posts the content to the device-info
 * endpoint with this manager as the listener. onSucess deletes that same file; on failure the file
 * stays in place for a later report call.
 */
package com.minofen.statisticslib.core.upload;

import android.content.Context;
import android.util.Log;

import com.minofen.statisticslib.http.HttpClient;
import com.minofen.statisticslib.model.ServerResponse;
import com.minofen.statisticslib.util.Constant;
import com.minofen.statisticslib.util.FileUtil;
import com.minofen.statisticslib.util.NetworkUtil;

/**
 * 设备信息统计上传处理类,单例
 */
public class UploadDeviceInfoManager extends BaseUploadManager {
    protected static UploadDeviceInfoManager sInstance = null;

    public UploadDeviceInfoManager(Context aContext) {
        super(aContext);
    }

    /**
     * Lazily creates one shared instance. The Context from the first call is the one kept; later
     * arguments are ignored.
     */
    public static synchronized UploadDeviceInfoManager getInstance(Context aContext) {
        if (sInstance == null) {
            sInstance = new UploadDeviceInfoManager(aContext);
        }
        return sInstance;
    }

    @Override
    public <T> void report(T data) {
        synchronized (this) {
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                // The cast is unchecked at compile time, so a non-String argument throws
                // ClassCastException here.
                String filePath = (String) data;
                if (filePath != null && !filePath.isEmpty()) {
                    String postData = FileUtil.readFile(filePath);
                    if (postData != null && !postData.isEmpty()) {
                        HttpClient.post(Constant.getUplaodDeviceInfo(), postData, filePath, this);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(ServerResponse response, String filePath) {
        super.onFailure(response, filePath);
    }

    /**
     * The path arriving here is the one report handed to post, so exactly the uploaded file is
     * deleted.
     */
    @Override
    public void onSucess(ServerResponse response, String filePath) {
        super.onSucess(response, filePath);
        //上传成功处理逻辑
        FileUtil.deleteFile(filePath);
        Log.d("delete", filePath);
    }


}
