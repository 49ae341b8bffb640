/*
 * Serializes primitives, strings and arrays into a buffer held on the native side, addressed by
 * the int handle from nativeCreate. Every read and write passes that handle to a native method.
 * recycle frees the buffer, after which the handle must not be used again. The array helpers write
 * a length first, with -1 standing for null.
 */
package com.minofen.appbasemodule.appcore;

public class ZAParcel {
    /**
     * The handle returned by nativeCreate; it names this object's native buffer in every native
     * call.
     */
    public int mNativePtr;

    public ZAParcel() {
        mNativePtr = nativeCreate();
    }

    public final void writeByteArray(byte[] val) {
        writeByteArray(val, 0, (val != null) ? val.length : 0);
    }

    public final void writeByteArray(byte[] val, int offset, int len) {
        // A null array is written as the int -1 in place of any bytes.
        if (val == null) {
            writeInt(-1);
        } else {
            nativeWriteByteArray(mNativePtr, val, offset, len);
        }
    }

    /**
     * The byte goes through the int writer, sign-extended, so it takes up an int slot.
     */
    public final void writeByte(byte val) {
        nativeWriteInt(mNativePtr, val);
    }

    public final void writeInt(int val) {
        nativeWriteInt(mNativePtr, val);
    }

    public final void writeBoolean(boolean val) {
        nativeWriteInt(mNativePtr, (val) ? 1 : 0);
    }

    public final void writeLong(long val) {
        nativeWriteLong(mNativePtr, val);
    }

    public final void writeFloat(float val) {
        nativeWriteFloat(mNativePtr, val);
    }

    public final void writeDouble(double val) {
        nativeWriteDouble(mNativePtr, val);
    }

    public final void writeString(String val) {
        nativeWriteString(mNativePtr, val);
    }

    public final byte[] createByteArray() {
        return nativeCreateByteArray(mNativePtr);
    }

    /**
     * Fills an array the caller has sized, and throws when the stored array's length differs, e.g.
     * a 16-byte array read into a 32-byte one.
     */
    public final void readByteArray(byte[] val) {
        byte[] ba = createByteArray();
        if (ba.length != val.length) {
            throw new RuntimeException("bad array lengths");
        }
        System.arraycopy(ba, 0, val, 0, ba.length);
    }

    public final byte readByte() {
        // Keeps the low eight bits of the stored int, so a byte written as -1 reads back as 0xFF
        // and casts to -1.
        return (byte) (readInt() & 0xFF);
    }

    public final int readInt() {
        return nativeReadInt(mNativePtr);
    }

    public final long readLong() {
        return nativeReadLong(mNativePtr);
    }

    public final float readFloat() {
        return nativeReadFloat(mNativePtr);
    }

    public final double readDouble() {
        return nativeReadDouble(mNativePtr);
    }

    public final String readString() {
        return nativeReadString(mNativePtr);
    }

    public final void recycle() {
        nativeFreeBuffer(mNativePtr);
    }

    // Write a String array to the Parcel.
    public void writeStringArray(String[] val) {
        if (val == null) {
            writeInt(-1);
        } else {
            writeInt(val.length);

            for (String s : val) {
                writeString(s);
            }
        }
    }

    // Read a String array from the Parcel.
    public String[] readStringArray() {
        String[] results = null;

        // Mirrors writeStringArray: it reads the length prefix first, with -1 giving null, then
        // reads that many strings in order.
        int size = readInt();
        if (size == -1) {
            return null;
        } else {
            results = new String[size];
            for (int i = 0; i < size; i++) {
                results[i] = readString();
            }
        }
        return results;
    }

    private static native int nativeCreate();

    private static native void nativeWriteInt(int nativePtr, int val);

    private static native void nativeWriteLong(int nativePtr, long val);

    private static native void nativeWriteFloat(int nativePtr, float val);

    private static native void nativeWriteDouble(int nativePtr, double val);

    private static native void nativeWriteString(int nativePtr, String val);

    private static native void nativeWriteByteArray(int nativePtr, byte[] byteArray, int offset, int len);

    private static native int nativeReadInt(int nativePtr);

    private static native long nativeReadLong(int nativePtr);

    private static native float nativeReadFloat(int nativePtr);

    private static native double nativeReadDouble(int nativePtr);

    private static native String nativeReadString(int nativePtr);

    private static native byte[] nativeCreateByteArray(int nativePtr);

    private static native void nativeFreeBuffer(int nativePtr);
}
