package com.minofen.insurance.headline.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.minofen.insurance.R;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Inline video player of the news feed and the headline pages. It inflates the subclass's layout
 * (getLayoutId), plays the source given to setUp through a MediaInterface (a VideoView unless
 * setUp names another kind) whose view goes into the layout's surface_container, and reports each
 * state change to a hook (onStateNormal, onStatePreparing, onStatePlaying, onStatePause,
 * onStateAutoComplete, onStateError) that subclasses extend.
 * The controls that the layout holds (ids layout_top, layout_bottom, start, loading, thumb,
 * bottom_progress, retry_layout, bottom_seek_progress) are shown or hidden per state through
 * setAllControlsVisiblity. One player plays at a time: starting one releases the one that played
 * before (CURRENT_JZVD).
 */
public abstract class ZavdStd extends FrameLayout
        implements View.OnClickListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener {

    public static final int STATE_IDLE = -1;
    public static final int STATE_NORMAL = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PLAYING = 4;
    public static final int STATE_PAUSE = 6;
    public static final int STATE_AUTO_COMPLETE = 7;
    public static final int STATE_ERROR = 8;

    public static final int SCREEN_NORMAL = 0;
    public static final int SCREEN_FULLSCREEN = 1;

    /** The player that was started last; null once it is released. */
    public static ZavdStd CURRENT_JZVD;
    /** When true, a stopped video goes on from where it stopped the next time its URL starts. */
    public static boolean SAVE_PROGRESS = true;
    /** 0 fits the video inside the player keeping its aspect ratio; other values stretch it. */
    public static int VIDEO_IMAGE_DISPLAY_TYPE = 0;
    /** Saved positions (ms) by URL, kept while SAVE_PROGRESS is on. */
    private static final Map<String, Long> SAVED_PROGRESS = new HashMap<>();
    private static final long PROGRESS_INTERVAL_MS = 300;
    private static final long DISMISS_CONTROL_DELAY_MS = 2500;
    /** The next video is announced (onShowForeCast) this long before the end. */
    private static final long FORECAST_MS = 5000;
    /** A finger has to move this far before a gesture starts. */
    private static final int GESTURE_THRESHOLD_PX = 80;

    public int state = STATE_IDLE;
    public int screen = SCREEN_NORMAL;
    public ZaDataSource dataSource;
    public String title;
    public Class<? extends MediaInterface> mediaInterfaceClass = VideoViewMedia.class;

    public ViewGroup textureViewContainer;
    public View topContainer;
    public View bottomContainer;
    public View startButton;
    public View loadingProgressBar;
    public View posterImageView;
    public View bottomProgressBar;
    public View retryLayout;
    public SeekBar progressBar;

    protected MediaInterface media;
    protected View mediaView;

    /** Set while a finger is on the seek bar or the picture; the progress timer then leaves the bar alone. */
    protected boolean mTouchingProgressBar;
    /** What the finger on the picture changes (fullscreen only): volume, position or brightness. */
    protected boolean mChangeVolume;
    protected boolean mChangePosition;
    protected boolean mChangeBrightness;
    protected float mDownX;
    protected float mDownY;
    protected long mGestureDownPosition;
    protected int mGestureDownVolume;
    protected float mGestureDownBrightness;
    protected long mSeekTimePosition;
    protected Dialog mProgressDialog;
    protected TextView mDialogSeekTime;

    private ViewGroup normalParent;
    private int normalIndex;
    private ViewGroup.LayoutParams normalLayoutParams;
    private int normalOrientation;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && media != null) {
                long position = media.getCurrentPosition();
                long duration = media.getDuration();
                int progress = duration > 0 ? (int) (position * 100 / duration) : 0;
                onProgress(progress, position, duration);
                handler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };
    private final Runnable dismissControlTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING) {
                changeUiToPlayingClear();
            } else if (state == STATE_PAUSE) {
                changeUiToPauseClear();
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
        progressBar = findViewById(R.id.bottom_seek_progress);
        if (textureViewContainer != null) {
            textureViewContainer.setOnClickListener(this);
            textureViewContainer.setOnTouchListener(this);
        }
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
        if (retryLayout != null) {
            retryLayout.setOnClickListener(this);
        }
        if (progressBar != null) {
            progressBar.setOnSeekBarChangeListener(this);
            progressBar.setOnTouchListener(this);
        }
    }

    public static void setVideoImageDisplayType(int type) {
        VIDEO_IMAGE_DISPLAY_TYPE = type;
    }

    public void setUp(String url, String title, int screen) {
        this.title = title;
        setUp(new ZaDataSource(url), screen, VideoViewMedia.class);
    }

    /**
     * Sets the video this player plays and the kind of media that plays it, and shows it stopped.
     * A video that this player is playing is released first.
     */
    public void setUp(ZaDataSource dataSource, int screen, Class<? extends MediaInterface> mediaInterfaceClass) {
        if (media != null) {
            releaseMedia();
        }
        this.dataSource = dataSource;
        this.screen = screen;
        this.mediaInterfaceClass = mediaInterfaceClass;
        onStateNormal();
    }

    /**
     * Releases the player that played before, then prepares this one's source. Playback begins in
     * onPrepared.
     */
    public void startVideo() {
        if (CURRENT_JZVD != null && CURRENT_JZVD != this) {
            CURRENT_JZVD.releaseMedia();
        }
        CURRENT_JZVD = this;
        if (media != null) {
            removeMediaView();
        }
        try {
            media = mediaInterfaceClass.getConstructor(ZavdStd.class).newInstance(this);
        } catch (NoSuchMethodException | InstantiationException | IllegalAccessException
                | InvocationTargetException e) {
            throw new IllegalStateException("cannot create " + mediaInterfaceClass, e);
        }
        mediaView = media.prepare(dataSource);
        ViewGroup container = textureViewContainer != null ? textureViewContainer : this;
        container.addView(mediaView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        onStatePreparing();
    }

    public void onPrepared() {
        if (media == null) {
            return;
        }
        Long saved = SAVE_PROGRESS ? SAVED_PROGRESS.get(dataSource.url) : null;
        if (saved != null && saved > 0) {
            media.seekTo(saved);
        }
        media.start();
        onStatePlaying();
    }

    public void onAutoCompletion() {
        SAVED_PROGRESS.remove(dataSource.url);
        onStateAutoComplete();
        removeMediaView();
    }

    public void onInfo(int what, int extra) {
    }

    public void onError(int what, int extra) {
        onStateError();
        removeMediaView();
    }

    /** The size of the picture, in video pixels, once the media knows it. */
    public void onVideoSizeChanged(int width, int height) {
    }

    public void onStateNormal() {
        state = STATE_NORMAL;
        cancelProgressTimer();
        changeUiToNormal();
        updateStartImage();
    }

    public void onStatePreparing() {
        state = STATE_PREPARING;
        changeUiToPreparing();
    }

    public void onStatePlaying() {
        state = STATE_PLAYING;
        startProgressTimer();
        changeUiToPlayingClear();
        updateStartImage();
    }

    public void onStatePause() {
        state = STATE_PAUSE;
        cancelProgressTimer();
        changeUiToPauseShow();
        updateStartImage();
    }

    public void onStateAutoComplete() {
        state = STATE_AUTO_COMPLETE;
        cancelProgressTimer();
        onDismissForeCast();
        changeUiToComplete();
        updateStartImage();
        if (bottomProgressBar instanceof ProgressBar) {
            ((ProgressBar) bottomProgressBar).setProgress(100);
        }
    }

    public void onStateError() {
        state = STATE_ERROR;
        cancelProgressTimer();
        changeUiToError();
        updateStartImage();
    }

    /** Pauses the video while it plays and keeps its position. */
    public void goOnPlayOnPause() {
        if (state == STATE_PLAYING && media != null) {
            saveProgress();
            media.pause();
            onStatePause();
        }
    }

    /** Goes on with a paused video. */
    public void goOnPlayOnResume() {
        if (state == STATE_PAUSE && media != null) {
            media.start();
            onStatePlaying();
        }
    }

    public static void releaseAllVideos() {
        if (CURRENT_JZVD != null) {
            CURRENT_JZVD.releaseMedia();
            CURRENT_JZVD = null;
        }
    }

    /**
     * The back key leaves fullscreen first: true when it did.
     */
    public static boolean backPress() {
        if (CURRENT_JZVD != null && CURRENT_JZVD.screen == SCREEN_FULLSCREEN) {
            CURRENT_JZVD.gotoScreenNormal();
            return true;
        }
        return false;
    }

    /** Stops the video, keeps its position when SAVE_PROGRESS is on, and shows it stopped. */
    protected void releaseMedia() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            saveProgress();
        }
        removeMediaView();
        if (screen == SCREEN_FULLSCREEN) {
            gotoScreenNormal();
        }
        onStateNormal();
    }

    private void saveProgress() {
        if (SAVE_PROGRESS && dataSource != null && media != null) {
            SAVED_PROGRESS.put(dataSource.url, media.getCurrentPosition());
        }
    }

    private void removeMediaView() {
        cancelProgressTimer();
        if (media != null) {
            media.release();
            media = null;
        }
        if (mediaView != null) {
            ViewGroup parent = (ViewGroup) mediaView.getParent();
            if (parent != null) {
                parent.removeView(mediaView);
            }
            mediaView = null;
        }
    }

    public void startProgressTimer() {
        handler.removeCallbacks(progressTask);
        handler.post(progressTask);
    }

    public void cancelProgressTimer() {
        handler.removeCallbacks(progressTask);
    }

    public void startDismissControlViewTimer() {
        handler.removeCallbacks(dismissControlTask);
        handler.postDelayed(dismissControlTask, DISMISS_CONTROL_DELAY_MS);
    }

    public void cancelDismissControlViewTimer() {
        handler.removeCallbacks(dismissControlTask);
    }

    /**
     * @param progress        position in percent of the duration
     * @param currentPosition position in ms
     * @param duration        duration in ms
     */
    public void onProgress(int progress, long currentPosition, long duration) {
        if (!mTouchingProgressBar && progressBar != null) {
            progressBar.setProgress(progress);
        }
        if (bottomProgressBar instanceof ProgressBar) {
            ((ProgressBar) bottomProgressBar).setProgress(progress);
        }
        if (duration > 0 && duration - currentPosition <= FORECAST_MS) {
            onShowForeCast();
        } else {
            onDismissForeCast();
        }
    }

    /** The video is about to end: the next one can be announced. */
    public void onShowForeCast() {
    }

    /** The announcement of the next video no longer applies. */
    public void onDismissForeCast() {
    }

    /** The start button shows pause while the video plays (selected) and play otherwise. */
    public void updateStartImage() {
        if (startButton != null) {
            startButton.setSelected(state == STATE_PLAYING);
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

    /**
     * On the seek bar a touch holds back the hiding of the controls. On the picture, in
     * fullscreen, a sideways drag seeks, and an up or down drag sets the volume (right half) or
     * the brightness (left half). The touch is never consumed, so taps still reach onClick.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == progressBar) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                cancelDismissControlViewTimer();
            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                startDismissControlViewTimer();
            }
            return false;
        }
        if (v != textureViewContainer || screen != SCREEN_FULLSCREEN || media == null) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mTouchingProgressBar = true;
                mDownX = x;
                mDownY = y;
                mChangeVolume = false;
                mChangePosition = false;
                mChangeBrightness = false;
                break;
            case MotionEvent.ACTION_MOVE:
                touchMove(x - mDownX, y - mDownY);
                break;
            case MotionEvent.ACTION_UP:
                mTouchingProgressBar = false;
                dismissProgressDialog();
                if (mChangePosition) {
                    media.seekTo(mSeekTimePosition);
                }
                startProgressTimer();
                break;
        }
        return false;
    }

    private void touchMove(float deltaX, float deltaY) {
        if (!mChangePosition && !mChangeVolume && !mChangeBrightness) {
            if (Math.abs(deltaX) > GESTURE_THRESHOLD_PX) {
                mChangePosition = state == STATE_PLAYING || state == STATE_PAUSE;
                mGestureDownPosition = media.getCurrentPosition();
            } else if (Math.abs(deltaY) > GESTURE_THRESHOLD_PX) {
                if (mDownX < getWidth() / 2f) {
                    mChangeBrightness = true;
                    mGestureDownBrightness = currentBrightness();
                } else {
                    mChangeVolume = true;
                    mGestureDownVolume = audioManager().getStreamVolume(AudioManager.STREAM_MUSIC);
                }
            }
        }
        if (mChangePosition) {
            long duration = media.getDuration();
            // a drag across the whole width moves by the whole duration
            mSeekTimePosition = Math.max(0, Math.min(duration,
                    mGestureDownPosition + (long) (deltaX * duration / Math.max(1, getWidth()))));
            showProgressDialog(mSeekTimePosition, duration);
        }
        if (mChangeVolume) {
            int max = audioManager().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            int volume = mGestureDownVolume - (int) (deltaY * max * 3 / Math.max(1, getHeight()));
            audioManager().setStreamVolume(AudioManager.STREAM_MUSIC, Math.max(0, Math.min(max, volume)), 0);
        }
        if (mChangeBrightness) {
            Activity activity = findActivity(getContext());
            if (activity != null) {
                WindowManager.LayoutParams params = activity.getWindow().getAttributes();
                params.screenBrightness = Math.max(0.01f, Math.min(1f,
                        mGestureDownBrightness - deltaY * 3 / Math.max(1, getHeight())));
                activity.getWindow().setAttributes(params);
            }
        }
    }

    private AudioManager audioManager() {
        return (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
    }

    private float currentBrightness() {
        Activity activity = findActivity(getContext());
        float brightness = activity == null ? -1f : activity.getWindow().getAttributes().screenBrightness;
        // a window that follows the system setting reports a negative value
        return brightness < 0 ? 0.5f : brightness;
    }

    /** Shows where a drag would seek to, as "position / duration". */
    public void showProgressDialog(long seekTimePosition, long duration) {
        if (mProgressDialog == null) {
            mDialogSeekTime = new TextView(getContext());
            mProgressDialog = new Dialog(getContext());
            mProgressDialog.setContentView(mDialogSeekTime);
        }
        mDialogSeekTime.setText(formatTime(seekTimePosition) + " / " + formatTime(duration));
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    private static String formatTime(long ms) {
        long seconds = ms / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = true;
        cancelProgressTimer();
        cancelDismissControlViewTimer();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && media != null) {
            showProgressDialog(progress * media.getDuration() / 100, media.getDuration());
        }
    }

    /** Seeks to where the seek bar was let go. */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        mTouchingProgressBar = false;
        dismissProgressDialog();
        if (media != null && (state == STATE_PLAYING || state == STATE_PAUSE)) {
            media.seekTo(seekBar.getProgress() * media.getDuration() / 100);
        }
        startProgressTimer();
        startDismissControlViewTimer();
    }

    /**
     * Moves the player over the whole window in landscape; gotoScreenNormal puts it back where it
     * was.
     */
    public void gotoScreenFullscreen() {
        Activity activity = findActivity(getContext());
        if (activity == null || screen == SCREEN_FULLSCREEN || !(getParent() instanceof ViewGroup)) {
            return;
        }
        normalParent = (ViewGroup) getParent();
        normalIndex = normalParent.indexOfChild(this);
        normalLayoutParams = getLayoutParams();
        normalOrientation = activity.getRequestedOrientation();
        normalParent.removeView(this);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(this, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        screen = SCREEN_FULLSCREEN;
    }

    public void gotoScreenNormal() {
        if (screen != SCREEN_FULLSCREEN) {
            return;
        }
        Activity activity = findActivity(getContext());
        ((ViewGroup) getParent()).removeView(this);
        normalParent.addView(this, normalIndex, normalLayoutParams);
        if (activity != null) {
            activity.setRequestedOrientation(normalOrientation);
        }
        screen = SCREEN_NORMAL;
    }

    /**
     * The phone was turned on its side while the video plays: go fullscreen in that direction
     * (x is the sideways gravity, positive when the left edge points down).
     */
    public void autoFullscreen(float x) {
        if (state != STATE_PLAYING || screen == SCREEN_FULLSCREEN) {
            return;
        }
        gotoScreenFullscreen();
        Activity activity = findActivity(getContext());
        if (activity != null) {
            activity.setRequestedOrientation(x > 0
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A tap on the picture shows the controls, or hides them when they show. */
    public void onClickUiToggle() {
        boolean shown = bottomContainer != null && bottomContainer.getVisibility() == VISIBLE;
        if (state == STATE_PLAYING) {
            if (shown) {
                changeUiToPlayingClear();
            } else {
                changeUiToPlayingShow();
                startDismissControlViewTimer();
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

    /**
     * What plays a player's source. It builds the view that shows the picture and reports back to
     * the player: onPrepared once it can start, onVideoSizeChanged, onAutoCompletion at the end
     * (unless the source loops), onInfo and onError. Each kind has a (ZavdStd) constructor.
     */
    public abstract static class MediaInterface {
        protected final ZavdStd player;

        public MediaInterface(ZavdStd player) {
            this.player = player;
        }

        /** Starts preparing the source and answers the view that shows it. */
        public abstract View prepare(ZaDataSource source);

        public abstract void start();

        public abstract void pause();

        public abstract void seekTo(long position);

        public abstract long getCurrentPosition();

        public abstract long getDuration();

        public abstract void release();
    }

    /** Plays through the platform's VideoView (MediaPlayer). */
    public static class VideoViewMedia extends MediaInterface {
        private VideoView videoView;

        public VideoViewMedia(ZavdStd player) {
            super(player);
        }

        @Override
        public View prepare(ZaDataSource source) {
            videoView = new DisplayVideoView(player.getContext());
            videoView.setOnPreparedListener(mp -> {
                mp.setLooping(source.looping);
                player.onVideoSizeChanged(mp.getVideoWidth(), mp.getVideoHeight());
                player.onPrepared();
            });
            videoView.setOnCompletionListener(mp -> player.onAutoCompletion());
            videoView.setOnErrorListener((mp, what, extra) -> {
                player.onError(what, extra);
                return true;
            });
            videoView.setOnInfoListener((mp, what, extra) -> {
                player.onInfo(what, extra);
                return false;
            });
            videoView.setVideoURI(Uri.parse(source.url));
            return videoView;
        }

        @Override
        public void start() {
            videoView.start();
        }

        @Override
        public void pause() {
            videoView.pause();
        }

        @Override
        public void seekTo(long position) {
            videoView.seekTo((int) position);
        }

        @Override
        public long getCurrentPosition() {
            return videoView.getCurrentPosition();
        }

        @Override
        public long getDuration() {
            return videoView.getDuration();
        }

        @Override
        public void release() {
            videoView.stopPlayback();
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
