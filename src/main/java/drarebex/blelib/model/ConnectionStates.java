/*
 * Defines the possible BLE connection states as a nested enum.
 */
package drarebex.blelib.model;

public class ConnectionStates {

    public enum ConnectionState {
        RECONNECTION, STATE_CONNECTED,STATE_DISCONNECTED,STATE_CONNECT_FAILURE
    }
}
