/*
 * A Base64 codec over byte arrays, using the '+' and '/' alphabet with '=' padding. encode writes
 * padded output with no line breaks. decode skips spaces, tabs and line breaks and packs each four
 * 6-bit values into three bytes. It rebuilds the last partial group from the count of trailing '='
 * signs.
 */
package com.minofen.base.security;

import java.nio.charset.Charset;

public final class Base64 {
    private Base64() {
    }

    /**
     * Indexed by a 6-bit value from 0 to 63 to give that value's output character.
     */
    private static final byte[] map = new byte[]{'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N',
            'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
            'r', 's',
            't', 'u', 'v', 'w', 'x', 'y', 'z','0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '+', '/'};

    public static byte[] decode(byte [] encoded) {
        return decode(encoded, encoded.length);
    }

    public static byte[] decode(byte [] encoded, int len) {
        // Upper bound on output size: len 8 gives 6. A len under 4 returns an empty array without
        // reading the input.
        int nbytes = len / 4 * 3;
        if (nbytes == 0) {
            return new byte[0];
        }

        byte[] decoded = new byte[nbytes];
        int nPadding = 0;
        int b;

        // strip trailing whitespace and count '=' padding
        while (len > 0) {
            b = encoded[len - 1];
            if (!(b == '\n' || b == '\r' || b == ' ' || b == '\t')) {
                if (b == '=') {
                    nPadding++;
                } else {
                    break;
                }
            }
            --len;
        }

        int finalLen = 0;
        int i = 0;
        int finalShift = 0;

        for (int length=0;length<len;++length) {
            int tmp = encoded[length];
            if (!(tmp == '\n' || tmp == '\r' || tmp == ' ' || tmp == '\t')) {
                // Maps each character to its 6-bit value: 'A'-'Z' become 0-25, lowercase minus 71
                // ('a' is 26), and digits plus 4 ('0' is 52). Any other character, including an
                // '=' that is not trailing, makes decode return null.
                if (tmp >= 'A' && tmp <= 'Z') {
                    b=tmp-65;
                } else if (tmp >= 'a' && tmp <= 'z') {
                    b=tmp-71;
                } else if (tmp >= '0' && tmp <= '9') {
                    b=tmp+4;
                } else if (tmp == '+') {
                    b=62;
                } else {
                    if (tmp != '/') {
                        return null;
                    }
                    b=63;
                }
                // Bits pile up in i and older ones shift past the top of the int, but only the low
                // 24 are read when a group of four completes.
                i = i << 6 | (byte)b;
                if ((finalShift % 4) == 3) {
                    decoded[finalLen++] = ((byte)(i >> 16));
                    decoded[finalLen++] = ((byte)(i >> 8));
                    decoded[finalLen++] = ((byte)i);
                }
                ++finalShift;
            }
        }
        // With two '=' there are 2 leftover chars (12 bits); shifting by 12 puts them in bits
        // 12-23, so one byte comes from bits 16-23. With one '=', 3 chars (18 bits) shift by 6 and
        // give two bytes.
        if(nPadding>0){
            i <<= (6 * nPadding);
            decoded[finalLen++] = ((byte)(i >> 16));
            if(nPadding==1){
                decoded[finalLen++] = ((byte)(i >> 8));
            }
        }
        // Trims to the bytes actually written, since whitespace and padding make nbytes larger
        // than the real output.
        byte[] tmp = new byte[finalLen];
        System.arraycopy(decoded, 0, tmp, 0, finalLen);
        return tmp;
    }

    public static String encode(byte[] originalData) {
        // Sized with room to spare: 4 input bytes give 8 slots, which is one full group plus one
        // padded group.
        byte[] encoded = new byte[((originalData.length + 2) * 4) / 3];
        // Largest multiple of 3 not above the length: 7 gives 6, leaving one byte for the padded
        // tail.
        final int blockSize = originalData.length - (originalData.length % 3);
        int encodedIndex = 0;
        int dataIndex = 0;

        while (dataIndex < blockSize) {
            int a = originalData[dataIndex++] & 0xff;
            int b = originalData[dataIndex++] & 0xff;
            int c = originalData[dataIndex++] & 0xff;

            // Splits three bytes into four 6-bit indexes: the top 6 bits of a; the low 2 of a with
            // the top 4 of b; the low 4 of b with the top 2 of c; and the low 6 of c.
            encoded[encodedIndex++] = map[a >> 2];
            encoded[encodedIndex++] = map[((a & 3) << 4) | (b >> 4)];
            encoded[encodedIndex++] = map[((b & 0xf) << 2) | (c >> 6)];
            encoded[encodedIndex++] = map[c & 0x3f];
        }

        switch(originalData.length%3){
            case 1 :{
                int b = originalData[dataIndex] & 0xff;
                encoded[encodedIndex++] = map[b >> 2];
                // A single trailing byte has 8 bits, so its low 2 bits go out zero-filled as the
                // second character, followed by two '='.
                encoded[encodedIndex++] = map[(b & 3) << 4];
                encoded[encodedIndex++] = '=';
                encoded[encodedIndex++] = '=';
                break;
            }
            case 2 :{
                int b = originalData[dataIndex++] & 0xff;
                int c = originalData[dataIndex] & 0xff;
                encoded[encodedIndex++] = map[b >> 2];
                encoded[encodedIndex++] = map[((b & 3) << 4) | (c >> 4)];
                encoded[encodedIndex++] = map[((c & 0xf) << 2)];
                encoded[encodedIndex++] = '=';
                break;
            }
            default:
                break;
        }
        // Only the first encodedIndex slots are used, which leaves out unused buffer space.
        return new String(encoded, 0, encodedIndex, Charset.forName("US-ASCII"));
    }
}
