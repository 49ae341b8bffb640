/*
 * Plays a list of exercise videos, passed in the activity's intent, on a SurfaceView with
 * MediaPlayer, fetching each one through VideoManager first and playing it from the local file
 * that download reports. A Handler moves work onto its Looper: download progress, done and failed
 * results, a play-progress tick that posts itself again every second, and a delayed hiding of the
 * control panel. The surface drives the player: surfaceCreated builds it and can start the
 * download, and surfaceDestroyed releases it and sets surfaceRebuild so the next prepare resumes
 * at playedSeconds. When a video finishes, the day's exercise count is stored in a per-user sync
 * list, uploaded with syncGuarantee and cached again from eventCallback.
 */
package com.minofen.insurance.module.fragment;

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

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ZAAppTime;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.VideoManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.insurance.R;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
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
 * Fragment that downloads and then plays the selected video, lets the user step through the list,
 * and records a completed exercise when playback reaches the end. Its fields hold the current
 * video's metadata, the last download result and lifecycle flags that decide whether a surface or
 * resume event starts a download, replays a stored result or re-prepares the local file.
 */
@LogPageName(name = "JLBPlayerFragment", hasChildItem = true)
public class JLBPlayerFragment extends FragmentBaseAll implements MediaPlayer.OnCompletionListener,
        SurfaceHolder.Callback, View.OnClickListener, VideoManager.VideoDownLoadListener {
    private static final String TAG = "JLBPlayerFragment";
    /**
     * What codes for messageHandler: MSG_HIDE_CONTROLS comes from taps and resumePlayback, the
     * MSG_DOWNLOAD_* codes from the download callbacks, and MSG_PLAY_PROGRESS from itself and from
     * resume and seek completion.
     */
    private static final int MSG_HIDE_CONTROLS = 1000;
    private static final int MSG_DOWNLOAD_DONE = 9000;
    private static final int MSG_DOWNLOAD_FAILED = 9001;
    private static final int MSG_DOWNLOAD_PROGRESS = 9002;
    private static final int MSG_PLAY_PROGRESS = 9003;
    /**
     * Only DOWNLOAD is read, in surfaceCreated, to avoid starting a second download; the other
     * values are written by pause, resume, completion and download completion.
     */
    enum PlayerState {
        IDLE,
        PLAYING,
        PAUSE,
        COMPLETE,
        DOWNLOAD,
    };
    private PlayerState state;
    private MediaPlayer mediaPlayer = null;
    /**
     * Metadata of the video at currentIndex, reloaded from videoList on next and previous;
     * videoTitleSeconds is the intro length that startPlay skips once the video has been marked
     * played, and videoSize is passed to VideoManager and used as the download progress maximum.
     */
    private String videoUrl = "";
    private int videoTitleSeconds = 0;
    private long videoSize = 0;
    private int lastIndex = 0;
    private int videoSeconds = 0;

    /**
     * Parsed from the "exercise_current" extra and increased by one on each counted completion;
     * syncExerciseData uploads this running total as today's count.
     */
    private int exerciseCount = 0;
    private int exerciseIndex = 0;

    private SurfaceView surfaceView = null;
    private SurfaceHolder surfaceHolder = null;
    private ZARoundProgressView downloadProgress = null;
    private TextView downloadProgressText = null;
    private ZARoundProgressView playerProgress = null;
    private TextView playerProgressText = null;

    private View controlPanel = null;
    private ImageView closeButton = null;
    private View prevButton = null;
    private View nextButton = null;
    private View pauseButton = null;
    private View playButton = null;
    private View playerCounter = null;

    private LayoutInflater inflater = null;

    private AlertDialog exitDialog = null;
    private AlertDialog completeDialog = null;
    private AlertDialog wifiDialog = null;
    private AlertDialog.Builder dialogBuilder = null;

    private Date startDate = null;

    /**
     * Set by onPause while the download progress is showing; it drops progress messages and makes
     * onVideoDLCompleted keep its result for onResume instead of acting on it.
     */
    private boolean pausedDuringDownload = false;
    /**
     * Set by onPause and onStop; surfaceCreated starts a download only while this is false, and
     * otherwise re-prepares localPath after a surface rebuild.
     */
    private boolean paused = false;
    /**
     * Set by onStop and cleared by onResume; onCompletion ignores every completion while it is
     * true.
     */
    private boolean stopped = false;
    private int screenWidth = 0;
    private int screenHeight = 0;
    private int topMargin = 0;
    /**
     * Result of the last download; handleDownloadResult plays localPath only when netUrl still
     * equals videoUrl, so a result for a video the user has already moved away from is dropped.
     */
    private String localPath = "";
    private String netUrl = "";
    private boolean downloadSuccess = false;
    /**
     * Set when the surface is destroyed; startPlay then seeks to playedSeconds instead of the
     * start, and the seek-complete listener clears it.
     */
    private boolean surfaceRebuild = false;
    /**
     * Marks a successful download that finished while paused during download, so onResume can send
     * it to handleDownloadResult.
     */
    private boolean downloadDoneWhilePaused = false;
    private ArrayList<ExerciseVideoInfo> videoList;

    /**
     * Bound to the Looper of the thread that constructs the fragment, so callbacks post messages
     * here and the view updates run on that thread.
     */
    private Handler messageHandler = new Handler() {
        public void handleMessage(final Message msg) {

            switch (msg.what) {
                // The local path arrives in the "video_path" extra of the message; the download
                // views give way to the play progress before the file is prepared.
                case MSG_DOWNLOAD_DONE:
                    downloadProgress.setVisibility(View.GONE);
                    downloadProgressText.setVisibility(View.GONE);
                    playerProgress.setVisibility(View.VISIBLE);
                    playerProgressText.setVisibility(View.VISIBLE);
                    Bundle data = msg.getData();
                    String videoPath = data.getString("video_path");
                    startPlay(videoPath);
                    break;
                // A failed download ends the whole player activity after the toast.
                case MSG_DOWNLOAD_FAILED:
                    Toast.makeText(getContext(), getResources().getString(R.string.download_video_fail),
                            Toast.LENGTH_SHORT).show();
                    downloadProgress.setVisibility(View.GONE);
                    downloadProgressText.setVisibility(View.GONE);
                    getActivity().finish();
                    break;
                case MSG_DOWNLOAD_PROGRESS:
                    Bundle bundle = msg.getData();
                    // p is the downloaded byte count reported by notifyProgress.
                    int p = bundle.getInt("download_progress");
                    //计算进度
                    downloadProgress.setProgress(p);
                    downloadProgress.setMaxValue(videoSize);
                    // The cast to long comes before the multiply so p * 100 cannot overflow int;
                    // for example p = 512000 of videoSize = 2048000 gives 51200000 / 2048000 =
                    // 25%, and a zero size shows 0% instead of dividing by zero.
                    downloadProgressText.setText(((videoSize == 0) ? 0 : ((long) p * 100 / videoSize)) + "%");
                    downloadProgressText.invalidate();
                    downloadProgress.invalidate();
                    break;
                // Posted after a tap on the surface or a resume; any tap removes a pending one
                // first.
                case MSG_HIDE_CONTROLS:
                    controlPanel.setVisibility(View.GONE);
                    break;
                // Each tick reads the position in milliseconds, stores whole seconds and lets
                // formatTime update the ring and the remaining-time text; an exception from a
                // player in a wrong state is ignored so the tick keeps running.
                case MSG_PLAY_PROGRESS:
                    try {
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            playedSeconds = mediaPlayer.getCurrentPosition() / 1000;
                            playerProgressText.setText(formatTime(playedSeconds));
                        }
                    } catch (Exception ex) {

                    }
                    // keeps refreshing the play progress every second
                    Message progressMsg = Message.obtain();
                    // The tick reschedules itself whether or not the player is playing, so only
                    // removeMessages(MSG_PLAY_PROGRESS) in pause, next, previous, completion and
                    // exit stops it.
                    progressMsg.what = MSG_PLAY_PROGRESS;
                    messageHandler.sendMessageDelayed(progressMsg, 1000);
            }
        }
    };

    /**
     * Last playback position in seconds from the tick; it is the resume point after a surface
     * rebuild and is reset to 0 on completion.
     */
    private long playedSeconds = 0;
    /**
     * Set by formatTime when fewer than 5 seconds remain; onCompletion counts an exercise only
     * when it is true, and each seek completion clears it.
     */
    private boolean almostFinished = false;
    /**
     * Seconds skipped at the start (0 or videoTitleSeconds), subtracted from the position so the
     * progress ring starts at zero after the intro.
     */
    private long seekOffset = 0;

    private int currentIndex = 0; //current playing video position
    /**
     * Per-user upload record cached in AppGlobals.dataCache; guaranteeList is the same list object
     * that syncData holds, so edits to it are what syncGuarantee sends.
     */
    private GuaranteeSyncData syncData = null;
    private List<GuaranteeSyncDataItem> guaranteeList = null;
    /**
     * True while the only pending upload is the cached one resent by loadSyncData;
     * syncExerciseData clears it so a failed reply writes the cache.
     */
    private boolean syncLoading = true;

    /**
     * Hides the action bar through the base class before any view exists.
     */
    public JLBPlayerFragment() {
        showActionBar(false);
    }

    @Override
    public void onAttach(Activity activity) {
        // The intent's "position" index is read first, and the page content is logged 1-based, so
        // position 0 is recorded as "1".
        int indexPosition = activity.getIntent().getIntExtra("position", 0);
        super.onAttach(activity);
        AppLog.log("jdoe", "jb player position = " + indexPosition);
        setAppLogPageContentData(getAppLogPageName(), String.valueOf(indexPosition + 1));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppLog.log("JLBPlayerFragmentonCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        startDate = new Date();
        this.inflater = inflater;
        return inflater.inflate(R.layout.fragment_jlbplayer, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppLog.log("JLBPlayerFragment onViewCreated");
        // Taps on the panel, the surface and each button all go to onClick, which tells them apart
        // by view id.
        controlPanel = view.findViewById(R.id.jlb_ctrl_panel);
        controlPanel.setOnClickListener(this);
        surfaceView = (SurfaceView) view.findViewById(R.id.jlb_player);
        surfaceView.setOnClickListener(this);
        surfaceHolder = surfaceView.getHolder();
        // Registering the callback here means surfaceCreated runs once the surface exists, after
        // this method has loaded the video fields it uses.
        surfaceHolder.addCallback(this);

        closeButton = (ImageView)view.findViewById(R.id.jlb_player_close_btn);
        closeButton.setOnClickListener(this);

        downloadProgress = (ZARoundProgressView) view.findViewById(R.id.download_progress);
        downloadProgress.setNotShowCircle(true);
        downloadProgressText = (TextView) view.findViewById(R.id.download_progress_text);
        playerProgress = (ZARoundProgressView) view.findViewById(R.id.player_progress);
        playerProgress.setNotShowCircle(true);
        playerProgressText = (TextView) view.findViewById(R.id.player_progress_text);
        playerCounter = view.findViewById(R.id.player_counter);

        prevButton = view.findViewById(R.id.jlb_player_pre);
        nextButton = view.findViewById(R.id.jlb_player_next);
        pauseButton = view.findViewById(R.id.jlb_player_pause);
        playButton = view.findViewById(R.id.jlb_player_play);

        prevButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        playButton.setOnClickListener(this);

        // Integer.parseInt needs "exercise_current" to be a decimal string, and "position" must
        // index into the "videos" list; the video seconds fields must be numeric too, or a
        // NumberFormatException ends this method.
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle bdData = intent.getBundleExtra("videos");
            exerciseCount = Integer.parseInt(intent.getStringExtra("exercise_current"));
            AppLog.log("zaahttp//////////" + exerciseCount);
            exerciseIndex = Integer.parseInt(intent.getStringExtra("exercise_current"));
            if (bdData != null) {
                currentIndex = intent.getIntExtra("position", 0);
                videoList = bdData.getParcelableArrayList("videos");
                if (videoList != null) {
                    videoUrl = videoList.get(currentIndex).getVideoUrl();
                    videoTitleSeconds = Integer.parseInt(videoList.get(currentIndex).getVideoTitleSec());
                    lastIndex = currentIndex;
                    videoSeconds = Integer.parseInt(videoList.get(currentIndex).getVideoSec());
                    String vsize = videoList.get(currentIndex).getVideoSize();
                    // A missing size becomes 0, which VideoManager receives as is and the percent
                    // text shows as 0%.
                    if (vsize != null) {
                        videoSize = Long.parseLong(vsize);
                    } else {
                        videoSize = 0;
                    }
                }
            }
            // The maximum falls back to 1 when the size is unknown, so the progress view never
            // gets a zero maximum.
            downloadProgress.setMaxValue((videoSize == 0) ? 1 : videoSize);
        }

        // Screen size is captured once here and used by the video-size listener to fit portrait
        // playback.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        // loadSyncData may upload a pending record at once; the dialogs are built before any
        // completion or next and previous step can show them.
        loadSyncData();
        initDialogs();
    }

    @Override
    public void onResume() {
        super.onResume();
        stopped = false;
        // A result saved while paused is replayed only when it succeeded and a player exists, that
        // is after surfaceCreated; onVideoDLCompleted records failures during that time without
        // setting downloadDoneWhilePaused.
        if (pausedDuringDownload) {
            pausedDuringDownload = false;
            if (downloadDoneWhilePaused && mediaPlayer != null) {
                downloadDoneWhilePaused = false;
                handleDownloadResult(false);
            }
        }
        AppLog.log("JLBPlayerFragment onResume");
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            // pausePlayback also switches the buttons to the paused look; isPlaying can throw on a
            // player in a wrong state, which is only logged.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                pausePlayback();
            }
        } catch (Exception ex) {
            AppLog.log("pauseplayer fail" + ex.toString());
        }

        paused = true;
        // The download progress view being visible is the signal that a download is running;
        // marking state DOWNLOAD stops surfaceCreated from starting another one.
        if (downloadProgress.getVisibility() == View.VISIBLE) {
            pausedDuringDownload = true;
            state = PlayerState.DOWNLOAD;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
        // With stopped set, any completion reported while the fragment is stopped is ignored by
        // onCompletion.
        stopped = true;
        AppLog.log("JLBPlayerFragmentonStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppLog.log("JLBPlayerFragmentonDestroy");
        if (mediaPlayer != null) {
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * A new MediaPlayer is made only when none exists; surfaceDestroyed releases and nulls it, so
     * each rebuilt surface gets a new player while listeners and display are set again on every
     * call.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        AppLog.log("JLBPlayerFragmentsurfaceCreated");
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setOnVideoSizeChangedListener(new MediaPlayer.OnVideoSizeChangedListener() {
                    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
                        // A zero dimension is skipped so the aspect arithmetic below never divides
                        // by zero.
                        if (width == 0 || height == 0) {
                            return;
                        }
                        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        if (getResources().getConfiguration().orientation ==
                                Configuration.ORIENTATION_PORTRAIT) {
                            // In portrait the video keeps its aspect at full screen width and is
                            // centred with equal margins: on a 1080x1920 screen a 1280x720 video
                            // gets sh = 1080 * 720 / 1280 = 607 and topMargin = (1920 - 607) / 2 =
                            // 656.
                            int sh = screenWidth * height / width;
                            topMargin = (screenHeight - sh) / 2;
                            lp.setMargins(0, topMargin, 0, topMargin);
                            surfaceView.setLayoutParams(lp);
                        } else if (getResources().getConfiguration().orientation ==
                                Configuration.ORIENTATION_LANDSCAPE) {
                            // In landscape the surface fills its parent with no margins.
                            surfaceView.setLayoutParams(lp);
                        }
                    }
                });
            }
            mediaPlayer.setDisplay(surfaceHolder);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOnCompletionListener(this);
            // Playback starts only here, after the seek that startPlay issues: the player starts,
            // almostFinished is cleared, one progress tick is posted at once and the controls
            // return to the playing layout.
            mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
                @Override
                public void onSeekComplete(MediaPlayer mp) {
                    if (surfaceRebuild) {
                        surfaceRebuild = false;
                        mp.start();
                        almostFinished = false;
                        Message progressMsg = Message.obtain();
                        progressMsg.what = MSG_PLAY_PROGRESS;
                        messageHandler.sendMessage(progressMsg);
                        setDownloadMode(false);
                    } else {
                        mp.start();
                        almostFinished = false;
                        Message progressMsg = Message.obtain();
                        progressMsg.what = MSG_PLAY_PROGRESS;
                        messageHandler.sendMessage(progressMsg);
                        setDownloadMode(false);
                    }
                }
            });

            // Outside a download, the first surface with the fragment not paused starts fetching
            // the current video; after a pause and a surface rebuild the stored local file is
            // prepared again, and state and the buttons are set to the paused look.
            if (state != PlayerState.DOWNLOAD) {
                if (!paused) {
                    AppLog.log("JLBPlayerFragment VideoTrackstart download");
                    startDownload(videoUrl, videoSize);
                    paused = false;
                } else if (surfaceRebuild) {
                    AppLog.log("JLBPlayerFragment VideoTracknot download surface rebuild");
                    if (!StringUtils.isEmpty(localPath)) {
                        startPlay(localPath);
                        state = PlayerState.PAUSE;
                        pauseButton.setVisibility(View.GONE);
                        playButton.setVisibility(View.VISIBLE);
                    }
                }
            }
        }catch(Exception ex){
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * The player cannot be kept across surfaces here, so it is stopped, released and nulled;
     * surfaceRebuild makes the next startPlay resume at playedSeconds.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        AppLog.log("JLBPlayerFragment VideoTracksurfaceDestroyed");
        surfaceRebuild = true;
        try {
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        }catch(Exception ex){
        }
    }

    /**
     * Turns the stored download result into a handler message: success for the current URL posts
     * MSG_DOWNLOAD_DONE with localPath, and failure posts MSG_DOWNLOAD_FAILED unless isPaused is
     * true; both calls in this file pass false.
     */
    private void handleDownloadResult(boolean isPaused) {
        boolean loadSucceed = downloadSuccess;
        if (loadSucceed) {
            boolean isSameUrl = netUrl.equals(videoUrl);
            if (isSameUrl) {
                Message msg = new Message();
                msg.what = MSG_DOWNLOAD_DONE;
                Bundle bd = new Bundle();
                bd.putString("video_path", localPath);
                msg.setData(bd);
                messageHandler.sendMessage(msg);
            }
        } else if (!isPaused) {
            Message msg = new Message();
            msg.what = MSG_DOWNLOAD_FAILED;
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * VideoManager listener for a finished download: the result is stored first, the download
     * views are hidden and the controls restored, and then it is either kept for onResume (while
     * paused during download, with the flag set only on success) or handed to handleDownloadResult
     * at once.
     */
    @Override
    public void onVideoDLCompleted(String url, boolean success, String localPath, Object extData) {
        AppLog.log("TestVideoDownload onVideoDLCompleted");
        this.localPath = localPath;
        this.downloadSuccess = success;
        this.netUrl = url;
        state = PlayerState.IDLE;
        downloadProgress.setVisibility(View.GONE);
        downloadProgressText.setVisibility(View.GONE);
        playerProgress.setVisibility(View.GONE);
        playerProgressText.setVisibility(View.GONE);
        setDownloadMode(false);
        if (pausedDuringDownload) {
            if (success) {
                downloadDoneWhilePaused = true;
            }
            AppLog.log("TestVideoDownload onVideoDLCompleted return");
            return;
        }
        handleDownloadResult(false);
    }

    /**
     * Forwards each progress value as a MSG_DOWNLOAD_PROGRESS message; while paused during
     * download the values are dropped.
     */
    @Override
    public void notifyProgress(int progress) {
        if (!pausedDuringDownload) {
            Message msg = Message.obtain(messageHandler, MSG_DOWNLOAD_PROGRESS);
            Bundle bundle = new Bundle();
            bundle.putInt("download_progress", progress);
            msg.setData(bundle);
            messageHandler.sendMessage(msg);
        }
    }

    /**
     * Judged by the download progress view's visibility rather than by state, matching the test in
     * onPause.
     */
    private boolean isDownloading() {
        if (downloadProgress.getVisibility() == View.VISIBLE) {
            return true;
        } else {
            return false;
        }
    }

    // updates the progress view and returns the remaining time as m'ss"
    private String formatTime(long seek) {
        // Progress is measured from seekOffset and clamped at 0: with an 8 second intro skipped,
        // position 10 shows 2, and position 5 during a seek shows 0.
        playerProgress.setProgress(((seek - seekOffset) > 0) ? (seek - seekOffset) : 0);
        // Fewer than 5 seconds remaining arms the completion check in onCompletion.
        if (videoSeconds - seek < 5) {
            almostFinished = true;
        }
        // Remaining time, not elapsed: videoSeconds 125 at position 10 leaves 115, giving
        // "1'55\""; seconds are not zero-padded, so 65 remaining gives "1'5\"".
        int minutes = (int) ((videoSeconds - seek) / 60.0);
        long seconds = (videoSeconds - seek) % 60;
        return "" + minutes + "'" + seconds + "\"";
    }

    /**
     * Prepares the player synchronously from a local file and issues a seek; onSeekComplete then
     * starts playback. Any failure shows the download_error toast and finishes the activity, and
     * the finally block closes the stream on every path.
     */
    private void startPlay(String videoPath) {
        File file = null;
        FileInputStream fp = null;
        try {
            file = new File(videoPath);
            fp = new FileInputStream(file);
            // The stream can be closed once setDataSource returns, since the player keeps its own
            // hold on the descriptor.
            mediaPlayer.setDataSource(fp.getFD());
            mediaPlayer.prepare();
            fp.close();
            // The played flag is kept per video URL plus the user's phone number, so each user
            // sees each intro in full once.
            String LockKey = videoUrl + getServiceDataMgr().getUserData().getPhoneNumber();
            if (surfaceRebuild) {
                AppLog.log("JLBPlayerFragmentprepare videopath step 2" + videoTitleSeconds);
                // After a rebuild the saved position is restored, and offset and ring maximum
                // follow the played flag without marking it again.
                mediaPlayer.seekTo((int) playedSeconds * 1000);
                if (!AppSettings.playFlags.isPlayed(LockKey)) {
                    playerProgress.setMaxValue(videoSeconds);
                    seekOffset = 0;
                } else {
                    seekOffset = videoTitleSeconds;
                    playerProgress.setMaxValue(videoSeconds - videoTitleSeconds);
                }
            } else {
                // First viewing marks the video played and starts at 0 with the full length as
                // maximum; later viewings skip the intro, e.g. 120 s with an 8 s intro seeks to
                // 8000 ms and sets the maximum to 112.
                if (!AppSettings.playFlags.isPlayed(LockKey)) {
                    AppLog.log("JLBPlayerFragmentprepare videopath step 1" + videoTitleSeconds);
                    AppSettings.playFlags.markPlayed(LockKey, true);
                    mediaPlayer.seekTo(0);
                    playerProgress.setMaxValue(videoSeconds);
                    seekOffset = 0;
                } else {
                    AppLog.log("JLBPlayerFragmentprepare videopath step" + videoTitleSeconds);
                    mediaPlayer.seekTo(videoTitleSeconds * 1000);
                    seekOffset = videoTitleSeconds;
                    playerProgress.setMaxValue(videoSeconds - videoTitleSeconds);
                }
            }
        } catch (IllegalArgumentException e) {
            AppLog.log("startPlayVideo IllegalArgumentException" + e.toString());
            Toast.makeText(getContext(), getString(R.string.download_error), Toast.LENGTH_SHORT).show();
            getActivity().finish();

        } catch (Exception e) {
            AppLog.log("startPlayVideo Exception" + e.toString());
            Toast.makeText(getContext(), getString(R.string.download_error), Toast.LENGTH_SHORT).show();
            getActivity().finish();
        } finally {
            if (fp != null) {
                try {
                    fp.close();
                } catch (Exception e) {
                    AppLog.log("startPlayVideo close" + e.toString());
                }
            }
        }
    }

    /**
     * Advances to the next video, wrapping from the last back to index 0, loads its metadata and
     * starts its download; the result reaches playback through the listener passed to
     * VideoManager.
     */
    private void playNextVideo(){
        currentIndex ++;
        if (currentIndex >= videoList.size()) {
            currentIndex = 0;
        }

        if (mediaPlayer != null && videoList != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            // reset returns the player to its idle state so startPlay can give it a new data
            // source.
            mediaPlayer.reset();
            videoUrl = videoList.get(currentIndex).getVideoUrl();
            videoSize = (videoList.get(currentIndex).getVideoSize() != null)
                    ? Long.parseLong(videoList.get(currentIndex).getVideoSize()) : 0;
            videoSeconds = Integer.parseInt(videoList.get(currentIndex).getVideoSec());
            videoTitleSeconds = Integer.parseInt(videoList.get(currentIndex).getVideoTitleSec());
            VideoManager videoManager = VideoManager.getInstance(getContext());
            // A video VideoManager reports as downloaded also goes through startDownload, so it
            // follows the same listener path as a fresh download.
            if (videoManager.isDownloaded(videoUrl, videoSize)) {
                startDownload(videoUrl, videoSize);
            } else {
                // getNetworkType 1 starts the download, 0 asks first in wifiDialog, and any other
                // value shows the no_network toast and leaves the player reset.
                int net = StringUtils.getNetworkType(getContext());
                if (net == 1) {
                    startDownload(videoUrl, videoSize);
                } else if (net == 0) {
                    // The size is shown in units of 1024 bytes, so 5242880 bytes appears as
                    // "5120"; the dialog's positive button then downloads the current video.
                    wifiDialog.setMessage(String.format(getString(R.string.wifi_not_open_tips),
                            String.valueOf(videoSize / 1024)));
                    wifiDialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_network),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Same steps as playNextVideo in the other direction, wrapping from index 0 to the last video.
     */
    private void playPrevious(){
        currentIndex--;
        if (currentIndex == -1) {
            currentIndex = videoList.size() - 1;
        }
        AppLog.log("play current position" + currentIndex);
        if (mediaPlayer != null && videoList != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }
            mediaPlayer.reset();
            videoUrl = videoList.get(currentIndex).getVideoUrl();
            videoSize = (videoList.get(currentIndex).getVideoSize() != null)
                    ? Long.parseLong(videoList.get(currentIndex).getVideoSize()) : 0;
            videoSeconds = Integer.parseInt(videoList.get(currentIndex).getVideoSec());
            videoTitleSeconds = Integer.parseInt(videoList.get(currentIndex).getVideoTitleSec());
            VideoManager videoManager = VideoManager.getInstance(getContext());
            if (videoManager.isDownloaded(videoUrl, videoSize)) {
                startDownload(videoUrl, videoSize);
            } else {
                int net = StringUtils.getNetworkType(getContext());
                if (net == 1) {
                    startDownload(videoUrl, videoSize);
                } else if (net == 0) {
                    wifiDialog.setMessage(String.format(getString(R.string.wifi_not_open_tips),
                            String.valueOf(videoSize / 1024)));
                    wifiDialog.show();
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.no_network),
                            Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Clearing downloadDoneWhilePaused first keeps an earlier saved result from being replayed for
     * the new video; the UI switches to download mode after the request is made.
     */
    private void startDownload(final String Videourl, final long videoSize){
        downloadDoneWhilePaused = false;
        state = PlayerState.DOWNLOAD;
        VideoManager videoManager = VideoManager.getInstance(getContext());
        videoManager.download(Videourl, videoSize, this);
        setDownloadMode(true);
    }

    /**
     * Download mode hides every playback control and the counter and shows only the download ring;
     * leaving it shows the play ring, counter, prev, pause and next, with play hidden as in the
     * playing layout.
     */
    private void setDownloadMode(boolean downloading){
        if (downloading) {
            prevButton.setVisibility(View.GONE);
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
            prevButton.setVisibility(View.VISIBLE);
            pauseButton.setVisibility(View.VISIBLE);
            playButton.setVisibility(View.GONE);
            nextButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Counts an exercise only if a tick has seen fewer than 5 seconds remaining and the fragment
     * is not stopped: the tick is stopped, the count rises, the completion dialog opens, the new
     * count is uploaded and the close button is shown.
     */
    @Override
    public void onCompletion(MediaPlayer mp) {
        AppLog.log("JLBPlayerFragmentcheckcomplete Player onCompletion" + almostFinished + "/" + stopped);
        if (stopped) {
            return;
        }
        if (almostFinished) {
            if (messageHandler.hasMessages(MSG_PLAY_PROGRESS)) {
                messageHandler.removeMessages(MSG_PLAY_PROGRESS);
            }
            playedSeconds = 0;
            exerciseCount++;
            completeDialog.show();
            syncExerciseData();
            state = PlayerState.COMPLETE;
            closeButton.setVisibility(View.VISIBLE);
            playerCounter.setVisibility(View.GONE);
        }
    }

    /**
     * Any tap cancels a pending auto-hide before handling the view that was tapped.
     */
    @Override
    public void onClick(View view) {
        int vid = view.getId();
        if (messageHandler.hasMessages(MSG_HIDE_CONTROLS)) {
            messageHandler.removeMessages(MSG_HIDE_CONTROLS);
        }

        if (R.id.jlb_player_close_btn == vid) {
            // Closing during a download ends the activity at once; otherwise playback pauses
            // behind the exit confirmation.
            if (isDownloading()) {
                getActivity().finish();
            } else {
                exitDialog.show();
                pausePlayback();
            }
        } else if (R.id.jlb_player_pre == vid) {
            // The running tick is removed before switching videos, since the next seek completion
            // posts a new one.
            if (messageHandler.hasMessages(MSG_PLAY_PROGRESS)) {
                messageHandler.removeMessages(MSG_PLAY_PROGRESS);
            }
            playPrevious();
        } else if (R.id.jlb_player_next == vid) {
            if (messageHandler.hasMessages(MSG_PLAY_PROGRESS)) {
                messageHandler.removeMessages(MSG_PLAY_PROGRESS);
            }
            playNextVideo();
        } else if (R.id.jlb_player_pause == vid) {
            pausePlayback();
        } else if (R.id.jlb_player_play == vid) {
            resumePlayback();
        } else if (R.id.jlb_ctrl_panel == vid){
            controlPanel.setVisibility(View.GONE);
        } else if (R.id.jlb_player == vid) {
            controlPanel.setVisibility(View.VISIBLE);
            if (pauseButton.getVisibility() == View.VISIBLE) {
                Message hideMsg = new Message();
                hideMsg.what = MSG_HIDE_CONTROLS;
                messageHandler.sendMessageDelayed(hideMsg, 1000);
            }
        }
    }

    /**
     * The buttons switch to the playing look and the panel hides after 3 seconds; an existing tick
     * is removed before a new one is posted 1 second later, so only one tick chain runs.
     */
    private void resumePlayback(){
        pauseButton.setVisibility(View.VISIBLE);
        playButton.setVisibility(View.GONE);
        playerCounter.setVisibility(View.VISIBLE);
        if (pauseButton.getVisibility() == View.VISIBLE) {
            Message hideMsg = new Message();
            hideMsg.what = MSG_HIDE_CONTROLS;
            messageHandler.sendMessageDelayed(hideMsg, 3000);
        }
        if (messageHandler.hasMessages(MSG_PLAY_PROGRESS)) {
            messageHandler.removeMessages(MSG_PLAY_PROGRESS);
        }
        if (mediaPlayer != null) {
            state = PlayerState.PLAYING;
            mediaPlayer.start();
            messageHandler.sendMessageDelayed(Message.obtain(messageHandler,
                    MSG_PLAY_PROGRESS), 1000);
        }
    }

    /**
     * Called from the pause button, the close button and onPause; removing the tick keeps
     * playedSeconds at the paused position.
     */
    private void pausePlayback(){
        state = PlayerState.PAUSE;
        pauseButton.setVisibility(View.GONE);
        playButton.setVisibility(View.VISIBLE);
        if (mediaPlayer != null) {
            mediaPlayer.pause();
            messageHandler.removeMessages(MSG_PLAY_PROGRESS);
        }
    }

    /**
     * Each dialog is built once, as it is null-checked; wifiDialog's message is set by the caller
     * before every show.
     */
    private void initDialogs() {
        if (exitDialog == null) {
            exitDialog = showZAAppPromptDialog(getString(R.string.user_protection_zuocao),
                    getString(R.string.uncomplete_exercise),
                    getString(R.string.stop_exercise), getResources().getString(R.string.little_more_exercise),
                    new View.OnClickListener() {
                // Choosing stop_exercise stops the tick and releases the player; finish runs in
                // finally, so the activity closes even when the player is already gone and the
                // calls throw.
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    try {
                        if (messageHandler.hasMessages(MSG_PLAY_PROGRESS)) {
                            messageHandler.removeMessages(MSG_PLAY_PROGRESS);
                        }
                        if (mediaPlayer.isPlaying()) {
                            mediaPlayer.stop();
                        }
                        mediaPlayer.release();
                    } catch(Exception e) {
                        AppLog.log("eeee" + e.toString());
                    } finally {
                        getActivity().finish();
                    }
                }
            }, new View.OnClickListener() {
                // Choosing little_more_exercise resumes playback only when a player exists.
                @Override
                public void onClick(View v) {
                    exitDialog.dismiss();
                    if (mediaPlayer != null) {
                        resumePlayback();
                    }
                }
            });
        }

        if (completeDialog == null) {
            completeDialog = showZAAppPromptDialog(getString(R.string.exercise_complete_slog),
                    getString(R.string.exercise_complete_content),
                    getString(R.string.exercise_next_exercise), getString(R.string.exercise_back),
                    new View.OnClickListener() {
                        // The first choice of the completion dialog moves on to the next video in
                        // the list.
                        @Override
                        public void onClick(View view) {
                            completeDialog.dismiss();
                            playNextVideo();
                        }
                    }, new View.OnClickListener() {
                        // The second choice releases the player and closes the activity.
                        @Override
                        public void onClick(View view) {
                            completeDialog.dismiss();
                            mediaPlayer.release();
                            getActivity().finish();
                        }
                    });
            // Not cancelable, so the user has to pick one of the two choices after a completion.
            completeDialog.setCancelable(false);
        }

        if (wifiDialog == null) {
            dialogBuilder = new AlertDialog.Builder(getContext());
            dialogBuilder.setTitle(getString(R.string.promp));
            // Confirming downloads the video already loaded into videoUrl and videoSize;
            // cancelling closes the activity.
            dialogBuilder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    startDownload(videoUrl, videoSize);
                }
            });
            dialogBuilder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    getActivity().finish();
                }
            });
            wifiDialog = dialogBuilder.create();
        }
    }

    /**
     * Loads the per-user sync record from the cache key made of phone number and
     * AppGlobals.syncKey, and leaves guaranteeList non-null and shared with syncData.
     */
    private void loadSyncData() {
        // syncLoading stays true for this upload, so a failure does not rewrite the cache for it;
        // a success clears it.
        syncLoading = true;
        syncData = (GuaranteeSyncData) AppGlobals.dataCache.get(
                getServiceDataMgr().getUserData().getPhoneNumber(),
                AppGlobals.syncKey);
        // With nothing cached, a new record with an empty list is created.
        if (syncData == null) {
            syncData = new GuaranteeSyncData(1);
            guaranteeList = new ArrayList<>();
            syncData.setGuaranteeList(guaranteeList);
        } else {
            guaranteeList = syncData.getGuaranteeList();
            // A cached non-empty list holds counts not yet accepted, so it is uploaded again right
            // away.
            if (guaranteeList != null && guaranteeList.size() > 0) {
                getModuleDataServiceMgr().syncGuarantee(syncData);
            } else {
                guaranteeList = new ArrayList<>();
                syncData.setGuaranteeList(guaranteeList);
            }
        }
    }

    /**
     * Records the running exerciseCount for today's date, formatted yyyy-MM-dd from ZAAppTime, and
     * uploads the whole list.
     */
    private void syncExerciseData() {
        // Cleared so a failed reply to this upload is written to the cache by eventCallback.
        syncLoading = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = dateFormat.format(ZAAppTime.getDate());
        AppLog.log("zahttp  syncExerciseData" + exerciseCount);
        GuaranteeSyncDataItem item = new GuaranteeSyncDataItem();
        item.setGuaranteDate(date);
        item.setGuaranteeCount(String.valueOf(exerciseCount));
        // Removing through the iterator avoids ConcurrentModificationException; any item with the
        // same date string is dropped, so each date keeps one item with the newest count.
        for (Iterator<GuaranteeSyncDataItem> it = guaranteeList.iterator(); it.hasNext(); ) {
            GuaranteeSyncDataItem guarantee = it.next();
            if (guarantee.getGuaranteDate().equals(item.getGuaranteDate())) {
                it.remove();
            }
        }
        guaranteeList.add(item);
        getModuleDataServiceMgr().syncGuarantee(syncData);
    }

    /**
     * For event 3022, a zero retcode empties the list and caches the now-empty record, so
     * loadSyncData sends nothing next time; a nonzero retcode caches the unsent list only after
     * syncExerciseData, so it is sent again next time. Every event is then passed to the base
     * class.
     */
    @Override
    public boolean eventCallback(int what, Object param, int retcode, String rspmsg, Object userdata) {
        if (what == 3022) {
            if (retcode == 0) {
                guaranteeList.clear();
                AppGlobals.dataCache.put(getServiceDataMgr().getUserData().getPhoneNumber(),
                        AppGlobals.syncKey, syncData);
            } else {
                if (!syncLoading) {
                    AppGlobals.dataCache.put(getServiceDataMgr().getUserData().getPhoneNumber(),
                            AppGlobals.syncKey, syncData);
                }
            }
        }
        return super.eventCallback(what, param, retcode, rspmsg, userdata);
    }
}
