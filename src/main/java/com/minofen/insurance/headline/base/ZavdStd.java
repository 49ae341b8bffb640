package com.minofen.insurance.headline.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.minofen.insurance.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Inline video player of the news feed and the headline pages. It inflates the subclass's layout
 * (getLayoutId), plays the URL given to setUp in a VideoView placed in the layout's
 * surface_container, and reports each state change to a hook (onStateNormal, onStatePreparing,
 * onStatePlaying, onStatePause, onStateAutoComplete, onStateError) that subclasses extend.
 * The controls that the layout holds (ids layout_top, layout_bottom, start, loading, thumb,
 * bottom_progress, retry_layout) are shown or hidden per state through setAllControlsVisiblity.
 * One player plays at a time: starting one releases the one that played before (CURRENT_JZVD).
 */
public abstract class ZavdStd extends FrameLayout implements View.OnClickListener {

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    /** The player that was started last; null once it is released. */
    public static ZavdStd CURRENT_JZVD;
    /** When true, a stopped video goes on from where it stopped the next time its URL starts. */
    public static boolean SAVE_PROGRESS = true;
    /** 0 fits the video inside the player keeping its aspect ratio; other values stretch it. */
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;
    /** Saved positions (ms) by URL, kept while SAVE_PROGRESS is on. */
    private static final Map<String, Integer> SAVED_PROGRESS = new HashMap<>();
    private static final long PROGRESS_INTERVAL_MS = 300;

    public int state = STATE_IDLE;
    public int screen;
    public String url;
    public String title;

    public ViewGroup textureViewContainer;
    public View topContainer;
    public View bottomContainer;
    public View startButton;
    public View loadingProgressBar;
    public View posterImageView;
    public View bottomProgressBar;
    public View retryLayout;

