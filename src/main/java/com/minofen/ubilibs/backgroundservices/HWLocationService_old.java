/*
 * Runs as a foreground Android service that records driving trips from phone sensors and AMap
 * location fixes. Sensor listeners keep the latest readings plus sample lists throttled to 100 ms.
 * The location listener turns each fix into trip-start evidence while parked, or into a scored SQL
 * insert row while in a trip. A PollingMgr callback counts its own calls, feeds the sample lists
 * to NativeJNI every fifth call, and starts or ends trips from the results. Trip state lives in
 * preferences: Constant.exit is "YES" when parked (also the default when absent) and "NO" during a
 * trip, and Constant.routerId holds the current trip id; the location listener, the polling
 * callback, the broadcast receiver, startRoute and stopRoute all read or flip these. Stored rows
 * are reloaded on a ThreadPools thread by uploadUserDriveData and handed to the Handler, which
 * builds fastjson payloads and posts them through SersorService.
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
 * A started, unbound service: onBind returns null, onCreate and onStartCommand both call
 * startForeground, and onStartCommand returns START_STICKY so the platform may recreate it after
 * it is killed.
 */
public class HWLocationService_old extends Service {
    /**
     * Latest gravity reading, overwritten on every GravityListener event and copied as strings
     * into each in-trip row; gravity has no sample list and is not passed to the native
     * classifier.
     */
    float TYPE_Gravity_X = 0l;
    float TYPE_Gravity_Y = 0l;
    float TYPE_Gravity_Z = 0l;

    /**
     * Latest linear acceleration, overwritten on every event before the 100 ms throttle, so rows
     * and the callback's "acc" value see the newest reading even when it was not appended to the
     * sample lists.
     */
    float TYPE_LINEAR_ACCELERATION_X = 0;
    float TYPE_LINEAR_ACCELERATION_Y = 0;
    float TYPE_LINEAR_ACCELERATION_Z = 0;
    /**
     * Array copies of the sample lists, built on every fifth polling call just for the
     * NativeJNI.getUbiStatus call and set back to null right after it.
     */
    private float[] DATA_TYPE_LINEAR_ACCELERATION_X;
    private float[] DATA_TYPE_LINEAR_ACCELERATION_Y;
    private float[] DATA_TYPE_LINEAR_ACCELERATION_Z;
    float TYPE_GYROSCOPE_X = 0;
    float TYPE_GYROSCOPE_Y = 0;
    float TYPE_GYROSCOPE_Z = 0;
    /**
     * Gyroscope arrays with the same lifecycle as the linear acceleration arrays above.
     */
    private float[] DATA_TYPE_GYROSCOPE_X;
    private float[] DATA_TYPE_GYROSCOPE_Y;
    private float[] DATA_TYPE_GYROSCOPE_Z;

    /**
     * Attitude angles from the TYPE_ORIENTATION listener, stored in rows as strings; they are not
     * fed to the classifier.
     */
    float attitudeYaw = 0;
    float attitudePitch = 0;
    float attitudeRoll = 0;
    /**
     * The nine entries of the 3x3 rotation matrix built from the rotation vector, row-major as
     * filled from RR[0..8]; rows store them joined by commas.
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
     * String array form of rotationArgs for the native call, set to null after each call.
     */
    private String[] DATA_TYPE_ORIENTATION;
    /**
     * Result of the last native classification; the polling callback treats 1 as driving, 2 as
     * walking and any other value as other.
     */
    private int driverStatus;
    /**
     * Coordinates of the previous fix. They start at 0, so the first fix's distance is measured
     * from (0,0); rows are only written once both are non-zero.
     */
    double lat = 0f;
    double lon = 0f;
    float speed = 0f;
    /**
     * nowSpeed is the distance between the previous and current fix, divided by whole seconds when
     * more than 1000 ms passed since lastTime was reset. lastSpeed is the change in reported speed
     * (m/s) between fixes and is zeroed after such a gap.
     */
    double nowSpeed = 0;
    double lastSpeed = 0;
    /**
     * bearing is the previous fix's bearing; bearingVal is the change between fixes, used for
     * sharp-turn and lane-change detection.
     */
    float bearing = 0f;
    double bearingVal = 0;
    /**
     * Location type and satellite count of the latest fix; parked trip-start detection requires
     * type 1 and at least 6 satellites.
     */
    int locationType = 0;
    int satellites = 0;
    String gps_address = "";
    String accuracy = "";
    int routerTag = 0;//行程标识
    /**
     * Raw cumulative value from the step counter sensor, written into rows as the step rate.
     */
    int uploadStepCount = 0;
    /**
     * Speed limit in km/h compared against speed * 3.6; 0 disables the speeding check, and it is
     * reset to 0 after every in-trip fix is processed.
     */
    int limitSpeed = 0;
    /**
     * Walking evidence: step deltas from the step counter plus one per walking classification
     * during a trip. Reaching 8 while parked discards start evidence; reaching 12 in a trip ends
     * the trip; a speed above 3.5 m/s resets it.
     */
    int stepCounter = 0;
    /**
     * Polling call counter: at 60 the logs are uploaded, and at 180 it resets to 0 and drive data
     * and weather are refreshed, so both happen once per 180 calls.
     */
    int updateCount = 0;
    /**
     * Set true once a row has been queued for the current trip and false in stopRoute; passed to
     * both service callbacks.
     */
    boolean startRouterFlag = false;
    /**
     * Polling calls since the last reset; while parked, reaching 60 stops location updates. It
     * increments in both trip states.
     */
    int gpsStartCount = 0;

    /**
     * Pending INSERT statements for the current trip, handed to SersorInfoDao.save in a batch once
     * 10 are waiting.
     */
    private List<String> sqls = new ArrayList<String>();

    /**
     * Per-fix distances while parked and every fix meets the start condition; any failing fix
     * clears it, so it holds consecutive qualifying fixes.
     */
    private List<Double> speedList = new ArrayList<Double>();
    /**
     * Speeds sampled once per polling call during a trip while the last fix's speed is below 0.1
     * m/s; used for the five-minute stop rule.
     */
    private List<Float> stopSpeedList = new ArrayList<Float>();

    /**
     * Formats the callback angle and acceleration with two decimals, e.g. 12.345 becomes "12.35"
     * under the default half-even rounding.
     */
    DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * Pending upload results, filled on a ThreadPools thread and read by the Handler; both sides
     * synchronize on this list.
     */
    List<SersorModelResult> updateDatas = new ArrayList<SersorModelResult>();
    /**
     * Log records filled on a ThreadPools thread and uploaded by Handler message 1.
     */
    List<LogInfoModel> updateLogDatas = new ArrayList<>();

    /**
     * City of the latest fix, used as the weather query every 180 polling calls; empty until the
     * first fix arrives.
     */
    private String city = "";//更新天气信息的变量

    /**
     * Row for the current in-trip fix. Set to null after the start callback, so the callback
     * receives null for fixes that were filtered out.
     */
    SersorModel sersorModel;

    /**
     * Number of entries of speedList at or above 3.5 m/s, recounted from 0 on each qualifying
     * parked fix.
     */
    int speedCount = 0;//行程启动中计数
    /**
     * Each flag makes a log entry appear once per change (lost or restored permission, GPS
     * switched off or on) rather than on every polling call.
     */
    private boolean noticeFlag = false;
    private boolean gpsNoticeFlag = false;

    /**
     * Timestamp (ms) of the last stored row of the cached trip, read in onCreate. It is not
     * updated per fix, and the five-minute gap check clears it to 0 when it fires.
     */
    private long lastDataTime = 0;;

    /**
     * Linear acceleration samples appended at most once per 100 ms by the listener and cleared
     * after every classification, so each batch covers the samples gathered since the previous
     * one.
     */
    private List<Float> linearAccelerationX = new ArrayList<Float>();
    private List<Float> linearAccelerationY = new ArrayList<Float>();
    private List<Float> linearAccelerationZ = new ArrayList<Float>();

    private List<Float> GYROSCOPE_X = new ArrayList<Float>();
    private List<Float> GYROSCOPE_Y = new ArrayList<Float>();
    private List<Float> GYROSCOPE_Z = new ArrayList<Float>();

    /**
     * Rotation matrix samples as comma-joined nine-value strings, with the same throttle and
     * clearing as the other sample lists.
     */
    private List<String> rotationArgs = new ArrayList<String>();
    /**
     * Polling calls since the last classification; at 5 the lists are classified and it resets to
     * 0.
     */
    private int methodIndex = 0;
    /**
     * Sliding window of classifications (1 driving, 2 walking, 0 other) capped at lastSum entries;
     * once full, the oldest entry is removed after each decision.
     */
    ArrayList<Integer> statusData = new ArrayList<Integer>();
    PollingMgr pollingMgr;
    /**
     * flag1 is set when the full window is all driving; flag2 when it is all walking and
     * isDriverMode is set. Both are cleared after every full-window decision.
     */
    boolean flag2 = false;
    boolean flag1 = false;
    /**
     * Window length for statusData: a start or stop decision needs 5 matching classifications in a
     * row.
     */
    int lastSum = 5;
    int size = 0;
    /**
     * Becomes true the first time an all-driving window starts a trip; it gates flag2 and the
     * early-return branch on later all-driving windows.
     */
    private boolean isDriverMode = false;


