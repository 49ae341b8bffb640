/*
 * Plays a list of exercise videos full screen, one at a time, and fetches each video to a local
 * file before it plays. The list and the starting index come from the launching intent. On the
 * first surface, surfaceCreated starts the fetch. The downloader's onProgress and onFinish
 * callbacks post messages to the handler, and its success case calls prepareVideo, whose seek
 * completion starts playback and a once-per-second ticker that counts down the remaining time.
 * surfaceDestroyed releases the player and sets surfaceRebuilding, so the next surface reloads the
 * local file at playedSeconds, while paused, pausedDownloading and downloadReady hold back a
 * download that finishes while the activity is paused until onResume.
 */
package com.minofen.policy.jlb.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.mellavan.zanetwork.PhoneInfoUtils;
import com.minofen.base.manager.FileDownloader;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.PreferenceCache;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.jlb.data.ExerciseVideoInfo;
import com.minofen.policy.jlb.request.ExerciseVideoPresenter;
import com.minofen.user.manager.UserManager;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/**
 * 健身视频播放
 */

@NBSInstrumented
public class JLBPlayerActivity extends ActivityBase implements MediaPlayer.OnCompletionListener,
        SurfaceHolder.Callback, View.OnClickListener, FileDownloader.DownloadListener {

    public static final String ACTION_URI = "zaapp://zai.exercise.player";

    /**
     * Videos passed in under the "videos" extra; index selects the current entry, and playNext and
     * playPrevious wrap around both ends of the list.
     */
    private ArrayList<ExerciseVideoInfo> videoList;

    enum VideoStatus {
        IDLE, PLAYING, PAUSE, COMPLETE, DOWNLOAD
    }

    /**
     * Starts null. DOWNLOAD stops surfaceCreated from starting a second fetch, and PAUSE keeps a
     * restored player from starting when its seek completes.
     */
    private VideoStatus playStatus ;

    /**
     * Created in surfaceCreated, then released and set to null in surfaceDestroyed, so it is null
     * between a surface being destroyed and the next one being created.
     */
    private MediaPlayer mediaPlayer = null;

    private ImageView closeButton;
    private ZARoundProgressView downloadProgress;
    private ZARoundProgressView playerProgress;
    private TextView downloadProgressText;
    private TextView playerProgressText;
    private View playerCounter;
    private ConfirmDialog exitDialog = null;

    private ConfirmDialog completeDialog = null;
    private ConfirmDialog networkTipDialog = null;

    private SurfaceView surface;
    private SurfaceHolder surfaceHolder;
    private String videoUrl = "";

    /**
     * Seconds of intro skipped on every preparation of a video after the first for the same
     * preference key; see prepareVideo.
     */
    private int titleSeconds = 0;
    /**
     * Expected size of the current video in bytes; 0 when the entry has no size, in which case the
     * download bar uses a maximum of 1 and the percentage text shows 0.
     */
    private long videoSizeBytes = 0;
    private int position = 0;
    /**
     * Length of the current video in whole seconds, used for the countdown text and the near-end
     * check in updatePlayerProgress.
     */
    private int videoDurationSec = 0;
    private int completedCount = 0;
    private int pendingCount = 0;

    /**
     * Set when onPause finds the download progress visible; while true, progress updates are
     * dropped and a finished download is held back until onResume.
     */
    private boolean pausedDownloading = false;
    /**
     * Set by onPause and onStop and not cleared on resume, so once the activity has been paused,
     * every later surface creation takes the restore path instead of starting a new fetch.
     */
    private boolean paused = false;
    /**
     * True between onStop and the next onResume; onCompletion ignores completions while it is set.
     */
    private boolean stopped = false;

    private View ctrlPanel;
    private View pauseButton;
    private View preButton;
    private View nextButton;
    private View playButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    public ExerciseVideoPresenter initialize() {
        return new ExerciseVideoPresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_jlb_player;
    }

    @Override
    public void parseIntent() {
        Intent it = getIntent();
        if (it != null) {
            Bundle bundle = it.getExtras();
            if (bundle != null) {
                // The "position" extra picks the starting entry; without a "videos" extra the
                // fields keep their defaults of an empty URL and zero sizes.
                index = it.getIntExtra("position",0);
                videoList = bundle.getParcelableArrayList("videos");
                if(videoList != null){
                    videoUrl = videoList.get(index).videoUrl;
                    titleSeconds = Integer.parseInt(videoList.get(index).videoTitleSec);
                    position = index;
                    videoDurationSec = Integer.parseInt(videoList.get(index).videoSec);
                    String videoSize = videoList.get(index).videoSize;
                    // A missing size is stored as 0, which the download bar and the percentage
                    // text both treat specially.
                    if(videoSize != null){
                        videoSizeBytes = Long.parseLong(videoSize);
                    } else {
                        videoSizeBytes = 0;
                    }
                }
            }
        }
    }

    @Override
    public void initViews() {
        // findViews must run first, because bindControlClicks sets listeners on the fields it
        // fills in.
        findViews();
        bindControlClicks();
        createRootView();
    }

    private void bindControlClicks() {

        ctrlPanel.setOnClickListener(this);
        surface.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        preButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
    }

    private void findViews() {
        ctrlPanel = findViewById(R.id.jlb_ctrl_panel);
        surface = (SurfaceView) findViewById(R.id.jlb_player);
        surfaceHolder = surface.getHolder();
        // Registering this callback is what drives the player's life, since surfaceCreated creates
        // the MediaPlayer and surfaceDestroyed releases it.
        surfaceHolder.addCallback(this);
        closeButton = (ImageView) findViewById(R.id.jlb_player_close_btn);
        downloadProgress = (ZARoundProgressView) findViewById(R.id.download_progress);
        downloadProgress.setNotShowCircle(true);
        // Example: a missing size leaves videoSizeBytes at 0, so the bar maximum becomes 1 instead
        // of 0.
        downloadProgress.setMaxValue(videoSizeBytes==0?1:videoSizeBytes);
        downloadProgressText = (TextView) findViewById(R.id.download_progress_text);
        playerProgress = (ZARoundProgressView) findViewById(R.id.player_progress);
        playerProgress.setNotShowCircle(true);
        playerProgressText = (TextView) findViewById(R.id.player_progress_text);
        playerCounter = findViewById(R.id.player_counter);
        preButton = findViewById(R.id.jlb_player_pre);
        nextButton = findViewById(R.id.jlb_player_next);
        pauseButton = findViewById(R.id.jlb_player_pause);
        playButton = findViewById(R.id.jlb_player_play);

        final DisplayMetrics dm = new DisplayMetrics();
        // Screen size in pixels is read once here and used by the video size listener to letterbox
        // playback in portrait.
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    @Override
    public void initData() {
        resetState();
    }

    private void resetState() {
    }

    private void createRootView() {

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Clearing stopped lets onCompletion act on completions again.
        stopped = false;
        // A download that finished while paused was held back by onFinish. If it succeeded and the
        // surface is not being rebuilt, its result is replayed now, which posts the file path to
        // the handler. downloadReady is cleared either way, so the same result is not replayed on
        // a later resume.
        if (pausedDownloading) {
            pausedDownloading = false;
            if (downloadReady && !surfaceRebuilding) {
                sendDownloadResult(false);
            }
            downloadReady = false;
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // Any exception from the player here is ignored, so onPause still goes on to record
            // the paused state below.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pause();
            }
        } catch (Exception e){
        }
        paused = true;
        // A visible download bar means a fetch is still running. pausedDownloading mutes its
        // progress, and DOWNLOAD status keeps surfaceCreated from starting it again when the
        // activity returns.
        if (View.VISIBLE == downloadProgress.getVisibility()) {
            pausedDownloading = true;
            playStatus=VideoStatus.DOWNLOAD;
        }
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
        paused = true;
        stopped = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Any tap cancels a pending auto-hide of the control panel; a tap on the surface below may
        // schedule a new one.
        if (handler.hasMessages(1000)) {
            handler.removeMessages(1000);
        }
        if (R.id.jlb_player_close_btn == id) {
            // While the download bar is shown, close finishes at once; otherwise it shows the stop
            // dialog and pauses playback behind it.
            if (isDownloading()) {
                finish();
            } else {
                showStopExerciseDialog();
                pause();
            }
        } else if (R.id.jlb_player_pre == id) {
            //上一个
            if (handler.hasMessages(9003)) {
                handler.removeMessages(9003);
            }
            // The ticker is stopped first so it does not poll the player while another video is
            // loaded; the new video's seek completion starts it again.
            playPrevious();
        } else if (R.id.jlb_player_next == id) {
            //下一个
            if (handler.hasMessages(9003)) {
                handler.removeMessages(9003);
            }
            playNext();
        } else if (R.id.jlb_player_pause == id) {
            //暂停
            pause();
        } else if (R.id.jlb_player_play == id) {
            //播放
            play();
        } else if (R.id.jlb_ctrl_panel == id) {
            //控制面板被点击，隐藏控制面板
            ctrlPanel.setVisibility(View.GONE);
        } else if (R.id.jlb_player == id) {
            //surface被点击了
            ctrlPanel.setVisibility(View.VISIBLE);
            // The panel hides itself after one second only when the pause button is showing, that
            // is, during playback; when paused it stays until tapped.
            if(pauseButton.getVisibility() == View.VISIBLE){
                Message msg = new Message();
                msg.what = 1000;
                handler.sendMessageDelayed(msg, 1000);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        LogUtils.debug("JLBPlayerActivitycheckcomplete Player onCompletion"
                + nearlyFinished + "/" + stopped);

        // nearlyFinished is set by updatePlayerProgress once fewer than 5 seconds remain. A
        // completion before that point, or one that arrives while stopped, is ignored and shows no
        // dialog.
        if (!stopped && nearlyFinished) {
            if (handler.hasMessages(9003)) {
                handler.removeMessages(9003);
            }
            // Resetting playedSeconds makes a surface rebuild after completion seek to the start
            // rather than to the old position.
            playedSeconds = 0;
            completedCount++;

            showCompleteDialog();
            playStatus = VideoStatus.COMPLETE;
            closeButton.setVisibility(View.VISIBLE);
            playerCounter.setVisibility(View.GONE);
        }
    }

    //surfaceholder
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        LogUtils.debug("JLBPlayerActivitysurfaceCreated");
        try {
            // The player and its size listener are built only when there is no player, which is
            // the first surface and any surface after surfaceDestroyed set the player to null.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        // The listener can report zero dimensions before the size is known;
                        // skipping them avoids a division by zero below.
                        if (width == 0 || height == 0) {
                            return;
                        }
                        // 宽高比
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

                        // 获取屏幕方向
                        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                            // Portrait scales the video to the screen width and centres it
                            // vertically. Example: a 1080 x 1920 screen and a 1280 x 720 video
                            // give passHeight 1080 * 720 / 1280 = 607 and topMargin (1920 - 607) /
                            // 2 = 656.
                            int passHeight = screenWidth * height / width;
                            topMargin = (screenHeight - passHeight) / 2;
                            lp.setMargins(0, topMargin, 0, topMargin);
                            surface.setLayoutParams(lp);
                        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                            // Landscape fills the whole view with no margins.
                            surface.setLayoutParams(lp);
                        }
                    }
                });
            }
            // The display and listeners are attached on every surface creation, since a rebuilt
            // surface arrives with this new holder.
            mediaPlayer.setDisplay(holder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(this);
            // prepareVideo always ends with a seek, so this listener is where playback actually
            // starts: it resets nearlyFinished, sends the first 9003 tick and switches the UI out
            // of download mode.
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    // After a surface rebuild the flag is cleared; if the status was PAUSE, the
                    // player stays paused at the restored position until play is tapped.
                    if (surfaceRebuilding) {
                        surfaceRebuilding = false;
                        if (playStatus == VideoStatus.PAUSE) {
                            return;
                        }
                        mp.start();
                        nearlyFinished = false;
                        Message msg = Message.obtain();
                        msg.what = 9003;
                        handler.sendMessage(msg);
                        setDownloadMode(false);
                    }else {
                        mp.start();
                        nearlyFinished = false;
                        Message msg = Message.obtain();
                        msg.what = 9003;
                        handler.sendMessage(msg);
                        setDownloadMode(false);
                    }
                }
            });

            // Nothing is started while a fetch from before a pause is still running; its result
            // arrives later through onFinish and onResume.
            if (playStatus != VideoStatus.DOWNLOAD) {
                // First surface: fetch the current video. Any later surface reloads the file
                // already fetched from localPath, sets PAUSE so the seek listener does not start
                // it, and shows the play button.
                if (!paused) {
                    LogUtils.debug("JLBPlayerFragment VideoTrackstart download");
                    startDownload(videoUrl, videoSizeBytes);
                    paused = false;
                } else if (surfaceRebuilding) {
                    LogUtils.debug("JLBPlayerFragment VideoTracknot download surface rebuild");
                    if (!TextUtils.isEmpty(localPath)) {
                        //重新加载视频，并跳到暂停时所在的时间点
                        playStatus = VideoStatus.PAUSE;
                        prepareVideo(localPath);
                        pauseButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        } catch (Exception e) {
        }

    }

    //surfaceholder
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    //surfaceholder
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Set before the release so that surfaceCreated, prepareVideo and the seek listener all
        // treat the next surface as a restore of playedSeconds.
        surfaceRebuilding = true;
        //注意在surface生命周期回调方法中释放player
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // The player is released and set to null here, so the next surfaceCreated builds a
                // fresh one.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * The dialog object is created on the first close tap and reused on later ones.
     */
    private void showStopExerciseDialog() {
        if (exitDialog == null) {
            exitDialog = new ConfirmDialog();
        }
        exitDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindTitle(TextView tv) {
                tv.setText(getResources().getString(R.string.user_protection_zuocao));
            }

            @Override
            public void bindContent(TextView tv) {
                tv.setText(getResources().getString(R.string.uncomplete_exercise));
            }

            @Override
            public void bindConfirm(TextView btn) {
                btn.setText(getResources().getString(R.string.stop_exercise));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        exitDialog.dismiss();
                        // Errors from the player are swallowed, and finish runs in finally, so
                        // confirming always closes the screen.
                        try {
                            if (handler.hasMessages(9003)) {
                                handler.removeMessages(9003);
                            }
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.release();
                        }catch (Exception e){
                        }
                        finally {
                            finish();
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    }
                });
            }

            @Override
            public void bindCancel(TextView btn) {
                btn.setText(getResources().getString(R.string.little_more_exercise));
            }

            @Override
            public void bindHorizontalDivider(View dv) {

            }

        });
    }

    /**
     * Shown by onCompletion. Next moves on through playNext, wrapping to the first entry after the
     * last; back releases the player and closes.
     */
    private void showCompleteDialog() {
        if (completeDialog == null) {
            completeDialog = new ConfirmDialog();
        }
        completeDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindTitle(TextView tv) {
                tv.setText(getResources().getString(R.string.exercise_complete_slog));
            }

            @Override
            public void bindContent(TextView tv) {
                tv.setText(getResources().getString(R.string.exercise_complete_content));
            }

            @Override
            public void bindConfirm(TextView btn) {
                btn.setText(getResources().getString(R.string.exercise_next_exercise));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        completeDialog.dismiss();
                        playNext();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView btn) {
                btn.setText(getResources().getString(R.string.exercise_back));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        completeDialog.dismiss();
                        mediaPlayer.release();
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View dv) {

            }
        });
    }

    /**
     * Shown by playNext and playPrevious when the file is not yet on disk and the network type is
     * 0; tip carries the size in kilobytes. Confirm starts the fetch anyway, and back closes the
     * screen.
     */
    private void showNetworkTipDialog(final String tip) {
        if (networkTipDialog == null) {
            networkTipDialog = new ConfirmDialog();
        }
        networkTipDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void bindTitle(TextView tv) {
                tv.setText("");
            }

            @Override
            public void bindContent(TextView tv) {
                tv.setText(tip);
            }

            @Override
            public void bindConfirm(TextView btn) {
                btn.setText(getResources().getString(R.string.exercise_next_exercise));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        networkTipDialog.dismiss();
                        // playNext or playPrevious already switched videoUrl and videoSizeBytes to
                        // the new entry, so this fetches the chosen video.
                        startDownload(videoUrl, videoSizeBytes);
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindCancel(TextView btn) {
                btn.setText(getResources().getString(R.string.exercise_back));
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        networkTipDialog.dismiss();
                        finish();
                        NBSActionInstrumentation.onClickEventExit();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View dv) {
            }
        });
    }

    /**
     * The download bar's visibility doubles as the in-progress flag; setDownloadMode and onFinish
     * are what toggle it.
     */
    private boolean isDownloading() {
        return (downloadProgress.getVisibility() == View.VISIBLE);
    }

    /**
     * Sets the bar to the time since the skipped intro and returns the time left as
     * minutes'seconds". Example: duration 185, played 60 and offset 20 give progress 40; 125
     * seconds left gives 2'5" (the seconds are not zero-padded).
     */
    private String updatePlayerProgress(long playedSec) {
        playerProgress.setProgress(playedSec - seekOffset > 0 ? playedSec - seekOffset : 0);
        // Fewer than 5 seconds left arms onCompletion; the next seek completion clears the flag
        // again.
        if (videoDurationSec - playedSec < 5) {
            nearlyFinished = true;
        }
        String f = "'";
        String e = "\"";
        double left = ((double) (videoDurationSec - playedSec)) / 60;
        int l = (int) left;
        return l + f + (videoDurationSec - playedSec) % 60 + e;
    }

    /**
     * Prepare video
     */
    private void prepareVideo(String videoPath) {
        // keyTitle is one preference key per video URL and phone number, or per URL alone with no
        // user data. Its stored flag records whether this video has been prepared before.
        String keyTitle = "";
        try {
            File f = new File(videoPath);
            // The player is given the file descriptor rather than the path; the stream is closed
            // in finally after prepare returns.
            FileInputStream fis = new FileInputStream(f);
            try {
                mediaPlayer.setDataSource(fis.getFD());
                // prepare is synchronous and blocks until the file is ready to play.
                mediaPlayer.prepare();
            } finally {
                fis.close();
            }

            if (UserManager.getInstance().getUserData() != null) {
                keyTitle = videoUrl + UserManager.getInstance().getUserData().getPhoneNo();
            } else {
                keyTitle = videoUrl;
            }
            // 处理断点的命中位置
            if(surfaceRebuilding){
                LogUtils.debug("JLBPlayerActivityprepare videopath step 2" + titleSeconds);
                mediaPlayer.seekTo((int)playedSeconds*1000);
                if(!PreferenceCache.instance.getBoolean(keyTitle)) {
                    playerProgress.setMaxValue(videoDurationSec);
                    seekOffset = 0;
                }else{
                    seekOffset = titleSeconds;
                    playerProgress.setMaxValue(videoDurationSec - titleSeconds);
                }
            }else {
                // First preparation for this key: store the flag and play from 0 over the full
                // length. Later preparations skip the intro; for example, duration 300 and
                // titleSeconds 20 seek to 20000 ms, set the bar maximum to 280 and the offset to
                // 20.
                if(!PreferenceCache.instance.getBoolean(keyTitle)){
                    LogUtils.debug("JLBPlayerActivityprepare videopath step 1" + titleSeconds);
                    PreferenceCache.instance.putBoolean(keyTitle,true);
                    mediaPlayer.seekTo(0);
                    playerProgress.setMaxValue(videoDurationSec);
                    seekOffset = 0;
                }else{
                    LogUtils.debug("JLBPlayerActivityprepare videopath step" + titleSeconds);
                    mediaPlayer.seekTo(titleSeconds * 1000);
                    seekOffset = titleSeconds;
                    playerProgress.setMaxValue(videoDurationSec - titleSeconds);
                }
            }
        } catch (IllegalArgumentException e) {
            // Any failure to open, prepare or seek the file shows the download error toast and
            // closes the activity.
            LogUtils.debug("startPlayVideo IllegalArgumentException" + e.toString());
            ToastUtils.showToastWithFallback(getResources().getString(R.string.download_error));
            finish();

        } catch (Exception e) {
            LogUtils.debug("startPlayVideo Exception" + e.toString());
            ToastUtils.showToastWithFallback(getResources().getString(R.string.download_error));
            finish();
        }
    }

    private void playNext() {
        // Wraps forward: with 3 videos, index 2 becomes 3 and then 0.
        index += 1;
        if(index >= videoList.size()){
            index = 0;
        }

        if (mediaPlayer != null && videoList != null){
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to its idle state, which setDataSource in prepareVideo
            // requires.
            mediaPlayer.reset();

            videoUrl = videoList.get(index).videoUrl;
            // videoSec and videoTitleSec must be numeric strings here, or parseInt throws; a null videoSize
            // counts as 0.
            String videoSize = videoList.get(index).videoSize;
            videoSizeBytes = videoSize != null ? Long.parseLong(videoSize) : 0;
            videoDurationSec = Integer.parseInt(videoList.get(index).videoSec);
            titleSeconds = Integer.parseInt(videoList.get(index).videoTitleSec);

            // A file already on disk is requested through startDownload whatever the network
            // state. Otherwise the network type decides: 1 fetches, 0 asks first with the size in
            // kilobytes (5242880 bytes shows 5120), and any other value only shows a no-network
            // toast.
            if (FileDownloader.getInstance(this).isFileExist(videoUrl, videoSizeBytes)) {
                startDownload(videoUrl, videoSizeBytes);
            } else {
                int neetworkType = PhoneInfoUtils.getNetworkType(this);
                if (neetworkType == 1) {
                    startDownload(videoUrl, videoSizeBytes);
                } else if (neetworkType == 0) {
                    showNetworkTipDialog(String.format(getString(R.string.wifi_not_open_tips), String.valueOf(videoSizeBytes / 1024)));
                } else {
                    ToastUtils.showToastWithFallback(getResources().getString(R.string.no_network));
                }
            }
        }
    }

    private void playPrevious() {
        // Wraps backward: index 0 becomes -1 and then videoList.size() - 1, the last entry.
        index -= 1;
        if(index == -1){
            index = videoList.size()-1;
        }

        LogUtils.debug("play current position" + index);

        if (mediaPlayer != null && videoList != null){
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();

            // The fields refresh and the fetch decision below work as in playNext.
            videoUrl = videoList.get(index).videoUrl;
            String videoSize = videoList.get(index).videoSize;
            videoSizeBytes = videoSize != null ? Long.parseLong(videoSize) : 0;
            videoDurationSec = Integer.parseInt(videoList.get(index).videoSec);
            titleSeconds = Integer.parseInt(videoList.get(index).videoTitleSec);

            if (FileDownloader.getInstance(this).isFileExist(videoUrl, videoSizeBytes)) {
                startDownload(videoUrl, videoSizeBytes);
            } else {
                int neetworkType = PhoneInfoUtils.getNetworkType(this);
                if (neetworkType == 1) {
                    startDownload(videoUrl, videoSizeBytes);
                } else if (neetworkType == 0) {
                    showNetworkTipDialog(String.format(getString(R.string.wifi_not_open_tips), String.valueOf(videoSizeBytes / 1024)));
                } else {
                    ToastUtils.showToastWithFallback(getResources().getString(R.string.no_network));
                }
            }
        }
    }

    private void startDownload(String url, long bytes) {
        // downloadReady is cleared so a result held back from an earlier fetch cannot be replayed
        // by onResume for this one; passing this as the listener routes onProgress and onFinish
        // back here.
        downloadReady = false;
        playStatus = VideoStatus.DOWNLOAD;
        FileDownloader.getInstance(this).download(url, bytes, this);
        setDownloadMode(true);
    }

    private void setDownloadMode(boolean downloadMode) {
        // Download mode hides every playback control and the countdown. Leaving it shows the
        // playing layout with pause visible and play hidden, which the restore path in
        // surfaceCreated then overrides.
        if (downloadMode) {
            preButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.GONE);
            downloadProgress.setVisibility(View.VISIBLE);
            downloadProgressText.setVisibility(View.VISIBLE);
            playerProgress.setVisibility(View.GONE);
            playerProgressText.setVisibility(View.GONE);
            playerCounter.setVisibility(View.GONE);
        } else {
            downloadProgress.setVisibility(View.GONE);
            downloadProgressText.setVisibility(View.GONE);
            playerProgress.setVisibility(View.VISIBLE);
            playerProgressText.setVisibility(View.VISIBLE);
            playerCounter.setVisibility(View.VISIBLE);
            preButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    private void play() {
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        playerCounter.setVisibility(View.VISIBLE);
        // The check follows the line that makes the pause button visible, so the 3 second
        // auto-hide is always scheduled here.
        if(pauseButton.getVisibility() == View.VISIBLE){
            Message msg = new Message();
            msg.what = 1000;
            handler.sendMessageDelayed(msg, 3000);
        }
        // Removing any queued tick before sending a new one keeps a single 9003 loop running.
        if (handler.hasMessages(9003)) {
            handler.removeMessages(9003);
        }
        if (mediaPlayer != null) {
            playStatus = VideoStatus.PLAYING;
            mediaPlayer.start();
            // The first tick comes after one second; from then on each tick schedules the next.
            handler.sendMessageDelayed(Message.obtain(handler, 9003), 1000);
        }
    }

    private void pause() {
        // With a null player only the status and buttons change; the ticker is stopped only when
        // there is a player to pause.
        playStatus = VideoStatus.PAUSE;
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            handler.removeMessages(9003);
        }
    }

    @Override
    public void onFinish(String url, boolean success, String localPath, Object tag) {
        // The result is kept in fields so sendDownloadResult can deliver it now, or onResume
        // later.
        this.localPath = localPath;
        downloadSucceeded = success;
        downloadedUrl = url;
        playStatus = VideoStatus.IDLE;
        // The views are hidden, and then setDownloadMode(false) turns the player progress and
        // controls back on, so the net result is the playing layout with the download views gone.
        downloadProgress.setVisibility(View.GONE);
        downloadProgressText.setVisibility(View.GONE);
        playerProgress.setVisibility(View.GONE);
        playerProgressText.setVisibility(View.GONE);
        setDownloadMode(false);

        // Paused mid-download: a success is remembered in downloadReady and nothing is posted, so
        // onResume can replay it. A failure while paused posts nothing, since onResume replays
        // only when downloadReady is true.
        if (pausedDownloading) {
            if (success) {
                downloadReady = true;
            }
            LogUtils.debug("TestVideoDownload onVideoDLCompleted return");
            return;
        }
        sendDownloadResult(false);
    }

    @Override
    public void onProgress(int progress) {

        // Updates are dropped while paused; otherwise the value is posted to the handler, which
        // applies it on the handler's thread.
        if (pausedDownloading) {
            return;
        }

        Message msg = Message.obtain(handler, 9002);
        Bundle b = new Bundle();
        b.putInt("download_progress", progress);
        msg.setData(b);
        handler.sendMessage(msg);
    }

    /**
     * A success is delivered only if its URL matches the current videoUrl, so a fetch that
     * finishes after the user moved to another video is ignored. Both callers pass false for
     * manual, so a failure always posts 9001, which closes the activity.
     */
    private void sendDownloadResult(boolean manual) {
        if (downloadSucceeded) {
            if (downloadedUrl.equals(videoUrl)) {
                Message msg = new Message();
                msg.what = 9000;
                Bundle b = new Bundle();
                b.putString("video_path", localPath);
                msg.setData(b);
                handler.sendMessage(msg);
            }
        } else {
            if (!manual) {
                Message msg = new Message();
                msg.what = 9001;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Path of the last finished download; surfaceCreated reloads it after a surface rebuild.
     */
    private String localPath = "";
    /**
     * URL of the last finished download, compared with videoUrl before its path is played.
     */
    private String downloadedUrl = "";
    private boolean downloadSucceeded = false;
    /**
     * True from surfaceDestroyed until the seek after the next preparation completes.
     */
    private boolean surfaceRebuilding = false;
    /**
     * Playback position in whole seconds, refreshed by each 9003 tick and used to restore the
     * position after a surface rebuild.
     */
    private long playedSeconds = 0;
    /**
     * Seconds skipped at the start of the current play, subtracted from the position for the
     * progress bar.
     */
    private long seekOffset = 0;
    private int topMargin = 0;
    private int screenWidth, screenHeight;

    private int index = 0;
    /**
     * Set when fewer than 5 seconds remain and cleared by each seek completion; onCompletion acts
     * only while it is true.
     */
    private boolean nearlyFinished = false;
    /**
     * Set by onFinish when a download succeeds while pausedDownloading is true, and used up by
     * onResume.
     */
    private boolean downloadReady = false;

    /**
     * Created without an explicit Looper during the activity's construction on the main thread, so
     * it is bound to that thread and download callbacks reach the views through it.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 9002: {
                    // Example: p of 512000 with a size of 2048000 bytes shows 25%. The 100L keeps
                    // the product in long, so large byte counts do not overflow int.
                    int p = (msg.getData().getInt("download_progress"));
                    downloadProgress.setProgress(p);
                    downloadProgress.setMaxValue(videoSizeBytes==0?1:videoSizeBytes);
                    downloadProgressText.setText((videoSizeBytes == 0 ? 0 : p * 100L / videoSizeBytes) + "%");
                    downloadProgressText.invalidate();
                    downloadProgress.invalidate();
                    break;
                }
                case 9000: {
                    //缓存成功
                    downloadProgress.setVisibility(View.GONE);
                    downloadProgressText.setVisibility(View.GONE);
                    playerProgress.setVisibility(View.VISIBLE);
                    playerProgressText.setVisibility(View.VISIBLE);
                    String vp = msg.getData().getString("video_path");
                    // Preparing ends with a seek, whose listener starts playback and the ticker.
                    prepareVideo(vp);
                    break;
                }
                case 9001: {
                    //缓存失败
                    ToastUtils.showToastWithFallback(getResources().getString(R.string.download_video_fail));
                    downloadProgress.setVisibility(View.GONE);
                    downloadProgressText.setVisibility(View.GONE);
                    // A failed fetch closes the screen after the toast.
                    finish();
                    break;
                }
                case 1000:
                    //自动隐藏控制面板
                    ctrlPanel.setVisibility(View.GONE);
                    break;
                case 9003: {
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            // Example: a position of 61500 ms gives 61 seconds.
                            playedSeconds = mediaPlayer.getCurrentPosition() / 1000;
                            playerProgressText.setText(updatePlayerProgress(playedSeconds));
                        }
                    } catch (Exception e) {
                    }
                    // The tick always schedules the next one, even when nothing is playing; only
                    // the removeMessages(9003) calls elsewhere stop the loop.
                    Message msg2 = Message.obtain();
                    msg2.what = 9003;
                    handler.sendMessageDelayed(msg2, 1000);
                    break;
                }
                default:
                    break;
            }

        }
    };
}
