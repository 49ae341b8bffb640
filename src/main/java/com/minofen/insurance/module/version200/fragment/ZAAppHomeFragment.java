/*
 * Drives a home screen that shows the user's guarantee score, percent and level in a wave circle,
 * plus three tiles: one shows an item count against its goal, one shows today's step count and one
 * shows an item count. Lifecycle callbacks set up views and shared state in order: onCreate,
 * onCreateView, onViewCreated, onActivityCreated (which seeds userGuaranteeInfo), then onResume
 * (which reads it to fill the views). On resume, a logged-in user's data is requested. When the
 * result arrives in eventCallback, the score and wave are animated and step counts from local
 * storage, the server and the device are merged. A bound step service pushes live counts through
 * mCallback into mHandler, which also runs the repeating spark animation.
 */
package com.minofen.insurance.module.version200.fragment;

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

import com.minofen.appbasemodule.AppConfig;
import com.minofen.appbasemodule.NumberConverter;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.widget.WaveLoadingView;
import com.minofen.insurance.R;
import com.minofen.insurance.application.Constants;
import com.minofen.insurance.biz.StepDataManager;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeSyncData;
import com.minofen.insurance.datatransaction.jsonbeans.UserGuaranteeInfo;
import com.minofen.insurance.callback.ICallBack;
import com.minofen.insurance.callback.IRegisterCallBack;
import com.minofen.insurance.ui.activity.CarHomeActivity;
import com.minofen.insurance.ui.activity.GuaranteeActivity;
import com.minofen.insurance.ui.activity.JianLiBaoIndexActivity;
import com.minofen.insurance.ui.activity.UserOtpLoginActivity;
import com.minofen.insurance.ui.activity.ZouLuActivity;
import com.minofen.insurance.ui.view.SparksSurfaceView;

import java.util.Date;
import java.util.List;
import java.util.Random;

@LogPageName(name = "ZAAppHomeFragment")
public class ZAAppHomeFragment extends FragmentBaseVersion200 implements View.OnClickListener {

    WaveLoadingView waveLoadingView;
    SparksSurfaceView sparkSurfaceView;
    TextView alreadyBeatUserText;
    TextView guaranteeLevelText;
    TextView scoreTextView;
    TextView scoreTextPlusView;
    /**
     * Reference frame for spark coordinates: positions of the wave circle are converted into this
     * view's space before sparks are placed.
     */
    View surfaceViewParent;
    ViewGroup itemDo;
    ViewGroup itemWalk;
    ViewGroup itemDriver;
    /**
     * Set in onPause and cleared in onResume; eventCallback skips the guarantee refetch for event
     * 3022 while this is true.
     */
    boolean isFragmentPaused = false;
    /**
     * Makes the first onResume after onCreate request data with no delay instead of the usual 800
     * ms.
     */
    boolean isFirtRunning = true;
    StepDataManager stepBizService;
    UserGuaranteeInfo userGuaranteeInfo;
    /**
     * Proxy obtained in onServiceConnected; it is non-null only while the step service is
     * connected, and it is used in onDestroy to unregister mCallback.
     */
    private IRegisterCallBack iRegisterCallBack;
    /**
     * Non-null means a bind request is outstanding; onResume checks it so the service is bound at
     * most once, and onDestroy unbinds and clears it.
     */
    private ServiceConnectionImpl mConnection;
    /**
     * Phone number seen on the last logged-in onResume; a different non-empty value means another
     * user logged in, so cached guarantee data is reset.
     */
    String preLoginPhoneNumber = "";
    /**
     * Step count at the last sync sent to the server; syncWalkSteps only sends again when the
     * local count has grown by more than MINNEST_SYNC_INTVERAL over this.
     */
    long lastSyncSteps = 0;
    /**
     * Only ever set to true, at the first onResume that finds a logged-in user; until then every
     * onResume requests data with no delay.
     */
    boolean prevLoginState = false;

