/*
 * Shared base for the uploaders: it holds the Context and one HttpPoster, and it clears the
 * uploading flag in both callbacks, which subclasses reach through super.
 */
package com.minofen.statisticslib.core.upload;

import android.content.Context;

import com.minofen.statisticslib.model.ServerResponse;
import com.minofen.statisticslib.net.HttpPoster;

public abstract class AbstractUploader implements UploadCallback {
	protected Context context;
	protected HttpPoster sender;
	/**
	 * Volatile, so a write from any thread is seen by the others.
	 */
	protected volatile Boolean uploading = false;

	protected AbstractUploader(Context context) {
		this.context = context;
		initSender();
	}

	private void initSender() {
		sender = getSender();
	}

	public HttpPoster getSender() {
		if (sender == null)
			sender = new HttpPoster();
		return sender;
	}

	@Override
	public void onUploadSuccess(ServerResponse result, String url) {
		uploading = false;
	}

	@Override
	public void onUploadError(ServerResponse result, String url) {
		uploading = false;
	}
}
