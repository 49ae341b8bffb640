// Stand-in for the miaoplus step counter library, which no registry serves: a small working step counter
// on Android's step-counter sensor. The service keeps one record per day (date, steps, distance) in
// its preferences and hands them out through its binder.
package cn.miaoplus.stepcounter.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.IInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Counts steps with the step-counter sensor. The sensor reports the steps since boot; the service keeps
 * the last reading and adds each rise to today's record. A drop (after a reboot) starts from the new
 * reading. Records are kept per day under their date (yyyy-MM-dd); a step is taken as 0.7 m.
 */
public class TodayStepService extends Service implements SensorEventListener {

    static final String PREFS = "today_step_records";
    static final String LAST_READING = "last_sensor_reading";
    static final double STEP_LENGTH_KM = 0.0007;

    private SensorManager sensorManager;
    private final StepBinder binder = new StepBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER && event.values.length > 0) {
            onStepCounter((long) event.values[0]);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /** Adds the steps since the last reading to today's record. */
    synchronized void onStepCounter(long sinceBoot) {
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        long last = prefs.getLong(LAST_READING, -1);
        long added = last < 0 || sinceBoot < last ? 0 : sinceBoot - last;
        String today = DateUtils.getTodayDate();
        prefs.edit().putLong(LAST_READING, sinceBoot).putInt(today, prefs.getInt(today, 0) + (int) added).apply();
    }

    synchronized int todaySteps() {
        return getSharedPreferences(PREFS, MODE_PRIVATE).getInt(DateUtils.getTodayDate(), 0);
    }

    synchronized String records() {
        SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
        SimpleDateFormat format = new SimpleDateFormat(DateUtils.DATE_FORMAT, Locale.US);
        JSONArray array = new JSONArray();
        for (String key : prefs.getAll().keySet()) {
            if (LAST_READING.equals(key)) {
                continue;
            }
            try {
                Date day = format.parse(key);
                int steps = prefs.getInt(key, 0);
                JSONObject record = new JSONObject();
                record.put("sportDate", day.getTime());
                record.put("date_str", key);
                record.put("stepNum", steps);
                record.put("distance", String.valueOf(steps * STEP_LENGTH_KM));
                array.put(record);
            } catch (ParseException | JSONException e) {
                // Not a day record.
            }
        }
        return array.toString();
    }

    synchronized void delete(long sportDate) {
        String key = new SimpleDateFormat(DateUtils.DATE_FORMAT, Locale.US).format(new Date(sportDate));
        getSharedPreferences(PREFS, MODE_PRIVATE).edit().remove(key).apply();
    }

    /** The service's binder: it answers as ISportStepInterface and as StepDataStore. */
    private final class StepBinder extends ISportStepInterface.Stub {

        private final StepDataStore.Stub store = new StepDataStore.Stub() {
            @Override
            public int getStepCount() {
                return todaySteps();
            }
        };

        @Override
        public IInterface queryLocalInterface(String descriptor) {
            if (StepDataStore.Stub.DESCRIPTOR.equals(descriptor)) {
                return store;
            }
            return super.queryLocalInterface(descriptor);
        }

        @Override
        public String getTodaySportStepArray() {
            return records();
        }

        @Override
        public void deleteCacheData(long sportDate) {
            delete(sportDate);
        }
    }
}
