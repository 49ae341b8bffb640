package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.DeviceTypeBean;

/**
 * DeviceTypeBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class DeviceTypeBeanImpl extends DeviceTypeBean {
}
