package cn.jalvovio.lib.listeners;

public interface MiaoScanBleListener {
    void onError(int errorType, String msg);
}
