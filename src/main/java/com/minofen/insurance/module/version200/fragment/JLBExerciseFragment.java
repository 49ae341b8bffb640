/*
 * Runs one exercise session screen. It shows the day's step count and the progress toward a
 * target, plays looping background music and lets the user swipe through downloaded image clips
 * with indicator dots. Steps arrive from a bound service through mCallback and are posted to
 * mHandler, which adds them to counterBase, the count passed in by the launching intent. Leaving
 * by the back key or the complete button goes through showDialog and then syncExerciseData, which
 * writes one record per day into guaranteeList and syncs it. The sync result comes back in
 * eventCallback, which finishes the activity and caches the data if the sync failed.
 */
package com.minofen.insurance.module.version200.fragment;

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

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.QuadrantAngel;
import com.minofen.appbasemodule.VideoManager;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.ZaDataCache;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncData;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncDataItem;
import com.minofen.insurance.callback.ICallBack;
import com.minofen.insurance.callback.IRegisterCallBack;
import com.minofen.insurance.ui.custom.ZARoundProgressView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

@LogPageName(name = "JLBExerciseFragment")
public class JLBExerciseFragment extends FragmentBaseVersion200 implements View.OnClickListener, ImageManager.ImageDownloadCallback, VideoManager.VideoDownLoadListener {

    /**
     * Message code that mHandler uses to load a downloaded music file into the player;
     * onVideoDLCompleted sends it.
     */
    private static final int PLAY_MUSIC = 1010;
    private ViewFlipper viewFlipper;
    /**
     * Indicator dots, one per flipper child and in the same order, so a child's Integer tag is
     * also the index of its dot.
     */
    private List<ImageView> indiator = new ArrayList<ImageView>();
    private LinearLayout jlbExerciseIndators;
    /**
     * Shared by every dot; initViewFlipper adds the horizontal margins before loadData adds any
     * dot.
     */
    private LinearLayout.LayoutParams indiatorParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * Set true on each touch-down and cleared when a move falls outside the swipe angle range.
     */
    private boolean interruptScrollEvent;
    private AssetManager assetManager = null;

    /**
     * Message codes handled by mHandler; the continue code falls into an empty branch.
     */
    private static int JLB_UPDATE_ADVERTISEMENT_INDICATOR = 1001;
    private static int JLB_UPDATE_TIME_PLAY_ANIMATION = 1002;
    private static int JLB_UPDATE_TIME_CONTINUE = 1003;
    private static final int UPDATE_EXERCISE_COUNTER = 1020;
    /**
     * Allows only one flip per touch gesture; reset on ACTION_DOWN and set when a swipe flips the
     * clips.
     */
    private boolean isAdvertisementFlipped = false;

    private Animation leftInAnim;
    private Animation leftOutAnim;
    private Animation rightInAnim;
    private Animation rightOutAnim;

    private ImageView musicSwitch;
    /**
     * Stays false until the first seek completes, so the music switch ignores taps until playback
     * has started once.
     */
    private boolean musicHasPrepared = false;
    private Animation roationAinmation;
    private TextView exerciseCounter;
    private TextView exerciseTarget;
    private ZARoundProgressView zaRoundProgressView;
    /**
     * Daily target parsed from the intent; used as the progress maximum and as the threshold in
     * showDialog.
     */
    private long targetExercise = 0;
    private MediaPlayer mediaPlayer;
    private Button completeBtn;
    private AlertDialog unCompletedDialog = null;
    private AlertDialog completeDialog = null;
    /**
     * Number of clips; the touch handler uses it to stop a forward swipe at the last clip (index
     * partSize - 1).
     */
    private int partSize = 0;
    /**
     * Data sent by syncGuarantee; guaranteeList is the same list object that is set into it, so
     * changes to the list go out with the next sync.
     */
    private GuaranteeSyncData guaranteeSyncData = null;
    private List<GuaranteeSyncDataItem> guaranteeList = null;

