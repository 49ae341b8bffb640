/*
 * Gives service subclasses a shared main-looper Handler and the single HttpHelper instance for
 * network calls.
 */
package com.minofen.ubilibs.service;

import android.os.Handler;
import android.os.Looper;

import com.minofen.ubilibs.zanetwork.core.HttpHelper;

public class BaseService {

    protected static Handler handler = new Handler(Looper.getMainLooper());
    protected static HttpHelper httpHelper = HttpHelper.getInstance();
}
