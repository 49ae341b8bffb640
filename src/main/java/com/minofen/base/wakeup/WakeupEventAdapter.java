package com.minofen.base.wakeup;

import com.baidu.speech.EventListener;

/**
 * 把唤醒引擎的事件（wp.ready / wp.data / wp.error / wp.audio）转给 WakeupListener。
 */
public class WakeupEventAdapter implements EventListener {

    private final WakeupListener listener;

    public WakeupEventAdapter(WakeupListener listener) {
        this.listener = listener;
    }

    @Override
    public void onEvent(String name, String params, byte[] data, int offset, int length) {
        if ("wp.ready".equals(name)) {
            listener.onReady();
        } else if ("wp.data".equals(name)) {
            WakeupResult result = WakeupResult.parse(name, params);
            if (result.hasError()) {
                listener.onError(result.getErrorCode(), WakeupErrors.getErrorMessage(result.getErrorCode()), result);
            } else {
                listener.onSuccess(result.getWord(), result);
            }
        } else if ("wp.error".equals(name)) {
            WakeupResult result = WakeupResult.parse(name, params);
            listener.onError(result.getErrorCode(), WakeupErrors.getErrorMessage(result.getErrorCode()), result);
        } else if ("wp.audio".equals(name)) {
            listener.onAudioData(data, offset, length);
        }
    }
}
