/*
 * Shows today's step count and walked distances for a walking program, combining a bound
 * step-counter service, a local step store and a server walk record. onStart binds
 * StepCounterService, whose callback delivers counts on a binder thread that onTick forwards
 * through mHander to the UI thread; onStop unregisters and unbinds. onResume and connectivity
 * broadcasts request the walk record, and eventCallback event 3018 stores it in walkInfo, writes
 * the largest of the server, local and device counts back to StepDataManager, then rebuilds the
 * view. walk_goal stays -1 until a walk record has been parsed.
 */
package com.minofen.insurance.module.version200.fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.ImageManager;
import com.minofen.appbasemodule.NumberConverter;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZABroadcastItem;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.biz.StepDataManager;
import com.minofen.insurance.datatransaction.jsonbeans.MyWalkInfo;
import com.minofen.insurance.callback.ICallBack;
import com.minofen.insurance.callback.IRegisterCallBack;
import com.minofen.user.step.StepCounterService;

import java.util.Date;

@LogPageName(name = "WalkMainViewFragment")
public class WalkMainViewFragment extends FragmentBaseVersion200 implements View.OnClickListener, ImageManager.ImageDownloadCallback {

    ImageView walkGoView;

    Button walk_button;

    MyWalkInfo walkInfo;

    TextView currentStepsTextView;
    TextView currentMilesTextView;
    TextView totalMilesTextView;
    TextView stepPlusTextView;
    /**
     * Holds -1 from onCreate until initViewByWalkInfo parses the goal from walkInfo.
     */
    long walk_goal;

    /**
     * Set only in onServiceConnected and cleared in onServiceDisconnected; onStop uses it to
     * decide whether there is a callback to unregister and a binding to release.
     */
    private IRegisterCallBack iRegisterCallBack = null;

    StepDataManager stepCountService;

    NetWorkChangeReceiver mReceiver;

