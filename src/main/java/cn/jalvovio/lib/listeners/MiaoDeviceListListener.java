package cn.jalvovio.lib.listeners;

import cn.jalvovio.lib.model.DeviceListBean;

public interface MiaoDeviceListListener {
    void onDeviceLisResponse(DeviceListBean deviceListBean);

    void onError(int errorType, String msg);
}
