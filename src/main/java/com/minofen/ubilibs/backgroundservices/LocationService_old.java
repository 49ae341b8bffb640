package com.minofen.ubilibs.backgroundservices;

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

public class LocationService_old extends Service {
    private JobSchedulerManager mJobManager;

    private SensorManager sensorManager;

    private LinearAccelerationListener linearAccelerationListener;
    private SensorEventListener stepCounterListener;

    PollingMgr pollingMgr;
    SersorModel sersorModel;
    LocalWeatherLive weatherlive;

    // Sensor
    Sensor gravitySensor;
    Sensor gyroscopeSensor;
    Sensor accelerometerSensor;
    Sensor rotationVectorSensor;
    Sensor orientationSensor;
    Sensor lineAccelraSensor;

    GravityListener gravityListener;
    GyroscopeListener gyroscopeListener;
    RotationVectorListener rotationVectorListener;
    OrientationListener orientationListener;

    // ==============================================================
    //重力加速度列表
    float TYPE_Gravity_X = 0;
    float TYPE_Gravity_Y = 0;
    float TYPE_Gravity_Z = 0;
    //线性加速度(排除重力)
    float TYPE_LINEAR_ACCELERATION_X = 0;
    float TYPE_LINEAR_ACCELERATION_Y = 0;
    float TYPE_LINEAR_ACCELERATION_Z = 0;
    //旋转速率
    float TYPE_GYROSCOPE_X = 0;
    float TYPE_GYROSCOPE_Y = 0;
    float TYPE_GYROSCOPE_Z = 0;
    //手机姿态
    float attitudeYaw = 0;
    float attitudePitch = 0;
    float attitudeRoll = 0;
    //旋转矩阵3*3
    float TYPE_ORIENTATION_1 = 0;
    float TYPE_ORIENTATION_2 = 0;
    float TYPE_ORIENTATION_3 = 0;
    float TYPE_ORIENTATION_4 = 0;
    float TYPE_ORIENTATION_5 = 0;
    float TYPE_ORIENTATION_6 = 0;
    float TYPE_ORIENTATION_7 = 0;
    float TYPE_ORIENTATION_8 = 0;
    float TYPE_ORIENTATION_9 = 0;
    double lat = 0;
    double lon = 0;
    float speed = 0;
    double nowSpeed = 0;
    double lastSpeed = 0;
    float bearing = 0;
    double bearingVal = 0;
    int locationType = 0;
    int satellites = 0;
    String gps_address = "";
    String accuracy = "";
    //行程标识
    int routerTag = 0;

    //============================
    //计步器 sensor
    //计步器步数
    private Sensor stepCounterSeneor;
    int uploadStepCount = 0;
    int limitSpeed = 0;
    int stepCounter = 0;
    int updateCount = 0;
    private List<String> sqls = new ArrayList<>();
    WeatherSearchQuery mquery;
    WeatherSearch mweathersearch;

