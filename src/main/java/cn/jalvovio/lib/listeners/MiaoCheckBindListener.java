package cn.jalvovio.lib.listeners;

public interface MiaoCheckBindListener {
    /**
     * status is the server's bind status of the device.
     */
    void onCheckBindRespone(int status);

    void onError(int errorType, String msg);
}
