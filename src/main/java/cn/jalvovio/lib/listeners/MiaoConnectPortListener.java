package cn.jalvovio.lib.listeners;

public interface MiaoConnectPortListener {
    void onPortDeviceMsg(int msgType, String msg);
}
