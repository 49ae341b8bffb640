package cn.jalvovio.core.lib.model;

import cn.jalvovio.lib.model.DeviceListBean;

/**
 * DeviceListBean as the SDK fills it, from the server's JSON or a device's reading.
 */
public class DeviceListBeanImpl extends DeviceListBean {
}
