/*
 * Uploads a batch of network-request record files in one request. report takes a list of paths,
 * reads each file, skips unreadable or empty ones, and posts the rest as a JSON array of strings.
 * HttpClient.post calls its listener before returning, so onSucess runs while report still holds
 * the lock. onSucess then deletes every path in filePaths, the list that report stored. On failure
 * nothing is deleted.
 */
package com.minofen.statisticslib.core.upload;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.minofen.statisticslib.http.HttpClient;
import com.minofen.statisticslib.model.ServerResponse;
import com.minofen.statisticslib.util.Constant;
import com.minofen.statisticslib.util.FileUtil;
import com.minofen.statisticslib.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 网络请求信息统计上传处理类,单例
 */
public class UploadNetworkRequestInfoManager extends BaseUploadManager {
    protected static UploadNetworkRequestInfoManager sInstance = null;
    protected String dataString;
    /**
     * Holds the list from the latest report call so that onSucess knows which files to delete.
     * report first resets it to an empty list, so a call made with no network leaves nothing to
     * delete.
     */
    private List<String> filePaths = new ArrayList<String>();

    public UploadNetworkRequestInfoManager(Context aContext) {
        super(aContext);
    }

    public static synchronized UploadNetworkRequestInfoManager getInstance(Context aContext) {
        if (sInstance == null) {
            sInstance = new UploadNetworkRequestInfoManager(aContext);
        }
        return sInstance;
    }

    @Override
    public <T> void report(T data) {
        synchronized (this) {
            filePaths = new ArrayList<String>();
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                // Unchecked cast; the caller's list object itself is stored, and a non-List
                // argument throws ClassCastException.
                filePaths = (List<String>) data;
                if (filePaths != null && !filePaths.isEmpty()) {
                    List<String> dataStrings = new ArrayList<String>();
                    for (String filePath : filePaths) {
                        dataString = FileUtil.readFile(filePath);
                        if (dataString != null && !dataString.isEmpty()) {
                            dataStrings.add(dataString);
                        }
                    }
                    if (dataStrings != null && !dataStrings.isEmpty()) {
                        // An empty path is passed because onSucess deletes from filePaths rather
                        // than using its argument. Example: for paths [a, b] where b is empty,
                        // only a's content is posted, yet success deletes both a and b.
                        HttpClient.post(Constant.getUplaodRequestInfo(), new Gson().toJson(dataStrings), "", this);
                    }
                }
            }
        }
    }

    @Override
    public void onFailure(ServerResponse response, String filePath) {
        super.onFailure(response, filePath);
    }

    @Override
    public void onSucess(ServerResponse response, String filePath) {
        super.onSucess(response, filePath);
        //上传成功处理逻辑
        for (String path : filePaths) {
            FileUtil.deleteFile(path);
            Log.d("delete",path);
        }

    }
}
