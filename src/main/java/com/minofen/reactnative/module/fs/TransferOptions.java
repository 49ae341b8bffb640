/*
 * Holds the settings for one file transfer: the source URL, the local file, an options map from
 * JavaScript, speed, timeout and retry count. It also declares three listener interfaces, for byte
 * progress, response status and headers, and the final TransferState. All fields are public, and
 * callers set them directly.
 */
package com.minofen.reactnative.module.fs;

import com.facebook.react.bridge.ReadableMap;

import java.io.File;
import java.net.URL;
import java.util.Map;

public class TransferOptions {
    public interface ProgressListener {
        public void onProgress(int bytesTransferred, int bytesTotal);
    }

    public interface HeadersListener {
        public void onHeaders(int statusCode, int bytesTotal, Map<String,String> headers);
    }

    public interface ResultListener {
        public void onResult(TransferState result);
    }

    public URL url;
    public File file;
    public ReadableMap options;
    public float speed;
    public int timeout;
    public int retries;

    public ResultListener resultListener;
    public HeadersListener headersListener;
    public ProgressListener progressListener;
}
