/*
 * Copies length bytes from source, starting at sourceStartIndex, into dest from index 0; an
 * out-of-range index stops it, keeping what was already copied.
 */
package drarebex.blelib.scan;

public class ByteArrayCopier {

    public static void copyBytes(byte[] source, byte[] dest, int sourceStartIndex, int length) {
        try {
            int i =0;
            while (i < length) {
                dest[i] = source[sourceStartIndex];
                i ++;
                sourceStartIndex++;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
