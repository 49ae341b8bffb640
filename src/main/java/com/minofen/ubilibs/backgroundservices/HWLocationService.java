package com.minofen.ubilibs.backgroundservices;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Notification;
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

import androidx.core.content.ContextCompat;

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
 * Lifecycle: onCreate goes foreground, registers the receiver, starts the job scheduler and calls
 * init, which starts location and the tick. onDestroy undoes these and closes an open trip. Most
 * fields below are reset by startRoute, stopRoute or excuteModel, not by the constructor.
 */
public class HWLocationService extends Service {

    public HWLocationService() {
    }


    /**
     * Last verdict from getUbiStatus: excuteModel treats 1 as driving, 2 as walking and any other
     * value as stationary.
     */
    private int driverStatus;
    /**
     * Latest gravity vector from GravityListener, which is registered only between startRoute and
     * stopRoute; copied into each recorded point.
     */
    float TYPE_Gravity_X = 0;
    float TYPE_Gravity_Y = 0;
    float TYPE_Gravity_Z = 0;
    /**
     * Latest linear acceleration; also used for the largest-component value passed to
     * serviceStartCallBack.
     */
    float TYPE_LINEAR_ACCELERATION_X = 0;
    float TYPE_LINEAR_ACCELERATION_Y = 0;
    float TYPE_LINEAR_ACCELERATION_Z = 0;
    /**
     * Latest gyroscope rates, copied into each recorded point as the rotation rate.
     */
    float TYPE_GYROSCOPE_X = 0;
    float TYPE_GYROSCOPE_Y = 0;
    float TYPE_GYROSCOPE_Z = 0;
    /**
     * Azimuth, pitch and roll from the TYPE_ORIENTATION listener, stored as yaw, pitch and roll.
     */
    float attitudeYaw = 0;
    float attitudePitch = 0;
    float attitudeRoll = 0;
    /**
     * The nine entries of the 3x3 rotation matrix in row-major order, as filled by
     * getRotationMatrixFromVector; joined with commas in each recorded point.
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
    /**
     * Both start at 0, so the first fix of the service is measured from 0,0; a point is queued
     * only when both are nonzero.
     */
    double lat = 0;//当前纬度
    double lon = 0;//当前经度
    float speed = 0;
    /**
     * Holds the distance from the previous fix, turned into distance per second only when more
     * than 1000 ms passed since lastTime; a fix with a value above 50 is not recorded.
     */
    double nowSpeed = 0;//当前速度
    /**
     * Difference between this fix's reported speed and the previous one in m/s; zeroed when more
     * than 1000 ms passed and after each fix during a trip. Above 3 flags hard acceleration, below
     * -4.5 hard braking.
     */
    double lastSpeed = 0;//上一次的速度
    float bearing = 0;//当前方向
    /**
     * Bearing change between consecutive fixes in degrees; keeps its old value when the previous
     * bearing was exactly 0.
     */
    double bearingVal = 0;//方向角变化量

    //定位扩展值
    int locationType = 0;
    /**
     * Copied from the latest fix into each recorded row; gps_address and routerTag are written as
     * they stand.
     */
    int satellites = 0;
    String gps_address = "";
    String accuracy = "";
    int routerTag = 0;


    /**
     * Raw value of the last step event, for TYPE_STEP_COUNTER the cumulative count; stored as
     * stepRate in each row.
     */
    int uploadStepCount = 0;
    /**
     * Compared in km/h against speed * 3.6; zero disables both speeding checks, and it is set back
     * to 0 after every fix during a trip.
     */
    int limitSpeed = 0;//限制车速
    /**
     * Steps counted since the last reset. During a trip 12 or more end it at the next tenth-tick
     * check; outside a trip any value above 0 blocks a trip start from driving verdicts. Reset
     * after each model run, at trip start and stop, on a fix above 10 m/s and at each tenth tick
     * of a trip.
     */
    int stepCounter = 0;
    /**
     * Tick counter: at 60 the log upload is queued, at 180 the drive upload and weather refresh
     * run and the count restarts.
     */
    int updateCount = 0;
    /**
     * True once the current trip has queued at least one point; passed to both listener callbacks
     * and cleared by stopRoute.
     */
    boolean startRouterFlag = false;
    /**
     * Ticks counted outside trips; at 60 location is stopped. Driving verdicts set it to 0,
     * walking and stationary verdicts set it to 60.
     */
    int gpsStartCount = 0;
    /**
     * Ticks since the last window ended; a new window opens once it reaches geoStartIndexMaxVal.
     * init sets it to 15 on KitKat and above so the first tick that passes the checks opens a
     * window.
     */
    int geoStartIndex = 0;
    /**
     * Spacing between windows: 15 normally, 60 after 30 stationary verdicts in a row,
     * Integer.MAX_VALUE after 90, which stops windows until a counted step outside a trip sets it
     * back to 15.
     */
    int geoStartIndexMaxVal = 15;
    /**
     * Weather query state; weatherlive keeps the last successful live result, which is embedded as
     * JSON in each recorded row.
     */
    WeatherSearchQuery mquery;//天气对象信息
    WeatherSearch mweathersearch;
    LocalWeatherLive weatherlive;
    /**
     * Insert statements for the current trip; flushed when 10 are pending at the next recorded
     * fix, and drained by stopRoute.
     */
    private List<String> sqls = new ArrayList<>();//每十条插入本地
    private SensorManager sensorManager;
    private List<Double> speedList = new ArrayList<>();
    /**
     * Consecutive near-zero speeds, one per tick during a trip, for the standstill check; any
     * faster tick clears it.
     */
    private List<Float> stopSpeedList = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Pending trips, loaded by uploadUserDriveData on pool threads and read by handler message 0;
     * both sides lock on this list.
     */
    List<SersorModelResult> updateDatas = new ArrayList<>();
    /**
     * Filled on a pool thread at updateCount 60 and handed to LogInfoService by handler message 1.
     */
    List<LogInfoModel> updateLogDatas = new ArrayList<>();
    /**
     * City of the last fix, used as the weather query; until a fix arrives the query uses an empty
     * name.
     */
    private String city = "";
    int speedCount = 0;
    /**
     * Edge flags so a lost location permission or a switched-off GPS is logged once per change
     * rather than every tick.
     */
    private boolean noticeFlag = false;//定位权限监听
    private boolean gpsNoticeFlag = false;//GPS开关权限监听
    /**
     * Timestamp in ms of the last queued point, restored in onCreate from an unfinished trip; a
     * later point more than 300000 ms after it ends the trip. Zero disables the gap check.
     */
    private long lastDataTime = 0;
    /**
     * Samples gathered during one sampling window, at most one per 100 ms per sensor; converted to
     * arrays for getUbiStatus and cleared after each run.
     */
    private List<Float> linearAccelerationX = new ArrayList<>();
    private List<Float> linearAccelerationY = new ArrayList<>();
    private List<Float> linearAccelerationZ = new ArrayList<>();
    private List<Float> GYROSCOPE_X = new ArrayList<>();
    private List<Float> GYROSCOPE_Y = new ArrayList<>();
    private List<Float> GYROSCOPE_Z = new ArrayList<>();
    private List<String> rotationArgs = new ArrayList<>();
    /**
     * Scratch arrays built only for the native call and set to null right after it.
     */
    private float[] DATA_TYPE_LINEAR_ACCELERATION_X;
    private float[] DATA_TYPE_LINEAR_ACCELERATION_Y;
    private float[] DATA_TYPE_LINEAR_ACCELERATION_Z;
    private float[] DATA_TYPE_GYROSCOPE_X;
    private float[] DATA_TYPE_GYROSCOPE_Y;
    private float[] DATA_TYPE_GYROSCOPE_Z;
    private String[] DATA_TYPE_ORIENTATION;
    /**
     * True while a sampling window is open and blocks a new one. startRoute also sets it and
     * stopRoute leaves it set, so after a trip excuteModel counts five ticks and runs once on
     * whatever the sample lists hold, possibly nothing.
     */
    private boolean startModelFlag = false;
    /**
     * Ticks since the window opened; the model runs when it reaches 5.
     */
    private int modelIndex;
    /**
     * Consecutive driving verdicts; two in a row with no counted steps start a trip.
     */
    private int driverStatusCount = 0;
    /**
     * Set when a trip starts from a driving verdict or startRoute, cleared by other verdicts and
     * stopRoute; when set at gpsStartCount 60 it is cleared instead of stopping location.
     */
    private boolean isDriveModel = false;
    /**
     * Consecutive stationary verdicts, driving the back-off in geoStartIndexMaxVal.
     */
    private int staticIndex = 0;
    /**
     * Counts ticks up to 10 for the step listener re-registration and the step checks.
     */
    private int stepIndex = 0;
    @Override
    public void onCreate() {
        super.onCreate();
        ZALog.e("HWLocationService启动进来" + PreferencesUtils.getString(ZaUBIApplications.context(), Constant.stopUbi));
        // Goes foreground with the shared notification id before any receiver, job, sensor or
        // location work starts.
        applyNotiKeepMech();
        IntentFilter intentFilter=new IntentFilter();
        // Only this action reaches RouteBroadcastReceiver, which then reads its exit extra.
        intentFilter.addAction("com.zhonganio.sdk.APP_SPORT_STATE");
        //注册广播
        routeBroadcastReceiver=new RouteBroadcastReceiver();
        // On API 26 and above the receiver is registered with RECEIVER_NOT_EXPORTED; older
        // versions use the plain overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(routeBroadcastReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(routeBroadcastReceiver, intentFilter);
        }
        if (!VersionUtil.isBelowLOLLIPOP()) { // 防止5.0以下（没有JobScheduler类）报错
            mJobManager = JobSchedulerManager.getJobSchedulerInstance(this);
            mJobManager.startJobScheduler();
        }
        init();

