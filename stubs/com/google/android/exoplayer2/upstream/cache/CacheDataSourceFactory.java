// Stand-in for ExoPlayer 2 (the 2.9 API), which no registry reached here serves at a version with this API.
// There is no media engine: a player keeps its settings and listeners, and preparing a source ends in a
// playback error (told to the listeners on the main thread), leaving the player idle.
package com.google.android.exoplayer2.upstream.cache;

import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/** Reads media through the cache, from upstream when it is not cached. */
public final class CacheDataSourceFactory {

    private final Cache cache;
    private final DefaultHttpDataSourceFactory upstreamFactory;

    public CacheDataSourceFactory(Cache cache, DefaultHttpDataSourceFactory upstreamFactory) {
        this.cache = cache;
        this.upstreamFactory = upstreamFactory;
    }
}