    /**
     * Created on the thread that builds the fragment, so the player and views are updated there
     * even when callbacks come from other threads.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == JLB_UPDATE_TIME_PLAY_ANIMATION) {
                // Auto-advance branch: it flips first and then reads the new current view's tag,
                // so the dot follows the clip now shown.
                viewFlipper.showNext();
                View v = viewFlipper.getCurrentView();
                if (v != null) {
                    Integer index = (Integer) v.getTag();
                    changeIndator(index);
                }
            } else if (msg.what == JLB_UPDATE_TIME_CONTINUE) {

            } else if (msg.what == JLB_UPDATE_ADVERTISEMENT_INDICATOR) {
                // Sent by the touch handler before it calls showPrevious or showNext; it runs only
                // after that touch event returns, so the current view is already the new clip.
                View v = viewFlipper.getCurrentView();
                if (v != null) {
                    Integer index = (Integer) v.getTag();
                    changeIndator(index);
                }
            } else if (msg.what == PLAY_MUSIC) {
                // Swaps in a downloaded music file, prepares it without blocking, shows the on
                // icon and spins it; any exception is only logged.
                String musicPath = msg.getData().getString("music_path");
                try {
                    mediaPlayer.setDataSource(musicPath);
                    mediaPlayer.prepareAsync();
                    musicSwitch.setImageResource(R.drawable.music_on);
                    roationAinmation.start();
                } catch (Exception e) {
                    ZALog.e("JLBExercise" + e.toString());
                }
            } else if (msg.what == UPDATE_EXERCISE_COUNTER) {
                long realValue =  msg.getData().getLong("exercise_counter");
                // The service delta is added to the count the session started with, e.g.
                // counterBase 3000 plus delta 120 displays 3120.
                updateCounterUI(counterBase+realValue);
            }
        }
    };

    /**
     * Taken in onCreate; the sync record is dated by the day the session began, even if the
     * session runs past midnight.
     */
    private Date entranceDay = null;
    //记步服务只统计本次启动后的步数，counterBase 保存当天已记录的步数
    private long counterBase = 0;
    private long realSteps = 0;//当天累计步数
    /**
     * Receives step totals from the service; onTick turns them into counts relative to the first
     * value received this session.
     */
    private ICallBack.CallBackStub  mCallback = new ICallBack.CallBackStub() {
        private boolean loadFirstData = false;
        private long orginalStep = 0;

        @Override
        public void onCallBack(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {
            // Does nothing
        }

        @Override
        public void onTick(long result) {
            ZALog.d("JLBExerciseFragment showResult: "+result);
            // The first tick sets the baseline, so the first posted delta is 0 whatever total the
            // service reports.
            if(!loadFirstData){
                loadFirstData = true;
                orginalStep = result;
            }
            // Example: first tick 500 sets orginalStep to 500; a later tick of 620 posts 120.
            long realCounter = result-orginalStep;
            Message msg = new Message();
            msg.what = UPDATE_EXERCISE_COUNTER;
            Bundle b = new Bundle();
            b.putLong("exercise_counter", realCounter);
            msg.setData(b);
            // Posted rather than applied here, so the TextView and progress view are updated on
            // mHandler's thread.
            mHandler.sendMessage(msg);
        }
    };

    private IRegisterCallBack iRegisterCallBack;

    /**
     * On connect, registers mCallback with the service's binder; on disconnect, drops the
     * reference so onDestroy does not call into a dead service.
     */
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceDisconnected(ComponentName className) {
            ZALog.d("JLBExerciseFragment onServiceDisconnected");
            iRegisterCallBack = null;
        }

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {
            iRegisterCallBack = IRegisterCallBack.RegisterCallBackStub.asInterface(service);
            try {
                // If registration throws RemoteException, only a log is written, and the counter
                // stays at counterBase.
                iRegisterCallBack.registerCallBack(mCallback);
            } catch (RemoteException e) {
                ZALog.d("JLBExerciseFragment onServiceConnected RemoteException"+e.toString());
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Records the session day before anything else, for the date of the sync record.
        entranceDay = new Date();
        assetManager = getActivity().getAssets();
        // Keeps the display on during the session so that exercise and music are not cut off by
        // screen timeout.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        //注册运动service
        Intent intent = new Intent("com.minofen.insurance.stepservice.do");
        intent.putExtra("stepcount_type", 1);
        intent.setPackage(getContext().getPackageName());
        intent.putExtra("stepcount_sensitivity",20.0);
        // BIND_AUTO_CREATE starts the service if needed; onDestroy unbinds the same connection.
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ActionBarPanel.BasePanelAdapter baseActionBarBackPanelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        baseActionBarBackPanelAdapter.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // Builds both dialogs before any back or complete action can reach showDialog, which uses
        // them without null checks.
        initDialog();
        setActionBarPanel(baseActionBarBackPanelAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter adapter, View v, int position) {
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    // The action bar back arrow takes the same exit path as the back key and the
                    // complete button.
                    showDialog();
                }

            }
        });