    final static int MSG_START_SEND_SPARKS = 88;
    final static int MSG_UPDATE_STEP_COUNT = 89;
    /**
     * Cap used in two places: generateSparks adds sparks only below 8, and the handler pauses new
     * bursts once more than 24 (8 * 3) sparks are alive.
     */
    final static int MAX_SPARKS_COUNT = 8;
    /**
     * Lowest percent the wave is shown at (15): smaller server percents are raised to it, and the
     * wave amplitude settles at this value after the score animation.
     */
    final static int MIN_WAVE_HEIGHT = 15;
    /**
     * Steps must grow by more than 10 between syncs; growth of exactly 10 is still skipped.
     */
    final static int MINNEST_SYNC_INTVERAL = 10;
    /**
     * Scores above 9999 are shown as 9999 with a separate plus sign.
     */
    final static int MAX_SCORE_VALUE = 9999;
    /**
     * Dispatches two message kinds on the looper this fragment was created on: a self-repeating
     * spark burst and step-count updates posted from mCallback. Both are ignored once the fragment
     * is no longer attached to an activity.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (getActivity() != null) {
                if (msg.what == MSG_START_SEND_SPARKS) {
                    boolean isUserLogined = getServiceDataMgr().isUserLogined();

                    if (isUserLogined) {
                        boolean usPauseSpard = false;
                        // More than 24 live sparks skips this burst and retries after 500 ms
                        // rather than 4000 ms, so the screen drains before more are added.
                        if (sparkSurfaceView.getSparkCount() > MAX_SPARKS_COUNT * 3) {
                            usPauseSpard = true;
                        }

                        if (sparkSurfaceView != null && sparkSurfaceView.isRunning() && !usPauseSpard) {
                            generateEvenlySpacedSparks();
                        }
                        // Each pass queues exactly one follow-up. A send from onAnimationEnd first
                        // removes any pending one, so only one chain runs.
                        sendEmptyMessageDelayed(MSG_START_SEND_SPARKS, usPauseSpard ? 500 : 4000);
                    }
                } else if (msg.what == MSG_UPDATE_STEP_COUNT) {
                    // obj holds the step count boxed as a Long by onTick.
                    if (msg.obj != null) {
                        Long value = (Long) msg.obj;
                        updateWalkContentData(value);
                    }
                }
            }
        }
    };

    /**
     * Adds one spark at a random height on the left edge and one on the right, both aimed at the
     * centre of the wave circle, but only while fewer than 8 sparks exist.
     */
    private void generateSparks() {
        if (sparkSurfaceView.getSparkCount() < MAX_SPARKS_COUNT) {
            Rect wavePostionRect = new Rect();
            waveLoadingView.getDrawingRect(wavePostionRect);
            int[] xy2 =new int[2];
            waveLoadingView.getLocationInWindow(xy2);
            int[] xy1 =new int[2];
            surfaceViewParent.getLocationInWindow(xy1);
            Rect parentRect = new Rect();
            surfaceViewParent.getDrawingRect(parentRect);
            float valueX = xy2[0]-xy1[0];
            float valueY = xy2[1]-xy1[1];
            // Centre of the wave circle in surfaceViewParent coordinates: with the wave at window
            // x 300, the parent at window x 0 and a wave width of 400, x is 300 + 200 = 500.
            PointF endPoint = new PointF(valueX + wavePostionRect.width() / 2, valueY + wavePostionRect.height() / 2);
            // A spark counts as arriving once it is within this distance of the centre, which is
            // the circle radius less a padding dimension.
            float paddingEnd = wavePostionRect.width() / 2 - getResources().getDimension(R.dimen.circle_outer_radius_padding);
            // Zero-width strip at x 10 spanning the parent height, so left sparks always start at
            // x 10; the right strip is 10 px wide, 10 to 20 px from the right edge.
            Rect startRect1 = new Rect(10, 10, 10, parentRect.height());
            Rect startRect2 = new Rect(parentRect.width() -  20, 10, parentRect.width() - 10, parentRect.height());
            //left
            SparksSurfaceView.Spark sparkItem = new SparksSurfaceView.Spark();
            sparkItem.start = getRandomPoint(startRect1, endPoint, wavePostionRect.width() / 2.0F);
            sparkItem.end = endPoint;
            sparkItem.hitRadius = paddingEnd;
            sparkSurfaceView.addSpark(sparkItem);

            //right
            SparksSurfaceView.Spark sparkItem1 = new SparksSurfaceView.Spark();
            sparkItem1.start = getRandomPoint(startRect2, endPoint, wavePostionRect.width() / 2.0F);
            sparkItem1.end = endPoint;
            sparkItem1.hitRadius = paddingEnd;

            sparkSurfaceView.addSpark(sparkItem1);
        }
    }

    /**
     * Queues ten sparks at once, five evenly spaced down each side edge, with the same centre and
     * hit radius as generateSparks; the spark handler calls this for every burst it does not skip.
     */
    private void generateEvenlySpacedSparks() {
        Rect wavePostionRect = new Rect();
        waveLoadingView.getDrawingRect(wavePostionRect);
        int[] xy2 =new int[2];
        waveLoadingView.getLocationInWindow(xy2);
        int[] xy1 =new int[2];
        surfaceViewParent.getLocationInWindow(xy1);
        Rect parentRect = new Rect();
        surfaceViewParent.getDrawingRect(parentRect);
        float valueX = xy2[0]-xy1[0];
        float valueY = xy2[1]-xy1[1];
        PointF endPoint = new PointF(valueX + wavePostionRect.width() / 2, valueY + wavePostionRect.height() / 2);
        float paddingEnd = wavePostionRect.width() / 2 - getResources().getDimension(R.dimen.circle_outer_radius_padding);
        Rect startRect1 = new Rect(10, 10, 10, parentRect.height());
        Rect startRect2 = new Rect(parentRect.width() -  20, 10, parentRect.width() - 10, parentRect.height());
        // five sparks spread evenly down each side edge, all flying to the circle centre
        //left
        float hLeftStart = (float) parentRect.height() / 4;
        // Spacing is a quarter of the parent height, so five points span the full edge: with a
        // height of 800, the y values are 10, 210, 410, 610 and 810.
        for (int index = 0; index <= 4; index++) {
            float x = startRect1.left;
            float y = startRect1.top + hLeftStart * index;
            SparksSurfaceView.Spark sparkItem = new SparksSurfaceView.Spark();
            sparkItem.start = new PointF(x, y);
            sparkItem.end = endPoint;
            sparkItem.hitRadius = paddingEnd;
            sparkSurfaceView.addSpark(sparkItem);
        }

        //right
        for (int index = 0; index <= 4; index++) {
            float x2 = startRect2.left;
            float y2 = startRect2.top + hLeftStart * index;
            SparksSurfaceView.Spark sparkItem2 = new SparksSurfaceView.Spark();
            sparkItem2.start = new PointF(x2, y2);
            sparkItem2.end = endPoint;
            sparkItem2.hitRadius = paddingEnd;
            sparkSurfaceView.addSpark(sparkItem2);
        }
    }


