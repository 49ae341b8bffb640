// Stand-in for ExoPlayer 2 (the 2.9 API), which no registry reached here serves at a version with this API.
// There is no media engine: a player keeps its settings and listeners, and preparing a source ends in a
// playback error (told to the listeners on the main thread), leaving the player idle.
package com.google.android.exoplayer2.source;

import android.net.Uri;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;

/** A media file at a URI, read through a data source. */
public final class ExtractorMediaSource implements MediaSource {

    private final Uri uri;

    private ExtractorMediaSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public String toString() {
        return String.valueOf(uri);
    }

    public static final class Factory {

        private final CacheDataSourceFactory dataSourceFactory;

        public Factory(CacheDataSourceFactory dataSourceFactory) {
            this.dataSourceFactory = dataSourceFactory;
        }

        public ExtractorMediaSource createMediaSource(Uri uri) {
            return new ExtractorMediaSource(uri);
        }
    }
}
