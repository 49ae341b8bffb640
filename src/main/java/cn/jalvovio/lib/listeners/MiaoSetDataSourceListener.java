package cn.jalvovio.lib.listeners;

public interface MiaoSetDataSourceListener {
    void onSetDataSourceResult(int status);

    void onError(int errorType, String msg);
}
