/*
 * Singleton uploader that sends one device file at a time. upload checks the network, reads the
 * file at the given path, and posts its raw text to the device collect URL. It passes the path to
 * post so the success callback can delete that file; on error the file is kept.
 */
package com.minofen.statisticslib.core.upload;

import android.content.Context;
import android.util.Log;

import com.minofen.statisticslib.model.ServerResponse;
import com.minofen.statisticslib.net.HttpPoster;
import com.minofen.statisticslib.util.ApiConfig;
import com.minofen.statisticslib.util.FileUtil;
import com.minofen.statisticslib.util.NetworkUtil;

/**
 * 上传device文件
 */
public class DeviceUploader extends AbstractUploader {

	protected static DeviceUploader instance;

	public static synchronized DeviceUploader getInstance(Context context) {
		if (instance == null)
			instance = new DeviceUploader(context);
		return instance;
	}

	public DeviceUploader(Context context) {
		super(context);
	}


	/**
	 * fileName must be a String path. A null or empty path, a missing or empty file, or no network
	 * ends the call with nothing sent.
	 */
	public <T> void upload(T fileName) {
		synchronized (this) {
			//1. check network available
			if (!NetworkUtil.isNetworkAvailable(context)) {
				return;
			}

			//2. read file
			String filePath = (String) fileName;
			if (filePath == null || filePath.isEmpty()) {
				return;
			}
			String fileContent = FileUtil.readFile(filePath);
			if (fileContent == null || fileContent.isEmpty()) {
				return;
			}

			//post
			String url = ApiConfig.getDeviceCollectUrl();
			HttpPoster.post(url, fileContent, filePath, this);
		}
	}

	@Override
	public void onUploadSuccess(ServerResponse result, String filePath) {
		super.onUploadSuccess(result, filePath);
		FileUtil.deleteFile(filePath);
		Log.d("delete", filePath);
	}

	@Override
	public void onUploadError(ServerResponse result, String filePath) {
		super.onUploadError(result, filePath);
	}
}
