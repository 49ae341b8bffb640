/*
 * Drives a home screen that shows the user's guarantee score and percent in a wave gauge, sends
 * sparks flying into that gauge, and lists three activity items whose content depends on login
 * state and the user's guarantee list. For a logged-in user it binds a step service, whose ticks
 * reach the UI through uiHandler and refresh the walk count. onResume shows the cached
 * UserGuaranteeInfo at once and requests fresh data after a delay. The reply arrives in
 * eventCallback, which animates score and percent, reconciles server, local and device step
 * counts, and re-renders the item views. guaranteeInfo, the shared handler and the paused,
 * lastPhone and hasLoggedIn flags tie these callbacks together, and onActivityCreated must seed
 * guaranteeInfo before onResume reads it.
 */
package com.minofen.insurance.module.fragment;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AppSettings;
import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.appbasemodule.ParseUtils;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.widget.WaveLoadingView;
import com.minofen.insurance.R;
import com.minofen.insurance.application.AppConstants;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncData;
import com.minofen.insurance.datatransaction.jsonbeans.UserGuaranteeInfo;
import com.minofen.insurance.callback.ICallBack;
import com.minofen.insurance.callback.IRegisterCallBack;
import com.minofen.insurance.ui.activity.CarHomeActivity;
import com.minofen.insurance.ui.activity.GuaranteeActivity;
import com.minofen.insurance.ui.activity.JianLiBaoIndexActivity;
import com.minofen.user.ui.activity.OtpLoginActivity;
import com.minofen.insurance.ui.activity.ZouLuActivity;
import com.minofen.insurance.ui.view.SparksSurfaceView;

import stepdata.StepCounterManager;

import java.util.Date;
import java.util.List;
import java.util.Random;

/**
 * Clicks on the wave gauge and on each item group come back to this class's onClick, wired up in
 * onCreateView.
 */
@LogPageName(name = "ZAAppHomeFragment")
public class ZAAppHomeFragment extends FragmentBaseAll implements View.OnClickListener {

    WaveLoadingView waveView;

    SparksSurfaceView sparksView;

    /**
     * Container of the spark surface; spark coordinates are measured relative to its window
     * position, so it and waveView must be laid out before sparks are built.
     */
    View surfaceParent;

    TextView userScoreText;

    TextView beatPercentText;

    TextView guaranteeLevelText;

    TextView scorePlusText;

    ViewGroup doItemGroup;

    ViewGroup walkItemGroup;

    ViewGroup driverItemGroup;

    /**
     * Guarantee data currently on screen; each successful fetch replaces it wholesale, and it is
     * reset to zero strings on activity creation or when the logged-in phone number changes.
     */
    UserGuaranteeInfo guaranteeInfo;

    /**
     * Per-phone daily step store, read on resume, during sync and when reconciling counts with the
     * server.
     */
    StepCounterManager stepHelper;

    /**
     * Remote registration handle of the bound step service; null until onServiceConnected and
     * again after a disconnect or onDestroy, which decides whether onDestroy unregisters.
     */
    private IRegisterCallBack registerCallBack;

    /**
     * Non-null exactly while a bind has been requested; onResume checks it so a user who logs in
     * after onCreate still gets bound once, and onDestroy uses it to unbind.
     */
    private StepServiceConnection serviceConnection;

    /**
     * Self-rescheduling spark loop; it is started when a score animation ends and keeps going only
     * while a user is logged in and the fragment has an activity.
     */
    static final int MSG_SPARK_TICK = 88;

    /**
     * Carries a step count from the service callback as a Long in msg.obj.
     */
    static final int MSG_SCORE_UPDATE = 89;

    /**
     * Floor for the displayed percent: any fetched percent below it is raised to it and animated
     * from zero.
     */
    static final int MIN_PERCENT = 15;

    static final int SPARK_LIMIT = 8;

    /**
     * Pixel inset of the spark launch columns from the surface's left, right and top edges.
     */
    static final int DEFAULT_INSET = 10;

    /**
     * Set from onPause until the next onResume; while it is set, the refetch in eventCallback is
     * skipped.
     */
    boolean paused = false;

    /**
     * True until the first onResume, which then fetches guarantee data with no delay.
     */
    boolean firstResume = true;

    /**
     * Phone number seen at the last logged-in resume; it starts empty, so the first login never
     * resets guaranteeInfo.
     */
    String lastPhone = "";

    /**
     * Step count at the last upload; syncSteps sends again only once the local count exceeds it by
     * more than 10.
     */
    long lastSyncStep = 0;

    /**
     * Cap for the displayed score; larger values show as this number plus a marker.
     */
    static final int MAX_SCORE = 9999;

