package com.minofen.scancode.callback;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.Result;

/**
 * 扫码界面：给出识别区域，接收识别结果。
 */
public interface CaptureCallback {

    /**
     * A code was read from the preview.
     */
    void handleDecodeResult(Result result, Bundle bundle);

    /**
     * The part of the preview frame to read, in the frame's upright coordinates; null reads all.
     */
    Rect getCropRect();

    Handler getHandler();
}
