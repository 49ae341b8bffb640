package cn.jalvovio.lib.listeners;

public interface MiaoUnBindListener {
    void onUnBindResponse(int status);

    void onError(int errorType, String msg);
}
