// Stand-in for ExoPlayer 2 (the 2.9 API), which no registry reached here serves at a version with this API.
// There is no media engine: a player keeps its settings and listeners, and preparing a source ends in a
// playback error (told to the listeners on the main thread), leaving the player idle.
package com.google.android.exoplayer2;

import java.io.IOException;

public final class ExoPlaybackException extends Exception {

    public static final int TYPE_SOURCE = 0;

    public final int type;

    private ExoPlaybackException(int type, Throwable cause) {
        super(cause);
        this.type = type;
    }

    public static ExoPlaybackException createForSource(IOException cause) {
        return new ExoPlaybackException(TYPE_SOURCE, cause);
    }
}