    /**
     * Picks a point inside rect on a grid of 1/100 steps in each direction; endPoint and
     * circleRadius do not affect the result.
     */
    private PointF getRandomPoint(Rect rect, PointF endPoint, float circleRadius) {
        Random random = new Random();
        // Yields 0.00 to 0.99, so the point never lands on the right or bottom edge of the rect.
        float randomX = random.nextInt(100) / (float) 100;
        float randomY = random.nextInt(100) / (float) 100;

        float x = randomX * rect.width() + rect.left;
        float y = randomY * rect.height() + rect.top;
        return new PointF(x, y);

    }

    /**
     * Binds the step service right away for a logged-in user; for users who log in later, onResume
     * binds it once mConnection is still null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        isFirtRunning = true;
        stepBizService = StepDataManager.getInstance(getContext());
        showActionBar(false);
        setStatusBarShowState(2);
        if (getServiceDataMgr().isUserLogined()) {
            mConnection = new ServiceConnectionImpl();
            Intent intent = new Intent("com.minofen.insurance.stepservice.walk");
            intent.setPackage(getContext().getPackageName());

            getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
        }

    }

    /**
     * Unregisters the callback before unbinding so the service drops its reference to mCallback
     * while the proxy is still usable; both fields are cleared so a repeat call does nothing.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if(iRegisterCallBack != null) {
            try {
                iRegisterCallBack.unregisterCallBack(mCallback);
            }catch (RemoteException ex){

            }

            iRegisterCallBack = null;
        }
        if (mConnection != null) {
            getContext().unbindService(mConnection);
            mConnection = null;
        }
    }

    /**
     * Inflates the layout, caches the views the other methods use and routes clicks on the three
     * tiles and the wave circle to onClick.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_homepage_layout, container,
                false);
        surfaceViewParent = rootView.findViewById(R.id.surfaceview_parent);
        waveLoadingView = (WaveLoadingView) rootView.findViewById(R.id.wave_loading_view);
        sparkSurfaceView = (SparksSurfaceView) rootView.findViewById(R.id.spark_surfaceview);
        itemDo = (ViewGroup) rootView.findViewById(R.id.home_page_item_zuocao);
        itemWalk = (ViewGroup) rootView.findViewById(R.id.home_page_item_zoulu);
        itemDriver = (ViewGroup) rootView.findViewById(R.id.home_page_item_youjia);
        alreadyBeatUserText = (TextView) rootView.findViewById(R.id.beat_user_percent);

        itemDo.setOnClickListener(this);
        itemWalk.setOnClickListener(this);
        itemDriver.setOnClickListener(this);
        waveLoadingView.setBorderWidth(getResources().getDimensionPixelSize(R.dimen.default_border_width));
        waveLoadingView.setBorderColor(Color.WHITE);

        scoreTextView = (TextView) rootView.findViewById(R.id.user_score_text);
        guaranteeLevelText = (TextView) rootView.findViewById(R.id.baozhang_level_text);
        scoreTextPlusView = (TextView) rootView.findViewById(R.id.score_plus);
        waveLoadingView.setOnClickListener(this);


        // On systems where the status bar does not overlap the content, the header height and
        // title top margin are reduced by the status bar height, and the spark bitmap is moved
        // down by the same amount to stay aligned.
        if (!Utils.isSystemSupportNewStatusBar()) {
            int stateHeight = getStatusHeight();
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) surfaceViewParent
                    .getLayoutParams();
            lp.height = lp.height - stateHeight;

            View titleLayout = surfaceViewParent
                    .findViewById(R.id.baozhengfenzhi_group);
            lp = (RelativeLayout.LayoutParams) titleLayout.getLayoutParams();
            lp.topMargin = lp.topMargin - stateHeight;

            sparkSurfaceView.setBitmapMarginTop(stateHeight);
        }

        return rootView;
    }

    /**
     * Syncs steps as soon as the view exists, before any data request is made in onResume.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        syncWalkSteps();
    }

    /**
     * Sends the walking record list to the server for a logged-in user when today's local steps
     * exceed the last synced count by more than 10. Example: last sync at 0, local 15 sends and
     * stores 15; later local 20 is only 5 more, so it is skipped.
     */
    private void syncWalkSteps() {
        if (getServiceDataMgr().isUserLogined()) {
            String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
            Date currentDate = new Date();
            int currentLocalStep = stepBizService.getStep(phoneNumber, currentDate);
            if (currentLocalStep - lastSyncSteps > MINNEST_SYNC_INTVERAL) {
                lastSyncSteps = currentLocalStep;

                // The argument 2 is passed as GuaranteeSyncData's constructor value for this
                // walking sync.
                GuaranteeSyncData data = new GuaranteeSyncData(2);
                data.setGuaranteeList(stepBizService.getCurrentStepInfoListForWalk(phoneNumber));
                getModuleDataServiceMgr().syncGuarantee(data);
            }else{
                ZALog.d("zahttp","step increase to less, ignore this sync request");
            }
        }
    }

