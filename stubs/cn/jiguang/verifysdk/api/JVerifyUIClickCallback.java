// Stand-in for the JiGuang one-tap phone verification SDK, which no registry serves. No carrier gateway is
// reached: the SDK does not initialise, the device cannot verify in one tap, and a login answers that no
// token was fetched, each on the main thread.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

/** Told when an app view on the login page is clicked. */
public interface JVerifyUIClickCallback {

    void onClicked(Context context, View view);
}
