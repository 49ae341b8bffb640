/*
 * Uploads a batch of user-action files in one request. report takes a list of paths, reads each
 * file, skips unreadable or empty ones, and posts the rest as a JSON array of strings to the
 * user-action endpoint. The listener runs inside post, still under report's lock. On success every
 * stored path is deleted; on failure all files stay.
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
 * 用户行为统计上传处理类,单例
 */
public class UploadUserActionManager extends BaseUploadManager {
    private static UploadUserActionManager sInstance = null;
    protected String dataString;
    /**
     * The path list from the latest report call, read by onSucess. It is reset to empty first, so
     * a report made while offline leaves nothing to delete.
     */
    private List<String> filePaths = new ArrayList<String>();

    protected UploadUserActionManager(Context aContext) {
        super(aContext);
    }

    public static synchronized UploadUserActionManager getInstance(Context aContext) {
        if (sInstance == null) {
            sInstance = new UploadUserActionManager(aContext);
        }
        return sInstance;
    }

    @Override
    public <T> void report(T data) {
        synchronized (this) {
            filePaths = new ArrayList<String>();
            if (NetworkUtil.isNetworkAvailable(mContext)) {
                // Unchecked cast; the caller's list is stored as given.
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
                        // An empty path goes along because onSucess works from filePaths. Example:
                        // for paths [x, y] where y could not be read, the post carries one string,
                        // but success deletes x and y.
                        HttpClient.post(Constant.getUplaodUserAction(), new Gson().toJson(dataStrings), "", this);
                    }
                }

            }
        }
    }

    @Override
    public void onSucess(ServerResponse response, String filePath) {
        super.onSucess(response, filePath);
        for (String path : filePaths) {
            FileUtil.deleteFile(path);
            Log.d("delete", path);
        }
    }

    @Override
    public void onFailure(ServerResponse response, String filePath) {
        super.onFailure(response, filePath);
    }

}