    /**
     * Returns the first item whose name equals id, or null for a null or empty list or when no
     * name matches.
     */
    private UserGuaranteeInfo.GuaranteeItem getGuaranteeItem(List<UserGuaranteeInfo.GuaranteeItem> guaranteeItemList, String id) {

        if (guaranteeItemList != null && guaranteeItemList.size() > 0) {

            for (UserGuaranteeInfo.GuaranteeItem item : guaranteeItemList) {
                if (item.name.equals(id)) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Shows the item as "count/goal", for example count 3 and goal 5 gives "3/5".
     */
    private void updateDoContentData(UserGuaranteeInfo.GuaranteeItem guaranteeItem) {

        TextView countPercentText = (TextView) itemDo.findViewById(R.id.do_count_percent_text);
        countPercentText.setText(guaranteeItem.count + "/" + guaranteeItem.goal);
    }

    /**
     * Clamps the step count to 0..99999 before showing it: -5 shows 0, and 123456 shows 99999 with
     * the plus marker made visible. Does nothing before onCreateView has set itemWalk.
     */
    private void updateWalkContentData(long updateVlaue) {
        if (itemWalk != null) {
            if (updateVlaue < 0) {
                updateVlaue = 0;
            }

            if (updateVlaue > 99999) {
                updateVlaue = 99999;
                itemWalk.findViewById(R.id.current_steps_plus).setVisibility(View.VISIBLE);
            } else {
                itemWalk.findViewById(R.id.current_steps_plus).setVisibility(View.GONE);
            }
            TextView countPercentText = (TextView) itemWalk.findViewById(R.id.walk_count_percent_text);
            countPercentText.setText("" + updateVlaue);
        }
    }

    /**
     * Shows the item's count value as the tile text.
     */
    private void updateDriverContentData(UserGuaranteeInfo.GuaranteeItem guaranteeItem) {
        TextView countPercentText = (TextView) itemDriver.findViewById(R.id.driver_count_percent_text);
        countPercentText.setText(guaranteeItem.count);
    }

    /**
     * Chooses which header texts and which login or logged-out panel of each tile is visible. It
     * first hides everything, then shows only what applies, so calling it again after a login
     * change leaves no stale panels. In the logged-in branch userGuaranteeInfo must be non-null.
     */
    void initViewByLogin(boolean isLoginin) {

        final View rootList = getView();
        rootList.findViewById(R.id.beat_user_percent).setVisibility(View.GONE);
        rootList.findViewById(R.id.baozhang_level).setVisibility(View.GONE);
        rootList.findViewById(R.id.user_score_text).setVisibility(View.GONE);
        rootList.findViewById(R.id.login_prompt1).setVisibility(View.GONE);
        rootList.findViewById(R.id.login_prompt2).setVisibility(View.GONE);
        if (isLoginin) {
            rootList.findViewById(R.id.beat_user_percent).setVisibility(View.VISIBLE);
            rootList.findViewById(R.id.baozhang_level).setVisibility(View.VISIBLE);
            rootList.findViewById(R.id.user_score_text).setVisibility(View.VISIBLE);
        } else {
            rootList.findViewById(R.id.login_prompt1).setVisibility(View.VISIBLE);
            rootList.findViewById(R.id.login_prompt2).setVisibility(View.VISIBLE);

        }

        // A tile shows its logged-in panel only when a matching item exists and, for the first two
        // tiles, its isJoin is "1"; otherwise the logged-out panel shows.
        if (isLoginin){

            itemDo.findViewById(R.id.do_content_login).setVisibility(View.GONE);
            itemDo.findViewById(R.id.do_content_unlogin).setVisibility(View.GONE);
            UserGuaranteeInfo.GuaranteeItem guaranteeItem = getGuaranteeItem(userGuaranteeInfo.guaranteeList, "做操");
            if (guaranteeItem != null && guaranteeItem.isJoin.equals("1")) {
                itemDo.findViewById(R.id.do_content_login).setVisibility(View.VISIBLE);
                updateDoContentData(guaranteeItem);
            } else {
                itemDo.findViewById(R.id.do_content_unlogin).setVisibility(View.VISIBLE);
            }

            itemWalk.findViewById(R.id.walk_content_login).setVisibility(View.GONE);
            itemWalk.findViewById(R.id.walk_content_unlogin).setVisibility(View.GONE);
            guaranteeItem = getGuaranteeItem(userGuaranteeInfo.guaranteeList, "走路");
            if (guaranteeItem != null && guaranteeItem.isJoin.equals("1")) {
                itemWalk.findViewById(R.id.walk_content_login).setVisibility(View.VISIBLE);
            } else {
                itemWalk.findViewById(R.id.walk_content_unlogin).setVisibility(View.VISIBLE);
            }

            // The driving tile stays hidden unless the list has an item named 优驾; when it does,
            // the tile and its logged-in panel are shown with the item's count.
            itemDriver.setVisibility(View.GONE);
            itemDriver.findViewById(R.id.driver_content_login).setVisibility(View.GONE);
            itemDriver.findViewById(R.id.driver_content_unlogin).setVisibility(View.GONE);
            guaranteeItem = getGuaranteeItem(userGuaranteeInfo.guaranteeList, "优驾");
            if (guaranteeItem != null) {
                itemDriver.setVisibility(View.VISIBLE);
                itemDriver.findViewById(R.id.driver_content_login).setVisibility(View.VISIBLE);
                updateDriverContentData(guaranteeItem);
            } else {
                itemDriver.findViewById(R.id.driver_content_unlogin).setVisibility(View.VISIBLE);
            }

        } else {
            // Logged out: the driving tile is hidden, and the other two tiles show their
            // logged-out panels.
            itemDriver.setVisibility(View.GONE);
            itemDo.findViewById(R.id.do_content_login).setVisibility(View.GONE);
            itemDo.findViewById(R.id.do_content_unlogin).setVisibility(View.VISIBLE);
            itemWalk.findViewById(R.id.walk_content_login).setVisibility(View.GONE);
            itemWalk.findViewById(R.id.walk_content_unlogin).setVisibility(View.VISIBLE);
            itemDriver.findViewById(R.id.driver_content_login).setVisibility(View.GONE);
            itemDriver.findViewById(R.id.driver_content_unlogin).setVisibility(View.VISIBLE);

        }
    }

    /**
     * Seeds a zeroed userGuaranteeInfo before onResume, whose initViewByLogin and initTextViews
     * read it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        resetUserGuaranteeData();
    }

    /**
     * Zero score, percent and level, so the first server result animates from 0 and the text reads
     * 0 until then.
     */
    private void resetUserGuaranteeData() {

        userGuaranteeInfo = new UserGuaranteeInfo();
        userGuaranteeInfo.setGuaranteeScore("0");
        userGuaranteeInfo.setGuaranteePercent("0");
        userGuaranteeInfo.setGuaranteeLevel("0");
    }

    /**
     * Logged-out users are sent to the login screen with the stored gotocompelteuserinfo flag set
     * to false; logged-in users open the guarantee screen with the current level as an extra.
     */
    private void gotoBaoZhangFenZhi() {


        if (!getServiceDataMgr().isUserLogined()) {
            AppConfig.instance.putBoolean("gotocompelteuserinfo", false);
            Intent intent = new Intent();
            intent.setClass(getActivity(), UserOtpLoginActivity.class);
            getActivity().startActivity(intent);
        } else {

            Intent intent = new Intent();
            intent.setClass(getContext(), GuaranteeActivity.class);
            if(userGuaranteeInfo !=null) {
                intent.putExtra(Constants.KEY_GUARANTEE_LEVEL, userGuaranteeInfo.getGuaranteeLevel());
            }
            startActivity(intent);
        }
    }

    /**
     * Opens the exercise screen through startLoginTransferActivity, as gotoWalker does;
     * gotoGoodDirver starts its screen directly.
     */
    private void gotoDoDo() {
        Intent intent = new Intent();
        intent.setClass(getContext(), JianLiBaoIndexActivity.class);
        startLoginTransferActivity(intent);
    }

    private void gotoGoodDirver() {
        startActivity(new Intent(getActivity(), CarHomeActivity.class));
    }

    private void gotoWalker() {
        Intent intent = new Intent();
        intent.setClass(getContext(), ZouLuActivity.class);
        startLoginTransferActivity(intent);
    }

    /**
     * Each of the four targets logs a page-start event, named after that target, only for a
     * logged-out user, then navigates whatever the login state.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.wave_loading_view) {
            if (!getServiceDataMgr().isUserLogined())
                sendPageStartLog(null, "baozhang");
            gotoBaoZhangFenZhi();
        }
        else if (view.getId() == R.id.home_page_item_youjia) {
            if (!getServiceDataMgr().isUserLogined())
                sendPageStartLog(null, "youjia");
            gotoGoodDirver();
        }
        else if (view.getId() == R.id.home_page_item_zuocao) {
            if (!getServiceDataMgr().isUserLogined())
                sendPageStartLog(null, "zuocao");
            gotoDoDo();
        }
        else if (view.getId() == R.id.home_page_item_zoulu) {
            if (!getServiceDataMgr().isUserLogined())
                sendPageStartLog(null, "zoulu");
            gotoWalker();
        }
    }

    /**
     * Fills the header texts from userGuaranteeInfo; the score string is parsed as a double and
     * truncated, so "87.9" is shown as 87.
     */
    private void initTextViews() {
        alreadyBeatUserText.setText(String.format(getString(R.string.already_beat_user_percent), userGuaranteeInfo.getGuaranteePercent()));

        double scoreValue = NumberConverter.toDouble(userGuaranteeInfo.getGuaranteeScore());
        updateScoreText((int) scoreValue);
        guaranteeLevelText.setText(String.format(getString(R.string.home_page_user_guarantee_level), userGuaranteeInfo.getGuaranteeLevel()));
    }

    /**
     * Marks the fragment active, binds the step service if needed, resets cached data when the
     * phone number changed, shows local steps at once and schedules the data request. It also
     * turns sparks on after 500 ms and redraws views and texts from the cached data.
     */
    @Override
    public void onResume() {
        super.onResume();
        final  int DELAY_CHECK_IN_TIME = 800;
        int delaySceondsForInit = DELAY_CHECK_IN_TIME;
        // The data request is immediate on the first resume or until a logged-in resume has been
        // seen; otherwise it waits 800 ms.
        if(isFirtRunning || !prevLoginState){
            isFirtRunning = false;
            delaySceondsForInit = 0;
        }

        isFragmentPaused = false;
        final boolean isUserLogined = getServiceDataMgr().isUserLogined();
        if (isUserLogined) {
            if (mConnection == null) {
                mConnection = new ServiceConnectionImpl();
                Intent intent = new Intent("com.minofen.insurance.stepservice.walk");
                intent.setPackage(getContext().getPackageName());

                getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
            }

            String currentPhoneNumer = getServiceDataMgr().getUserData().getPhoneNumber();
            // An empty previous number means no user was recorded yet, so nothing is reset.
            if (!Utils.isEmpty(preLoginPhoneNumber)) {
                if (!preLoginPhoneNumber.equals(currentPhoneNumer)) {
                    resetUserGuaranteeData();
                }
            }
            preLoginPhoneNumber = currentPhoneNumer;

            if(!prevLoginState){
                prevLoginState = isUserLogined;
            }

            // Today's stored steps are shown right away; eventCallback may raise the figure once
            // the server result arrives.
            long lCurrentSteps = stepBizService.getStep(getServiceDataMgr().getUserData().getPhoneNumber(), new Date());
            updateWalkContentData(lCurrentSteps);
            // The activity is checked again when the delay ends because the fragment may have been
            // detached by then.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(getActivity()!=null) {
                        getServiceDataMgr().getFaceLoginStatus();
                        getModuleDataServiceMgr().getMyGuarantee();
                    }
                }
            },delaySceondsForInit);
        }

