package drarebex.blelib.model;

/**
 * Holds the ConnectState enum: reconnecting, connected, disconnected and failed connection.
 */
public class ConnectStates {

    public enum ConnectState {
        RECONNECTION, STATE_CONNECTED, STATE_DISCONNECTED, STATE_CONNECT_FAILURE
    }
}
