package com.minofen.appbasemodule.thirdparty.qrcode.decode;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;

import com.google.zxing.Result;
import com.minofen.scancode.callback.CaptureCallback;

/**
 * 扫码界面：接收识别结果，给出识别区域和界面的 Handler；识别流程（scancode 的 CaptureActivityHandler）按
 * CaptureCallback 调用它。
 */
public interface DecodeSuccessInterface extends CaptureCallback {

    void handleDecode(Result rawResult, Bundle bundle);

    Handler getHandler();

    Rect getCropRect();

    /** 扫码结束 */
    void scanFinish();

    @Override
    default void handleDecodeResult(Result result, Bundle bundle) {
        handleDecode(result, bundle);
    }
}
