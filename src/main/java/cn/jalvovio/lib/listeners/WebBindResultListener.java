package cn.jalvovio.lib.listeners;

public interface WebBindResultListener {
    void setBindResult(int result);
}
