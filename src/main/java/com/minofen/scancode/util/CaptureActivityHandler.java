package com.minofen.scancode.util;

import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.minofen.camera.CameraManager;
import com.minofen.scancode.callback.CaptureCallback;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * 扫码流程：开启预览，逐帧交给解码线程识别，识别出结果后交回界面，否则再取下一帧。
 */
public class CaptureActivityHandler extends Handler {

    /**
     * Decode-mode bits: QR codes, and the one-dimensional barcodes.
     */
    public static final int MODE_QR_CODE = 0x100;
    public static final int MODE_BAR_CODE = 0x200;

    static final int MSG_DECODE = 1;
    static final int MSG_SUCCEEDED = 2;
    static final int MSG_FAILED = 3;
    static final int MSG_QUIT = 4;

    private final CaptureCallback callback;
    private final CameraManager cameraManager;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    private boolean running;

    public CaptureActivityHandler(CaptureCallback callback, CameraManager cameraManager, int decodeMode) {
        super(Looper.getMainLooper());
        this.callback = callback;
        this.cameraManager = cameraManager;
        decodeThread = new HandlerThread("scancode-decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, callback, hintsFor(decodeMode));
        running = true;
        cameraManager.startPreview();
        requestFrame();
    }

    static Map<DecodeHintType, Object> hintsFor(int decodeMode) {
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((decodeMode & MODE_QR_CODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if ((decodeMode & MODE_BAR_CODE) != 0) {
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.UPC_E);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.ITF);
        }
        if (formats.isEmpty()) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        return hints;
    }

    private void requestFrame() {
        cameraManager.requestPreviewFrame(decodeHandler, MSG_DECODE);
    }

    @Override
    public void handleMessage(Message message) {
        if (!running) {
            return;
        }
        if (message.what == MSG_SUCCEEDED) {
            running = false;
            callback.handleDecodeResult((Result) message.obj, message.getData());
        } else if (message.what == MSG_FAILED) {
            requestFrame();
        }
    }

    /**
     * Stops the preview and the decode thread; no result comes after this.
     */
    public void quit() {
        running = false;
        cameraManager.stopPreview();
        decodeHandler.sendEmptyMessage(MSG_QUIT);
        removeMessages(MSG_SUCCEEDED);
        removeMessages(MSG_FAILED);
    }

    private static final class DecodeHandler extends Handler {
        private final Handler resultHandler;
        private final CaptureCallback callback;
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, Handler resultHandler, CaptureCallback callback,
                Map<DecodeHintType, Object> hints) {
            super(looper);
            this.resultHandler = resultHandler;
            this.callback = callback;
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            if (message.what == MSG_QUIT) {
                getLooper().quit();
                return;
            }
            if (message.what != MSG_DECODE) {
                return;
            }
            Result result = decode((byte[]) message.obj, message.arg1, message.arg2);
            if (result != null) {
                Message success = resultHandler.obtainMessage(MSG_SUCCEEDED, result);
                success.setData(new Bundle());
                success.sendToTarget();
            } else {
                resultHandler.sendEmptyMessage(MSG_FAILED);
            }
        }

        /**
         * The frame comes from the camera turned on its side: it is turned upright before the
         * crop rectangle, given in upright coordinates, is applied.
         */
        private Result decode(byte[] data, int width, int height) {
            if (data == null || width <= 0 || height <= 0) {
                return null;
            }
            byte[] upright = data;
            int w = width;
            int h = height;
            if (width > height) {
                upright = new byte[width * height];
                for (int y = 0; y < height; y++) {
                    for (int x = 0; x < width; x++) {
                        upright[x * height + height - y - 1] = data[x + y * width];
                    }
                }
                w = height;
                h = width;
            }
            Rect rect = callback.getCropRect();
            if (rect == null || rect.left < 0 || rect.top < 0 || rect.width() <= 0 || rect.height() <= 0
                    || rect.right > w || rect.bottom > h) {
                rect = new Rect(0, 0, w, h);
            }
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(upright, w, h,
                    rect.left, rect.top, rect.width(), rect.height(), false);
            try {
                return reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            } catch (ReaderException e) {
                return null;
            } finally {
                reader.reset();
            }
        }
    }
}
