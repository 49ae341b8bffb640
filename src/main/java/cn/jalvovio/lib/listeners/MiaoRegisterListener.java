package cn.jalvovio.lib.listeners;

public interface MiaoRegisterListener {
    void onSuccess();

    void onError(int errorType, String msg);
}
