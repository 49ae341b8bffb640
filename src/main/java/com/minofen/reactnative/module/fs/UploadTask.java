/*
 * Mutable description of one upload: target URL, tag, header and body maps, a list of file entries
 * as React maps, and listeners for start, progress and the final TaskResult.
 */
package com.minofen.reactnative.module.fs;

import com.facebook.react.bridge.ReadableMap;

import java.net.URL;
import java.util.ArrayList;

public class UploadTask {
	public interface StartListener {
		void onStart();
	}

	public interface ByteProgressListener {
		/**
		 * The parameters are the bytes in the latest write, the running total written and the
		 * expected total.
		 */
		void onByteProgress(int bytesWritten, int totalBytesWritten, int totalBytesExpectedToWrite);
	}

	public interface ResultListener {
		void onResult(TaskResult result);
	}

	public URL url;
	public String tag;
	public ReadableMap header;
	public ReadableMap body;
	public ArrayList<ReadableMap> files;
	public StartListener startListener;
	public ByteProgressListener progressListener;
	public ResultListener resultListener;
}
