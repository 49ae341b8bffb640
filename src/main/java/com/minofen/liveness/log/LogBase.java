/*
 * Static state shared by log uploaders: a main-thread Handler and the HttpHelper singleton.
 */
package com.minofen.liveness.log;

import android.os.Handler;
import android.os.Looper;

import com.minofen.liveness.log.core.HttpHelper;

public class LogBase {
    protected static Handler mMainHandler = new Handler(Looper.getMainLooper());
    protected static HttpHelper mHttpHelper = HttpHelper.getInstance();
}
