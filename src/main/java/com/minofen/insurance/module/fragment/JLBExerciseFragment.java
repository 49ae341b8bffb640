/*
 * Runs a guided exercise screen: it binds a step-counting service, shows today's count against a
 * target, plays looping background music and lets the user swipe through image clips with a dot
 * indicator. Counts arrive through exerciseCallback, are made relative to the first tick, and are
 * posted to messageHandler, which updates the count text and round progress view. Every way out
 * (button, action-bar back icon, back key) goes through onDoExerciseClicked, which either asks to
 * confirm stopping or, at the target, shows a once-a-day congratulation. finishExercise then
 * writes the total into the guarantee list shared with syncData and submits it, and eventCallback
 * closes the activity when that submission reports back.
 */
package com.minofen.insurance.module.fragment;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.TouchTracker;
import com.minofen.appbasemodule.VideoManager;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppGlobals;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncData;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncDataItem;
import com.minofen.insurance.callback.ICallBack;
import com.minofen.insurance.callback.IRegisterCallBack;
import com.minofen.insurance.ui.custom.ZARoundProgressView;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@LogPageName(name = "JLBExerciseFragment")
public class JLBExerciseFragment extends FragmentBaseAll implements View.OnClickListener, ImageManager.ImageDownloadCallback,VideoManager.VideoDownLoadListener {

    /**
     * Codes posted to messageHandler: MSG_MUSIC_READY carries a downloaded music file path under
     * "music_path", MSG_EXERCISE_COUNT carries a relative step count under "exercise_counter".
     */
    private final static int MSG_MUSIC_READY = 1010;
    private final static int MSG_EXERCISE_COUNT = 1020;

    /**
     * Codes for the clip flipper: MSG_REFRESH_INDICATOR re-highlights the dot of the current clip,
     * MSG_SHOW_NEXT_CLIP advances one clip and then re-highlights, MSG_NONE is accepted and
     * ignored.
     */
    private static int MSG_REFRESH_INDICATOR = 1001;
    private static int MSG_SHOW_NEXT_CLIP = 1002;
    private static int MSG_NONE = 1003;


    private Animation slideLeftIn;
    private Animation slideLeftOut;
    private Animation slideRightIn;
    private Animation slideRightOut;
    private ViewFlipper clipFlipper;
    private LinearLayout indicatorLayout;

    private Animation musicRotateAnim;
    private TextView currentNumberText;
    private TextView targetText;
    private ZARoundProgressView dayProgressView;
    private Button exerciseButton;

    private boolean isTouching;
    private IRegisterCallBack registerCallBack;

    /**
     * One dot per clip, in the same order as the clips added to clipFlipper, so a clip's tag is
     * also its dot's index.
     */
    private List<ImageView> indicatorViews = new ArrayList<>();
    private LinearLayout.LayoutParams indicatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private AssetManager assetManager = null;

    /**
     * Set on the first qualifying move of a gesture so one swipe changes at most one clip; cleared
     * on ACTION_DOWN.
     */
    private boolean swipeHandled = false;
    /**
     * Becomes true only after the first seek completes; the music switch ignores taps until then.
     */
    private boolean musicReady = false;
    /**
     * False only after finishExercise; eventCallback closes the activity only in that state, so
     * the sync issued while loading cached data does not close the screen.
     */
    private boolean isExerciseActive = true;
    private long targetCount = 0;
    private AlertDialog stopDialog = null;
    private AlertDialog completeDialog = null;
    private int clipCount = 0;
    /**
     * After loadGuaranteeData, syncData and guaranteeItems refer to the same list, so items edited
     * through guaranteeItems are what syncGuarantee submits.
     */
    private GuaranteeSyncData syncData = null;
    private List<GuaranteeSyncDataItem> guaranteeItems = null;


