package cn.jalvovio.lib.listeners;

public interface MiaoElderLinstener {
    /**
     * requestId names the request; status is the server's result for it.
     */
    void onStatus(int requestId, int status);

    void onError(int requestId, int error, String msg);
}