        // Restores the gap timer from the last stored point of an unfinished trip, so if the
        // service comes back more than 300000 ms after that point, the first recorded-speed fix
        // ends that trip instead of extending it.
        String rid=PreferencesUtils.getString(HWLocationService.this,Constant.routerId,"");
        ZALog.e("rid",rid);
        if(!TextUtils.isEmpty(rid)){
           SersorModel sersorModel= SersorInfoDao.getInstance().getLastSersorInfoByRouterId(rid);
           if(sersorModel!=null){
               lastDataTime=Long.parseLong(sersorModel.getTimeStamp());
           }
        }
    }

    /**
     * Makes the service foreground with the notification from NotificationUtils;
     * unApplyNotiKeepMech undoes it in onDestroy.
     */
    public void applyNotiKeepMech() {
        Notification notification = NotificationUtils.buildNotification();
        startForeground(Constant.ZA_UBI_NOTI_ID, notification);
    }

    /**
     * Leaves foreground and, with true, removes the notification.
     */
    public void unApplyNotiKeepMech() {
        stopForeground(true);
    }

    /**
     * START_STICKY asks the system to recreate the service after it is killed; onCreate then picks
     * trip state up again from the preferences.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }


    /**
     * Not bindable; clients interact only through the broadcast and UbiManager callbacks.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Starts an asynchronous live-weather search for the given city with a new WeatherSearch each
     * call. Only a result with rCode 1000 and a live part replaces weatherlive, so a failed search
     * keeps the previous value; the forecast callback is not used.
     */
    private void getWeatherInfo(String cityName) {
        mquery = new WeatherSearchQuery(cityName, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch = new WeatherSearch(this);

        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
                // Any other result code leaves weatherlive unchanged.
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

    /**
     * Sets up the tick, starts location and the first upload; called once from onCreate.
     * pollingMgr is only created when it is null.
     */
    private void init() {
        Log.e("SDK版本：", Constant.versionCode + "渠道：" + PreferencesUtils.getString(this, "dataSource") + "===" + PreferencesUtils.getString(this, "phoneNum"));
        // With geoStartIndexMaxVal at 15, this lets the first window open on the first tick that
        // passes the checks.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            geoStartIndex = 15;
        }
        sensorManager = (SensorManager) this.getSystemService(SENSOR_SERVICE);
        // Location starts at once and the stored trips are uploaded on a pool thread; outside a
        // trip location is stopped again when gpsStartCount reaches 60.
        startOneLocation();
        //唤起时候上传数据

        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                uploadUserDriveData();
            }
        });
        if (pollingMgr == null) {
            // Each tick runs in this order: periodic uploads, the stop and phone checks, the
            // permission and GPS checks, the tenth-tick step handling, the model, the location
            // timeout, then either opening a window or the trip-end checks, and finally the two
            // counter increments. Every early return skips those increments for that tick.
            pollingMgr = new PollingMgr() {
                @SuppressLint("MissingPermission")
                @Override
                public void excute() {

                    // The count passes 60 once per cycle because it restarts at 180.
                    updateCount++;//每隔180秒更新天气、上传数据
                    if (updateCount == 60) {
                        ThreadPools.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Clears and refills updateLogDatas on a pool thread; message 1
                                // then uploads it on the handler's thread.
                                updateLogDatas.clear();
                                List<LogInfoModel> logList = LogInfoDao.getInstance().getLogInfoListById();
                                ZALog.e("日志数据", logList.size() + "");
                                if (logList != null && logList.size() > 0) {
                                    updateLogDatas.addAll(logList);
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        });
                    }
                    // Every 180 ticks: heartbeat log, upload of pending trips and a weather
                    // refresh for the last known city.
                    if (updateCount >= 180) {

                        updateCount = 0;
                        LogInfoService.setLogInfo("109", "SDK正在运行");
                        //上传数据
                        ThreadPools.execute(new Runnable() {
                            @Override
                            public void run() {
                                uploadUserDriveData();
                            }
                        });

                        getWeatherInfo(city);
                    }

                    // Stops here when collection is switched off by the stopUbi preference or no
                    // phone number is stored; the uploads above still run in that case.
                    if ("stop".equals(PreferencesUtils.getString(ZaUBIApplications.context(), Constant.stopUbi)) || TextUtils.isEmpty(PreferencesUtils.getString(ZaUBIApplications.context(), "phoneNum"))) {
                        return;
                    }


                    //6.0定位权限监听，定位权限丢失记录日志
                    if (ContextCompat.checkSelfPermission(HWLocationService.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                        // Without fine location the tick returns here each time, so nothing below
                        // runs; noticeFlag makes the loss and the later restore each log once.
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

                    //GPS开关监听，GPS关闭记录日志
                    if (!SystemUtil.isOPen()) {
                        // The same one-shot logging for the GPS switch; while it is off the tick
                        // stops here.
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
                    // Every tenth tick the step listener is removed and registered again, then
                    // stepCounter is checked.
                    stepIndex++;
                    if (stepIndex==10) {
                        stepIndex=0;
                        if(sensorManager!=null&&stepCounterListener!=null){
                            sensorManager.unregisterListener(stepCounterListener);
                        }
                        registStepSensorListoner();
                        //计步传感器
                        ZALog.e("初始值===========", stepCounter + "");
                        // Outside a trip any counted step cancels the stationary back-off:
                        // staticIndex restarts and windows come every 15 ticks again.
                        if ("YES".equals(PreferencesUtils.getString(HWLocationService.this, Constant.exit, "YES"))) {
                            if (stepCounter > 0) {
                                staticIndex = 0;
                                geoStartIndexMaxVal = 15;
                            }
                        }
                        //结束驾驶
                        if ("NO".equals(PreferencesUtils.getString(HWLocationService.this, Constant.exit, "YES"))) {
                            // During a trip, 12 or more steps since the previous check end the
                            // trip; the count is cleared either way.
                            if (stepCounter >= 12) {
                                LogInfoService.setLogInfo("122", "传感器提供步数停止");
                                stopRoute();
                            }
                            stepCounter = 0;
                        }
                    }
                    // excuteModel runs only outside trips; it advances an open window and acts on
                    // the verdict.
                    if ("YES".equals(PreferencesUtils.getString(HWLocationService.this, Constant.exit, "YES"))) {
                        excuteModel();
                    }

                    if ("YES".equals(PreferencesUtils.getString(HWLocationService.this, Constant.exit, "YES"))) {
                        // The walking and stationary verdicts in excuteModel just above set
                        // gpsStartCount to 60, so location stops in the same tick; after a driving
                        // verdict it restarts at 0.
                        if (gpsStartCount >= 60) {
                            gpsStartCount = 0;
                            if(isDriveModel){
                                isDriveModel=false;
                                return;
                            }else {
                                isDriveModel=false;
                                if (stopSpeedList != null && stopSpeedList.size() > 0) {
                                    stopSpeedList.clear();
                                }
                                LocationUtils.getInstatnce().stopLocation();
                                ZALog.e("ZA>>>>>>>>停止定位");
                            }
                        }
                    }

                    // Opens a window outside a trip when enough ticks have passed and none is
                    // open: the three window listeners are registered on KitKat and above, and a
                    // wake lock is held until excuteModel releases it. With the limit at 15, a
                    // window opens 15 ticks after the previous model run.
                    if ("YES".equals(PreferencesUtils.getString(HWLocationService.this, Constant.exit, "YES"))
                            && geoStartIndex >= geoStartIndexMaxVal&&!startModelFlag) {
                        geoStartIndex = 0;
                        startModelFlag=true;
                        //打开传感器
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                            registSersor();
                        }
                        //保持唤醒
                        PowerManagerUtil.getInstance().acquireWakeLock(ZaUBIApplications.context());
                        ZALog.e("开始算法!!");
                    } else if ("NO".equals(PreferencesUtils.getString(HWLocationService.this, Constant.exit, "YES"))) {
                        //结束驾驶
                        //五分钟不变化停止驾驶
                        if (speed < 0.1) {
                            // A reading is added only while speed is below 0.1, and any faster
                            // tick clears the list, so every stored reading passes the 0.3 test.
                            // After 301 still ticks the list holds 301 entries, the check fires on
                            // the 302nd, and the trip ends; the list is cleared whether or not it
                            // ended.
                            if (stopSpeedList != null && stopSpeedList.size() > 300) {
                                int count = 0;
                                for (int i = 0; i < stopSpeedList.size(); i++) {
                                    if (stopSpeedList.get(i) < 0.3) {
                                        count++;
                                    }
                                }
                                if (count >= 270) {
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

                        // A fix above 10 m/s (36 km/h) clears counted steps, so steps counted
                        // before it do not count toward the 12-step end check.
                        if (speed > 10) {
                            stepCounter = 0;
                        }
                    }


                    // Reached only when no early return happened in this tick.
                    gpsStartCount++;
                    geoStartIndex++;

                }
            };
        }
        // Starts the tick with period argument 1000; all tick counts above are measured in these
        // ticks.
        if (pollingMgr != null) {
            pollingMgr.start(1000);
        }
    }

    /**
     * Advances an open window and, on its fifth tick, converts the samples to arrays, gets a
     * verdict from NativeJNI.getUbiStatus, closes the window and updates the back-off and
     * trip-start counters. A window opened at the end of tick T reaches modelIndex 5 at tick T +
     * 5.
     */
    private void excuteModel() {
        if(startModelFlag) {
            modelIndex++;
            if (modelIndex >= 5) {
                //传递调用算法
                if (linearAccelerationX != null) {
                    // Each list is unboxed into a new array; lengths can differ because each
                    // listener throttles on its own clock.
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
                // Rotation samples are passed as comma-joined strings of the nine matrix entries.
                DATA_TYPE_ORIENTATION = rotationArgs.toArray(new String[rotationArgs.size()]);
                //调用算法
                driverStatus = new NativeJNI().getUbiStatus(DATA_TYPE_LINEAR_ACCELERATION_X, DATA_TYPE_LINEAR_ACCELERATION_Y,
                        DATA_TYPE_LINEAR_ACCELERATION_Z, DATA_TYPE_GYROSCOPE_X, DATA_TYPE_GYROSCOPE_Y, DATA_TYPE_GYROSCOPE_Z, DATA_TYPE_ORIENTATION);
                //释放内存
                DATA_TYPE_LINEAR_ACCELERATION_X = null;
                DATA_TYPE_LINEAR_ACCELERATION_Y = null;
                DATA_TYPE_LINEAR_ACCELERATION_Z = null;
                DATA_TYPE_GYROSCOPE_X = null;
                DATA_TYPE_GYROSCOPE_Y = null;
                DATA_TYPE_GYROSCOPE_Z = null;
                DATA_TYPE_ORIENTATION = null;
                //清空内存
                linearAccelerationX.clear();
                linearAccelerationY.clear();
                linearAccelerationZ.clear();
                GYROSCOPE_X.clear();
                GYROSCOPE_Y.clear();
                GYROSCOPE_Z.clear();
                rotationArgs.clear();
                ZALog.e("mytest状态==" + modelIndex, "start excute the status is: " + driverStatus);
                modelIndex = 0;//归零
                // Resetting geoStartIndex here makes the next window wait the full
                // geoStartIndexMaxVal ticks counted from this run.
                geoStartIndex = 0;
                startModelFlag = false;
                // The window listeners are removed before the verdict is acted on; a trip started
                // below registers only the gravity and orientation listeners.
                unRegistSensorListener();
                //释放唤醒锁
                PowerManagerUtil.getInstance().releaseWakeLock();
                //判断执行动作
                if (driverStatus == 1) {
                    // Driving verdict: the back-off resets and location keeps running because
                    // gpsStartCount returns to 0. On the second driving verdict in a row with
                    // stepCounter at 0, location is restarted and a trip begins; with the default
                    // spacing the two verdicts come 20 ticks apart (model at T + 5, next window at
                    // T + 20, next model at T + 25).
                    staticIndex = 0;
                    geoStartIndexMaxVal=15;
                    driverStatusCount++;
                    gpsStartCount=0;
                    Log.d("mytestmytest","驾驶模式"+driverStatusCount+"geoStartIndexMaxVal=="+geoStartIndexMaxVal+"stepCount=="+stepCounter);
                    // stepCounter was last reset at the previous run, so this sees steps counted
                    // since then; with steps counted, driverStatusCount stays at 2 or more and the
                    // next driving verdict checks again.
                    if (driverStatusCount >= 2&&stepCounter==0) {
                        driverStatusCount = 0;
                        if(!isDriveModel){
                            isDriveModel=true;
                            gpsStartCount=0;
                            startOneLocation();
                            startRoute();
                        }
                    }
                } else if (driverStatus == 2) {
                    // Walking verdict: back-off reset, driving streak broken, and gpsStartCount
                    // set to 60 so location stops later in this tick.
                    Log.d("mytestmytest","步行模式"+driverStatusCount+"geoStartIndexMaxVal=="+geoStartIndexMaxVal+"stepCount=="+stepCounter);
                    staticIndex = 0;
                    geoStartIndexMaxVal=15;
                    driverStatusCount = 0;
                    isDriveModel=false;
                    gpsStartCount=60;
                } else {
                    // Stationary verdict: each one in a row lengthens the back-off. After 30
                    // windows open every 60 ticks, after 90 they stop until a counted step outside
                    // a trip restores 15.
                    Log.d("mytestmytest","静止模式"+driverStatusCount+"geoStartIndexMaxVal=="+geoStartIndexMaxVal+"stepCount=="+stepCounter);
                    driverStatusCount = 0;
                    isDriveModel=false;
                    staticIndex++;
                    gpsStartCount=60;
                    if (staticIndex >= 30) {
                        geoStartIndexMaxVal = 60;
                    }
                    if (staticIndex >= 90) {
                        geoStartIndexMaxVal = Integer.MAX_VALUE;
                    }
                }
                // Cleared after every run so the next driving check only sees new steps.
                stepCounter = 0;
                ZALog.e("结束算法!!");
            }
        }
    }

    /**
     * Begins a trip: the exit preference becomes "NO", the route id becomes the current millis, a
     * dash and a random UUID, counters and the gap timer are cleared, gravity and orientation
     * listeners are registered and a wake lock is taken. Both callers restart location first, and
     * each call replaces the stored route id.
     */
    public void startRoute(){
        LogInfoService.setLogInfo("4", "车车启动");
        // startModelFlag stays set through the trip and after stopRoute, so excuteModel runs once
        // five ticks after the trip ends.
        startModelFlag=true;
        isDriveModel=true;
        stepCounter = 0;
        speedCount = 0;
        speedList.clear();
        lastDataTime = 0;
        PreferencesUtils.putString(this, Constant.exit, "NO");
        PreferencesUtils.putString(this, Constant.routerId, System.currentTimeMillis() + "-" + UUID.randomUUID());
        startRouteRegistSensor();
        //保持唤醒
        PowerManagerUtil.getInstance().acquireWakeLock(ZaUBIApplications.context());
    }
    /**
     * 停止驾驶
     */
    private void stopRoute() {
        // Ends the trip: exit becomes "YES", the listener gets the end state, location stops, and
        // the unsaved inserts, the route record and an upload go to a pool thread; trip listeners
        // and the wake lock are then released.
        isDriveModel=false;
        stepCounter = 0;
        startRouterFlag = false;
        LogInfoService.setLogInfo("5", "车车结束");
        // The route id is captured before the task is queued, so a trip started before the task
        // runs cannot change which route is finished.
        final String routerId = PreferencesUtils.getString(this, Constant.routerId);
        PreferencesUtils.putString(this, Constant.exit, "YES");
        if(UbiManager.getInsatance().getServiceCallBackDataListener()!=null){
            // startRouterFlag was cleared just above, so this end callback reports false and "YES"
            // with the last position.
            UbiManager.getInsatance().getServiceCallBackDataListener().serviceEndCallBack(startRouterFlag, PreferencesUtils
                        .getString(this, Constant.exit, "YES"),lat,lon);
        }
        //停止定位
        LocationUtils.getInstatnce().stopLocation();
        // Copies and clears the buffer on this thread, so the pool task saves its own list while
        // later fixes may add to sqls.
        final List<String> pendingSqls = new ArrayList<>(sqls);
        sqls.clear();
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                if (pendingSqls.size() > 0) {
                    SersorInfoDao.getInstance().save(pendingSqls);
                }
                // On one pool thread the points are saved first, then the route record with "1",
                // then the upload runs.
                SersorInfoDao.getInstance().saveRoute(routerId, "1", "");
                uploadUserDriveData();
            }
        });
        // Only the trip listeners are removed here; window and step listeners are handled by the
        // tick and onDestroy.
        unstartRouteRegistSensor();
        PowerManagerUtil.getInstance().releaseWakeLock();
    }

    /**
     * Stops the tick and receiver, removes every listener, releases the wake lock and leaves
     * foreground; an open trip is closed through stopRoute, whose saving and upload run on a pool
     * thread.
     */
    @Override
    public void onDestroy() {
        if (pollingMgr != null) {
            pollingMgr.stop();
            pollingMgr = null;
        }
        if(routeBroadcastReceiver!=null)
        unregisterReceiver(routeBroadcastReceiver);
        if (sensorManager != null) {
            sensorManager.unregisterListener(stepCounterListener);
        }
        unRegistSensorListener();
        PowerManagerUtil.getInstance().releaseWakeLock();
        unApplyNotiKeepMech();
        if ("NO".equals(PreferencesUtils.getString(this, Constant.exit, "YES"))) {
            stopRoute();
        }
        //停止定位
        LocationUtils.getInstatnce().stopLocation();
        //UBI服务被kill
        LogInfoService.setLogInfo("111", "应用被用户kill");
        super.onDestroy();
    }

    //开启定位
    void startOneLocation() {
        // Restarts location: stop, init with 1 and locationListener, then start; called from init,
        // a second driving verdict and a "NO" broadcast.
        LogInfoService.setLogInfo("112", "启动定位检查");
        LocationUtils.getInstatnce().stopLocation();
        LocationUtils.getInstatnce().initLocation(1, locationListener);
        LocationUtils.getInstatnce().startLocation();
    }

    //上传未上传的行程，距离小于1km的行程视为无效并删除
    private synchronized void uploadUserDriveData() {
        // Synchronized on the service, so calls from init, the tick and stopRoute's pool task run
        // one at a time. Only the first pending trip is measured by summing the distances between
        // its consecutive points; below 1000 that trip is deleted and nothing is posted in this
        // call, otherwise message 0 posts every trip then in updateDatas.
        List<SersorModelResult> noUpdateList = SersorInfoDao.getInstance().getSersorByNoUpdateRuleList();
        synchronized (updateDatas) {
            updateDatas.clear();
            updateDatas.addAll(noUpdateList);
        }
        ZALog.v("++++++++++上传数据==", "" + updateDatas.size());
        if (updateDatas.size() > 0 && updateDatas.get(0).getData() != null && updateDatas.get(0).getData().size() > 0) {
            double distance = 0;
            // For example, three points with gaps of 400 and 400 give 800, below 1000, so that
            // trip is deleted; a trip with a single point gives 0.
            if (updateDatas.get(0).getData() != null && updateDatas.get(0).getData().size() > 1) {
                List<SersorModel> data = updateDatas.get(0).getData();
                for (int i = 0; i < data.size() - 1; i++) {
                    distance += LocationUtils.getDistance(Double.parseDouble(data.get(i).getLat()),
                            Double.parseDouble(data.get(i).getLon()),
                            Double.parseDouble(data.get(i + 1).getLat()),
                            Double.parseDouble(data.get(i + 1).getLon()));
                }
            }
            if (distance < 1000) {
                ZALog.e("行程距离小于1km", "行程距离小于1km" + distance);
                LogInfoService.setLogInfo("113", "无效行程>行程距离小于1km");
                SersorInfoDao.getInstance().deleteByRouterId(updateDatas.get(0).getDriverActionModel().getRouteId());
            } else {
                // Debug builds also post a notification with the current time.
                if (Constant.IS_DEBUG) {
                    NotificationUtils.startNotification(this,
                            "行程结束于" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                }
                ZALog.e("正常上传", "正常上传");
                LogInfoService.setLogInfo("115", "正常上传");
                handler.sendEmptyMessage(0);
            }
        }
    }

    //定位监听
    AMapLocationListener locationListener = new AMapLocationListener() {
        // lastTime marks when nowSpeed was last turned into a rate; directionSpeedList and
        // bearList keep the last three fast fixes for the turn checks and are not cleared between
        // trips.
        long lastTime = 0;
        List<Float> directionSpeedList = new ArrayList<>();
        List<Double> bearList = new ArrayList<>();

        @Override
        public void onLocationChanged(final AMapLocation aMapLocation) {
            // Every fix from the AMap client arrives here; the city is kept for the next weather
            // query.
            sendLocationBroadcast(aMapLocation);
            city = aMapLocation.getCity();
        }

        private void sendLocationBroadcast(AMapLocation aMapLocation) {

            // nowSpeed starts as the distance from the previous fix; when more than 1000 ms passed
            // since lastTime it becomes distance per second and lastSpeed is zeroed, e.g. 30 apart
            // after 2000 ms gives 15. Within 1000 ms the raw distance and the speed difference are
            // kept, and the first call is not divided.
            if (aMapLocation != null) {
                nowSpeed = LocationUtils.getDistance(lat, lon, aMapLocation.getLatitude(), aMapLocation.getLongitude());
                lastSpeed = aMapLocation.getSpeed() - speed;
                if (lastTime != 0) {
                    long secc = (System.currentTimeMillis() - lastTime);
                    if (secc > 1000) {
                        lastSpeed = 0;
                        lastTime = System.currentTimeMillis();
                        nowSpeed = nowSpeed / (secc / 1000.0);
                    }
                } else {
                    lastTime = System.currentTimeMillis();
                }
                ZALog.e("定位", "距离" + nowSpeed + "====" + aMapLocation.getLocationType() + "星数：" + aMapLocation.getSatellites() + "卫星数" + aMapLocation.getLocationQualityReport().getGPSSatellites() + "lat=" + aMapLocation.getLatitude() + "lon=" + aMapLocation.getLongitude());

                // These overwrite the shared fields read by the tick (speed) and by stopRoute's
                // end callback (lat, lon).
                locationType = aMapLocation.getLocationType();
                satellites = aMapLocation.getSatellites();
                lat = aMapLocation.getLatitude();
                lon = aMapLocation.getLongitude();
                accuracy = aMapLocation.getAccuracy() + "";
                speed = aMapLocation.getSpeed();
                // When the previous bearing was exactly 0, bearingVal keeps its old value.
                if (bearing != 0) {
                    bearingVal = aMapLocation.getBearing() - bearing;
                }
                bearing = aMapLocation.getBearing();
                ZALog.v("++++++++++", "nowSpeed" + nowSpeed + "lastSpeed:" + lastSpeed + "phone_flag：routerId"
                        + PreferencesUtils.getString(HWLocationService.this, Constant.routerId)
                        + "行程状态==" + PreferencesUtils.getString(HWLocationService.this, Constant.exit, "YES") + "stepCounter====" + stepCounter + "speed==" + speed + "前后速度差====" + lastSpeed
                );

                // Outside a trip each fix only reports the position through the end callback.
                if ("YES".equals(PreferencesUtils.getString(HWLocationService.this, Constant.exit, "YES"))) {
                    //回调，当前速度属性等（结束）
                    if(UbiManager.getInsatance().getServiceCallBackDataListener()!=null){
                    UbiManager.getInsatance().getServiceCallBackDataListener().serviceEndCallBack(startRouterFlag, PreferencesUtils
                            .getString(HWLocationService.this, Constant.exit, "YES"),lat,lon);
                    }

                } else {
                    //开始轨迹记录插入本地

                    if (speed > 0.01 && nowSpeed <= 50) {
                        // A fix is recorded only while moving (speed above 0.01) and with nowSpeed
                        // at most 50, which drops jumps such as the first fix measured from 0,0.
                        // The buffer is written out when it already holds 10, on this callback's
                        // thread.
                        if (sqls.size() >= 10) {
                            SersorInfoDao.getInstance().save(sqls);
                            sqls.clear();
                        }

                        // Flags start false and state "0"; each later matching check overwrites
                        // state, so the last match wins. A fix that both accelerates and speeds
                        // ends with "5" because the second speeding check runs after the
                        // acceleration check, and a turn pattern overrides all of them.
                        sersorModel = new SersorModel();
                        sersorModel.setState("0");
                        sersorModel.setAddSpeed(false);
                        sersorModel.setReduceSpeed(false);
                        sersorModel.setSpeeding(false);
                        sersorModel.setUrgentTrack(false);
                        sersorModel.setUrgentVariablePath(false);
                        //1.超过限速
                        if (limitSpeed != 0) {
                            // speed is in m/s, so 3.6 converts to km/h: 25 m/s is 90 km/h, over a
                            // limit of 80.
                            if (speed * 3.6 > limitSpeed) {
                                sersorModel.setState("5");
                                sersorModel.setSpeeding(true);
                            }
                        }
                        //2.急加速
                        if (lastSpeed > 3) {
                            // lastSpeed is the change in reported m/s since the previous fix: +3.2
                            // marks hard acceleration, -5 hard braking.
                            sersorModel.setAddSpeed(true);
                            sersorModel.setState("2");
                        }
                        //3.急减速
                        if (lastSpeed < -4.5) {
                            sersorModel.setReduceSpeed(true);
                            sersorModel.setState("1");
                        }
                        //4.超速
                        if (limitSpeed != 0) {
                            if (speed * 3.6 > limitSpeed) {
                                sersorModel.setSpeeding(true);
                                sersorModel.setState("5");
                            }
                        }
                        //5.急变路线
                        if (speed > 8.0) {
                            // Above 8 m/s (28.8 km/h) a sliding window of three fixes is kept;
                            // removing the oldest first holds both lists at three. Each entry is
                            // speed times the bearing change in radians, e.g. 10 m/s turning 30
                            // degrees gives about 5.24, above 4.6; changes of 180 degrees or more
                            // in either direction are set to 0.
                            if (directionSpeedList.size() == 3) {
                                directionSpeedList.remove(0);
                                bearList.remove(0);
                            }
                            if (Math.abs(bearingVal) >= 180) {
                                bearingVal = 0;
                            }
                            directionSpeedList.add((float)(speed * bearingVal*3.1415926/180));
                            bearList.add(bearingVal);
                            int count = 0;
                            //急变路线
                            for (int i = 0; i < directionSpeedList.size(); i++) {
                                if (Math.abs(directionSpeedList.get(i)) > 4.6) {
                                    count += 1;
                                }
                            }
                            // 需要最近三次方向变化才能判断
                            if (count > 0 && bearList.size() >= 3) {
                                //急变路线
                                if ((bearList.get(0) > 0 && bearList.get(1) > 0 && bearList.get(2) > 0)
                                        || (bearList.get(0) < 0 && bearList.get(1) < 0 && bearList.get(2) < 0)) {
                                    // With at least one entry above 4.6, three changes of the same
                                    // sign give state 3, while alternating signs +,-,+ or -,+,-
                                    // give state 4; a zero change matches none of these patterns.
                                    sersorModel.setUrgentTrack(true);
                                    sersorModel.setState("3");
                                }

                                //峰谷路线
                                if (bearList.get(0) > 0 && bearList.get(1) < 0 && bearList.get(2) > 0) {
                                    sersorModel.setUrgentVariablePath(true);
                                    sersorModel.setState("4");
                                }

                                //急弯路线
                                if (bearList.get(0) < 0 && bearList.get(1) > 0 && bearList.get(2) < 0) {
                                    sersorModel.setUrgentVariablePath(true);
                                    sersorModel.setState("4");
                                }

                            }

                        }
                        // Sensor fields hold the latest values from whichever listeners are
                        // registered; the others keep their last values.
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
                        sersorModel.setRotationMatrix(TYPE_ORIENTATION_1 + ","
                                +TYPE_ORIENTATION_2 + ","
                                +TYPE_ORIENTATION_3 + ","
                                +TYPE_ORIENTATION_4 + ","
                                +TYPE_ORIENTATION_5 + ","
                                +TYPE_ORIENTATION_6 + ","
                                +TYPE_ORIENTATION_7 + ","
                                +TYPE_ORIENTATION_8 + ","
                                +TYPE_ORIENTATION_9);
                        sersorModel.setLat(lat + "");
                        sersorModel.setLon(lon + "");
                        // Stored in km/h, while the checks above and the tick use m/s.
                        sersorModel.setSpeed(speed * 3.6 + "");
                        sersorModel.setAddress(gps_address);
                        // Wall-clock milliseconds; also used by the gap check below and restored
                        // by onCreate.
                        sersorModel.setTimeStamp(new Date().getTime() + "");
                        sersorModel.setDirectionCourse(bearing + "");
                        sersorModel.setRouteId(PreferencesUtils.getString(HWLocationService.this, Constant.routerId));
                        sersorModel.setRouterEnd_flag("0");
                        sersorModel.setDirectionCourseChange(bearingVal + "");
                        sersorModel.setAccuracy(accuracy);
                        sersorModel.setLimitSpeed(limitSpeed + "");
                        sersorModel.setSatelites(satellites + "");
                        sersorModel.setLocationType(locationType + "");
                        sersorModel.setStepRate(uploadStepCount + "");
                        sersorModel.setRouteTag(routerTag + "");

                        //天气实况信息
                        if (weatherlive != null) {
                            JSONObject jsonObject = new JSONObject();
                            try {
                                jsonObject.put("windDirection", weatherlive.getWindDirection() + "");
                                jsonObject.put("temperature", weatherlive.getTemperature() + "");
                                jsonObject.put("humidity", weatherlive.getHumidity() + "");
                                jsonObject.put("province", weatherlive.getProvince() + "");
                                jsonObject.put("city", weatherlive.getCity() + "");
                                jsonObject.put("reportTime", weatherlive.getReportTime() + "");
                                jsonObject.put("weather", weatherlive.getWeather() + "");
                                jsonObject.put("adcode", weatherlive.getAdCode() + "");
                                jsonObject.put("windPower", weatherlive.getWindPower() + "");
                                sersorModel.setWeatherInfo(jsonObject.toString());
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            sersorModel.setWeatherInfo("");
                        }

                        //前后两条数据间隔超过五分钟则结束行程
                        if (lastDataTime != 0 && Long.parseLong(sersorModel.getTimeStamp()) - lastDataTime > 300 * 1000) {
                            // A gap of more than 300000 ms since the last queued point ends the
                            // trip instead of recording this fix, e.g. a point at t and this fix
                            // at t + 301000. The return skips the start callback and the per-fix
                            // resets.
                            lastDataTime = 0;
                            stopRoute();
                            return;
                        } else {
                            if (lat != 0 && lon != 0) {
                                // Values are concatenated in the column order of
                                // SersorInfoTable.getColumns(), each in single quotes; the
                                // acceleration strings appear twice, and a literal 0 and an empty
                                // value fill two columns.
                                String sql = "insert into sersor_into(" + SersorInfoTable.getColumns() + ") values('" +
                                        sersorModel.getAccelerationX() + "','" +
                                        sersorModel.getAccelerationY() + "','" +
                                        sersorModel.getAccelerationZ() + "','" +
                                        sersorModel.getGravityX() + "','" +
                                        sersorModel.getGravityY() + "','" +
                                        sersorModel.getGravityZ() + "','" +
                                        0 + "','" +
                                        sersorModel.getRotationRateX() + "','" +
                                        sersorModel.getRotationRateY() + "','" +
                                        sersorModel.getRotationRateZ() + "','" +
                                        sersorModel.getAccelerationX() + "','" +
                                        sersorModel.getAccelerationY() + "','" +
                                        sersorModel.getAccelerationZ() + "','" +
                                        sersorModel.getLat() + "','" +
                                        sersorModel.getLon() + "','" +
                                        sersorModel.getSpeed() + "','" +
                                        sersorModel.getAddress() + "','" +
                                        sersorModel.getTimeStamp() + "','" +
                                        sersorModel.getState() + "','" +
                                        sersorModel.getRouteId() + "'," +
                                        "'','" +
                                        sersorModel.getDirectionCourse() + "','" +
                                        sersorModel.getRouterEnd_flag() + "','" +
                                        sersorModel.getDirectionCourseChange() + "','" +
                                        sersorModel.getAccuracy() + "','" +
                                        sersorModel.getLimitSpeed() + "','" +
                                        (sersorModel.getIsAddSpeed() ? "1" : "0") + "','" +
                                        (sersorModel.getIsReduceSpeed() ? "1" : "0") + "','" +
                                        (sersorModel.getIsSpeeding() ? "1" : "0") + "','" +
                                        (sersorModel.getIsUrgentTrack() ? "1" : "0") + "','" +
                                        (sersorModel.getIsUrgentVariablePath() ? "1" : "0") + "','" +
                                        "正常" + "','" +
                                        sersorModel.getSatelites() + "','" +
                                        sersorModel.getLocationType() + "','" +
                                        sersorModel.getStepRate() + "','" +
                                        sersorModel.getRouteTag() + "','" +
                                        sersorModel.getAttitudeYaw() + "','" +
                                        sersorModel.getAttitudePitch() + "','" +
                                        sersorModel.getAttitudeRoll() + "','" +
                                        sersorModel.getRotationMatrix() + "','" +
                                        sersorModel.getWeatherInfo() + "'" +
                                        ");";
                                // Queuing a point moves the gap timer forward and marks the trip
                                // as having data.
                                sqls.add(sql);
                                lastDataTime = Long.parseLong(sersorModel.getTimeStamp());
                                startRouterFlag = true;
                            }
                        }
                    }
                        //回调，当前速度属性等（开始）
                        String rotationMaxVal="";
                        // Runs for every fix during a trip, recorded or not; when the fix was not
                        // recorded sersorModel is null here. rotationMaxVal is the largest signed
                        // linear acceleration component formatted with #0.00 (1.234 gives 1.23),
                        // rotationMax the bearing change, speedVal the whole m/s part of speed.
                        String rotationMax=df.format(bearingVal);
                        String speedVal=new Double(speed).intValue()+"";
                        if(TYPE_LINEAR_ACCELERATION_X>=TYPE_LINEAR_ACCELERATION_Y&&TYPE_LINEAR_ACCELERATION_X>=TYPE_LINEAR_ACCELERATION_Z){
                            rotationMaxVal=df.format(TYPE_LINEAR_ACCELERATION_X);
                        }else if(TYPE_LINEAR_ACCELERATION_Y>=TYPE_LINEAR_ACCELERATION_X&&TYPE_LINEAR_ACCELERATION_Y>=TYPE_LINEAR_ACCELERATION_Z){
                            rotationMaxVal=df.format(TYPE_LINEAR_ACCELERATION_Y);
                        }else if(TYPE_LINEAR_ACCELERATION_Z>=TYPE_LINEAR_ACCELERATION_X&&TYPE_LINEAR_ACCELERATION_Z>=TYPE_LINEAR_ACCELERATION_Y){
                            rotationMaxVal=df.format(TYPE_LINEAR_ACCELERATION_Z);
                        }

                        if(UbiManager.getInsatance().getServiceCallBackDataListener()!=null){
                        UbiManager.getInsatance().getServiceCallBackDataListener().serviceStartCallBack(sersorModel, startRouterFlag, PreferencesUtils
                                .getString(HWLocationService.this, Constant.exit, "YES"),rotationMaxVal,rotationMax,speedVal);
                        }
                        // Clears the per-fix values so the next fix starts without old flags,
                        // speed difference or limit.
                        sersorModel = null;
                        lastSpeed = 0;
                        limitSpeed = 0;
                }
            }
        }
    };
    /**
     * Model of the fix being processed; null between fixes.
     */
    SersorModel sersorModel;
    /**
     * Route id of the trip being packed for upload in message 0.
     */
    String sql_routerId = "";
    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the service, which is the main thread. Message 0 posts the trips in updateDatas;
     * message 1 posts the collected logs.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    List<SersorModelResult> updateDatas;
                    // Works on a snapshot, so a reload in uploadUserDriveData cannot change the
                    // list during the loop.
                    synchronized (HWLocationService.this.updateDatas) {
                        updateDatas = new ArrayList<>(HWLocationService.this.updateDatas);
                    }
                    if (updateDatas != null && updateDatas.size() != 0) {
                        ZALog.v("++++++++++上传数据==", "开始读取数据");
                        for (int i = 0; i < updateDatas.size(); i++) {
                            if (updateDatas.get(i).getData() != null && updateDatas.get(i).getData().size() > 0) {

                                // Each trip is posted on its own, with tripID, carType and
                                // driveRecordInfo taken from the first route record stored for it.
                                sql_routerId = updateDatas.get(i).getDriverActionModel().getRouteId();
                                final String tripId = sql_routerId;
                                List<RouteModel> routeModels = SersorInfoDao.getInstance().getRouterListByRouteId(sql_routerId);
                                com.alibaba.fastjson.JSONObject params = new com.alibaba.fastjson.JSONObject();
                                com.alibaba.fastjson.JSONArray jsonArray = new com.alibaba.fastjson.JSONArray();
                                // Any exception while packing ends the packing at that point, and
                                // the upload below still runs with the fields put so far.
                                try {
                                    params.put("carType", routeModels.get(0).getBusType());
                                    params.put("deviceType", "Android");
                                    params.put("identificationType", "手机号");
                                    params.put("tripID", sql_routerId);
                                    params.put("userIdentification", PreferencesUtils.getString(HWLocationService.this, "phoneNum"));
                                    params.put("sdkVersion", Constant.versionCode);
                                    params.put("dataSource", PreferencesUtils.getString(HWLocationService.this, "dataSource"));
                                    jsonArray.addAll(updateDatas.get(i).getData());
                                    ZALog.v("++++++++++上传数据==", "开始读取详情数据" + sql_routerId + "===" + updateDatas.get(i).getData().size());
                                    params.put("datas", jsonArray);
                                    RouteModel routeModel = routeModels.get(0);
                                    com.alibaba.fastjson.JSONObject alarmParams = new com.alibaba.fastjson.JSONObject();
                                    if (routeModel != null) {
                                        alarmParams.put("driveSuggestion", routeModel.getDriveSuggestion());
                                        alarmParams.put("behaviorPath", routeModel.getBehaviorPath());
                                        alarmParams.put("behaviorSpeedAdd", routeModel.getBehaviorSpeedAdd());
                                        alarmParams.put("behaviorSpeedReduce", routeModel.getBehaviorSpeedReduce());
                                        alarmParams.put("behaviorTrack", routeModel.getBehaviorTrack());
                                        alarmParams.put("driveDistance", routeModel.getTotalDistance());
                                        alarmParams.put("driveEndDate", routeModel.getRouterEndTime());
                                        alarmParams.put("driveScore", routeModel.getDriveScore());
                                        alarmParams.put("driveStartDate", routeModel.getRouterStartTime());
                                        alarmParams.put("driveTotalTime", routeModel.getTotalTime());
                                        alarmParams.put("fatigueDriveCount", routeModel.getFatigueDriveCount());
                                        alarmParams.put("speedHighest", routeModel.getSpeedHighest());
                                        alarmParams.put("speedingCount", routeModel.getSpeedingCount());
                                        alarmParams.put("speedingLengthtime", routeModel.getSpeedingLengthtime());
                                        alarmParams.put("deviceType", "Android");
                                        alarmParams.put("sdkVersion", Constant.versionCode);
                                        alarmParams.put("deviceModel", Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE);
                                        alarmParams.put("dataSource", PreferencesUtils.getString(HWLocationService.this, "dataSource"));
                                        //添加报警数据
                                        params.put("driveRecordInfo", alarmParams);

                                    }

                                } catch (com.alibaba.fastjson.JSONException e) {
                                    ZALog.e("异常",e.getMessage());
                                    e.printStackTrace();
                                }catch(Exception e){}
                                ZALog.v("++++++++++上传数据==", "开始上传数据");
                                LogInfoService.setLogInfo("116","有效行程开始上传");
                                // The route's local rows are deleted only on resultCode "0" or
                                // error code -50; any other outcome keeps them for the next upload
                                // pass.
                                SersorService.uploadUserDriveData(params, new ResponseCallback() {
                                    @Override
                                    public void onSuccess(com.alibaba.fastjson.JSONObject response) {
                                        try {
                                            LogInfoService.setLogInfo("6","行程上传成功 tripId:"+tripId);
                                            ZALog.v("++++++++++上传数据==", "上传数据成功");
                                            ZALog.v("resultCode", response.getString("resultCode"));
                                            if (response.getString("resultCode").equals("0")) {
                                                SersorInfoDao.getInstance().deleteByRouterId(tripId);
                                            }
                                        } catch (com.alibaba.fastjson.JSONException e) {
                                            e.printStackTrace();
                                        }catch(Exception e){}
                                    }

                                    @Override
                                    public void onError(int errorCode, String errorMsg, Exception e) {
                                        ZALog.v("++++++++++上传数据==", "上传数据失败");
                                        LogInfoService.setLogInfo("6","行程上传失败");
                                        if (-50 == errorCode) {
                                            SersorInfoDao.getInstance().deleteByRouterId(tripId);
                                        }
                                    }
                                });
                                jsonArray.clear();
                                params.clear();
                            }
                        }

                    }
                    break;
                case 1://日志文件上传
                    // Uses the list filled on the pool thread at updateCount 60.
                    LogInfoService.uploadLogInfo(updateLogDatas);
                    break;
            }
        }
    };


    //计步传感器信息
    int stepSensor = 0;
    private Sensor stepCounterSeneor;
    /**
     * Created in onCreate only when JobScheduler is available.
     */
    private JobSchedulerManager mJobManager;
    /**
     * The tick; created in init and stopped in onDestroy.
     */
    PollingMgr pollingMgr;
    /**
     * Set on the first step event; the baseline hasStepCount is never taken again, even across the
     * re-registrations every ten ticks.
     */
    boolean hasRecord = false;
    //首次记录时的累计步数
    int hasStepCount = 0;
    //上一次计算出的步数差
    int previousStepCount = 0;
    RouteBroadcastReceiver routeBroadcastReceiver;

    /**
     * Turns step events into increments of stepCounter. stepSensor starts at 0, selecting the
     * cumulative branch: the first event sets the baseline and each later event adds its
     * difference from the previous one, e.g. baseline 5000, then 5003 adds 3, then 5010 adds 7.
     */
    private SensorEventListener stepCounterListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            uploadStepCount = (int) event.values[0];
            if (stepSensor == 0) {//协处理器
                float val = event.values[0];
                int cur_steps = (int) val;
                if (!hasRecord) {
                    hasRecord = true;
                    hasStepCount = cur_steps;
                } else {
                    int thisStepCount = cur_steps - hasStepCount;
                    stepCounter += (thisStepCount - previousStepCount);
                    previousStepCount = thisStepCount;

                }
            } else if (stepSensor == 1) {//计步传感器
                float val = event.values[0];
                if (val == 1.0) {//相对计数，每次返回1
                    stepCounter += 1;
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            ZALog.e("Counter-Accuracy",sensor.getName()+"---"+accuracy);
        }
    };

    //当采样频率（快）、振动或者突然拿起时，数据会有很大波动
	Sensor lineAccelraSensor;
	Sensor gyroscopeSensor;
    /**
     * Time of the last stored sample per sensor; a sample is kept when 100 ms have passed or none
     * was kept yet, so at most one per 100 ms reaches the window lists.
     */
    private long LinearAccelerationTime = 0;
    private long GyroscopeTime = 0;
    /**
     * Reused buffer for the comma-joined rotation matrix.
     */
    StringBuffer rotationString = new StringBuffer();
    long RotationVectorTime = 0;
    /**
     * rotation_vectors takes the first three rotation vector values; RR receives the 3x3 matrix.
     */
    float[] rotation_vectors = new float[3];
    float[] RR = new float[9];
    //加速度传感器去除地球重力
    private final class LinearAccelerationListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Latest values update on every event, but the lists grow only at the 100 ms throttle:
            // events at 0, 40, 90 and 130 ms keep only those at 0 and 130.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                TYPE_LINEAR_ACCELERATION_X = sensorEvent.values[0];
                TYPE_LINEAR_ACCELERATION_Y = sensorEvent.values[1];
                TYPE_LINEAR_ACCELERATION_Z = sensorEvent.values[2];

                long currentTimeMillis = System.currentTimeMillis();
				if (currentTimeMillis - LinearAccelerationTime >= 100 || LinearAccelerationTime == 0) {
					LinearAccelerationTime = currentTimeMillis;
					linearAccelerationX.add(TYPE_LINEAR_ACCELERATION_X);
					linearAccelerationY.add(TYPE_LINEAR_ACCELERATION_Y);
					linearAccelerationZ.add(TYPE_LINEAR_ACCELERATION_Z);
				}
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
	Sensor rotationVectorSensor;
    //陀螺仪传感器
    private final class GyroscopeListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // The same 100 ms throttle, with its own clock.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                TYPE_GYROSCOPE_X = sensorEvent.values[0];
                TYPE_GYROSCOPE_Y = sensorEvent.values[1];
                TYPE_GYROSCOPE_Z = sensorEvent.values[2];
                long currentTimeMillis = System.currentTimeMillis();
				if (currentTimeMillis - GyroscopeTime >= 100 || GyroscopeTime == 0) {
					GyroscopeTime = currentTimeMillis;
					GYROSCOPE_X.add(TYPE_GYROSCOPE_X);
					GYROSCOPE_Y.add(TYPE_GYROSCOPE_Y);
					GYROSCOPE_Z.add(TYPE_GYROSCOPE_Z);
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
    //重力传感器
    private final class GravityListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // Only the latest values are kept, with no window list; registered during trips.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_GRAVITY) {
                TYPE_Gravity_X = sensorEvent.values[0];
                TYPE_Gravity_Y = sensorEvent.values[1];
                TYPE_Gravity_Z = sensorEvent.values[2];
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    }
    // 朝向
    private final class OrientationListener implements SensorEventListener {

        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // values 0 to 2 of TYPE_ORIENTATION are azimuth, pitch and roll in degrees.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                attitudeYaw = sensorEvent.values[0];
                attitudePitch = sensorEvent.values[1];
                attitudeRoll = sensorEvent.values[2];
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    //旋转矩阵
    private final class RotationVectorListener implements SensorEventListener {
        @Override
        public void onSensorChanged(SensorEvent sensorEvent) {
            // The matrix is rebuilt and stored on every event, but a string joins rotationArgs
            // only at the 100 ms throttle.
            if (sensorEvent.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
                rotation_vectors[0] = sensorEvent.values[0];
                rotation_vectors[1] = sensorEvent.values[1];
                rotation_vectors[2] = sensorEvent.values[2];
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
                rotationString.append(TYPE_ORIENTATION_1).append(",")
                        .append(TYPE_ORIENTATION_2).append(",")
                        .append(TYPE_ORIENTATION_3).append(",")
                        .append(TYPE_ORIENTATION_4).append(",")
                        .append(TYPE_ORIENTATION_5).append(",")
                        .append(TYPE_ORIENTATION_6).append(",")
                        .append(TYPE_ORIENTATION_7).append(",")
                        .append(TYPE_ORIENTATION_8).append(",")
                        .append(TYPE_ORIENTATION_9)
                ;

                long currentTimeMillis = System.currentTimeMillis();
				if (currentTimeMillis - RotationVectorTime >= 100 || RotationVectorTime == 0) {
					RotationVectorTime = currentTimeMillis;
					rotationArgs.add(rotationString.toString());
                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    }

    /**
     * Registers the three window listeners at SENSOR_DELAY_GAME, creating each listener once and
     * reusing it afterwards; called when a window opens.
     */
    void registSersor() {
        // 注册监听（线性加速度、陀螺仪、旋转矩阵）
        ZALog.e("ZA>>>>>>添加监听");
        if (linearAccelerationListener == null) {
            linearAccelerationListener = new LinearAccelerationListener();
        }
        //去除重力的加速度传感器
        lineAccelraSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        sensorManager.registerListener(linearAccelerationListener, lineAccelraSensor, SensorManager.SENSOR_DELAY_GAME);

        if (gyroscopeListener == null) {
			gyroscopeListener = new GyroscopeListener();
        }
        //陀螺仪传感器
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        sensorManager.registerListener(gyroscopeListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);

        if (rotationVectorListener == null) {
			rotationVectorListener = new RotationVectorListener();
        }
        //旋转矩阵
		rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
		sensorManager.registerListener(rotationVectorListener, rotationVectorSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    /**
     * Registers the step listener only when the device reports the step counter feature; otherwise
     * logs code 101, which repeats at every tenth tick.
     */
    private void registStepSensorListoner() {
        stepCounterSeneor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        //如果有计步传感器，就使用TYPE_STEP_COUNTER
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            sensorManager.registerListener(stepCounterListener, stepCounterSeneor, SensorManager.SENSOR_DELAY_GAME);

        } else {//不支持计步传感器时记录日志
            LogInfoService.setLogInfo("101", "不支持计步器传感器");
        }

    }

    /**
     * The null checks allow calling it before any window has opened, as onDestroy and excuteModel
     * do.
     */
    private void unRegistSensorListener() {
        if (sensorManager != null) {
			if (gyroscopeListener != null) {
				sensorManager.unregisterListener(gyroscopeListener);
			}
			if (rotationVectorListener != null) {
				sensorManager.unregisterListener(rotationVectorListener);
			}
            if (linearAccelerationListener != null) {
				sensorManager.unregisterListener(linearAccelerationListener);
            }

        }
        ZALog.e("ZA>>>>>>注销监听");
    }

    private LinearAccelerationListener linearAccelerationListener;
    GravityListener gravityListener;
    /**
     * Removes the trip listeners registered by startRouteRegistSensor.
     */
    private void unstartRouteRegistSensor(){
        if (gravityListener != null) {
            sensorManager.unregisterListener(gravityListener);
        }
        if (orientationListener!=null){
            sensorManager.unregisterListener(orientationListener);
        }
    }

    /**
     * Registers gravity and orientation listeners for the trip, creating each once; their values
     * only fill recorded rows.
     */
    private void startRouteRegistSensor(){
        if (gravityListener == null) {
            gravityListener = new GravityListener();
        }
        //重力传感器
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        sensorManager.registerListener(gravityListener, gravitySensor, SensorManager.SENSOR_DELAY_GAME);
        if (orientationListener == null) {
            orientationListener = new OrientationListener();
        }
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
    }

    OrientationListener orientationListener;
    Sensor orientationSensor;
    GyroscopeListener gyroscopeListener;
    Sensor gravitySensor;
    RotationVectorListener rotationVectorListener;
    /**
     * Manual control through the exit extra: "NO" restarts location and starts a trip, "YES" runs
     * stopRoute; a missing extra or any other value does nothing. A "NO" while a trip is open
     * starts it again under a new route id.
     */
    public class RouteBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("com.zhonganio.sdk.APP_SPORT_STATE".equals(intent.getAction())){
                String exit = intent.getStringExtra("exit");
                if (exit == null) {
                    return;
                }
                switch (exit){
                    case "NO":
                        ZALog.e("手动开始");
                            startOneLocation();
                            startRoute();

                        break;
                    case "YES":
                        ZALog.e("手动结束");
                        stopRoute();

                        break;
                }
            }
        }
    }
}
