/*
 * Runs a long-lived Android service that counts steps with the hardware step counter when one
 * exists and falls back to the accelerometer otherwise, pushing counts to bound clients.
 * startStepCounting sets up the sensors, StepRecorder, an optional wake lock, a repeating alarm
 * that restarts this service, and an hourly check message. onCreate, onBind and onStartCommand all
 * call it, and its counterListener guard makes the setup happen once. Sensor readings arrive
 * through onStepsUpdated, and broadcastSteps routes them to the step or detector callback list
 * depending on which listener produced them. The hourly check drops the wake lock and the alarm
 * when few steps occurred, and onDestroy restarts the service while the recorder still reports its
 * sensor started.
 */
package com.minofen.user.step;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.PowerManager;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.utils.ChannelConstants;
import com.minofen.base.utils.LogUtils;
import com.minofen.base.utils.SpHelper;
import com.minofen.insurance.service.CallBack;
import com.minofen.insurance.service.RegisterCallBack;

import java.util.Date;

public class StepCounterService extends Service implements StepSensorListener.StepListener {
    /**
     * Static flag, set true once setup runs and false in onDestroy, so other code in the process
     * can read it.
     */
    public static boolean isRunning;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * True only when a TYPE_STEP_COUNTER sensor exists on KitKat or later. It chooses the alarm
     * interval and whether a wake lock is held.
     */
    boolean hasStepSensor = false;
    StepRecorder recorder;
    private StepSensorListener counterListener;
    private StepSensorListener detectorListener;
    private SensorManager sensorManager;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    AlarmManager alarmManager;
    PendingIntent pendingIntent;

