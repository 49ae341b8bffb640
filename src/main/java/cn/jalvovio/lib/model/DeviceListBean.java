package cn.jalvovio.lib.model;

import java.io.Serializable;

/**
 * One page of devices.
 */
public class DeviceListBean implements Serializable {
}
