package drarebex.blelib.model;

/**
 * Failure kinds: timeout, connection, GATT, initiation and other errors.
 */
public enum ErrorType {
    TIMEOUT, CONNECT_ERR, GATT_ERR, INITIATED_ERR, OTHER_ERR
}
