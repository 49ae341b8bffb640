// Stand-in for the VTrump BLE body-scale SDK, which no registry serves. It scans for no real device here:
// starting it tells the listener it is ready, and no scale is ever found.
package com.vtrump.vtble;

/** Names a scale model by its protocol, type, vendor and model bytes. */
public class VTModelIdentifier {

    private final byte protocolVersion;
    private final byte deviceType;
    private final byte deviceVendor;
    private final byte deviceModel;

    public VTModelIdentifier(byte protocolVersion, byte deviceType, byte deviceVendor, byte deviceModel) {
        this.protocolVersion = protocolVersion;
        this.deviceType = deviceType;
        this.deviceVendor = deviceVendor;
        this.deviceModel = deviceModel;
    }
}