    private String city = "";
    public class RouteBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // exit "NO" starts a trip and "YES" ends one; any other value is ignored.
            if ("com.zhonganio.sdk.APP_SPORT_STATE".equals(intent.getAction())) {
                String exit = intent.getStringExtra("exit");
                if ("NO".equals(exit)) {
                    startRoute();
                } else if ("YES".equals(exit)) {
                    stopRoute();
                }
            }
        }
    }

    /**
     * The lookup is asynchronous. Only a result code of 1000 with a live result replaces
     * weatherlive, so a failed lookup keeps the previous weather.
     */
    private void getWeatherInfo(String city) {
        mquery = new WeatherSearchQuery(city, WeatherSearchQuery.WEATHER_TYPE_LIVE);//检索参数为城市和天气类型，实时天气为1、天气预报为2
        mweathersearch = new WeatherSearch(this);
        mweathersearch.setOnWeatherSearchListener(new WeatherSearch.OnWeatherSearchListener() {
            @Override
            public void onWeatherLiveSearched(LocalWeatherLiveResult weatherLiveResult, int i) {
                if (i == 1000) {
                    if (weatherLiveResult != null && weatherLiveResult.getLiveResult() != null) {
                        LocalWeatherLive weatherlive = weatherLiveResult.getLiveResult();
                        LocationService_old.this.weatherlive = weatherlive;
                    }
                }
            }

            @Override
            public void onWeatherForecastSearched(LocalWeatherForecastResult weatherForecastResult, int i) {

            }
        });
        mweathersearch.setQuery(mquery);
        mweathersearch.searchWeatherAsyn();
    }

    //###################计步传感器每次上报计步数量###################

    int stepSensor = 0;
    boolean hasRecord = false;
    int hasStepCount = 0;
    int previousStepCount = 0;

    //###################初始化###################
    private void init() {
        Log.e("SDK版本：", Constant.versionCode + "渠道：" + PreferencesUtils.getString(this, "dataSource") + "===" + PreferencesUtils.getString(this, "phoneNum"));
        // registSersor uses the step counter, which needs API 19 or later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            registSersor();
        }
        startOneLocation();
        // Drive data left from an earlier run is uploaded at start-up.
        uploadUserDriveData();

        if (pollingMgr == null) {
            pollingMgr = new PollingMgr() {
                @SuppressLint("MissingPermission")
                @Override
                public void excute() {
                    // These counters run before the stop, phone-number and permission checks
                    // below, so log and drive-data uploads continue even when collection is
                    // stopped. Logs go out at tick 60 of each 180-tick cycle, and drive data and
                    // weather at tick 180.
                    updateCount++;
                    if (updateCount == 60) {
                        ThreadPools.execute(new Runnable() {
                            @Override
                            public void run() {
                                updateLogDatas.clear();
                                List<LogInfoModel> data = LogInfoDao.getInstance().getLogInfoListById();
                                ZALog.e("日志数据", "" + data.size());
                                if (data != null && data.size() > 0) {
                                    updateLogDatas.addAll(data);
                                    handler.sendEmptyMessage(1);
                                }
                            }
                        });
                    }
                    if (updateCount >= 180) {
                        updateCount = 0;
                        uploadUserDriveData();
                        getWeatherInfo(city);
                    }
                    // Returning here also skips the gpsStartCount and geoStartIndex increments at
                    // the end, so location cycling pauses as well.
                    if ("stop".equals(PreferencesUtils.getString(ZaUBIApplications.context(), Constant.stopUbi))) {
                        return;
                    }
                    if (TextUtils.isEmpty(PreferencesUtils.getString(ZaUBIApplications.context(), "phoneNum"))) {
                        return;
                    }
                    // A result other than 0 (PERMISSION_GRANTED) counts as missing. noticeFlag
                    // makes the loss and the return of the permission each logged once rather than
                    // on every tick.
                    if (ContextCompat.checkSelfPermission(LocationService_old.this, "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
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
                    // gpsNoticeFlag does the same for the location switch: each change is logged
                    // once.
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
                    //无行程时定期重新发起定位
                    if ("YES".equals(PreferencesUtils.getString(LocationService_old.this, Constant.exit, "YES")) && geoStartIndex >= 22 && gpsLocationFlag == false) {
                        geoStartIndex = 0;
                        startOneLocation();
                    }
                    // After the movement sampler sets gpsLocationFlag, location keeps running for
                    // 60 ticks. It is then stopped, and the flag, counters and stop list are
                    // cleared.
                    if ("YES".equals(PreferencesUtils.getString(LocationService_old.this, Constant.exit, "YES")) && gpsStartCount >= 60 && gpsLocationFlag == true) {
                        gpsStartCount = 0;
                        if (stopSpeedList != null && stopSpeedList.size() > 0) {
                            stopSpeedList.clear();
                        }
                        geoStartIndex = 0;
                        gpsLocationFlag = false;
                        LocationUtils.getInstatnce().stopLocation();
                    } else if ("NO".equals(PreferencesUtils.getString(LocationService_old.this, Constant.exit, "YES"))) {
                        //行程中检测停车
                        if (speed < 0.3) {
                            // Only speeds below 0.3 are ever added and any faster tick empties the
                            // list, so counter always reaches 300 here. The trip ends once more
                            // than 300 consecutive ticks stayed below 0.3 m/s.
                            if (stopSpeedList != null && stopSpeedList.size() > 300) {
                                int counter = 0;
                                for (int i = 0; i < stopSpeedList.size(); i++) {
                                    if (stopSpeedList.get(i) < 0.3) {
                                        counter++;
                                    }
                                }
                                if (counter >= 300) {
                                    ZALog.e("五分钟停止");
                                    stopRoute();
                                }
                                stopSpeedList.clear();
                            }
                            stopSpeedList.add(speed);
                        } else {
                            stopSpeedList.clear();
                        }


                        // During a trip, a speed above 3.5 m/s clears the step count. Twelve or
                        // more steps while moving slower ends the trip.
                        if (speed > 3.5f) {
                            stepCounter = 0;
                        }
                        if (stepCounter >= 12) {
                            stepCounter = 0;
                            stopRoute();
                        }
                    }
                    gpsStartCount++;
                    geoStartIndex++;
                }
            };
        }
        if (pollingMgr != null) {
            pollingMgr.start(1000);
        }

    }

    List<SersorModelResult> updateDatas = new ArrayList<>();//上传数据临时集合
    List<LogInfoModel> updateLogDatas = new ArrayList<>();//上传日志数据临时集合
    /**
     * 开启定位
     */
    void startOneLocation() {
        LocationUtils.getInstatnce().stopLocation();
        LocationUtils.getInstatnce().initLocation(1, locationListener);
        LocationUtils.getInstatnce().startLocation();
    }

    private boolean gpsLocationFlag = false;
    private List<Float> stopSpeedList = new ArrayList<>();//停车检测速度集合
    int gpsStartCount = 0;
    int geoStartIndex = 0;

    AMapLocationListener locationListener = new AMapLocationListener() {
        private double geoLat;
        private double geoLon;
        private int geoIndex = 0;
        private double geoDistance;

        long lastTime = 0;

        List<Float> directionSpeedList = new ArrayList<>();

        List<Double> bearList = new ArrayList<>();

        private void sendLocationBroadcast(AMapLocation amapLocation) {

            if (amapLocation != null) {
                // This must run before lat, lon and speed are overwritten below, because it
                // compares this fix with the previous one.
                nowSpeed = LocationUtils.getDistance(lat, lon, amapLocation.getLatitude(), amapLocation.getLongitude());
                lastSpeed = amapLocation.getSpeed() - speed;
                // nowSpeed starts as the distance between the previous fix and this one. Once more
                // than a second has passed since lastTime, it is divided by the elapsed whole
                // seconds using long division: 2500 ms divides by 2, so a distance of 30 becomes
                // 15, and anything from 1001 to 1999 ms divides by 1. lastTime moves forward only
                // in that branch.
                if (lastTime != 0) {
                    long times = System.currentTimeMillis() - lastTime;
                    if (times > 1000) {
                        lastSpeed = 0;
                        lastTime = System.currentTimeMillis();
                        nowSpeed = nowSpeed / (times / 1000);
                    }
                } else {
                    lastTime = System.currentTimeMillis();
                }
                ZALog.e("定位", "距离" + nowSpeed + "====" + amapLocation.getLocationType() + "星数：" + amapLocation.getSatellites() + "卫星数" + amapLocation.getLocationQualityReport().getGPSSatellites() + "lat=" + amapLocation.getLatitude() + "lon=" + amapLocation.getLongitude());

                locationType = amapLocation.getLocationType();
                satellites = amapLocation.getSatellites();
                lat = amapLocation.getLatitude();
                lon = amapLocation.getLongitude();

                accuracy = amapLocation.getAccuracy() + "";

                speed = amapLocation.getSpeed();
                // A previous bearing of exactly 0 counts as no bearing, so bearingVal keeps its
                // old value for this fix.
                if (bearing != 0) {
                    bearingVal = amapLocation.getBearing() - bearing;
                }
                bearing = amapLocation.getBearing();
                ZALog.v("++++++++++", "nowSpeed" + nowSpeed + "lastSpeed:" + lastSpeed + "phone_flag：routerId" + PreferencesUtils.getString(LocationService_old.this, Constant.routerId) + "行程状态==" + PreferencesUtils.getString(LocationService_old.this, Constant.exit, "YES") + "stepCounter====" + stepCounter + "speed==" + speed + "前后速度差====" + lastSpeed);
                // Outside a trip, fixes feed trip-start detection. A fix qualifies when
                // locationType is 1, at least 6 satellites are reported, and both speed and
                // nowSpeed are at least 3.5 m/s. Any other fix empties the window, so qualifying
                // fixes must be consecutive.
                if ("YES".equals(PreferencesUtils.getString(LocationService_old.this, Constant.exit, "YES"))) {
                    if (speed >= 3.5 && locationType == 1 && satellites >= 6 && nowSpeed >= 3.5) {
                        //检测测速数组
                        speedList.add(nowSpeed);
                        speedCount = 0;
                        //检测是否停车
                        if (stepCounter >= 8) {
                            stepCounter = 0;
                            speedCount = 0;
                            speedList.clear();
                            return;
                        } else {
                            // Every value in speedList is at least 3.5, so once it holds ten
                            // entries a trip starts, either at the first entry of 5 or more or
                            // through speedCount exceeding 8.
                            if (speedList.size() >= 10) {
                                for (int i = 0; i < speedList.size(); i++) {
                                    if (speedList.get(i) >= 3.5) {
                                        speedCount++;
                                    }
                                    if (speedList.get(i) >= 5) {
                                        startRoute();
                                        break;
                                    }
                                }
                                if (speedCount > 8) {
                                    startRoute();
                                }
                            }
                        }
                    } else {
                        speedList.clear();
                    }

                    if (UbiManager.getInsatance().getServiceCallBackDataListener() != null) {
                        UbiManager.getInsatance().getServiceCallBackDataListener().serviceEndCallBack(startRouterFlag, PreferencesUtils.getString(LocationService_old.this, Constant.exit, "YES"), lat, lon);
                    }
                } else {
                    // During a trip, a fix is recorded only when locationType is 1, at least 6
                    // satellites are reported, speed is above 0.1 m/s, and nowSpeed is no more
                    // than 20% above the reported speed. At 10 m/s, a nowSpeed of 13 is dropped
                    // because it exceeds 12.
                    if (amapLocation.getLocationType() == 1 && amapLocation.getSatellites() >= 6 && speed > 0.1 && nowSpeed <= speed * 1.2) {
                        // Rows are held in memory and written to the database in batches once ten
                        // are pending, before the next row is built.
                        if (sqls.size() >= 10) {
                            SersorInfoDao.getInstance().save(sqls);
                            sqls.clear();
                        }
                        sersorModel = new SersorModel();
                        // Each later check overwrites the state, so the final value follows this
                        // priority: lane change 4, sharp turn 3, speeding 5, braking 1,
                        // acceleration 2, otherwise 0.
                        sersorModel.setState("0");
                        sersorModel.setAddSpeed(false);
                        sersorModel.setReduceSpeed(false);
                        sersorModel.setSpeeding(false);
                        sersorModel.setUrgentTrack(false);
                        sersorModel.setUrgentVariablePath(false);

                        if (limitSpeed != 0) {
                            // limitSpeed is compared in km/h while speed is in m/s. For example,
                            // 20 m/s × 3.6 = 72 km/h counts as speeding against a limit of 60. A
                            // limit of 0 disables the check.
                            if (speed * 3.6 > limitSpeed) {
                                sersorModel.setState("5");
                                sersorModel.setSpeeding(true);
                            }
                        }
                        // lastSpeed is the change in reported speed since the previous fix, in
                        // m/s. A rise above 3 marks hard acceleration and a drop below -4.5 marks
                        // hard braking. It is zeroed whenever more than a second has passed since
                        // lastTime was last moved.
                        if (lastSpeed > 3f) {
                            sersorModel.setAddSpeed(true);
                            sersorModel.setState("2");
                        }
                        if (lastSpeed < -4.5f) {
                            sersorModel.setReduceSpeed(true);
                            sersorModel.setState("1");

                        }
                        // This check is repeated after the acceleration and braking checks so that
                        // speeding overrides them.
                        if (limitSpeed != 0) {
                            if (speed * 3.6 > limitSpeed) {
                                sersorModel.setSpeeding(true);
                                sersorModel.setState("5");
                            }
                        }


                        // Turn detection keeps a sliding window of the last three fixes taken
                        // above 8 m/s. directionSpeedList and bearList are added to and trimmed
                        // together, so index i in both lists refers to the same fix.
                        if (speed > 8) {
                            if (directionSpeedList.size() == 3) {
                                directionSpeedList.remove(0);
                                bearList.remove(0);
                            }
                            // A heading change of 180 degrees or more is treated as a wrap across
                            // north and zeroed. For example, a bearing of 350 followed by 10 gives
                            // -340, which is recorded as no turn.
                            if (Math.abs(bearingVal) >= 180) {
                                bearingVal = 0;
                            }
                            // This is speed times heading change in radians. For example, 10 m/s
                            // with a 30 degree change gives 10 × 0.5236 ≈ 5.24, which exceeds the
                            // 4.6 threshold below.
                            directionSpeedList.add((float) (speed * bearingVal * 3.1415926 / 180));
                            bearList.add(bearingVal);

                            int val = 0;
                            for (int i = 0; i < directionSpeedList.size(); i++) {
                                if (Math.abs(directionSpeedList.get(i)) > 4.6) {
                                    val++;
                                }
                            }
                            // Three heading changes of the same sign in the window mark a sharp
                            // turn (state 3). Left-right-left or right-left-right marks a lane
                            // change (state 4); because it is checked last, state 4 wins over
                            // state 3.
                            if (val > 0) {
                                if ((bearList.get(0) > 0 && bearList.get(1) > 0 && bearList.get(2) > 0)
                                        || (bearList.get(0) < 0 && bearList.get(1) < 0 && bearList.get(2) < 0)) {

                                    //急转弯
                                    sersorModel.setUrgentTrack(true);
                                    sersorModel.setState("3");
                                }
                                if ((bearList.get(0) > 0 && bearList.get(1) < 0 && bearList.get(2) > 0)) {
                                    //变道
                                    sersorModel.setUrgentVariablePath(true);
                                    sersorModel.setState("4");
                                }
                                if ((bearList.get(0) < 0 && bearList.get(1) > 0 && bearList.get(2) < 0)) {
                                    //变道
                                    sersorModel.setUrgentVariablePath(true);
                                    sersorModel.setState("4");
                                }
                            }
                        }
                        //======================================
                        //随车运动传感器
                        sersorModel.setAccelerationX(TYPE_LINEAR_ACCELERATION_X + "");
                        sersorModel.setAccelerationY(TYPE_LINEAR_ACCELERATION_Y + "");
                        sersorModel.setAccelerationZ(TYPE_LINEAR_ACCELERATION_Z + "");
                        //重力感应
                        sersorModel.setGravityX(TYPE_Gravity_X + "");
                        sersorModel.setGravityY(TYPE_Gravity_Y + "");
                        sersorModel.setGravityZ(TYPE_Gravity_Z + "");
                        //角速度传感器
                        sersorModel.setRotationRateX(TYPE_GYROSCOPE_X + "");
                        sersorModel.setRotationRateY(TYPE_GYROSCOPE_Y + "");
                        sersorModel.setRotationRateZ(TYPE_GYROSCOPE_Z + "");

                        //方向传感器---手机姿态
                        sersorModel.setAttitudeYaw(attitudeYaw + "");
                        sersorModel.setAttitudePitch(attitudePitch + "");
                        sersorModel.setAttitudeRoll(attitudeRoll + "");

                        //方向传感器--旋转矩阵
                        sersorModel.setRotationMatrix(TYPE_ORIENTATION_1 + "," + TYPE_ORIENTATION_2 + "," + TYPE_ORIENTATION_3 + "," +
                                TYPE_ORIENTATION_4 + "," + TYPE_ORIENTATION_5 + "," + TYPE_ORIENTATION_6 + "," +
                                TYPE_ORIENTATION_7 + "," + TYPE_ORIENTATION_8 + "," + TYPE_ORIENTATION_9);


                        sersorModel.setLat(lat + "");
                        sersorModel.setLon(lon + "");
                        sersorModel.setSpeed((speed * 3.6) + "");
                        sersorModel.setAddress(gps_address);
                        sersorModel.setTimeStamp(new Date().getTime() + "");
                        sersorModel.setDirectionCourse(bearing + "");
                        sersorModel.setRouteId(PreferencesUtils.getString(LocationService_old.this, Constant.routerId));
                        sersorModel.setRouterEnd_flag("0");//"0"为行程开始
                        sersorModel.setDirectionCourseChange(bearingVal + "");

                        sersorModel.setAccuracy(accuracy);
                        sersorModel.setLimitSpeed(limitSpeed + "");
                        sersorModel.setSatelites(satellites + "");
                        sersorModel.setLocationType(locationType + "");
                        sersorModel.setStepRate(uploadStepCount + "");
                        sersorModel.setRouteTag(routerTag + "");
                        if (weatherlive != null) {
                            JSONObject object = new JSONObject();
                            try {
                                object.put("windDirection", weatherlive.getWindDirection() + "");
                                object.put("temperature", weatherlive.getTemperature() + "");
                                object.put("humidity", weatherlive.getHumidity() + "");
                                object.put("province", weatherlive.getProvince() + "");
                                object.put("city", weatherlive.getCity() + "");
                                object.put("reportTime", weatherlive.getReportTime() + "");
                                object.put("weather", weatherlive.getWeather() + "");
                                object.put("adcode", weatherlive.getAdCode() + "");
                                object.put("windPower", weatherlive.getWindPower() + "");
                                sersorModel.setWeatherInfo(object.toString());

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            sersorModel.setWeatherInfo("");
                        }

                        //=================================
                        if (lastDataTime != 0) {
                            if (Long.parseLong(sersorModel.getTimeStamp()) - lastDataTime > 300000) {
                                lastDataTime = 0;
                                stopRoute();
                                return;
                            }
                            lastDataTime = 0;
                        }

                        // A fix at exactly 0,0 is not stored. startRouterFlag turns true only once
                        // a row has actually been queued.
                        if (lat != 0 && lon != 0) {
                            // 天气信息来自网络，转义单引号后再拼入SQL
                            String weatherInfo = String.valueOf(sersorModel.getWeatherInfo()).replace("'", "''");
                            // The values are positional and must stay in the order of
                            // SersorInfoTable.getColumns(), including the repeated acceleration
                            // values, the literal 0, the empty string and the text 正常.
                            String sql = "insert into sersor_into(" + SersorInfoTable.getColumns() + ") values('" + sersorModel.getAccelerationX() +
                                    "','" + sersorModel.getAccelerationY() + "','" + sersorModel.getAccelerationZ() + "','" + sersorModel.getGravityX() +
                                    "','" + sersorModel.getGravityY() + "','" + sersorModel.getGravityZ() + "','" + 0 + "','" + sersorModel.getRotationRateX() +
                                    "','" + sersorModel.getRotationRateY() + "','" + sersorModel.getRotationRateZ() + "','" +
                                    sersorModel.getAccelerationX() + "','" +
                                    sersorModel.getAccelerationY() + "','" +
                                    sersorModel.getAccelerationZ() + "','" +
                                    sersorModel.getLat() + "','" + sersorModel.getLon() + "','" + sersorModel.getSpeed() + "','" + sersorModel.getAddress() + "','" + sersorModel.getTimeStamp()
                                    + "','" + sersorModel.getState() + "','" + sersorModel.getRouteId() + "','','" + sersorModel.getDirectionCourse() + "','" + sersorModel.getRouterEnd_flag() + "','" + sersorModel.getDirectionCourseChange() + "','" + sersorModel.getAccuracy() + "','" + sersorModel.getLimitSpeed()
                                    + "','" + (sersorModel.getIsAddSpeed() ? "1" : "0") + "','" + (sersorModel.getIsReduceSpeed() ? "1" : "0") + "','" + (sersorModel.getIsSpeeding() ? "1" : "0") + "','" + (sersorModel.getIsUrgentTrack() ? "1" : "0") + "','" + (sersorModel.getIsUrgentVariablePath() ? "1" : "0") + "','"
                                    + "正常" + "','" + sersorModel.getSatelites() + "','" + sersorModel.getLocationType() + "','" + sersorModel.getStepRate() + "','" + sersorModel.getRouteTag() + "','" + sersorModel.getAttitudeYaw() + "','" + sersorModel.getAttitudePitch()
                                    + "','" + sersorModel.getAttitudeRoll() + "','"
                                    + sersorModel.getRotationMatrix() + "','" + weatherInfo + "');";
                            sqls.add(sql);

                            startRouterFlag = true;
                        }

                    }
                    String dirCod = df.format(bearingVal);
                    String speed_a = "";
                    // This picks the largest signed linear-acceleration component, not the largest
                    // magnitude, formatted with two decimals.
                    if (TYPE_LINEAR_ACCELERATION_X >= TYPE_LINEAR_ACCELERATION_Y && TYPE_LINEAR_ACCELERATION_X >= TYPE_LINEAR_ACCELERATION_Z) {
                        speed_a = df.format(TYPE_LINEAR_ACCELERATION_X);
                    } else if (TYPE_LINEAR_ACCELERATION_Y >= TYPE_LINEAR_ACCELERATION_X && TYPE_LINEAR_ACCELERATION_Y >= TYPE_LINEAR_ACCELERATION_Z) {
                        speed_a = df.format(TYPE_LINEAR_ACCELERATION_Y);
                    } else if (TYPE_LINEAR_ACCELERATION_Z >= TYPE_LINEAR_ACCELERATION_X && TYPE_LINEAR_ACCELERATION_Z >= TYPE_LINEAR_ACCELERATION_Y) {
                        speed_a = df.format(TYPE_LINEAR_ACCELERATION_Z);
                    }
                    // The speed in m/s is truncated toward zero.
                    String dirSpeed = "" + new Double(speed).intValue();
                    // sersorModel is null here when this fix did not pass the recording filter,
                    // because it is cleared at the end of every fix.
                    if (UbiManager.getInsatance().getServiceCallBackDataListener() != null) {
                        UbiManager.getInsatance().getServiceCallBackDataListener().serviceStartCallBack(sersorModel, startRouterFlag, PreferencesUtils.getString(LocationService_old.this, Constant.exit, "YES"), speed_a, dirCod, dirSpeed);
                    }
                    // These per-fix values start again from 0 for the next fix.
                    sersorModel = null;
                    lastSpeed = 0;
                    limitSpeed = 0;
                }

            } else {
                Toast.makeText(ZaUBIApplications.context(), "定位失败", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            sendLocationBroadcast(aMapLocation);
            if ("YES".equals(PreferencesUtils.getString(LocationService_old.this, Constant.exit, "YES"))) {
                geoLocationFuncation(aMapLocation);
            }
            // Weather lookups use the city of the latest fix.
            city = aMapLocation.getCity();
        }

        // This is the idle movement sampler. The first fix sets the anchor, with 0,0 meaning no
        // anchor yet. Every tenth fix after that is compared with the anchor. Beyond 100, the
        // anchor moves; if fewer than 10 steps were counted and the fix has locationType 1 above
        // 3.5 m/s, gpsLocationFlag is set and location is left running. In every other case,
        // location is stopped after the tenth fix.
        private void geoLocationFuncation(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                // While gpsLocationFlag is set, the sampler does nothing; the polling loop clears
                // the flag after 60 ticks.
                if (gpsLocationFlag) {
                    return;
                }
                if (geoLat == 0 && geoLon == 0) {
                    geoLat = aMapLocation.getLatitude();
                    geoLon = aMapLocation.getLongitude();
                } else {
                    geoDistance = LocationUtils.getDistance(geoLat, geoLon, aMapLocation.getLatitude(), aMapLocation.getLongitude());
                    geoIndex++;
                    if (geoIndex >= 10) {
                        geoIndex = 0;
                        if (geoDistance > 100) {
                            geoLat = aMapLocation.getLatitude();
                            geoLon = aMapLocation.getLongitude();
                            gpsStartCount = 0;
                            if (stepCounter < 10) {
                                if (aMapLocation.getLocationType() == 1 && aMapLocation.getSpeed() > 3.5f) {
                                    geoStartIndex = 0;
                                    gpsLocationFlag = true;
                                    return;
                                }
                            }
                            stepCounter = 0;
                            gpsLocationFlag = false;
                        }
                        LocationUtils.getInstatnce().stopLocation();
                    }
                }
            }
        }
    };

    private List<Double> speedList = new ArrayList<>();
    private boolean noticeFlag = false;
    private boolean gpsNoticeFlag = false;

    DecimalFormat df = new DecimalFormat("#0.00");

    //###################上传数据###################
    String sql_routerId = "";
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Handler() binds to the looper of the thread that creates the service, so uploads are
            // built and sent from the main thread.
            switch (msg.what) {
                case 0:
                    synchronized (updateDatas) {
                    if (updateDatas == null || updateDatas.size() == 0) {
                        return;
                    }
                    ZALog.v("++++++++++上传数据==", "开始读取数据");
                    for (int i = 0; i < updateDatas.size(); i++) {
                        // Results without points are skipped.
                        if (updateDatas.get(i).getData() == null || updateDatas.get(i).getData().size() <= 0) {
                            continue;
                        }
                        sql_routerId = updateDatas.get(i).getDriverActionModel().getRouteId();
                        final String uploadRouterId = sql_routerId;

                        List<RouteModel> rl = SersorInfoDao.getInstance().getRouterListByRouteId(sql_routerId);
                        com.alibaba.fastjson.JSONObject body = new com.alibaba.fastjson.JSONObject();

                        JSONArray array = new JSONArray();
                        try {
                            body.put("carType", rl.get(0).getBusType());
                            body.put("deviceType", "Android");//设备类型(码表方控、iOS、Android)
                            body.put("identificationType", "手机号");//设备标识类型(手机、imei等)
                            body.put("tripID", sql_routerId);
                            body.put("userIdentification", PreferencesUtils.getString(LocationService_old.this, "phoneNum"));//设备标识
                            body.put("sdkVersion", Constant.versionCode);
                            body.put("dataSource", PreferencesUtils.getString(LocationService_old.this, "dataSource"));
                            array.addAll(updateDatas.get(i).getData());

                            ZALog.v("++++++++++上传数据==", "开始读取详情数据" + sql_routerId + "===" + updateDatas.get(i).getData().size());
                            body.put("datas", array);


                            RouteModel route = rl.get(0);
                            com.alibaba.fastjson.JSONObject driveRecordInfo = new com.alibaba.fastjson.JSONObject();
                            if (route != null) {
                                driveRecordInfo.put("driveSuggestion", route.getDriveSuggestion());
                                driveRecordInfo.put("behaviorPath", route.getBehaviorPath());
                                driveRecordInfo.put("behaviorSpeedAdd", route.getBehaviorSpeedAdd());
                                driveRecordInfo.put("behaviorSpeedReduce", route.getBehaviorSpeedReduce());
                                driveRecordInfo.put("behaviorTrack", route.getBehaviorTrack());
                                driveRecordInfo.put("driveDistance", route.getTotalDistance());
                                driveRecordInfo.put("driveEndDate", route.getRouterEndTime());
                                driveRecordInfo.put("driveScore", route.getDriveScore());
                                driveRecordInfo.put("driveStartDate", route.getRouterStartTime());
                                driveRecordInfo.put("driveTotalTime", route.getTotalTime());
                                driveRecordInfo.put("fatigueDriveCount", route.getFatigueDriveCount());
                                driveRecordInfo.put("speedHighest", route.getSpeedHighest());
                                driveRecordInfo.put("speedingCount", route.getSpeedingCount());
                                driveRecordInfo.put("speedingLengthtime", route.getSpeedingLengthtime());
                                driveRecordInfo.put("deviceType", "Android");//设备类型(码表方控、iOS、Android)
                                driveRecordInfo.put("sdkVersion", Constant.versionCode);
                                driveRecordInfo.put("deviceModel", Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE);
                                driveRecordInfo.put("dataSource", PreferencesUtils.getString(LocationService_old.this, "dataSource"));

                                body.put("driveRecordInfo", driveRecordInfo);
                            }

                        } catch (com.alibaba.fastjson.JSONException e) {
                            ZALog.e("异常", e.getMessage());
                            e.printStackTrace();
                        } catch (Exception e) {

                        }

                        ZALog.v("++++++++++上传数据==", "开始上传数据");
                        SersorService.uploadUserDriveData(body, new ResponseCallback() {
                            @Override
                            public void onError(int statusCode, String errorMsg, Exception e) {
                                ZALog.v("++++++++++上传数据==", "上传数据失败");
                                // A route's rows are deleted on error only for status -50, and on
                                // success only when resultCode is "0". Otherwise they stay for the
                                // next upload cycle.
                                if (-50 == statusCode) {
                                    SersorInfoDao.getInstance().deleteByRouterId(uploadRouterId);
                                }
                            }

                            @Override
                            public void onSuccess(com.alibaba.fastjson.JSONObject responseJson) {
                                try {
                                    LogInfoService.setLogInfo("6", "行程上传成功 tripId:" + uploadRouterId);

                                    ZALog.v("++++++++++上传数据==", "上传数据成功");

                                    ZALog.v("resultCode", responseJson.getString("resultCode"));
                                    if (responseJson.getString("resultCode").equals("0")) {
                                        SersorInfoDao.getInstance().deleteByRouterId(uploadRouterId);
                                    }
                                } catch (com.alibaba.fastjson.JSONException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {

                                }
                            }
                        });
                        array.clear();
                        body.clear();
                    }
                    }
                    break;
                case 1:
                    LogInfoService.uploadLogInfo(updateLogDatas);
                    break;
            }
        }
    };


    /**
     * 行程结束
     */
    private void stopRoute() {
        // The route id is read first and stays in preferences. exit is set to "YES" before the
        // listener runs, so it sees the trip as ended. Then location stops, the route is saved off
        // the main thread, and pending data is uploaded.
        LogInfoService.setLogInfo("5", "车车结束");
        gpsLocationFlag = false;
        final String routerId = PreferencesUtils.getString(LocationService_old.this, Constant.routerId);
        startRouterFlag = false;
        PreferencesUtils.putString(LocationService_old.this, Constant.exit, "YES");
        if (UbiManager.getInsatance().getServiceCallBackDataListener() != null) {
            UbiManager.getInsatance().getServiceCallBackDataListener().serviceEndCallBack(startRouterFlag, PreferencesUtils.getString(LocationService_old.this, Constant.exit, "YES"), lat, lon);
        }
        LocationUtils.getInstatnce().stopLocation();
        final List<String> pendingSqls = new ArrayList<>(sqls);
        sqls.clear();
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                if (pendingSqls.size() > 0) {
                    SersorInfoDao.getInstance().save(pendingSqls);
                }
                SersorInfoDao.getInstance().saveRoute(routerId, "1", "");
            }
        });
        uploadUserDriveData();
        if (Constant.IS_DEBUG) {
            NotificationUtils.startNotification(this, "行程结束于" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
    }

    private void uploadUserDriveData() {
        ThreadPools.execute(new Runnable() {
            @Override
            public void run() {
                List<SersorModelResult> list = SersorInfoDao.getInstance().getSersorByNoUpdateRuleList();
                synchronized (updateDatas) {
                updateDatas.clear();//行程更新数组清除
                updateDatas.addAll(list);
                ZALog.v("++++++++++上传数据==", updateDatas.size() + "");
                if (updateDatas.size() > 0 && updateDatas.get(0).getData() != null && updateDatas.get(0).getData().size() > 0) {
                    // Only the first result's point count decides the outcome. With more than 60
                    // points, everything goes to the handler unless two or more stored points
                    // across all results are at 150 km/h (about 41.7 m/s) or more; speeds are
                    // stored ×3.6. In that case the first route is deleted, and 60 points or fewer
                    // also delete it.
                    if (updateDatas.get(0).getData().size() > 60) {
                        ZALog.e("点大于60", "点大于60个");
                        int speedCount = 0;
                        for (int i = 0; i < updateDatas.size(); i++) {
                            if (updateDatas.get(i).getData() != null && updateDatas.get(i).getData().size() > 0) {
                                for (int j = 0; j < updateDatas.get(i).getData().size(); j++) {
                                    if (Float.parseFloat(((SersorModel) updateDatas.get(i).getData().get(j)).getSpeed()) >= 150) {
                                        speedCount++;
                                    }
                                }
                            }

                        }
                        if (speedCount < 2) {
                            ZALog.e("正常上传", "正常上传");
                            handler.sendEmptyMessage(0);
                        } else {
                            ZALog.e("速度大于150", "速度大于150");
                            SersorInfoDao.getInstance().deleteByRouterId(updateDatas.get(0).getDriverActionModel().getRouteId());
                        }
                    } else {
                        SersorInfoDao.getInstance().deleteByRouterId(updateDatas.get(0).getDriverActionModel().getRouteId());
                    }
                }
                }

            }
        });

    }

    int speedCount = 0;
    boolean startRouterFlag = false;
    private long lastDataTime = 0;
    /**
     * 行程开始
     */
    public void startRoute() {
        // The step count and the speed window are reset so earlier readings cannot end or restart
        // the new trip. The new route id is the current time in milliseconds, a dash and a random
        // UUID.
        LogInfoService.setLogInfo("4", "车车启动");
        stepCounter = 0;
        speedCount = 0;
        speedList.clear();
        PreferencesUtils.putString(LocationService_old.this, Constant.exit, "NO");
        PreferencesUtils.putString(LocationService_old.this, Constant.routerId, System.currentTimeMillis() + "-" + UUID.randomUUID());
        if (Constant.IS_DEBUG) {
            NotificationUtils.startNotification(this, "行程开始于" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        }
    }
    //###################上传数据###################

    //###################服务保活###################
    @Override
    public void onCreate() {
        // startForeground runs first so the service is in the foreground before the slower setup.
        // Restoring lastDataTime at the end lets the five-minute gap check end a trip left open
        // across a restart.
        super.onCreate();
        ZALog.e("HWLocationService启动进来" + PreferencesUtils.getString(ZaUBIApplications.context(), Constant.stopUbi));
        applyNotiKeepMech();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.zhonganio.sdk.APP_SPORT_STATE");
        routeBroadcastReceiver = new RouteBroadcastReceiver();
        // On Android 13 and later it is registered as not exported, so only broadcasts from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(routeBroadcastReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(routeBroadcastReceiver, filter);
        }

        if (!VersionUtil.isBelowLOLLIPOP()) {
            mJobManager = JobSchedulerManager.getJobSchedulerInstance(this);
            mJobManager.startJobScheduler();
        }

        init();

        String rid = PreferencesUtils.getString(this, Constant.routerId, "");
        ZALog.e("rid", rid);
        if (!TextUtils.isEmpty(rid)) {
            SersorModel model = SersorInfoDao.getInstance().getLastSersorInfoByRouterId(rid);
            if (model != null) {
                lastDataTime = Long.parseLong(model.getTimeStamp());
            }
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    protected void applyNotiKeepMech() {
        startForeground(Constant.ZA_UBI_NOTI_ID, NotificationUtils.buildNotification());
    }

    public void unApplyNotiKeepMech() {
        stopForeground(true);
    }


    RouteBroadcastReceiver routeBroadcastReceiver;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY asks the system to recreate the service after it is killed; onCreate then
        // restores lastDataTime from the stored route.
        super.onStartCommand(intent, flags, startId);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        if (null != pollingMgr) {
            pollingMgr.stop();
            pollingMgr = null;
        }
        if (null != routeBroadcastReceiver) {
            unregisterReceiver(routeBroadcastReceiver);
        }
        if (null != sensorManager) {
            sensorManager.unregisterListener(linearAccelerationListener);
            sensorManager.unregisterListener(stepCounterListener);
            sensorManager.unregisterListener(gravityListener);
            sensorManager.unregisterListener(gyroscopeListener);
            sensorManager.unregisterListener(rotationVectorListener);
            sensorManager.unregisterListener(orientationListener);
        }
        unApplyNotiKeepMech();
        // A running trip is ended before shutdown, so its route is saved and queued for upload.
        if ("NO".equals(PreferencesUtils.getString(LocationService_old.this, Constant.exit, "YES"))) {
            stopRoute();
        }
        LocationUtils.getInstatnce().stopLocation();
        super.onDestroy();
    }
    //###################服务保活###################


    void registSersor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        linearAccelerationListener = new LinearAccelerationListener();
        lineAccelraSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        sensorManager.registerListener(linearAccelerationListener, lineAccelraSensor, SensorManager.SENSOR_DELAY_NORMAL);

        stepCounterSeneor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        ZALog.e("=======", getPackageManager().hasSystemFeature("android.hardware.sensor.stepcounter") + "====" + getPackageManager().hasSystemFeature("android.hardware.sensor.stepdetector"));
        stepCounterListener = new SensorEventListener() {

            @Override
            public void onSensorChanged(SensorEvent event) {
                // The step counter reports a running total since boot, and uploadStepCount carries
                // that raw total.
                uploadStepCount = (int) event.values[0];
                if (stepSensor == 0) {
                    int tempStep = (int) event.values[0];
                    // The first event only records the baseline; each later event adds the
                    // increase since the previous event. For example, a baseline of 5000 followed
                    // by events of 5003 and 5007 adds 3 and then 4. Resetting stepCounter
                    // elsewhere leaves previousStepCount alone, so later increases still count
                    // correctly.
                    if (!hasRecord) {
                        hasRecord = true;
                        hasStepCount = tempStep;
                    } else {
                        int thisStepCount = tempStep - hasStepCount;
                        int pre = thisStepCount - previousStepCount;
                        stepCounter += pre;
                        previousStepCount = thisStepCount;
                    }
                } else if (stepSensor == 1) {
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
        // Registered only when the device declares the step counter feature. Without it, no steps
        // are ever added, so step-based walking checks never fire.
        if (getPackageManager().hasSystemFeature("android.hardware.sensor.stepcounter")) {
            sensorManager.registerListener(stepCounterListener, stepCounterSeneor, SensorManager.SENSOR_DELAY_FASTEST);
        }

        //重力传感器
        gravityListener = new GravityListener();
        gravitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_GRAVITY);
        sensorManager.registerListener(gravityListener, gravitySensor, SensorManager.SENSOR_DELAY_NORMAL);

        //角速度传感器
        gyroscopeListener = new GyroscopeListener();
        gyroscopeSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        sensorManager.registerListener(gyroscopeListener, gyroscopeSensor, SensorManager.SENSOR_DELAY_NORMAL);

        //旋转向量
        rotationVectorListener = new RotationVectorListener();
        rotationVectorSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        sensorManager.registerListener(rotationVectorListener, rotationVectorSensor, SensorManager.SENSOR_DELAY_NORMAL);

        //手机姿态
        orientationListener = new OrientationListener();
        orientationSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        sensorManager.registerListener(orientationListener, orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);

        sensorManager.unregisterListener(linearAccelerationListener);
        linearAccelerationListener = new LinearAccelerationListener();
        lineAccelraSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LINEAR_ACCELERATION);
        sensorManager.registerListener(linearAccelerationListener, lineAccelraSensor, SensorManager.SENSOR_DELAY_NORMAL);

    }

    private final class GravityListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            //记录重力传感器数据
            if (event.sensor.getType() == Sensor.TYPE_GRAVITY) {
                TYPE_Gravity_X = event.values[0];
                TYPE_Gravity_Y = event.values[1];
                TYPE_Gravity_Z = event.values[2];
            }
        }
    }

    private final class OrientationListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            //记录手机姿态数据
            if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
                // Orientation values are azimuth, pitch and roll in degrees; azimuth is stored as
                // yaw.
                attitudeYaw = event.values[0];
                attitudePitch = event.values[1];
                attitudeRoll = event.values[2];
            }
        }
    }

    private final class RotationVectorListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            //记录旋转向量数据
            if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            /* 计算旋转矩阵 */
                float[] rotationVector = new float[]{event.values[0],
                        event.values[1], event.values[2]};
                // Only the first three rotation-vector values are passed. The 9-element array
                // receives a 3×3 matrix in row-major order.
                float[] rotationMatrix = new float[9];
                SensorManager.getRotationMatrixFromVector(rotationMatrix,
                        rotationVector);
                TYPE_ORIENTATION_1 = rotationMatrix[0];
                TYPE_ORIENTATION_2 = rotationMatrix[1];
                TYPE_ORIENTATION_3 = rotationMatrix[2];
                TYPE_ORIENTATION_4 = rotationMatrix[3];
                TYPE_ORIENTATION_5 = rotationMatrix[4];
                TYPE_ORIENTATION_6 = rotationMatrix[5];
                TYPE_ORIENTATION_7 = rotationMatrix[6];
                TYPE_ORIENTATION_8 = rotationMatrix[7];
                TYPE_ORIENTATION_9 = rotationMatrix[8];
            }
        }
    }

    private final class GyroscopeListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            //记录角速度数据
            if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
                TYPE_GYROSCOPE_X = event.values[0];
                TYPE_GYROSCOPE_Y = event.values[1];
                TYPE_GYROSCOPE_Z = event.values[2];
            }
        }
    }

    private final class LinearAccelerationListener implements SensorEventListener {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            //记录线性加速度数据
            if (event.sensor.getType() == Sensor.TYPE_LINEAR_ACCELERATION) {
                TYPE_LINEAR_ACCELERATION_X = event.values[0];
                TYPE_LINEAR_ACCELERATION_Y = event.values[1];
                TYPE_LINEAR_ACCELERATION_Z = event.values[2];
            }
        }
    }

}