        // Sparks are activated 500 ms after resume, and only for a logged-in user; onPause
        // deactivates them.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null && sparkSurfaceView !=null) {

                    if (isUserLogined) {
                        sparkSurfaceView.setActive(true);
                    }
                }

            }
        },500);

        // These run on every resume with whatever data is cached; the fresh server result redraws
        // them later in eventCallback.
        initViewByLogin(isUserLogined);
        initTextViews();
    }

    void updateStepCountToLocal(int currentSteps){
    }

    /**
     * Stops spark rendering and marks the fragment paused so that event 3022 does not trigger a
     * refetch while it is hidden.
     */
    @Override
    public void onPause() {
        super.onPause();
        isFragmentPaused = true;
        if (sparkSurfaceView != null) {
            sparkSurfaceView.setActive(false);
        }
    }

    /**
     * Values above 9999 show as 9999 with the plus sign and a smaller text size; other values use
     * the larger size. The margins of the two score texts are adjusted to match the chosen size.
     * Example: 12000 shows "9999+".
     */
    public void updateScoreText(int value) {
        if (scoreTextView != null) {

            if (value > MAX_SCORE_VALUE) {
                value = MAX_SCORE_VALUE;
                scoreTextPlusView.setVisibility(View.VISIBLE);
                scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_score_text_size_normal));
                ((RelativeLayout.LayoutParams) alreadyBeatUserText.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.home_beat_textview_margintop_normal);
                ((LinearLayout.LayoutParams) scoreTextView.getLayoutParams()).topMargin = 0;
            } else {
                scoreTextPlusView.setVisibility(View.GONE);
                scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.home_score_text_size_max));
                ((RelativeLayout.LayoutParams) alreadyBeatUserText.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.home_beat_textview_margintop_max);
                ((LinearLayout.LayoutParams) scoreTextView.getLayoutParams()).topMargin = getResources().getDimensionPixelSize(R.dimen.home_score_textview_margintop_normal);
            }
            scoreTextView.setText("" + value);
        }
    }

    /**
     * Duration is 30 ms per percent point: going from 15 to 60 takes 45 * 30 = 1350 ms. The score
     * counts from old to new over the same time, and the wave receives the new percent, 60.
     */
    private void initWaveCircle(int oldPersentValue, int newPersentValue, final int oldScoreValue, final int newScoreValue) {


        // Animates the score text from the old to the new value; the wave's percent is animated
        // separately by setProgressValue for the same duration.
        final ValueAnimator ani = ValueAnimator.ofInt(oldScoreValue, newScoreValue);

        // A change of zero gives a zero-length animation that jumps straight to the new score.
        int duration = 30 * Math.abs(newPersentValue - oldPersentValue);
        ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            // Tracks the last value shown so the text is only updated when the integer actually
            // changes between frames.
            int oldValue = 0;

            @Override
            public void onAnimationUpdate(final ValueAnimator animation) {
                if (getActivity() != null) {
                    Integer value = (Integer) animation.getAnimatedValue();
                    if (oldValue != value) {
                        oldValue = value;
                        updateScoreText(oldValue);
                    }

                }
            }
        });
        ani.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animator) {

            }

            @Override
            public void onAnimationEnd(final Animator animator) {
                if (getActivity() != null) {
                    // Removes any queued burst before sending a new one, so a second end event
                    // cannot start a parallel spark chain.
                    mHandler.removeMessages(MSG_START_SEND_SPARKS);
                    mHandler.sendEmptyMessage(MSG_START_SEND_SPARKS);

                    // After the score lands, the wave amplitude eases from 50 down to
                    // MIN_WAVE_HEIGHT over 2 seconds.
                    ValueAnimator ani = ValueAnimator.ofInt(50, MIN_WAVE_HEIGHT);

                    ani.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        int oldValue = 0;

                        @Override
                        public void onAnimationUpdate(final ValueAnimator animation) {
                            if (getActivity() != null) {
                                Integer value = (Integer) animation.getAnimatedValue();
                                if (oldValue != value) {
                                    oldValue = value;
                                    waveLoadingView.setAmplitudeRatio(value);
                                }

                            }
                        }
                    });
                    ani.setInterpolator(new DecelerateInterpolator());
                    ani.setDuration(2000);
                    ani.start();
                }
            }

            @Override
            public void onAnimationCancel(final Animator animator) {

            }

            @Override
            public void onAnimationRepeat(final Animator animator) {

            }
        });
        ani.setInterpolator(new DecelerateInterpolator());
        ani.setDuration(duration);
        ani.start();
        waveLoadingView.setProgressValue(newPersentValue, duration);
    }

    /**
     * Handles four event IDs and returns true for each it consumes; anything else, including a
     * 3022 event without a String tag or a 302 broadcast with another ID, goes to the superclass.
     */
    @Override
    public boolean eventCallback(int eventID, Object eventTag, int eventCode, String errMsg, Object eventResult) {

        if (eventID == 3009) {

            showProgress(false);
            // On a successful 3009 result, the stored guarantee data is replaced, and the score
            // animation and step merge run only when the new percent is non-empty.
            if (eventCode == 0 && eventResult != null

                    ) {
                UserGuaranteeInfo netResultData = (UserGuaranteeInfo) eventResult;

                if (!Utils.isEmpty(netResultData.getGuaranteePercent())) {
                    Integer oldPercentValue = NumberConverter.toInteger(userGuaranteeInfo.getGuaranteePercent());
                    Integer newPercentValue = NumberConverter.toInteger(netResultData.getGuaranteePercent());
                    int oldScoreValue = (int) NumberConverter.toDouble(userGuaranteeInfo.getGuaranteeScore());
                    int newScoreValue = (int) NumberConverter.toDouble(netResultData.getGuaranteeScore());

                    final int minnestPercentValue = MIN_WAVE_HEIGHT;

                    // A percent below 15 is animated from 0 up to 15, so the wave is always
                    // visible. Example: new 8 becomes 0 to 15, a 15-point change lasting 450 ms.
                    if (newPercentValue < minnestPercentValue) {
                        oldPercentValue = 0;
                        newPercentValue = minnestPercentValue;
                    }
                    // If old and new percent match, no animation runs, and the score text is set
                    // directly by initTextViews below.
                    if (oldPercentValue.intValue() != newPercentValue.intValue()) {
                        initWaveCircle(oldPercentValue, newPercentValue, oldScoreValue, newScoreValue);
                    }

                    Date currentDate = new Date();
                    String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
                    // Three step figures are merged here: the per-user local count, the server
                    // count from the item named 走路, and the device count.
                    int currentLocalSteps = stepBizService.getStep(phoneNumber, currentDate);

                    UserGuaranteeInfo.GuaranteeItem guaranteeItem =  getGuaranteeItem(netResultData.guaranteeList, "走路");
                    if(guaranteeItem !=null) {
                        try {
                            Integer currentNetSteps = NumberConverter.toInteger(guaranteeItem.count);
                            int deviceSteps = stepBizService.getStep(currentDate);
                            ZALog.d("localcount = "+currentLocalSteps+" count = "+currentNetSteps+" device step = "+deviceSteps);
                            // Each comparison keeps the larger figure, so the saved value is the
                            // maximum of the three. Example: local 3000, server 4200 and device
                            // 3500 give 4200, which is saved for today and shown.
                            if(currentNetSteps > currentLocalSteps){
                                currentLocalSteps = currentNetSteps;
                            }

                            if(currentLocalSteps > deviceSteps){
                                deviceSteps = currentLocalSteps;
                            }

                            // A count that cannot be parsed lands in the catch, leaving stored
                            // steps unchanged; the score and view updates below still run.
                            stepBizService.setStep(currentDate,phoneNumber, deviceSteps);
                            updateWalkContentData(deviceSteps);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                }
                // The new result replaces the cache even when its percent was empty, so the next
                // comparison starts from this value.
                userGuaranteeInfo = netResultData;

                initTextViews();
                initViewByLogin(getServiceDataMgr().isUserLogined());

            } else {
                showResultInfo(errMsg);
            }
            return true;

        } else if (3022 == eventID) {

            // Any String tag triggers a fresh guarantee request unless the fragment is paused.
            if (eventTag != null && eventTag instanceof String) {
                if (((String) eventTag).equals("2")) {
                    if (eventCode == 0) {
                    }
                }

                if (!isFragmentPaused) {
                    getModuleDataServiceMgr().getMyGuarantee();
                }
                return true;
            }

        } else if (120 == eventID) {//脸部识别设置回调
            showProgress(false);
            // The returned value "1" enables face login both in the service data and in persisted
            // app settings; any other value disables it. A failure code changes neither.
            if (eventCode == 0) {
                String value = (String) eventResult;
                if (value.equals("1")) {
                    getServiceDataMgr().setFaceLoginStatus(true);
                    AppConfig.instance.putBoolean("scan_face_login", true);
                } else {
                    getServiceDataMgr().setFaceLoginStatus(false);
                    AppConfig.instance.putBoolean("scan_face_login", false);
                }
            }
            return true;
        } else if (302 == eventID) {

            // The tag must be a ZABroadcastItem; the step-sync broadcast reruns syncWalkSteps with
            // its 10-step threshold.
            ZABroadcastItem broadcastItem = (ZABroadcastItem) eventTag;
            if (broadcastItem.getItemID().equals("BROADCAST_SYNC_USERSTEPS")) {
                syncWalkSteps();
                return true;
            }
        }

        return super.eventCallback(eventID, eventTag, eventCode, errMsg, eventResult);
    }

    /**
     * Bridges the bound step service to this fragment: on connect it wraps the binder as an
     * IRegisterCallBack and registers mCallback, and on disconnect it drops the proxy.
     */
    private class ServiceConnectionImpl implements
            ServiceConnection {
        @Override
        public void onServiceDisconnected(ComponentName name) {
            ZALog.d("JLBExerciseFragment onServiceDisconnected");
            // Only the proxy is cleared; mConnection stays set, so onResume does not bind again.
            iRegisterCallBack = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ZALog.d("JLBExerciseFragment onServiceConnected thread id " + Thread.currentThread().getId());
            // A RemoteException during registration is only logged, leaving the proxy set but no
            // step updates coming in.
            iRegisterCallBack = IRegisterCallBack.RegisterCallBackStub
                    .asInterface(service);
            try {
                iRegisterCallBack.registerCallBack(mCallback);
            } catch (RemoteException e) {
                ZALog.d("JLBExerciseFragment onServiceConnected RemoteException" + e.toString());
            }
        }
    }

    /**
     * Receives live step counts from the service; only onTick does work.
     */
    private ICallBack.CallBackStub mCallback = new ICallBack.CallBackStub() {
        @Override
        public void onCallBack(int anInt, long aLong, boolean aBoolean,
                               float aFloat, double aDouble, String aString) {
            // Does nothing
        }

        @Override
        public void onTick(long stepCount) {
            // The count is handed to mHandler as a message instead of touching views here, so
            // updateWalkContentData runs on mHandler's looper whatever thread the service calls
            // from.
            Message msg = mHandler.obtainMessage(MSG_UPDATE_STEP_COUNT);
            msg.obj =stepCount;
            msg.sendToTarget();
        }
    };


}
