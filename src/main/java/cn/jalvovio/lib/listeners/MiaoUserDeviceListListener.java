package cn.jalvovio.lib.listeners;

import cn.jalvovio.lib.model.BindDeviceListBean;

public interface MiaoUserDeviceListListener {
    void onUserDeviceListResponse(BindDeviceListBean bindDeviceListBean);

    void onError(int errorType, String msg);
}