    /**
     * Live-weather query objects, rebuilt on every getWeatherInfo call; weatherlive keeps the last
     * successful result for embedding in rows.
     */
    WeatherSearchQuery mquery;
    WeatherSearch mweathersearch;
    LocalWeatherLive weatherlive;

    /**
     * Starts an asynchronous AMap live-weather search for the given city. The result arrives in
     * the listener, and only the live callback stores anything; the forecast callback is empty.
     */
    private void getWeatherInfo(String city) {
        mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);
        mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult arg0, int arg1) {
            }

            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int rCode) {
                // Only result code 1000 with a non-null live result replaces weatherlive; any
                // other outcome keeps the previous value, which may still be null.
                if (rCode == 1000) {
                    if (weatherLiveResult != null) {
                        if (weatherLiveResult.getLiveResult() != null) {
                            weatherlive = weatherLiveResult.getLiveResult();

                        }
                    }
                }
            }
        });
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn(); //异步搜索
    }

    // 转义SQL字符串中的单引号
    private static String escapeSql(String value) {
        // Doubles single quotes so text stays inside the quoted SQL literals below, e.g. it's
        // becomes it''s. A null input returns null, which the string concatenation writes as the
        // text null.
        return value == null ? null : value.replace("'", "''");
    }

    /**
     * Receives each fix. lastTime and the two direction lists belong to this listener and persist
     * across fixes; the rest of its state is the service fields above.
     */
    AMapLocationListener locationListener = new AMapLocationListener() {

        // Time of the last accepted gap over 1000 ms, or of the first fix; 0 means no fix has been
        // seen yet.
        long lastTime = 0;
        // The last up to 3 values of speed times bearing change in radians, with the matching
        // bearing changes in bearList; both are trimmed together so their indexes line up.
        List<Float> directionSpeedList = new ArrayList<Float>();
        List<Double> bearList = new ArrayList<Double>();

        //位置发生改变后调用
        @Override
        public void onLocationChanged(AMapLocation location) {

            // Processing runs first and the city is recorded afterwards; both steps skip a null
            // fix.
            sendLocationBroadcast(location);

            if (location != null) {
                // City from this fix, used by the next weather refresh.
                city = location.getCity();//请求之前的城市
            }
        }

        /**
         * 处理定位结果并回调
         */
        private void sendLocationBroadcast(AMapLocation location) {

            // Derives nowSpeed and lastSpeed from the previous fix's fields, then overwrites those
            // fields. While parked it looks for trip-start evidence; during a trip it builds,
            // scores and queues a row and reports through the service callback.
            if (location != null) {
                // Distance from the previous fix's lat and lon, which still hold old values
                // because they are overwritten only further down.
                nowSpeed = LocationUtils.getDistance(lat, lon, location.getLatitude(), location.getLongitude());
                lastSpeed = location.getSpeed() - speed;
                // Worked example: lastTime was reset 2500 ms ago and the fixes are 30 m apart, so
                // nowSpeed = 30 / (2500 / 1000) = 30 / 2 = 15, since the long division truncates.
                // adddTime is over 1000 here, so the divisor is never 0.
                if (lastTime != 0) {//计算原始值
                    long adddTime = System.currentTimeMillis() - lastTime;
                    if (adddTime > 1000) {
                        lastSpeed = 0;
                        lastTime = System.currentTimeMillis();
                        // Within 1000 ms of lastTime the raw distance is kept as nowSpeed,
                        // lastSpeed keeps the speed delta, and lastTime is not moved.
                        nowSpeed = nowSpeed / (adddTime / 1000);
                    }

                } else {
                    lastTime = System.currentTimeMillis();
                }
                ZALog.e("定位", "距离" + nowSpeed + "====" + location.getLocationType() + "星数：" + location.getSatellites() + "卫星数"
                                + location.getLocationQualityReport().getGPSSatellites() +
                                "lat=" + location.getLatitude() + "lon=" + location.getLongitude()
                        );
                // Fields are updated only after the deltas above were computed from the previous
                // fix.
                locationType = location.getLocationType();
                satellites = location.getSatellites();
                lat = location.getLatitude();
                lon = location.getLongitude();
                accuracy = location.getAccuracy() + "";
                speed = location.getSpeed();

                // A stored bearing of 0 counts as having no previous bearing, so bearingVal keeps
                // its old value for that fix.
                if (bearing != 0) {
                    bearingVal = location.getBearing() - bearing;
                }

                // Current bearing becomes the reference for the next fix's change.
                bearing = location.getBearing();
                ZALog.v("++++++++++", "nowSpeed" + nowSpeed +"lastSpeed:"+lastSpeed + "phone_flag：routerId"
                        + PreferencesUtils.getString(HWLocationService_old.this, Constant.routerId) + "行程状态=="
                        + PreferencesUtils.getString(HWLocationService_old.this, Constant.exit, "YES")
                        + "stepCounter====" + stepCounter +
                        "speed==" + speed + "前后速度差====" + lastSpeed);
                // Parked branch: an absent exit preference counts as "YES".
                if ("YES".equals(PreferencesUtils.getString(HWLocationService_old.this, Constant.exit, "YES"))) {//上车条件
                    // Start condition: reported speed and per-second distance both at least 3.5
                    // m/s (about 12.6 km/h), location type 1 and at least 6 satellites.
                    if (speed >= 3.5 && locationType == 1 && satellites >= 6 && nowSpeed >= 3.5) {
                        //在1秒的时间间隔内移动的值大于（大于，3.5m/秒，12.6公里每小时），车辆可能启动了
                        speedList.add(nowSpeed);
                        // The count is rebuilt from 0 over the whole list below, not added to
                        // across fixes.
                        speedCount = 0;
                        //步数达到8时视为步行，重置计数
                        if (stepCounter >= 8) {
                            // Eight or more counted steps mean the user is walking, so the start
                            // evidence and the step count are discarded.
                            stepCounter = 0;
                            speedCount = 0;
                            speedList.clear();
                            return;
                        }

                        // Needs 10 qualifying fixes. Any entry of 5 m/s or more starts the trip at
                        // once; otherwise more than 8 entries at or above 3.5 start it. Worked
                        // example: ten fixes at 4 m/s give speedCount 10 > 8, so startRoute runs.
                        if (speedList.size() >= 10) {
                            for (int i = 0; i < speedList.size(); i++) {
                                if (speedList.get(i) >= 3.5) {
                                    speedCount = speedCount + 1;
                                }
                                if (speedList.get(i) >= 5) {//有一个超过5m/s，行程启动（特例）
                                    startRoute();
                                    break;
                                }
                            }
                            if (speedCount > 8) {//超过8个点大于3.5m/s，执行启动行程
                                startRoute();
                            }

                        }
                    } else {//清空速度值集合
                        // One fix that misses the condition clears the evidence, so the qualifying
                        // fixes must be consecutive.
                        speedList.clear();
                    }

                    //停车中回调
                    if (UbiManager.getInsatance().getServiceCallBackDataListener() != null) {
                        // Parked callback with the trip flag, the exit value and the latest
                        // coordinates, sent for every non-null parked fix.
                        UbiManager.getInsatance().getServiceCallBackDataListener().serviceEndCallBack(startRouterFlag,
                                PreferencesUtils.getString(HWLocationService_old.this, Constant.exit, "YES"),lat,lon);
                    }
                } else {
                    //速度有效且设备移动距离不超过50米
                    if (speed > 0.01 && nowSpeed <= 50) {
                        //当行程进行中,数据库多于10条时保存
                        if (sqls.size() >= 10) {
                            // In-trip fixes reach here only with speed above 0.01 m/s and a
                            // distance of at most 50 m. The batch is flushed before this fix's row
                            // is added, so saves happen in groups of 10 once the pending list is
                            // full.
                            SersorInfoDao.getInstance().save(sqls);
                            sqls.clear();
                        }

                        //行程中形成info数据结构
                        sersorModel = new SersorModel();
                        sersorModel.setState("0");//行驶中

                        sersorModel.setAddSpeed(false);//是否急加速
                        sersorModel.setReduceSpeed(false);//是否踩刹车
                        sersorModel.setSpeeding(false);//是否超速
                        sersorModel.setUrgentTrack(false);//是否急转弯
                        sersorModel.setUrgentVariablePath(false);//是否急变路

                        // Speed is in m/s, so multiplying by 3.6 gives km/h; e.g. 25 m/s is 90
                        // km/h, above a limit of 80, giving state "5".
                        if (limitSpeed != 0 && speed * 3.6 > limitSpeed) {//超速限定值
                            sersorModel.setState("5");//超速
                            sersorModel.setSpeeding(true);//超速
                        }
                        // Hard acceleration when reported speed rose more than 3 m/s and hard
                        // braking when it fell more than 4.5 m/s; lastSpeed was zeroed after a gap
                        // over 1000 ms.
                        if (lastSpeed > 3) {//急加速
                            sersorModel.setAddSpeed(true);//踩油门 1
                            sersorModel.setState("2");//踩油门
                        }
                        if (lastSpeed < -4.5) {//刹车信号
                            sersorModel.setReduceSpeed(true);//踩刹车 1
                            sersorModel.setState("1");//踩刹车
                        }
                        //限速值可用时比较
                        if (limitSpeed != 0 && speed * 3.6 > limitSpeed) {
                            // Setting state "5" again makes speeding win over braking or
                            // acceleration. The turn and lane-change checks below come later, so
                            // the final state is 4 or 3 when detected, else 5, else 1 or 2, else
                            // 0.
                            sersorModel.setSpeeding(true);//超速
                            sersorModel.setState("5");//超速
                        }

                        // Turn analysis only above 8 m/s (28.8 km/h).
                        if (speed > 8) {
                            //保留最近3个点的方向变化
                            if (directionSpeedList.size() == 3) {
                                // Keeps both windows at 3 entries by removing the oldest before
                                // adding.
                                directionSpeedList.remove(0);
                                bearList.remove(0);
                            }

                            // Bearing changes of 180 degrees or more in size are treated as 0,
                            // e.g. a move from 350 to 10 degrees gives -340 and is zeroed.
                            if (Math.abs(bearingVal) >= 180) {
                                bearingVal = 0;
                            }

                            // Speed times the bearing change in radians; e.g. 10 m/s with a 30
                            // degree change gives 10 * 0.5236 ≈ 5.24, above the 4.6 threshold.
                            directionSpeedList.add((float) (speed * bearingVal * 3.1415926 / 180));
                            bearList.add(bearingVal);

                            int speedCount1 = 0;
                            for (int i = 0; i < directionSpeedList.size(); i++) {
                                if (Math.abs(directionSpeedList.get(i)) > 4.600) {
                                    speedCount1++;
                                }
                            }

                            // Needs a full window of 3 and at least one value above 4.6 in size.
                            // Three changes of the same sign mean a sharp turn; signs that
                            // alternate (+,-,+ or -,+,-) mean a lane change. The two patterns
                            // cannot both match.
                            if (speedCount1 > 0 && bearList.size() == 3) {//存在方向速度大于4.6的点
                                if ((bearList.get(0) > 0 && bearList.get(1) > 0 && bearList.get(2) > 0) || (bearList
                                        .get(0) < 0 && bearList.get(1) < 0 && bearList.get(2) < 0)) {//急转弯向左向右
                                    sersorModel.setUrgentTrack(true);//急转弯 1
                                    sersorModel.setState("3");//急转弯
                                }

                                if (bearList.get(0) > 0 && bearList.get(1) < 0 && bearList.get(2) > 0) {//急变路
                                    sersorModel.setUrgentVariablePath(true);
                                    sersorModel.setState("4");//急变路
                                }

                                if (bearList.get(0) < 0 && bearList.get(1) > 0 && bearList.get(2) < 0) {//急变路
                                    sersorModel.setUrgentVariablePath(true);
                                    sersorModel.setState("4");//急变路
                                }
                            }
                        }

                        // Sensor values are the latest readings at the moment of this fix, not
                        // averages.
                        sersorModel.setAccelerationX("" + TYPE_LINEAR_ACCELERATION_X);//线性加速度
                        sersorModel.setAccelerationY("" + TYPE_LINEAR_ACCELERATION_Y);//线性加速度
                        sersorModel.setAccelerationZ("" + TYPE_LINEAR_ACCELERATION_Z);//线性加速度

                        sersorModel.setGravityX("" + TYPE_Gravity_X);//重力
                        sersorModel.setGravityY("" + TYPE_Gravity_Y);
                        sersorModel.setGravityZ("" + TYPE_Gravity_Z);

                        sersorModel.setRotationRateX("" + TYPE_GYROSCOPE_X);//陀螺仪x
                        sersorModel.setRotationRateY("" + TYPE_GYROSCOPE_Y);//陀螺仪y
                        sersorModel.setRotationRateZ("" + TYPE_GYROSCOPE_Z);//陀螺仪z

                        sersorModel.setAttitudeYaw("" + attitudeYaw);//姿态
                        sersorModel.setAttitudePitch("" + attitudePitch);//姿态
                        sersorModel.setAttitudeRoll("" + attitudeRoll);//姿态

                        sersorModel.setRotationMatrix(TYPE_ORIENTATION_1 + "," + TYPE_ORIENTATION_2 + ","
                                + TYPE_ORIENTATION_3 + "," + TYPE_ORIENTATION_4 + "," + TYPE_ORIENTATION_5 + ","
                                + TYPE_ORIENTATION_6 + "," + TYPE_ORIENTATION_7 + "," + TYPE_ORIENTATION_8 + ","
                                + TYPE_ORIENTATION_9);//旋转矩阵

                        sersorModel.setLat("" + lat);//纬度
                        sersorModel.setLon("" + lon);//经度
                        // Stored speed is in km/h, which uploadUserDriveData compares against 150.
                        sersorModel.setSpeed("" + speed * 3.6);//km/h
                        sersorModel.setAddress(gps_address);//指定经纬度的中文地址
                        // Millisecond timestamp, also used by the five-minute gap check below.
                        sersorModel.setTimeStamp("" + new Date().getTime());//时间戳
                        sersorModel.setDirectionCourse("" + bearing);//方向角度
                        // Trip id written by startRoute; it stays in preferences after stopRoute.
                        sersorModel.setRouteId(PreferencesUtils.getString(HWLocationService_old.this, Constant.routerId));//行程标识
                        sersorModel.setRouterEnd_flag("0");//0：行程中
                        sersorModel.setDirectionCourseChange("" + bearingVal);//方向改变值 用来计算急转弯和急变路

                        sersorModel.setAccuracy(accuracy);//精准度

                        sersorModel.setLimitSpeed(limitSpeed + "");//限速值
                        sersorModel.setSatelites(satellites + "");//卫星数
                        sersorModel.setLocationType(locationType + "");
                        sersorModel.setStepRate(uploadStepCount + "");//计步器
                        sersorModel.setRouteTag(routerTag + "");

                        // Embeds the last live-weather result as a JSON string, or an empty string
                        // when none has arrived yet.
                        if (weatherlive != null) {
                            JSONObject weatherObj = new JSONObject();
                            try {
                                weatherObj.put("windDirection", weatherlive.getWindDirection() + "");// 风向
                                weatherObj.put("temperature", weatherlive.getTemperature() + "");//温度
                                weatherObj.put("humidity", weatherlive.getHumidity() + "");//湿度
                                weatherObj.put("province", weatherlive.getProvince() + "");//省份
                                weatherObj.put("city", weatherlive.getCity() + "");//城市
                                weatherObj.put("reportTime", weatherlive.getReportTime() + "");//数据发布的时间
                                weatherObj.put("weather", weatherlive.getWeather() + "");// 天气状况
                                weatherObj.put("adcode", weatherlive.getAdCode() + "");//城市编号
                                weatherObj.put("windPower", weatherlive.getWindPower() + "");//风力
                                sersorModel.setWeatherInfo(weatherObj.toString());
                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }
                        } else {
                            sersorModel.setWeatherInfo("");
                        }

                        //距上次数据超过5分钟则结束行程
                        if (lastDataTime != 0 && Long.parseLong(sersorModel.getTimeStamp()) - lastDataTime > 300000) {
                            // Ends the trip, dropping this row, when the fix comes more than
                            // 300000 ms (5 minutes) after lastDataTime. lastDataTime is cleared
                            // first, so the check stays off until onCreate sets it again.
                            lastDataTime=0;
                            stopRoute();
                            return;
                        }


                        // Rows at (0,0) are not queued.
                        if (lat != 0 && lon != 0) {
                            // Value order must match SersorInfoTable.getColumns(): the
                            // acceleration values appear twice, and the literal '0', '' and '正常'
                            // fill fixed columns. Only the address and weather JSON go through
                            // escapeSql; the other values are numbers, fixed flags or the
                            // generated trip id.
                            String exSql = "insert into sersor_into"
                                    + "(" + SersorInfoTable.getColumns() + ") values("
                                    + "'" + sersorModel.getAccelerationX() + "'," //TYPE_LINEAR_ACCELERATION_X
                                    + "'" + sersorModel.getAccelerationY() + "'," //TYPE_LINEAR_ACCELERATION_Y
                                    + "'" + sersorModel.getAccelerationZ() + "'," //TYPE_LINEAR_ACCELERATION_Z
                                    + "'" + sersorModel.getGravityX() + "'," //Gravity_X
                                    + "'" + sersorModel.getGravityY() + "'," //Gravity_Y
                                    + "'" + sersorModel.getGravityZ() + "'," //Gravity_Z
                                    + "'0',"
                                    + "'" + sersorModel.getRotationRateX() + "'," //陀螺仪x
                                    + "'" + sersorModel.getRotationRateY() + "'," //陀螺仪y
                                    + "'" + sersorModel.getRotationRateZ() + "'," //陀螺仪z
                                    + "'" + sersorModel.getAccelerationX() + "',"
                                    + "'" + sersorModel.getAccelerationY() + "',"
                                    + "'" + sersorModel.getAccelerationZ() + "',"
                                    + "'" + sersorModel.getLat() + "'," //纬度
                                    + "'" + sersorModel.getLon() + "'," //经度
                                    + "'" + sersorModel.getSpeed() + "'," //速度
                                    + "'" + escapeSql(sersorModel.getAddress()) + "'," //地址
                                    + "'" + sersorModel.getTimeStamp() + "'," //时间戳
                                    + "'" + sersorModel.getState() + "'," // state
                                    + "'" + sersorModel.getRouteId() + "'," //行程标识
                                    + "'',"
                                    + "'" + sersorModel.getDirectionCourse() + "'," //方向角度
                                    + "'" + sersorModel.getRouterEnd_flag() + "'," //行程结束标识
                                    + "'" + sersorModel.getDirectionCourseChange() + "'," //方向改变值
                                    + "'" + sersorModel.getAccuracy() + "',"//精准度
                                    + "'" + sersorModel.getLimitSpeed() + "'," //限速值
                                    + "'" + (sersorModel.getIsAddSpeed() ? "1" : "0") + "'," //踩油门
                                    + "'" + (sersorModel.getIsReduceSpeed() ? "1" : "0") + "'," //is_reduce_speed
                                    + "'" + (sersorModel.getIsSpeeding() ? "1" : "0") + "'," //isSpeeding
                                    + "'" + (sersorModel.getIsUrgentTrack() ? "1" : "0") + "'," //isUrgent_track
                                    + "'" + (sersorModel.getIsUrgentVariablePath() ? "1" : "0") + "'," //isUrgent_variable_path
                                    + "'正常',"
                                    + "'" + sersorModel.getSatelites() + "'," //卫星数
                                    + "'" + sersorModel.getLocationType() + "'," //定位类型
                                    + "'" + sersorModel.getStepRate() + "',"
                                    + "'" + sersorModel.getRouteTag() + "',"
                                    + "'" + sersorModel.getAttitudeYaw() + "'," //姿态
                                    + "'" + sersorModel.getAttitudePitch() + "'," //姿态
                                    + "'" + sersorModel.getAttitudeRoll() + "'," //姿态
                                    + "'" + sersorModel.getRotationMatrix() + "'," //旋转矩阵
                                    + "'" + escapeSql(sersorModel.getWeatherInfo()) + "'" //天气信息
                                    + ")"
                                    + ";";


                            // Queued only; the statement is saved on a later fix once 10 are
                            // pending.
                            sqls.add(exSql);
                            startRouterFlag = true;
                        }
                    }


                    // Callback values are computed even when no row was built for this fix.
                    String angle = df.format(bearingVal);
                    // Integer part of the speed in m/s, not km/h; e.g. 12.7 becomes "12".
                    String speed1 = "" + new Double(speed).intValue();


                    // Picks the largest signed component, not the largest magnitude; e.g. (-3, 1,
                    // 0.5) gives "1.00".
                    String acc = "";
                    if (TYPE_LINEAR_ACCELERATION_X >= TYPE_LINEAR_ACCELERATION_Y && TYPE_LINEAR_ACCELERATION_X >=
                            TYPE_LINEAR_ACCELERATION_Z) {
                        acc = df.format(TYPE_LINEAR_ACCELERATION_X);
                    } else if (TYPE_LINEAR_ACCELERATION_Y >= TYPE_LINEAR_ACCELERATION_X &&
                            TYPE_LINEAR_ACCELERATION_Y >= TYPE_LINEAR_ACCELERATION_Z) {
                        acc = df.format(TYPE_LINEAR_ACCELERATION_Y);
                    } else if (TYPE_LINEAR_ACCELERATION_Z >= TYPE_LINEAR_ACCELERATION_X &&
                            TYPE_LINEAR_ACCELERATION_Z >= TYPE_LINEAR_ACCELERATION_Y) {
                        acc = df.format(TYPE_LINEAR_ACCELERATION_Z);
                    }

                    //行程开启中回调
                    if (UbiManager.getInsatance().getServiceCallBackDataListener() != null) {
                        // In-trip callback; sersorModel is null when this fix was filtered out
                        // above or when it ended the trip through the gap check before reaching
                        // here.
                        UbiManager.getInsatance().getServiceCallBackDataListener().serviceStartCallBack(sersorModel,
                                startRouterFlag, PreferencesUtils.getString(HWLocationService_old.this, Constant.exit,
                                        "YES"), acc, angle, speed1);
                    }
                    // Clears per-fix state so the next fix starts with no row, no speed delta and
                    // no speed limit.
                    sersorModel = null;
                    lastSpeed = 0;
                    limitSpeed = 0;
                }
            }

        }
    };
    /**
     * Trip id of the result currently being uploaded. The callbacks use the final copy
     * uploadRouteId, because this field moves on to the next result in the loop.
     */
    String sql_routerId = "";

    Handler handler = new Handler() {
        // No-argument Handler, bound to the Looper of the thread that constructs the service.
        // Message 0 uploads the results in updateDatas; message 1 uploads the logs in
        // updateLogDatas.
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 0:
                    // Holds the list's lock for the whole loop, so a concurrent
                    // uploadUserDriveData pass cannot clear it mid-iteration.
                    synchronized (updateDatas) {

                    if (updateDatas == null || updateDatas.size() == 0) {
                        return;
                    }
                    ZALog.v("++++++++++上传数据==", "开始读取数据");
                    for (int i = 0; i < updateDatas.size(); i++) {
                        if (updateDatas.get(i).getData() == null || updateDatas.get(i).getData().size() <= 0)
                            continue;
                        // Each result is keyed by its route id, which is used to look up the trip
                        // summary rows.
                        sql_routerId = updateDatas.get(i).getDriverActionModel().getRouteId();
                        List<RouteModel> routelist = SersorInfoDao.getInstance().getRouterListByRouteId(sql_routerId);
                        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject();

                        JSONArray rjson = new JSONArray();
                        try {
                            // With no route rows, get(0) throws here and the catch-all below
                            // swallows it, so the payload is posted without the fields from this
                            // point on.
                            jsonObject.put("carType", routelist.get(0).getBusType());//车辆类型
                            jsonObject.put("deviceType", "Android");//设备类型
                            jsonObject.put("identificationType", "手机号");//用户标识类型
                            jsonObject.put("tripID", sql_routerId);//行程id
                            jsonObject.put("userIdentification", PreferencesUtils.getString(HWLocationService_old.this, "phoneNum"));//用户标识
                            jsonObject.put("sdkVersion", Constant.versionCode);//SDK版本号
                            jsonObject.put("dataSource", PreferencesUtils.getString(HWLocationService_old.this, "dataSource"));//数据来源
                            // Copies the result's points into the "datas" array of the payload.
                            rjson.addAll(updateDatas.get(i).getData());
                            ZALog.v("++++++++++上传数据==", "开始读取详情数据" + sql_routerId + "===" + updateDatas.get(i).getData().size());
                            jsonObject.put("datas", rjson);
                            // The summary statistics of the first route row go under
                            // driveRecordInfo.
                            RouteModel routeModel = routelist.get(0);
                            com.alibaba.fastjson.JSONObject variablePathJson = new com.alibaba.fastjson.JSONObject();
                            if (routeModel != null) {
                                variablePathJson.put("driveSuggestion", routeModel.getDriveSuggestion());//驾驶建议
                                variablePathJson.put("behaviorPath", routeModel.getBehaviorPath());//变线行为
                                variablePathJson.put("behaviorSpeedAdd", routeModel.getBehaviorSpeedAdd());//急加速行为
                                variablePathJson.put("behaviorSpeedReduce", routeModel.getBehaviorSpeedReduce());//急减速行为
                                variablePathJson.put("behaviorTrack", routeModel.getBehaviorTrack());//急转弯行为
                                variablePathJson.put("driveDistance", routeModel.getTotalDistance());//行驶距离
                                variablePathJson.put("driveEndDate", routeModel.getRouterEndTime());//行程结束时间
                                variablePathJson.put("driveScore", routeModel.getDriveScore());//驾驶评分
                                variablePathJson.put("driveStartDate", routeModel.getRouterStartTime());//行程开始时间
                                variablePathJson.put("driveTotalTime", routeModel.getTotalTime());//驾驶时间
                                variablePathJson.put("fatigueDriveCount", routeModel.getFatigueDriveCount());//疲劳驾驶次数
                                variablePathJson.put("speedHighest", routeModel.getSpeedHighest());//最高车速
                                variablePathJson.put("speedingCount", routeModel.getSpeedingCount());//超速次数
                                variablePathJson.put("speedingLengthtime", routeModel.getSpeedingLengthtime());//超速时间长度
                                variablePathJson.put("deviceType", "Android");//设备类型
                                variablePathJson.put("sdkVersion", Constant.versionCode);//SDK版本号
                                variablePathJson.put("deviceModel", Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build
                                        .VERSION.RELEASE);//设备型号
                                variablePathJson.put("dataSource", PreferencesUtils.getString(HWLocationService_old.this, "dataSource"));//数据来源
                                jsonObject.put("driveRecordInfo", variablePathJson);//周期统计信息
                            }

                        } catch (com.alibaba.fastjson.JSONException e1) {
                            ZALog.e("异常", e1.getMessage());
                            e1.printStackTrace();
                        } catch (Exception e) {
                        }

                        ZALog.v("++++++++++上传数据==", "开始上传数据");
                        final String uploadRouteId = sql_routerId;

                        // The stored rows are deleted only when the response resultCode is "0" or
                        // the error code is -50; any other outcome leaves them for the next upload
                        // pass.
                        SersorService.uploadUserDriveData(jsonObject, new ResponseCallback() {
                            @Override
                            public void onSuccess(com.alibaba.fastjson.JSONObject jsonObject) {
                                try {
                                    LogInfoService.setLogInfo("6", "行程上传成功 tripId:"+uploadRouteId);
                                    ZALog.v("++++++++++上传数据==", "上传数据成功");
                                    ZALog.v("resultCode", jsonObject.getString("resultCode"));
                                    if (jsonObject.getString("resultCode").equals("0")) {//行程上传成功,清除数据库数据
                                        SersorInfoDao.getInstance().deleteByRouterId(uploadRouteId);
                                    }
                                } catch (com.alibaba.fastjson.JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                }
                            }

                            @Override
                            public void onError(int code, String errorMsg, Exception e) {
                                ZALog.v("++++++++++上传数据==", "上传数据失败");
                                // Error code -50 also deletes the trip's rows, so that trip is not
                                // retried.
                                if (-50 == code) {//清除数据库数据
                                    SersorInfoDao.getInstance().deleteByRouterId(uploadRouteId);
                                }
                            }
                        });


                        // Both containers are reused names only within this iteration; new ones
                        // are created for the next result.
                        rjson.clear();
                        jsonObject.clear();
                    }
                    }
                    break;
                case 1:
                    // Posts the log records gathered by the background task at updateCount 60.
                    LogInfoService.uploadLogInfo(updateLogDatas);
                    break;
            }
        }
    };

    /**
     * Logs the SDK version, registers sensors on KitKat and later, starts location, runs one
     * upload pass, then creates and starts the polling callback with an argument of 1000. The
     * callback is created only while pollingMgr is null, so a second call reuses it.
     */
    private void init() {


        Log.e("SDK版本：", Constant.versionCode + "渠道：" + PreferencesUtils.getString(HWLocationService_old.this,
                "dataSource") + "===" + PreferencesUtils.getString(HWLocationService_old.this, "phoneNum"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registSersor();
        }
        startOneLocation();//开启单次定位

        uploadUserDriveData();

        if (pollingMgr == null) {
            // Each call: counts for periodic uploads, stops early if UBI is stopped, the phone
            // number is missing, fine location permission is missing or GPS is off, then runs the
            // parked or in-trip logic and finally advances gpsStartCount and methodIndex.
            pollingMgr = new PollingMgr() {
                @SuppressLint("MissingPermission")
                @Override
                public void excute() {
                    updateCount++;
                    //每个周期第60次时上传日志
                    if (updateCount == 60) {
                        // At exactly 60 calls the logs are read on a ThreadPools thread and, if
                        // any exist, sent through Handler message 1.
                        ThreadPools.execute(new Runnable() {
                            @Override
                            public void run() {
                                updateLogDatas.clear();
                                List<LogInfoModel> logInfoDatas = LogInfoDao.getInstance().getLogInfoListById();
                                ZALog.e("日志数据", logInfoDatas.size() + "");
                                if (logInfoDatas != null && logInfoDatas.size() > 0) {
                                    updateLogDatas.addAll(logInfoDatas);
                                    handler.sendEmptyMessage(1);
                                }

                            }
                        });
                    }

                    // Every 180 calls: a new drive data upload pass and a weather refresh for the
                    // last known city.
                    if (updateCount >= 180) {//每180次执行一次
                        updateCount = 0;
                        uploadUserDriveData();
                        getWeatherInfo(city);

                    }
                    // These early returns skip the counter increments at the end, so
                    // classification and the GPS timeout pause while the condition lasts.
                    if ("stop".equals(PreferencesUtils.getString(ZaUBIApplications.context(), Constant.stopUbi))
                            || TextUtils.isEmpty(PreferencesUtils.getString(ZaUBIApplications.context(), "phoneNum"))) {
                        return;
                    }

                    // On a missing permission the log code is "2" on the first miss only; "102" is
                    // logged when permission comes back.
                    int status = ContextCompat.checkSelfPermission(HWLocationService_old.this, Manifest.permission
                            .ACCESS_FINE_LOCATION);
                    if (status != PackageManager.PERMISSION_GRANTED) {
                        if (!noticeFlag) {
                            Log.e("定位权限", "ACCESS_FINE_LOCATION Miss");
                            LogInfoService.setLogInfo("2", "定位权限丢失");
                        }
                        noticeFlag = true;
                        return;
                    } else {
                        if (noticeFlag) {
                            Log.e("定位权限", "ACCESS_FINE_LOCATION Miss");
                            LogInfoService.setLogInfo("102", "定位权限已允许");
                            noticeFlag = false;

                        }
                        // GPS off logs "2" once and skips the rest; "103" is logged when it is
                        // switched on again.
                        boolean isOpen = SystemUtil.isOPen();
                        if (!isOpen) {
                            if (!gpsNoticeFlag) {
                                Log.e("定位权限", "GPS已关闭，请点击设置打开GPS");
                                LogInfoService.setLogInfo("2", "GPS开关关闭");
                            }
                            gpsNoticeFlag = true;
                            return;
                        } else {
                            if (gpsNoticeFlag) {
                                Log.e("定位权限", "GPS已开启");
                                LogInfoService.setLogInfo("103", "GPS已开启");
                                gpsNoticeFlag = false;

                            }
                        }
                    }
                    // Parked branch: every fifth call classifies the sample lists, and five
                    // driving results in a row start a trip.
                    if ("YES".equals(PreferencesUtils.getString(HWLocationService_old.this, Constant.exit, "YES"))) {// 停车状态
                        // Converts each List<Float> into a float[] for the native call; the null
                        // checks never skip because the lists are final-initialized fields that
                        // are only cleared.
                        if (methodIndex >= 5) {
                            methodIndex = 0;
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

                            DATA_TYPE_ORIENTATION = rotationArgs.toArray(new String[rotationArgs.size()]);

                            ZALog.e("mytest", "start excute args DATA_TYPE_LINEAR_ACCELERATION_X: " +
                                    linearAccelerationX.size());
                            ZALog.e("mytest", "start excute args DATA_TYPE_LINEAR_ACCELERATION_y: " +
                                    linearAccelerationY.size());
                            ZALog.e("mytest", "start excute args DATA_TYPE_LINEAR_ACCELERATION_Z: " +
                                    linearAccelerationZ.size());

                            ZALog.e("mytest", "start excute args DATA_TYPE_GYROSCOPE_X: " + GYROSCOPE_X.size());
                            ZALog.e("mytest", "start excute args DATA_TYPE_GYROSCOPE_Y: " + GYROSCOPE_Y.size());
                            ZALog.e("mytest", "start excute args DATA_TYPE_GYROSCOPE_Z: " + GYROSCOPE_Z.size());
                            ZALog.e("mytest", "start excute args DATA_TYPE_ORIENTATION: " + rotationArgs.size());
                            // Classifies the samples gathered since the last batch; the log lines
                            // above report each list size.
                            NativeJNI nativejni = new NativeJNI();
                            driverStatus = nativejni.getUbiStatus(DATA_TYPE_LINEAR_ACCELERATION_X,
                                    DATA_TYPE_LINEAR_ACCELERATION_Y, DATA_TYPE_LINEAR_ACCELERATION_Z, DATA_TYPE_GYROSCOPE_X,
                                    DATA_TYPE_GYROSCOPE_Y, DATA_TYPE_GYROSCOPE_Z, DATA_TYPE_ORIENTATION);

                            // Drops the array copies so they are not kept between batches.
                            DATA_TYPE_LINEAR_ACCELERATION_X = null;
                            DATA_TYPE_LINEAR_ACCELERATION_Y = null;
                            DATA_TYPE_LINEAR_ACCELERATION_Z = null;

                            DATA_TYPE_GYROSCOPE_X = null;
                            DATA_TYPE_GYROSCOPE_Y = null;
                            DATA_TYPE_GYROSCOPE_Z = null;

                            DATA_TYPE_ORIENTATION = null;
                            ZALog.e("mytest状态==", "start excute the status is: " + driverStatus);
                            // Adds to the window only while it has fewer than 5 entries; a full
                            // window had its oldest entry removed after the previous decision.
                            if (statusData.size() < lastSum) {
                                if (driverStatus == 1) // 驾驶模式
                                {
                                    statusData.add(1);
                                } else if (driverStatus == 2) // 步行模式
                                {
                                    statusData.add(2);
                                } else // 其他模式
                                {
                                    statusData.add(0);
                                }
                            }

                            if (statusData.size() == lastSum) // 控制次数判断
                            {
                                // status1 stays true only if every entry is 1 and status2 only if
                                // every entry is 2; e.g. [1,1,1,1,1] sets status1, while
                                // [1,1,2,1,1] sets neither.
                                boolean status1 = true;
                                boolean status2 = true;
                                for (int a = 0; a < statusData.size(); a++) {
                                    int tmp = statusData.get(a);
                                    if (statusData.get(a) == 1 && status1) {
                                        status1 = true;
                                    } else {
                                        status1 = false;
                                    }
                                    if (statusData.get(a) == 2 && status2) {
                                        status2 = true;
                                    } else {
                                        status2 = false;
                                    }
                                }
                                if (status1) {
                                    flag1 = true;
                                    Log.d("mytestmytest", "驾驶模式");
                                }
                                // The walking flag needs isDriverMode; nothing below reads flag2
                                // in this branch.
                                if (status2 && isDriverMode) {
                                    flag2 = true;
                                    Log.d("mytestmytest", "步行模式");
                                }
                                Log.d("mytest", "start excute the status is: " +
                                        "flag.size= " + statusData.size());
                                // startRoute sets exit to "NO", so the next call takes the in-trip
                                // branch.
                                if (flag1) // 开启gps
                                {
                                    Log.d("mytestmytest", "驾驶模式");
                                    Log.d("mytest", "start excute the status is: pre open gps");
                                    startRoute();
                                    // On the first start, isDriverMode is set and the code falls
                                    // through to drop the oldest entry. On later starts it clears
                                    // the samples, drops the oldest entry and returns, which skips
                                    // the gpsStartCount and methodIndex increments for this call.
                                    if (!isDriverMode) {
                                        isDriverMode = true;
                                        Log.d("mytest", "start excute the status is: open gps");
                                    } else {
                                        size = 0;
                                        flag1 = false;
                                        flag2 = false;
                                        linearAccelerationX.clear();
                                        linearAccelerationY.clear();
                                        linearAccelerationZ.clear();
                                        GYROSCOPE_X.clear();
                                        GYROSCOPE_Y.clear();
                                        GYROSCOPE_Z.clear();
                                        rotationArgs.clear();
                                        statusData.remove(0);
                                        System.gc();
                                        return;
                                    }

                                }
                                // Sliding the window means one new classification can complete the
                                // next decision.
                                statusData.remove(0);
                                flag1 = false;
                                flag2 = false;
                            }
                            // Clearing the samples makes each classification see only data
                            // collected since the previous one.
                            linearAccelerationX.clear();
                            linearAccelerationY.clear();
                            linearAccelerationZ.clear();
                            GYROSCOPE_X.clear();
                            GYROSCOPE_Y.clear();
                            GYROSCOPE_Z.clear();
                            rotationArgs.clear();
                            System.gc();
                        }

                        // Every 60 calls while parked, location updates are stopped and leftover
                        // stop speeds are cleared; startRoute restarts location.
                        if (gpsStartCount >= 60) {//1分钟后关闭GPS
                            gpsStartCount = 0;
                            if (stopSpeedList != null && stopSpeedList.size() > 0) {
                                stopSpeedList.clear();
                            }
                            LocationUtils.getInstatnce().stopLocation();//关闭单次定位
                        }
                    } else if ("NO".equals(PreferencesUtils.getString(HWLocationService_old.this, Constant.exit,
                            "YES"))) {//行程中

                        /********* 运行中停止ubi ******/
                        if (speed < 0.1) {//5分钟没有移动停止行程
                            // In-trip stop rule: the list only holds speeds below 0.1 m/s, because
                            // any faster fix clears it. So once it holds more than 300 entries,
                            // all of them count and stopRoute runs; e.g. 301 slow calls in a row
                            // end the trip.
                            if (stopSpeedList != null && stopSpeedList.size() > 300) {//5分钟300
                                int walkingSpeedCount = 0;//计算最近5分钟速度小于0.3的状态个数赋值walkingSpeedCount
                                for (int i = 0; i < stopSpeedList.size(); i++) {
                                    if (stopSpeedList.get(i) < 0.3)
                                        walkingSpeedCount++;
                                }
                                if (walkingSpeedCount >= 300) {
                                    ZALog.e("五分钟停止");
                                    stopRoute();
                                }
                                // Cleared after the check whether or not the trip stopped, and
                                // this call's speed then starts the next run.
                                stopSpeedList.clear();
                            }
                            stopSpeedList.add(speed);
                        } else {
                            stopSpeedList.clear();//当前速度不小于0.1  清除速度列表
                        }
                        ZALog.e("stepCounter=+++++ NONONO=", stepCounter + "speed===" + speed);
                        // Moving faster than 3.5 m/s means the counted steps are not walking, so
                        // they are discarded.
                        if (speed > 3.5) {
                            stepCounter = 0;
                        }

                        // Same sample batching as in the parked branch, but a full window of
                        // walking results ends the trip.
                        if (methodIndex >= 5) {
                            methodIndex = 0;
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

                            DATA_TYPE_ORIENTATION = rotationArgs.toArray(new String[rotationArgs.size()]);

                            ZALog.e("mytest", "start excute args DATA_TYPE_LINEAR_ACCELERATION_X: " +
                                    linearAccelerationX.size());
                            ZALog.e("mytest", "start excute args DATA_TYPE_LINEAR_ACCELERATION_y: " +
                                    linearAccelerationY.size());
                            ZALog.e("mytest", "start excute args DATA_TYPE_LINEAR_ACCELERATION_Z: " +
                                    linearAccelerationZ.size());

                            ZALog.e("mytest", "start excute args DATA_TYPE_GYROSCOPE_X: " + GYROSCOPE_X.size());
                            ZALog.e("mytest", "start excute args DATA_TYPE_GYROSCOPE_Y: " + GYROSCOPE_Y.size());
                            ZALog.e("mytest", "start excute args DATA_TYPE_GYROSCOPE_Z: " + GYROSCOPE_Z.size());
                            ZALog.e("mytest", "start excute args DATA_TYPE_ORIENTATION: " + rotationArgs.size());
                            NativeJNI nativejni = new NativeJNI();
                            driverStatus = nativejni.getUbiStatus(DATA_TYPE_LINEAR_ACCELERATION_X, DATA_TYPE_LINEAR_ACCELERATION_Y,
                                    DATA_TYPE_LINEAR_ACCELERATION_Z, DATA_TYPE_GYROSCOPE_X, DATA_TYPE_GYROSCOPE_Y, DATA_TYPE_GYROSCOPE_Z,
                                    DATA_TYPE_ORIENTATION);

                            DATA_TYPE_LINEAR_ACCELERATION_X = null;
                            DATA_TYPE_LINEAR_ACCELERATION_Y = null;
                            DATA_TYPE_LINEAR_ACCELERATION_Z = null;

                            DATA_TYPE_GYROSCOPE_X = null;
                            DATA_TYPE_GYROSCOPE_Y = null;
                            DATA_TYPE_GYROSCOPE_Z = null;

                            DATA_TYPE_ORIENTATION = null;
                            ZALog.e("mytest状态==", "start excute the status is: " + driverStatus);
                            if (statusData.size() < lastSum) {
                                if (driverStatus == 1) // 驾驶模式
                                {
                                    statusData.add(1);
                                } else if (driverStatus == 2) // 步行模式
                                {
                                    statusData.add(2);
                                    // A walking classification also counts as one step toward the
                                    // 12-step stop rule.
                                    stepCounter++;
                                    ZALog.e("stepCounter=++++++++++=", stepCounter + "");
                                } else // 其他模式
                                {
                                    statusData.add(0);
                                }
                            }

                            // With 5 entries, stopRoute runs only if all are walking; the oldest
                            // entry is then removed in any case.
                            if (statusData.size() == lastSum) // 控制次数判断
                            {
                                boolean status2 = true;
                                for (int a = 0; a < statusData.size(); a++) {
                                    if (statusData.get(a) == 2 && status2) // 全部为步行状态
                                    {
                                        status2 = true;
                                    } else {
                                        status2 = false;
                                    }
                                }

                                if (status2) {
                                    stepCounter = 0;
                                    stopRoute();
                                }

                                statusData.remove(0);
                            }
                            linearAccelerationX.clear();
                            linearAccelerationY.clear();
                            linearAccelerationZ.clear();
                            GYROSCOPE_X.clear();
                            GYROSCOPE_Y.clear();
                            GYROSCOPE_Z.clear();
                            rotationArgs.clear();
                            System.gc();
                        }
                        ZALog.e("stepCounter=++++++++++停止停止停止停止=", stepCounter + "");
                        // 12 or more counted steps or walking results end the trip.
                        if (stepCounter >= 12) {//计步器满12停止行程
                            stepCounter = 0;
                            stopRoute();
                        }
                    }
                    // Runs only when no early return happened in this call.
                    gpsStartCount++;
                    methodIndex++;
                }
            };
        }
        if (pollingMgr != null) {
            // pollingMgr is non-null here because it was just created or kept from before.
            pollingMgr.start(1000);
        }

    }

    /**
     * Selects how step events are counted: 0 treats values as a cumulative counter with a
     * baseline, 1 counts each event whose value is 1.0.
     */
    int stepSensor = 0;
    /**
     * hasRecord marks that the first counter value was stored as the baseline in hasStepCount;
     * previousStepCount is the total since the baseline at the previous event.
     */
    boolean hasRecord;      //储存标志
    int hasStepCount = 0;   //储存步数
    int previousStepCount = 0;  //存放先前的步数
    /**
     * Time of the last sample appended to each list; 0 lets the first event through the 100 ms
     * throttle.
     */
    private long LinearAccelerationTime = 0;
    private long GyroscopeTime = 0;
    /**
     * Reused buffer for the comma-joined rotation matrix string.
     */
    StringBuffer rotationString = new StringBuffer();
    long RotationVectorTime = 0;
    /**
     * The first three rotation vector components; getRotationMatrixFromVector derives the missing
     * scalar part and fills RR as a 3x3 matrix.
     */
    float[] rotation_vectors = new float[3];
    float[] RR = new float[9];

    /**
     * Always updates the latest values and appends them to the lists at most once per 100 ms; e.g.
     * after an append at t=0, events at 40 and 80 ms are skipped and one at 120 ms is appended.
     */
    private final class LinearAccelerationListener implements SensorEventListener {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_LINEAR_ACCELERATION)
                return;

            TYPE_LINEAR_ACCELERATION_X = event.values[0];
            TYPE_LINEAR_ACCELERATION_Y = event.values[1];
            TYPE_LINEAR_ACCELERATION_Z = event.values[2];
            // 每100毫秒采样一次
            long nowTime = System.currentTimeMillis();
            // A gap of exactly 100 ms passes; the LinearAccelerationTime != 0 test lets the first
            // event through.
            if (nowTime - LinearAccelerationTime < 100L && LinearAccelerationTime != 0)
                return;
            LinearAccelerationTime = nowTime;

            linearAccelerationX.add(TYPE_LINEAR_ACCELERATION_X);
            linearAccelerationY.add(TYPE_LINEAR_ACCELERATION_Y);
            linearAccelerationZ.add(TYPE_LINEAR_ACCELERATION_Z);
        }
    }

    /**
     * Only keeps the latest reading; there is no throttle because nothing is appended.
     */
    private final class GravityListener implements SensorEventListener {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_GRAVITY)
                return;

            TYPE_Gravity_X = event.values[0];
            TYPE_Gravity_Y = event.values[1];
            TYPE_Gravity_Z = event.values[2];

        }
    }

    /**
     * Same update-then-throttle pattern as the linear acceleration listener, appending to the
     * three GYROSCOPE lists.
     */
    private final class GyroscopeListener implements SensorEventListener {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_GYROSCOPE)
                return;

            TYPE_GYROSCOPE_X = event.values[0];
            TYPE_GYROSCOPE_Y = event.values[1];
            TYPE_GYROSCOPE_Z = event.values[2];

            long nowTime = System.currentTimeMillis();
            if (nowTime - GyroscopeTime < 100L && GyroscopeTime != 0)
                return;
            GyroscopeTime = nowTime;

            GYROSCOPE_X.add(TYPE_GYROSCOPE_X);
            GYROSCOPE_Y.add(TYPE_GYROSCOPE_Y);
            GYROSCOPE_Z.add(TYPE_GYROSCOPE_Z);

        }
    }

    /**
     * Rebuilds the matrix fields and string on every event so rows see the newest matrix, but
     * appends to rotationArgs at most once per 100 ms.
     */
    private final class RotationVectorListener implements SensorEventListener {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        public void onSensorChanged(SensorEvent event) {
            if (event.sensor.getType() != Sensor.TYPE_ROTATION_VECTOR)
                return;

            rotation_vectors[0] = event.values[0];
            rotation_vectors[1] = event.values[1];
            rotation_vectors[2] = event.values[2];

            // Converts the vector into the 9-element RR matrix, whose entries are copied into the
            // TYPE_ORIENTATION fields.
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

            // Reset before appending, so the buffer holds only this event's nine values.
            rotationString.setLength(0);
            rotationString.append(TYPE_ORIENTATION_1).append(",").append(TYPE_ORIENTATION_2).append(",").append
                    (TYPE_ORIENTATION_3).append(",").append(TYPE_ORIENTATION_4).append(",").append(TYPE_ORIENTATION_5)
                    .append(",").append(TYPE_ORIENTATION_6).append(",").append(TYPE_ORIENTATION_7).append(",").append
                    (TYPE_ORIENTATION_8).append(",").append(TYPE_ORIENTATION_9);

            // 每100毫秒采样一次
            long nowTime = System.currentTimeMillis();
            if (nowTime - RotationVectorTime < 100L && RotationVectorTime != 0)
                return;

            RotationVectorTime = nowTime;

            rotationArgs.add(rotationString.toString());

        }
    }

    /**
     * Stores the three TYPE_ORIENTATION values as yaw, pitch and roll for the rows.
     */
    private final class OrientationListener implements SensorEventListener {

        public OrientationListener() {
        }

        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        public void onSensorChanged(SensorEvent dataFramework) {

            if (dataFramework.sensor.getType() != Sensor.TYPE_ORIENTATION)
                return;
            attitudeYaw = dataFramework.values[0]; // Azimuth
            attitudePitch = dataFramework.values[1]; // pitch
            attitudeRoll = dataFramework.values[2]; // roll
        }
    }

    /**
     * Ends the current trip. It reads the trip id before anything changes, flips exit to "YES",
     * sends the end callback, stops location, marks the route ended on a ThreadPools thread and
     * starts an upload pass. The trip id is not cleared from preferences.
     */
    private void stopRoute() {//结束行程
        LogInfoService.setLogInfo("5", "车车结束");
        final String routeId = PreferencesUtils.getString(HWLocationService_old.this, Constant.routerId);
        // Cleared before the callback so listeners see that no row is being recorded.
        startRouterFlag =false;

        // The parked state is written before the callback, so the callback's exit value reads
        // "YES".
        PreferencesUtils.putString(HWLocationService_old.this, Constant.exit, "YES");//行程结束

        if (UbiManager.getInsatance().getServiceCallBackDataListener() != null) {
            UbiManager.getInsatance().getServiceCallBackDataListener().serviceEndCallBack(startRouterFlag,
                    PreferencesUtils.getString(HWLocationService_old.this, Constant.exit, "YES"),lat,lon);
        }

        LocationUtils.getInstatnce().stopLocation();//关闭单次定位

        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                // Marks the route with "1" on a background thread.
                SersorInfoDao.getInstance().saveRoute(routeId, "1", "");//标记行程结束
            }
        });
        //行程结束主动发送一次数据
        uploadUserDriveData();

        // Debug builds show a notification with the end time.
        if (Constant.IS_DEBUG) {
            NotificationUtils.startNotification(HWLocationService_old.this, "行程结束于" + new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss").format(new Date()));
        }

    }

    /**
     * 重新上传保存数据
     */
    private void uploadUserDriveData() {


        // Reloads the pending results into updateDatas under its lock on a ThreadPools thread.
        // Nothing happens if there are none, or if the first has no points. If the first has more
        // than 60 points and fewer than 6 stored points across all results are at 150 km/h or
        // above, Handler message 0 uploads them; otherwise the first result's rows are deleted.
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                // The same lock is taken by the Handler while uploading, so a reload cannot clear
                // the list during an upload loop.
                synchronized (updateDatas) {
                updateDatas.clear();
                List<SersorModelResult> datasList = SersorInfoDao.getInstance().getSersorByNoUpdateRuleList();
                updateDatas.addAll(datasList);
                ZALog.v("++++++++++上传数据==", updateDatas.size() + "");
                if (updateDatas.size() <= 0) {
                    return;
                }
                if (updateDatas.get(0).getData() == null || updateDatas.get(0).getData().size() <= 0) {
                    return;
                }

                // 超过60个点时，速度不低于150的点少于6个才上传
                if (updateDatas.get(0).getData().size() > 60) {
                    // Stored speeds are km/h strings, so this counts points at or above 150 km/h
                    // across every result, not just the first.
                    int is150Count = 0;
                    ZALog.e("点大于60", "点大于60个");
                    for (int i = 0; i < updateDatas.size(); i++) {
                        if (updateDatas.get(i).getData() == null || updateDatas.get(i).getData().size() <= 0)
                            continue;
                        for (int j = 0; j < updateDatas.get(i).getData().size(); j++) {
                            if (Float.parseFloat(((SersorModel) updateDatas.get(i).getData().get(j)).getSpeed()) >= 150) {
                                is150Count++;
                            }
                        }
                    }
                    // Worked example: 100 points with 3 at 150 km/h or more are uploaded; 100
                    // points with 6 or more are deleted.
                    if (is150Count < 6) {
                        ZALog.e("正常上传", "正常上传");
                        handler.sendEmptyMessage(0);
                        return;
                    } else {
                        ZALog.e("速度大于150", "速度大于150");
                    }
                }

                // Reached when the first result has 60 points or fewer or has too many high-speed
                // points; only that first result's route rows are deleted.
                SersorInfoDao.getInstance().deleteByRouterId(updateDatas.get(0).getDriverActionModel()
                        .getRouteId());

                }
            }
        });

    }


    /**
     * Registers all motion listeners at SENSOR_DELAY_GAME; the step counter is registered only
     * when the device reports the step counter feature, and otherwise log code "101" is written.
     */
    void registSersor() {


        sensorManager = (SensorManager) getSystemService(android.content.Context.SENSOR_SERVICE);

        /******************** 线性加速度*********************/
        linearAccelerationListener = new LinearAccelerationListener();
        lineAccelraSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        sensorManager.registerListener(linearAccelerationListener, lineAccelraSensor,
                SensorManager.SENSOR_DELAY_GAME);

        /******************** 计步 *********************/
        stepCounterSeneor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);

        ZALog.e("=======", getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER) + "====" +
                getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_DETECTOR));

        // Worked example with stepSensor 0: the first value 1000 becomes the baseline; 1005 gives
        // a total of 5 and adds 5; 1007 gives a total of 7 and adds 2. stepCounter can be reset
        // elsewhere while previousStepCount is not, so later deltas stay correct.
        stepCounterListener = new SensorEventListener() {
            public void onSensorChanged(SensorEvent event) {
                uploadStepCount = (int) event.values[0];
                if (stepSensor == 0) {
                    //更新步数
                    int tempStep = (int) event.values[0];
                    //判断hasRecord记录状态，如果没有，则为hasStepCount赋值
                    if (!hasRecord) {
                        hasRecord = true;
                        hasStepCount = tempStep;
                    } else {
                        //记录后累计的步数
                        int thisStepCount = tempStep - hasStepCount;
                        //本次新增步数
                        int thisStep = thisStepCount - previousStepCount;
                        //累加本次步数
                        stepCounter += thisStep;
                        //previousStep用于记录之前的步数
                        previousStepCount = thisStepCount;
                    }
                } else if (stepSensor == 1) {
                    // Counts an event only when its value is exactly 1.0.
                    if (event.values[0] == 1.0) {
                        stepCounter++;
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
                ZALog.e("Counter-Accuracy", sensor.getName() + "---" + accuracy);
            }
        };

        // FEATURE_SENSOR_STEP_COUNTER gates registration; the step detector feature is only logged
        // above.
        if (getPackageManager().hasSystemFeature(PackageManager.FEATURE_SENSOR_STEP_COUNTER)) {
            sensorManager.registerListener(stepCounterListener, stepCounterSeneor,
                    SensorManager.SENSOR_DELAY_GAME);
        } else {
            LogInfoService.setLogInfo("101", "不支持计步器传感器");
        }


        /******************** 重力加速度 *********************/
        gravityListener = new GravityListener();
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        sensorManager.registerListener(gravityListener, gravitySensor, SensorManager.SENSOR_DELAY_GAME);

        /******************** 陀螺仪(角速度) *********************/
        gyroscopeListener = new GyroscopeListener();
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        sensorManager.registerListener(gyroscopeListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_GAME);

        /******************** 旋转矢量 *********************/
        rotationVectorListener = new RotationVectorListener();
        rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        sensorManager.registerListener(rotationVectorListener, rotationVectorSensor, SensorManager.SENSOR_DELAY_GAME);

        /******************** 设备角度*********************/
        orientationListener = new OrientationListener();
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_GAME);
    }


    /**
     * Sensors and listeners kept so onDestroy can unregister the same listener instances.
     */
    Sensor lineAccelraSensor;
    private LinearAccelerationListener linearAccelerationListener;
    private SensorManager sensorManager;

    private Sensor stepCounterSeneor;
    private SensorEventListener stepCounterListener;

    Sensor gravitySensor;
    GravityListener gravityListener;

    Sensor gyroscopeSensor;
    GyroscopeListener gyroscopeListener;

    Sensor rotationVectorSensor;
    RotationVectorListener rotationVectorListener;

    Sensor orientationSensor;
    OrientationListener orientationListener;

    /**
     * Receives the start and stop broadcasts; registered in onCreate and unregistered in
     * onDestroy.
     */
    RouteBroadcastReceiver routeBroadcastReceiver;

    /**
     * Keeps the JobSchedulerManager created in onCreate on Lollipop and later.
     */
    private JobSchedulerManager mJobManager;

    /**
     * Restarts location updates with mode 1 and locationListener; stopping first avoids a second
     * active request. Called from init and startRoute.
     */
    void startOneLocation() {
        LocationUtils.getInstatnce().stopLocation();//关闭持续定位
        LocationUtils.getInstatnce().initLocation(1, locationListener);
        LocationUtils.getInstatnce().startLocation();//开启单次定位
    }


    /**
     * Starts a trip: logs code "4", restarts location, clears the walking and start evidence, sets
     * exit to "NO" and writes a new trip id. A call during an ongoing trip also writes a new id.
     */
    public void startRoute() {//启动行程标识行程开始

        LogInfoService.setLogInfo("4", "车车启动");

        startOneLocation();
        stepCounter = 0;
        speedCount = 0;
        speedList.clear();//先清除再判定开始行程

        // After this write the location listener and polling callback take their in-trip branches.
        PreferencesUtils.putString(HWLocationService_old.this, Constant.exit, "NO");
        // Trip id is the current millisecond time, a dash and a random UUID, so two trips started
        // in the same millisecond still differ.
        PreferencesUtils.putString(HWLocationService_old.this, Constant.routerId, System.currentTimeMillis() + "-" +
                UUID.randomUUID());

        if (Constant.IS_DEBUG) {
            NotificationUtils.startNotification(HWLocationService_old.this, "行程开始于" + new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Enters the foreground first, registers the receiver, starts the job scheduler on Lollipop
     * and later, runs init, then restores lastDataTime from the last stored row of the cached trip
     * id.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        ZALog.e("HWHWLocationService启动进来" + PreferencesUtils.getString(ZaUBIApplications.context(), Constant.stopUbi));
        // 注册前台服务(保活)
        applyNotiKeepMech();

        IntentFilter routeFilter = new IntentFilter();
        routeFilter.addAction("com.zhonganio.sdk.APP_SPORT_STATE");
        routeBroadcastReceiver = new RouteBroadcastReceiver();
        // Where the flags overload exists, the receiver is not exported, so only this app or the
        // system can send the start and stop action.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(routeBroadcastReceiver, routeFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(routeBroadcastReceiver, routeFilter);
        }

        // Android 5.0 之后启动JobService(保活)
        if (!VersionUtil.isBelowLOLLIPOP()) {

            // The job scheduler is started only on Lollipop and later.
            mJobManager = JobSchedulerManager.getJobSchedulerInstance(this);
            mJobManager.startJobScheduler();
        }

        init();


        // The trip id survives stopRoute in preferences, so this finds the last trip even when
        // parked.
        String cacheRouterId = PreferencesUtils.getString(HWLocationService_old.this, Constant.routerId, "");
        ZALog.e("rid", cacheRouterId);

        //读取当前行程最后一条数据的时间
        if (!TextUtils.isEmpty(cacheRouterId)) {
            // The timestamp lets the five-minute gap check end a trip that was interrupted while
            // the service was down.
            SersorModel sersorModel = SersorInfoDao.getInstance().getLastSersorInfoByRouterId(cacheRouterId);
            if (sersorModel != null)
                lastDataTime = Long.parseLong(sersorModel.getTimeStamp());
        }

    }

    /**
     * Maps the "exit" extra of the sport-state broadcast to trip control: "NO" starts a trip,
     * "YES" stops one, other values are ignored.
     */
    public class RouteBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("com.zhonganio.sdk.APP_SPORT_STATE".equals(action) ){
                String result = intent.getStringExtra("exit");
                // A switch on a null String throws, so a missing extra returns first.
                if (result == null) {
                    return;
                }
                switch (result){
                    case "NO":
                        startRoute();
                        break;
                    case "YES":
                        stopRoute();
                        break;
                }
            }
        }
    }

    public void unApplyNotiKeepMech() {
        stopForeground(true);
    }

    /**
     * Stops polling, unregisters the receiver and sensor listeners, leaves the foreground, ends a
     * trip in progress, stops location and releases the wake lock.
     */
    @Override
    public void onDestroy() {
        if (pollingMgr != null) {
            pollingMgr.stop();
            pollingMgr = null;
        }

        if (routeBroadcastReceiver != null) {
            unregisterReceiver(routeBroadcastReceiver);
        }

        if (sensorManager != null) {
            sensorManager.unregisterListener(linearAccelerationListener);
            sensorManager.unregisterListener(stepCounterListener);
            sensorManager.unregisterListener(gravityListener);
            sensorManager.unregisterListener(gyroscopeListener);
            sensorManager.unregisterListener(rotationVectorListener);
            sensorManager.unregisterListener(orientationListener);
        }

        unApplyNotiKeepMech();

        // An active trip is closed with stopRoute so its route is marked ended and an upload pass
        // starts.
        if ("NO".equals(PreferencesUtils.getString(HWLocationService_old.this, Constant.exit, "YES"))) {
            stopRoute();
        }

        LocationUtils.getInstatnce().stopLocation();
        PowerManagerUtil.getInstance().releaseWakeLock();
        super.onDestroy();
    }

    /**
     * Puts the service in the foreground with the notification id Constant.ZA_UBI_NOTI_ID; called
     * from onCreate and every onStartCommand.
     */
    protected void applyNotiKeepMech() {
        // 注册前台服务
        startForeground(Constant.ZA_UBI_NOTI_ID, NotificationUtils.buildNotification());
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        applyNotiKeepMech();
        // START_STICKY asks the platform to recreate the service after it is killed.
        return START_STICKY;
    }

}