    /**
     * Re-requests the walk record whenever connectivity changes, so the result reaches
     * eventCallback as event 3018 like a normal refresh; registered in onCreate and unregistered
     * in onDestroy.
     */
    public class NetWorkChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                getModuleDataServiceMgr().getMyWalk();
                showProgress(true);
            }
        }

    }


    /**
     * Height-to-width ratio for the level image: a 1080-pixel-wide screen gives a height of
     * (int)(1080 * 0.66533333) = 718.
     */
    static final float bottom_image_view_ratio = 0.66533333f;


    static final String WALK_FIRST_ENTER = "walk_first_enter";

    /**
     * The message code that tells mHander a step count from the service is in msg.obj.
     */
    static final int MSG_UPDATE_STEP_COUNT = 99;

    /**
     * A Handler built without a Looper uses the looper of the thread that creates the fragment, so
     * handleMessage updates views on that thread.
     */
    Handler mHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Negative counts from the service are shown as 0.
            if (msg.what == MSG_UPDATE_STEP_COUNT && msg.obj != null) {
                Long stepCount = (Long) msg.obj;
                if (stepCount < 0) {
                    stepCount = 0L;
                }
                updateWalkStep(stepCount, walk_goal);
            }
        }
    };

    /**
     * Registered with the service in onServiceConnected and unregistered in onStop; onTick only
     * queues a message, because UI work here would run off the main thread.
     */
    private ICallBack.CallBackStub mCallback = new ICallBack.CallBackStub() {

        /**
         * Called by the remote service to tell us about new values.
         * IPC calls are dispatched through a thread pool running in each
         * process, so the code executing here will NOT be running in our
         * main thread -- so, to update the UI, we use a Handler to hop over there.
         */
        public void onTick(long result) {
            Message message = mHander.obtainMessage(MSG_UPDATE_STEP_COUNT);
            // The long is autoboxed to Long, which handleMessage casts back.
            message.obj = result;
            message.sendToTarget();
        }

        // Calls through this generic callback are ignored.
        @Override
        public void onCallBack(int anInt, long aLong, boolean aBoolean,
                               float aFloat, double aDouble, String aString) throws RemoteException {

        }

    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLayout(R.layout.walk_fragment_layout);

        ActionBarPanel.BasePanelAdapter leftpanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftpanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        // The back button finishes the whole activity instead of popping this fragment.
        setActionBarPanel(leftpanel, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            getActivity().finish();
                        }
                    }
                });
        walk_goal = -1;

        // Shared step store, used here to read today's count for a phone number and to write the
        // merged maximum.
        stepCountService = StepDataManager.getInstance(getContext());

        mReceiver = new NetWorkChangeReceiver();
        final IntentFilter it = new IntentFilter();
        it.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered on the activity, not the fragment, so it must be unregistered in onDestroy or
        // the receiver outlives the page.
        this.getActivity().registerReceiver(mReceiver, it);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        walk_button = (Button) view.findViewById(R.id.walk_button);
        walk_button.setOnClickListener(this);
        // Hidden until initViewByWalkInfo has a walk record to decide the button's text.
        walk_button.setVisibility(View.GONE);

        currentStepsTextView = (TextView) view.findViewById(R.id.current_steps);
        stepPlusTextView = (TextView) view.findViewById(R.id.current_steps_plus);

        walkGoView = (ImageView) view.findViewById(R.id.user_walk_level_image);

        WindowManager wm = (WindowManager) this.getContext().getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) walkGoView.getLayoutParams();
        params.width = width;
        // The image takes the full screen width and a height from the fixed ratio, so it keeps the
        // same aspect ratio on any screen.
        params.height = (int) (params.width * bottom_image_view_ratio);

        currentMilesTextView = (TextView) view.findViewById(R.id.current_miles);
        totalMilesTextView = (TextView) view.findViewById(R.id.total_miles);
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 用户已登录时同步计步
        if (getServiceDataMgr().isUserLogined()) {
            ZABroadcastItem zaBroadcastItem = new ZABroadcastItem("BROADCAST_SYNC_USERSTEPS");
            getServiceDataMgr().sendZABroadcast(zaBroadcastItem);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 用户已登录时同步计步
        if (getServiceDataMgr().isUserLogined()) {
            ZABroadcastItem zaBroadcastItem = new ZABroadcastItem("BROADCAST_SYNC_USERSTEPS");
            getServiceDataMgr().sendZABroadcast(zaBroadcastItem);
        }

        // mReceiver is set in onCreate, so this only matters if creation failed before registering
        // it.
        if (mReceiver != null) {
            this.getActivity().unregisterReceiver(mReceiver);
        }
    }

    // 初始化“健康走”view 根据走动信息
    private void initViewByWalkInfo() {
        if (walkInfo != null) {
            String isJoinFlag = walkInfo.getIsJoin();
            if (isJoinFlag.equals("0")) {
                // 未参加走动，显示无忧保险按钮
                getServiceDataMgr().getUserData();
                walk_goal = NumberConverter.toLong(walkInfo.getWalkGoal());
                walk_button.setText(R.string.walk_welcome_insurance_free);
                walk_button.setVisibility(View.VISIBLE);
                long stepCount = stepCountService.getStep(getServiceDataMgr().getUserData().getPhoneNumber(), new Date());
                updateWalkStep(stepCount >= 0 ? stepCount : 0, walk_goal);
            } else {
                walk_button.setVisibility(View.VISIBLE);
                // 已参加走动
                walk_goal = NumberConverter.toLong(walkInfo.getWalkGoal());
                NumberConverter.toLong(walkInfo.getWalkCount());

                long stepCount = stepCountService.getStep(getServiceDataMgr().getUserData().getPhoneNumber(), new Date());
                updateWalkStep(stepCount >= 0 ? stepCount : 0, walk_goal);
            }
        }
    }

    /**
     * Caps the shown count at 99999 and reveals the "+" marker, so 123456 shows as "99999+".
     * Distances come from walkInfo's own counts and not from stepCount, and are skipped while no
     * walk record has arrived.
     */
    private void updateWalkStep(long stepCount, long walkGoal) {
        if (currentStepsTextView != null) {
            final long max_step_count = 99999;
            if (stepCount > max_step_count) {
                stepCount = max_step_count;
                if (stepPlusTextView != null) {
                    stepPlusTextView.setVisibility(View.VISIBLE);
                }
            }

            if (currentStepsTextView != null) {
                currentStepsTextView.setText("" + stepCount);
            }

            if (walkInfo != null) {
                float kilometerRule = (float) walkInfo.getKilometerRule();
                int walkCount = NumberConverter.toInteger(walkInfo.getWalkCount());
                float sumWalk = walkInfo.getSumWalk();

                // Counts divided by steps per kilometre: a walkCount of 6500 with a kilometerRule
                // of 1300 gives 5.0 km.
                float current_kilometers = (float) walkCount / kilometerRule;
                float total_kilometers = sumWalk / kilometerRule;

                if (currentMilesTextView != null) {
                    // Values under 0.1 km show "0", e.g. 0.08 km; others show one decimal in the
                    // default locale.
                    if (current_kilometers < 0.1)
                        currentMilesTextView.setText("0");
                    else
                        currentMilesTextView.setText(String.format("%.1f", current_kilometers));
                }

                if (totalMilesTextView != null) {
                    if (total_kilometers < 0.1) {
                        totalMilesTextView.setText("0");
                    } else {
                        totalMilesTextView.setText(String.format("%.1f", total_kilometers));
                    }
                }
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The button acts only for users who have not joined; it logs the click and opens the
        // server URL if one is given.
        if (view.getId() == R.id.walk_button) {
            if (walkInfo != null && walkInfo.getIsJoin().equals("0")) {
                sendPageItemClickLog("button");
                if (!Utils.isEmpty(walkInfo.getGoToUrl())) {
                    goToUrl(walkInfo.getGoToUrl());
                }
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Intent intent = new Intent(getContext(), StepCounterService.class);
        // BIND_AUTO_CREATE starts the service if needed; the binder arrives later in
        // mConnection.onServiceConnected.
        getContext().bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the walk record on every resume and meanwhile shows the locally stored count,
        // so the number is visible before the server replies.
        getModuleDataServiceMgr().getMyWalk();
        showProgress(true);

        long stepCount = stepCountService.getStep(getServiceDataMgr().getUserData().getPhoneNumber(), new Date());

        updateWalkStep(stepCount >= 0 ? stepCount : 0, walk_goal);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregistering and unbinding happen only while connected; a RemoteException on unregister
        // is ignored so the unbind still runs.
        if (iRegisterCallBack != null) {
            //注销callback, 即service端不会再推送数据过来
            try {
                iRegisterCallBack.unregisterCallBack(mCallback);
            } catch (RemoteException e) {

            }
            getContext().unbindService(mConnection);
        }
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        // 连接出现了异常断开了
        @Override
        public void onServiceDisconnected(ComponentName name) {
            ZALog.d("JLBExerciseFragment onServiceDisconnected");
            iRegisterCallBack = null;
        }

        // 服务被成功绑定
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            ZALog.d("JLBExerciseFragment onServiceConnected");
            // Wraps the raw binder in the registration interface, then subscribes mCallback so
            // onTick starts receiving counts.
            iRegisterCallBack = IRegisterCallBack.RegisterCallBackStub.asInterface(service);
            try {
                iRegisterCallBack.registerCallBack(mCallback);
            } catch (RemoteException e) {
                ZALog.d("JLBExerciseFragment onServiceConnected RemoteException" + e.toString());
            }
        }
    };


    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {

        boolean ret = false;

        // Result of getMyWalk: stores the record, merges step counts and rebuilds the view.
        if (eventID == 3018) {
            showProgress(false);
            if (resultCode == 0 && data != null) {
                walkInfo = (MyWalkInfo) data;
                Date date = new Date();
                String phoneNumber = getServiceDataMgr().getUserData().getPhoneNumber();
                int localCount = stepCountService.getStep(phoneNumber, date);
                if (walkInfo != null) {
                    try {
                        // A walk count that is not an integer throws here; the catch skips only
                        // the merge, so the view is still rebuilt below.
                        Integer count = Integer.parseInt(walkInfo.getWalkCount());
                        int deviceCount = StepDataManager.getInstance(getContext()).getStep(date);
                        ZALog.d("localcount = " + localCount + " count = " + count + " device step = " + deviceCount);
                        //取后台、本地数据库和设备步数中的最大值，存到本地数据库
                        Integer maxStep = count > localCount ? count : localCount;
                        maxStep = maxStep > deviceCount ? maxStep : deviceCount;
                        StepDataManager.getInstance(getContext()).setStep(date, phoneNumber, maxStep);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                initViewByWalkInfo();
                // A joined user with a target URL is sent there, and this page closes.
                if (walkInfo != null && walkInfo.getIsJoin().equals("1") && !Utils.isEmpty(walkInfo.getGoToUrl())) {
                    goToUrl(walkInfo.getGoToUrl());
                    // close this page so that going back does not return here
                    getActivity().finish();
                }
            } else {
                // On failure the button is hidden but keeps its space in the layout.
                walk_button.setVisibility(View.INVISIBLE);
            }
            ret = true;
        } else if (eventID == 3023) {
            showProgress(false);
            if (resultCode == 0) {
                if (data != null && data instanceof String) {
                    String goToUrl = (String) data;
                    if (Utils.isEmpty(goToUrl)) {
                        showResultInfo(resultMsg);
                    } else {
                        goToUrl(goToUrl);
                    }
                }
                getModuleDataServiceMgr().getMyWalk();
                showProgress(true);
            }
            ret = true;
        } else if (eventID == 3024) {
            // On success refreshes account info; the server message is shown either way.
            if (resultCode == 0) {
                getServiceDataMgr().getUserAccountInfo(null);
            }
            showResultInfo(resultMsg);
            ret = true;
        } else {
            // Events not handled here go to the base class, whose answer is returned.
            ret = super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
        }
        return ret;
    }

    @Override
    public void downloadCallback(String url, boolean bSuccess, Bitmap bmp, Object extraInfo) {
        // extraInfo must be the ImageView that was passed with the download request; failed or
        // empty downloads leave the image unchanged.
        if (bSuccess && extraInfo != null && bmp != null) {
            ImageView imageView = (ImageView) extraInfo;
            BitmapDrawable tips = new BitmapDrawable(getResources(), bmp);
            imageView.setImageDrawable(tips);
        }
    }
}
