package com.pelrerex.sdk.manager;

/**
 * State of the link between a manager and its device.
 */
public enum CONNECTION_STATE {
    DISCONNECT,
    CONNECTING,
    CONNECTED
}
