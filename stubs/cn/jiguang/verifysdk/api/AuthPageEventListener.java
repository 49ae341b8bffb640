// Stand-in for the JiGuang one-tap phone verification SDK, which no registry serves. No carrier gateway is
// reached: the SDK does not initialise, the device cannot verify in one tap, and a login answers that no
// token was fetched, each on the main thread.
package cn.jiguang.verifysdk.api;

/** Told of what happens on the login page. */
public abstract class AuthPageEventListener {

    public abstract void onEvent(int eventCode, String message);
}
