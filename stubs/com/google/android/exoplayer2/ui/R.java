// Stand-in for ExoPlayer 2 (the 2.9 API), which no registry reached here serves at a version with this API.
// There is no media engine: a player keeps its settings and listeners, and preparing a source ends in a
// playback error (told to the listeners on the main thread), leaving the player idle.
// The library's resource ids that the app looks up; the player view sets them on its own views.
package com.google.android.exoplayer2.ui;

import android.view.View;

public final class R {

    public static final class id {
        public static final int exo_content_frame = View.generateViewId();
    }
}
