package cn.jalvovio.lib.listeners;

public interface MiaoInitListener {
    void onSuccess();

    void onError(int errorType, String msg);
}