    /**
     * Handles the hourly idle check, where arg1 carries the step count at the time the message was
     * posted. If the count rose by 5 or fewer, the wake lock is released and the alarm is
     * cancelled; otherwise the check is posted again with the new count. For example, arg1 100
     * with a current count of 103 gives a rise of 3, so the lock is released. A rise from 100 to
     * 250 reposts the check with arg1 250.
     */
    Handler messageHandler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void handleMessage(Message msg) {
            if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 18843, new Class[]{Message.class}, void.class).isSupported) {
                return;
            }

            super.handleMessage(msg);
            if (msg.what == 99) {
                Date d = new Date();
                int lastCount = msg.arg1;
                int newCount = recorder.getSteps(d);
                if (newCount - lastCount <= 5) {
                    if (wakeLock != null) {
                        wakeLock.release();
                    }
                    cancelAlarm();
                } else {
                    Message message = obtainMessage(99);
                    message.arg1 = newCount;
                    // 3600000 ms is one hour, the same delay used wherever message 99 is posted.
                    sendMessageDelayed(message, 3600000);
                }
            }
        }
    };

    private RemoteCallbackList<CallBack> stepCallbacks = new RemoteCallbackList<CallBack>();
    private RemoteCallbackList<CallBack> detectorCallbacks = new RemoteCallbackList<CallBack>();

    /**
     * Chooses the client list by object identity. Counts from detectorListener go to
     * detectorCallbacks, and anything else, including counterListener, goes to stepCallbacks.
     */
    private void broadcastSteps(long steps, Object listener) {
        if (PatchProxy.proxy(new Object[]{new Long(steps), listener}, this, changeQuickRedirect, false, 18832, new Class[]{long.class, Object.class}, void.class).isSupported) {
            return;
        }

        RemoteCallbackList<CallBack> listeners = null;
        if (listener == detectorListener) {
            listeners = detectorCallbacks;
        } else {
            listeners = stepCallbacks;
        }
        final int N = listeners.beginBroadcast();
        for (int i = 0; i < N; i++) {
            try {
                CallBack callBack = listeners.getBroadcastItem(i);
                callBack.onProgress(steps);
            } catch (RemoteException e) {
                // The RemoteCallbackList will take care of removing
                // the dead object for us.
                continue;
            }
        }
        // Every beginBroadcast must be paired with finishBroadcast, or the next beginBroadcast
        // on this list throws.
        listeners.finishBroadcast();
    }

    /**
     * Binder returned to clients of the default count type. Callbacks registered here receive
     * counts from counterListener, and null callbacks are ignored.
     */
    private RegisterCallBack.Stub stepBinder = new RegisterCallBack.Stub() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void onResult(int errorCode, long errorTime, boolean isSuccess, float progress, double
            distance, String errorMessage) throws RemoteException {

        }

        @Override public void register(CallBack callBack) throws RemoteException {
            if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 18845, new Class[]{CallBack.class}, void.class).isSupported) {
                return;
            }

            if (callBack != null) {
                stepCallbacks.register(callBack);
            }
        }

        @Override public void unregister(CallBack callBack) throws RemoteException {
            if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 18844, new Class[]{CallBack.class}, void.class).isSupported) {
                return;
            }

            if (callBack != null) {
                stepCallbacks.unregister(callBack);
            }
        }
    };

    /**
     * Binder for detector clients. Registering a callback also registers detectorListener for
     * accelerometer updates at normal rate, and unregistering removes that listener from the
     * sensor manager.
     */
    private RegisterCallBack.Stub detectorBinder = new RegisterCallBack.Stub() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void onResult(int errorCode, long errorTime, boolean isSuccess, float progress, double
            distance, String errorMessage) throws RemoteException {

        }

        @Override public void register(CallBack callBack) throws RemoteException {
            if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 18847, new Class[]{CallBack.class}, void.class).isSupported) {
                return;
            }

            if (callBack != null) {
                detectorCallbacks.register(callBack);
                sensorManager.registerListener(detectorListener, sensorManager.getDefaultSensor
                    (Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
            }
        }

        @Override public void unregister(CallBack callBack) throws RemoteException {
            if (PatchProxy.proxy(new Object[]{callBack}, this, changeQuickRedirect, false, 18846, new Class[]{CallBack.class}, void.class).isSupported) {
                return;
            }

            if (callBack != null) {
                detectorCallbacks.unregister(callBack);
                sensorManager.unregisterListener(detectorListener);
            }
        }
    };

    /**
     * startStepCounting runs first so that detectorListener exists before its sensitivity is set.
     * The stepcount_type extra defaults to 2, and only the value 1 selects the detector binder. In
     * that case stepcount_sensitivity defaults to 5 and is narrowed from double to float.
     */
    @Override public IBinder onBind(Intent intent) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{intent}, this, changeQuickRedirect, false, 18833, new Class[]{Intent.class}, IBinder.class);
        if (localPatchProxyResult.isSupported) {
            return (IBinder)localPatchProxyResult.result;
        }

        startStepCounting();
        int type = intent.getIntExtra("stepcount_type", 2);
        if (type == 1) {
            float sensitivity = (float) intent.getDoubleExtra("stepcount_sensitivity", 5);
            detectorListener.setSensitivity(sensitivity);
            return detectorBinder;
        }
        return stepBinder;
    }

    private BroadcastReceiver updateReceiver = new BroadcastReceiver() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override public void onReceive(Context context, Intent intent) {
            if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 18848, new Class[]{Context.class, Intent.class}, void.class).isSupported) {
                return;
            }

            if (intent != null) {
                intent.getIntExtra("bububao_step_key_update", 0);
            }
        }
    };

    @Override public void onCreate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18834, new Class[0], void.class).isSupported) {
            return;
        }

        super.onCreate();
        startStepCounting();
    }

    /**
     * Everything after the counterListener check runs once per service instance. Later calls from
     * onBind or onStartCommand only repeat the foreground start, which services launched with
     * startForegroundService on O and later must make promptly.
     */
    private void startStepCounting() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18835, new Class[0], void.class).isSupported) {
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getBaseContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
            startForeground(ChannelConstants.codeOne, new Notification());
        }
        if (counterListener != null) {
            return;
        }
        registerUpdateReceiver();

        isRunning = true;
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        alarmManager = (AlarmManager) this.getSystemService(Service.ALARM_SERVICE);
        // recorder comes from StepRecorder.getInstance and is handed to counterListener through
        // setListener. The hourly check and onStartCommand read step totals from it.
        recorder = StepRecorder.getInstance(this);
        counterListener = new StepSensorListener(this);
        counterListener.setStepListener(this);
        counterListener.setListener(recorder);

        // detectorListener is built here but is only registered with a sensor when a detector
        // client registers a callback.
        detectorListener = new StepSensorListener(this);
        detectorListener.setStepListener(this);
        detectorListener.setSensorType(Sensor.TYPE_ACCELEROMETER);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
            if (sensor != null) {
                hasStepSensor = true;
                sensorManager.registerListener(counterListener, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
        // The stored sensor type, which is -999 when none is saved, picks counterListener's type.
        // Without a step counter, the listener uses the accelerometer and that choice is saved.
        // With a step counter, a saved accelerometer maps to -999, and any other value, including
        // the default -999, passes through. For example, a first run on a device with a step
        // counter stores nothing and sets -999. The code below then also registers the
        // accelerometer, because the stored value is not TYPE_STEP_COUNTER.
        int verifiedSensor = SpHelper.getInt("VERIFIED_DEVICE_AVAILABLE_SENSOR", -999);
        LogUtils.debug("steps :verifiedSensor = " + verifiedSensor + " has step sensor = " + hasStepSensor);
        if (!hasStepSensor) {
            counterListener.setSensorType(Sensor.TYPE_ACCELEROMETER);
            SpHelper.putInt("VERIFIED_DEVICE_AVAILABLE_SENSOR", Sensor.TYPE_ACCELEROMETER);
        } else if (verifiedSensor == Sensor.TYPE_ACCELEROMETER) {
            counterListener.setSensorType(-999);
        } else {
            counterListener.setSensorType(verifiedSensor);
        }

        if (verifiedSensor != Sensor.TYPE_STEP_COUNTER) {
            //注册计步
            sensorManager.registerListener(counterListener, sensorManager.getDefaultSensor
                (Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
        // Without a hardware counter, the accelerometer must keep sampling while the screen is
        // off, so a partial wake lock is held. The lock is not reference counted, so the extra
        // acquire in onStartCommand does not stack and a single release frees it.
        if (!hasStepSensor) {
            powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "S");
            wakeLock.setReferenceCounted(false);
            wakeLock.acquire();
        }
        // The alarm and the first hourly check start together, and the check's arg1 holds the
        // count for the current date as its baseline.
        scheduleAlarm();
        Date d = new Date();
        //发起消息
        Message message = messageHandler.obtainMessage(99);
        message.arg1 = recorder.getSteps(d);
        messageHandler.sendMessageDelayed(message, 3600000);
    }

    private void registerUpdateReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18836, new Class[0], void.class).isSupported) {
            return;
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("update_step_br_filter");
        this.getBaseContext().registerReceiver(updateReceiver, filter);
    }

    private void scheduleAlarm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18837, new Class[0], void.class).isSupported) {
            return;
        }

        // The alarm delivers an intent to this same service, so each firing runs onStartCommand.
        // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent, which cancelAlarm can
        // then cancel.
        Intent intent = new Intent(this, getClass());
        pendingIntent = PendingIntent.getService(this, 0, intent, PendingIntent
            .FLAG_UPDATE_CURRENT);

        long now = SystemClock.elapsedRealtime();
        long updateInterval = 0;
        // The interval is 1800000 ms (30 minutes) with a step counter and 300000 ms (5 minutes)
        // without one. The first firing is immediate because the trigger time is now.
        if (hasStepSensor) {
            //设置半个小时的定时
            updateInterval = 1800000;
        } else {
            updateInterval = 300000;
        }
        alarmManager.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, now, updateInterval, pendingIntent);
    }

    private void cancelAlarm() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18838, new Class[0], void.class).isSupported) {
            return;
        }

        // Clearing pendingIntent marks the alarm as off, which onStartCommand checks before
        // scheduling a new one.
        if (pendingIntent != null) {
            alarmManager.cancel(pendingIntent);
            pendingIntent = null;
        }
    }

    @Override public int onStartCommand(Intent intent, int flags, int startId) {
        PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[]{intent, new Integer(flags), new Integer(startId)}, this, changeQuickRedirect, false, 18839, new Class[]{Intent.class, int.class, int.class}, Integer.TYPE);
        if (localPatchProxyResult.isSupported) {
            return (Integer) localPatchProxyResult.result;
        }

        // If the recorder reports its sensor not started, the alarm is cancelled and the service
        // stops itself. Otherwise the wake lock, the alarm and the hourly check are restored.
        startStepCounting();
        if (!recorder.isSensorStarted()) {
            cancelAlarm();
            stopSelf();
        } else {
            if (!hasStepSensor) {
                if (wakeLock != null) {
                    wakeLock.acquire();
                }
            }
            if (pendingIntent == null) {
                scheduleAlarm();
            }
            // Removing any queued check first keeps a single hourly message pending, based on the
            // current count.
            if (messageHandler.hasMessages(99)) {
                messageHandler.removeMessages(99);
            }
            Date d = new Date();
            Message message = messageHandler.obtainMessage(99);
            message.arg1 = recorder.getSteps(d);
            messageHandler.sendMessageDelayed(message, 3600000);
        }
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18840, new Class[0], void.class).isSupported) {
            return;
        }

        // Sensor listeners and the queued hourly check are torn down first, and the wake lock is
        // released if one was created.
        isRunning = false;
        if (counterListener != null) {
            sensorManager.unregisterListener(counterListener);
            counterListener = null;
        }
        if (detectorListener != null) {
            sensorManager.unregisterListener(detectorListener);
            detectorListener = null;
        }
        if (wakeLock != null) {
            wakeLock.release();
        }
        if (messageHandler.hasMessages(99)) {
            messageHandler.removeMessages(99);
        }
        //如果还在计步中，就重启service
        if (recorder.isSensorStarted()) {
            // On O and later, for apps targeting O, the restart goes through
            // startForegroundService, which startStepCounting answers with startForeground.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && getBaseContext().getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.O) {
                Intent intent = new Intent(this, getClass());
                startForegroundService(intent);
            } else {
                Intent intent = new Intent(this, getClass());
                startService(intent);
            }
        }
        if (updateReceiver != null) {
            this.getBaseContext().unregisterReceiver(updateReceiver);
        }
        super.onDestroy();
    }

    /**
     * Both listeners call this method. Passing the listener through lets broadcastSteps choose the
     * matching client list.
     */
    @Override public void onStepsUpdated(long totalStep, Object listener) {
        if (PatchProxy.proxy(new Object[]{new Long(totalStep), listener}, this, changeQuickRedirect, false, 18841, new Class[]{long.class, Object.class}, void.class).isSupported) {
            return;
        }

        broadcastSteps(totalStep, listener);
    }
}
