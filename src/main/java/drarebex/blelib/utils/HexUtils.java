/*
 * Converts between hex text and byte arrays and joins byte arrays.
 */
package drarebex.blelib.utils;

public class HexUtils {


    /**
     * 十六进制字符串转字节数组
     */
    public static byte[] hexToBytes(String hexString){
        if (hexString==null || hexString.equals("")) {
            return null;
        }
        hexString = hexString.toUpperCase();
        // An odd-length string drops its last character: "ABC" gives the single byte 0xAB.
        int length = hexString.length() / 2;
        char[] hexChars = hexString.toCharArray();
        byte[] d = new byte[length];
        for (int i = 0; i < length; i++) {
            int pos = i * 2;
            int value = (hexCharValue(hexChars[pos]) << 4) | hexCharValue(hexChars[pos + 1]);
            d[i] = (byte) value;
        }
        return d;
    }

    /**
     * 十六进制字符对应的数值
     */
    public static byte hexCharValue(char hexChar) {
        // Gives 0 to 15 for an uppercase hex digit and -1 for anything else, hence hexToBytes
        // upper-cases its input first.
        return (byte) "0123456789ABCDEF".indexOf(hexChar);
    }

    public static byte[] concatBytes(byte[] buffer1, byte[] buffer2) {
        int length1 = buffer1 != null ? buffer1.length : 0;
        int length2 = buffer2 != null ? buffer2.length : 0;
        int length = length1 + length2;
        // Two null or empty inputs give null rather than an empty array.
        byte[] result = length > 0 ? new byte[length]:null;
        if (length1 > 0) System.arraycopy(buffer1, 0, result, 0, length1);
        if (length2 > 0) System.arraycopy(buffer2, 0, result, length1, length2);
        return result;
    }

    public static String bytesToHex(byte[] src) {
        String stmp;
        StringBuilder sb = new StringBuilder("");
        if (src != null && src.length > 0) {
            for (int n = 0; n < src.length; n++) {
                // The 0xFF mask keeps negative bytes as 0 to 255 and single digits are
                // zero-padded, so output is lowercase, two chars per byte: {0x0A, (byte) 0xFF}
                // gives "0aff"; null or empty input gives null.
                stmp = Integer.toHexString(src[n] & 0xFF);
                if (stmp.length() < 2) sb.append(0);
                sb.append(stmp);
            }
        }else {

            return null;
        }
        return sb.toString();
    }

}
