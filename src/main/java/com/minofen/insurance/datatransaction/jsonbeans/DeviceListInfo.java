/*
 * Holds the return code, the message and the list of a user's devices, each with a number and a
 * name.
 */
package com.minofen.insurance.datatransaction.jsonbeans;

import java.io.Serializable;
import java.util.ArrayList;

public class DeviceListInfo implements Serializable {
    public String returnCode;//返回码
    public String returnMsg;//返回信息
    public ArrayList<DeviceInfo> userDeviceList;//设备列表

    /**
     * Each list entry extends Response, so it inherits whatever Response declares, on top of the
     * device number and name.
     */
    public static class DeviceInfo extends Response implements Serializable {
        public String deviceNo;//设备编号
        public String deviceName;//设备名
    }
}
