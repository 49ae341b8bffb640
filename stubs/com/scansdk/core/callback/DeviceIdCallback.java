// Stand-in for the device-id scanner SDK (com.scansdk), which no registry serves.
package com.scansdk.core.callback;

public interface DeviceIdCallback {
}
