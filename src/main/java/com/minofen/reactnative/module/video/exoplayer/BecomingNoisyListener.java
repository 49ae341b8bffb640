package com.minofen.reactnative.module.video.exoplayer;

/**
 * Told when audio is about to come out of the speaker because headphones were unplugged.
 */
public interface BecomingNoisyListener {

    /**
     * The listener in place while nobody is registered: it ignores the event.
     */
    BecomingNoisyListener NO_OP = new BecomingNoisyListener() {
        @Override
        public void onAudioBecomingNoisy() {
        }
    };

    void onAudioBecomingNoisy();
}
