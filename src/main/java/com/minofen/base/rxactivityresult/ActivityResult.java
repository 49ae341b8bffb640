package com.minofen.base.rxactivityresult;

import android.content.Intent;

/**
 * The result an activity started through {@link HolderActivity} handed back, with the activity or
 * fragment that asked for it.
 */
public class ActivityResult<T> {
    private final T targetUI;
    private final int requestCode;
    private final int resultCode;
    private final Intent data;

    @SuppressWarnings("unchecked")
    public ActivityResult(Object targetUI, int requestCode, int resultCode, Intent data) {
        this.targetUI = (T) targetUI;
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
    }

    public T targetUI() {
        return targetUI;
    }

    public int requestCode() {
        return requestCode;
    }

    public int resultCode() {
        return resultCode;
    }

    public Intent data() {
        return data;
    }
}
