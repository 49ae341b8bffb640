/*
 * Runs as a sticky foreground service that detects car trips, records them and uploads them,
 * driven by a one-second polling tick built in init plus sensor and location callbacks sharing
 * this object's fields. The preference Constant.exit holds the mode: "YES" means idle detection
 * and "NO" means a route is being recorded. While idle, the tick opens short windows of motion
 * sampling for NativeJNI.getUbiStatus; driving results start location updates, and sustained speed
 * in the location listener calls startRoute. While recording, accepted fixes become SQL insert
 * rows in sqls, and stopRoute flushes them, marks the route ended and starts the upload through
 * uploadUserDriveData and the handler.
 */
package com.minofen.ubilibs.backgroundservices;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONArray;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.minofen.ubilibs.UbiManager;
import com.minofen.ubilibs.ZaUBIApplications;
import com.minofen.ubilibs.database.dao.LogInfoDao;
import com.minofen.ubilibs.database.dao.SersorInfoDao;
import com.minofen.ubilibs.database.tables.SersorInfoTable;
import com.minofen.ubilibs.jni.NativeJNI;
import com.minofen.ubilibs.job.JobSchedulerManager;
import com.minofen.ubilibs.models.LogInfoModel;
import com.minofen.ubilibs.models.RouteModel;
import com.minofen.ubilibs.models.SersorModel;
import com.minofen.ubilibs.models.SersorModelResult;
import com.minofen.ubilibs.service.sersor.LogInfoService;
import com.minofen.ubilibs.service.sersor.SersorService;
import com.minofen.ubilibs.utils.Constant;
import com.minofen.ubilibs.utils.LocationUtils;
import com.minofen.ubilibs.utils.NotificationUtils;
import com.minofen.ubilibs.utils.PollingMgr;
import com.minofen.ubilibs.utils.PowerManagerUtil;
import com.minofen.ubilibs.utils.PreferencesUtils;
import com.minofen.ubilibs.utils.SystemUtil;
import com.minofen.ubilibs.utils.ThreadPools;
import com.minofen.ubilibs.utils.VersionUtil;
import com.minofen.ubilibs.utils.ZALog;
import com.minofen.ubilibs.zanetwork.core.ResponseCallback;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 存储所有采集数据
 */
public class LocationService extends Service {

    /**
     * Latest gravity reading, written by GravityListener, which is registered only while a route
     * is recorded; each stored row copies these values.
     */
    float TYPE_Gravity_X = 0;
    float TYPE_Gravity_Y = 0;
    float TYPE_Gravity_Z = 0;


    /**
     * Latest linear acceleration, overwritten on every event from LinearAccelerationListener
     * without throttling. Stored rows copy it, and the location listener picks the largest
     * component as the gSensor display value. The listener is registered only during idle
     * detection windows.
     */
    float TYPE_LINEAR_ACCELERATION_X = 0;
    float TYPE_LINEAR_ACCELERATION_Y = 0;
    float TYPE_LINEAR_ACCELERATION_Z = 0;

    /**
     * Latest gyroscope reading, set by GyroscopeListener on every event; like the linear
     * acceleration fields it changes only while a detection window has the listener registered.
     */
    float TYPE_GYROSCOPE_X = 0;
    float TYPE_GYROSCOPE_Y = 0;
    float TYPE_GYROSCOPE_Z = 0;

    /**
     * Orientation sensor values 0, 1 and 2 from OrientationListener, which is registered together
     * with the route listeners; stored as yaw, pitch and roll in each row.
     */
    float attitudeYaw = 0;
    float attitudePitch = 0;
    float attitudeRoll = 0;


    /**
     * The nine entries of the 3x3 rotation matrix built from the rotation vector, in the order
     * RR[0] to RR[8]; each stored row joins them with commas.
     */
    float TYPE_ORIENTATION_1 = 0;
    float TYPE_ORIENTATION_2 = 0;
    float TYPE_ORIENTATION_3 = 0;
    float TYPE_ORIENTATION_4 = 0;
    float TYPE_ORIENTATION_5 = 0;
    float TYPE_ORIENTATION_6 = 0;
    float TYPE_ORIENTATION_7 = 0;
    float TYPE_ORIENTATION_8 = 0;
    float TYPE_ORIENTATION_9 = 0;


    //gps状态
    double lat = 0;//纬度
    /**
     * Coordinates of the previous fix until sendLocationBroadcast overwrites them; it measures the
     * distance from these to the new fix first, so that order matters. A row is stored only when
     * neither is 0.
     */
    double lon = 0;//经度
    /**
     * Speed of the latest fix as reported by the location library. Rows store it times 3.6 and the
     * speeding check compares that product with limitSpeed, so the code treats it as metres per
     * second; the tick compares it with 0.30 and 10.
     */
    float speed = 0;
    /**
     * Distance between the previous and the new fix, divided by the whole seconds since lastTime
     * when more than 1000 ms have passed; the idle detector and the jump filter in recording mode
     * compare it with speed.
     */
    double nowSpeed = 0.00;
    /**
     * Change in reported speed between consecutive fixes; zeroed when the fix arrives more than
     * 1000 ms after lastTime and again after every fix handled in recording mode. Values above 3
     * flag acceleration and below -4.5 flag braking.
     */
    double lastSpeed = 0;
    /**
     * bearing keeps the previous fix's bearing; bearingVal is the change between the new and
     * previous bearing, left unchanged when the previous bearing is 0.
     */
    float bearing = 0;
    double bearingVal = 0;
    /**
     * Location type and satellite count of the latest fix; both route detection and recording
     * require type 1 and at least 6 satellites.
     */
    int locationType = 0;//gps定位类型
    int satellites = 0;//卫星数量
    String gps_address = "";
    String accuracy = "";
    /**
     * Copied into each stored row as its route tag.
     */
    int routerTag = 0;//行程标记
    /**
     * Raw value of the latest step-counter event, stored in each row as the step rate.
     */
    int uploadStepCount = 0;
    /**
     * Speed limit compared with speed * 3.6; 0 turns the speeding check off, and the location
     * listener sets it back to 0 after each recording-mode fix.
     */
    int limitSpeed = 0;


    /**
     * Steps counted since the last reset. Resets happen after each model run, in startRoute and
     * stopRoute, every 10 ticks while recording, and on any recording tick with speed above 10.
     */
    int stepCounter = 0;//所实时计步
    /**
     * Tick counter for the slow jobs: the log upload fires when it equals 60, and the drive upload
     * and weather query when it reaches 180, where it resets, so each 180-tick cycle runs one of
     * each.
     */
    int updateCount = 0;//上传数据计步器
    /**
     * True once a row has been stored in the current route; passed to the callbacks and cleared by
     * stopRoute.
     */
    boolean startRouterFlag = false;
    /**
     * Ticks since location was last kept alive. In idle mode, reaching 60 stops location updates
     * unless isDriveModel is set; excuteModel sets it to 60 after walking or static results so the
     * next idle tick stops location, and to 0 after driving results.
     */
    int gpsStartCount = 0;
    /**
     * Ticks since the last detection window closed; a window opens when it reaches
     * geoStartIndexMaxVal. init sets it to 15 on KitKat and later so the first window can open on
     * the first tick.
     */
    int geoStartIndex = 0;
    /**
     * Gap between detection windows: 15 normally, 60 after 30 consecutive static results,
     * Integer.MAX_VALUE after 90, which keeps windows closed until the idle tick sees counted
     * steps and sets it back to 15.
     */
    int geoStartIndexMaxVal = 15;


    /**
     * Ticks since the current detection window opened; the model runs when it reaches 5.
     */
    private int modelIndex;

    /**
     * Array copies of the sample lists handed to the native model; set to null right after the
     * call.
     */
    private float[] DATA_TYPE_LINEAR_ACCELERATION_X;
    private float[] DATA_TYPE_LINEAR_ACCELERATION_Y;
    private float[] DATA_TYPE_LINEAR_ACCELERATION_Z;
    private float[] DATA_TYPE_GYROSCOPE_X ;
    private float[] DATA_TYPE_GYROSCOPE_Y ;
    private float[] DATA_TYPE_GYROSCOPE_Z;
    private String[] DATA_TYPE_ORIENTATION;
    /**
     * Result of the last model run: 1 is treated as driving, 2 as walking and any other value as
     * static.
     */
    private int driverStatus;
    /**
     * Insert statements for the current route not yet written to the database; saved in batches of
     * 10 by the location listener, and the remainder is flushed by stopRoute.
     */
    private List<String> sqls = new ArrayList<>();

    /**
     * nowSpeed values of consecutive fixes that meet the start conditions while idle; one failing
     * fix clears it.
     */
    private List<Double> speedList = new ArrayList<>();
    /**
     * One speed sample per recording tick while speed stays below 0.30; cleared whenever speed is
     * not below 0.30, so its size counts consecutive slow ticks.
     */
    private List<Float> stopSpeedList = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Route groups read by uploadUserDriveData; the handler receives a copy, so a later read can
     * refill this list without changing a message already sent.
     */
    List<SersorModelResult> updateDatas = new ArrayList<SersorModelResult>();
    /**
     * Log entries read on a pool thread at tick 60 and uploaded by handler message 1.
     */
    List<LogInfoModel> updateLogDatas = new ArrayList<LogInfoModel>();
    /**
     * City of the latest fix, used as the query for the live weather search; empty until the first
     * fix arrives.
     */
    private String city = "";
    /**
     * Count of qualifying entries in speedList, recomputed on each qualifying fix.
     */
    int speedCount = 0;
    /**
     * noticeFlag and gpsNoticeFlag record that the permission or GPS loss has been logged, so each
     * change of state is logged once instead of on every tick.
     */
    private boolean noticeFlag = false;
    private boolean gpsNoticeFlag = false;
    /**
     * Timestamp in milliseconds of the last stored row of the current route, or 0; the location
     * listener ends the route when the next row would come more than 300000 ms later.
     */
    private long lastDataTime = 0;

