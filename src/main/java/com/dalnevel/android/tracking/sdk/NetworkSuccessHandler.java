/*
 * Callback that EventUploader calls after an event gets an HTTP 200 reply, with the session key
 * and message.
 */
package com.dalnevel.android.tracking.sdk;

import androidx.annotation.Keep;

@Keep
public interface NetworkSuccessHandler {

    enum SuccessEventType {
        activation,
        createAccount,
        login,
        transaction,
        updateAccount,
        logout,
        customizeEvent,
        all
    }

    void getNetworkFeedback(SuccessEventType eventType, String sessionKey, String originMessage);
}
