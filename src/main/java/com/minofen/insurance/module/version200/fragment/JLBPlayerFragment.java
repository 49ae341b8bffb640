/*
 * Plays a list of exercise videos in full screen on a SurfaceView. Each video is first fetched
 * through VideoManager, and the download progress is shown until the file is ready. The file is
 * then prepared in a MediaPlayer and played with a countdown of the seconds left. Downloads,
 * surface callbacks and lifecycle callbacks all meet in shared flags and in mHandler, which
 * performs every view update. When playback ends within five seconds of the stated length, the
 * day's exercise count is stored and synced, and it is cached for a later resend if the sync
 * fails.
 */
package com.minofen.insurance.module.version200.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.VideoManager;
import com.minofen.appbasemodule.ZAAppTime;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.ExerciseVideoInfo;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncData;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncDataItem;
import com.minofen.insurance.ui.custom.ZARoundProgressView;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * 播放健步包界面
 */

@LogPageName(name = "JLBPlayerFragment", hasChildItem = true)
public class JLBPlayerFragment extends FragmentBaseVersion200 implements MediaPlayer.OnCompletionListener,
        SurfaceHolder.Callback, View.OnClickListener, VideoManager.VideoDownLoadListener {
    /**
     * Coarse player state. DOWNLOAD marks a fetch in progress, and surfaceCreated skips all of its
     * start logic while the state is DOWNLOAD.
     */
    enum VideoStatus {
        IDLE, PLAYING, PAUSE, COMPLETE, DOWNLOAD
    }

    // 屏幕分辨率宽高
    private int mSurfaceViewWidth;
    /**
     * Screen width and height in pixels, taken from the display metrics. The video-size listener
     * uses them to letterbox the video in portrait.
     */
    private int mSurfaceViewHeight;
    private SurfaceView videoView;
    private MediaPlayer mediaPlayer = null;
    private SurfaceHolder surfaceHolder;

    private View ctrlPanel;

    /**
     * URL of the current video. It is also the key checked against the URL reported when a
     * download completes.
     */
    private String videoPath = "";
    /**
     * Seconds to skip at the start of a video this user has played before. It is also the progress
     * base in that case.
     */
    private int videoTitle = 0;
    /**
     * Size handed to VideoManager and used as the denominator of the download percentage. A value
     * of 0 means unknown.
     */
    private long videoSize = 0;
    private int videoPosition = 0;

    /**
     * Total length of the current video in seconds. The remaining-time countdown and the
     * completion check are both based on it.
     */
    private int videoLength = 0;

    /**
     * Running exercise count. It is incremented on each completed video and sent as today's count.
     */
    private int exerciseCounter = 0;

    private int exerciseGoal = 0;

    private ArrayList<ExerciseVideoInfo> exerciseDatas;

    private AlertDialog unCompletedDialog = null;
    private AlertDialog completeDialog = null;
    private AlertDialog wifiDialog = null;
    private AlertDialog.Builder mBuilder;

    /**
     * Time at which the view was created.
     */
    private Date entranceDay = null;

    private VideoStatus videoStatus;

    /**
     * Set when the fragment pauses while a download is showing. Progress updates are suppressed
     * and playback after a finished download is deferred to onResume.
     */
    private boolean exitDownloadpage = false;

    /**
     * Set once the fragment has paused or stopped. After that, a new surface resumes the local
     * file instead of starting a download.
     */
    private boolean isPlayingDisturb = false;

    /**
     * True between onStop and the next onResume. Completion events that arrive in that window are
     * ignored.
     */
    private boolean preExit = false;

    private int portraitMargin = 0;

    /**
     * Local file of the most recent finished download. It is used for playback and to rebuild the
     * player after the surface comes back.
     */
    private String videoLocalPath = ""; // 视频本地路径

    /**
     * URL of the most recent finished download. Its file is played only when this equals
     * videoPath.
     */
    private String netUrlPath = ""; // 网络视频url

    /**
     * Whether the most recent download reported success.
     */
    private boolean haveCompleteBackgroud = false;

    /**
     * Set when the surface is destroyed. While it is set, the next prepare seeks to playerPosition
     * instead of to the start or the title.
     */
    private boolean surfaceDestory = false;

    private ZARoundProgressView downloadProgress;
    private ZARoundProgressView playerProgress;

    private TextView downloadProgressText;
    private TextView playerProgressText;
    private LayoutInflater layoutInflater;

    private View playerCounter;

    /**
     * mHandler message codes. Posting them lets the download callbacks and timers change views
     * only on the handler's thread.
     */
    private static final int DISMISS_CTRL_PANNEL = 1000;
    private static final int GET_VIDEO_SUCCESS = 9000;
    private static final int GET_VIDEO_FAIL = 9001;
    private static final int DOWNLOADING_VIDEO = 9002;
    private static final int UPDATE_TIMER = 9003;

    private View ctrlPre;
    private View ctrlNext;
    private View ctrlPause;
    private View ctrlPlay;
    private ImageView closeBtn;

    /**
     * A download finished successfully while the page was paused. onResume then starts playback if
     * the surface is still alive.
     */
    private boolean completeDownloadAtBG = false;

    /**
     * Every view update triggered by a download, timer or panel event goes through this handler.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // UI操作必须放在主线程做
            switch (msg.what) {
                case DISMISS_CTRL_PANNEL:
                    ctrlPanel.setVisibility(View.GONE);
                    break;
                case GET_VIDEO_SUCCESS:
                    downloadProgress.setVisibility(View.GONE);
                    downloadProgressText.setVisibility(View.GONE);
                    playerProgress.setVisibility(View.VISIBLE);
                    playerProgressText.setVisibility(View.VISIBLE);
                    // The message carries the local file path under "video_path". Preparing it
                    // starts the seek that leads to playback.
                    startPlayVideo(msg.getData().getString("video_path"));
                    break;
                case GET_VIDEO_FAIL:
                    Toast.makeText(getContext(), getResources().getString(R.string.download_video_fail),
                            Toast.LENGTH_SHORT).show();
                    downloadProgress.setVisibility(View.GONE);
                    downloadProgressText.setVisibility(View.GONE);
                    // A failed download closes the whole screen.
                    getActivity().finish();
                    break;
                case DOWNLOADING_VIDEO:
                    int progress = msg.getData().getInt("download_progress");
                    downloadProgress.setProgress(progress);
                    // A size of 0 is replaced by 1 as the maximum so the progress view never gets
                    // a zero range.
                    downloadProgress.setMaxValue(videoSize == 0 ? 1 : videoSize);
                    // 100L keeps the multiply in long arithmetic. For example, progress 512000 of
                    // a size of 2048000 gives 25%. An unknown size shows 0%.
                    downloadProgressText.setText((videoSize == 0 ? 0 : 100L * progress / videoSize) + "%");
                    downloadProgressText.invalidate();
                    downloadProgress.invalidate();
                    break;
                case UPDATE_TIMER:
                    // 每秒更新一次UI 播放进度
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            // Position is held in whole seconds. getFormatTime also moves the
                            // progress view and may set the complete flag.
                            playerPosition = mediaPlayer.getCurrentPosition() / 1000;
                            playerProgressText.setText(getFormatTime(playerPosition));
                        }
                    } catch (Exception e) {

                    }
                    Message newMsg = Message.obtain();
                    newMsg.what = UPDATE_TIMER;
                    // The message re-posts itself every second until removed. Callers clear any
                    // pending UPDATE_TIMER before starting a new chain so that the ticks stay one
                    // per second.
                    mHandler.sendMessageDelayed(newMsg, 1000);
                    break;
                default:
                    break;

            }

        }

    };

    /**
     * Last playback position in seconds. It is used to resume after the surface is rebuilt and is
     * reset to 0 when a video completes.
     */
    private long playerPosition = 0;
    /**
     * Set by getFormatTime once fewer than 5 seconds remain. onCompletion counts the exercise only
     * when it is set, and each new seek clears it.
     */
    private boolean complete = false;
    /**
     * Seconds subtracted from the position before it goes to playerProgress. It is videoTitle when
     * the intro is skipped, otherwise 0.
     */
    private long progressBase = 0;

    /**
     * Index into exerciseDatas of the video being played. Next and previous wrap it at both ends.
     */
    private int currentPos = 0;
    /**
     * 本地健步包保单
     */
    private GuaranteeSyncData guaranteeSyncData = null;
    /**
     * 健步包保单数据列表
     */
    private List<GuaranteeSyncDataItem> guaranteeList = null;
    /**
     * 是否是初始化同步数据
     */
    private boolean initSync = true;

    /**
     * The action bar is turned off before the view exists, so the player can fill the screen.
     */
    public JLBPlayerFragment() {
        showActionBar(false);
    }

    @Override
    public void onAttach(Activity activity) {
        // The intent is read before super.onAttach. The page log receives a 1-based index, so
        // position 0 is logged as "1".
        int position = activity.getIntent().getIntExtra("position", 0);
        super.onAttach(activity);
        ZALog.d("harish", "jb player position = " + position);
        setAppLogPageContentData(this.getAppLogPageName(), "" + (position + 1));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZALog.d("JLBPlayerFragment onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records when the view was created. Keeping the inflater lets the fragment inflate other
        // views later.
        entranceDay = new Date();
        layoutInflater = inflater;
        return inflater.inflate(R.layout.fragment_jlbplayer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZALog.d("JLBPlayerFragment onViewCreated");
        ctrlPanel = view.findViewById(R.id.jlb_ctrl_panel);
        // The panel closes itself when tapped, and tapping the video reopens it. Both taps go
        // through onClick.
        ctrlPanel.setOnClickListener(this);
        videoView = (SurfaceView) view.findViewById(R.id.jlb_player);
        videoView.setOnClickListener(this);

        surfaceHolder = videoView.getHolder();
        // Player setup is driven by the surface callbacks. No MediaPlayer exists until
        // surfaceCreated runs.
        surfaceHolder.addCallback(this);

        closeBtn = (ImageView) view.findViewById(R.id.jlb_player_close_btn);
        closeBtn.setOnClickListener(this);

        downloadProgress = (ZARoundProgressView) view.findViewById(R.id.download_progress);
        downloadProgress.setNotShowCircle(true);
        downloadProgressText = (TextView) view.findViewById(R.id.download_progress_text);
        playerProgress = (ZARoundProgressView) view.findViewById(R.id.player_progress);
        playerProgress.setNotShowCircle(true);
        playerProgressText = (TextView) view.findViewById(R.id.player_progress_text);

        playerCounter = view.findViewById(R.id.player_counter);

        ctrlPre = view.findViewById(R.id.jlb_player_pre);
        ctrlNext = view.findViewById(R.id.jlb_player_next);
        ctrlPause = view.findViewById(R.id.jlb_player_pause);
        ctrlPlay = view.findViewById(R.id.jlb_player_play);

        ctrlPre.setOnClickListener(this);
        ctrlNext.setOnClickListener(this);
        ctrlPause.setOnClickListener(this);
        ctrlPlay.setOnClickListener(this);

        Intent intent = getActivity().getIntent();
        if (null != intent) {
            Bundle data = intent.getBundleExtra("videos");
            // Integer.valueOf throws NumberFormatException if the extra is missing or not numeric.
            exerciseCounter = Integer.valueOf(intent.getStringExtra("exercise_current"));
            ZALog.d("zaahttp//////////" + exerciseCounter);
            exerciseGoal = Integer.valueOf(intent.getStringExtra("exercise_current"));
            if (null != data) {

                // The starting video is the list entry at "position". Its URL, title skip, length
                // and size become the current video fields.
                currentPos = intent.getIntExtra("position", 0);
                exerciseDatas = data.getParcelableArrayList("videos");
                if (null != exerciseDatas) {
                    videoPath = exerciseDatas.get(currentPos).getVideoUrl();
                    videoTitle = Integer.valueOf(exerciseDatas.get(currentPos).getVideoTitleSec());
                    videoPosition = currentPos;
                    videoLength = Integer.valueOf(exerciseDatas.get(currentPos).getVideoSec());
                    String size = exerciseDatas.get(currentPos).getVideoSize();
                    // A missing size stays 0. The progress code then treats the size as unknown.
                    if (null != size) {
                        videoSize = Long.valueOf(size);
                    } else {
                        videoSize = 0;
                    }
                }

            }
            downloadProgress.setMaxValue(videoSize == 0 ? 1 : videoSize);

        }

        DisplayMetrics dm = new DisplayMetrics();
        // Full-screen pixel size, later used to compute the portrait letterbox margins.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        mSurfaceViewWidth = dm.widthPixels;
        mSurfaceViewHeight = dm.heightPixels;

        // Exercise data is loaded before the dialogs are built. A cached record may be resent
        // here.
        initExerciseData();
        initDialog();

    }

    @Override
    public void onResume() {
        super.onResume();

        preExit = false;
        // This branch runs only when the page was left during a download. The flag is cleared so
        // the deferred play happens at most once per return.
        if (exitDownloadpage) { 
            exitDownloadpage = false;
            // Playback is attempted only if the download finished while away and the surface still
            // exists. If the surface was destroyed, surfaceCreated rebuilds the player instead.
            if (completeDownloadAtBG && !surfaceDestory) {
                sendMessageToPlayVideo(false);
            }
            completeDownloadAtBG = false;
        }
        ZALog.d("JLBPlayerFragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // Playback is paused, not released. The player is only released when the surface
                // is destroyed or a dialog closes the screen.
                pausePlayer();
            }
        } catch (Exception e) {
            ZALog.d("pauseplayer fail" + e.toString());
        }
        // From now on, a new surface reuses the local file instead of starting a fresh download.
        isPlayingDisturb = true;
        // If the download view is showing, the pause is recorded so completion waits for onResume
        // and surfaceCreated does not start a second download.
        if (downloadProgress.getVisibility() == View.VISIBLE) {
            exitDownloadpage = true;
            videoStatus = VideoStatus.DOWNLOAD;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        isPlayingDisturb = true;
        // A completion delivered while the screen is stopping must not count as a finished
        // exercise.
        preExit = true;
        ZALog.d("JLBPlayerFragmentonStop");

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ZALog.d("JLBPlayerFragmentonDestroy");
        if (null != mediaPlayer) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {

        ZALog.d("JLBPlayerFragmentsurfaceCreated");
        try {
            // An existing player is kept. After surfaceDestroyed nulls it, a fresh one is built
            // here.
            if (null == mediaPlayer) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    @Override
                    public void onVideoSizeChanged(MediaPlayer arg0, int width, int height) {
                        // 当视频大小改变时更换大小

                        if ((width != 0) && (height != 0)) {
                            // The layout params fill the parent. In portrait, equal top and bottom
                            // margins keep the video's aspect ratio at full screen width.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                                    RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                // For example, a 1280x720 video on a 1080x1920 screen gives
                                // realHeight 1080*720/1280 = 607 and margins of (1920-607)/2 =
                                // 656.
                                int realHeight = mSurfaceViewWidth * height / width;
                                portraitMargin = (mSurfaceViewHeight - realHeight) / 2;
                                layoutParams.setMargins(0, portraitMargin, 0, portraitMargin);
                                videoView.setLayoutParams(layoutParams);
                            } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {

                                videoView.setLayoutParams(layoutParams);

                            }

                        }

                    }

                });

            }
            // Each new surface must be attached to the player again, because the old display is
            // gone after surfaceDestroyed.
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOnCompletionListener(this);
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    // Every finished seek starts playback, clears complete, starts the one-second
                    // timer and shows the play controls. This branch also clears surfaceDestory so
                    // later prepares use the normal start position.
                    if (surfaceDestory) { 
                        surfaceDestory = false;
                        mp.start();
                        complete = false;
                        Message message = Message.obtain();
                        message.what = UPDATE_TIMER;
                        mHandler.sendMessage(message);
                        switchMode(false);
                    } else {
                        mp.start();
                        complete = false;
                        Message message = Message.obtain();
                        message.what = UPDATE_TIMER;
                        mHandler.sendMessage(message);
                        switchMode(false);
                    }
                }
            });

            // While a download is in progress nothing starts here. onVideoDLCompleted or onResume
            // continues the flow.
            if (videoStatus != VideoStatus.DOWNLOAD) {
                // On the first surface after entry, the current video is requested from
                // VideoManager.
                if (!isPlayingDisturb) {
                    ZALog.d("JLBPlayerFragment VideoTrackstart download");
                    startDownloadVideo(videoPath, videoSize);
                    isPlayingDisturb = false;
                } else {
                    // When the surface is rebuilt after an interruption and a local file exists,
                    // the file is prepared again and startPlayVideo seeks to the saved
                    // playerPosition. The controls are then set to the paused look.
                    if (surfaceDestory) {
                        ZALog.d("JLBPlayerFragment VideoTracknot download surface rebuild");
                        if (!Utils.isEmpty(videoLocalPath)) {
                            startPlayVideo(videoLocalPath);
                            videoStatus = VideoStatus.PAUSE;
                            ctrlPause.setVisibility(View.GONE);
                            ctrlPlay.setVisibility(View.VISIBLE);
                        }

                    }
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
        ZALog.d("JLBPlayerFragment VideoTracksurfaceDestroyed");
        // This flag makes the next prepare resume from playerPosition. It also makes
        // surfaceCreated rebuild from the local file.
        surfaceDestory = true;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                // The player is released and set to null, so a new one has to be created in
                // surfaceCreated.
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {

        }
    }

    /**
     * This method plays the last download only when it succeeded and its URL still matches the
     * current video. If the user switched videos meanwhile, nothing happens. A failure closes the
     * screen, but only when playVideo is false.
     */
    private void sendMessageToPlayVideo(boolean playVideo) {
        if (haveCompleteBackgroud) {
            if (netUrlPath.equals(videoPath)) {
                Message message = new Message();
                message.what = GET_VIDEO_SUCCESS;
                Bundle bundle = new Bundle();
                bundle.putString("video_path", videoLocalPath);
                message.setData(bundle);
                mHandler.sendMessage(message);
            }
        } else {
            if (!playVideo) {

                Message message = new Message();
                message.what = GET_VIDEO_FAIL;
                mHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void onVideoDLCompleted(String netUrl, boolean successful, String filePath, Object tag) {
        ZALog.d("TestVideoDownload onVideoDLCompleted");

        // The result is stored first. Either this method or onResume then decides when to act on
        // it.
        videoLocalPath = filePath;
        haveCompleteBackgroud = successful;
        netUrlPath = netUrl;
        videoStatus = VideoStatus.IDLE;
        downloadProgress.setVisibility(View.GONE);
        downloadProgressText.setVisibility(View.GONE);

        // Both progress views are hidden. switchMode(false) then shows the player progress and the
        // controls again.
        playerProgress.setVisibility(View.GONE);
        playerProgressText.setVisibility(View.GONE);
        switchMode(false);

        // If the page is paused, only a successful result is remembered, and playback waits for
        // onResume.
        if (exitDownloadpage) {
            if (successful) {
                completeDownloadAtBG = true;
            }
            ZALog.d("TestVideoDownload onVideoDLCompleted return");
        } else {
            sendMessageToPlayVideo(false);
        }

    }

    @Override
    public void notifyProgress(int progress) {
        // Progress is dropped while the page is paused. Message.obtain with mHandler as target
        // sends it back through the handler.
        if (!exitDownloadpage) {
            Message message = Message.obtain(mHandler, DOWNLOADING_VIDEO);
            Bundle data = new Bundle();
            data.putInt("download_progress", progress);
            message.setData(data);
            mHandler.sendMessage(message);
        }
    }

    /**
     * The download view's visibility is the only downloading test. The close button uses it to
     * skip the confirm dialog.
     */
    private boolean isDownloading() {
        return downloadProgress.getVisibility() == View.VISIBLE;
    }

    /**
     * Sets the progress to time minus progressBase, clamped at 0, and sets complete once fewer
     * than 5 seconds remain. It returns the remaining time as minutes'seconds". For example,
     * length 125 and time 40 give 85 seconds, shown as 1'25". The seconds are not zero-padded, so
     * 65 shows 1'5".
     */
    private String getFormatTime(long time) {

        playerProgress.setProgress((time - progressBase) > 0 ? (time - progressBase) : 0);
        if ((videoLength - time) < 5) {
            complete = true;
        }
        return String.valueOf((int) ((videoLength - time) / 60.0)) + "'"
                + String.valueOf((videoLength - time) % 60) + '"';
    }

    /**
     * Needs a MediaPlayer from surfaceCreated. The file is passed by descriptor and prepared
     * synchronously, and every branch ends in seekTo, whose completion listener starts playback.
     */
    private void startPlayVideo(String path) {
        try {
            File file = new File(path);
            FileInputStream fis = new FileInputStream(file);
            try {
                mediaPlayer.setDataSource(fis.getFD());
                mediaPlayer.prepare();
            } finally {
                // The stream is closed even if setDataSource or prepare fails. Any exception then
                // shows a toast and closes the screen.
                fis.close();
            }

            // A per-user, per-video flag in AppConfig records whether this user has already played
            // this video.
            String mark = videoPath + getServiceDataMgr().getUserData().getPhoneNumber();
            if (surfaceDestory) {
                ZALog.d("JLBPlayerFragmentprepare videopath step 2" + videoTitle);
                // Resuming after a surface rebuild seeks to the saved second. The flag only
                // decides the progress base and range.
                mediaPlayer.seekTo((int) playerPosition * 1000);
                if (AppConfig.instance.getBoolean(mark)) {
                    progressBase = videoTitle;
                    playerProgress.setMaxValue(videoLength - videoTitle);
                } else {
                    playerProgress.setMaxValue(videoLength);
                    progressBase = 0;
                }
            } else {
                if (AppConfig.instance.getBoolean(mark)) {
                    ZALog.d("JLBPlayerFragmentprepare videopath step" + videoTitle);
                    // On a repeat play the intro is skipped. For example, length 300 and title 20
                    // seek to 20000 ms and set a progress range of 280.
                    mediaPlayer.seekTo(videoTitle * 1000);
                    progressBase = videoTitle;
                    playerProgress.setMaxValue(videoLength - videoTitle);
                } else {

                    ZALog.d("JLBPlayerFragmentprepare videopath step 1" + videoTitle);
                    // On a first play the flag is saved, so later plays of the same video by this
                    // user skip the intro.
                    AppConfig.instance.putBoolean(mark, true);
                    mediaPlayer.seekTo(0);
                    playerProgress.setMaxValue(videoLength);
                    progressBase = 0;
                }
            }

        } catch (IllegalArgumentException e) {
            ZALog.d("startPlayVideo IllegalArgumentException" + e.toString());
            Toast.makeText(getContext(), getString(R.string.download_error), Toast.LENGTH_SHORT).show();
            getActivity().finish();

        } catch (Exception e) {
            ZALog.d("startPlayVideo Exception" + e.toString());
            Toast.makeText(getContext(), getString(R.string.download_error), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }
    }

    /**
     * Moves to the next video and wraps, so with three videos position 2 goes to 0. The player is
     * stopped and reset before the new video's fields are loaded.
     */
    private void playNext() {
        currentPos++;
        if (currentPos >= exerciseDatas.size()) {
            currentPos = 0;
        }
        if (mediaPlayer != null && exerciseDatas != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            videoPath = exerciseDatas.get(currentPos).getVideoUrl();
            String size = exerciseDatas.get(currentPos).getVideoSize();
            videoSize = null != size ? Long.valueOf(size) : 0;
            videoLength = Integer.valueOf(exerciseDatas.get(currentPos).getVideoSec());
            videoTitle = Integer.valueOf(exerciseDatas.get(currentPos).getVideoTitleSec());

            // An already downloaded file, or a status of 1 from the network check, goes straight
            // to startDownloadVideo. Status 0 asks first with the size in KB, for example 2048000
            // shown as 2000. Any other status only shows a no-network toast.
            if (VideoManager.getInstance(getContext()).isDownloaded(videoPath, videoSize)) {
                startDownloadVideo(videoPath, videoSize);
            } else {
                int status = Utils.isWifiConnected(getContext());
                if (status == 1) {
                    startDownloadVideo(videoPath, videoSize);
                } else if (status == 0) {
                    wifiDialog.setMessage(String.format(getString(R.string.wifi_not_open_tips),
                            String.valueOf(videoSize / 1024)));
                    wifiDialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    /**
     * Same as playNext but moves backwards, so position 0 wraps to the last video.
     */
    private void playPre() {
        currentPos--;
        if (currentPos == -1) {
            currentPos = exerciseDatas.size() - 1;
        }
        ZALog.d("play current position" + currentPos);
        if (mediaPlayer != null && exerciseDatas != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            videoPath = exerciseDatas.get(currentPos).getVideoUrl();
            String size = exerciseDatas.get(currentPos).getVideoSize();
            videoSize = null != size ? Long.valueOf(size) : 0;
            videoLength = Integer.valueOf(exerciseDatas.get(currentPos).getVideoSec());
            videoTitle = Integer.valueOf(exerciseDatas.get(currentPos).getVideoTitleSec());

            if (VideoManager.getInstance(getContext()).isDownloaded(videoPath, videoSize)) {
                startDownloadVideo(videoPath, videoSize);
            } else {
                int status = Utils.isWifiConnected(getContext());
                if (status == 1) {
                    startDownloadVideo(videoPath, videoSize);
                } else if (status == 0) {
                    wifiDialog.setMessage(String.format(getString(R.string.wifi_not_open_tips),
                            String.valueOf(videoSize / 1024)));
                    wifiDialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_network), Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    }

    /**
     * Resets the background-completion flag and marks the state DOWNLOAD before handing the URL to
     * VideoManager with this fragment as listener. The download view then replaces the controls.
     */
    private void startDownloadVideo(String url, long size) {
        completeDownloadAtBG = false;
        videoStatus = VideoStatus.DOWNLOAD;
        VideoManager.getInstance(getContext()).download(url, size, this);
        switchMode(true);

    }

    /**
     * In download mode every control and the player progress are hidden. In play mode they are
     * shown with the pause button visible and the play button hidden.
     */
    private void switchMode(boolean isDownload) {
        if (isDownload) {
            ctrlPre.setVisibility(View.GONE);
            ctrlPause.setVisibility(View.GONE);
            ctrlPlay.setVisibility(View.GONE);
            ctrlNext.setVisibility(View.GONE);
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
            ctrlPre.setVisibility(View.VISIBLE);
            ctrlPause.setVisibility(View.VISIBLE);
            ctrlPlay.setVisibility(View.GONE);
            ctrlNext.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCompletion(MediaPlayer paramMediaPlayer) {
        ZALog.d("JLBPlayerFragmentcheckcomplete Player onCompletion" + complete + "/" + preExit);
        // An exercise counts only if the page is not stopping and the position came within 5
        // seconds of the stated length.
        if (!preExit) {
            if (complete) {
                // The one-second timer is stopped so the countdown freezes. playerPosition is
                // reset so a later surface rebuild does not resume at the old end point.
                if (mHandler.hasMessages(UPDATE_TIMER)) {
                    mHandler.removeMessages(UPDATE_TIMER);
                }
                playerPosition = 0;
                exerciseCounter++;
                completeDialog.show();
                // The incremented count is sent as today's entry. syncExerciseData also shows the
                // progress indicator until eventCallback handles the result.
                syncExerciseData();
                videoStatus = VideoStatus.COMPLETE;
                closeBtn.setVisibility(View.VISIBLE);
                playerCounter.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Any tap cancels a pending auto-hide of the control panel.
        if (mHandler.hasMessages(DISMISS_CTRL_PANNEL)) {
            mHandler.removeMessages(DISMISS_CTRL_PANNEL);
        }

        if (R.id.jlb_player_close_btn == id) {
            // During a download the screen closes at once. During playback the player pauses and a
            // confirm dialog appears.
            if (isDownloading()) {
                getActivity().finish();
            } else {
                unCompletedDialog.show();
                pausePlayer();
            }
        } else if (R.id.jlb_player_pre == id) {
            // The timer chain is removed before switching. Otherwise a tick could run against a
            // player that has been reset.
            if (mHandler.hasMessages(UPDATE_TIMER)) {
                mHandler.removeMessages(UPDATE_TIMER);
            }
            playPre();
        } else if (R.id.jlb_player_next == id) {
            if (mHandler.hasMessages(UPDATE_TIMER)) {
                mHandler.removeMessages(UPDATE_TIMER);
            }
            playNext();
        } else if (R.id.jlb_player_pause == id) {
            pausePlayer();
        } else if (R.id.jlb_player_play == id) {
            startPlayer();
        } else if (R.id.jlb_ctrl_panel == id) {
            ctrlPanel.setVisibility(View.GONE);
        } else if (R.id.jlb_player == id) {
            ctrlPanel.setVisibility(View.VISIBLE);
            // The panel auto-hides after one second, but only while playback is showing the pause
            // button.
            if (ctrlPause.getVisibility() == View.VISIBLE) {
                Message message = new Message();
                message.what = DISMISS_CTRL_PANNEL;
                mHandler.sendMessageDelayed(message, 1000);
            }
        }
    }

    private void startPlayer() {
        ctrlPause.setVisibility(View.VISIBLE);
        ctrlPlay.setVisibility(View.GONE);
        playerCounter.setVisibility(View.VISIBLE);
        // The panel auto-hides after three seconds once playback resumes.
        if (ctrlPause.getVisibility() == View.VISIBLE) {
            Message message = new Message();
            message.what = DISMISS_CTRL_PANNEL;
            mHandler.sendMessageDelayed(message, 3000);
        }
        // Any pending tick is cleared so that restarting creates exactly one one-second timer
        // chain.
        if (mHandler.hasMessages(UPDATE_TIMER)) {
            mHandler.removeMessages(UPDATE_TIMER);
        }
        if (null != mediaPlayer) {
            videoStatus = VideoStatus.PLAYING;
            mediaPlayer.start();

            Message message = Message.obtain(mHandler, UPDATE_TIMER);
            mHandler.sendMessageDelayed(message, 1000);
        }

    }

    private void pausePlayer() {
        videoStatus = VideoStatus.PAUSE;
        ctrlPause.setVisibility(View.GONE);
        ctrlPlay.setVisibility(View.VISIBLE);

        // The views switch to the paused look even when no player exists. Only an existing player
        // is paused and has its ticks cancelled.
        if (null != mediaPlayer) {
            mediaPlayer.pause();
            mHandler.removeMessages(UPDATE_TIMER);
        }

    }

    private void initDialog() {
        // Each dialog is built only once and kept for the rest of the fragment's life.
        if (null == unCompletedDialog) {
            unCompletedDialog = showZAAppPromptDialog(getString(R.string.user_protection_zuocao),
                    getString(R.string.uncomplete_exercise), getString(R.string.stop_exercise),
                    getResources().getString(R.string.little_more_exercise), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unCompletedDialog.dismiss();

                            // Stop, release and finish. finish runs in finally so the screen
                            // closes even if the player is already released or null.
                            try {
                                if (mHandler.hasMessages(UPDATE_TIMER)) {
                                    mHandler.removeMessages(UPDATE_TIMER);
                                }
                                if (mediaPlayer.isPlaying()) {
                                    mediaPlayer.stop();
                                }
                                mediaPlayer.release();
                            } catch (Exception e) {
                                ZALog.d("eeee" + e.toString());
                            } finally {
                                getActivity().finish();
                            }

                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            unCompletedDialog.dismiss();
                            // The other choice closes the dialog and resumes playback if a player
                            // exists.
                            if (null != mediaPlayer) {
                                startPlayer();
                            }

                        }
                    });
        }
        if (null == completeDialog) {
            completeDialog = showZAAppPromptDialog(getString(R.string.exercise_complete_slog),

                    getString(R.string.exercise_complete_content), getString(R.string.exercise_next_exercise),
                    getString(R.string.exercise_back), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            completeDialog.dismiss();
                            // The first choice plays the next video, wrapping as in playNext.
                            playNext();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            completeDialog.dismiss();
                            mediaPlayer.release();
                            getActivity().finish();
                        }
                    });
            // This dialog can't be cancelled, so the user must choose between the next exercise
            // and leaving.
            completeDialog.setCancelable(false);

        }
        if (null == wifiDialog) {
            mBuilder = new AlertDialog.Builder(getContext());
            mBuilder.setTitle(getString(R.string.promp));
            mBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Confirming downloads the current video anyway. Cancelling closes the screen.
                    startDownloadVideo(videoPath, videoSize);

                }
            });
            mBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            });
            wifiDialog = mBuilder.create();
        }

    }

    private void initExerciseData() {
        // initSync stays true until an exercise completes. While it is true, a failed resend of
        // cached data is not cached again.
        initSync = true;
        guaranteeSyncData = (GuaranteeSyncData) ZaDataCache.instance.getCacheData(
                getServiceDataMgr().getUserData().getPhoneNumber(), ZaDataCache.EXERCISE_DATA);
        // With no cached record, a new record starts with an empty list. A cached record with
        // entries is resent at once.
        if (guaranteeSyncData == null) {
            guaranteeSyncData = new GuaranteeSyncData(1);
            guaranteeList = new ArrayList<GuaranteeSyncDataItem>();
            guaranteeSyncData.setGuaranteeList(guaranteeList);
        } else {
            guaranteeList = guaranteeSyncData.getGuaranteeList();
            if (null == guaranteeList || guaranteeList.size() <= 0) {
                guaranteeList = new ArrayList<GuaranteeSyncDataItem>();
                guaranteeSyncData.setGuaranteeList(guaranteeList);
            } else {
                getModuleDataServiceMgr().syncGuarantee(guaranteeSyncData);// 本地有保单数据，需要同步一次保单数据上去
            }
        }
    }

    private void syncExerciseData() {
        initSync = false;
        // Entries are keyed by today's date from ZAAppTime in yyyy-MM-dd form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String data = format.format(ZAAppTime.instance().getDateToday());
        ZALog.d("zahttp  syncExerciseData" + exerciseCounter);
        GuaranteeSyncDataItem guaranteeSyncDataItem = new GuaranteeSyncDataItem();
        guaranteeSyncDataItem.setGuaranteDate(data);
        // The count is exerciseCounter, the running total for the session, not a single increment.
        guaranteeSyncDataItem.setGuaranteeCount(String.valueOf(exerciseCounter));

        // 移除同一天的旧记录
        Iterator<GuaranteeSyncDataItem> iterator = guaranteeList.iterator();
        while (iterator.hasNext()) {
            if (data.equals(iterator.next().getGuaranteDate())) {
                iterator.remove();
            }
        }
        guaranteeList.add(guaranteeSyncDataItem);
        // Sends the whole record, including entries left from earlier failed syncs. The indicator
        // stays until eventCallback handles event 3022.
        getModuleDataServiceMgr().syncGuarantee(guaranteeSyncData);
        showProgress(true, true);
    }

    /**
     * Event 3022 is the sync result. Success, of the initial resend too, clears the sent entries
     * and the cache. After a completed exercise, failure caches the whole data per phone number so
     * initExerciseData can resend it; a failed initial resend changes nothing.
     */
    @Override
    public boolean eventCallback(int eventID, Object tag, int returnCode, String returnMsg, Object returnObj) {
        if (eventID == 3022) { // 同步保单数据
            showProgress(false);
            if (returnCode == 0) {
                //同步成功从订单集合中移除该订单
                guaranteeList.clear();
                ZaDataCache.instance.saveCacheData(getServiceDataMgr().getUserData().getPhoneNumber(),
                        ZaDataCache.EXERCISE_DATA, guaranteeSyncData);
            } else {
                if (!initSync) {
                    ZaDataCache.instance.saveCacheData(getServiceDataMgr().getUserData().getPhoneNumber(),
                            ZaDataCache.EXERCISE_DATA, guaranteeSyncData);
                }
            }
        }
        // Every event, including 3022, is still passed on to the base class.
        return super.eventCallback(eventID, tag, returnCode, returnMsg, returnObj);
    }

}