    /**
     * Built with the default constructor, so it runs on the looper of the thread that creates the
     * fragment; counts and download results are funnelled here before they touch views.
     */
    private Handler messageHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == MSG_SHOW_NEXT_CLIP) {
                clipFlipper.showNext();
                View curView = clipFlipper.getCurrentView();
                if (curView != null) {
                    // Clip tags are the positions set in loadClips, so the tag is the index of the
                    // dot to highlight.
                    Integer index = (Integer) curView.getTag();
                    changeIndicator(index.intValue());
                }
            } else if (msg.what == MSG_NONE) {

            } else if (msg.what == MSG_REFRESH_INDICATOR) {
                View curView = clipFlipper.getCurrentView();
                if (curView != null) {
                    Integer index = (Integer) curView.getTag();
                    changeIndicator(index.intValue());
                }

            } else if (msg.what == (MSG_MUSIC_READY)) {
                // Switches the player to the downloaded file and prepares it asynchronously; any
                // exception here is dropped without logging.
                String musicPath = msg.getData().getString("music_path");

                try {
                    musicPlayer.setDataSource(musicPath);
                    musicPlayer.prepareAsync();
                    musicSwitch.setImageResource(R.drawable.music_on);
                    musicRotateAnim.start();

                } catch (Exception e) {

                }
            } else if (msg.what == MSG_EXERCISE_COUNT) {
                // The callback sends counts relative to its first tick, so adding initialCount
                // gives today's total; e.g. initialCount 30 and a relative 5 displays 35.
                updateProgress(initialCount + msg.getData().getLong("exercise_counter"));
            }
        }
    };

    private MediaPlayer musicPlayer;
    private ImageView musicSwitch;
    private Date startDate = null;
    /**
     * initialCount is the count already recorded for today as passed in the intent; currentCount
     * is the latest displayed total and is what finishExercise saves.
     */
    private long initialCount = 0;
    private long currentCount = 0;

    private ICallBack.CallBackStub exerciseCallback = new ICallBack.CallBackStub() {

        // The first count reported after registration becomes the baseline, so counts the service
        // held before this screen started are not added to today's total.
        private long baseline = 0;
        private boolean hasBaseline = false;

        @Override
        public void onCallBack(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

        }

        @Override
        public void onTick(long count) {
            AppLog.log("JLBExerciseFragment showResult: "+count);

            if(!hasBaseline){
                hasBaseline = true;
                baseline = count;
            }

            // E.g. ticks of 120 then 126 give 0 then 6.
            long curExerciseCount = count - baseline;
            Message msg = new Message();
            msg.what = MSG_EXERCISE_COUNT;
            Bundle b = new Bundle();
            b.putLong("exercise_counter",curExerciseCount);
            msg.setData(b);
            // Posted rather than applied here so the views are changed on the handler's thread.
            messageHandler.sendMessage(msg);
        }
    };
    private ServiceConnection stepServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceDisconnected(ComponentName name) {

            AppLog.log("JLBExerciseFragment onServiceDisconnected");
            registerCallBack = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Registration happens once per connection; if it fails no counts arrive, but the
            // binding stays open until onDestroy unbinds it.
            registerCallBack = IRegisterCallBack.RegisterCallBackStub.asInterface(service);
            try {
                registerCallBack.registerCallBack(exerciseCallback);

            } catch (RemoteException e) {
                AppLog.log("JLBExerciseFragment onServiceConnected RemoteException" + e.toString());

            }

        }
    };
    /**
     * -1 means the player has never been paused; playMusic then loads the asset instead of
     * seeking.
     */
    private int savedMusicPosition = -1;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startDate fixes the day the result is filed under in finishExercise, even if the session
        // runs past midnight.
        startDate = new Date();
        assetManager = getActivity().getAssets();
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // bind the step counting service
        Intent intent = new Intent("com.minofen.insurance.stepservice.do");
        intent.putExtra("stepcount_type", 1);
        // setPackage limits the implicit intent to a service in this app; BIND_AUTO_CREATE creates
        // it if needed, and the connection callback then registers exerciseCallback.
        intent.setPackage(getContext().getPackageName());
        intent.putExtra("stepcount_sensitivity", 20.0);
        getContext().bindService(intent, stepServiceConnection, Context.BIND_AUTO_CREATE);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ActionBarPanel.BasePanelAdapter lBarPanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        lBarPanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);

        // Dialogs are built before the action-bar listener can fire, because onDoExerciseClicked
        // shows them without a null check.
        initDialogs();

        setActionBarPanel(lBarPanel, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter pAdapter, View v, int position) {

                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    // The back icon goes through the same confirm flow as the exercise button and
                    // the back key.
                    onDoExerciseClicked();
                }
            }
        });

        setActionBarTitle(R.string.user_protection_zuocao);


        return inflater.inflate(R.layout.fragment_jlbexercise, container, false);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        AppLog.log("JLBExercise onCreated");
        currentNumberText = (TextView) view.findViewById(R.id.jlb_current_exercise_number_value);
        targetText = (TextView) view.findViewById(R.id.jlb_exercise_target);
        musicSwitch = (ImageView) view.findViewById(R.id.jlb_exercise_music_switch);

        initMusicAnimation();
        musicSwitch.setAnimation(musicRotateAnim);
        musicSwitch.setOnClickListener(this);

        clipFlipper = (ViewFlipper) view.findViewById(R.id.jlb_exercise_clips);
        indicatorLayout = (LinearLayout) view.findViewById(R.id.jlb_exercise_indators);

        initClipTouchListener();

        indicatorLayout = (LinearLayout) view.findViewById(R.id.jlb_exercise_indators);
        dayProgressView = (ZARoundProgressView) view.findViewById(R.id.jlb_exercise_day_progress);
        exerciseButton = (Button) view.findViewById(R.id.jlb_do_exercise_btn);
        exerciseButton.setOnClickListener(this);

        // Playback after playMusic starts in the seek listener below, which also marks the music
        // ready for the switch and restarts the icon rotation.
        musicPlayer = new MediaPlayer();
        musicPlayer.setLooping(true);
        musicPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        musicPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                musicReady = true;
                musicRotateAnim.reset();
                musicSwitch.setImageResource(R.drawable.music_on);
                musicRotateAnim.start();
                mp.start();
            }
        });
        musicPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {

            }
        });

        //初始化数值
        Intent intent = getActivity().getIntent();
        // Both extras must be decimal integer strings; a missing or non-numeric value throws
        // NumberFormatException and the view is left unset.
        targetCount = Integer.parseInt(intent.getStringExtra("exercise_target"));
        targetText.setText(String.format(getResources().getString(R.string.exercise_day_target), String.valueOf(targetCount)));
        initialCount = Integer.parseInt(intent.getStringExtra("exercise_current"));
        // Counts are shown clamped: below 1 as "0", 1 to 9999 as the number, 10000 or more as
        // "9999+".
        if (initialCount < 1)
            currentNumberText.setText("0");
        else if (initialCount < 10000) {
            currentNumberText.setText(String.valueOf(initialCount));
        } else if (initialCount > 9999) {
            currentNumberText.setText("9999+");
        }
        currentCount = initialCount;
        dayProgressView.setProgress(initialCount);
        dayProgressView.setMaxValue(targetCount);

        ArrayList<String> strs = intent.getStringArrayListExtra("video_clip");
        // clipCount bounds the swipe handling, so it must equal the number of clips loadClips
        // adds.
        clipCount = strs == null ? 0 : strs.size();
        if (strs != null) {
            if (clipCount > 0) {
                loadClips(strs);
            }
        }
        loadGuaranteeData();
    }

    @Override
    public void onResume() {
        super.onResume();

        AppLog.log("JLBExercise onResume");
        playMusic("music.mp3");

    }

    @Override
    public void onPause() {
        super.onPause();
        musicPlayer.pause();
        // The position is read after pausing so playMusic can seek back to it on the next resume.
        savedMusicPosition = musicPlayer.getCurrentPosition();
        musicRotateAnim.reset();
        AppLog.log("JLBExercise onPause"+savedMusicPosition);
    }

    @Override
    public void onStop() {
        super.onStop();
        AppLog.log("JLBExercise onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregister before unbinding so the service stops calling back. If registerCallBack is
        // null the service never connected or already disconnected, so only the binding is released.
        if (registerCallBack != null) {
            try {
                registerCallBack.unregisterCallBack(exerciseCallback);

            } catch (RemoteException e) {

            }
            registerCallBack = null;
        }
        getContext().unbindService(stepServiceConnection);
        if(musicPlayer!=null){
            // Release frees the native player; it cannot be used again afterwards.
            musicPlayer.release();
            musicRotateAnim.reset();
        }
    }

    /**
     * Each dialog is created at most once per fragment; the null checks keep a repeated
     * onCreateView from building new ones.
     */
    private void initDialogs() {
        if (stopDialog == null) {
            stopDialog = showZAAppPromptDialog(getString(R.string.user_protection_zuocao),
                    getString(R.string.uncomplete_exercise),
                    getString(R.string.stop_exercise), getResources().getString(R.string.little_more_exercise), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming stop saves whatever count was reached and leaves; the
                            // other button only closes the dialog so exercise continues.
                            stopDialog.dismiss();
                            finishExercise();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopDialog.dismiss();

                        }
                    }
            );
        }
        if (completeDialog == null) {
            completeDialog = showZAAppPromptDialog(getString(R.string.user_protection_zuocao),
                    getString(R.string.exercise_congratulation),
                    getString(R.string.ok), "", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // OK saves the result, then closes the dialog.
                            finishExercise();
                            completeDialog.dismiss();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            completeDialog.dismiss();

                        }
                    }
            );
        }
    }

    /**
     * Loads the user's cached guarantee data, keyed by phone number and AppGlobals.guaranteeKey.
     * With no cache or an empty list, a fresh list is attached to syncData; a non-empty cached
     * list, such as one cached by eventCallback after a failed save, is submitted again.
     */
    private void loadGuaranteeData() {
        isExerciseActive = true;

        syncData = (GuaranteeSyncData) AppGlobals.dataCache.get(getServiceDataMgr().getUserData().getPhoneNumber(), AppGlobals.guaranteeKey);
        if (syncData == null) {
            syncData = new GuaranteeSyncData(1);
            guaranteeItems = new ArrayList<GuaranteeSyncDataItem>();
            syncData.setGuaranteeList(guaranteeItems);

        } else {
            guaranteeItems = syncData.getGuaranteeList();
            if (guaranteeItems == null || guaranteeItems.size() <= 0) {
                guaranteeItems = new ArrayList<GuaranteeSyncDataItem>();
                syncData.setGuaranteeList(guaranteeItems);
            } else {
                getModuleDataServiceMgr().syncGuarantee(syncData);
            }
        }
    }


    /**
     * Called on every resume with the asset name; it never starts the player itself but always
     * ends in a seek, and onSeekComplete starts playback.
     */
    private void playMusic(String path) {
        AssetFileDescriptor afd = null;
        try {

            // A non-negative saved position means the data source is already set and prepared, so
            // only a seek is needed.
            if (savedMusicPosition > -1) {
                musicPlayer.seekTo(savedMusicPosition);

            } else {
                // First play: the asset is opened as a descriptor range, prepared synchronously,
                // and seeked to 0 to trigger onSeekComplete.
                afd = assetManager.openFd(path);
                musicPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
                musicPlayer.prepare();
                musicPlayer.seekTo(0);
            }


        } catch (Exception e) {
            AppLog.log("JLBExercise playMusic exception" + e.toString());
        } finally {
            // The descriptor may be closed once setDataSource has returned, and it is closed on
            // every path, including failure.
            if (afd != null) {
                try {
                    afd.close();
                } catch (IOException e) {
                }
            }
        }

    }

    /**
     * Applies the same clamping as onViewCreated and redraws the ring; the null check skips counts
     * that arrive before the view exists.
     */
    private void updateProgress(long count) {
        if (currentNumberText != null) {
            currentCount = count;
            if (currentCount < 1)
                currentNumberText.setText("0");
            else if (currentCount < 10000) {
                currentNumberText.setText(String.valueOf(currentCount));
            } else if (currentCount > 9999) {
                currentNumberText.setText("9999+");
            }

            dayProgressView.setProgress(currentCount);
            dayProgressView.setMaxValue(targetCount);
            dayProgressView.invalidate();

        }
    }

    private void initMusicAnimation() {
        // Ten full turns (3600 degrees) around the icon's centre every 50000 ms, i.e. one turn per
        // 5 seconds, restarting up to 1000 times.
        musicRotateAnim = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, (float) 0.5, Animation.RELATIVE_TO_SELF, (float) 0.5);
        musicRotateAnim.setDuration(50000);
        musicRotateAnim.setRepeatMode(Animation.RESTART);
        musicRotateAnim.setRepeatCount(1000);

    }

    private void initClipTouchListener() {
        // Dots are added later by loadClips; the margin from the dimension resource is applied on
        // both sides of each dot.
        indicatorViews = new ArrayList<>();
        indicatorParams.setMargins((int) getResources().getDimension(R.dimen.main_ad_indator_margin), 0,
                (int) getResources().getDimension(R.dimen.main_ad_indator_margin), 0);
        clipFlipper.setOnTouchListener(new View.OnTouchListener() {
            /**
             * 滑动角度，仅当滑动角度在这个区域范围内才执行滑动
             */
            final static int MIN_ANGLE = 5;
            final static int MAX_ANGLE = 45;
            // Horizontal travel in pixels needed before a move counts as a swipe.
            final static int MIN_SWIPE_DISTANCE = 10;
            TouchTracker touchTracker = new TouchTracker();

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    isTouching = true;
                    swipeHandled = false;
                    Point p = new Point((int) event.getX(), (int) event.getY());
                    touchTracker.setStartPoint(p);

                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    Point p = new Point((int) event.getX(), (int) event.getY());

                    // The angle comes from touchTracker relative to the point stored on
                    // ACTION_DOWN.
                    double angle = touchTracker.getAngle(p);
                    int dx = p.x - touchTracker.getStartPoint().x;

                    // 角度在一定范围内，进行滑动

                    if (angle > MIN_ANGLE && angle < MAX_ANGLE) {

                        if (Math.abs(dx) >= MIN_SWIPE_DISTANCE && !swipeHandled) {
                            swipeHandled = true;

                            View curView = clipFlipper.getCurrentView();
                            if (curView == null) {
                                return true;
                            }
                            // index is the clip's position from loadClips; e.g. with 3 clips, a
                            // finger moving right on index 0 or left on index 2 changes nothing.
                            Integer index = (Integer) curView.getTag();

                            if (dx > 0 && index > 0) {
                                setClipAnimation(false);
                                // The refresh message is queued, so it runs after showPrevious
                                // below and highlights the dot of the clip now shown.
                                Message msg = new Message();
                                msg.what = MSG_REFRESH_INDICATOR;
                                messageHandler.sendMessage(msg);
                                clipFlipper.showPrevious();
                                setClipAnimation(true);

                            } else if (dx < 0 && index < clipCount - 1) {
                                setClipAnimation(true);

                                Message msg = new Message();
                                msg.what = MSG_REFRESH_INDICATOR;
                                messageHandler.sendMessage(msg);
                                clipFlipper.showNext();
                                setClipAnimation(true);

                            }

                        }
                    } else {

                        isTouching = false;
                    }

                }

                // Every event is consumed, so the flipper's children never receive touches.
                return true;
            }
        });
    }

    /**
     * Loads each pair of slide animations on first use and installs it on the flipper before a
     * page change; true selects the left-pushing pair used with showNext.
     */
    private void setClipAnimation(boolean isSlideLeft) {

        if (isSlideLeft) {
            if (slideLeftIn == null) {
                slideLeftIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
                slideLeftOut = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out);
                slideLeftIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            clipFlipper.setInAnimation(slideLeftIn);
            clipFlipper.setOutAnimation(slideLeftOut);

        } else {

            if (slideRightIn == null) {
                slideRightIn = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in);
                slideRightOut = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out);
                slideRightIn.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }
            clipFlipper.setInAnimation(slideRightIn);
            clipFlipper.setOutAnimation(slideRightOut);

        }

    }


    /**
     * Adds one placeholder ImageView per URL, tagged with its position, and one dot for it; the
     * first dot starts highlighted because the flipper starts on its first child. Images download
     * through ImageManager with this fragment as callback, and downloadCallback casts its extra
     * object to the ImageView it fills.
     */
    private void loadClips(ArrayList<String> newsDataList) {

        if (newsDataList != null && newsDataList.size() > 0) {
            int size = newsDataList.size();

            for (int i = 0; i != size; i++) {
                ImageView clip = new ImageView(getActivity());
                clip.setTag(i);
                clip.setScaleType(ImageView.ScaleType.CENTER);
                clip.setImageResource(R.drawable.ic_launcher);

                clipFlipper.addView(clip);

                ImageManager.getInstance().download(1, newsDataList.get(i),
                        clip, this);

                ImageView curView = new ImageView(getActivity());
                if (i == 0) {
                    curView.setImageResource(R.drawable.dot_green);
                } else {
                    curView.setImageResource(R.drawable.dot_unselect);
                }

                indicatorViews.add(curView);
                indicatorLayout.addView(curView, indicatorParams);

            }

        }
    }


    /**
     * Highlights the dot at index and clears the rest; an index outside the list leaves every dot
     * unselected.
     */
    private void changeIndicator(int index) {

        AppLog.log("JLBExercise " + indicatorViews.size() + "changeIndator" + index);

        int i = 0;
        for (ImageView v : indicatorViews) {

            if (i == index) {
                v.setImageResource(R.drawable.dot_green);
            } else {
                v.setImageResource(R.drawable.dot_unselect);
            }
            v.invalidate();
            i++;
        }


    }

    /**
     * Shared exit path. Below the target it asks whether to stop; at or past it, the
     * congratulation appears once per local date, stored under "completeDialog" in AppSettings,
     * and later exits that day save and leave without it.
     */
    private void onDoExerciseClicked() {
        if (currentCount >= targetCount) {

            //根据本地化时间每天只弹出一次
            Date date = new Date();
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            String dateString = format.format(date);

            if (AppSettings.store.get("completeDialog").equals(dateString)) {
                finishExercise();
            } else {
                AppSettings.store.put("completeDialog", dateString);
                completeDialog.show();
            }


        } else {
            stopDialog.show();

        }
    }


    /**
     * Stops music, marks the session ended, and saves only when the count changed on this screen;
     * otherwise the activity closes at once.
     */
    private void finishExercise() {
        musicPlayer.pause();
        musicRotateAnim.cancel();
        isExerciseActive = false;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateString = dateFormat.format(startDate);
        // E.g. initialCount 30 and currentCount 30 means no new steps, so nothing is submitted.
        if (currentCount != initialCount) {
            GuaranteeSyncDataItem item = new GuaranteeSyncDataItem();
            item.setGuaranteDate(dateString);
            item.setGuaranteeCount(String.valueOf(currentCount));

            //先尝试删除历史数据
            Iterator<GuaranteeSyncDataItem> it = guaranteeItems.iterator();
            while (it.hasNext()) {
                if (it.next().getGuaranteDate().equals(item.getGuaranteDate())) {
                    it.remove();
                }
            }
            // The new entry replaces any removed ones, leaving a single entry for the day carrying
            // currentCount.
            guaranteeItems.add(item);
            getModuleDataServiceMgr().syncGuarantee(syncData);
            // The activity is closed from eventCallback when the sync reports back, not here.
            showProgress(true);

        }
        else
            getActivity().finish();


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jlb_exercise_music_switch) {
            // Taps do nothing until the first seek completes; after that they toggle pause and
            // resume, with the icon and rotation following.
            if (musicReady) {
                if (musicPlayer != null && musicPlayer.isPlaying()) {
                    musicPlayer.pause();
                    musicSwitch.setImageResource(R.drawable.music_close);
                    musicRotateAnim.cancel();

                } else {

                    musicPlayer.start();
                    musicSwitch.setImageResource(R.drawable.music_on);
                    musicRotateAnim.reset();
                    musicRotateAnim.start();
                }
            }
        } else if (id == R.id.jlb_do_exercise_btn) {
            onDoExerciseClicked();

        }
    }

    @Override
    public boolean eventCallback(int eventId, Object tag, int resultCode,
                                 String desc, Object appendData) {

        // result of saving the guarantee data
        if (eventId == 3022) {
            showProgress(false);
            // On success the submitted items are cleared and the screen closes; on failure it
            // still closes but caches syncData so loadGuaranteeData submits it again next time.
            if (resultCode == 0) {
                if (!isExerciseActive) {
                    guaranteeItems.clear();
                    getActivity().finish();
                }
            } else {
                if (!isExerciseActive) {
                    getActivity().finish();

                    AppGlobals.dataCache.put(getServiceDataMgr().getUserData().getPhoneNumber(), AppGlobals.guaranteeKey, syncData);
                }

            }
        }
        // Every event, handled or not, is also passed to the base class.
        return super.eventCallback(eventId, tag, resultCode, desc, appendData);
    }

    @Override
    public void onVideoDLCompleted(String url, boolean successful, String localfile, Object extData) {
        // Only successful downloads are forwarded, through the handler, as a new music source.
        if(successful){
            AppLog.log("JLBExerciseonVideoDLCompleted"+successful+localfile);
            Message msg = new Message();
            msg.what = MSG_MUSIC_READY;
            Bundle b = new Bundle();
            b.putString("music_path",localfile);
            msg.setData(b);
            messageHandler.sendMessage(msg);
        }

    }

    @Override
    public void notifyProgress(int percent) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through the confirm flow and is reported as handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onDoExerciseClicked();
            return true;
        }else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void downloadCallback(String url, boolean successful, Bitmap bmp, Object ex) {

        // ex is cast to ImageView, so the download must be started with the target view as its
        // extra object; a failed download keeps the placeholder.
        if (successful) {
            ((ImageView)ex).setScaleType(ImageView.ScaleType.FIT_CENTER);
            ((ImageView) ex).setImageBitmap(bmp);
        }

    }
}
