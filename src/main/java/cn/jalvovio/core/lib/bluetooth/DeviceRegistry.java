package cn.jalvovio.core.lib.bluetooth;

import cn.jalvovio.core.lib.bluetooth.model.DeviceTag;

import java.util.HashMap;
import java.util.Map;

/**
 * The devices bound to each user id, for BluetoothManager2's connect.
 */
public class DeviceRegistry {

    private static final Map<Integer, DeviceTag> devices = new HashMap<Integer, DeviceTag>();

    /**
     * The device bound to the user, or null when none is.
     */
    public static synchronized DeviceTag getDevice(int userId) {
        return devices.get(userId);
    }
}
