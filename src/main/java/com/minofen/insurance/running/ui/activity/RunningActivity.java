/*
 * Runs the live running screen: it shows an AMap map centred on the runner, binds to
 * RunLocationAutoService and shows the distance, time, speed, calorie, GPS-signal and location
 * updates that the service reports through RunCallback. onCreate binds the service. Once it
 * connects, this activity registers itself as the service's callback and sends the start action.
 * Separately, initData asks RunApi to register the run and keeps the returned policyNo and
 * runInfoId. RunStatusGroup events then pause, continue or finish the run by sending action
 * intents to the same service, and speech announces each step. A lock mask covers the controls
 * until the slide view is unlocked.
 */
package com.minofen.insurance.running.ui.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.iflytek.cloud.SpeechSynthesizer;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.MapUtils;
import com.minofen.insurance.running.anim.RunNavigator;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.insurance.running.api.RunApi;
import com.minofen.insurance.running.model.RunStartResponse;
import com.minofen.insurance.running.model.RunStartResult;
import com.minofen.insurance.running.service.RunLocationAutoService;
import com.minofen.insurance.running.view.CountDownView;
import com.minofen.insurance.running.view.RunStatusGroup;
import com.minofen.insurance.running.view.SlideUnlockView;

import java.util.List;

import com.minofen.reactnative.module.SdkInitializer;

/**
 * One instance is the map's info-window listener, the service callback and the status group's
 * state listener, so every event this screen reacts to arrives through methods of this class.
 */
