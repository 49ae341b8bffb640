/*
 * Walks a BLE advertising record as a chain of length-prefixed structures and returns the data
 * bytes of the first one whose type byte is 0xFF. It returns null if a zero length or the array's
 * end comes first; e.g. {03, FF, 12, 34} gives {12, 34}.
 */
package drarebex.blelib.scan;

public class AdvDataParser {

    public static byte[] extractPayload(byte[] src) {
        byte[] device ;
        byte[] temp = new byte[62];
        byte[] ssp9 = null;
        int totlen = src.length;
        try {
            int len;
            int i = 0;
            while (i < totlen) { //扫描所有类型


                len = src[i] & 0x00ff;
                if (len > 0) {

                    i++;

                    if ( src[i] == (byte) 0xFF) {
                        i++;

                        len--;

                        ByteArrayCopier.copyBytes(src, temp, i, len);
                        device = new byte[(len )];
                        ByteArrayCopier.copyBytes(temp, device, 0, len);
                        ssp9 =  device;
                        break;
                    }
                    else{
                        // Here i is on the type byte and len counts type plus data, so i + len is
                        // the next length byte.
                        i = i + len + 1-1;
                    }


                }
                else
                    break;
            }
        }

        catch (Exception e){
            e. printStackTrace ();
        }

        return ssp9;
    }
}
