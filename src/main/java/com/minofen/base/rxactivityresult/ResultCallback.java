package com.minofen.base.rxactivityresult;

import android.content.Intent;

import io.reactivex.Observable;

/**
 * The caller's handling of a result; {@link HolderActivity} subscribes to what it returns.
 */
public interface ResultCallback {
    Observable<?> onResult(int requestCode, int resultCode, Intent data);
}
