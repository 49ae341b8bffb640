/*
 * Carries the uri Router sets on it before stacking it; onSuccess and onCancel do nothing unless a
 * subclass overrides them.
 */
package com.minofen.base.manager;

/**
 * 根据URL执行Action成功或取消操作时的回调
 */

public class ActionCallback extends JumperListener {
    private String mUri;

    public String getUri() {
        return mUri;
    }

    public ActionCallback setUri(String uri) {
        mUri = uri;
        return this;
    }

    public void onSuccess(Object o) {
    }

    public void onCancel() {

    }
}
