package cn.jalvovio.core.lib.bluetooth;

/**
 * Receives what a connected device sends once its services are found. A connection starts with an
 * instance that overrides nothing, until the owner sets its own.
 */
public interface BleCallback {
}
