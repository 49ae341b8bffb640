package cn.jalvovio.lib.model;

import java.io.Serializable;

/**
 * A kind of device the server supports.
 */
public class DeviceTypeBean implements Serializable {
}
