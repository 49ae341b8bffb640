package cn.jalvovio.lib.model;

import java.io.Serializable;

/**
 * Details of one device model.
 */
public class DeviceDetailBean implements Serializable {
}
