/*
 * Runs one timed run on a map screen: a one-second Handler timer counts run time, while the AMap
 * location client feeds fixes into onLocationChanged. Each accepted fix is appended to the
 * RunRecord singleton, adds its straight-line distance, draws a green segment and refreshes pace,
 * calorie and kilometre milestones, which are spoken through an iFlytek SpeechSynthesizer.
 * runState gates both paths: the timer only counts, and fixes are only recorded, while it is 1,
 * and RunStatusGroup callbacks move it to 1 or 2. initData asks the server for the policy number
 * and run id and starts the timer; onFinished opens the record detail for that id and closes the
 * screen.
 */
package com.minofen.insurance.running.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.LocationSource;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MyLocationStyle;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateTimeUtil;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.insurance.R;
import com.minofen.insurance.running.map.MapUtils;
import com.minofen.insurance.running.map.RunNavigator;
import com.minofen.insurance.running.map.RunRecord;
import com.minofen.insurance.running.model.RunStartResponse;
import com.minofen.insurance.running.model.RunStartResult;
import com.minofen.insurance.running.presenter.RunApi;
import com.minofen.insurance.running.ui.dialogs.GpsDialog;
import com.minofen.insurance.running.view.CountDownView;
import com.minofen.insurance.running.view.RunStatusGroup;
import com.minofen.insurance.running.view.SlideUnlockView;
import com.minofen.user.advert.ScreenUtils;

import java.util.List;
import java.util.Locale;

import com.minofen.reactnative.module.SdkInitializer;

/**
 * Serves as the map's LocationSource, so fixes from its own AMapLocationClient reach the
 * my-location layer only through the listener stored in activate.
 */
