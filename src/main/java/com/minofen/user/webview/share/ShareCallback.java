/*
 * Contract for reporting whether a share succeeded or was cancelled, keyed by an int platform.
 */
package com.minofen.user.webview.share;

public interface ShareCallback {

    void onSuccess(int platform);

    void onCancel(int platform);
}