@NBSInstrumented
public class RunningActivity extends BaseGPSActivity implements View.OnClickListener,
        AMap.OnInfoWindowClickListener, RunLocationAutoService.RunCallback, RunStatusGroup.RunningStateListener {
    /**
     * Public route constant; nothing in this class reads it.
     */
    public static final String ACTION_URI = "zaapp://zai.run.map.running";

    private static final String TAG = RunningActivity.class.getSimpleName() + "-------";
    /**
     * Both circle colours are pure blue. The stroke has alpha 0x44 (68 of 255, about 27% opaque)
     * and the fill has alpha 0x22 (34 of 255, about 13%), so the map stays visible under the
     * accuracy circle.
     */
    private static final int STROKE_COLOR = Color.argb(0x44, 0, 0, 0xFF);
    private static final int FILL_COLOR = Color.argb(0x22, 0, 0, 0xFF);
    /**
     * Taken from mapView once in initMap. Every camera and marker call assumes it is non-null, so
     * initMap must run before any location update arrives.
     */
    AMap aMap;
    private Marker locationMarker;
    private MyLocationStyle myLocationStyle;
    /**
     * Last reported position, stored even when it is 0/0; only onLocateClicked reads it.
     */
    private LatLng currentLatLng;
    @BindView(R.id.map)
    MapView mapView;
    @BindView(R.id.lock_mask)
    View mLockMarskView;
    @BindView(R.id.slide_unl_layout)
    SlideUnlockView mSlideUnLockView;
    @BindView(R.id.run_status_group)
    RunStatusGroup mRunStatusLayout;
    @BindView(R.id.count_down_view)
    CountDownView mCountDownView;
    @BindView(R.id.test_info)
    TextView testInfoTV;
    @BindView(R.id.distance_text_view2)
    TextView mRunningDistanceTV;
    @BindView(R.id.time_text_view2)
    TextView mTimeTV;
    @BindView(R.id.speed_text_view2)
    TextView mSpeedTV;
    @BindView(R.id.calorie_text_view2)
    TextView mCalorieTV;
    @BindView(R.id.gps_bad_signal)
    View signalBadView;
    @BindView(R.id.gps_good_signal)
    View signalGoodView;
    @BindView(R.id.gps_no_signal)
    View signalNoView;

    @BindView(R.id.goto_papa_alarm)
    View mGotoPapaAlarmBtn;

    private boolean isFirstLocation = true;
    private View lastFocusedView = null;

    private SpeechSynthesizer speechSynthesizer;

    /**
     * Both keep these defaults until the run-start request answers. While policyNo is empty,
     * updateMarkerInfo does nothing, and if no answer arrives onFinished passes runInfoId 0.
     */
    private long runInfoId = 0;
    private String policyNo = "";

    private SparseArray<Long> lapTimes = new SparseArray<>();

    @Override
    public BasePresenter createPresenter() {
        // initData casts presenter to RunApi, so this must keep returning a RunApi.
        return initialize();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);

        // The map view needs the host's lifecycle calls, and mapView must already be bound here;
        // onResume, onPause, onSaveInstanceState and onDestroy forward the rest.
        mapView.onCreate(savedInstanceState);

        // Runs before the service is bound, so aMap exists by the time any location callback
        // reaches handleLocationChange.
        initMap();

        Intent intent = new Intent(this, RunLocationAutoService.class);
        intent.setAction("aciton_runing_start");
        // Binding only creates the service. The start action is sent from onServiceConnected after
        // this activity is set as the callback, so updates produced by the start reach this
        // screen.
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public RunApi initialize() {
        return new RunApi();
    }

    @Override
    public void initViews() {
        // The same asset font is applied to all four stat fields.
        Typeface font = Typeface.createFromAsset(getAssets(),
                "font/BrandonText-BlackItalic.ttf");
        mRunningDistanceTV.setTypeface(font);
        mSpeedTV.setTypeface(font);
        mTimeTV.setTypeface(font);
        mCalorieTV.setTypeface(font);

        mGotoPapaAlarmBtn.setOnClickListener(this);
        mSlideUnLockView.setFinishListener(new SlideUnlockView.UnlockListener() {
            @Override
            public void onUnlock() {
                hideLockMask();
            }
        });

        // Makes this activity receive the status group's locate, lock, pause, continue, finish and
        // start-check events. The debug text view starts hidden.
        mRunStatusLayout.setOnRunningStateListener(this);
        testInfoTV.setVisibility(View.GONE);
    }

    @Override
    public void onLockAndLocateHidden() {
        showLockMask();
    }

    @Override
    public void onLocateClicked() {
        moveCameraTo(currentLatLng);
    }

    @Override
    public void onFinished() {
        // The service is told to stop before the record detail screen opens for runInfoId, and
        // then finish removes this screen; the value 1 is passed through unchanged.
        speak("跑步已结束，拉伸放松下吧");
        stopRunService();
        RunNavigator.openRecordDetail(this, runInfoId, 1);
        finish();
    }

    @Override
    public void onStartAnimationEnd() {
        // The continue action is sent only after the expand animation ends, just as the pause
        // action follows the collapse animation.
        speak("继续跑步");
        continueRunService();
    }

    @Override
    public void onCollapseAnimationEnd() {
        speak("跑步已暂停");
        pauseRunService();
    }

    /**
     * The four run-control methods differ only in their action string. Each uses startService,
     * which hands the intent to the bound service's start handling instead of binding again.
     */
    public void startRunService() {
        Intent intent = new Intent(this, RunLocationAutoService.class);
        intent.setAction("aciton_runing_start");
        startService(intent);
    }

    public void continueRunService() {
        Intent intent = new Intent(this, RunLocationAutoService.class);
        intent.setAction("aciton_runing_continue");
        startService(intent);
    }

    public void pauseRunService() {
        Intent intent = new Intent(this, RunLocationAutoService.class);
        intent.setAction("action_running_pause");
        startService(intent);
    }

    public void stopRunService() {
        Intent intent = new Intent(this, RunLocationAutoService.class);
        intent.setAction("action_running_stop");
        startService(intent);
    }

    @Override
    public boolean canStart() {
        // Returns true only when device GPS is enabled; onStartBlocked is the counterpart that
        // shows the GPS tip dialog.
        return MapUtils.isGpsEnabled(getApplicationContext());
    }

    @Override
    public void onStartBlocked() {
        showGpsTipDialog();
    }

    private void speak(String content){
        // Any exception is caught and printed, including the one thrown while the synthesizer is
        // still null before initData creates it, so a failed announcement never interrupts the run
        // controls.
        try {
            speechSynthesizer.startSpeaking(content, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so Back never closes this screen. While the
        // controls are visible it only shows a toast asking the user to pause and end the run
        // first; while the lock mask is shown it does nothing.
        if (mLockMarskView.getVisibility() != View.VISIBLE) {
            ToastUtils.showToastWithFallback("请先点击暂停按钮，结束运动");
        }
    }

    private void hideLockMask() {
        // Resetting the slide view makes the next lock start from a fresh slider. The status group
        // returns with its lock and locate controls showing.
        mLockMarskView.setVisibility(View.GONE);
        mSlideUnLockView.reset();
        mRunStatusLayout.setVisibility(View.VISIBLE);
        mRunStatusLayout.showLockAndLocate();
    }

    private void showLockMask() {
        // The status group is hidden while locked, so its pause and finish controls cannot be
        // reached until the slider is unlocked.
        mLockMarskView.setVisibility(View.VISIBLE);
        mSlideUnLockView.reset();
        mRunStatusLayout.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The shared RunRecord is reset before the new run is registered, so values from an
        // earlier run don't carry over.
        RunRecord.getInstance().reset();
        ((RunApi) presenter).requestRunStart(0, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object object) {
                // Only a RunStartResponse is used. Null or any other object leaves policyNo and
                // runInfoId at their defaults, and runInfoId is also handed to
                // RunRecord.setStartTime.
                if (object != null && object instanceof RunStartResponse) {
                    RunStartResponse response = (RunStartResponse) object;
                    RunStartResult result = response.result;
                    policyNo = result.policyNo;
                    runInfoId = result.runInfoId;
                    RunRecord.getInstance().setStartTime(runInfoId);
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase responseBase) {
            }
        });

        if (speechSynthesizer == null) {
            // Runs only on the first pass, just before the synthesizer is created with the
            // application context.
            SdkInitializer.initialize();
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(getApplicationContext(), null);
        }
    }

    /**
     * 初始化AMap对象
     */
    private void initMap() {
        // The guard keeps an existing map object, but setupMyLocation is reapplied on every call.
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        setupMyLocation();
    }

    /**
     * Worked mapping: -5 paints all three bars green; -4 paints the no and bad bars in the
     * bad-signal colour and blanks the good bar; -3 paints only the no bar; any other value blanks
     * all three.
     */
    @Override
    public void onStateChanged(int signalBadValue) {
        // colour the signal bars by the reported GPS signal state
        if (signalBadValue == -5) {
            signalNoView.setBackgroundColor(getResources().getColor(R.color.app_green));
            signalBadView.setBackgroundColor(getResources().getColor(R.color.app_green));
            signalGoodView.setBackgroundColor(getResources().getColor(R.color.app_green));
        } else if (signalBadValue == -4) {
            signalNoView.setBackgroundColor(getResources().getColor(R.color.gps_bad_signal_value));
            signalBadView.setBackgroundColor(getResources().getColor(R.color.gps_bad_signal_value));
            signalGoodView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        } else if (signalBadValue == -3) {
            signalNoView.setBackgroundColor(getResources().getColor(R.color.gps_no_signal_value));
            signalBadView.setBackgroundColor(getResources().getColor(R.color.bg_color));
            signalGoodView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        } else {
            signalNoView.setBackgroundColor(getResources().getColor(R.color.bg_color));
            signalBadView.setBackgroundColor(getResources().getColor(R.color.bg_color));
            signalGoodView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        }
    }

    /**
     * Registered as the map's info-window listener in setupMyLocation, so tapping an info window
     * does nothing.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    /**
     * 设置地图中的定位效果
     */
    private void setupMyLocation() {
        aMap.setOnInfoWindowClickListener(this);
        // Zoom level 18 is also reapplied by moveCameraTo each time it centres the map.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        // 显示我的位置
        aMap.setMyLocationEnabled(true);
        // 设置是否显示罗盘
        UiSettings uiSettings = aMap.getUiSettings();
        // All built-in map controls are off; recentring is done through the status group's locate
        // control, which calls onLocateClicked.
        uiSettings.setCompassEnabled(false);
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setScaleControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        // The map's own location layer refreshes every 2000 ms, separately from the positions the
        // service reports.
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked));// 设置小蓝点的图标
        myLocationStyle.strokeColor(STROKE_COLOR);// 设置圆形的边框颜色
        myLocationStyle.strokeWidth(1.0f);
        myLocationStyle.showMyLocation(true);
        myLocationStyle.radiusFillColor(FILL_COLOR);// 设置圆形的填充颜色
        myLocationStyle.myLocationType(2);
        aMap.setMyLocationStyle(myLocationStyle);
    }

    private void moveToLocation(LatLng latLng) {
        // This check repeats the one in moveCameraTo, so an invalid position never moves the
        // camera.
        if (latLng == null || !isValidLatLng(latLng)) {
            return;
        } else {
            moveCameraTo(latLng);
        }
    }

    private void moveCameraTo(LatLng latLng) {
        // The zoom is reset to 18 before centring, so any manual zoom is undone on each valid
        // position. An invalid position returns early and also skips updateMarkerInfo.
        if (latLng == null || !isValidLatLng(latLng)) {
            return;
        } else {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        }
        updateMarkerInfo();
    }

    /**
     * Synchronized on the activity, so concurrent deliveries can't interleave the write to
     * currentLatLng with the camera moves.
     */
    public synchronized void handleLocationChange(Location location) {
        if (location == null) {
            return;
        }
        double lat = 0;
        double lon = 0;
        // AMapLocation is a Location subclass; both branches read the same latitude and longitude.
        if (location instanceof AMapLocation) {
            AMapLocation aMapLocation = (AMapLocation) location;
            int locationType = aMapLocation.getLocationType();
            lat = aMapLocation.getLatitude();
            lon = aMapLocation.getLongitude();
        } else {
            lat = location.getLatitude();
            lon = location.getLongitude();
        }
        LatLng latLng = new LatLng(lat, lon);
        // This is stored even when the fix is 0/0. Such a value is later ignored by moveCameraTo,
        // so onLocateClicked leaves the camera where it is.
        currentLatLng = latLng;

        moveToLocation(latLng);
        // Called even for an invalid position, so an info window can still be shown after a failed
        // location.
        updateMarkerInfo();

        LogUtils.debug("doMyLocationChange: " + location);
        LogUtils.debug("doMyLocationChange: 原始经纬度：" + lat + "/" + lon);

        // This is the last step, so an invalid position is only logged; moveToLocation has already
        // left the camera unchanged.
        if (!isValidLatLng(latLng)) {
            LogUtils.error("定位失败");
            return;
        }
    }

    @Override
    public void onLocationUpdate(AMapLocation aMapLocation) {
        // Service location updates all go through handleLocationChange; the plain Location
        // callback below is a no-op.
        handleLocationChange(aMapLocation);
    }

    @Override
    public void onLocationUpdated(Location location) {
    }

    @Override
    public void onLogUpdate(String log) {
        // Writes into the debug view, which initViews hides, so the text is set but not shown.
        testInfoTV.setText(log);
    }

    private boolean isValidLatLng(LatLng latLng) {
        // Example: (0, 116.4) passes because only one coordinate has to be non-zero; only null or
        // exactly (0, 0) fails.
        return latLng != null && (latLng.latitude != 0 || latLng.longitude != 0);
    }

    @Override
    public void onTimerTick() {
        // Each timer tick collapses the status group and prompts for GPS through the tip dialog.
        mRunStatusLayout.collapse();
        showGpsTipDialog();
    }

    @Override
    public void onDurationUpdate(String durationStr) {
        mTimeTV.setText(durationStr);
    }

    @Override
    public void onDistanceUpdate(String distanceStr) {
        mRunningDistanceTV.setText(distanceStr);
    }

    @Override
    public void onSpeedUpdate(String speedStr) {
        mSpeedTV.setText(speedStr);
    }

    @Override
    public void onCalorieUpdate(String calorieStr) {
        mCalorieTV.setText(calorieStr);
    }

    private void updateMarkerInfo() {
        // Does nothing until the run-start response has filled policyNo.
        if (TextUtils.isEmpty(policyNo)) {
            return;
        }
        // Takes whichever marker is first among those on screen and opens its info window; with no
        // markers nothing happens.
        List<Marker> markers = aMap.getMapScreenMarkers();
        if (!markers.isEmpty()) {
            locationMarker = markers.get(0);
            locationMarker.showInfoWindow();
        }
    }

    /**
     * Set when the binding connects and cleared when it drops; the service reference is kept only
     * for that period.
     */
    private RunLocationAutoService locationService = null;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The binder must be the service's LocalBinder; the callback is set before
            // startRunService so the service reports to this screen from the start.
            locationService = ((RunLocationAutoService.LocalBinder) service).getService();
            locationService.setCallback(RunningActivity.this);
            startRunService();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            locationService = null;
        }
    };

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_runing_layout;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int i = v.getId();
        if (i == R.id.goto_papa_alarm) {
            AppRouter appRouter = new AppRouter();
            // Opens the other route through AppRouter with FLAG_ACTIVITY_CLEAR_TOP, leaving the
            // run service bound to this activity.
            appRouter.navigate(context, "zaapp://zai.papa.home", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onResume()
    {
        // Each lifecycle override wraps the super call with the monitoring agent's begin and end
        // hooks, so the order of super relative to those hooks is kept.
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        if (mapView != null) {
            mapView.onResume();
        }
        NBSAppInstrumentation.activityResumeEndIns();

    }

    @Override
    public void onPause()
    {
        super.onPause();
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
        if (mapView != null) {
            mapView.onSaveInstanceState(savedInstanceState);
        }
    }

    @Override
    public void onDestroy()
    {
        // Unbinding alone would leave the service running because it was also started with
        // startService, so stopService is called as well to end it.
        super.onDestroy();

        if (mapView != null) {
            mapView.onDestroy();
        }
        unbindService(serviceConnection);
        stopService(new Intent(this, RunLocationAutoService.class));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only records the key press for monitoring; key handling itself stays with the
        // superclass.
        NBSActionInstrumentation.onKeyDownAction(keyCode,this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Stop is reported to the monitor before the super call, mirroring onStart.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