public class RunningActivityB extends BaseActivity implements View.OnClickListener
        , AMapLocationListener
        , AMap.InfoWindowAdapter //地图信息窗口
        , AMap.OnInfoWindowClickListener //地图信息窗口
        , LocationSource // 定位资源
        , RunStatusGroup.RunningStateListener
{
    private static final String LOG_TAG = RunningActivityB.class.getSimpleName() + "--";
    private static final int FILL_COLOR = Color.argb(68, 0, 0, 255);
    private static final int STROKE_COLOR = Color.argb(34, 0, 0, 255);
    public static final String ACTION_URI = "zaapp://zai.run.map.runningB";

    @BindView(R.id.running_kmiles)
    TextView mRunningDistanceTV; //跑步的公里数
    @BindView(R.id.running_speed)
    TextView mSpeedTV; //跑步的平均配速
    @BindView(R.id.running_time)
    TextView mTimeTV;  //跑步的实际时长
    @BindView(R.id.running_calorie)
    TextView mCalorieTV;  //燃烧的卡路里

    @BindView(R.id.running_map_view)
    MapView mapView; //地图View
    @BindView(R.id.running_status_layout)
    RunStatusGroup mRunStatusLayout;
    @BindView(R.id.lock_mask_view)
    View mLockMarskView;
    @BindView(R.id.slide_unlock_view)
    SlideUnlockView mSlideUnLockView;
    @BindView(R.id.test_km)
    TextView testKm;
    @BindView(R.id.running_gps_signal_no)
    View signalNoView;
    @BindView(R.id.running_gps_signal_bad)
    View signalBadView;
    @BindView(R.id.running_gps_signal_good)
    View signalGoodView;
    @BindView(R.id.goto_papa_alarm)
    View mGotoPapaAlarmBtn;
    @BindView(R.id.count_down_view)
    CountDownView mCountDownView;
    /**
     * Last computed pace in seconds per kilometre; it is 0 until both time and distance are
     * non-zero, and it is also written to RunRecord as the duration.
     */
    private long runDurationSeconds;

    AMap aMap;

    /**
     * True until the first valid fix has centred the camera; initLocation sets it back to true.
     */
    private boolean isFirstLocation = true;

    private View infoWindowView = null;
    private int centerX, centerY;
    private Marker currentMarker;
    /**
     * Inner handler on the main thread; message what 0 is the only tick it handles, and onDestroy
     * removes any pending ticks.
     */
    private Handler timerHandler = new TimerHandler();
    /**
     * Seconds counted by the timer; it also gates recording, since fixes are ignored until it
     * reaches 8.
     */
    private long runTimeSeconds = 0l;
    /**
     * Full-precision total; runDistanceKm is derived from it and rounded to two decimals after
     * each fix.
     */
    private float runDistanceMeters = 0.0f;
    private float runDistanceKm = 0.0f;
    /**
     * Highest whole kilometre already announced; a kilometre is spoken only when the integer part
     * of the distance goes above it.
     */
    private int lastKmMilestone = 0;
    /**
     * Filled by the startRun callback; it stays 0, and policyNo stays "", until that response
     * arrives.
     */
    private long runInfoId = 0;
    private String policyNo = "";
    private String calorieText;

    // 0 出发 1，跑步 2，结束
    private int runState = 0;
    /**
     * Maps each announced whole kilometre to runTimeSeconds at that moment; key 0 is never stored.
     */
    private SparseArray<Long> kmTimeMilestones = new SparseArray<>();
    /**
     * Last recorded fix, used only by the locate button; the distance calculation reads the
     * previous point from RunRecord instead.
     */
    private LatLng lastLatLng;
    private SpeechSynthesizer speechSynthesizer;

    private AMapLocationClient locationClient;
    private LocationSource.OnLocationChangedListener locationChangedListener;
    private MyLocationStyle myLocationStyle;

    /**
     * "Open" goes to the location settings; closing only warns with a toast if GPS is still off,
     * and does not stop or resume anything.
     */
    private void showGpsDialog() {
        GpsDialog gpsDialog = new GpsDialog(this, new GpsDialog.GpsListener() {
            @Override
            public void onOpenGps() {
                MapUtils.openLocationSettings(RunningActivityB.this);
            }

            @Override
            public void onCloseClicked() {
                if (!MapUtils.isGpsEnabled(getApplicationContext())) {
                    ToastUtil.showToastIfNotEmpty("请开启GPS");
                }
            }
        });
        gpsDialog.show();
    }

    @Override
    public void onFinished() {
        // runInfoId is still 0 here if the startRun response has not arrived yet.
        RunNavigator.openRunRecordDetail(this, runInfoId, 1);
        finish();
    }

    @Override
    public void onStartAnimationEnd() {
        runState = 1;

        // Opens a new RunRecord segment before ticks resume.
        RunRecord.getInstance().addSegment();
        startTimer();
    }

    @Override
    public void onCollapseAnimationEnd() {
        // Leaving state 1 makes shouldDropLocation reject every fix and stops the timer, so
        // neither time nor distance grows while collapsed.
        runState = 2;
        stopTimer();

    }

    @Override
    public boolean canStart() {
        return MapUtils.isGpsEnabled(getApplicationContext());
    }

    @Override
    public void onStartBlocked() {
        // 开启GPS
        showGpsDialog();
    }

    public class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message message) {
            // Each tick first shows the current count and then adds one. The first tick, one
            // second after start, shows zero seconds and sets the RunRecord end time to 1; after
            // the fifth tick the screen shows 4 seconds while runTimeSeconds is 5.
            switch (message.what) {
                case 0:
                    // Ticks that arrive in any other state do nothing and are not re-posted, which
                    // ends the chain.
                    if (runState == 1) {
                        // 开始计时
                        if (!MapUtils.isGpsEnabled(getApplicationContext())) {
                            //没开启，提示用户
                            mRunStatusLayout.collapse();
                            // No new tick is posted on this branch, so counting stops until
                            // startTimer runs again.
                            showGpsDialog();

                        } else {
                            // Clearing queued ticks before posting keeps a single one-second
                            // chain, even if startTimer has also posted one.
                            timerHandler.removeMessages(0);
                            mTimeTV.setText(DateTimeUtil.formatHms(runTimeSeconds));
                            LogUtils.info("timer run " + runTimeSeconds);
                            runTimeSeconds = runTimeSeconds + 1;
                            RunRecord.getInstance().setEndTime(runTimeSeconds);
                            timerHandler.sendEmptyMessageDelayed(0, 1000);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * Reached from the slide-to-unlock callback; hides the lock mask and brings back the status
     * layout.
     */
    private void showRunningView() {
        mLockMarskView.setVisibility(View.GONE);
        mSlideUnLockView.reset();

        mRunStatusLayout.setVisibility(View.VISIBLE);
        mRunStatusLayout.showLockAndLocate();
    }

    /**
     * Reached when RunStatusGroup hides its lock and locate buttons; the status layout is swapped
     * for the lock mask, and the slider is reset on both show and hide.
     */
    private void showLockMask() {
        mLockMarskView.setVisibility(View.VISIBLE);
        mSlideUnLockView.reset();

        mRunStatusLayout.setVisibility(View.GONE);
    }


    /**
     * Posts the first tick one second out; any pending tick is removed first, so repeated starts
     * do not double the counting speed.
     */
    private void startTimer() {
        timerHandler.removeMessages(0);
        timerHandler.sendEmptyMessageDelayed(0, 1000);

    }

    private void stopTimer() {
        timerHandler.removeMessages(0);
    }


    /**
     * mapView.getMap is read only once, but initLocation still runs on every call and builds a new
     * location client.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }

        initLocation();
    }

    /**
     * 设置定位资源
     */
    private void initLocation() {
        //  设置定位资源为本地
        aMap.setLocationSource(this);
        //设置自定义信息窗口点击监听
        aMap.setOnInfoWindowClickListener(this);
        // Zoom 18 is set up front; moveCameraTo applies it again before each re-centre.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
        //设置自定义信息窗口响应函数
        aMap.setInfoWindowAdapter(this);
        // 显示我的位置
        aMap.setMyLocationEnabled(true);

        UiSettings settings = aMap.getUiSettings();
        settings.setCompassEnabled(false);
        settings.setZoomControlsEnabled(false);
        settings.setScaleControlsEnabled(false);
        settings.setRotateGesturesEnabled(false);
        settings.setTiltGesturesEnabled(false);
        settings.setMyLocationButtonEnabled(false);


        myLocationStyle = new MyLocationStyle();
        myLocationStyle.showMyLocation(true);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.navi_map_gps_locked));
        myLocationStyle.myLocationType(1);
        myLocationStyle.strokeColor(FILL_COLOR);
        myLocationStyle.strokeWidth(1.f);
        myLocationStyle.radiusFillColor(STROKE_COLOR);
        aMap.setMyLocationStyle(myLocationStyle);
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationType(5);

        // 设置定位监听
        locationClient = new AMapLocationClient(this);
        // Fixes arrive in onLocationChanged every 2000 ms in high-accuracy mode; the client keeps
        // locating rather than stopping after one fix, and mock locations are disabled.
        locationClient.setLocationListener(this);
        // 设置定位参数
        AMapLocationClientOption locationClientOption = new AMapLocationClientOption();
        locationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationClientOption.setNeedAddress(true);
        locationClientOption.setOnceLocation(false);
        locationClientOption.setWifiScan(true);
        locationClientOption.setMockEnable(false);
        locationClientOption.setInterval(2000);
        locationClientOption.setLocationCacheEnable(true);
        locationClient.setLocationOption(locationClientOption);

        isFirstLocation = true;

        locationClient.startLocation();

    }

    private void checkKmMilestone() {
        // Truncates, so 1.99 km still counts as kilometre 1. If one fix jumps from 0.95 to 2.05
        // km, kilometre 2 is stored and spoken but kilometre 1 never is, so no last-kilometre
        // split is spoken for 2.
        int km = (int) runDistanceKm;
        if (km > lastKmMilestone && kmTimeMilestones.indexOfKey(km) < 0) {
            lastKmMilestone = km;
            kmTimeMilestones.put(lastKmMilestone, runTimeSeconds);
            speakKmMilestone(km);
        }
    }


    private void updateSpeed() {
        String speedText;
        // 配速：每公里用时(单位：秒)
        if (runTimeSeconds != 0 && runDistanceMeters != 0 && runDistanceKm != 0) {
            // Seconds per kilometre from the rounded distance. Example: 600 s over 2.00 km gives
            // 300. Distances under 0.005 km round to 0.00 and take the else branch, which keeps
            // the pace at 0.
            runDurationSeconds = (long) (runTimeSeconds / runDistanceKm);
            speedText = DateTimeUtil.formatMinuteSecond(runDurationSeconds);


        } else {
            runDurationSeconds = 0;
            speedText = DateTimeUtil.formatMinuteSecond(runDurationSeconds);
        }
        Log.d(LOG_TAG, "mRunDuration: " + runTimeSeconds + " , mRunDistanceKm: " + runDistanceKm);
        Log.d(LOG_TAG, "calculateSpeed: " + speedText);
        mSpeedTV.setText(speedText);
        // Calorie is refreshed with every pace update, since both depend on the same distance.
        updateCalorie();
        RunRecord.getInstance().setDuration(runDurationSeconds);

    }

    private void updateCalorie() {
        float step = 0f;
        try {
            String stepsStr = RunRecord.getInstance().getImagePath();

            // When the stored string is null or not an integer, the exception is swallowed and
            // step stays 0, so the calorie shows 0.
            step = Integer.valueOf(stepsStr);

        } catch (Exception e) {
        }

        // Example: step 60 and 2.50 km give 155.4, which is shown as 155 after truncation.
        float calorie = step * runDistanceKm * 1.036f;

        calorieText = String.valueOf((int) calorie);

        mCalorieTV.setText(String.valueOf((int) calorie));
        // The same truncated text that is shown on screen is stored in RunRecord through setSteps.
        RunRecord.getInstance().setSteps(calorieText);

    }

    private void showMarkerInfoWindow() {
        // Does anything only once startRun has supplied a policy number; it then forces the info
        // window onto the first marker visible on screen.
        if (!TextUtils.isEmpty(policyNo)) {
            //可视范围内的Marker数组
            List<Marker> markers = aMap.getMapScreenMarkers();
            if (!markers.isEmpty()) {
                currentMarker = markers.get(0);
                currentMarker.showInfoWindow(); //强制显示InfoWindow
            }
        }
    }

    private View getInfoWindowView(Marker marker) {
        // Inflated once and reused for every marker and for both adapter callbacks.
        if (null == infoWindowView) {
            infoWindowView = getLayoutInflater().inflate(R.layout.map_marker_info_window_view_layout, null);
        }

        return infoWindowView;
    }

    private void calculateDistance(LatLng lastPoint, LatLng thisPoint) {
        Log.d(LOG_TAG, "calculateDistance");

        // A null or (0,0) previous point means this is the first recorded fix: nothing is added or
        // drawn, but the pace, record and milestone updates below still run.
        if (lastPoint == null || !isValidLatLng(lastPoint)) {//第一次定位不用算距离
            Log.d(LOG_TAG, "calculateDistance 上次定位无效 为：" + lastPoint);
            testKm.setText("--");
        } else {
            Log.d(LOG_TAG, "calculateDistance " + "上次: " + lastPoint + " , " + "本次: " + thisPoint);
            // An identical point adds nothing and skips the updates below; shouldDropLocation
            // normally filters these out already.
            if (lastPoint.equals(thisPoint)) {
                testKm.setText("一样" + runDistanceMeters);
                Log.d(LOG_TAG, "calculateDistance 上次本次一样，return");
                return;
            } else {
                Log.d(LOG_TAG, "calculateDistance 上次本次bu一样，计算位移");
            }
            double offset = AMapUtils.calculateLineDistance(lastPoint, thisPoint);
            // shouldReset only selects the debug text for testKm; the offset is added to the total
            // either way.
            boolean shouldReset = offset > 50;
            runDistanceMeters = (float) (runDistanceMeters + offset);
            runDistanceKm = (float) (runDistanceMeters / 1000);
            // Locale.US keeps a dot as the decimal separator, so Float.valueOf can parse the text
            // back. Example: 1234.6 m gives "1.23" and runDistanceKm 1.23, while runDistanceMeters
            // keeps 1234.6.
            String result = String.format(Locale.US, "%.2f", runDistanceKm);

            runDistanceKm = Float.valueOf(result);

            mRunningDistanceTV.setText(result);

            Log.d(LOG_TAG, "calculateDistance mRunDistanceMeter: " + runDistanceMeters);
            Log.d(LOG_TAG, "calculateDistance mRunDistanceKm: " + runDistanceKm);
            String txt = shouldReset ? "考虑瞬移" : String.format("%.2f", offset) + " / " + String.format("%.2f", runDistanceMeters) + " m" + " / " + String.format("%.2f", runDistanceKm);

            testKm.setText(txt);
            // Each accepted pair of fixes adds one green segment; nothing is drawn for the first
            // point.
            MapUtils.drawLine(getResources().getColor(R.color.app_green), aMap, lastPoint, thisPoint);
        }

        updateSpeed();

        // RunRecord gets the rounded kilometres as the speed and the unrounded metres as the
        // distance.
        RunRecord.getInstance().setSpeed(runDistanceKm);
        RunRecord.getInstance().setDistance((double) runDistanceMeters);
        checkKmMilestone();
    }

    /**
     * Called by checkKmMilestone right after it stores km, so kmTimeMilestones.get(km) is present.
     */
    private void speakKmMilestone(int km) {
        StringBuilder sbMessage = new StringBuilder();
        String timeText = DateTimeUtil.formatHms(runTimeSeconds);
        // Relies on formatHms returning three colon-separated integer fields; hours are spoken
        // only when above 0.
        int hour = Integer.valueOf(timeText.split(":")[0]);
        int minute = Integer.valueOf(timeText.split(":")[1]);
        int seconds = Integer.valueOf(timeText.split(":")[2]);
        sbMessage.append("你已跑步" + km + "公里,");
        sbMessage.append("共计用时");
        if (hour > 0) {
            sbMessage.append(hour + "小时");
        }
        sbMessage.append(minute + "分钟");
        sbMessage.append(seconds + "秒,");

        // A split for the last kilometre needs an entry for the previous kilometre. Example: km 1
        // at 330 s and km 2 at 640 s give 310 s, spoken as 5 minutes 10 seconds.
        if (kmTimeMilestones.indexOfKey(km - 1) >= 0) {
            String shorTimeText = DateTimeUtil.formatHms(kmTimeMilestones.get(km) - kmTimeMilestones.get(km - 1));
            hour = Integer.valueOf(shorTimeText.split(":")[0]);
            minute = Integer.valueOf(shorTimeText.split(":")[1]);
            seconds = Integer.valueOf(shorTimeText.split(":")[2]);
            sbMessage.append("最近一公里用时");
            if (hour > 0) {
                sbMessage.append(hour + "小时");
            }
            sbMessage.append(minute + "分钟");
            sbMessage.append(seconds + "秒");
        }

        // speechSynthesizer is created in initData; no listener is passed, so speaking progress is
        // not reported.
        speechSynthesizer.startSpeaking(sbMessage.toString(), null);
    }

    private void moveToFirstLocation(LatLng currenLatlngt) {
        // Only the first valid fix moves the camera; later fixes leave it alone, apart from the
        // locate button.
        if (null != currenLatlngt && isValidLatLng(currenLatlngt) && isFirstLocation) {
            moveCameraTo(currenLatlngt);
            isFirstLocation = false;

        }
    }

    private void moveCameraTo(LatLng latLng) {
        // Used by the first fix and by the locate button; a null or (0,0) point, such as before
        // any fix is recorded, is ignored.
        if (null != latLng&&isValidLatLng(latLng)) {
            aMap.moveCamera(CameraUpdateFactory.zoomTo(18));
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
            showMarkerInfoWindow();
        }

    }

    private boolean isSameAsLastLocation(LatLng currenLatlngt) {
        // 上次定位点
        boolean result = false;

        // Compares against the last point stored in RunRecord, not the field of the same name,
        // which this local hides.
        LatLng lastLatLng = RunRecord.getInstance().getLastPoint();

        if (lastLatLng == null) {
            Log.d(LOG_TAG, "本次经纬度和上次不一样，last null：" + lastLatLng);
        } else if (lastLatLng.equals(currenLatlngt)) {
            result = true;
            Log.d(LOG_TAG, "本次经纬度和上次一样 last：" + lastLatLng);
            return result;

        } else {
            Log.d(LOG_TAG, "本次经纬度和上次不一样，last：" + lastLatLng + " , " + "本次：" + currenLatlngt);
        }

        return result;

    }

    private boolean isValidLatLng(LatLng latLng) {
        boolean result = true;
        // Only null or (0,0) counts as invalid; a point with one zero coordinate, such as (0,
        // 116.4), is accepted.
        if (latLng != null && (latLng.latitude != 0 || latLng.longitude != 0)) {
            Log.d(LOG_TAG, "经纬度有效：" + latLng);
        } else {
            Log.d(LOG_TAG, "经纬度无效：" + latLng);
            result = false;
        }
        return result;

    }

    /**
     * The initialisation status is ignored.
     */
    private InitListener initListener = new InitListener() {
        @Override
        public void onInit(int status) {

        }
    };

    @Override
    public View getInfoContents(Marker marker) {
        return getInfoWindowView(marker);
    }

    @Override
    public View getInfoWindow(Marker marker) {
        return getInfoWindowView(marker);
    }

    @Override
    public void onInfoWindowClick(Marker marker) {

    }

    /**
     * Returns false, meaning keep, only for a valid fix taken while running (state 1) that differs
     * from RunRecord's last point.
     */
    public boolean shouldDropLocation(LatLng currentLatLng) {
        boolean result = true;

        if (isValidLatLng(currentLatLng) && runState == 1 && !isSameAsLastLocation(currentLatLng)) {
            Log.d(LOG_TAG, "isCurLocationNeedDrop 有效位置 需要记录：" + currentLatLng);
            result = false;
        } else {
            Log.d(LOG_TAG, "isCurLocationNeedDrop 无效位置，丢弃：" + currentLatLng);
        }

        return result;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        Log.i(LOG_TAG, "running onLocationChanged: " + aMapLocation);

            LatLng currentLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
            // The signal bars are updated for every fix, including invalid ones.
            updateSignalView(aMapLocation.getGpsAccuracyStatus());
            // A fix that failed is filtered only by this (0,0) check.
            if (isValidLatLng(currentLatLng)) {

                Log.i(LOG_TAG, "定位信息， code: " + MapUtils.getErrorCode(aMapLocation.getExtras()) + " errorInfo: " + MapUtils.getErrorInfo(aMapLocation.getExtras()) + " locationType: " + MapUtils.getLocationType(aMapLocation.getExtras()));
                if (locationChangedListener != null) {
                    // Forwarding lets the map draw the my-location dot; nothing is forwarded after
                    // deactivate clears the listener.
                    locationChangedListener.onLocationChanged(aMapLocation);
                }
                 moveToFirstLocation(currentLatLng);

                // Fixes are ignored until eight timer seconds have passed, so the first points of
                // a run never add distance.
                if(runTimeSeconds < 8){
                    Log.i(LOG_TAG, "running前三个点，无脑丢");
                } else {
                    if (!shouldDropLocation(currentLatLng)) {
                        lastLatLng = currentLatLng;
                        // The previous point is read before appending, so each segment is measured
                        // from the last recorded point to this one.
                        LatLng lastPoint = RunRecord.getInstance().getLastPoint();
                        RunRecord.getInstance().appendPoint(lastLatLng);
                        calculateDistance(lastPoint, lastLatLng);
                        updateSpeed();
                    }
                    showMarkerInfoWindow();
                }
            } else {
                Log.e(LOG_TAG, "定位失败");
            }

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // The map hands over its listener once my-location is enabled in initLocation.
        locationChangedListener = onLocationChangedListener;

    }

    @Override
    public void deactivate() {
        // Stops and destroys the client; initLocation is the only place that builds a new one.
        locationChangedListener = null;
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
        }
        locationClient = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_runing_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return initActivity();
    }

    /**
     * Protected, so a subclass can supply a different RunApi; createPresenter returns whatever
     * this method gives.
     */
    protected RunApi initActivity() {
        return new RunApi();
    }

    @Override
    protected void initView() {
        // The font asset is loaded once and shared by the four stat views.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/brandon.ttf");

        mRunningDistanceTV.setTypeface(typeface);

        mSpeedTV.setTypeface(typeface);
        mTimeTV.setTypeface(typeface);
        mCalorieTV.setTypeface(typeface);
        mGotoPapaAlarmBtn.setOnClickListener(this);

        mSlideUnLockView.setFinishListener(new SlideUnlockView.UnlockListener() {
            @Override
            public void onUnlock() {
                showRunningView();
            }
        });

        mRunStatusLayout.setOnRunningStateListener(this);
    }

    @Override
    protected void initData() {
        // The defaults are half the screen width and two thirds of the height; integer division
        // runs first, so a 1920 px height gives 640 * 2 = 1280.
        centerX = getIntent().getIntExtra("centerX", ScreenUtils.getScreenWidth(getApplicationContext()) / 2);
        centerY = getIntent().getIntExtra("centerY", ScreenUtils.getScreenHeight(getApplicationContext()) / 3 * 2);

        // The record is cleared before the run starts, so points from a previous run are not
        // reused.
        RunRecord.getInstance().reset();
        // 获取本次保单号和run id
        ((RunApi) presenter).startRun(0, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object object) {
                // If onNoData is called instead, both values keep their defaults.
                if (object != null && object instanceof RunStartResponse) {
                    RunStartResult result = ((RunStartResponse) object).result;
                    policyNo = result.policyNo;
                    runInfoId = result.runInfoId;
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase responseBase) {

            }
        });

        // The screen starts in the running state right away.
        runState = 1;
        startTimer();

        // SDK setup runs before the synthesizer is created, and only once per activity instance.
        if (speechSynthesizer == null) {
            SdkInitializer.initialize();
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(getApplicationContext(), initListener);
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so the back key never leaves this screen; while the screen is
        // unlocked it only shows a hint to pause first.
        if (mLockMarskView.getVisibility() != View.VISIBLE) {
            ToastUtil.showToastIfNotEmpty("请先点击暂停按钮，结束运动");
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goto_papa_alarm:
                // FLAG_ACTIVITY_CLEAR_TOP is passed to the router along with the destination.
                new Router().navigate(context, "zaapp://zai.papa.home", null, Intent.FLAG_ACTIVITY_CLEAR_TOP);
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The map view must get onCreate with the saved state before initMap reads its map.
        mapView.onCreate(savedInstanceState);
        initMap();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        if (null != mapView) {
            mapView.onDestroy();
        }
        if (timerHandler != null) {
            // Removing pending ticks keeps the handler from updating views after the activity is
            // destroyed.
            timerHandler.removeMessages(0);
        }
        if (speechSynthesizer != null) {
            speechSynthesizer.stopSpeaking();
            speechSynthesizer.destroy();
            speechSynthesizer = null;
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView.onPause ()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        if (mapView != null) {
            mapView.onResume();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        //在activity执行onSaveInstanceState时执行mMapView.onSaveInstanceState (outState)，实现地图生命周期管理
        if (null != mapView) {
            mapView.onSaveInstanceState(outState);
        }
    }

    void updateSignalView(int status) {
        // -1 lights one bar, 0 lights two, and 1 lights all three in green; any other status
        // leaves the bars as they were.
        if (status == -1) {
            signalNoView.setBackgroundColor(getResources().getColor(R.color.gps_no_signal_value));
            signalBadView.setBackgroundColor(getResources().getColor(R.color.bg_color));
            signalGoodView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        } else if (status == 0) {
            signalNoView.setBackgroundColor(getResources().getColor(R.color.gps_bad_signal_value));
            signalBadView.setBackgroundColor(getResources().getColor(R.color.gps_bad_signal_value));
            signalGoodView.setBackgroundColor(getResources().getColor(R.color.bg_color));
        } else if (status == 1) {
            signalNoView.setBackgroundColor(getResources().getColor(R.color.app_green));
            signalBadView.setBackgroundColor(getResources().getColor(R.color.app_green));
            signalGoodView.setBackgroundColor(getResources().getColor(R.color.app_green));
        }
    }

    @Override
    public void onLocateClicked() {
        // Centres on the last recorded fix; before any fix is recorded lastLatLng is null and
        // nothing moves.
        moveCameraTo(lastLatLng);
    }

    @Override
    public void onLockAndLocateHidden() {
        showLockMask();
    }
}
