/*
 * Declares the native MP3 calls init, encode, flush and close. The static initialiser loads the
 * native library once, before any of them can run.
 */
package com.minofen.base.utils.mp3recorder.util;

import com.meituan.robust.ChangeQuickRedirect;

public class LameUtil {
    public static ChangeQuickRedirect changeQuickRedirect;

    static {
        System.loadLibrary("zajni");
    }

    public static native void init(int inSampleRate, int outChannels, int outSampleRate, int outBitrate, int quality);

    public static native int encode(short[] bufferLeft, short[] bufferRight, int samples, byte[] mp3Buffer);

    public static native int flush(byte[] mp3Buffer);

    public static native void close();
}
