/*
 * Callback for page jumps that holds a target uri; its success and cancel hooks do nothing, and
 * setUri returns this for chaining.
 */
package com.minofen.base.manager;

public class JumpCallback extends ActionCallback {  //用于页面跳转中的回调处理
    private String mUri;

    public void onSuccess(Object obj) {
    }

    public void onCancel() {
    }

    public String getUri() {
        return mUri;
    }

    public JumpCallback setUri(String uri) {
        mUri = uri;
        return this;
    }
}