    /**
     * Created without an explicit Looper, so it runs on the looper of the thread that constructs
     * the fragment; service ticks and the spark loop both pass through it, so their view updates
     * happen on that thread.
     */
    private Handler uiHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Messages can arrive after the fragment has left its activity; without an activity
            // nothing is touched and the spark loop is not rescheduled.
            if (getActivity() != null) {
                if (msg.what == MSG_SPARK_TICK) {
                    // A logged-out user ends the loop, because no further tick is posted.
                    if (getServiceDataMgr().isUserLogined()) {
                        boolean shortDelay = false;
                        // With more than 24 sparks showing, this tick adds none and checks again
                        // after 500 ms instead of 4000 ms.
                        if (sparksView.getSparkCount() > 24) {
                            shortDelay = true;
                        }
                        // Only a running spark view gets a new batch of ten sparks.
                        if (sparksView != null && sparksView.isRunning() && !shortDelay) {
                            isViewLaidOut();
                        }
                        // Reposting here keeps the loop alive; animateScore removes pending ticks
                        // before restarting it, so only one loop runs.
                        sendEmptyMessageDelayed(MSG_SPARK_TICK, shortDelay ? 500 : 4000);
                    }
                } else if (msg.what == MSG_SCORE_UPDATE) {
                    // updateWalkCount clamps the value and does nothing before the views exist.
                    if (msg.obj != null) {
                        Long obj = (Long) msg.obj;
                        updateWalkCount(obj);
                    }
                }
            }
        }
    };
    /**
     * Becomes true at the first logged-in resume and is never cleared; until then every resume
     * fetches without delay.
     */
    boolean hasLoggedIn = false;
    /**
     * Adds one spark from each side column toward the gauge center at random start points, but
     * only while fewer than SPARK_LIMIT sparks are showing.
     */
    private void applyDefaultActionBar() {
        if (sparksView.getSparkCount() < SPARK_LIMIT) {
            Rect rc = new Rect();
            waveView.getDrawingRect(rc);
            int[] wvPos = new int[2];
            int[] svPos = new int[2];
            waveView.getLocationInWindow(wvPos);
            surfaceParent.getLocationInWindow(svPos);
            Rect srcf = new Rect();
            surfaceParent.getDrawingRect(srcf);
            float centerX = wvPos[0] - svPos[0] + rc.width() / 2;
            float centerY = wvPos[1] - svPos[1] + rc.height() / 2;
            PointF endPoint = new PointF(centerX, centerY);
            float hitRadius = (rc.width() / 2) - getResources().getDimension(R.dimen.circle_outer_radius_padding);
            Rect l = new Rect(DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET, srcf.height());
            Rect r = new Rect(srcf.width() - DEFAULT_INSET * 2, DEFAULT_INSET, srcf.width() - DEFAULT_INSET, srcf.height());
            SparksSurfaceView.Spark spark = new SparksSurfaceView.Spark();
            spark.start = randomPointIn(l, endPoint, (rc.width() / 2f));
            spark.end = endPoint;
            spark.hitRadius = hitRadius;
            sparksView.addSpark(spark);
            spark = new SparksSurfaceView.Spark();
            spark.start = randomPointIn(r, endPoint, (rc.width() / 2f));
            spark.end = endPoint;
            spark.hitRadius = hitRadius;
            sparksView.addSpark(spark);
        }
    }

    /**
     * Launches ten sparks, five evenly spaced down each side of the spark surface, all aimed at
     * the wave gauge's center; the geometry comes from live view positions, so both views must
     * already be laid out.
     */
    private void isViewLaidOut() {
        Rect rc = new Rect();
        waveView.getDrawingRect(rc);
        int[] wvPos = new int[2];
        int[] svPos = new int[2];
        // Both locations are in window coordinates; subtracting the parent's position converts the
        // gauge position into the surface's own coordinate space.
        waveView.getLocationInWindow(wvPos);
        surfaceParent.getLocationInWindow(svPos);
        Rect srcf = new Rect();
        surfaceParent.getDrawingRect(srcf);
        // rc.width() / 2 is integer division before widening. Example: a 400x400 gauge at window
        // (100, 300) inside a parent at (0, 200) gives a target of (300, 300).
        float centerX = wvPos[0] - svPos[0] + rc.width() / 2;
        float centerY = wvPos[1] - svPos[1] + rc.height() / 2;
        PointF endPoint = new PointF(centerX, centerY);
        // Half the gauge width minus the outer padding dimension is passed to every spark as its
        // hitRadius.
        float hitRadius = (rc.width() / 2) - getResources().getDimension(R.dimen.circle_outer_radius_padding);
        // Both launch rects run from DEFAULT_INSET down to the surface's bottom; the left one has
        // zero width, so only its left edge and top matter here.
        Rect l = new Rect(DEFAULT_INSET, DEFAULT_INSET, DEFAULT_INSET, srcf.height());
        Rect r = new Rect(srcf.width() - DEFAULT_INSET * 2, DEFAULT_INSET, srcf.width() - DEFAULT_INSET, srcf.height());
        int count = 5;
        // Five start points are spread over the surface height at a spacing of height / 4.
        // Example: a height of 800 gives inter 200 and start y values 10, 210, 410, 610, 810, each
        // shifted by the 10 px top inset.
        float inter = (float)srcf.height() / (count - 1);
        for (int i = 0; i <= count - 1; i++) {
            SparksSurfaceView.Spark spark = new SparksSurfaceView.Spark();
            spark.start = new PointF(l.left, l.top + i * inter);
            spark.end = endPoint;
            spark.hitRadius = hitRadius;
            sparksView.addSpark(spark);
        }
        // The right column mirrors the left, starting at x = width - 20.
        for (int i = 0; i <= count - 1; i++) {
            SparksSurfaceView.Spark spark = new SparksSurfaceView.Spark();
            spark.start = new PointF(r.left, r.top + i * inter);
            spark.end = endPoint;
            spark.hitRadius = hitRadius;
            sparksView.addSpark(spark);
        }
    }

    /**
     * Picks a point inside rect l, with each axis at a random fraction from 0.00 to 0.99 of the
     * rect's size, using a new Random on each call. Example: l from (10, 10) to (30, 810) with
     * fractions 0.5 and 0.25 gives (20, 210).
     */
    private PointF randomPointIn(Rect l, PointF end, float wh) {
        Random rand = new Random();
        float r = rand.nextInt(100) / 100f;
        float p = rand.nextInt(100) / 100f;
        float startX = r * l.width() + l.left;
        float startY = p * l.height() + l.top;
        return new PointF(startX, startY);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reset on each creation, so the first resume after a re-creation fetches without delay.
        firstResume = true;
        stepHelper = StepCounterManager.getInstance(getContext());
        showActionBar(false);
        setStatusBarShowState(2);
        // The step service is bound only for a logged-in user, and onResume binds a user who logs
        // in later. The explicit package keeps the action inside this app.
        if (getServiceDataMgr().isUserLogined()) {
            serviceConnection = new StepServiceConnection();
            Intent intent = new Intent("com.minofen.insurance.stepservice.walk");
            intent.setPackage(getContext().getPackageName());
            // BIND_AUTO_CREATE starts the service if needed; the result comes back through
            // StepServiceConnection.
            getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The callback is unregistered before unbinding, so the request reaches the service while
        // the connection still exists. A RemoteException is ignored because the fragment is being
        // torn down anyway.
        if (registerCallBack != null) {
            try {
                registerCallBack.unregisterCallBack(serviceCallback);
            } catch (RemoteException e) {
                // There is nothing special need to do if exception happen
            }

            registerCallBack = null;
        }
        if (serviceConnection != null) {
            // Nulling the field after unbinding records that no bind is outstanding.
            getContext().unbindService(serviceConnection);
            serviceConnection = null;
        }
    }
    /**
     * Inflates the layout, caches the views the rest of the fragment writes to, and routes clicks
     * on the gauge and the three item groups to onClick.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_homepage_layout, container, false);

        surfaceParent = v.findViewById(R.id.surfaceview_parent);
        waveView = (WaveLoadingView)v.findViewById(R.id.wave_loading_view);
        sparksView = (SparksSurfaceView)v.findViewById(R.id.spark_surfaceview);
        doItemGroup = (ViewGroup)v.findViewById(R.id.home_page_item_zuocao);
        walkItemGroup = (ViewGroup)v.findViewById(R.id.home_page_item_zoulu);
        driverItemGroup = (ViewGroup)v.findViewById(R.id.home_page_item_youjia);
        beatPercentText = (TextView)v.findViewById(R.id.beat_user_percent);
        doItemGroup.setOnClickListener(this);
        walkItemGroup.setOnClickListener(this);
        driverItemGroup.setOnClickListener(this);
        waveView.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.default_border_width));
        waveView.setBorderColor(Color.WHITE);
        userScoreText = (TextView)v.findViewById(R.id.user_score_text);
        guaranteeLevelText = (TextView)v.findViewById(R.id.baozhang_level_text);
        scorePlusText = (TextView)v.findViewById(R.id.score_plus);
        waveView.setOnClickListener(this);
        // When StringUtils reports no translucent status bar support, the status bar height is
        // taken off the surface height and the score group's top margin, and it is passed to the
        // spark view as a bitmap top margin; the layout params are edited in place.
        if (!StringUtils.supportsTranslucentStatusBar()) {
            int statusHeight = getStatusHeight();

            RelativeLayout.LayoutParams surfaceParams = (RelativeLayout.LayoutParams)surfaceParent.getLayoutParams();
            surfaceParams.height -= statusHeight;

            RelativeLayout.LayoutParams scoreGroupParams = (RelativeLayout.LayoutParams)surfaceParent.findViewById(
                R.id.baozhengfenzhi_group).getLayoutParams();
            scoreGroupParams.topMargin -= statusHeight;

            sparksView.setBitmapMarginTop(statusHeight);
        }
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Steps are synced as soon as the view exists; syncSteps decides whether enough steps have
        // built up.
        syncSteps();
    }

    /**
     * Uploads step records only when today's local count has grown by more than 10 since the last
     * upload. Example: with lastSyncStep 100, a count of 108 is logged and skipped, while 111
     * uploads and moves lastSyncStep to 111. Because lastSyncStep starts at 0, the first upload
     * needs at least 11 steps.
     */
    private void syncSteps() {
        if (getServiceDataMgr().isUserLogined()) {
            String phone = getServiceDataMgr().getUserData().getPhoneNumber();
            int localCount = stepHelper.getStepCount(phone, new Date());
            if (localCount - lastSyncStep > 10) {
                lastSyncStep = localCount;
                GuaranteeSyncData sync = new GuaranteeSyncData(2);
                // The step records stepHelper holds for this phone are attached and handed to the
                // module data service.
                sync.setGuaranteeList(stepHelper.getStepRecords(phone));
                getModuleDataServiceMgr().syncGuarantee(sync);
            } else {
                AppLog.logWithTag("zahttp", "step increase to less, ignore this sync request");
            }
        }
    }

    /**
     * Tracks the step service binding. Connecting registers serviceCallback so step ticks start
     * flowing, and disconnecting drops the remote handle so onDestroy won't call into a service
     * that is gone.
     */
    private class StepServiceConnection implements ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName arg0) {
            AppLog.log("JLBExerciseFragment onServiceDisconnected");
            registerCallBack = null;
        }

        @Override
        public void onServiceConnected(ComponentName arg0, IBinder arg1) {
            AppLog.log("JLBExerciseFragment onServiceConnected thread id " + Thread.currentThread().getId());
            registerCallBack = IRegisterCallBack.RegisterCallBackStub.asInterface(arg1);
            try {
                // A failed registration is only logged, and the fragment then receives no step
                // ticks.
                registerCallBack.registerCallBack(serviceCallback);
            } catch (RemoteException e) {
                AppLog.log("JLBExerciseFragment onServiceConnected RemoteException" + e.toString());
            }
        }

    }

    /**
     * Receives step ticks from the service; these calls may run on a binder thread, so onTick
     * never touches views and instead forwards the count to uiHandler.
     */
    private ICallBack.CallBackStub serviceCallback = new ICallBack.CallBackStub() {

        @Override
        public void onTick(long result) throws RemoteException {

            Message msg = uiHandler.obtainMessage(MSG_SCORE_UPDATE);
            // The long is autoboxed to a Long, which handleMessage casts back.
            msg.obj = result;
            msg.sendToTarget();
        }

        // Callback data other than ticks is ignored.
        @Override
        public void onCallBack(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString)
                throws RemoteException {
        }
    };


    /**
     * Linear search that returns the first item whose name equals the given one. A null or empty
     * list, or no match, yields null, which every caller treats as not joined or not present.
     */
    private UserGuaranteeInfo.GuaranteeItem findGuarantee(List<UserGuaranteeInfo.GuaranteeItem> guarantees, String name) {
        if (guarantees != null && guarantees.size() > 0) {
            for (UserGuaranteeInfo.GuaranteeItem item : guarantees) {
                if (item.name.equals(name)) {
                    return item;
                }
            }
            return null;
        } else {
            return null;
        }
    }

    /**
     * Shows progress as count/goal, for example 3/5.
     */
    private void updateDoCount(UserGuaranteeInfo.GuaranteeItem item) {
        TextView countText = (TextView)doItemGroup.findViewById(R.id.do_count_percent_text);
        countText.setText(item.count + "/" + item.goal);
    }

    /**
     * Clamps the count to the range 0 to 99999 and shows a plus marker above that range. Example:
     * 123456 displays 99999 with the marker, and -5 displays 0. It does nothing until onCreateView
     * has run.
     */
    private void updateWalkCount(long count) {
        if (walkItemGroup != null) {
            if (count < 0) {
                count = 0;
            }
            if (count > 99999) {
                walkItemGroup.findViewById(R.id.current_steps_plus).setVisibility(View.VISIBLE);
                count = 99999;
            } else {
                walkItemGroup.findViewById(R.id.current_steps_plus).setVisibility(View.GONE);
            }
            TextView countText = (TextView)walkItemGroup.findViewById(R.id.walk_count_percent_text);
            countText.setText(count + "");
        }
    }

    private void updateDriverCount(UserGuaranteeInfo.GuaranteeItem item) {
        TextView countText = (TextView)driverItemGroup.findViewById(R.id.driver_count_percent_text);
        countText.setText(item.count);
    }

    /**
     * Every toggled view is hidden first and then the matching set is shown, so repeated calls
     * never leave views from an earlier state visible. Needs getView() to be non-null and, when
     * bLogin is true, a non-null guaranteeInfo.
     */
    void updateLoginViews(boolean bLogin) {
        View root = getView();
        root.findViewById(R.id.beat_user_percent).setVisibility(View.GONE);
        root.findViewById(R.id.baozhang_level).setVisibility(View.GONE);
        root.findViewById(R.id.user_score_text).setVisibility(View.GONE);
        root.findViewById(R.id.login_prompt1).setVisibility(View.GONE);
        root.findViewById(R.id.login_prompt2).setVisibility(View.GONE);
        if (bLogin) {
            root.findViewById(R.id.beat_user_percent).setVisibility(View.VISIBLE);
            root.findViewById(R.id.baozhang_level).setVisibility(View.VISIBLE);
            root.findViewById(R.id.user_score_text).setVisibility(View.VISIBLE);
        } else {

            root.findViewById(R.id.login_prompt1).setVisibility(View.VISIBLE);
            root.findViewById(R.id.login_prompt2).setVisibility(View.VISIBLE);
        }

        // 做操信息
        if (bLogin) {
            doItemGroup.findViewById(R.id.do_content_login).setVisibility(View.GONE);
            doItemGroup.findViewById(R.id.do_content_unlogin).setVisibility(View.GONE);
            // The item shows its logged-in content only when it is in the list with an isJoin of
            // "1"; otherwise the not-joined content is shown.
            UserGuaranteeInfo.GuaranteeItem doItem = findGuarantee(guaranteeInfo.guaranteeList, "做操");
            if (doItem != null && doItem.isJoin.equals("1")) {
                doItemGroup.findViewById(R.id.do_content_login).setVisibility(View.VISIBLE);
                updateDoCount(doItem);
            } else {
                doItemGroup.findViewById(R.id.do_content_unlogin).setVisibility(View.VISIBLE);
            }
        } else {
            doItemGroup.findViewById(R.id.do_content_login).setVisibility(View.GONE);
            doItemGroup.findViewById(R.id.do_content_unlogin).setVisibility(View.VISIBLE);
        }

        // 步行信息
        if (bLogin) {
            walkItemGroup.findViewById(R.id.walk_content_login).setVisibility(View.GONE);
            walkItemGroup.findViewById(R.id.walk_content_unlogin).setVisibility(View.GONE);
            // Same rule as above for walking, except that the count here is filled in by
            // updateWalkCount, not from the list.
            UserGuaranteeInfo.GuaranteeItem walkItem = findGuarantee(guaranteeInfo.guaranteeList, "走路");
            if (walkItem != null && walkItem.isJoin.equals("1")) {
                walkItemGroup.findViewById(R.id.walk_content_login).setVisibility(View.VISIBLE);
            } else {
                walkItemGroup.findViewById(R.id.walk_content_unlogin).setVisibility(View.VISIBLE);
            }
        } else {
            walkItemGroup.findViewById(R.id.walk_content_login).setVisibility(View.GONE);
            walkItemGroup.findViewById(R.id.walk_content_unlogin).setVisibility(View.VISIBLE);
        }

        // 优驾信息
        if (bLogin) {
            // Unlike the other two items, driving ignores isJoin; its group is visible only for a
            // logged-in user whose list contains the item.
            driverItemGroup.setVisibility(View.GONE);
            driverItemGroup.findViewById(R.id.driver_content_login).setVisibility(View.GONE);
            driverItemGroup.findViewById(R.id.driver_content_unlogin).setVisibility(View.GONE);
            UserGuaranteeInfo.GuaranteeItem driveItem = findGuarantee(guaranteeInfo.guaranteeList, "优驾");
            if (driveItem != null) {
                driverItemGroup.setVisibility(View.VISIBLE);
                driverItemGroup.findViewById(R.id.driver_content_login).setVisibility(View.VISIBLE);
                updateDriverCount(driveItem);
            } else {
                driverItemGroup.findViewById(R.id.driver_content_unlogin).setVisibility(View.VISIBLE);
            }
        } else {
            driverItemGroup.setVisibility(View.GONE);
            driverItemGroup.findViewById(R.id.driver_content_login).setVisibility(View.GONE);
            driverItemGroup.findViewById(R.id.driver_content_unlogin).setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Seeds guaranteeInfo before the first onResume, which calls updateLoginViews and
        // refreshGuaranteeViews on it.
        resetGuaranteeInfo();
    }

    /**
     * Zero strings let the parse and format calls render 0, and they make the next fetched percent
     * animate from 0.
     */
    private void resetGuaranteeInfo() {
        guaranteeInfo = new UserGuaranteeInfo();
        guaranteeInfo.setGuaranteeScore("0");
        guaranteeInfo.setGuaranteePercent("0");
        guaranteeInfo.setGuaranteeLevel("0");
    }

    /**
     * Logged-in users go to the guarantee page with the current level as an extra; other users go
     * to OTP login after the gotocompelteuserinfo preference is set to false.
     */
    private void openGuarantee() {
        if (getServiceDataMgr().isUserLogined()) {
            Intent intent = new Intent();
            intent.setClass(getContext(), GuaranteeActivity.class);
            if (guaranteeInfo != null) {
                intent.putExtra(AppConstants.EXTRA_GUARANTEE_LEVEL, guaranteeInfo.getGuaranteeLevel());
            }
            startActivity(intent);
        } else {
            AppSettings.preferences.put("gotocompelteuserinfo", false);
            Intent intent = new Intent();
            intent.setClass(getActivity(), OtpLoginActivity.class);
            getActivity().startActivity(intent);
        }
    }

    private void openJianLiBao() {
        Intent intent = new Intent();
        intent.setClass(getContext(), JianLiBaoIndexActivity.class);
        // Launched through startLoginTransferActivity rather than startActivity, unlike the
        // guarantee and car pages.
        startLoginTransferActivity(intent);
    }

    private void openCarHome() {
        startActivity(new Intent(getActivity(), CarHomeActivity.class));
    }

    private void openZouLu() {
        Intent intent = new Intent();
        intent.setClass(getContext(), ZouLuActivity.class);
        startLoginTransferActivity(intent);
    }

    /**
     * Each target logs a page-start event with its own tag only for logged-out users, then opens
     * its page whatever the login state.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.wave_loading_view) {
            if (!getServiceDataMgr().isUserLogined()) {
                sendPageStartLog(null, "baozhang");
            }
            openGuarantee();
        } else if (id == R.id.home_page_item_youjia) {
            if (!getServiceDataMgr().isUserLogined()) {
                sendPageStartLog(null, "youjia");
            }
            openCarHome();
        } else if (id == R.id.home_page_item_zuocao) {
            if (!getServiceDataMgr().isUserLogined()) {
                sendPageStartLog(null, "zuocao");
            }
            openJianLiBao();
        } else if (id == R.id.home_page_item_zoulu) {
            if (!getServiceDataMgr().isUserLogined()) {
                sendPageStartLog(null, "zoulu");
            }
            openZouLu();
        }
    }

    /**
     * Renders guaranteeInfo without animation: percent and level go through format strings, and
     * the score goes through updateScoreText after the string is parsed and truncated to an int.
     */
    private void refreshGuaranteeViews() {
        beatPercentText.setText(String.format(getString(R.string.already_beat_user_percent), guaranteeInfo.getGuaranteePercent()));
        updateScoreText((int)ParseUtils.parseNumber(guaranteeInfo.getGuaranteeScore()));

        guaranteeLevelText.setText(String.format(getString(R.string.home_page_user_guarantee_level),guaranteeInfo.getGuaranteeLevel()));
    }

    /**
     * Fetches guarantee data right away on the first resume, and on every resume until a user has
     * logged in once; later resumes wait 800 ms. Example: a returning logged-in user sees cached
     * values at once through the two calls at the end, and the fetch follows 800 ms later.
     */
    @Override
    public void onResume() {
        super.onResume();
        int delayTime = 800;

        if (firstResume || !hasLoggedIn) {
            firstResume = false;
            delayTime = 0;
        }
        paused = false;
        final boolean finalLogin = getServiceDataMgr().isUserLogined();
        if (finalLogin) {
            // Binds here when the user logged in after onCreate, which bound nothing.
            if (serviceConnection == null) {
                serviceConnection = new StepServiceConnection();
                Intent intent = new Intent("com.minofen.insurance.stepservice.walk");
                intent.setPackage(getContext().getPackageName());
                getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
            }
            String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
            // A phone number different from last time means another account, so the old data is
            // dropped and the next fetch animates from zero instead of from the previous user's
            // percent.
            if (!StringUtils.isEmpty(lastPhone) && !lastPhone.equals(phoneNumber)) {
                resetGuaranteeInfo();
            }
            lastPhone =phoneNumber;
            if(!hasLoggedIn){
                hasLoggedIn = finalLogin;
            }
            // Shows the locally stored count for today before any service tick or server reply
            // arrives.
            updateWalkCount(stepHelper.getStepCount(getServiceDataMgr().getUserData().getPhoneNumber(), new Date()));
            
            // Both runnables check getActivity() because the fragment can be detached before they
            // fire.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null) {
                        getModuleDataServiceMgr().getMyGuarantee();
                    }
                }
            }, delayTime);
            // Sparks are reactivated 500 ms after a logged-in resume; onPause turns them off.
            uiHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && sparksView != null) {
                        if(finalLogin){
                            sparksView.setActive(true);
                        }
                    }
                }
            }, 500);
        }
        // Runs for logged-out users too, switching every item to its logged-out content.
        updateLoginViews(finalLogin);
        refreshGuaranteeViews();
    }

    void onStatusChange(int lastDay) {
    }
    /**
     * Marks the fragment paused, so eventCallback stops refetching, and stops the spark animation.
     */
    @Override
    public void onPause() {
        super.onPause();
        paused = true;
        if (sparksView != null) {
            sparksView.setActive(false);
        }
    }

    /**
     * Above MAX_SCORE the value is capped, the plus marker shown, and the normal text size and
     * margins used; otherwise the larger size and margins apply. Example: 12000 shows 9999 with
     * the marker, and 850 shows 850 without it. The layout params are changed in place.
     */
    public void updateScoreText(int newScoreValue) {
        if (userScoreText != null) {
            if (newScoreValue > MAX_SCORE) {
                newScoreValue = MAX_SCORE;
                scorePlusText.setVisibility(View.VISIBLE);
                userScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_score_text_size_normal));

                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)beatPercentText.getLayoutParams();
                param.topMargin = getResources().getDimensionPixelSize(R.dimen.home_beat_textview_margintop_normal);

                LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams)userScoreText.getLayoutParams();
                param2.topMargin = 0;
            } else {
                scorePlusText.setVisibility(View.GONE);
                userScoreText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_score_text_size_max));

                RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams)beatPercentText.getLayoutParams();
                param.topMargin = getResources().getDimensionPixelSize(R.dimen.home_beat_textview_margintop_max);

                LinearLayout.LayoutParams param2 = (LinearLayout.LayoutParams)userScoreText.getLayoutParams();
                param2.topMargin = getResources().getDimensionPixelSize(R.dimen.home_score_textview_margintop_normal);
            }
            userScoreText.setText(newScoreValue + "");
        }
    }

    /**
     * Animates the score text from the old score to the new one, with a duration of 30 ms per
     * point of percent change. Example: percent 0 to 45 with score 0 to 680 runs for 1350 ms. When
     * it ends, the spark loop restarts and the wave amplitude eases from 50 down to 15 over 2 s.
     */
    private void animateScore(int previousPercent, int newPercentValue, int previousScoreValue, int newScoreValue) {
        ValueAnimator scoreAnim = ValueAnimator.ofInt(previousScoreValue, newScoreValue);
        // A zero percent change would give a zero duration; eventCallback calls this only when the
        // percents differ.
        int duration = Math.abs(newPercentValue - previousPercent) * 30;

        scoreAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            // Starts at 0, so an update equal to 0 is skipped and equal consecutive values aren't
            // rewritten.
            int lastPercent = 0;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (getActivity() != null) {
                    Integer animValue = (Integer)animation.getAnimatedValue();
                    if (lastPercent != animValue) {
                        lastPercent = animValue;
                        updateScoreText(lastPercent);
                    }
                }
            }
        });
        scoreAnim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (getActivity() != null) {
                    // Pending ticks are removed first, so the restarted loop is the only one.
                    uiHandler.removeMessages(MSG_SPARK_TICK);
                    uiHandler.sendEmptyMessage(MSG_SPARK_TICK);
                    // 22 * 2 + 6 evaluates to 50, so the amplitude ratio falls from 50 to 15.
                    ValueAnimator amplitudeAnim = ValueAnimator.ofInt(22 * 2 + 6, 15);
                    amplitudeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                        int lastAlpha = 0;

                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            if (getActivity() != null) {
                                Integer animValue = (Integer)animation.getAnimatedValue();
                                if (lastAlpha != animValue) {
                                    lastAlpha = animValue;
                                    waveView.setAmplitudeRatio(animValue);
                                }
                            }
                        }
                    });

                    amplitudeAnim.setInterpolator(new DecelerateInterpolator());
                    amplitudeAnim.setDuration(2000);
                    amplitudeAnim.start();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }
        });
        scoreAnim.setInterpolator(new DecelerateInterpolator());
        scoreAnim.setDuration(duration);
        scoreAnim.start();

        // Receives the new percent over the same duration as the score.
        waveView.setProgressValue(newPercentValue, duration);
    }

    /**
     * Handles four event types and returns true for those it consumes. The rest fall through to
     * the base class, as do 3022 without a String tag and 302 with any other broadcast action.
     */
    @Override
    public boolean eventCallback(int eventType, Object tag, int flag, String content, Object attached) {
        if (3009 == eventType) {
            showProgress(false);
            // flag 0 with a payload is the success path; otherwise content is shown as a result
            // message.
            if (flag == 0 && attached != null) {
                UserGuaranteeInfo info = (UserGuaranteeInfo)attached;
                // An empty percent skips the animation and step reconciling, but the info still
                // replaces guaranteeInfo below.
                if (!StringUtils.isEmpty(info.getGuaranteePercent())) {
                    Integer oldPercent = ParseUtils.parseInteger(guaranteeInfo.getGuaranteePercent());
                    Integer newPercent = ParseUtils.parseInteger(info.getGuaranteePercent());
                    int oldGuaranteeScore = (int) ParseUtils.parseNumber(guaranteeInfo.getGuaranteeScore());
                    int newGuaranteeScore = (int) ParseUtils.parseNumber(info.getGuaranteeScore());
                    // Percents below MIN_PERCENT are raised to it and animated from 0. Example:
                    // old 40 and new 8 become 0 to 15, a 450 ms animation, while old 15 and new 15
                    // animate nothing.
                    if (newPercent < MIN_PERCENT) {
                        newPercent = MIN_PERCENT;
                        oldPercent = 0;
                    }
                    // Only a change in percent animates; a change in score alone is shown directly
                    // by refreshGuaranteeViews.
                    if (oldPercent.intValue() != newPercent.intValue()) {
                        animateScore(oldPercent, newPercent, oldGuaranteeScore, newGuaranteeScore);
                    }
                    Date date = new Date();
                    String phone = getServiceDataMgr().getUserData().getPhoneNumber();
                    int localCount = stepHelper.getStepCount(phone, date);
                    // Reconciling happens only when the server list holds a walking item.
                    UserGuaranteeInfo.GuaranteeItem walkItem = findGuarantee(info.guaranteeList, "走路");
                    if (walkItem != null) {
                        try {
                            Integer count = ParseUtils.parseInteger(walkItem.count);
                            int deviceCount = stepHelper.getDeviceStepCount(date);
                            AppLog.log("localcount = " + localCount + " count = " + count + " device step = " + deviceCount);
                            // keep the largest of the server, local and device counts
                            if (count > localCount) {
                                localCount = count;
                            }
                            if (localCount > deviceCount) {
                                deviceCount = localCount;
                            }
                            // Example: server 5200, local 4800 and device 5000 give 5200, which is
                            // saved for today and displayed.
                            stepHelper.saveStepCount(date, phone, deviceCount);
                            updateWalkCount(deviceCount);
                        } catch (Exception e) {
                            // Parsing or storage failures are only printed, so the guarantee
                            // update below still happens.
                            e.printStackTrace();
                        }
                    }
                }
                // The new info replaces the old before re-rendering, so the next response animates
                // from this one's percent and score.
                guaranteeInfo = info;
                refreshGuaranteeViews();
                updateLoginViews(getServiceDataMgr().isUserLogined());
            } else {
                showResultInfo(content);
            }
            return true;
        }else if (eventType == 3022) {
            // Only a String tag is consumed; any other tag falls through to the base class.
            if (tag != null && tag instanceof String) {
                if (((String)tag).equals("2") && flag == 0) {
                }
                // While paused the refetch is skipped; the next onResume fetches anyway.
                if (!paused) {
                    getModuleDataServiceMgr().getMyGuarantee();
                }
                return true;
            }
        } else if (120 == eventType) {
            showProgress(false);
            if (flag == 0) {
                String faceStatus = (String)attached;
                // A faceStatus of "1" turns face login on in both the service data manager and the
                // preferences; any other string turns it off.
                if (faceStatus.equals("1")) {
                    getServiceDataMgr().setFaceLoginStatus(true);
                    AppSettings.preferences.put("scan_face_login", true);
                } else {
                    getServiceDataMgr().setFaceLoginStatus(false);
                    AppSettings.preferences.put("scan_face_login", false);
                }
            }
            return true;
        } else if (302 == eventType) {
            // Only the step-sync broadcast is consumed, and it runs syncSteps with its
            // more-than-10-steps threshold.
            String broadcastAction = ((ZABroadcastItem) tag).getItemID();
            if (broadcastAction.equals("BROADCAST_SYNC_USERSTEPS")) {
                syncSteps();
                return true;
            }
        }
        return super.eventCallback(eventType, tag, flag, content, attached);
    }
}
