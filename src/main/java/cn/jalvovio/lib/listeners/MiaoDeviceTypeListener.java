package cn.jalvovio.lib.listeners;

import java.util.ArrayList;

import cn.jalvovio.lib.model.DeviceTypeBean;

public interface MiaoDeviceTypeListener {
    void onDeviceTyapeResponse(ArrayList<? extends DeviceTypeBean> deviceTypes);

    void onError(int errorType, String msg);
}
