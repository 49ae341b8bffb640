package cn.jalvovio.lib.listeners;

public interface MiaoBindListener {
    void onBindDeviceSuccess(String deviceNo);

    void onError(int errorType, String msg);
}