    protected VideoView videoView;
    private final Handler progressHandler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && videoView != null) {
                long position = videoView.getCurrentPosition();
                long duration = videoView.getDuration();
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                onProgress(progress, position, duration);
                progressHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    public ZavdStd(Context context) {
        super(context);
        init(context);
    }

    public ZavdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        View.inflate(context, getLayoutId(), this);
        textureViewContainer = findViewById(R.id.surface_container);
        topContainer = findViewById(R.id.layout_top);
        bottomContainer = findViewById(R.id.layout_bottom);
        startButton = findViewById(R.id.start);
        loadingProgressBar = findViewById(R.id.loading);
        posterImageView = findViewById(R.id.thumb);
        bottomProgressBar = findViewById(R.id.bottom_progress);
        retryLayout = findViewById(R.id.retry_layout);
        if (textureViewContainer != null) {
            textureViewContainer.setOnClickListener(this);
        }
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (retryLayout != null) {
            retryLayout.setOnClickListener(this);
        }
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
    }

    /**
     * Sets the video this player plays and shows it stopped. A video that this player is playing
     * is released first.
     */
    public void setUp(String url, String title, int screen) {
        if (videoView != null) {
            releaseMedia();
        }
        this.url = url;
        this.title = title;
        this.screen = screen;
        onStateNormal();
    }

    /**
     * Releases the player that played before, then prepares this one's URL. Playback begins in
     * onPrepared.
     */
    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.releaseMedia();
        }
        CURRENT_JZVD = this;
        if (videoView != null) {
            releaseMedia();
        }
        videoView = new DisplayVideoView(getContext());
        videoView.setOnPreparedListener(mp -> onPrepared());
        videoView.setOnCompletionListener(mp -> onAutoCompletion());
        videoView.setOnErrorListener((mp, what, extra) -> {
            onError(what, extra);
            return true;
        });
        videoView.setOnInfoListener((mp, what, extra) -> {
            onInfo(what, extra);
            return false;
        });
        ViewGroup container = textureViewContainer != null ? textureViewContainer : this;
        container.addView(videoView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        videoView.setVideoURI(Uri.parse(url));
        onStatePreparing();
    }

    public void onPrepared() {
        if (videoView == null) {
            return;
        }
        Integer saved = SAVE_PROGRESS ? SAVED_PROGRESS.get(url) : null;
        if (saved != null && saved > 0) {
            videoView.seekTo(saved);
        }
        videoView.start();
        onStatePlaying();
    }

    public void onAutoCompletion() {
        SAVED_PROGRESS.remove(url);
        onStateAutoComplete();
        removeVideoView();
    }

    public void onInfo(int what, int extra) {
    }

    public void onError(int what, int extra) {
        onStateError();
        removeVideoView();
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
        cancelProgressTimer();
        changeUiToNormal();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        changeUiToPreparing();
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        startProgressTimer();
        changeUiToPlayingClear();
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        cancelProgressTimer();
        changeUiToPauseShow();
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        changeUiToComplete();
    }

    public void onStateError() {
        state = STATE_ERROR;
        cancelProgressTimer();
        changeUiToError();
    }

    /** Pauses the video while it plays and keeps its position. */
    public void goOnPlayOnPause() {
        if (state == STATE_PLAYING && videoView != null) {
            saveProgress();
            videoView.pause();
            onStatePause();
        }
    }

    /** Goes on with a paused video. */
    public void goOnPlayOnResume() {
        if (state == STATE_PAUSE && videoView != null) {
            videoView.start();
            onStatePlaying();
        }
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.releaseMedia();
            CURRENT_JZVD = null;
        }
    }

    /** Stops the video, keeps its position when SAVE_PROGRESS is on, and shows it stopped. */
    protected void releaseMedia() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            saveProgress();
        }
        removeVideoView();
        onStateNormal();
    }

    private void saveProgress() {
        if (SAVE_PROGRESS && url != null && videoView != null) {
            SAVED_PROGRESS.put(url, videoView.getCurrentPosition());
        }
    }

    private void removeVideoView() {
        cancelProgressTimer();
        if (videoView != null) {
            videoView.stopPlayback();
            ViewGroup parent = (ViewGroup) videoView.getParent();
            if (parent != null) {
                parent.removeView(videoView);
            }
            videoView = null;
        }
    }

    public void startProgressTimer() {
        progressHandler.removeCallbacks(progressTask);
        progressHandler.post(progressTask);
    }

    public void cancelProgressTimer() {
        progressHandler.removeCallbacks(progressTask);
    }

    /**
     * @param progress        position in percent of the duration
     * @param currentPosition position in ms
     * @param duration        duration in ms
     */
    public void onProgress(int progress, long currentPosition, long duration) {
        if (bottomProgressBar instanceof ProgressBar) {
            ((ProgressBar) bottomProgressBar).setProgress(progress);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startButton || v == retryLayout) {
            if (state == STATE_PLAYING) {
                goOnPlayOnPause();
            } else if (state == STATE_PAUSE) {
                goOnPlayOnResume();
            } else {
                startVideo();
            }
        } else if (v == textureViewContainer) {
            onClickUiToggle();
        }
    }

    /** A tap on the picture shows the controls, or hides them when they show. */
    public void onClickUiToggle() {
        boolean shown = bottomContainer != null && bottomContainer.getVisibility() == VISIBLE;
        if (state == STATE_PLAYING) {
            if (shown) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
            }
        } else if (state == STATE_PAUSE) {
            if (shown) {
                changeUiToPauseClear();
            } else {
                changeUiToPauseShow();
            }
        }
    }

    public void changeUiToNormal() {
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToPreparing() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToPlayingShow() {
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToPlayingClear() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    public void changeUiToPauseShow() {
        setAllControlsVisiblity(VISIBLE, VISIBLE, VISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToPauseClear() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE, INVISIBLE);
    }

    public void changeUiToComplete() {
        setAllControlsVisiblity(VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, VISIBLE, INVISIBLE, INVISIBLE);
    }

    public void changeUiToError() {
        setAllControlsVisiblity(INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, INVISIBLE, VISIBLE);
    }

    public void setAllControlsVisiblity(int topCon, int bottomCon, int startBtn, int loadingPro,
                                        int thumbImg, int bottomPro, int retryLayout) {
        show(topContainer, topCon);
        show(bottomContainer, bottomCon);
        show(startButton, startBtn);
        show(loadingProgressBar, loadingPro);
        show(posterImageView, thumbImg);
        show(bottomProgressBar, bottomPro);
        show(this.retryLayout, retryLayout);
    }

    private static void show(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    /** Measures as VIDEO_IMAGE_DISPLAY_TYPE says: 0 keeps the aspect ratio, others fill the player. */
    private static class DisplayVideoView extends VideoView {
        DisplayVideoView(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            if (VIDEO_IMAGE_DISPLAY_TYPE == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            } else {
                setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
            }
        }
    }
}
