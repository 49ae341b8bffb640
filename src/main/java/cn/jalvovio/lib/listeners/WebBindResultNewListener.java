package cn.jalvovio.lib.listeners;

public interface WebBindResultNewListener {
    void setBindResult(int result, String deviceNo);
}
