package cn.jalvovio.core.lib.bluetooth.model;

/**
 * A device bound to a user: its type (1 and 2 are the Bluetooth types) and its advertised name.
 */
public class DeviceTag {

    private final int type;
    private final String name;

    public DeviceTag(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}
