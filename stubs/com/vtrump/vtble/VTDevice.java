// Stand-in for the VTrump BLE body-scale SDK, which no registry serves. It scans for no real device here:
// starting it tells the listener it is ready, and no scale is ever found.
package com.vtrump.vtble;

/** A device found by a scan. */
public class VTDevice {
}
