// Stand-in for the native buffer behind com.minofen.appbasemodule.appcore.ZAParcel, whose library
// can't be had here: Robolectric runs these methods in place of ZAParcel's native ones (registered in
// src/test/resources/robolectric.properties). Each handle names a buffer of values that are read
// back in the order they were written.
package localnative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Implements(className = "com.minofen.appbasemodule.appcore.ZAParcel", isInAndroidSdk = false)
public class ShadowZAParcel {

    private static final Map<Integer, List<Object>> buffers = new HashMap<>();
    private static final Map<Integer, Integer> readPositions = new HashMap<>();
    private static int nextHandle = 1;

    @Implementation
    protected static synchronized int nativeCreate() {
        int handle = nextHandle++;
        buffers.put(handle, new ArrayList<>());
        readPositions.put(handle, 0);
        return handle;
    }

    private static synchronized void write(int handle, Object value) {
        buffers.get(handle).add(value);
    }

    private static synchronized Object read(int handle) {
        int position = readPositions.get(handle);
        readPositions.put(handle, position + 1);
        return buffers.get(handle).get(position);
    }

    @Implementation
    protected static void nativeWriteInt(int nativePtr, int val) {
        write(nativePtr, val);
    }

    @Implementation
    protected static void nativeWriteLong(int nativePtr, long val) {
        write(nativePtr, val);
    }

    @Implementation
    protected static void nativeWriteFloat(int nativePtr, float val) {
        write(nativePtr, val);
    }

    @Implementation
    protected static void nativeWriteDouble(int nativePtr, double val) {
        write(nativePtr, val);
    }

    @Implementation
    protected static void nativeWriteString(int nativePtr, String val) {
        write(nativePtr, val);
    }

    @Implementation
    protected static void nativeWriteByteArray(int nativePtr, byte[] byteArray, int offset, int len) {
        byte[] copy = new byte[len];
        System.arraycopy(byteArray, offset, copy, 0, len);
        write(nativePtr, copy);
    }

    @Implementation
    protected static int nativeReadInt(int nativePtr) {
        return (Integer) read(nativePtr);
    }

    @Implementation
    protected static long nativeReadLong(int nativePtr) {
        return (Long) read(nativePtr);
    }

    @Implementation
    protected static float nativeReadFloat(int nativePtr) {
        return (Float) read(nativePtr);
    }

    @Implementation
    protected static double nativeReadDouble(int nativePtr) {
        return (Double) read(nativePtr);
    }

    @Implementation
    protected static String nativeReadString(int nativePtr) {
        return (String) read(nativePtr);
    }

    @Implementation
    protected static byte[] nativeCreateByteArray(int nativePtr) {
        Object value = read(nativePtr);
        // writeByteArray(null) writes the int -1 in place of an array
        return value instanceof byte[] ? (byte[]) value : null;
    }

    @Implementation
    protected static synchronized void nativeFreeBuffer(int nativePtr) {
        buffers.remove(nativePtr);
        readPositions.remove(nativePtr);
    }
}
