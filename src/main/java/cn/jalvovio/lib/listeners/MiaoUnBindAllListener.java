package cn.jalvovio.lib.listeners;

public interface MiaoUnBindAllListener {
    void onUnBindResponse(int status);

    void onError(int errorType, String msg);
}
