// Stand-in for ExoPlayer 2 (the 2.9 API), which no registry reached here serves at a version with this API.
// There is no media engine: a player keeps its settings and listeners, and preparing a source ends in a
// playback error (told to the listeners on the main thread), leaving the player idle.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The frame that holds the video surface. */
public final class AspectRatioFrameLayout extends FrameLayout {

    public AspectRatioFrameLayout(Context context) {
        super(context);
    }

    public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
