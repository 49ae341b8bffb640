package cn.jalvovio.core.lib.bluetooth.exception;

/**
 * A failure of the Bluetooth layer, with the code that tells its kind.
 */
public class BleException extends Exception {

    public static final int ERROR_CODE_GATT = 101;

    private final int code;

    public BleException(int code, String description) {
        super(description);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "BleException{code=" + code + ", description=" + getMessage() + "}";
    }
}