    /**
     * Detection samples appended by the motion listeners at most once per 100 ms each, so a 5-tick
     * window holds about 50 entries per list; cleared after each model run and by startRoute.
     */
    private List<Float> linearAccelerationX = new ArrayList<>();
    private List<Float> linearAccelerationY = new ArrayList<>();
    private List<Float> linearAccelerationZ = new ArrayList<>();
    private List<Float> GYROSCOPE_X = new ArrayList<>();
    private List<Float> GYROSCOPE_Y = new ArrayList<>();
    private List<Float> GYROSCOPE_Z = new ArrayList<>();
    private List<String> rotationArgs = new ArrayList<>();

    /**
     * True while a detection window is open, meaning the motion listeners are registered and a
     * wake lock is held; also set to true for a route by startRoute and onCreate, and cleared by
     * stopRoute when a route ends. onDestroy reads it to decide on releasing the wake lock.
     */
    private boolean startModelFlag = false;
    /**
     * Consecutive driving results; two in a row with no counted steps start location updates.
     */
    private int driverStatusCount = 0;

    /**
     * True after location was started for a suspected drive, and during a route. In idle mode it
     * buys one extra 60-tick period: the first time gpsStartCount reaches 60 it is only cleared,
     * and location stops at the next 60.
     */
    private boolean isDriveModel = false;
    private SensorManager sensorManager;

    /**
     * staticIndex counts consecutive static results to widen the window gap; stepIndex counts
     * ticks up to 10 for the step listener refresh.
     */
    private int staticIndex = 0;
    private int stepIndex = 0;
    /**
     * Job scheduler helper, created and started in onCreate only when
     * VersionUtil.isBelowLOLLIPOP() is false.
     */
    private JobSchedulerManager mJobManager;
    /**
     * 完成该Service多个任务:
     * 1.用户行程数据信息上传
     * 2.获取天气信息
     * 3.数据采集存储
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so clients can start this service but not bind to it.
        return null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Starts idle with state "YES" so the polling loop begins in detection mode, unless a
        // route was being recorded, which is then resumed.
        ZALog.e("LocationService启动进来"+ PreferencesUtils.getString(ZaUBIApplications.context(), Constant.stopUbi));
        // Any stored value other than "NO", including none, is rewritten as "YES", so later reads
        // see one of the two modes.
        if (!"NO".equals(PreferencesUtils.getString(this, Constant.exit, "YES"))) {
            PreferencesUtils.putString(this, Constant.exit, "YES");
        }
        // Goes foreground before the rest of the setup, with the notification from
        // NotificationUtils.
        applyNotiKeepMech();
        // Listens for the sport-state action, whose exit extra starts or stops a route; on API 26
        // and later the receiver is registered with the not-exported flag.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zhonganio.sdk.APP_SPORT_STATE");
        routeBroadcastReceiver = new RouteBroadcastReceiver();
        //注册广播
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(routeBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(routeBroadcastReceiver, intentFilter);
        }
        if (!VersionUtil.isBelowLOLLIPOP()) {
            mJobManager = JobSchedulerManager.getJobSchedulerInstance(this);
            mJobManager.startJobScheduler();
        }
        // init must run before a route is resumed, because startRouteRegistSensor uses the
        // sensorManager that init sets.
        init();
        // Resumes an interrupted route: marks a route active, registers the gravity and
        // orientation listeners and takes the wake lock that stopRoute releases.
        if ("NO".equals(PreferencesUtils.getString(this, Constant.exit, "YES"))) {
            startModelFlag = true;
            isDriveModel = true;
            startRouteRegistSensor();
            PowerManagerUtil.getInstance().acquireWakeLock(ZaUBIApplications.context());
        }
        // Restores lastDataTime from the newest stored row of the saved route, so a restart more
        // than 300000 ms after that row ends the route at the next accepted fix.
        String routerId = PreferencesUtils.getString(this, Constant.routerId, "");
        ZALog.e("rid",routerId);
        if (!TextUtils.isEmpty(routerId)) {
            SersorModel model = SersorInfoDao.getInstance().getLastSersorInfoByRouterId(routerId);
            if (model != null) {
                lastDataTime = Long.parseLong(model.getTimeStamp());
            }
        }

    }


    @Override
    public void onDestroy() {
        // Stops the polling loop before listeners are removed and the route is ended.
        if (pollingMgr != null) {
            pollingMgr.stop();
            pollingMgr = null;
        }
        if (routeBroadcastReceiver != null)
            unregisterReceiver(routeBroadcastReceiver);
        unApplyNotiKeepMech();
        if (sensorManager != null)
            sensorManager.unregisterListener(stepCounterListener);
        unRegistSensorListener();
        // Releases the wake lock of an open detection window; during a route this condition is
        // false and the lock is released by stopRoute below instead.
        if (startModelFlag && "YES".equals(PreferencesUtils.getString(this, Constant.exit, "YES")))
            PowerManagerUtil.getInstance().releaseWakeLock();
        // Ends an active route on destroy, which saves its rows and sets the mode back to "YES",
        // so the next onCreate does not resume it.
        if ("NO".equals(PreferencesUtils.getString(this, Constant.exit, "YES"))) {
            stopRoute();
        }
        LocationUtils.getInstatnce().stopLocation();
        // Logs code 111 for the service being destroyed.
        LogInfoService.setLogInfo("111", "应用被用户kill");
        super.onDestroy();
    }



    /**
     * 初始化轮询（上传数据，抓取天气轮询）
     */
    PollingMgr pollingMgr;

