package drarebex.blelib.model;

/**
 * Scan and connection stages, each with a numeric code from 1 to 8 in declaration order.
 */
public enum DeviceStatus {
    SCAN_PROCESS(1), SCAN_SUCCESS(2), SCAN_TIMEOUT(3), CONNECT_PROCESS(4), CONNECT_SUCCESS(5), CONNECT_FAILURE(6),
    CONNECT_TIMEOUT(7), DISCONNECT(8)
    ;

     private int code;

     DeviceStatus (int code){
         this.code  = code;
     }

    public int getCode() {
        return code;
    }
}
