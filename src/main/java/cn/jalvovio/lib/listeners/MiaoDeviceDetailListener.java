package cn.jalvovio.lib.listeners;

import cn.jalvovio.lib.model.DeviceDetailBean;

public interface MiaoDeviceDetailListener {
    void onDeviceDelResponse(DeviceDetailBean deviceDetailBean);

    void onError(int errorType, String msg);
}