    /**
     * Starts an asynchronous live-weather query for the given city; the listener keeps the result
     * in weatherlive only when the code is 1000 and a live result exists, so a failed query leaves
     * the previous weather in place and stored rows carry the most recent successful result.
     */
    private void getWeatherInfo(String city) {
        mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
                if (rCode == 1000) {
                    if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null) {
                        weatherlive = localWeatherLiveResult.getLiveResult();
                    }
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

            }
        });
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    WeatherSearchQuery mquery;
    WeatherSearch mweathersearch;
    LocalWeatherLive weatherlive;

    /**
     * START_STICKY asks the system to recreate the service after it is killed; the intent is not
     * read, so a null intent on restart does not matter here.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    /**
     * 保活机制结束
     */
    public void unApplyNotiKeepMech() {
        // Leaves the foreground state and removes its notification; called from onDestroy.
        stopForeground(true);
    }

    /**
     * 保活机制
     */
    protected void applyNotiKeepMech() {
        // Runs the service in the foreground under Constant.ZA_UBI_NOTI_ID with the notification
        // from NotificationUtils.
        startForeground(Constant.ZA_UBI_NOTI_ID, NotificationUtils.buildNotification());
    }

    /**
     * Receiver for the sport-state broadcast, registered in onCreate and unregistered in
     * onDestroy.
     */
    RouteBroadcastReceiver routeBroadcastReceiver;

    /**
     * Sets up sensors, starts location and an initial upload, then builds and starts the
     * one-second tick that drives detection, route stop checks and the periodic uploads.
     */
    private void init() {
        Log.e("SDK版本：", Constant.versionCode + "渠道："+ PreferencesUtils.getString(this, "dataSource")+"==="+PreferencesUtils.getString(this, "phoneNum"));
        // Lets the first detection window open on the first tick, since 15 already meets the
        // default gap; registSersor is likewise limited to KitKat and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            geoStartIndex = 15;
        }
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // The step listener runs for the whole service life and is refreshed every 10 ticks;
        // location starts once here and is later stopped and restarted by the tick and by
        // excuteModel.
        registStepSensorListoner();
        startOneLocation();
        // Uploads routes left in the database from earlier runs, off the main thread.
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                uploadUserDriveData();
            }
        });
        // Each call of excute is one tick; pollingMgr.start(1 * 1000) below runs it, and the
        // counters here treat ticks as seconds.
        if (pollingMgr == null) {
            pollingMgr = new PollingMgr() {
                @Override
                @SuppressLint("MissingPermission")
                public void excute() {
                    ++updateCount;
                    // Once per 180-tick cycle, stored log entries are read on a pool thread and
                    // sent to the handler as message 1.
                    if (updateCount == 60) {
                        ThreadPools.execute(new Runnable() {
                            @Override
                            public void run() {
                                updateLogDatas.clear();
                                List<LogInfoModel> logInfoModelList = LogInfoDao.getInstance().getLogInfoListById();
                                ZALog.e("日志数据", logInfoModelList.size() + "");
                                if (logInfoModelList != null && logInfoModelList.size() > 0) {
                                    updateLogDatas.addAll(logInfoModelList);
                                    handler.sendEmptyMessage(1);
                                }

                            }
                        });

                    }
                    // Every 180 ticks: a heartbeat log, a drive upload on a pool thread and a
                    // weather query for the last known city.
                    if (updateCount >=180) {//每3分钟上传一次数据。
                        LogInfoService.setLogInfo("109", "SDK正在运行");
                        updateCount = 0;
                        ThreadPools.execute(new Runnable() {
                            @Override
                            public void run() {
                                uploadUserDriveData();
                            }
                        });
                        getWeatherInfo(city);
                    }
                    // The uploads above keep running even when the SDK is stopped or no phone
                    // number is stored; everything after this check is skipped in those cases.
                    if ("stop".equals(PreferencesUtils.getString(ZaUBIApplications.context(), Constant.stopUbi)) || TextUtils.isEmpty(PreferencesUtils.getString(ZaUBIApplications.context(), "phoneNum"))) {
                        return;
                    }
                    // Without fine location permission the tick ends here; the loss and the later
                    // regrant are each logged once through noticeFlag.
                    if (ContextCompat.checkSelfPermission(LocationService.this, Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!noticeFlag) {
                            Log.e("定位权限", "ACCESS_FINE_LOCATION Miss");
                            LogInfoService.setLogInfo("2", "定位权限丢失");
                        }
                        noticeFlag = true;
                        return;

                    } else {
                        if (noticeFlag) {
                            Log.e("定位权限", "ACCESS_FINE_LOCATION Miss");
                            LogInfoService.setLogInfo("2", "定位权限已允许");
                            noticeFlag = false;
                        }

                    }
                    // With SystemUtil.isOPen() false the tick ends here, logging each change once
                    // through gpsNoticeFlag.
                    if (!SystemUtil.isOPen()) {
                        if (!gpsNoticeFlag) {
                            Log.e("定位权限", "GPS已关闭，请点击设置打开GPS");
                            LogInfoService.setLogInfo("2", "GPS开关关闭");
                        }
                        gpsNoticeFlag = true;
                        return;

                    } else {
                        if (gpsNoticeFlag) {
                            Log.e("定位权限", "GPS已开启");
                            LogInfoService.setLogInfo("2", "GPS已开启");
                            gpsNoticeFlag = false;
                        }
                    }

                    // Every 10 ticks the step listener is unregistered and registered again;
                    // hasRecord stays true, so the step baseline survives the refresh.
                    stepIndex++;
                    if (stepIndex == 10) {
                        stepIndex = 0;
                        if (sensorManager != null && stepCounterListener != null)
                            sensorManager.unregisterListener(stepCounterListener);
                        registStepSensorListoner();
                        ZALog.e("初始值===========", stepCounter + "");
                        // Steps while idle cancel any widening of the window gap: staticIndex
                        // returns to 0 and the gap to 15.
                        if ("YES".equals(PreferencesUtils.getString(LocationService.this, Constant.exit, "YES")) && stepCounter > 0) {
                            staticIndex = 0;
                            geoStartIndexMaxVal = 15;
                        }
                        // While recording, 12 or more steps within one 10-tick period end the
                        // route; the counter is then reset, so each period is judged alone.
                        // Example: 14 steps in the last 10 ticks call stopRoute.
                        if ("NO".equals(PreferencesUtils.getString(LocationService.this, Constant.exit, "YES"))) {
                            if (stepCounter >= 12) {
                                LogInfoService.setLogInfo("122", "传感器提供步数停止");
                                stopRoute();
                            }
                            stepCounter = 0;
                        }

                    }
                    // Idle ticks advance an open detection window; excuteModel does nothing when
                    // none is open.
                    if ("YES".equals(PreferencesUtils.getString(LocationService.this, Constant.exit, "YES"))) {
                        excuteModel();
                    }

                    // Decides whether idle location updates stop after 60 ticks. If isDriveModel
                    // is set it is cleared and the tick returns early, skipping the counter
                    // increments at its end, so location runs another 60 ticks; otherwise the
                    // slow-speed samples are dropped and location stops.
                    if ("YES".equals(PreferencesUtils.getString(LocationService.this, Constant.exit, "YES")) && gpsStartCount >= 60) {
                        gpsStartCount = 0;
                        if (isDriveModel) {
                            isDriveModel = false;
                            return;
                        }
                        isDriveModel = false;
                        if (stopSpeedList != null && stopSpeedList.size() > 0) {
                            stopSpeedList.clear();
                        }
                        LocationUtils.getInstatnce().stopLocation();
                        ZALog.e("ZA>>>>>>>>停止定位");
                    }
                    // Opens a detection window once the gap has passed and none is open: registers
                    // the motion listeners, takes a wake lock that excuteModel or startRoute
                    // releases, and marks the window open.
                    if ("YES".equals(PreferencesUtils.getString(LocationService.this, Constant.exit, "YES")) && geoStartIndex >= geoStartIndexMaxVal && !startModelFlag) {
                        geoStartIndex = 0;
                        startModelFlag = true;
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
                            registSersor();
                        PowerManagerUtil.getInstance().acquireWakeLock(ZaUBIApplications.context());
                        ZALog.e("开始算法!!");
                    } else if ("NO".equals(PreferencesUtils.getString(LocationService.this, Constant.exit, "YES"))) {
                        if (speed < 0.30) {
                            if (stopSpeedList != null && stopSpeedList.size() > 300) {
                                int size = 0;
                                for (int j = 0; j < stopSpeedList.size(); j++) {
                                    if (stopSpeedList.get(j) < 0.30) {
                                        size++;
                                    }
                                }
                                if (size >= 270) {
                                    ZALog.e("五分钟停止");

                                    LogInfoService.setLogInfo("120", "静止5分钟停止");
                                    stopRoute();
                                }
                                stopSpeedList.clear();

                            }
                            stopSpeedList.add(speed);
                        } else {
                            stopSpeedList.clear();
                        }
                        ZALog.e("停止条件", "speed==" + speed + "stepCounter==" + stepCounter);

                        // Above 10 the step count is zeroed, so steps counted while moving fast
                        // cannot trigger the 12-step stop. Example: speed 11, which is 39.6 when
                        // multiplied by 3.6, clears it.
                        if (speed > 10)
                            stepCounter = 0;
                    }
                    // Both counters advance on each tick that reaches this point; the early
                    // returns above skip them.
                    ++gpsStartCount;
                    ++geoStartIndex;
                }
            };
        }
        if (pollingMgr != null)
            pollingMgr.start(1 * 1000);
    }


    /**
     * Advances the open detection window by one tick; on the fifth tick it copies the sample lists
     * to arrays, runs the native model, closes the window and reacts to the result. The tick calls
     * it only in idle mode.
     */
    private void excuteModel() {
        if (startModelFlag == true) {
            modelIndex++;
            // Each list may have a different length, since every listener throttles its own
            // samples, so each array is sized from its own list.
            if (modelIndex >= 5) {
                if (linearAccelerationX != null) {
                    DATA_TYPE_LINEAR_ACCELERATION_X = new float[linearAccelerationX.size()];
                    for (int i = 0; i < linearAccelerationX.size(); i++) {
                        DATA_TYPE_LINEAR_ACCELERATION_X[i] = linearAccelerationX.get(i);
                    }
                }
                if (linearAccelerationY != null) {
                    DATA_TYPE_LINEAR_ACCELERATION_Y = new float[linearAccelerationY.size()];
                    for (int i = 0; i < linearAccelerationY.size(); i++) {
                        DATA_TYPE_LINEAR_ACCELERATION_Y[i] = linearAccelerationY.get(i);
                    }
                }
                if (linearAccelerationZ != null) {
                    DATA_TYPE_LINEAR_ACCELERATION_Z = new float[linearAccelerationZ.size()];
                    for (int i = 0; i < linearAccelerationZ.size(); i++) {
                        DATA_TYPE_LINEAR_ACCELERATION_Z[i] = linearAccelerationZ.get(i);
                    }
                }
                if (GYROSCOPE_X != null) {
                    DATA_TYPE_GYROSCOPE_X = new float[GYROSCOPE_X.size()];
                    for (int i = 0; i < GYROSCOPE_X.size(); i++) {
                        DATA_TYPE_GYROSCOPE_X[i] = GYROSCOPE_X.get(i);
                    }
                }
                if (GYROSCOPE_Y != null) {
                    DATA_TYPE_GYROSCOPE_Y = new float[GYROSCOPE_Y.size()];
                    for (int i = 0; i < GYROSCOPE_Y.size(); i++) {
                        DATA_TYPE_GYROSCOPE_Y[i] = GYROSCOPE_Y.get(i);
                    }
                }
                if (GYROSCOPE_Z != null) {
                    DATA_TYPE_GYROSCOPE_Z = new float[GYROSCOPE_Z.size()];
                    for (int i = 0; i < GYROSCOPE_Z.size(); i++) {
                        DATA_TYPE_GYROSCOPE_Z[i] = GYROSCOPE_Z.get(i);
                    }
                }
                // Rotation samples are passed as comma-joined matrix strings rather than floats.
                DATA_TYPE_ORIENTATION = rotationArgs.toArray(new String[rotationArgs.size()]);
                ZALog.e("mytest", "start excute args DATA_TYPE_LINEAR_ACCELERATION_X: " + linearAccelerationX.size());
                ZALog.e("mytest", "start excute args DATA_TYPE_LINEAR_ACCELERATION_y: " + linearAccelerationY.size());
                ZALog.e("mytest", "start excute args DATA_TYPE_LINEAR_ACCELERATION_Z: " + linearAccelerationZ.size());
                ZALog.e("mytest", "start excute args DATA_TYPE_GYROSCOPE_X: " + GYROSCOPE_X.size());
                ZALog.e("mytest", "start excute args DATA_TYPE_GYROSCOPE_Y: " + GYROSCOPE_Y.size());
                ZALog.e("mytest", "start excute args DATA_TYPE_GYROSCOPE_Z: " + GYROSCOPE_Z.size());
                ZALog.e("mytest", "start excute args DATA_TYPE_ORIENTATION: " + rotationArgs.size());
                // The native call gets every buffered sample of the window; its result selects one
                // of the three branches below.
                driverStatus = new NativeJNI().getUbiStatus(DATA_TYPE_LINEAR_ACCELERATION_X, DATA_TYPE_LINEAR_ACCELERATION_Y,
                        DATA_TYPE_LINEAR_ACCELERATION_Z, DATA_TYPE_GYROSCOPE_X, DATA_TYPE_GYROSCOPE_Y, DATA_TYPE_GYROSCOPE_Z,
                        DATA_TYPE_ORIENTATION);
                //算法执行完后 全部清空
                DATA_TYPE_LINEAR_ACCELERATION_X = null;
                DATA_TYPE_LINEAR_ACCELERATION_Y = null;
                DATA_TYPE_LINEAR_ACCELERATION_Z = null;
                DATA_TYPE_GYROSCOPE_X = null;
                DATA_TYPE_GYROSCOPE_Y = null;
                DATA_TYPE_GYROSCOPE_Z = null;
                DATA_TYPE_ORIENTATION = null;
                linearAccelerationX.clear();
                linearAccelerationY.clear();
                linearAccelerationZ.clear();
                GYROSCOPE_X.clear();
                GYROSCOPE_Y.clear();
                GYROSCOPE_Z.clear();
                rotationArgs.clear();
                ZALog.e("mytest" + "状态==" + modelIndex, "start excute the status is: " + driverStatus);
                // Closes the window: resets both window counters, unregisters the motion listeners
                // and releases the wake lock taken when it opened.
                modelIndex = 0;
                geoStartIndex = 0;
                startModelFlag = false;
                unRegistSensorListener();
                PowerManagerUtil.getInstance().releaseWakeLock();

                // Driving result: the gap goes back to 15 and gpsStartCount to 0, so running
                // location updates get a full 60 ticks. After two driving results in a row with no
                // steps counted since the previous run, location is started once and isDriveModel
                // is set; the location listener then decides whether a route starts.
                if (driverStatus == 1) {//驾驶模式
                    staticIndex = 0;
                    geoStartIndexMaxVal = 15;
                    driverStatusCount++;
                    gpsStartCount = 0;
                    Log.d("mytestmytest", "驾驶模式" + driverStatusCount + "geoStartIndexMaxVal==" + geoStartIndexMaxVal);
                    if (driverStatusCount >= 2 && stepCounter == 0) {
                        driverStatusCount = 0;
                        if (!isDriveModel) {
                            isDriveModel = true;
                            gpsStartCount = 0;
                            startOneLocation();
                        }

                    }

                } else if (driverStatus == 2) {//行走模式
                    // Walking result: the gap returns to 15 and gpsStartCount is set to 60, so the
                    // next idle tick stops location updates.
                    Log.d("mytestmytest", "步行模式" + driverStatusCount + "geoStartIndexMaxVal==" + geoStartIndexMaxVal);
                    staticIndex = 0;
                    geoStartIndexMaxVal = 15;
                    driverStatusCount = 0;
                    isDriveModel = false;
                    gpsStartCount = 60;


                } else {
                    // Any other result counts as static. Location is set to stop at the next idle
                    // tick, and the gap grows with consecutive static results: at first a cycle is
                    // about 20 ticks (a 15-tick gap plus the 5-tick window), so 30 results take
                    // about 10 minutes before the gap becomes 60.
                    Log.d("mytestmytest", "静止模式" + driverStatusCount + "geoStartIndexMaxVal==" + geoStartIndexMaxVal);
                    driverStatusCount = 0;
                    isDriveModel = false;
                    staticIndex++;
                    gpsStartCount = 60;
                    if (staticIndex >= 30) {
                        geoStartIndexMaxVal = 60;
                    }
                    if (staticIndex >= 90) {
                        geoStartIndexMaxVal = Integer.MAX_VALUE;
                    }
                }
                // Steps are counted afresh for each window, which the two-result driving check
                // relies on.
                stepCounter = 0;
                ZALog.e("结束算法!!");
            }
        }
    }


    //处理行程与日志上传消息
    Handler handler = new Handler() {
        // Runs on the thread that created the service, the main thread for an Android service,
        // because the Handler is built without a Looper argument. Message 0 uploads route groups
        // and message 1 uploads the log list.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:// 上传行程相关信息(非时时数据)
                    // Stops when the message carries no groups; each group with data is sent as
                    // its own request.
                    List<SersorModelResult> updateDatas = (List<SersorModelResult>) msg.obj;
                    if (updateDatas == null || updateDatas.size() == 0) {
                        return;
                    }
                    ZALog.v("++++++++++上传数据==", "开始读取数据");
                    for (int j = 0; j < updateDatas.size(); j++) {
                        if (updateDatas.get(j).getData() != null && updateDatas.get(j).getData().size() > 0) {
                            //查询路由模型
                            sql_routerId = updateDatas.get(j).getDriverActionModel().getRouteId();
                            // Captured in a final local because sql_routerId changes on the next
                            // loop pass while the callbacks run later and must delete the right
                            // route.
                            final String uploadRouterId = sql_routerId;
                            // The route's summary row supplies carType and the driveRecordInfo
                            // block; only the first returned model is read.
                            List<RouteModel> routeModels = SersorInfoDao.getInstance().getRouterListByRouteId(sql_routerId);
                            com.alibaba.fastjson.JSONObject jsonObj = new com.alibaba.fastjson.JSONObject();
                            com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
                            try {
                                // Builds the request: header fields for device, user, SDK version
                                // and channel, the stored rows under "datas", and the route
                                // summary under "driveRecordInfo".
                                jsonObj.put("carType", routeModels.get(0).getBusType());
                                jsonObj.put("deviceType", "Android");//设备类型
                                jsonObj.put("identificationType", "手机号");//手机号
                                jsonObj.put("tripID", sql_routerId);//行程ID(路由ID)
                                jsonObj.put("userIdentification", PreferencesUtils.getString(LocationService.this, "phoneNum"));//手机号即用户标识
                                jsonObj.put("sdkVersion",  Constant.versionCode);//sdk版本
                                jsonObj.put("dataSource", PreferencesUtils.getString(LocationService.this, "dataSource"));//渠道
                                jsonArray.addAll(updateDatas.get(j).getData());
                                ZALog.v("++++++++++上传数据==", "开始读取详情数据" + sql_routerId + "===" + updateDatas.get(j).getData().size());
                                jsonObj.put("datas", jsonArray);
                                RouteModel routeModel = routeModels.get(0);
                                com.alibaba.fastjson.JSONObject driveRecordInfo = new com.alibaba.fastjson.JSONObject();
                                if (routeModel != null) {
                                    driveRecordInfo.put("driveSuggestion", routeModel.getDriveSuggestion());
                                    driveRecordInfo.put("behaviorPath", routeModel.getBehaviorPath());
                                    driveRecordInfo.put("behaviorSpeedAdd", routeModel.getBehaviorSpeedAdd());
                                    driveRecordInfo.put("behaviorSpeedReduce", routeModel.getBehaviorSpeedReduce());
                                    driveRecordInfo.put("behaviorTrack", routeModel.getBehaviorTrack());
                                    driveRecordInfo.put("driveDistance", routeModel.getTotalDistance());
                                    driveRecordInfo.put("driveEndDate", routeModel.getRouterEndTime());
                                    driveRecordInfo.put("driveScore", routeModel.getDriveScore());
                                    driveRecordInfo.put("driveStartDate", routeModel.getRouterStartTime());
                                    driveRecordInfo.put("driveTotalTime", routeModel.getTotalTime());
                                    driveRecordInfo.put("fatigueDriveCount", routeModel.getFatigueDriveCount());
                                    driveRecordInfo.put("speedHighest", routeModel.getSpeedHighest());
                                    driveRecordInfo.put("speedingCount", routeModel.getSpeedingCount());
                                    driveRecordInfo.put("speedingLengthtime", routeModel.getSpeedingLengthtime());
                                    driveRecordInfo.put("deviceType", "Android");
                                    driveRecordInfo.put("sdkVersion",  Constant.versionCode);//sdk版本号
                                    driveRecordInfo.put("deviceModel", android.os.Build.MANUFACTURER + "_" + android.os.Build.MODEL + "_" + Build.VERSION.RELEASE);
                                    driveRecordInfo.put("dataSource", PreferencesUtils.getString(LocationService.this, "dataSource"));//渠道

                                    jsonObj.put("driveRecordInfo", driveRecordInfo);
                                }
                            } catch (com.alibaba.fastjson.JSONException e) {
                                // Errors while building are logged or ignored, and the request
                                // below is still sent with whatever fields were set.
                                ZALog.e("异常", e.getMessage());
                                e.printStackTrace();
                            } catch (Exception e) {

                            }
                            ZALog.v("++++++++++上传数据==", "开始上传数据");
                            LogInfoService.setLogInfo("116", "有效行程开始上传");
                            // Stored rows are deleted only when the server answers with resultCode
                            // "0" or the error code is -50; in any other case the route stays in
                            // the database for the next upload.
                            SersorService.uploadUserDriveData(jsonObj, new ResponseCallback() {

                                @Override
                                public void onError(int errorCode, String message, Exception e) {
                                    ZALog.v("++++++++++上传数据==", "上传数据失败");
                                    LogInfoService.setLogInfo("6", "行程上传失败");
                                    if (-50 == errorCode) {
                                        SersorInfoDao.getInstance().deleteByRouterId(uploadRouterId);
                                    }
                                }

                                @Override
                                public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                                    try {
                                        LogInfoService.setLogInfo("6", "行程上传成功 tripId:" + uploadRouterId);
                                        ZALog.v("++++++++++上传数据==", "上传数据成功");
                                        ZALog.v("resultCode", jsonObject.getString("resultCode"));
                                        if (jsonObject.getString("resultCode").equals("0")) {
                                            SersorInfoDao.getInstance().deleteByRouterId(uploadRouterId);
                                        }
                                    } catch (com.alibaba.fastjson.JSONException e) {
                                        e.printStackTrace();
                                    } catch (Exception e) {

                                    }
                                }
                            });

                            jsonArray.clear();
                            jsonObj.clear();
                        }

                    }
                    break;
                case 1:
                    // Uploads the shared updateLogDatas list filled on the pool thread at tick 60.
                    LogInfoService.uploadLogInfo(updateLogDatas);
                    break;
                default:
                    break;
            }
        }
    };


    /**
     * Selects how step events are read: 0 treats values[0] as a running total, 1 counts each event
     * whose value is 1.0 as one step.
     */
    int stepSensor = 0;

    /**
     * hasRecord, hasStepCount and previousStepCount keep the running-total baseline across events
     * and listener refreshes.
     */
    boolean hasRecord = false;

    int hasStepCount = 0;

    int previousStepCount = 0;

    private SensorEventListener stepCounterListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            ZALog.e("Counter-Accuracy",sensor.getName() + "---" + accuracy);
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // TYPE_STEP_COUNTER reports the total steps since boot; the raw value is kept for
            // stored rows.
            uploadStepCount = (int) event.values[0];
            if (stepSensor == 0) {
                int tempStep = ((int) event.values[0]);
                // The first event only sets the baseline; later events add the rise since the
                // previous event. Example: baseline 1000, then 1005 gives oneStep 5 and adds 5;
                // then 1008 gives oneStep 8 and adds 3. The delta does not depend on stepCounter,
                // so resetting stepCounter elsewhere does not disturb it.
                if (!hasRecord) {
                    hasRecord = true;
                    hasStepCount = tempStep;
                } else {
                    int oneStep = tempStep - hasStepCount;
                    stepCounter += oneStep - previousStepCount;
                    previousStepCount = oneStep;
                }
            } else if (stepSensor == 1) {
                if ((event.values[0] == 1.0))
                    stepCounter++;
            }
        }

    };
    /**
     * Registers the step counter listener at SENSOR_DELAY_GAME when the device reports the step
     * counter feature, otherwise logs code 101. Called from init and every 10 ticks after the
     * listener is unregistered.
     */
    private void registStepSensorListoner() {

        //监听计步传感器
        stepCounterSeneor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        ZALog.e("=======",getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER) + "====" + getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR));
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            sensorManager.registerListener(stepCounterListener, stepCounterSeneor, SensorManager.SENSOR_DELAY_GAME);
        }else{
            LogInfoService.setLogInfo("101", "不支持计步器传感器");
        }

    }
    /**
     * Route ID of the group the handler is currently packing for upload.
     */
    String sql_routerId = "";

    Sensor lineAccelraSensor;

    OrientationListener orientationListener;
    Sensor orientationSensor;
    GravityListener gravityListener;
    Sensor gravitySensor;
    private Sensor stepCounterSeneor;
    Sensor rotationVectorSensor;
    GyroscopeListener gyroscopeListener;
    Sensor gyroscopeSensor;
    private LinearAccelerationListener linearAccelerationListener;
    RotationVectorListener rotationVectorListener;

    /**
     * Row built for the current recording-mode fix; passed to serviceStartCallBack and set to null
     * after each such fix.
     */
    SersorModel sersorModel;

    /**
     * Receives every fix. lastTime, directionSpeedList and bearList live in this listener and keep
     * state across fixes: the time base for nowSpeed and the last three bearing changes used for
     * turn detection.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        long lastTime = 0;
        List<Float> directionSpeedList = new ArrayList<>();
        List<Double> bearList = new ArrayList<>();

        @Override
        public void onLocationChanged(AMapLocation location) {
            // Processes the fix before saving its city; a null fix only shows the failure toast.
            sendLocationBroadcast(location);
            if (location != null) {
                city = location.getCity();
            }
        }

        private void sendLocationBroadcast(AMapLocation location) {
            if (location != null) {
                // nowSpeed starts as the distance from the previous coordinates and lastSpeed as
                // the change in reported speed; both are taken before lat, lon and speed are
                // overwritten below.
                nowSpeed = LocationUtils.getDistance(lat, lon, location.getLatitude(), location.getLongitude());
                lastSpeed = location.getSpeed() - speed;//前后速度差
                // When more than 1000 ms have passed since lastTime, the distance becomes distance
                // per whole second and lastSpeed is zeroed. Example: 2500 ms gives 2500 / 1000 = 2
                // in long division, so a distance of 30 becomes 15. Closer fixes keep the raw
                // distance and do not move lastTime.
                if (lastTime != 0) {
                    long difftime = System.currentTimeMillis() - lastTime;
                    if (difftime > 1000) {
                        lastSpeed = 0;
                        lastTime = System.currentTimeMillis();
                        nowSpeed = nowSpeed / (difftime / 1000);
                    }
                } else {
                    lastTime = System.currentTimeMillis();
                }
                ZALog.e("定位", "距离" + nowSpeed + "====" + location.getLocationType() + "星数：" + location.getSatellites() + "卫星数" + location.getLocationQualityReport().getGPSSatellites() + "lat=" + location.getLatitude() + "lon=" + location.getLongitude());
                locationType = location.getLocationType();
                satellites = location.getSatellites();
                lat = location.getLatitude();
                lon = location.getLongitude();
                accuracy = location.getAccuracy() + "";
                speed = location.getSpeed();
                // The change is computed only when the previous bearing is not 0; otherwise
                // bearingVal keeps its last value.
                if (bearing != 0) {
                    bearingVal = location.getBearing() - bearing;
                }
                bearing = location.getBearing();
                ZALog.v("++++++++++", "nowSpeed" + nowSpeed + "lastSpeed:" + lastSpeed + "phone_flag：" +
                        "routerId" + PreferencesUtils.getString(LocationService.this, Constant.routerId) + "行程状态==" + PreferencesUtils.getString(LocationService.this, Constant.exit, "YES") + "stepCounter====" + stepCounter + "speed==" + speed + "前后速度差====" + lastSpeed);
                // Idle mode: a fix qualifies with speed and nowSpeed both at least 3.5, location
                // type 1 and at least 6 satellites. Only qualifying values are added and any other
                // fix clears the list, so every entry counts and startRoute runs on the tenth
                // consecutive qualifying fix, when speedCount is 10.
                if ("YES".equals(PreferencesUtils.getString(LocationService.this, Constant.exit, "YES"))) {
                    if (speed >= 3.5 && locationType == 1 && satellites >= 6 && nowSpeed >= 3.5) {
                        speedList.add(nowSpeed);
                        speedCount = 0;
                        if (speedList.size() >= 10) {
                            for (int i = 0; i < speedList.size(); i++) {
                                if (speedList.get(i) >= 3.5) {
                                    speedCount++;
                                }
                            }
                            if (speedCount > 5) {
                                startRoute();

                            }
                        }
                        Log.e("speedCount", speedCount + "");
                    } else {
                        speedList.clear();
                    }
                    // Reports the idle state and position to the registered callback on every idle
                    // fix.
                    if (UbiManager.getInsatance().getServiceCallBackDataListener() != null)
                        UbiManager.getInsatance().getServiceCallBackDataListener().serviceEndCallBack(startRouterFlag, PreferencesUtils.getString(LocationService.this, Constant.exit, "YES"), lat, lon);
                } else {
                    // Recording mode: only fixes with type 1, at least 6 satellites and speed
                    // above 0.1 are considered, and a fix whose nowSpeed exceeds 1.2 times speed
                    // is dropped as a jump. Example: speed 10 accepts nowSpeed up to 12.
                    if (location.getLocationType() == 1 && location.getSatellites() >= 6 && speed > 0.1) {
                        if (nowSpeed <= speed * 1.2) {
                            // Writes the buffered rows once 10 are waiting, before the new row is
                            // built, so at most 10 stay buffered between writes.
                            if (sqls.size() >= 10) {
                                SersorInfoDao.getInstance().save(sqls);
                                sqls.clear();
                            }
                            sersorModel = new SersorModel();
                            // State starts at "0" and each matching check overwrites it, so later
                            // checks win: lane change "4" or sharp turn "3", then speeding "5",
                            // then braking "1", then acceleration "2". The boolean flags are set
                            // independently, so one row can carry several.
                            sersorModel.setState("0");
                            sersorModel.setAddSpeed(false);
                            sersorModel.setReduceSpeed(false);
                            sersorModel.setSpeeding(false);
                            sersorModel.setUrgentTrack(false);
                            sersorModel.setUrgentVariablePath(false);
                            // speed * 3.6 is compared with limitSpeed. Example: with limitSpeed
                            // 60, a speed of 17 gives 61.2 and counts as speeding.
                            if (limitSpeed != 0 && speed * 3.6 > limitSpeed) {
                                sersorModel.setState("5");
                                sersorModel.setSpeeding(true);
                            }
                            if (lastSpeed > 3) {
                                sersorModel.setAddSpeed(true);
                                sersorModel.setState("2");
                            }

                            if (lastSpeed < -4.5) {
                                sersorModel.setReduceSpeed(true);
                                sersorModel.setState("1");
                            }
                            // Repeating the speeding check here makes state "5" override the "2"
                            // and "1" set just above.
                            if (limitSpeed != 0 && speed * 3.6 > limitSpeed) {
                                sersorModel.setSpeeding(true);
                                sersorModel.setState("5");
                            }
                            // Turn detection runs only above speed 8, so slower fixes leave the
                            // window unchanged. The last three bearing changes are kept, and a
                            // change of 180 or more in magnitude is treated as 0. Each
                            // directionSpeedList entry is speed times the change in radians; at
                            // least one must exceed 4.6 in magnitude. Example: speed 10 with a 30
                            // degree change gives 10 * 30 * 3.1415926 / 180 = 5.24.
                            if (speed > 8) {

                                if (directionSpeedList.size() == 3) {
                                    directionSpeedList.remove(0);
                                    bearList.remove(0);
                                }
                                if (Math.abs(bearingVal) >= 180) {
                                    bearingVal = 0;
                                }
                                directionSpeedList.add((float) (speed * bearingVal * 3.1415926 / 180));
                                bearList.add(bearingVal);
                                int size = 0;
                                for (int i = 0; i < directionSpeedList.size(); i++) {
                                    if (Math.abs(directionSpeedList.get(i)) > 4.6) {
                                        size++;
                                    }
                                }
                                // 需要最近三次方向变化才能判断
                                if (size > 0 && bearList.size() == 3) {
                                    // Three changes of the same sign mean a sustained turn and set
                                    // state "3"; alternating signs, +,-,+ or -,+,-, mean a lane
                                    // change and set state "4". The two patterns cannot both hold.
                                    if ((bearList.get(0) > 0 && bearList.get(1) > 0 && bearList.get(2) > 0) || (bearList.get(0) < 0 && bearList.get(1) < 0 && bearList.get(2) < 0)) {//转弯
                                        sersorModel.setUrgentTrack(true);
                                        sersorModel.setState("3");
                                    }
                                    if (bearList.get(0) > 0 && bearList.get(1) < 0 && bearList.get(2) > 0) {//变道
                                        sersorModel.setUrgentVariablePath(true);
                                        sersorModel.setState("4");
                                    }
                                    if (bearList.get(0) < 0 && bearList.get(1) > 0 && bearList.get(2) < 0) {//变道
                                        sersorModel.setUrgentVariablePath(true);
                                        sersorModel.setState("4");
                                    }
                                }
                            }
                            // Copies the latest sensor fields. Linear acceleration, gyroscope and
                            // rotation matrix change only while a detection window is open, which
                            // does not happen during a route, so rows carry the values from before
                            // the route started.
                            sersorModel.setAccelerationX(TYPE_LINEAR_ACCELERATION_X + "");
                            sersorModel.setAccelerationY(TYPE_LINEAR_ACCELERATION_Y + "");
                            sersorModel.setAccelerationZ(TYPE_LINEAR_ACCELERATION_Z + "");
                            sersorModel.setGravityX(TYPE_Gravity_X + "");
                            sersorModel.setGravityY(TYPE_Gravity_Y + "");
                            sersorModel.setGravityZ(TYPE_Gravity_Z + "");
                            sersorModel.setRotationRateX(TYPE_GYROSCOPE_X + "");
                            sersorModel.setRotationRateY(TYPE_GYROSCOPE_Y + "");
                            sersorModel.setRotationRateZ(TYPE_GYROSCOPE_Z + "");
                            sersorModel.setAttitudeYaw(attitudeYaw + "");
                            sersorModel.setAttitudePitch(attitudePitch + "");
                            sersorModel.setAttitudeRoll(attitudeRoll + "");
                            sersorModel.setRotationMatrix(TYPE_ORIENTATION_1 + "," + TYPE_ORIENTATION_2 + "," + TYPE_ORIENTATION_3 + "," + TYPE_ORIENTATION_4 + "," + TYPE_ORIENTATION_5 + "," + TYPE_ORIENTATION_6 + "," + TYPE_ORIENTATION_7 + "," + TYPE_ORIENTATION_8 + "," + TYPE_ORIENTATION_9);
                            sersorModel.setLat(lat + "");
                            sersorModel.setLon(lon + "");
                            // Stored speed is speed times 3.6; the timestamp is milliseconds since
                            // the epoch as text and is parsed back for the gap check.
                            sersorModel.setSpeed(speed * 3.6 + "");
                            sersorModel.setAddress(gps_address);
                            sersorModel.setTimeStamp(new Date().getTime() + "");
                            sersorModel.setDirectionCourse(bearing + "");
                            // The route ID comes from the preference set by startRoute in the form
                            // currentTimeMillis-UUID.
                            sersorModel.setRouteId(PreferencesUtils.getString(LocationService.this, Constant.routerId));
                            sersorModel.setRouterEnd_flag("0");
                            sersorModel.setDirectionCourseChange(bearingVal + "");
                            sersorModel.setAccuracy(accuracy);
                            sersorModel.setLimitSpeed(limitSpeed + "");
                            sersorModel.setSatelites(satellites + "");
                            sersorModel.setLocationType(locationType + "");
                            sersorModel.setStepRate(uploadStepCount + "");
                            sersorModel.setRouteTag(routerTag + "");
                            // Adds the latest live weather as a JSON string, or an empty string
                            // before any weather query has succeeded.
                            if (weatherlive != null) {
                                JSONObject mJsonObject = new JSONObject();
                                try {
                                    mJsonObject.put("windDirection", weatherlive.getWindDirection() + "");
                                    mJsonObject.put("temperature", weatherlive.getTemperature() + "");
                                    mJsonObject.put("humidity", weatherlive.getHumidity() + "");
                                    mJsonObject.put("province", weatherlive.getProvince() + "");
                                    mJsonObject.put("city", weatherlive.getCity() + "");
                                    mJsonObject.put("reportTime", weatherlive.getReportTime() + "");
                                    mJsonObject.put("weather", weatherlive.getWeather() + "");
                                    mJsonObject.put("adcode", weatherlive.getAdCode() + "");
                                    mJsonObject.put("windPower", weatherlive.getWindPower() + "");

                                    sersorModel.setWeatherInfo(mJsonObject.toString());
                                } catch (JSONException e1) {
                                    e1.printStackTrace();
                                }
                            } else {
                                sersorModel.setWeatherInfo("");
                            }
                            // lastDataTime is set in onCreate, from the last stored row of the
                            // saved route, and by each stored row. A gap of more than 300000 ms
                            // (5 minutes) ends the route and drops this fix.
                            if (lastDataTime != 0 && Long.parseLong(sersorModel.getTimeStamp()) - lastDataTime > 300000) {
                                lastDataTime = 0;
                                stopRoute();

                                return;
                            }


                            // Rows are stored only when neither coordinate is 0. The values must
                            // follow the column order of SersorInfoTable.getColumns(): the
                            // acceleration values fill two column groups, and the literal 0, empty
                            // string and fixed text fill columns this code does not compute.
                            if (lat != 0 && lon != 0) {

                                // 文本字段中的单引号需转义
                                String sql = "insert into sersor_into(" + SersorInfoTable.getColumns() + ") values('" + sersorModel.getAccelerationX() + "','"
                                        + sersorModel.getAccelerationY() + "','"
                                        + sersorModel.getAccelerationZ() + "','"
                                        + sersorModel.getGravityX() + "','"
                                        + sersorModel.getGravityY() + "','"
                                        + sersorModel.getGravityZ() + "','"
                                        + 0 + "','"
                                        + sersorModel.getRotationRateX() + "','"
                                        + sersorModel.getRotationRateY() + "','"
                                        + sersorModel.getRotationRateZ() + "','"
                                        + sersorModel.getAccelerationX() + "','"
                                        + sersorModel.getAccelerationY() + "','"
                                        + sersorModel.getAccelerationZ() + "','"
                                        + sersorModel.getLat() + "','"
                                        + sersorModel.getLon() + "','"
                                        + sersorModel.getSpeed() + "','"
                                        + sersorModel.getAddress() + "','"
                                        + sersorModel.getTimeStamp() + "','"
                                        + sersorModel.getState() + "','"
                                        + sersorModel.getRouteId() + "','"
                                        + "" + "','"
                                        + sersorModel.getDirectionCourse() + "','"
                                        + sersorModel.getRouterEnd_flag() + "','"
                                        + sersorModel.getDirectionCourseChange() + "','"
                                        + sersorModel.getAccuracy() + "','"
                                        + sersorModel.getLimitSpeed() + "','"
                                        + (sersorModel.getIsAddSpeed() ? "1" : "0") + "','"
                                        + (sersorModel.getIsReduceSpeed() ? "1" : "0") + "','"
                                        + (sersorModel.getIsSpeeding() ? "1" : "0") + "','"
                                        + (sersorModel.getIsUrgentTrack() ? "1" : "0") + "','"
                                        + (sersorModel.getIsUrgentVariablePath() ? "1" : "0") + "','"
                                        + "正常" + "','"
                                        + sersorModel.getSatelites() + "','"
                                        + sersorModel.getLocationType() + "','"
                                        + sersorModel.getStepRate() + "','"
                                        + sersorModel.getRouteTag() + "','"
                                        + sersorModel.getAttitudeYaw() + "','"
                                        + sersorModel.getAttitudePitch() + "','"
                                        + sersorModel.getAttitudeRoll() + "','"
                                        + sersorModel.getRotationMatrix() + "','"
                                        + sersorModel.getWeatherInfo().replace("'", "''")
                                        + "');";

                                // The stored row moves the gap reference forward and marks the
                                // route as having data.
                                sqls.add(sql);
                                lastDataTime = Long.parseLong(sersorModel.getTimeStamp());
                                startRouterFlag = true;
                            }


                        }
                    }
                    // Display values for serviceStartCallBack, built on every recording-mode fix:
                    // the bearing change with two decimals, the speed truncated to an int, and the
                    // largest of the three linear acceleration components. Example: X 0.1, Y 0.5,
                    // Z -0.2 gives "0.50"; ties go to X, then Y.
                    String gSensor = "";
                    String direction = df.format(bearingVal);
                    String gpsSpeed = new Double(speed).intValue() + "";
                    if (TYPE_LINEAR_ACCELERATION_X >= TYPE_LINEAR_ACCELERATION_Y && TYPE_LINEAR_ACCELERATION_X >= TYPE_LINEAR_ACCELERATION_Z) {
                        gSensor = df.format(TYPE_LINEAR_ACCELERATION_X);

                    } else if (TYPE_LINEAR_ACCELERATION_Y >= TYPE_LINEAR_ACCELERATION_X && TYPE_LINEAR_ACCELERATION_Y >= TYPE_LINEAR_ACCELERATION_Z) {
                        gSensor = df.format(TYPE_LINEAR_ACCELERATION_Y);
                    } else if (TYPE_LINEAR_ACCELERATION_Z >= TYPE_LINEAR_ACCELERATION_X && TYPE_LINEAR_ACCELERATION_Z >= TYPE_LINEAR_ACCELERATION_Y) {
                        gSensor = df.format(TYPE_LINEAR_ACCELERATION_Z);
                    }
                    if (UbiManager.getInsatance().getServiceCallBackDataListener() != null)
                        UbiManager.getInsatance().getServiceCallBackDataListener().serviceStartCallBack(sersorModel, startRouterFlag, PreferencesUtils.getString(LocationService.this, Constant.exit, "YES"), gSensor, direction, gpsSpeed);

                    // Resets the per-fix values so the next fix starts without a row, an
                    // acceleration change or a speed limit.
                    sersorModel = null;
                    lastSpeed = 0;
                    limitSpeed = 0;
                }

            } else {
                // A null fix only shows a short failure toast.
                Toast.makeText(ZaUBIApplications.context(), "定位失败", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * 添加监听
     */
    void registSersor() {
        // Opens the detection sensors: linear acceleration, gyroscope and rotation vector at
        // SENSOR_DELAY_GAME. Listener objects are created once and reused, so later unregister
        // calls find the registered instances.
        ZALog.e("ZA>>>>>>添加监听");
        if (linearAccelerationListener == null) {
            linearAccelerationListener = new LinearAccelerationListener();
        }
        lineAccelraSensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_LINEAR_ACCELERATION);
        sensorManager.registerListener(linearAccelerationListener, lineAccelraSensor, SensorManager.SENSOR_DELAY_GAME);

        if (gyroscopeListener == null) {
            gyroscopeListener = new GyroscopeListener();
        }
        gyroscopeSensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_GYROSCOPE);
        sensorManager.registerListener(gyroscopeListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);

        if (rotationVectorListener == null) {
            rotationVectorListener = new RotationVectorListener();
        }
        rotationVectorSensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_ROTATION_VECTOR);
        sensorManager.registerListener(rotationVectorListener, rotationVectorSensor, SensorManager.SENSOR_DELAY_GAME);


    }

    /**
     * Unregisters the gravity and orientation listeners registered for a route; called by
     * stopRoute.
     */
    private void unstartRouteRegistSensor() {
        if (gravityListener != null) {
            sensorManager.unregisterListener(gravityListener);
        }
        if (orientationListener != null) {
            sensorManager.unregisterListener(orientationListener);
        }

    }

    /**
     * Unregisters the three detection listeners. The null checks let it run before any window was
     * opened, as from onDestroy.
     */
    private void unRegistSensorListener() {

        if (sensorManager != null) {
            if (gyroscopeListener != null)
                sensorManager.unregisterListener(gyroscopeListener);
            if (rotationVectorListener != null)
                sensorManager.unregisterListener(rotationVectorListener);
            if (linearAccelerationListener != null)
                sensorManager.unregisterListener(linearAccelerationListener);
        }
        ZALog.e("ZA>>>>>>注销监听");
    }


    /**
     * Keeps the latest linear acceleration on every event and appends a sample to the detection
     * lists at most once per 100 ms.
     */
    private final class LinearAccelerationListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                TYPE_LINEAR_ACCELERATION_X = event.values[0];
                TYPE_LINEAR_ACCELERATION_Y = event.values[1];
                TYPE_LINEAR_ACCELERATION_Z = event.values[2];
                long curTime = System.currentTimeMillis();

                // only allow one update every 100ms.
                if ((curTime - LinearAccelerationTime) >= 100 || LinearAccelerationTime == 0) {
                    // A zero timestamp lets the very first event through; the timestamp is not
                    // reset between windows, but the gap between windows is at least 15 ticks, far
                    // more than 100 ms.
                    LinearAccelerationTime = curTime;
                    linearAccelerationX.add(TYPE_LINEAR_ACCELERATION_X);
                    linearAccelerationY.add(TYPE_LINEAR_ACCELERATION_Y);
                    linearAccelerationZ.add(TYPE_LINEAR_ACCELERATION_Z);
                }
            }
        }
    }

    /**
     * Same scheme as LinearAccelerationListener for the gyroscope: latest values on every event,
     * list samples at most every 100 ms.
     */
    private final class GyroscopeListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                TYPE_GYROSCOPE_X = event.values[0];
                TYPE_GYROSCOPE_Y = event.values[1];
                TYPE_GYROSCOPE_Z = event.values[2];
                long curTime = System.currentTimeMillis();

                // only allow one update every 100ms.
                if ((curTime - GyroscopeTime) >= 100 || GyroscopeTime == 0) {
                    GyroscopeTime = curTime;
                    GYROSCOPE_X.add(TYPE_GYROSCOPE_X);
                    GYROSCOPE_Y.add(TYPE_GYROSCOPE_Y);
                    GYROSCOPE_Z.add(TYPE_GYROSCOPE_Z);
                }
            }
        }
    }

    /**
     * Keeps only the latest gravity reading for stored rows; nothing is buffered.
     */
    private final class GravityListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                TYPE_Gravity_X = event.values[0];
                TYPE_Gravity_Y = event.values[1];
                TYPE_Gravity_Z = event.values[2];
            }
        }
    }

    /**
     * Keeps the latest orientation angles; values[0] is stored as yaw, values[1] as pitch and
     * values[2] as roll.
     */
    private final class OrientationListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                attitudeYaw = event.values[0];
                attitudePitch = event.values[1];
                attitudeRoll = event.values[2];
            }
        }
    }


    /**
     * Last append times for the 100 ms throttles of the detection listeners.
     */
    private long LinearAccelerationTime = 0;
    private long GyroscopeTime = 0;
    /**
     * Reused buffer for the comma-joined rotation matrix, emptied before each event is written.
     */
    StringBuffer rotationString = new StringBuffer();
    long RotationVectorTime = 0;

    /**
     * rotation_vectors holds the first three rotation vector components; RR receives the 3x3
     * rotation matrix, since getRotationMatrixFromVector fills a nine-element array in that form.
     */
    float[] rotation_vectors = new float[3];
    float[] RR = new float[9];

    /**
     * Turns each rotation vector event into a rotation matrix, stores its nine entries in the
     * TYPE_ORIENTATION fields and appends the comma-joined matrix to rotationArgs at most once per
     * 100 ms.
     */
    private final class RotationVectorListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                // Only x, y and z are copied; with a three-element vector,
                // getRotationMatrixFromVector derives the scalar part itself.
                rotation_vectors[0] = event.values[0];
                rotation_vectors[1] = event.values[1];
                rotation_vectors[2] = event.values[2];
                SensorManager.getRotationMatrixFromVector(RR, rotation_vectors);
                TYPE_ORIENTATION_1 = RR[0];
                TYPE_ORIENTATION_2 = RR[1];
                TYPE_ORIENTATION_3 = RR[2];
                TYPE_ORIENTATION_4 = RR[3];
                TYPE_ORIENTATION_5 = RR[4];
                TYPE_ORIENTATION_6 = RR[5];
                TYPE_ORIENTATION_7 = RR[6];
                TYPE_ORIENTATION_8 = RR[7];
                TYPE_ORIENTATION_9 = RR[8];
                rotationString.setLength(0);
                rotationString.append(TYPE_ORIENTATION_1).append(",").append(TYPE_ORIENTATION_2).append(",").append(TYPE_ORIENTATION_3).append(",").append(TYPE_ORIENTATION_4).append(",").append(TYPE_ORIENTATION_5).append(",").append(TYPE_ORIENTATION_6).append(",").append(TYPE_ORIENTATION_7).append(",").append(TYPE_ORIENTATION_8).append(",").append(TYPE_ORIENTATION_9);
                long curTime = System.currentTimeMillis();
                if ((curTime - RotationVectorTime) >= 100 || RotationVectorTime == 0) {
                    RotationVectorTime = curTime;
                    rotationArgs.add(rotationString.toString());
                }
            }

        }
    }


    /**
     * 启动定位
     */
    void startOneLocation() {
        // Stops location before initLocation and startLocation, so each call restarts updates with
        // locationListener. Logs code 112.
        LogInfoService.setLogInfo("112", "启动定位检查");
        LocationUtils.getInstatnce().stopLocation();
        LocationUtils.getInstatnce().initLocation(1, locationListener);
        LocationUtils.getInstatnce().startLocation();
    }

    /**
     * 开启行程
     */
    public void startRoute() {
        // Starts recording a route; it is called by the idle location listener and by the
        // broadcast receiver.
        LogInfoService.setLogInfo("4", "车车启动");
        // An open detection window is closed: its listeners go, its wake lock is released and its
        // samples are dropped, so no half-filled window reaches the model later.
        if (startModelFlag) {
            unRegistSensorListener();
            PowerManagerUtil.getInstance().releaseWakeLock();
            linearAccelerationX.clear();
            linearAccelerationY.clear();
            linearAccelerationZ.clear();
            GYROSCOPE_X.clear();
            GYROSCOPE_Y.clear();
            GYROSCOPE_Z.clear();
            rotationArgs.clear();
            modelIndex = 0;
        }
        // Clears the gap reference so the new route is not ended against the previous route's last
        // row.
        lastDataTime = 0;
        startModelFlag = true;
        isDriveModel = true;
        stepCounter = 0;
        speedCount = 0;
        speedList.clear();
        // Switching the mode to "NO" makes the tick and the location listener take their recording
        // branches; the new route ID joins the current time and a random UUID.
        PreferencesUtils.putString(LocationService.this, Constant.exit, "NO");
        PreferencesUtils.putString(LocationService.this, Constant.routerId, System.currentTimeMillis() + "-" + UUID.randomUUID());
        // Route sensors and a wake lock stay on until stopRoute. startRoute does not start
        // location itself: the listener that calls it already receives fixes, and the receiver
        // calls startOneLocation first.
        startRouteRegistSensor();
        PowerManagerUtil.getInstance().acquireWakeLock(ZaUBIApplications.context());
    }

    /**
     * Registers gravity and orientation listeners at SENSOR_DELAY_GAME, creating each listener
     * once; they feed the gravity and attitude fields of stored rows.
     */
    private void startRouteRegistSensor() {
        if (gravityListener == null) {
            gravityListener = new GravityListener();
        }
        gravitySensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_GRAVITY);
        sensorManager.registerListener(gravityListener, gravitySensor, SensorManager.SENSOR_DELAY_GAME);

        if (orientationListener == null) {
            orientationListener = new OrientationListener();

        }
        orientationSensor = sensorManager.getDefaultSensor(
                Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_GAME);

    }

    /**
     * 结束行程
     */
    private void stopRoute() {
        // Ends the current route: clears its flags, hands its buffered rows to a background save,
        // returns the mode to "YES", stops location and the route sensors, and releases the wake
        // lock.
        isDriveModel = false;
        stepCounter = 0;
        startRouterFlag = false;
        LogInfoService.setLogInfo("5", "车车结束");
        // The route ID and a copy of the buffered rows are taken now, before sqls is cleared and
        // before a new route can replace the ID, so the background task writes this route.
        final String routerId = PreferencesUtils.getString(LocationService.this, Constant.routerId);
        final List<String> pendingSqls = new ArrayList<>(sqls);
        sqls.clear();
        // startModelFlag is cleared only when a route was active; when called while idle, an open
        // detection window stays open.
        if ("NO".equals(PreferencesUtils.getString(LocationService.this, Constant.exit, "YES"))) {
            startModelFlag = false;
        }
        PreferencesUtils.putString(LocationService.this, Constant.exit, "YES");


        // The callback sees startRouterFlag false and mode "YES", because both were set above.
        if (UbiManager.getInsatance().getServiceCallBackDataListener() != null)
            UbiManager.getInsatance().getServiceCallBackDataListener().serviceEndCallBack(startRouterFlag, PreferencesUtils.getString(LocationService.this, Constant.exit, "YES"), lat, lon);
        LocationUtils.getInstatnce().stopLocation();
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                // Saves pending rows and marks the route as ended in storage. Then the upload runs
                // on the same thread, so it sees the ended route.
                if (pendingSqls.size() > 0)
                    SersorInfoDao.getInstance().save(pendingSqls);
                SersorInfoDao.getInstance().saveRoute(routerId, "1", "");
                uploadUserDriveData();
            }
        });
        // Only the gravity and orientation listeners are removed here; the detection listeners are
        // handled by the window logic.
        unstartRouteRegistSensor();
        PowerManagerUtil.getInstance().releaseWakeLock();
    }

    /**
     * Synchronized because init, the 180-tick job and stopRoute call it from pool threads and it
     * refills the shared updateDatas.
     */
    private synchronized void uploadUserDriveData() {
        updateDatas.clear();
        // Loads stored route groups from SersorInfoDao and proceeds only if the first group has
        // rows.
        List<SersorModelResult> sersorModelResults = SersorInfoDao.getInstance().getSersorByNoUpdateRuleList();
        updateDatas.addAll(sersorModelResults);
        ZALog.v("++++++++++上传数据==", "" + updateDatas.size());
        if (updateDatas.size() > 0 && updateDatas.get(0).getData() != null && updateDatas.get(0).getData().size() > 0) {
            if (updateDatas.get(0).getData().size() > 0) {
                double totalDistance = 0;
                // Only the first group is measured: the distances between consecutive points are
                // summed. Example: points 400 and 500 apart total 900, below 1000, so that route's
                // rows are deleted without upload. A group with a single point totals 0.
                if (updateDatas.get(0).getData() != null && updateDatas.get(0).getData().size() > 1) {
                    for (int j = 0; j < updateDatas.get(0).getData().size(); j++) {
                        if (j < updateDatas.get(0).getData().size() - 1) {
                            double lat1 = Double.parseDouble(updateDatas.get(0).getData().get(j).getLat());
                            double lng1 = Double.parseDouble(updateDatas.get(0).getData().get(j).getLon());
                            double lat2 = Double.parseDouble(updateDatas.get(0).getData().get(j + 1).getLat());
                            double lng2 = Double.parseDouble(updateDatas.get(0).getData().get(j + 1).getLon());
                            totalDistance += LocationUtils.getDistance(lat1, lng1, lat2, lng2);
                        }
                    }

                }
                if (totalDistance < 1000) {
                    ZALog.e("行程距离小于1km", "行程距离小于1km" + totalDistance);
                    LogInfoService.setLogInfo("113", "无效行程>行程距离小于1km");
                    //如果行程距离小于1km 则不上传
                    SersorInfoDao.getInstance().deleteByRouterId(updateDatas.get(0).getDriverActionModel().getRouteId());
                } else {

                    // In debug builds a notification with the current time is shown before the
                    // upload.
                    if(Constant.IS_DEBUG){
                        NotificationUtils.startNotification(this, "行程结束于" + (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss")).format(new Date()));
                    }
                    ZALog.e("正常上传", "正常上传");
                    LogInfoService.setLogInfo("115", "正常上传");
                    // Message 0 uploads every route group in a copy of updateDatas on the handler's thread.
                    handler.obtainMessage(0, new ArrayList<SersorModelResult>(updateDatas)).sendToTarget();
                }
            }
        }

    }

    /**
     * Switches routes on the sport-state broadcast: exit "NO" restarts location and starts a
     * route, "YES" ends it, and any other value is ignored.
     */
    public class RouteBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.zhonganio.sdk.APP_SPORT_STATE".equals(intent.getAction())) {
                String exit = intent.getStringExtra("exit");
                if ("NO".equals(exit)) {
                    startOneLocation();
                    startRoute();
                } else if ("YES".equals(exit)) {
                    stopRoute();
                }
            }
        }
    }

}
