/*
 * Singleton uploader for network request record files, built the same way as the behavior
 * uploader. upload joins the non-empty contents of the listed files into a JSON array and posts it
 * to the netreq collect URL. A successful response deletes every listed file.
 */
package com.minofen.statisticslib.core.upload;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.minofen.statisticslib.model.ServerResponse;
import com.minofen.statisticslib.net.HttpPoster;
import com.minofen.statisticslib.util.ApiConfig;
import com.minofen.statisticslib.util.FileUtil;
import com.minofen.statisticslib.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class NetReqUploader extends AbstractUploader {
	protected static NetReqUploader instance;

	public static synchronized NetReqUploader getInstance(Context context) {
		if (instance == null)
			instance = new NetReqUploader(context);
		return instance;
	}

	public NetReqUploader(Context context) {
		super(context);
	}

	protected String currentItem;
	private List<String> pendingItems = new ArrayList<>();

	/**
	 * The argument is cast to a List of path strings. Example: two files holding X and Y send
	 * ["X","Y"]; a null or empty list, or no network, sends nothing.
	 */
	public <T> void upload(T fileNames) {
		synchronized (this) {
			// Emptied before the checks, so an early return cannot leave stale paths for the
			// success callback.
			pendingItems = new ArrayList<>();

			//1. check network available
			if (!NetworkUtil.isNetworkAvailable(context)) {
				return;
			}

			//2. read file
			pendingItems = (List<String>) fileNames;
			if (pendingItems == null || pendingItems.isEmpty()) {
				return;
			}
			List<String> bodyBeanList = new ArrayList<>();
			for (String filename : pendingItems) {
				currentItem = FileUtil.readFile(filename);
				if (currentItem == null || currentItem.isEmpty())
					continue;
				bodyBeanList.add(currentItem);
			}
			if (bodyBeanList == null || bodyBeanList.isEmpty()) {
				return;
			}

			//3. post
			String url = ApiConfig.getNetReqCollectUrl();
			HttpPoster.post(url, new Gson().toJson(bodyBeanList), "", this);
		}

	}

	@Override
	public void onUploadSuccess(ServerResponse result, String filePath) {
		super.onUploadSuccess(result, filePath);
		// Uses pendingItems rather than filePath, because post was given an empty path for the
		// whole batch.
		for (String pendingItem : pendingItems) {
			FileUtil.deleteFile(pendingItem);
			Log.d("delete", pendingItem);
		}

	}

	@Override
	public void onUploadError(ServerResponse result, String filePath) {
		super.onUploadError(result, filePath);
	}
}
