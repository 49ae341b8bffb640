package cn.jalvovio.lib.listeners;

public interface MiaoElderDataLinstener {
    /**
     * requestId names the request; data is the bean that the request asked for.
     */
    void onElderDataResponse(int requestId, Object data);

    void onError(int requestId, int error, String msg);
}
