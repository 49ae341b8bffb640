/*
 * Records a run as a started, bound foreground service: it takes GPS fixes from the AMap location
 * client, filters them, sums distance, and reports time, distance, pace and calories. Start,
 * continue, pause and stop arrive as intent actions in onStartCommand and set runState, which
 * controls both the once-a-second timer handler and whether fixes become track points. Accepted
 * points and running totals are written into the shared RunRecord singleton, and each update goes
 * to an optional bound RunCallback and to a local broadcast. A gyroscope listener, a short wake
 * lock renewed each tick and a one-minute alarm that re-sends a start command support background
 * tracking, and passing kilometre and half-kilometre marks triggers spoken announcements.
 */
package com.minofen.insurance.running.service;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.iflytek.cloud.SpeechSynthesizer;
import com.minofen.reactnative.module.SdkInitializer;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.LogUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.running.anim.MapUtils;
import com.minofen.insurance.running.anim.PathSmoother;
import com.minofen.insurance.running.anim.RunRecord;
import com.minofen.insurance.running.api.RunApi;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class RunLocationAutoService extends ScreenStateService implements AMapLocationListener {
    public static final String TAG = "RunLocationAutoService";

    private static PrintWriter logWriter;

    /**
     * Set by the gyroscope listener on every sensor event and read by handleLocation to tell small
     * moves while the phone is turning apart from standing still.
     */
    private boolean isDeviceRotating;

    /**
     * Set by a bound client through setCallback and null when none is set, so every use checks it
     * first.
     */
    private RunCallback callback = null;
    private PowerManager.WakeLock wakeLock;
    private AlarmManager alarmManager = null;

    private boolean enabled = false;

    AMapLocationClient locationClient;

    AMapLocationClientOption locationOption;

    private List<LatLng> trackPoints = new ArrayList<>();

    private LatLng lastLatLng;
    /**
     * Counts consecutive far fixes; 1 means no jump is pending, and it rises to at most 3 before
     * the next far fix is accepted and resets it.
     */
    private int jumpCount = 1;
    private String calories = "0";
    /**
     * Seconds of running time, advanced only by timer ticks while running with GPS on, and frozen
     * during a pause.
     */
    private long runSeconds = 0;
    private float runDistanceMeter = 0;
    /**
     * Kilometres rounded to two decimals, recomputed from runDistanceMeter after each accepted
     * move rather than summed on its own.
     */
    private float runDistanceKm = 0;
    /**
     * Seconds per kilometre; 0 while time or distance is still zero.
     */
    private long paceSeconds;
    private SpeechSynthesizer speechSynthesizer;
    /**
     * Highest whole kilometre already announced, so each kilometre mark is spoken once.
     */
    private int lastKm = 0;
    // 0 stopped, 1 running, 2 paused
    private int runState = 0;
    /**
     * Start time read from RunRecord when the date changes; 0 means no start is recorded, and then
     * no cross-day call is made.
     */
    public long pendingUploadTime;
    private Handler timerHandler = new TimerHandler();

    /**
     * Runs the one-second clock with message code 0: each handled tick checks for a date change,
     * and only while runState is 1 does it count a second and post the next tick, so the clock
     * stops by itself once the state changes.
     */
    public class TimerHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {

            Log.d(TAG, "-------------handleMessage");

            if (msg.what == 0) {

                String todayDate = DateTimeUtils.getTodayDate();

                // On the first tick lastDate is empty and is only seeded with today; a later
                // different date triggers the cross-day confirmation.
                if (TextUtils.isEmpty(lastDate)) {
                    lastDate = todayDate;
                } else if (!TextUtils.equals(lastDate, todayDate)) {
                    pendingUploadTime = RunRecord.getInstance().getStartTime();
                    if (pendingUploadTime != 0) {
                        LogUtils.debug("-------->>>>>>>>>提交跨日接口");
                        RunApi runApi = new RunApi();
                        runApi.confirmRunInfo(0, String.valueOf(pendingUploadTime), null);
                        // lastDate advances only when a start time exists, so without one the date
                        // check repeats on every tick.
                        lastDate = todayDate;
                    }
                }

                if (runState == 1) {

                    // Without GPS the tick is reported but neither counted nor rescheduled, so the
                    // clock stays stopped until startTimer is called again.
                    if (!MapUtils.isGpsEnabled(getApplicationContext())) {
                        if (callback != null) {
                            callback.onTimerTick();
                        }
                        return;
                    }

                    runSeconds++;

                    // Drops any tick already queued so that only one message 0 is pending at a
                    // time.
                    timerHandler.removeMessages(0);

                    String timeText = DateTimeUtils.formatHms(runSeconds);
                    broadcastDuration(timeText);

                    LogUtils.info("timer run " + runSeconds);

                    RunRecord.getInstance().setDuration(runSeconds);
                    timerHandler.sendEmptyMessageDelayed(0, 1000);

                    // Renews the 500 ms partial wake lock on each counted second, keeping the CPU
                    // awake across the gap to the next tick.
                    acquireWakeLock();

                }

            }
        }
    }


    public void setCallback(RunCallback callback) {
        this.callback = callback;
    }

    /**
     * onTimerTick fires only for a tick skipped because GPS is off; onLocationUpdate gets every
     * raw fix, and the other methods receive already formatted text.
     */
    public interface RunCallback {
        void onTimerTick();
        void onLocationUpdate(AMapLocation location);
        void onDistanceUpdate(String distance);
        void onSpeedUpdate(String speed);
        void onDurationUpdate(String duration);
        void onCalorieUpdate(String calorie);
        void onLogUpdate(String log);
    }

    /**
     * Returned from onBind so an in-process client can reach the service instance and call
     * setCallback directly.
     */
    public class LocalBinder extends Binder {
        public RunLocationAutoService getService() {
            return RunLocationAutoService.this;
        }
    }

    /**
     * Removing before posting makes repeated start or continue commands restart the countdown
     * instead of running two clocks.
     */
    public void startTimer() {

        Log.d(TAG, "-------------startTimer");

        timerHandler.removeMessages(0);
        timerHandler.sendEmptyMessageDelayed(0, 1000);

    }

    /**
     * Only the pending tick is removed; runSeconds keeps its value for a later continue.
     */
    private void stopTimer() {
        timerHandler.removeMessages(0);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return new LocalBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate");

        // The location client must exist before showForegroundNotification, which hands the
        // notification to it.
        initLocationClient();
        showForegroundNotification();

        acquireWakeLock();
        scheduleAlarm();

        // Speech setup runs once per service instance; the synthesizer is used later for kilometre
        // and split announcements.
        if (speechSynthesizer == null) {
            SdkInitializer.initialize();
            speechSynthesizer = SpeechSynthesizer.createSynthesizer(getApplicationContext(), null);
        }

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager != null) {
            // Gyroscope readings at UI rate feed isDeviceRotating, which handleLocation consults
            // for short moves.
            sensorManager.registerListener(gyroListener, sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), SensorManager.SENSOR_DELAY_UI);
        }
    }

    private SensorManager sensorManager;
    private SensorEventListener gyroListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            Log.d(TAG, "gyroscope: " + event.values[0] + " , " + event.values[1] + " , " + event.values[2]);
            // Any axis turning faster than 0.1 in either direction counts as rotating; for example
            // values (0.05, -0.2, 0) set it true and (0.05, 0.02, -0.08) set it false.
            if (event.values[0] > 0.1f
                    || event.values[1] > 0.1f
                    || event.values[2] > 0.1f
                    || event.values[0] < -0.1f
                    || event.values[1] < -0.1f
                    || event.values[2] < -0.1f) {
                isDeviceRotating = true;
            } else {
                isDeviceRotating = false;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d("xxooxx", "onStartCommand");
        // A null intent, as the system delivers when restarting a sticky service, is ignored.
        if (intent == null) {
            return START_STICKY;
        }
        String action = intent.getAction();
        // Intents with no action, such as the alarm's own intent, only re-arm the next one-shot
        // alarm on Android 6.0 and later, where the alarm does not repeat by itself.
        if (TextUtils.isEmpty(action)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                scheduleAlarm();
            }
            return START_STICKY;
        }
        Log.d("xxooxx", "action: " + action);
        // Unknown actions fall through and only return START_STICKY.
        switch (action) {
            case "aciton_runing_start":
                // 开始
                runState = 1;
                // Run counters are not reset here; they start at their field defaults when the
                // service instance is created.
                RunRecord.getInstance().setSourceType(runState);
                RunRecord.getInstance().setTimestamp(System.currentTimeMillis());
                startTimer();
                break;
            case "aciton_runing_continue":
                // 继续
                runState = 1;
                RunRecord.getInstance().setSourceType(runState);
                // Asks RunRecord to begin a new segment before the clock restarts;
                // calculateDistance later walks RunRecord's segments one by one.
                RunRecord.getInstance().startNewSegment();
                startTimer();
                break;
            case "action_running_pause":
                // While paused, fixes still pass through handleLocation, but no point is stored
                // because runState is not 1.
                runState = 2;
                RunRecord.getInstance().setSourceType(runState);
                stopTimer();
                break;
            case "action_running_stop":
                runState = 0;
                RunRecord.getInstance().setSourceType(runState);
                // stopSelf leads to onDestroy, which stops location, timer, sensor, wake lock and
                // alarm.
                stopSelf();
                break;
        }
        return START_STICKY;
    }

    /**
     * Without the WAKE_LOCK permission the call does nothing; otherwise the lock is created once
     * and each acquire holds it for 500 ms.
     */
    private void acquireWakeLock() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WAKE_LOCK)
                == PackageManager.PERMISSION_GRANTED) {
            if (wakeLock == null) {
                PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
                wakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "sampleapp:RunLocationAutoService");
            }
            wakeLock.acquire(500);
        }
    }

    private void scheduleAlarm() {
        alarmManager = (AlarmManager) (getSystemService(ALARM_SERVICE));
        try {
            if (alarmManager == null) {
                alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
            }

            Intent alarmIntent = new Intent(this, RunLocationAutoService.class);
            // Request code 1 with this exact intent identifies the alarm, and onDestroy builds the
            // same pair to cancel it.
            PendingIntent pending = PendingIntent.getService(this, 1, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT);
            // Cancelling first keeps at most one alarm pending when this runs again.
            alarmManager.cancel(pending);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On 6.0 and later a single alarm fires 60 s from now even while idle and
                // onStartCommand re-arms it; older versions use one repeating alarm from now with
                // a 60 s period.
                alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 60 * 1000,
                        pending);
            } else {
                alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), 60 * 1000, pending);
            }
        } catch (Exception e) {
            // Failures are only printed, and the service keeps running without the alarm.
            e.printStackTrace();
        }
    }

    private void showForegroundNotification() {
        Notification.Builder nb = new Notification.Builder(this).setSmallIcon(R.drawable.place_holder_image_2)
                .setContentTitle("示例应用").setContentText("正在使用定位功能")
                .setWhen(System.currentTimeMillis());
        String NOTIFICATION_CHANNEL_ID = "run_id";
        // On Android 8.0 and later the channel must exist before a notification can be posted on
        // it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = "其它通知";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, importance);
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(notificationChannel);
            nb.setChannelId(NOTIFICATION_CHANNEL_ID);
        }
        // Both calls use id 2001 and a notification built from the same builder.
        locationClient.enableBackgroundLocation(2001, nb.build());
        startForeground(2001, nb.build());
    }

    /**
     * Calling again reuses the existing client and options, reapplies the same settings and starts
     * location again.
     */
    public void initLocationClient() {

        if (locationClient == null) {
            locationClient = new AMapLocationClient(this);
        }

        locationClient.setLocationListener(this);

        if (locationOption == null) {
            locationOption = new AMapLocationClientOption();
        }
        // GPS is preferred in high-accuracy mode with a fix every 2000 ms; the cache is disabled
        // so each callback carries a new fix rather than a stored one.
        locationOption.setGpsFirst(true);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(2000);
        locationOption.setLocationCacheEnable(false);

        locationClient.setLocationOption(locationOption);
        locationClient.startLocation();

    }

    /**
     * The raw fix goes to the callback before any filtering, so the client also sees points that
     * handleLocation drops.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        Log.d(TAG, describeLocation(location, "service "));
        if (callback != null) {
            callback.onLocationUpdate(location);
        }

        logLocation(location, "service ");

        handleLocation(location);
    }

    /**
     * Log text for the current fix only: handleLocation clears it for each valid fix, and
     * appendLog sends the whole buffer to the callback after every append.
     */
    private StringBuilder logBuilder = new StringBuilder();
    /**
     * Maps a whole kilometre to the runSeconds value when it was first reached;
     * speakKilometerSummary subtracts neighbouring entries.
     */
    private SparseArray<Long> kmTimestamps = new SparseArray<>();
    /**
     * Maps a split index to the metre total when it was first announced, so each split is spoken
     * once.
     */
    private SparseArray<Integer> splitDistances = new SparseArray<>();
    private String lastDate = "";

    /**
     * Checks each fix in order: invalid, early, non-GPS, unchanged, short and jump fixes are
     * dropped, and only the rest is stored in RunRecord and passed to calculateDistance.
     */
    private void handleLocation(AMapLocation mapLocation) {

        if (mapLocation == null) {
            return;
        }

        int type = mapLocation.getLocationType();
        LatLng latLng = new LatLng(mapLocation.getLatitude(), mapLocation.getLongitude());

        if (!isValidPoint(latLng)) {
            LogUtils.error("定位失败");
            return;
        }

        // 清空定位日志
        logBuilder.delete(0, logBuilder.length());

        switch (type){
            case AMapLocation.LOCATION_TYPE_GPS:
                appendLog(type + "_GPS定位1_" + mapLocation.getSatellites() + "卫星数"
                        + mapLocation.getLocationQualityReport().getGPSSatellites());
                break;
            case AMapLocation.LOCATION_TYPE_WIFI:
                appendLog(type + "_WiFi定位5_");
                break;
            case AMapLocation.LOCATION_TYPE_CELL:
                appendLog(type + "_基站定位6_");
                break;
            default:
                appendLog(type + "_其他_");
        }

        // 第一个点记录了当做 startPoint
        if (RunRecord.getInstance().getAllPoints() != null && RunRecord.getInstance().getAllPoints().size() <= 0) {
            // While RunRecord holds no points, each valid fix becomes the start location, even if
            // later checks drop it.
            lastLatLng = latLng;
            RunRecord.getInstance().setLastLocation(lastLatLng);
        }

        // Fixes arriving while runSeconds is 0 to 3 are discarded.
        if (runSeconds < 4) {
            LogUtils.info("running前三个点，无脑丢");
            return;
        }

        // Only GPS fixes count toward distance; WiFi, cell and other fixes are logged and then
        // discarded.
        if (type != AMapLocation.LOCATION_TYPE_GPS) {
            LogUtils.info("非GPS定位，点丢失，不计入统计");
            appendLog("非GPS定位，也计入统计\n");
            return;
        }

        LogUtils.info("GPS定位, 计入统计");
        appendLog("GPS定位, 计入统计\n");

        boolean deviationNotDetected = false;
        if (isValidPoint(latLng) && runState == 1) {

            // Distance is measured from the last point stored in RunRecord, not from lastLatLng,
            // so rejected fixes never become the reference.
            LatLng lastPoint = RunRecord.getInstance().getLastPoint();
            float distanceMeter = 0;
            // With no previous point distanceMeter stays 0, so the fix is kept below only while
            // the gyroscope reports rotation.
            if (lastPoint != null && isValidPoint(lastPoint)) {
                LogUtils.debug("LocationChange 上次: " + lastPoint + " , 本次: " + latLng);
                if (lastPoint.equals(latLng)) {
                    // 静止中
                    appendLog("一样" + runDistanceMeter + "\n");
                    LogUtils.debug("LocationChange 上次本次一样，return");
                    // 更新速度
                    updatePace();
                    return;
                }
                LogUtils.debug("LocationChange 上次本次bu一样，计算位移");
                distanceMeter = AMapUtils.calculateLineDistance(lastPoint, latLng);
            }
            // Moves under 5 m count as standing still unless the phone is turning; a 3 m move
            // while rotating goes on to the checks below.
            if (distanceMeter < 5 && !isDeviceRotating) {
                // 静止中
                appendLog("检测到静止着：" + runDistanceMeter + "\n");
                updatePace();
                return;
            }

            // A move over 30 m is rejected for at most two fixes in a row: with moves of 40, 45
            // and 50 m jumpCount goes 1, 2, 3, the first two are dropped and the third is accepted
            // and resets jumpCount to 1.
            if (distanceMeter > 30 && jumpCount < 3) {
                deviationNotDetected = true;
                LogUtils.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>瞬移");
                jumpCount++;
                String msg = "考虑瞬移：本次测量距离为 " + distanceMeter + ", 已检测到连续瞬移 " + (jumpCount - 1);
                appendLog(msg + "\n");
                LogUtils.debug(msg);
            } else {
                LogUtils.info(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>正常");
                jumpCount = 1;
                String msg = "正常步幅：本次测量距离为 " + distanceMeter;
                LogUtils.debug(msg);
                appendLog(msg + "\n");
            }

            // The point is stored only when the branch above did not flag a jump.
            if (!deviationNotDetected) {
                lastLatLng = latLng;
                RunRecord.getInstance().addPoint(lastLatLng);
                // Distance grows only when a previous point existed; the first stored point only
                // starts the track.
                if (lastPoint != null && isValidPoint(lastPoint)) {
                    // 计算本次位移
                    calculateDistance(lastPoint, lastLatLng);
                    //计算速度
                    updatePace();
                }
            }
        }
        Log.d("xxooxx", logBuilder.toString());
    }

    /**
     * A null point or one at exactly latitude 0 and longitude 0 counts as invalid.
     */
    private boolean isValidPoint(LatLng latLng) {
        return latLng != null && !(latLng.latitude == 0 && latLng.longitude == 0);
    }

    /**
     * Adds the straight-line distance between the two points to the run total and publishes it,
     * then refreshes pace, calories and announcements; those last steps run even when the previous
     * point is invalid.
     */
    private void calculateDistance(LatLng lastLatLng, LatLng latLng) {
        LogUtils.debug("calculateDistance");
        if (lastLatLng != null && isValidPoint(lastLatLng)) {
            LogUtils.debug("calculateDistance 上次: " + lastLatLng + " , 本次: " + latLng);
            if (lastLatLng.equals(latLng)) {
                appendLog("一样" + runDistanceMeter + "\n");
                LogUtils.debug("calculateDistance 上次本次一样，return");
                return;
            }
            LogUtils.debug("calculateDistance 上次本次bu一样，计算位移");
            float delta = AMapUtils.calculateLineDistance(lastLatLng, latLng);
            // 累加距离
            runDistanceMeter += delta;
            // Rounds through text: 1234.5 m gives 1.2345 km, formatted as "1.23" with Locale.US so
            // the decimal point parses back to 1.23.
            runDistanceKm = runDistanceMeter / 1000;
            String toTwoDecimal = String.format(Locale.US, "%.2f", runDistanceKm);
            runDistanceKm = Float.valueOf(toTwoDecimal);
            RunRecord.getInstance().setSpeed(runDistanceKm);
            broadcastDistance(toTwoDecimal);
            LogUtils.debug("calculateDistance mRunDistanceMeter: " + runDistanceMeter);
            LogUtils.debug("calculateDistance mRunDistanceKm: " + runDistanceKm);

            appendLog(String.format("%.2f", delta) + " / " + String.format("%.2f", runDistanceMeter)
                    + " m / " + String.format("%.2f", runDistanceKm) + "\n");

            // The smoothed length of all segments only feeds the log text and changes no total;
            // any failure in it is ignored.
            try {
                ArrayList<ArrayList<LatLng>> segments = RunRecord.getInstance().getSegments();
                float avgDis = 0;
                for (int i = 0; i < segments.size(); i++) {
                    List<LatLng> points = segments.get(i);
                    if (points == null || points.isEmpty()) {
                        continue;
                    }

                    PathSmoother smoother = new PathSmoother();
                    smoother.setLevel(4);

                    List<LatLng> smoothPoints = smoother.smooth(points);
                    if (smoothPoints != null && smoothPoints.size() > 0) {
                        // Sums distances between consecutive smoothed points, giving that
                        // segment's polyline length.
                        for (int j = 0; j < smoothPoints.size() - 1; j++) {
                            avgDis += AMapUtils.calculateLineDistance(smoothPoints.get(j), smoothPoints.get(j + 1));
                        }
                    }
                }
                appendLog("高德去噪：" + String.format("%.2f", avgDis) + "m / " + String.format("%.2f", avgDis / 1000) + "km\n");
            } catch (Exception e) {
            }

        } else {
            LogUtils.debug("calculateDistance 上次定位无效 为：" + lastLatLng);
        }
        RunRecord.getInstance().setSpeed(runDistanceKm);
        RunRecord.getInstance().setDistance(runDistanceMeter);
        updatePace();
        checkKilometerMilestone();
        announceSplit();
    }

    /**
     * Announces once per 1000 m band starting at 500 m: split = floor(m / 500) and index = (split
     * - 1) / 2, so 500–1499 m give index 0 and 1500–2499 m give index 1; under 500 m nothing
     * happens.
     */
    private void announceSplit() {
        try {
            int dis = (int) runDistanceMeter;
            int split = dis / 500;
            if (split <= 0) {
                return;
            }
            int index = (split-1) / 2;
            if (splitDistances.indexOfKey(index) < 0) {
                splitDistances.put(index, dis);
                List<String> labels = RunRecord.getInstance().getLabels();
                // The spoken text comes from RunRecord's labels by index; an index past the list
                // is recorded but not spoken.
                if (index < labels.size()) {
                    speakText(labels.get(index));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * km is the truncated rounded distance and is recorded only above the last announced value, so
     * a move from 0.9 to 2.1 km stores 2 and never 1.
     */
    private void checkKilometerMilestone() {
        int km = (int) runDistanceKm;
        if (km > lastKm) {
            if (kmTimestamps.indexOfKey(km) < 0) {
                lastKm = km;
                // The time is stored before speaking because speakKilometerSummary reads the entry
                // for km.
                kmTimestamps.put(lastKm, runSeconds);

                speakKilometerSummary(km);
            }
        }
    }

    /**
     * Speaks with no listener; any error is only printed.
     */
    private void speakText(String text) {
        try {
            speechSynthesizer.startSpeaking(text, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits formatHms output on ':' into hours, minutes and seconds; hours are spoken only when
     * nonzero, and any parse error skips the whole announcement.
     */
    private void speakKilometerSummary(int km) {
        try {
            StringBuilder builder = new StringBuilder();
            String duration = DateTimeUtils.formatHms(runSeconds);
            int hs = Integer.valueOf(duration.split(":")[0]);
            int ms = Integer.valueOf(duration.split(":")[1]);
            int ss = Integer.valueOf(duration.split(":")[2]);

            builder.append("你已跑步" + km + "公里,");

            builder.append("共计用时");
            if (hs > 0) {
                builder.append(hs + "小时");
            }
            builder.append(ms + "分钟");
            builder.append(ss + "秒,");

            // With the previous kilometre recorded, the last split is the difference of their
            // stored seconds. Example: km 1 at 340 s and km 2 at 700 s give a 360 s split.
            if (kmTimestamps.indexOfKey(km - 1) >= 0) {

                String dt = DateTimeUtils.formatHms(kmTimestamps.get(km) - kmTimestamps.get(km - 1));

                int hs2 = Integer.valueOf(dt.split(":")[0]);
                int ms2 = Integer.valueOf(dt.split(":")[1]);
                int ss2 = Integer.valueOf(dt.split(":")[2]);

                builder.append("最近一公里用时");
                if (hs2 > 0) {
                    builder.append(hs2 + "小时");
                }
                builder.append(ms2 + "分钟");
                builder.append(ss2 + "秒");
            }

            speechSynthesizer.startSpeaking(builder.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Pace is total seconds over rounded kilometres: 600 s over 2.00 km gives 300, formatted as
     * minutes and seconds. The zero check keeps pace at 0 before any distance is counted.
     */
    private void updatePace() {
        try {
            if (runSeconds != 0 && runDistanceMeter != 0 && runDistanceKm != 0) {
                paceSeconds = (long) (runSeconds / runDistanceKm);
            } else {
                paceSeconds = 0;
            }
            String pace = DateTimeUtils.formatMinutesSeconds(paceSeconds);

            LogUtils.debug("mRunDuration: " + runSeconds + " , mRunDistanceKm: " + runDistanceKm);
            LogUtils.debug("calculateSpeed: " + pace);

            broadcastSpeed(pace);
            // The pace goes to RunRecord through setPauseTime, and every pace refresh also
            // recomputes calories.
            RunRecord.getInstance().setPauseTime(paceSeconds);
            updateCalories();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateCalories() {
        float weight = 0;
        try {
            // Weight is parsed from getStatus. If it is missing or not a number, weight stays 0
            // and calories stay 0.
            weight = Float.valueOf(RunRecord.getInstance().getStatus());
        } catch (Exception e) {}

        try {
            // Calories are weight × kilometres × 1.036, truncated: 60 over 5.00 km gives 310.8,
            // stored as 310.
            int cal = (int) (weight * runDistanceKm * 1.036f);
            calories = cal + "";

            broadcastCalorie("" + cal);

            RunRecord.getInstance().setSteps(calories);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the location without a null check, so callers pass a non-null fix.
     */
    public String describeLocation(AMapLocation location, String msgPrefix) {
        return msgPrefix
                + ": locationType=" + location.getLocationType()
                + " # " + location.getLatitude() + "/" + location.getLongitude()
                + " # address=" + location.getAddress();
    }

    /**
     * Each append resends the full buffer, so the callback always gets the log so far for the
     * current fix.
     */
    private void appendLog(String logString) {
        logBuilder.append(logString);
        if(callback != null){
            callback.onLogUpdate(logBuilder.toString());
        }
    }

    /**
     * Teardown mirrors onCreate; the client reference is cleared after stopping so no further
     * fixes arrive through it.
     */
    @Override
    public void onDestroy() {

        Log.d(TAG, "onDestroy");
        super.onDestroy();

        stopTimer();
        if (sensorManager != null) {
            sensorManager.unregisterListener(gyroListener);
        }

        if (locationClient != null) {
            locationClient.disableBackgroundLocation(true);
            locationClient.stopLocation();
            locationClient.unRegisterLocationListener(this);
            locationClient = null;
        }

        // The lock may already have timed out after its 500 ms, so it is released only when still
        // held.
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        // Cancels with the same request code and intent as scheduleAlarm, so no alarm start
        // arrives after the run ends.
        if (alarmManager != null) {
            Intent alarmIntent = new Intent(this, RunLocationAutoService.class);
            alarmManager.cancel(PendingIntent.getService(this, 1, alarmIntent, PendingIntent.FLAG_CANCEL_CURRENT));
        }
        stopForeground(true);
    }

    /**
     * Each broadcast helper sends the same string twice: to the bound callback if set, and as an
     * in-process local broadcast under the extra "value".
     */
    private void broadcastDistance(String distance) {
        if (callback != null) {
            callback.onDistanceUpdate(distance);
        }

        Intent intent = new Intent();
        intent.setAction("action_run_distance_km");
        intent.putExtra("value", distance);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastSpeed(String speed) {
        if (callback != null) {
            callback.onSpeedUpdate(speed);
        }

        Intent intent = new Intent();
        intent.setAction("action_run_speed");
        intent.putExtra("value", speed);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void broadcastDuration(String duration) {
        if(callback != null){
            callback.onDurationUpdate(duration);
        }

        Intent intent = new Intent();
        intent.setAction("action_run_time_duration");
        intent.putExtra("value", duration);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void broadcastCalorie(String calorie) {
        if(callback != null){
            callback.onCalorieUpdate(calorie);
        }

        Intent intent = new Intent();
        intent.setAction("action_run_calorie");
        intent.putExtra("value", calorie);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    public void logLocation(AMapLocation location, String msgPrefix) {
    }

}
