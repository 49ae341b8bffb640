/*
 * Walks raw BLE advertising records (a length byte, then that many type-and-data bytes) and
 * returns the data of the first manufacturer-specific record, or null if none is reached.
 */
package drarebex.blelib.scan;

public class BroadcastDataParser {

    public static byte[] extractManufacturerData(byte[] advertisingData) {
        byte[] temp = new byte[advertisingData.length];
        int length;
        // E.g. 02 01 06 03 FF 0A 0B: length 2, type at index 1, length decremented to 1, next
        // index 1+1+1=3; there FF returns 0A 0B.
        for (int currentIndex = 0; currentIndex < advertisingData.length; currentIndex = currentIndex + length + 1) {
            length = advertisingData[currentIndex] & 0xff;
            if (length <= 0) {
                break;
            }
            currentIndex++;
            if (currentIndex >= advertisingData.length) {
                break;
            }
            // AD type 0xFF: manufacturer specific data
            if (advertisingData[currentIndex] == (byte) 0xFF) {
                currentIndex++;
                length--;
                if (currentIndex + length > advertisingData.length) {
                    break;
                }
                ByteArrayCopier.copyBytes(advertisingData, temp, currentIndex, length);
                byte[] resultdata = new byte[length];
                ByteArrayCopier.copyBytes(temp, resultdata, 0, length);
                return resultdata;
            }
            length--;
        }

        return null;
    }

}
