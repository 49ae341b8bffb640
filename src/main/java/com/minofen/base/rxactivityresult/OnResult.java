package com.minofen.base.rxactivityresult;

import android.content.Intent;

/**
 * Receives what {@link HolderActivity} got back, or the error that kept it from starting.
 */
interface OnResult {
    void response(int requestCode, int resultCode, Intent data);

    void error(Throwable throwable);
}
