/*
 * Describes one upload: target URL, method string, parameter and extra maps, and a list of part
 * maps. It also carries listeners for the final TransferResult, per-chunk byte counts and
 * completion. All fields are public and set directly by the caller.
 */
package com.minofen.reactnative.module.fs;

import com.facebook.react.bridge.ReadableMap;

import java.net.URL;
import java.util.ArrayList;

public class UploadRequest {
	public interface UploadResultListener {
		public void onUploadResult(TransferResult result);
	}

	public interface ChunkProgressListener {
		public void onChunk(int bytesSent, int bytesReceived, int bytesTotal);
	}

	public interface CompletionListener {
		public void onComplete();
	}

	public URL url;
	public String method;

	public ReadableMap params;
	public ReadableMap extras;
	public ArrayList<ReadableMap> parts;

	public UploadResultListener resultListener;
	public ChunkProgressListener chunkListener;
	public CompletionListener completionListener;
}
