// Stand-in for the JiGuang one-tap phone verification SDK, which no registry serves. No carrier gateway is
// reached: the SDK does not initialise, the device cannot verify in one tap, and a login answers that no
// token was fetched, each on the main thread.
package cn.jiguang.verifysdk.api;

public interface RequestCallback<T> {

    void onResult(int code, T result);
}
