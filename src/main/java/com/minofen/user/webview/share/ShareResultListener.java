/*
 * Callback contract reporting a cancelled or successful share, tagged with an int channel.
 */
package com.minofen.user.webview.share;

public interface ShareResultListener {

    void onCancel(int shareChannel);

    void onSuccess(int shareChannel);

}
