/*
 * Callback that EventUploader calls when an event still fails after every attempt, with the
 * session key, error text and message.
 */
package com.dalnevel.android.tracking.sdk;

import androidx.annotation.Keep;

@Keep
public interface NetworkErrorHandler {

    enum ErrorEventType {
        activation,
        createAccount,
        login,
        transaction,
        updateAccount,
        logout,
        customizeEvent,
        all
    }

    void getNetworkFeedback(ErrorEventType eventType, String sessionKey, String errorMessage,
            String originMessage);
}
