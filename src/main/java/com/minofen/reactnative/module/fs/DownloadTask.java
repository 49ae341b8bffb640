/*
 * Mutable holder for one download: source URL, destination file, React Native parameters, progress
 * counters and three optional listeners. The fields are public and carry no logic, so whoever
 * fills them in must keep progress, doneSize and totalSize consistent.
 */
package com.minofen.reactnative.module.fs;

import com.facebook.react.bridge.ReadableMap;

import java.io.File;
import java.net.URL;
import java.util.Map;

public class DownloadTask {
	public interface ProgressListener {
		void onProgress(int done, int total);
	}

	public interface ResponseListener {
		void onResponse(int status, int total, Map<String, String> headers);
	}

	public interface CompletionListener {
		/**
		 * Receives a TaskStatus with a code, a total and any exception.
		 */
		void onComplete(TaskStatus error);
	}

	public URL url;
	public File file;
	public ReadableMap params;
	public float progress;
	public int doneSize;
	public int totalSize;
	public ProgressListener progressListener;
	public ResponseListener responseListener;
	public CompletionListener completionListener;
}
