package cn.jalvovio.lib.listeners;

import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.model.DataBean;

public interface MiaoConnectBleListener {
    /**
     * A reading that the connected device sent.
     */
    <T extends DataBean> void onBleDataResponse(DataTypeEnum type, T bean);

    void onBleStatusChange(int status, String msg);

    void onBleDeviceMsg(int msgType, String msg);

    void onError(int errorType, String msg);
}
