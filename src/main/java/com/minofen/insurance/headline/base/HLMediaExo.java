package com.minofen.insurance.headline.base;

import android.net.Uri;
import android.view.View;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.Cache;
import com.google.android.exoplayer2.upstream.cache.CacheDataSourceFactory;
import com.google.android.exoplayer2.upstream.cache.NoOpCacheEvictor;
import com.google.android.exoplayer2.upstream.cache.SimpleCache;
import com.google.android.exoplayer2.video.VideoListener;
import com.minofen.base.utils.StorageUtils;

import java.io.File;

/**
 * Plays a headline video through ExoPlayer, with downloads kept in the same disk cache
 * ("media_cache") as the product videos.
 */
public class HLMediaExo extends ZavdStd.MediaInterface {

    private static Cache cache;
    private SimpleExoPlayer exoPlayer;
    private boolean prepared;

    public HLMediaExo(ZavdStd player) {
        super(player);
    }

    @Override
    public View prepare(ZaDataSource source) {
        exoPlayer = ExoPlayerFactory.newSimpleInstance(new DefaultRenderersFactory(player.getContext()),
                new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(new DefaultBandwidthMeter())),
                new DefaultLoadControl());
        exoPlayer.getVideoComponent().addVideoListener(new VideoListener() {
            @Override
            public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                           float pixelWidthHeightRatio) {
                player.onVideoSizeChanged(width, height);
            }
        });
        exoPlayer.addListener(new Player.EventListener() {
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                if (playbackState == Player.STATE_READY && !prepared) {
                    prepared = true;
                    player.onPrepared();
                } else if (playbackState == Player.STATE_ENDED) {
                    if (source.looping) {
                        exoPlayer.seekTo(0);
                    } else {
                        player.onAutoCompletion();
                    }
                }
            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                player.onError(error.type, 0);
            }
        });
        PlayerView view = new PlayerView(player.getContext());
        view.setUseController(false);
        view.setPlayer(exoPlayer);
        exoPlayer.prepare(new ExtractorMediaSource.Factory(new CacheDataSourceFactory(cache(),
                new DefaultHttpDataSourceFactory("exoplayer-codelab"))).createMediaSource(Uri.parse(source.url)), true, true);
        return view;
    }

    /** One cache for the folder: ExoPlayer lets a folder have a single SimpleCache. */
    private static synchronized Cache cache() {
        if (cache == null) {
            cache = new SimpleCache(new File(StorageUtils.getCacheFolder(), "media_cache"), new NoOpCacheEvictor());
        }
        return cache;
    }

    @Override
    public void start() {
        exoPlayer.setPlayWhenReady(true);
    }

    @Override
    public void pause() {
        exoPlayer.setPlayWhenReady(false);
    }

    @Override
    public void seekTo(long position) {
        exoPlayer.seekTo(position);
    }

    @Override
    public long getCurrentPosition() {
        return exoPlayer.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        return exoPlayer.getDuration();
    }

    @Override
    public void release() {
        exoPlayer.release();
    }
}
