/*
 * Declares four static native methods with no Java bodies; callers pass short sample arrays and a
 * byte buffer, and encode and flush return an int.
 */
package com.minofen.appbasemodule.mp3recorder.util;

public class LameUtil {
    public static native void init(int inSampleRate, int outChannel, int outSampleRate, int outBitrate, int quality);

    public static native int encode(short[] buffer_l, short[] buffer_r, int samples, byte[] mp3buf);

    public static native int flush(byte[] mp3buf);

    public static native void close();
}
