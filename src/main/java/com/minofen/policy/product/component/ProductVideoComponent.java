/*
 * Wraps an ExoPlayer-based video view with a cover image, a play button and a media controller in
 * a black frame. The constructor inflates and binds the views, then setupPlayer points the video
 * at its URL, hooks the controller listeners, loads the cover with Fresco and makes the button
 * start playback. When playback ends the cover and button return and the button switches to
 * replay. playState records how playback was last driven, and autoPlayIfAllowed uses it, together
 * with the network state, to decide whether to start on its own. detachVideoView and
 * attachVideoView move the video view out of and back into the frame, guarded by videoDetached.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.minofen.base.utils.NetworkUtils;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductVideoResource;

public class ProductVideoComponent extends FrameLayout {
    @BindView(R.id.video_view)
    ZAExoVideoView videoView;
    
    @BindView(R.id.video_controll)
    ZAExoMediaController mediaController;
    /**
     * Registered on the media controller as its visibility listener in setupPlayer.
     */
    private ZAExoMediaController.VisibilityListener mediaListener;
    
    @BindView(R.id.image_view)
    SimpleDraweeView simpleDraweeView;
    
    @BindView(R.id.play_button)
    ImageButton playButton;
    /**
     * Registered on the media controller as its volume listener.
     */
    VisibilityListener stateListener;
    
    /**
     * Set from outside through setTinyVideoComponent; when playback ends it is told to detach its
     * video.
     */
    ProductTinyVideoComponent tinyVideoComponent;
    
    /**
     * True while videoView has been removed from this frame, so detach and attach each act at most
     * once per switch.
     */
    boolean videoDetached = false;
    
    enum MediaPlayState {
        IDLE,
        PLAYING,
        PAUSED,
        AUTOPLAY
    }
    
    /**
     * Starts IDLE; play sets PLAYING and pause sets AUTOPLAY or PAUSED, which decides whether
     * autoPlayIfAllowed may start playback.
     */
    MediaPlayState playState = MediaPlayState.IDLE;
    
    private ProductVideoResource videoInfo;
    public ProductVideoComponent(@NonNull Context context, ProductVideoResource info,
                                 ZAExoMediaController.VisibilityListener mediaListener,
                                 VisibilityListener stateListener) {
        super(context);
        videoInfo = info;
        this.mediaListener = mediaListener;
        this.stateListener = stateListener;
        inflate(getContext(), R.layout.product_detail_video_layout, this);
        ButterKnife.bind(this);
        
        setBackgroundColor(Color.BLACK);
        setupPlayer();
    }
    
    private void setupPlayer() {
        Uri videoUrl = Uri.parse(videoInfo.getVideoUrl());
        videoView.setVideoUri(videoUrl);

        mediaController.addVisibilityListener(mediaListener);
        mediaController.addVolumeListener(stateListener);
        // The controller starts hidden before it is attached to the video view.
        mediaController.hideNow();
        videoView.setMediaController(mediaController);
    
        AbstractDraweeController controller = Fresco.newDraweeControllerBuilder()
                .setUri(Uri.parse(videoInfo.getCoverUrl()))
                .build();
    
        simpleDraweeView.setController(controller);
    
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                play();
            }
        });
        
        // Of all player events only the change of playback state to STATE_ENDED is acted on; the
        // other callbacks are empty.
        videoView.getPlayer().addListener(new Player.EventListener() {
            @Override
            public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        
            }
    
            @Override
            public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
        
            }
    
            @Override
            public void onLoadingChanged(boolean isLoading) {
        
            }
    
            @Override
            public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                switch (playbackState) {
                    case Player.STATE_ENDED:
                        if (tinyVideoComponent != null) {
                            tinyVideoComponent.detachVideo();
                        }
                        simpleDraweeView.setVisibility(VISIBLE);
                        playButton.setVisibility(VISIBLE);
                        // After the video ends, the button no longer calls play but hides the
                        // cover and button and replays from the start; this listener is set again
                        // on every end.
                        playButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                simpleDraweeView.setVisibility(GONE);
                                playButton.setVisibility(GONE);
                                videoView.replay();
                            }
                        });
                        break;
                    default:
                        break;
                }
            }
    
            @Override
            public void onRepeatModeChanged(int repeatMode) {
        
            }
    
            @Override
            public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        
            }
    
            @Override
            public void onPlayerError(ExoPlaybackException error) {
        
            }
    
            @Override
            public void onPositionDiscontinuity(int reason) {
        
            }
    
            @Override
            public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        
            }
    
            @Override
            public void onSeekProcessed() {
        
            }
        });
    }

    public void setTinyVideoComponent(ProductTinyVideoComponent component) {
        tinyVideoComponent = component;
    }

    public boolean isMediaPlaying() {
        if (mediaController != null) {
            return mediaController.isShowing();
        }

        return false;
    }
    
    /**
     * Whatever layout params the parent assigned, width is forced to fill the parent and height to
     * wrap the content once the view is attached.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        
        // Adjust the size here
        ViewGroup.LayoutParams params = getLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        
        setLayoutParams(params);
    }
    
    /**
     * Reports whether the video view has rendered its first frame.
     */
    public boolean isVideoPlaying() {
        if (videoView != null) {
            return videoView.isFirstFrameRendered();
        }
        
        return false;
    }

    ZAExoVideoView getVideoView() {
        return videoView;
    }
    
    public void attachVideoView() {
        if (videoView != null && videoDetached) {
            // Re-added at index 0, so in this FrameLayout it is drawn beneath the cover, button
            // and controller.
            FrameLayout.LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            addView(videoView, 0, params);
            videoDetached = false;
        }
    }
    
    /**
     * The field keeps its reference after removal, so getVideoView can still hand it out and
     * attachVideoView can put it back.
     */
    public void detachVideoView() {
        if (videoView != null && !videoDetached) {
            removeView(videoView);
            videoDetached = true;
        }
    }
    
    /**
     * The cover and button are hidden before playback starts, so the first frame shows through.
     */
    public void play() {
        if (videoView != null) {
            playState = MediaPlayState.PLAYING;
            
            simpleDraweeView.setVisibility(GONE);
            playButton.setVisibility(GONE);
            
            videoView.play();
        }
    }
    
    public void pause() {
        if (videoView != null) {
            // isPaused returns videoView.isPlaying(): pausing a playing video marks AUTOPLAY, so a
            // later autoPlayIfAllowed resumes it, while pausing a stopped one marks PAUSED, which
            // blocks auto play.
            if (isPaused()) {
                playState = MediaPlayState.AUTOPLAY;
            } else {
                playState = MediaPlayState.PAUSED;
            }
            
            videoView.pause();
        }
    }
    
    public void stop() {
        if (videoView != null) {
            // Releases the player; playState is left as it was.
            videoView.release();
        }
    }
    
    public boolean isPaused() {
        if (videoView != null) {
            return videoView.isPlaying();
        }
        
        return false;
    }

    /**
     * Example: on Wi-Fi with playState IDLE or AUTOPLAY this calls play; with PLAYING or PAUSED,
     * or off Wi-Fi, nothing happens.
     */
    void autoPlayIfAllowed() {
        if (isAutoPlayAllowed() &&
                (playState == MediaPlayState.IDLE || playState == MediaPlayState.AUTOPLAY)) {
            play();
        }
    }

    /**
     * Both a connected network and a Wi-Fi connection are required.
     */
    boolean isAutoPlayAllowed() {
        return NetworkUtils.isNetworkConnected() && NetworkUtils.isWifiConnected(getContext());
    }

    public void hideController() {
        if (mediaController != null) {
            // Calls toggleVolume on the controller.
            mediaController.toggleVolume();
        }
    }
}
