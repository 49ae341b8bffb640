/*
 * Plays video in a PlayerView subclass that owns a SimpleExoPlayer, hides the built-in controller
 * and can be driven by an outside ZAExoMediaController instead. setVideoUri builds a media source
 * whose downloads go through a disk cache held in a static field. Preparing is deferred: play,
 * replay and the controller's preparePlayback prepare the source only while the player is idle. A
 * touch on the view hides a visible controller, and firstFrameRendered records whether any frame
 * has been drawn.
 */
package com.minofen.policy.product.component;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.R;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.video.VideoListener;
import com.minofen.base.utils.StorageUtils;

import java.io.File;

public class ZAExoVideoView extends PlayerView implements PlaybackPreparer {

    SimpleExoPlayer player;
    /**
     * Set by setVideoUri; prepareIfIdle prepares the player with it.
     */
    MediaSource mediaSource;
    private AspectRatioFrameLayout contentFrame;
    private Uri videoUri;
    private ZAExoMediaController mediaController;
    /**
     * Set by the video listener, and not reset when the URI changes.
     */
    private boolean firstFrameRendered = false;
    private static Cache cache;

    public ZAExoVideoView(@NonNull Context context) {
        this(context, null);
    }

    public ZAExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPlayer();
    }

    @Override
    public Player getPlayer() {
        return player;
    }

    void initPlayer() {
        contentFrame = findViewById(R.id.exo_content_frame);
        this.setUseController(false);
        // Track choice adapts to the bandwidth that the meter measures.
        TrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter());

        player =
                ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(getContext()),
                        new DefaultTrackSelector(trackSelectionFactory), new DefaultLoadControl());
        SimpleExoPlayer.VideoComponent videoComponent = player.getVideoComponent();
        if (videoComponent != null) {
            videoComponent.addVideoListener(new VideoListener() {
                @Override
                public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                       float pixelWidthHeightRatio) {

                }

                @Override
                public void onRenderedFirstFrame() {
                    firstFrameRendered = true;
                }

            });
        }
        setPlayer(player);
    }


    public boolean isFirstFrameRendered() {
        return firstFrameRendered;
    }

    public void setVideoUri(Uri uri) {
        if (uri == null) {
            return;
        }

        // changed is true when the new URI equals the old one. Preparing happens here only if an
        // earlier URI exists and the new one differs: first call from null to A, no prepare; A to
        // A, no prepare; A to B, prepare with position and state reset. In the other cases
        // preparing waits for prepareIfIdle.
        boolean prepare = (videoUri == null);
        boolean changed = uri.equals(videoUri);

        videoUri = uri;
        mediaSource = buildMediaSource(uri);
        if (!prepare && !changed) {
            player.prepare(mediaSource, true, true);
        }
    }


    public void setMediaController(ZAExoMediaController mediaController) {
        // A different or null controller causes the old one to be detached from the player and
        // preparer first; passing null only detaches.
        if (this.mediaController != null && this.mediaController != mediaController) {
            this.mediaController.setPlayer(null);
            this.mediaController.setPlaybackPreparer(null);
            this.mediaController = null;
        }

        if (mediaController != null) {
            this.mediaController = mediaController;
            this.mediaController.setPlaybackPreparer(this);
            this.mediaController.setPlayer(player);
        }
    }

    /**
     * Toggles only while the controller is shown, so this can hide it but never show it.
     */
    void hideController() {
        if (mediaController != null) {
            if (mediaController.isDisplayEnabled()) {
                mediaController.toggleVisibility();
            }
        }
    }

    private MediaSource buildMediaSource(Uri uri) {
        // Downloads pass through a disk cache in "media_cache" under the cache folder;
        // NoOpCacheEvictor never removes entries.
        // One cache instance is shared by all views, since the folder can hold only one.
        if (cache == null) {
            cache = new SimpleCache(new File(StorageUtils.getCacheFolder(), "media_cache"), new NoOpCacheEvictor());
        }
        // Cache misses are fetched over HTTP and stored; the string is the user agent.
        CacheDataSourceFactory cacheDataSourceFactory = new CacheDataSourceFactory(cache, new DefaultHttpDataSourceFactory("exoplayer-codelab"));
        return new ExtractorMediaSource.Factory(cacheDataSourceFactory).
                createMediaSource(uri);
    }

    public void play() {
        if (player != null) {
            prepareIfIdle();
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Prepares first if idle, then rewinds to the start before playing.
     */
    public void replay() {
        if (player != null) {
            prepareIfIdle();
            player.seekTo(0);
            player.setPlayWhenReady(true);
        }
    }

    public void release() {
        if (player != null) {
            player.release();
        }
    }

    public void pause() {
        if (player != null) {
            player.setPlayWhenReady(false);
        }
    }

    /**
     * True only while the player is neither ended nor idle and is set to play when ready. For
     * example, buffering with play requested gives true, while ready but paused gives false.
     */
    public boolean isPlaying() {
        return player != null && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE && player.getPlayWhenReady();
    }


    /**
     * The attached controller calls this, registered through setPlaybackPreparer, when play is
     * asked for while idle.
     */
    @Override
    public void preparePlayback() {
        prepareIfIdle();
    }

    void prepareIfIdle() {
        if (player.getPlaybackState() == Player.STATE_IDLE) {
            // Keeps the current position and state, unlike the reset done on a URI change.
            player.prepare(mediaSource, false, false);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Hides any shown controller, then lets PlayerView handle the event as usual.
        hideController();
        return super.onTouchEvent(ev);
    }
}
