/*
 * Response body for a device query. Its result splits device items into bound, unbound and expired
 * lists, and each item carries only a selection flag.
 */
package com.minofen.user.thirddevice;

import com.minofen.base.network.ResponseBase;

import java.util.ArrayList;

public class ThirdDeviceBean extends ResponseBase {
    public DeviceResult result;

    public static class DeviceResult {
        public ArrayList<DeviceItem>  boundDevices;
        public ArrayList<DeviceItem> unboundDevices;
        public ArrayList<DeviceItem> expiredDevices;

    }

    public static class DeviceItem {
        public boolean selected;
    }
}
