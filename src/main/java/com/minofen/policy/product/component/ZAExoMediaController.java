/*
 * Drives an overlay of playback controls for an ExoPlayer: play/pause, mute, back, a seek bar and
 * elapsed/total time labels, all bound in initView. setPlayer registers the view as the player's
 * event listener, so state, timeline and position events refresh the icons and progress. While a
 * player is set, updateProgress reposts itself every 250 ms until the view is detached or the
 * player is cleared. show() makes the bar visible and schedules hideTask to hide it after 3 s.
 * Mute state lives in `muted` and is broadcast to volume listeners.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.PlaybackPreparer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.minofen.policy.R;

import java.util.ArrayList;
import java.util.Formatter;
import java.util.Locale;

public class ZAExoMediaController extends FrameLayout implements Player.EventListener, com.minofen.policy.product.component.VisibilityListener {

    /**
     * Holds the nested VisibilityListener type declared at the bottom of this class, not the
     * package-level one, because the member type shadows it here; entries get onShow/onHide.
     */
    private final ArrayList <VisibilityListener> visibilityListeners = new ArrayList<>();
    private Runnable updateProgressTask = new Runnable() {
        @Override
        public void run() {
            updateProgress();
        }
    };
    /**
     * Shared by show, hideNow, the seek bar and detach, so removeCallbacks(hideTask) cancels any
     * pending auto-hide regardless of who posted it.
     */
    private Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
            for (VisibilityListener listener: visibilityListeners) {
                if (listener != null) {
                    listener.onHide();
                }
            }
        }
    };
    private AppCompatImageView backButton;
    private AppCompatImageView pauseButton;
    private ImageView voiceIcon;
    /**
     * Listeners of the package-level interface; toggleVolume calls onVisibilityChanged(true) on
     * each when muting and false when unmuting.
     */
    private final ArrayList<com.minofen.policy.product.component.VisibilityListener> volumeListeners = new ArrayList<com.minofen.policy.product.component.VisibilityListener>();
    /**
     * Backing buffer for formatter; formatTime clears it before each use because Formatter appends
     * to it.
     */
    StringBuilder builder;
    Formatter formatter;
    private TextView totalTimeView;
    private TextView currentTimeView;
    private SeekBar progressBar;
    boolean displayEnabled = true;
    boolean muted = false;
    private SimpleExoPlayer player;
    PlaybackPreparer playbackPreparer;
    View.OnClickListener backListener;

    public ZAExoMediaController(@NonNull Context context) {
        this(context,null);
    }

    public ZAExoMediaController(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    /**
     * Turning display off hides the bar at once without notifying visibility listeners; show()
     * does not consult this flag.
     */
    public void setControllDisplay(boolean displayEnabled) {
        this.displayEnabled = displayEnabled;
        if (!displayEnabled) {
            setVisibility(GONE);
        }
    }

    public void setPlaybackPreparer(@Nullable PlaybackPreparer playbackPreparer) {
        this.playbackPreparer = playbackPreparer;
    }

    public void setOnBackListener(OnClickListener listener) {
        backListener = listener;
    }

    public boolean isDisplayEnabled() {
        return displayEnabled;
    }

    /*
    初始化视图
     */
    public void initView() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(getContext().LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.media_controller_layout, this);
        builder = new StringBuilder();
        formatter = new Formatter(builder, Locale.getDefault());

        pauseButton = (AppCompatImageView) findViewById(R.id.pause_button);
        pauseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    if (isPlaying()) {
                        player.setPlayWhenReady(false);
                    } else {
                        // An idle player has nothing loaded, so the preparer is asked to prepare
                        // it first; without a preparer only playWhenReady is set.
                        if (player.getPlaybackState() == Player.STATE_IDLE) {
                            if (playbackPreparer != null) {
                                playbackPreparer.preparePlayback();
                            }
                        }
                        player.setPlayWhenReady(true);
                    }
                }
            }
        });

        voiceIcon = (ImageView) findViewById(R.id.video_voice_icon);
        voiceIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (player != null) {
                    toggleVolume();
                }
            }
        });

        backButton = (AppCompatImageView) findViewById(R.id.item_back);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (backListener != null) {
                    backListener.onClick(v);
                }
            }
        });

        progressBar = (SeekBar) findViewById(R.id.mediacontroller_progress);
        progressBar.setOnSeekBarChangeListener(seekBarListener);
        // Progress is measured in thousandths of the duration; updateProgress and the seek
        // listener both use this 0–1000 scale.
        progressBar.setMax(1000);
        totalTimeView = (TextView) findViewById(R.id.time_total);
        currentTimeView = (TextView) findViewById(R.id.time_current);
        totalTimeView.setText(formatTime(0 / 1000));
        currentTimeView.setText(formatTime(0 / 1000));
    }

    public void setPlayer(SimpleExoPlayer player) {
        // Setting the same player again is a no-op; otherwise the old player stops calling back
        // here before the new one is attached.
        if (this.player != player) {
            if (this.player != null) {
                this.player.removeListener(this);
            }
            this.player = player;
            if (player != null) {
                player.addListener(this);
            }
            // With a null player this still resets the icons, and updateProgress stops the refresh
            // loop.
            refreshAll();
        }
    }

    void refreshAll() {
        updatePlayPauseIcon();
        updateProgress();
        updateVoiceIcon();
    }

    /**
     * Adds a {@link VisibilityListener}.
     *
     * @param listener The listener to be notified about visibility changes.
     */
    public void addVisibilityListener(VisibilityListener listener) {
        if (listener != null) {
            visibilityListeners.add(listener);
        }
    }

    /**
     * Adds a {@link VolumeListener}.
     *
     * @param listener The listener to be notified about mute changes.
     */
    public void addVolumeListener(com.minofen.policy.product.component.VisibilityListener listener) {
        if (listener != null) {
            volumeListeners.add(listener);
        }
    }

    public void show() {
        // Cancels any earlier pending hide so only one 3 s timer is ever queued; each call
        // restarts the countdown.
        removeCallbacks(hideTask);
        setVisibility(VISIBLE);
        for (VisibilityListener listener: visibilityListeners) {
            if (listener != null) {
                listener.onShow();
            }
        }
        postDelayed(hideTask, 3000);
    }
    public void hideNow() {
        // Posted rather than run directly, so the hide and onHide callbacks happen on the next
        // pass of the UI thread's message queue.
        post(hideTask);
    }

    void toggleVisibility() {
        if (isShowing()) {
            hideNow();
        } else {
            show();
        }
    }

    void toggleVolume() {
        if (player != null) {
            // Volume is set to exactly 1 or 0; listeners receive the new muted state before the
            // field is flipped below.
            if (muted) {
                player.setVolume(1);
                for (com.minofen.policy.product.component.VisibilityListener listener: volumeListeners) {
                    if (listener != null) {
                        listener.onVisibilityChanged(false);
                    }
                }
            } else {
                player.setVolume(0);
                for (com.minofen.policy.product.component.VisibilityListener listener: volumeListeners) {
                    if (listener != null) {
                        listener.onVisibilityChanged(true);
                    }
                }
            }
            muted = !muted;
            updateVoiceIcon();
        }
    }

    public void hideVoiceIcon() {
        if (voiceIcon != null) {
            voiceIcon.setVisibility(GONE);
        }
    }

    private boolean isPlaying() {
        // Buffering counts as playing: only playWhenReady plus a state other than ENDED or IDLE
        // matters.
        return player != null
                && player.getPlaybackState() != Player.STATE_ENDED
                && player.getPlaybackState() != Player.STATE_IDLE
                && player.getPlayWhenReady();
    }

    void updateProgress() {
        // Removing first keeps a single pending refresh even though many player events call this
        // method.
        removeCallbacks(updateProgressTask);
        if (player != null) {
            long duration = player.getDuration();
            long position = player.getCurrentPosition();
            currentTimeView.setText(formatTime(position));
            totalTimeView.setText(formatTime(duration));
            // An unknown duration, which ExoPlayer reports as a negative value, or zero leaves the
            // bar at 0. Example: position 50000 ms of 200000 ms gives 50000*1000/200000 = 250.
            position = (duration <= 0) ? 0 : position * 1000 / duration;
            progressBar.setProgress((int) position);
            int percent = player.getBufferedPercentage();
            // The buffered percentage (0–100) is scaled by ten onto the same 0–1000 range, so 40%
            // becomes 400.
            progressBar.setSecondaryProgress(percent * 10);
            postDelayed(updateProgressTask, 250);
        }
    }

    void updateVoiceIcon() {
        if (muted) {
            voiceIcon.setImageResource(R.drawable.video_controll_voice_quiet_icon);
        } else {
            voiceIcon.setImageResource(R.drawable.video_controll_voice_normal_icon);
        }
    }

    void updatePlayPauseIcon() {
        if (isPlaying()) {
            pauseButton.setImageResource(R.drawable.media_play_pause_button);
        } else {
            pauseButton.setImageResource(R.drawable.media_play_resume_button);
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the refresh loop that onDetachedFromWindow cancels.
        post(updateProgressTask);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        attached = false;
        // Drops both pending runnables so nothing runs against a view that has left the window.
        removeCallbacks(hideTask);
        removeCallbacks(updateProgressTask);
    }


    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }


    public String formatTime(long timeMs) {
        if (timeMs < 0) {
            timeMs = 0;
        }
        // Adding 500 rounds to the nearest second. Example: 3725499 ms gives 3725 s, which is 1 h,
        // 2 min, 5 s, so "1:02:05"; 59500 ms rounds to 60 s, so "01:00". Negative input shows
        // "00:00".
        long totalSeconds = (timeMs + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0
                ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }


    private final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            // Touching the bar cancels auto-hide so the controls stay up while dragging.
            removeCallbacks(hideTask);
            seeking = true;
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            // Calls from setProgress in updateProgress are ignored here, so only user drags seek
            // the player.
            if (!fromUser) {
                // We're not interested in programmatically generated changes to progress.
                return;
            }
            removeCallbacks(hideTask);
            if (player != null) {
                long duration = player.getDuration();
                // Maps bar progress back to milliseconds. Example: progress 250 of a 200000 ms
                // duration seeks to 50000 ms. A negative duration is treated as zero, seeking to
                // 0.
                long newPosition = (int) ((duration < 0 ? 0 : duration) * progress / 1000);
                player.seekTo(newPosition);
                if (currentTimeView != null) {
                    currentTimeView.setText(formatTime(newPosition));
                }
            }
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            seeking = false;
            removeCallbacks(hideTask);
            // After the drag ends, the normal 3 s auto-hide is scheduled again.
            postDelayed(hideTask, 3000);
        }
    };
    boolean seeking = false;

    boolean attached = false;

    @Override
    public void onVisibilityChanged(boolean toggle) {
        if (toggle) {
            voiceIcon.setImageResource(R.drawable.video_controll_voice_quiet_icon);
        } else {
            voiceIcon.setImageResource(R.drawable.video_controll_voice_normal_icon);
        }
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
        // The timeline can change the duration, so the labels and bar are recomputed.
        updateProgress();
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Play/pause and buffering or ended transitions change both the icon and whether progress
        // is advancing.
        updatePlayPauseIcon();
        updateProgress();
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
        // Seeks and period transitions make the position jump, so progress is refreshed at once
        // instead of waiting up to 250 ms.
        updateProgress();
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Listener to be notified about changes of the visibility of the UI control.
     */
    public interface VisibilityListener {

        /**
         * onShow is called from show() after the view becomes VISIBLE; onHide is called from
         * hideTask after it becomes GONE.
         */
        public void onShow();
        public void onHide();
    }
}
