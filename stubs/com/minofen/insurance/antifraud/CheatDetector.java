// Stand-in for the telecom-fraud protection SDK that the account page registers with (the sources name it
// only under a hidden package, antifraud.CheatDetector). No service is reached: the registration is kept so
// as the SDK would hold it for this device.
package com.minofen.insurance.antifraud;

import android.content.Context;

public class CheatDetector {

    private static final CheatDetector INSTANCE = new CheatDetector();

    private String appKey;
    private String accountId;
    private String channel;

    public static CheatDetector getInstance() {
        return INSTANCE;
    }

    /**
     * Registers the signed-in account for fraud-call protection under the app's key and channel.
     */
    public synchronized void register(Context context, String appKey, String accountId, String channel) {
        if (context == null) {
            throw new IllegalArgumentException("context");
        }
        this.appKey = appKey;
        this.accountId = accountId;
        this.channel = channel;
    }
}
