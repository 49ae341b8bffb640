package com.minofen.base.rxactivityresult;

import android.content.Intent;

/**
 * What {@link HolderActivity} is to start, and whom it tells the result.
 */
class HolderRequest {
    private final Intent intent;
    private OnResult onResult;
    private ResultCallback resultCallback;

    HolderRequest(Intent intent) {
        this.intent = intent;
    }

    Intent getIntent() {
        return intent;
    }

    OnResult getOnResult() {
        return onResult;
    }

    void setOnResult(OnResult onResult) {
        this.onResult = onResult;
    }

    ResultCallback getResultCallback() {
        return resultCallback;
    }

    void setResultCallback(ResultCallback resultCallback) {
        this.resultCallback = resultCallback;
    }
}
