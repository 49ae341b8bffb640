package cn.jalvovio.lib.listeners;

public interface ScanDeviceNoListener {
    void onScanResult(String deviceNo);

    void onError(int errorType, String msg);
}