        setActionBarTitle(R.string.user_protection_zuocao);
        return inflater.inflate(R.layout.fragment_jlbexercise, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ZALog.d("JLBExercise onCreated");
        exerciseCounter = (TextView) view.findViewById(R.id.jlb_current_exercise_number_value);
        exerciseTarget = (TextView) view.findViewById(R.id.jlb_exercise_target);
        musicSwitch = (ImageView) view.findViewById(R.id.jlb_exercise_music_switch);
        initRoationAnimation();
        musicSwitch.setAnimation(roationAinmation);
        musicSwitch.setOnClickListener(this);

        viewFlipper = (ViewFlipper) view.findViewById(R.id.jlb_exercise_clips);
        jlbExerciseIndators = (LinearLayout) view.findViewById(R.id.jlb_exercise_indators);
        // Must run before loadData, since it sets the dot margins and recreates the indicator list
        // that loadData fills.
        initViewFlipper();
        jlbExerciseIndators = (LinearLayout) view.findViewById(R.id.jlb_exercise_indators);

        zaRoundProgressView = (ZARoundProgressView) view.findViewById(R.id.jlb_exercise_day_progress);

        completeBtn = (Button) view.findViewById(R.id.jlb_do_exercise_btn);
        completeBtn.setOnClickListener(this);
        //音乐播放相关
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(true);
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // Playback starts here, not in playMusic: playMusic seeks to 0 or to the saved position,
        // and this listener starts the player, the icon and the spin when the seek lands.
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            @Override
            public void onSeekComplete(MediaPlayer mp) {
                musicHasPrepared = true;
                roationAinmation.reset();
                musicSwitch.setImageResource(R.drawable.music_on);
                roationAinmation.start();
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
            }
        });

        Intent intent = getActivity().getIntent();
        // The launching intent must carry exercise_target and exercise_current as decimal strings;
        // a missing or non-numeric value makes Integer.valueOf throw.
        targetExercise = Integer.valueOf(intent.getStringExtra("exercise_target"));
        exerciseTarget.setText(String.format(getResources().getString(R.string.exercise_day_target), String.valueOf(targetExercise)));
        counterBase = Integer.valueOf(intent.getStringExtra("exercise_current"));
        // Display clamp: below 1 shows "0" and above 9999 shows "9999+"; updateCounterUI applies
        // the same rule.
        if(counterBase < 1){
            exerciseCounter.setText("0");
        }else if(counterBase > 9999){
            exerciseCounter.setText("9999+");
        }else if(counterBase < 10000){
            exerciseCounter.setText(String.valueOf(counterBase));
        }
        // realSteps starts equal to counterBase; syncExerciseData reads equality as "no new steps
        // this session".
        realSteps = counterBase;
        zaRoundProgressView.setProgress(counterBase);
        zaRoundProgressView.setMaxValue(targetExercise);

        ArrayList<String> clips = intent.getStringArrayListExtra("video_clip");
        // A missing clip list is treated as empty, so no flipper children or dots are created.
        partSize = clips != null ? clips.size() : 0;
        if (clips != null && partSize > 0) {
            loadData(clips);
        }

        // Runs after the views are set up; it may start a sync of cached data with initSync true.
        initExerciseData();

    }


    @Override
    public void onResume() {
        super.onResume();
        ZALog.d("JLBExercise onResume");
        // Called on every resume: the first call loads the asset and later calls resume from the
        // position saved in onPause.
        playMusic("music.mp3");

    }

    @Override
    public void onPause() {
        super.onPause();
        mediaPlayer.pause();
        // Saves the position so that the next playMusic seeks there instead of reloading the file.
        markPos = mediaPlayer.getCurrentPosition();
        roationAinmation.reset();
        ZALog.d("JLBExercise onPause" + markPos);
    }

    @Override
    public void onStop() {
        super.onStop();
        ZALog.d("JLBExercise onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解注册运动service
        if (iRegisterCallBack != null) {
            try {
                iRegisterCallBack.unregisterCallBack(mCallback);
            } catch (RemoteException e) {
                // There is nothing special we need to do if the service
                // has crashed.
            }
            iRegisterCallBack = null;
        }
        getContext().unbindService(mConnection);
        if (mediaPlayer != null) {
            // Frees the native player; it is not used after this.
            mediaPlayer.release();
            roationAinmation.reset();
        }

    }

    /**
     * Each dialog is built once; the null checks keep repeated onCreateView calls from making new
     * ones.
     */
    private void initDialog() {
        if (unCompletedDialog == null) {
            unCompletedDialog = showZAAppPromptDialog(getString(R.string.user_protection_zuocao), getString(R.string.uncomplete_exercise), getString(R.string.stop_exercise), getResources().getString(R.string.little_more_exercise), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // First listener of the unfinished dialog: dismiss, then sync and leave; the
                    // second listener only dismisses, so the session goes on.
                    unCompletedDialog.dismiss();
                    syncExerciseData();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    unCompletedDialog.dismiss();
                }
            });
        }
        if (completeDialog == null) {
            // Shown at most once a day (see showDialog); its first listener syncs and dismisses.
            completeDialog = showZAAppPromptDialog(getString(R.string.user_protection_zuocao), getString(R.string.exercise_congratulation), getString(R.string.ok), "", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    syncExerciseData();
                    completeDialog.dismiss();
                }
            }, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    completeDialog.dismiss();
                }
            });
        }
    }

    /**
     * True while a sync started by initExerciseData may be pending; eventCallback then leaves the
     * activity open.
     */
    private boolean initSync = true;

    /**
     * Loads the exercise data cached for the user's phone number; a non-empty cached list is
     * synced again, and otherwise a fresh empty list is set in.
     */
    private void initExerciseData() {
        initSync = true;
        guaranteeSyncData = (GuaranteeSyncData) ZaDataCache.instance.getCacheData(getServiceDataMgr().getUserData().getPhoneNumber(), ZaDataCache.EXERCISE_DATA);
        if (guaranteeSyncData == null) {
            // With no cached data, a new container with an empty list is made, so syncExerciseData
            // can always add to guaranteeList.
            guaranteeSyncData = new GuaranteeSyncData(1);
            guaranteeList = new ArrayList<GuaranteeSyncDataItem>();
            guaranteeSyncData.setGuaranteeList(guaranteeList);
        } else {
            guaranteeList = guaranteeSyncData.getGuaranteeList();
            if (guaranteeList != null && guaranteeList.size() > 0) {
                // The result arrives in eventCallback under event 3022 while initSync is still
                // true.
                getModuleDataServiceMgr().syncGuarantee(guaranteeSyncData);
            } else {
                guaranteeList = new ArrayList<GuaranteeSyncDataItem>();
                guaranteeSyncData.setGuaranteeList(guaranteeList);
            }
        }
    }

    /**
     * -1 means nothing has been loaded yet; onPause sets the playback position in milliseconds.
     */
    private int markPos = -1;

    private void playMusic(String music) {
        try {
            if (markPos > -1) {
                mediaPlayer.seekTo(markPos);
            } else {
                // Opens the asset as a descriptor range, so the player reads only that entry's
                // bytes from the package.
                AssetFileDescriptor fd = assetManager.openFd(music);
                try {
                    mediaPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                } finally {
                    // Closed in finally, whether or not setDataSource throws.
                    fd.close();
                }
                // Prepared synchronously; seekTo(0) then triggers the seek listener, which starts
                // playback.
                mediaPlayer.prepare();
                mediaPlayer.seekTo(0);
            }
        } catch (Exception e) {
            // Any failure (missing asset, bad player state) is only logged, and the music stays
            // off.
            ZALog.e("JLBExercise playMusic exception" + e.toString());
        }
    }


    /**
     * Only runs once onViewCreated has found exerciseCounter; it sets realSteps, which showDialog
     * and syncExerciseData then read.
     */
    private void updateCounterUI(long counter) {

        if (exerciseCounter != null) {
            realSteps = counter;
            if (realSteps < 1) {
                exerciseCounter.setText("0");
            } else if (realSteps < 10000) {
                exerciseCounter.setText(String.valueOf(realSteps));
            } else if (realSteps > 9999) {
                exerciseCounter.setText("9999+");
            }
            // The maximum is set again each time so the ring always uses the current target.
            zaRoundProgressView.setProgress(realSteps);
            zaRoundProgressView.setMaxValue(targetExercise);
            zaRoundProgressView.invalidate();
        }
    }

    private void initRoationAnimation() {
        // Ten turns (3600 degrees) over 50000 ms is one turn every 5 s about the icon's centre;
        // 1000 repeats keep it spinning for a long session.
        roationAinmation = new RotateAnimation(0, 3600, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        roationAinmation.setDuration(50000);
        roationAinmation.setRepeatMode(Animation.RESTART);
        roationAinmation.setRepeatCount(1000);
    }

    private void initViewFlipper() {
        indiator = new ArrayList<ImageView>();
        indiatorParams.setMargins((int) getResources().getDimension(R.dimen.main_ad_indator_margin), 0, (int) getResources().getDimension(R.dimen.main_ad_indator_margin), 0);
        // Handles swipes by hand: a flip needs an angle between 5 and 45 degrees from the x axis
        // and at least 10 px of horizontal travel from the down point.
        viewFlipper.setOnTouchListener(new View.OnTouchListener() {
            final static int MAX_ANGEL = 45;
            final static int MIN_ANGEL = 5;
            final static int X_DISTANCE = 10;

            QuadrantAngel angelQua = new QuadrantAngel();

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Each touch-down records a new origin and re-arms one flip for this gesture.
                    interruptScrollEvent = true;
                    isAdvertisementFlipped = false;
                    Point downPoint = new Point((int) event.getX(), (int) event.getY());
                    angelQua.setCenterPoint(downPoint);
                } else if (event.getAction() == MotionEvent.ACTION_MOVE) {

                    Point movePoint = new Point((int) event.getX(), (int) event.getY());

                    // Angle of the move point measured from the down point stored as the centre.
                    double angel = angelQua.getAngleBaseX_AXIS(movePoint);

                    int dx = movePoint.x - angelQua.getCenterPoint().x;

                    // Moves outside the 5–45 degree band, such as near-vertical drags, only clear
                    // interruptScrollEvent and never flip.
                    if (angel > MIN_ANGEL && angel < MAX_ANGEL) {
                        if (Math.abs(dx) >= X_DISTANCE) {
                            if (!isAdvertisementFlipped && viewFlipper.getCurrentView() != null) {
                                {
                                    isAdvertisementFlipped = true;

                                    // The tag is the clip index set in loadData.
                                    int viewIndex = (Integer) viewFlipper.getCurrentView().getTag();

                                    // A right swipe (dx > 0) goes back unless at index 0; a left
                                    // swipe goes forward unless at the last index, e.g. with 3
                                    // clips at index 2 nothing happens.
                                    if (dx > 0 && viewIndex > 0) {
                                        setAdvertisementsAnimation(false);

                                        Message message = new Message();
                                        message.what = JLB_UPDATE_ADVERTISEMENT_INDICATOR;
                                        mHandler.sendMessage(message);

                                        // Uses push-right animations for this flip, then puts
                                        // push-left back as the default for later flips.
                                        viewFlipper.showPrevious();

                                        setAdvertisementsAnimation(true);

                                    } else if (dx < 0 && viewIndex < (partSize - 1)) {
                                        setAdvertisementsAnimation(true);

                                        Message message = new Message();
                                        message.what = JLB_UPDATE_ADVERTISEMENT_INDICATOR;
                                        mHandler.sendMessage(message);

                                        viewFlipper.showNext();

                                        setAdvertisementsAnimation(true);
                                    }
                                }
                            }
                        }
                    } else {
                        interruptScrollEvent = false;
                    }
                }
                // Always consumes the event, so the flipper gets every move of the gesture.
                return true;
            }
        });
    }

    /**
     * true selects the push-left pair (forward) and false the push-right pair (back); each pair is
     * loaded once and reused.
     */
    private void setAdvertisementsAnimation(boolean isNext) {
        if (isNext) {
            if (leftInAnim == null) {
                leftInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_in);
                leftOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_left_out);
                leftInAnim.setAnimationListener(new Animation.AnimationListener() {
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
            viewFlipper.setInAnimation(leftInAnim);
            viewFlipper.setOutAnimation(leftOutAnim);
        } else {
            if (rightInAnim == null) {
                rightInAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_in);
                rightOutAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.push_right_out);
                rightInAnim.setAnimationListener(new Animation.AnimationListener() {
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
            viewFlipper.setInAnimation(rightInAnim);
            viewFlipper.setOutAnimation(rightOutAnim);
        }
    }


    /**
     * Builds one flipper page and one dot per clip URL; each page shows the launcher icon until
     * its download completes.
     */
    private void loadData(ArrayList<String> clips) {
        if (clips != null && clips.size() > 0) {
            int length = clips.size();
            for (int i = 0; i != length; i++) {
                final ImageView img = new ImageView(getActivity());
                // The index tag ties the page to its dot for changeIndator and to the bounds
                // checks in the swipe handler.
                img.setTag(new Integer(i));
                img.setScaleType(ImageView.ScaleType.CENTER);
                img.setImageResource(R.drawable.ic_launcher);
                viewFlipper.addView(img);
                ImageManager.getInstance().download(1, clips.get(i), img, this);
                //创建广告切换指示器对象
                final ImageView indicatorImg = new ImageView(getActivity());
                // The first dot starts selected, to match the flipper's first child.
                if (i == 0) {
                    indicatorImg.setImageResource(R.drawable.dot_green);
                } else {
                    indicatorImg.setImageResource(R.drawable.dot_unselect);
                }
                indiator.add(indicatorImg);
                jlbExerciseIndators.addView(indicatorImg, indiatorParams);
            }
        }
    }

    /**
     * Selects the dot whose position equals index and clears all others; an index outside the list
     * leaves every dot unselected.
     */
    private void changeIndator(int index) {
        int count = 0;
        ZALog.d("JLBExercise " + indiator.size() + "changeIndator" + index);
        for (ImageView indator : indiator) {
            if (count == index) {
                indator.setImageResource(R.drawable.dot_green);
            } else {
                indator.setImageResource(R.drawable.dot_unselect);
            }
            indator.invalidate();
            count++;
        }
    }

    private void showDialog() {
        // At or above target, the congratulation dialog is shown only the first time each day;
        // later exits that day sync at once.
        if (realSteps >= targetExercise) {
            Date date = new Date();
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String today = simpleDateFormat.format(date);
            if (AppConfig.instance.getString("completeDialog").equals(today)) {
                syncExerciseData();
            } else {
                // Stores today's date before showing, so the check above skips the dialog later
                // the same day.
                AppConfig.instance.putString("completeDialog", today);
                completeDialog.show();
            }

        } else {
            // Below target, the user is asked to stop or keep going.
            unCompletedDialog.show();
        }

    }


    /**
     * Stops music and spin, marks the sync as user-started and either records today's steps or
     * leaves at once.
     */
    private void syncExerciseData() {
        mediaPlayer.pause();
        roationAinmation.cancel();
        initSync = false;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String entranceData = simpleDateFormat.format(entranceDay);
        // Equal counts mean no new steps this session, so the activity closes without a sync.
        if (realSteps != counterBase) {
            GuaranteeSyncDataItem itemPress = new GuaranteeSyncDataItem();
            itemPress.setGuaranteDate(entranceData);
            itemPress.setGuaranteeCount(String.valueOf(realSteps));
            // 同一天只保留最新的记录
            Iterator<GuaranteeSyncDataItem> iterator = guaranteeList.iterator();
            while (iterator.hasNext()) {
                // Removes every earlier record with the same date before adding the new one.
                if (entranceData.equals(iterator.next().getGuaranteDate())) {
                    iterator.remove();
                }
            }
            guaranteeList.add(itemPress);
            // The progress indicator stays up until eventCallback receives event 3022.
            getModuleDataServiceMgr().syncGuarantee(guaranteeSyncData);
            showProgress(true);
        } else {
            getActivity().finish();
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.jlb_exercise_music_switch) {
            // Taps before the first playback start are ignored; after that they toggle pause or
            // play with the icon and spin.
            if (musicHasPrepared) {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    musicSwitch.setImageResource(R.drawable.music_close);
                    roationAinmation.cancel();
                } else {
                    mediaPlayer.start();
                    musicSwitch.setImageResource(R.drawable.music_on);
                    roationAinmation.reset();
                    roationAinmation.start();
                }
            }
        } else if (id == R.id.jlb_do_exercise_btn) {
            showDialog();
        }
    }


    /**
     * Handles the sync result; it acts only for user-started syncs and passes every event on to
     * the base class.
     */
    @Override
    public boolean eventCallback(int eventId, Object sender, int retCode, String retMsg, Object data) {
        // 3022: 运动数据同步结果
        if (eventId == 3022) {
            showProgress(false);
            if (retCode == 0) {
                // On success the sent records are cleared and the screen closes.
                if (!initSync) {
                    guaranteeList.clear();
                    getActivity().finish();
                }
            } else {
                if (!initSync) {
                    getActivity().finish();
                    // On failure the screen still closes, but the data is cached under the user's
                    // phone number so the next initExerciseData can sync it again.
                    ZaDataCache.instance.saveCacheData(getServiceDataMgr().getUserData().getPhoneNumber(), ZaDataCache.EXERCISE_DATA, guaranteeSyncData);
                }
            }
        }
        return super.eventCallback(eventId, sender, retCode, retMsg, data);
    }

    @Override
    public void onVideoDLCompleted(String url, boolean isSuccess, String path, Object data) {
        // Failed downloads are ignored; a successful path is handed to mHandler under PLAY_MUSIC.
        if (isSuccess) {
            ZALog.d("JLBExerciseonVideoDLCompleted" + isSuccess + path);
            Message message = new Message();
            message.what = PLAY_MUSIC;
            Bundle bundle = new Bundle();
            bundle.putString("music_path", path);
            message.setData(bundle);
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void notifyProgress(int rate) {
        // DO Nothing
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed and sent to the same exit dialogs as the back arrow.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void downloadCallback(String url, boolean bSuccess, Bitmap bitmap, Object object) {
        // Expects the object to be the ImageView given to download; on success the downloaded
        // bitmap replaces the icon and is fitted to the view.
        if (bSuccess) {
            ((ImageView) object).setScaleType(ImageView.ScaleType.FIT_CENTER);
            ((ImageView) object).setImageBitmap(bitmap);
        }
    }
}
