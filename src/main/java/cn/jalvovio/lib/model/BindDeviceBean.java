package cn.jalvovio.lib.model;

import java.io.Serializable;

/**
 * A device bound to the user.
 */
public class BindDeviceBean implements Serializable {
    protected String device_sn;
    protected String device_no;

    public String getDevice_sn() {
        return device_sn;
    }

    public String getDevice_no() {
        return device_no;
    }
}
