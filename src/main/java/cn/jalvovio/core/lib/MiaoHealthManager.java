/*
 * Implements the health SDK facade as one shared manager that is also the network callback for
 * every request it starts. Account and device calls pass work to DeviceApi with this object as
 * callback. Replies come back through dispatchResponse or dispatchError, which route them by
 * request type to either the listener sent with the request or one stored in a field by the call
 * that started it. BLE readings go to the caller and become upload requests, with temperature
 * throttled and heart samples batched on a main-thread handler. Step data comes from a bound step
 * service, which initStepManager must connect before getCurrentSteps can read it.
 */
package cn.jalvovio.core.lib;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import cn.jalvovio.core.lib.bluetooth.logging.Logger2;
import cn.jalvovio.core.lib.constants.AppCredentials;
import cn.jalvovio.core.lib.api.ApiUrls;
import cn.jalvovio.core.lib.api.DeviceApi;
import cn.jalvovio.core.lib.api.callback.ApiCallback;
import cn.jalvovio.core.lib.model.AllDeviceDataBeanImpl;
import cn.jalvovio.core.lib.model.DeviceDataRequest;
import cn.jalvovio.core.lib.model.BindDeviceListBeanImpl;
import cn.jalvovio.core.lib.model.BloodGlucoseBeanImpl;
import cn.jalvovio.core.lib.model.BloodPressureBeanImpl;
import cn.jalvovio.core.lib.model.DeviceDetailBeanImpl;
import cn.jalvovio.core.lib.model.DeviceListBeanImpl;
import cn.jalvovio.core.lib.model.DeviceTypeBeanImpl;
import cn.jalvovio.core.lib.model.DeviceUploadRequest;
import cn.jalvovio.core.lib.model.FetalBeanImpl;
import cn.jalvovio.core.lib.model.HeartBeanImpl;
import cn.jalvovio.core.lib.model.SPO2BeanImpl;
import cn.jalvovio.core.lib.model.SleepBeanImpl;
import cn.jalvovio.core.lib.model.SleepBeanProImpl;
import cn.jalvovio.core.lib.model.SlimmingBeanImpl;
import cn.jalvovio.core.lib.model.SportBeanImpl;
import cn.jalvovio.core.lib.model.TemperatureBeanImpl;
import cn.jalvovio.core.lib.model.UrinalysisBeanImpl;
import cn.jalvovio.core.lib.model.UserTokenBeanImpl;
import cn.jalvovio.core.lib.util.DeviceNoScanner;
import cn.jalvovio.core.lib.scan.KeyIndexTable;
import cn.jalvovio.core.lib.scan.LogUtils;
import cn.jalvovio.lib.MiaoHealth;
import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.listeners.MiaoBindListener;
import cn.jalvovio.lib.listeners.MiaoCheckBindListener;
import cn.jalvovio.lib.listeners.MiaoConnectBleListener;
import cn.jalvovio.lib.listeners.MiaoConnectPortListener;
import cn.jalvovio.lib.listeners.MiaoDeviceDetailListener;
import cn.jalvovio.lib.listeners.MiaoDeviceListListener;
import cn.jalvovio.lib.listeners.MiaoDeviceTypeListener;
import cn.jalvovio.lib.listeners.MiaoLocalDataListener;
import cn.jalvovio.lib.listeners.MiaoQueryApiDataListener;
import cn.jalvovio.lib.listeners.MiaoRegisterListener;
import cn.jalvovio.lib.listeners.MiaoScanBleListener;
import cn.jalvovio.lib.listeners.MiaoSetDataSourceListener;
import cn.jalvovio.lib.listeners.MiaoUnBindAllListener;
import cn.jalvovio.lib.listeners.MiaoUnBindListener;
import cn.jalvovio.lib.listeners.MiaoUserDeviceListListener;
import cn.jalvovio.lib.listeners.ScanDeviceNoListener;
import cn.jalvovio.lib.model.BindDeviceListBean;
import cn.jalvovio.lib.model.BloodGlucoseBean;
import cn.jalvovio.lib.model.BloodPressureBean;
import cn.jalvovio.lib.model.DataBean;
import cn.jalvovio.lib.model.DeviceDetailBean;
import cn.jalvovio.lib.model.FetalHeartBean;
import cn.jalvovio.lib.model.HeartBean;
import cn.jalvovio.lib.model.SleepBean;
import cn.jalvovio.lib.model.SleepProBean;
import cn.jalvovio.lib.model.SlimmingBean;
import cn.jalvovio.lib.model.Spo2Bean;
import cn.jalvovio.lib.model.SportBean;
import cn.jalvovio.lib.model.TemperatureBean;
import cn.jalvovio.lib.model.UrinalysisBean;
import cn.jalvovio.lib.model.UserTokenBean;
import cn.miaoplus.stepcounter.lib.DateUtils;
import cn.miaoplus.stepcounter.lib.ISportStepInterface;
import cn.miaoplus.stepcounter.lib.TodayStepManager;
import cn.miaoplus.stepcounter.lib.TodayStepService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the context and preferences set by getInstance or init, the stored listeners, the step
 * service proxy and the BLE upload state. Each listener field keeps only the latest caller for its
 * operation. If the same operation starts twice before its reply arrives, both replies go to the
 * second listener and the first caller never hears back.
 */
@NBSInstrumented
public class MiaoHealthManager implements ApiCallback, MiaoHealth {

    /**
     * Simple class name, used as a log tag.
     */
    public final String className = getClass().getSimpleName();
    /**
     * Set on the first getInstance call and replaced by init. getWifiList, registerUserIdentity,
     * the permission checks and every BleManager lookup read it, so it must be non-null before any
     * of those run.
     */
    private Context context;
    /**
     * Preferences file MIAO_HEAL_SP. It holds the app id and secret written by init, the open id
     * and token written on a 10002 reply, and the user id written by registerUserIdentity. It
     * stays null if getInstance got a null context and init was never called.
     */
    private SharedPreferences sharedPreferences;
    /**
     * Step service proxy, null until StepServiceConnection.onServiceConnected runs.
     * getCurrentSteps and StepUploadTask call it directly and catch the exception this throws
     * while it is still null.
     */
    private ISportStepInterface iSportStepInterface;
    /**
     * Listener for the 10006 reply. It is replaced on each fetchUserDeviceList call because
     * DeviceApi.getMyDevices is not given the listener.
     */
    private MiaoUserDeviceListListener userDeviceListListener;
    /**
     * Set by bindDevice and read by the 10007 branches of dispatchResponse and dispatchError.
     */
    private MiaoBindListener bindListener;
    /**
     * Set by unbindDevice and read by the 10008 branches of dispatchResponse and dispatchError.
     */
    private MiaoUnBindListener unBindListener;
    /**
     * Set by registerUserIdentity and read by the 10002 branches, which report token success or
     * failure.
     */
    private MiaoRegisterListener registerListener;
    /**
     * Set by setDeviceDataSource. The 10047 success branch reads this field, while the 10047 error
     * branch uses the listener that DeviceApi passes back.
     */
    private MiaoSetDataSourceListener setDataSourceListener;
    public List<MiaoQueryApiDataListener> queryListeners = new ArrayList<>();
    /**
     * Copy of SingletonHolder.instance, filled on the first getInstance call.
     */
    private static MiaoHealthManager instance;

    /**
     * Protected, so instances come from SingletonHolder through getInstance.
     */
    protected MiaoHealthManager() {
    }

    /**
     * Returns the single manager. Only the first call binds the context and opens the preferences,
     * so a different context passed later is ignored unless init replaces it. If the first context
     * is null, sharedPreferences stays null until init runs.
     */
    protected static MiaoHealthManager getInstance(Context context) {
        if (instance == null) {
            instance = SingletonHolder.instance;
            instance.context = context;
            if (context != null) {
                instance.sharedPreferences = context.getSharedPreferences("MIAO_HEAL_SP", Context.MODE_PRIVATE);
            }
        }
        return instance;
    }

    /**
     * 初始化
     */
    protected void init(Context context, String appId, String appSecret) {
        // Replaces whatever context getInstance stored, so init also repairs a manager first
        // obtained with a null context. The app id and secret go through AppCredentials into the
        // same MIAO_HEAL_SP file that later holds the token.
        this.context = context;
        sharedPreferences = context.getSharedPreferences("MIAO_HEAL_SP", Context.MODE_PRIVATE);
        AppCredentials.saveAppIdAndSecret(sharedPreferences, appId, appSecret);
            }


    /**
     * Checks two permissions. If any is missing, the listener gets message type 1 with the missing
     * names in list form, for example [android.permission.RECORD_AUDIO], and nothing else happens.
     * Otherwise the file key is mapped to an int through KeyIndexTable and logged.
     */
    @Override
    public void startPortMeasure(final Context context,
                                 String file, String port, String baudRate,
                                 HashMap hashMap,
                                 MiaoConnectPortListener mMiaoConnectPortListener
    ) {
        List<String> permissions = new ArrayList<>();
        // RECORD_AUDIO is a runtime permission and WAKE_LOCK is granted at install time, but both
        // go through the same checkSelfPermission test.
        String[] permissionsAry = {
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WAKE_LOCK
        };
        for (int i = 0; i < permissionsAry.length; i++) {
            if (ContextCompat.checkSelfPermission(context, permissionsAry[i]) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(permissionsAry[i]);
            }
        }
        if (permissions.size() > 0) {
            mMiaoConnectPortListener.onPortDeviceMsg(1, permissions.toString());

            return;
        }
        int type = KeyIndexTable.indexOf(file);
        Logger2.info(className, "type====" + type);
    }

    @Override
    public void stopPortMeasure() {
    }

    /**
     * Time in milliseconds at which a sample of each type last opened an upload window. Heart
     * samples use it to start a one-minute batch; temperature samples use it to drop readings
     * closer than temperatureIntervalMs. A missing key means the next sample of that type always
     * passes.
     */
    private Map<DataTypeEnum, Long> lastSentTimes = new HashMap<DataTypeEnum, Long>();
    /**
     * Initialises the step library with the application context, then starts and binds
     * TodayStepService. Starting keeps the service running beyond this binding. Binding delivers
     * the proxy to StepServiceConnection later, on the main thread, never before this method
     * returns. The step_flag preference is committed synchronously.
     */
    @Override
    public void initStepManager(Context context) {
        TodayStepManager.init((Application) context.getApplicationContext());
        final StepServiceConnection conn = new StepServiceConnection();
        Intent intent = new Intent(context, TodayStepService.class);
        context.startService(intent);
        context.bindService(intent, conn, Context.BIND_AUTO_CREATE);
        // Uses a separate preferences file named step, not MIAO_HEAL_SP; this local variable
        // shadows the field of the same name.
        SharedPreferences sharedPreferences = context.getSharedPreferences("step", Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putBoolean("step_flag", true);
        edit.commit();
    }


    /**
     * Receives the step service binder and stores its AIDL interface in the outer
     * iSportStepInterface field, which getCurrentSteps and StepUploadTask depend on.
     */
    class StepServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Stub.asInterface returns the local object when the service runs in this process and
            // a proxy otherwise; either way, all later step calls go through this field.
            iSportStepInterface = ISportStepInterface.Stub.asInterface(iBinder);
            try {
                // Reading the step array here only logs it. A RemoteException is printed, and the
                // interface stays stored.
                Logger2.info("", "onServiceConnected iSportStepInterface===" + iSportStepInterface.getTodaySportStepArray());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        /**
         * Nothing is cleared on disconnect, so iSportStepInterface keeps the last proxy. Calls on
         * it then raise RemoteException, which both callers catch.
         */
        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }
    }
    /**
     * 获取wifi列表
     */
    @Override
    @SuppressWarnings("unchecked")
    public List<HashMap<String, String>> getWifiList() {
        // Builds one map per access point from the system's latest scan results, with keys apSSid
        // and apBSSid. No new scan is started, so the list reflects whatever scan ran last. When
        // WiFi is off, a toast asks the user to enable it and an empty list is returned, which
        // requires calling from a thread with a Looper.
        List<HashMap<String, String>> apList = new ArrayList<HashMap<String, String>>();
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(context.WIFI_SERVICE);// 获取手机WIFI服务
        if (!wm.isWifiEnabled()) {
            Toast.makeText(context, "请先打开系统WiFi", Toast.LENGTH_SHORT).show();
            return apList;
        }
        // Proceeds only when the state reads fully enabled; in any other state the still-empty
        // list is returned.
        if (wm.getWifiState() == WifiManager.WIFI_STATE_ENABLED) {// 如果Wifi打开
            StringBuilder sb = new StringBuilder();
            List<ScanResult> sr = wm.getScanResults();// 获取扫描结果
            apList.clear();
            for (ScanResult scanResult : sr) {
                // Raw HashMap, though only String keys and values are put into it.
                HashMap ap = new HashMap<String, String>();
                ap.put("apSSid", scanResult.SSID);
                ap.put("apBSSid", scanResult.BSSID);
                apList.add(ap);
            }
        }
        return apList;
    }
    /**
     * Stores the listener, asks DeviceApi for a user token and records phoneId under
     * miao_plus_user_id. The reply arrives as request type 10002 in dispatchResponse, which saves
     * the open id and access token and then calls onSuccess. Failures reach
     * registerListener.onError through dispatchError.
     */
    @Override
    public void registerUserIdentity(String phoneId, MiaoRegisterListener mMiaoRegisterListener) {
        this.registerListener = mMiaoRegisterListener;
        DeviceApi.getInstance().getUserToken(phoneId, this);
        // Reopens the same MIAO_HEAL_SP file from the current context; context must be non-null
        // here or this line throws.
        sharedPreferences = context.getSharedPreferences("MIAO_HEAL_SP", Context.MODE_PRIVATE);
        if (null != sharedPreferences) {
            // commit writes synchronously on the calling thread.
            sharedPreferences.edit().putString("miao_plus_user_id", phoneId).commit();
        }
    }

    /**
     * The listener travels with the request and comes back as dispatchResponse's listener
     * argument. There the 10003 branch casts it to MiaoDeviceTypeListener and passes it the parsed
     * type list.
     */
    @Override
    public void fetchDeviceTypeList(MiaoDeviceTypeListener listener) {
        DeviceApi.getInstance().getDeviceTypes(this, listener);
    }

    /**
     * Paging arguments go straight to DeviceApi. dispatchResponse casts the returned listener to
     * MiaoDeviceListListener only in its 10004 and 10026 branches; 10004 parses the data object
     * into DeviceListBeanImpl.
     */
    @Override
    public void fetchDeviceList(long pageNo, int pageSize, MiaoDeviceListListener listener) {
        DeviceApi.getInstance().getDevicesByType(pageNo, pageSize, this, listener);
    }

    /**
     * The reply's data.status integer is passed unchanged to onCheckBindRespone by the 10005
     * branch.
     */
    @Override
    public void checkDevice(String deviceSn, String deviceNo, MiaoCheckBindListener listener) {
        DeviceApi.getInstance().checkBind(deviceSn, deviceNo, this, listener);
    }

    /**
     * Unlike checkDevice, the listener is kept in a field rather than sent with the request. The
     * 10007 branch treats a reply without device_no as bound by another user and reports 40120.
     */
    @Override
    public void bindDevice(String deviceSn, String deviceNo, MiaoBindListener listener) {
        this.bindListener = listener;
        DeviceApi.getInstance().bindDevice(deviceSn, deviceNo, this);
    }

    /**
     * Stored in a field for the 10006 branch, which converts the data object into
     * BindDeviceListBeanImpl before calling the listener.
     */
    @Override
    public void fetchUserDeviceList(DataTypeEnum type, int dataSource, MiaoUserDeviceListListener listener) {
        this.userDeviceListListener = listener;
        DeviceApi.getInstance().getMyDevices(type, dataSource, this);
    }

    /**
     * Checks the identifiers and the location permission, then connects through BleManager with a
     * wrapping listener. The wrapper forwards each reading to the caller first, then builds a
     * DeviceUploadRequest for the reading's type. Before DeviceApi.post sends an upload, it is
     * filtered by zero values, the slimming operation type, the temperature interval and heart
     * batching. Errors, status changes and device messages pass through unchanged.
     */
    @Override
    public void fetchBLEConnect(String deviceType, String deviceSn, String deviceNo, HashMap parameterMap, final MiaoConnectBleListener listener) {
        // deviceSn and deviceNo must both be non-empty. A null or empty value reports error 0
        // before any permission check or connection attempt.
        if (TextUtils.isEmpty(deviceSn) || TextUtils.isEmpty(deviceNo)) {
            listener.onError(0, "参数不能为空");
            Log.e("error", "获取蓝牙数据失败，参数不能为空");
            return;
        }
        // The runtime location permission is checked only when the app targets
        // Build.VERSION_CODES.M or later. A missing grant reports code 1 with the missing names,
        // and no connection is tried.
        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            String[] permissionsAry = {
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            for (int i = 0; i < permissionsAry.length; i++) {
                if (ContextCompat.checkSelfPermission(context, permissionsAry[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(permissionsAry[i]);
                }
            }
            if (permissions.size() > 0) {
                listener.onError(1, permissions.toString());
                return;
            }
        }
        // KeyIndexTable turns the device type string into the int key BleManager expects; deviceNo
        // and parameterMap are passed through unchanged.
        int type = KeyIndexTable.indexOf(deviceType);
        BleManager.getInstance(context).connect(type, deviceNo,parameterMap, new MiaoConnectBleListener() {
            @Override
            public <T extends DataBean> void onBleDataResponse(DataTypeEnum type, T dataOk) {
                Log.e("testuser", "dataOk:" + dataOk.toString());
                // The caller gets every reading before any filtering below. Readings that are
                // never uploaded, such as throttled temperatures or DATA_SPO2 samples, are still
                // delivered.
                listener.onBleDataResponse(type, dataOk);
                DeviceUploadRequest model = new DeviceUploadRequest();
                HashMap<String, Object> params = new HashMap<>();
                // Upload replies come back to this manager. dispatchResponse has no branch for the
                // upload request types, so it returns without a callback, and dispatchError stays
                // silent for 10009.
                model.setCallback(MiaoHealthManager.this);
                params.put("device_sn", deviceSn);
                try {
                    // device_sn is sent as given, while device_no is URL-encoded as UTF-8, so a
                    // number such as AB:12 goes out as AB%3A12. If that throws, the one-argument
                    // encoder with the platform default charset is used instead.
                    params.put("device_no", URLEncoder.encode(deviceNo, "UTF-8"));
                } catch (Throwable e) {
                    e.printStackTrace();
                    params.put("device_no", URLEncoder.encode(deviceNo));
                }

                // Each branch copies the bean's fields into params and chooses the request type
                // and path. The casts assume BleManager delivers the matching Impl class for each
                // type; glucose is the exception and is read through its interface.
                if (type == DataTypeEnum.DATA_BLOOD_GLUCOSE) {
                    BloodGlucoseBean bloodGlucoseBean = (BloodGlucoseBean) dataOk;
                    params.put("glucose_value", bloodGlucoseBean.getGlucose_value());
                    // A zero measure time leaves measure_time out of the request instead of
                    // sending 0.
                    long measureTime = bloodGlucoseBean.getMeasure_time();
                    if (measureTime != 0) {
                        params.put("measure_time", measureTime);
                    }
                    model.setParams(params);
                    model.setRequestType(10009);
                    model.setPath(ApiUrls.BLOOD_GLUCOSE_UPLOAD);
                } else if (type == DataTypeEnum.DATA_BLOOD_PRESSURE) {
                    BloodPressureBeanImpl bloodPressureBean = (BloodPressureBeanImpl) dataOk;
                    params.put("heart_rate", bloodPressureBean.getHeart_rate());
                    params.put("high_press", bloodPressureBean.getHigh_press());
                    params.put("low_press", bloodPressureBean.getLow_press());
                    params.put("measure_time", bloodPressureBean.getMeasure_time());

                    model.setParams(params);
                    model.setRequestType(10012);
                    model.setPath(ApiUrls.BLOOD_PRESSURE_UPLOAD);

                } else if (type == DataTypeEnum.DATA_TEMPERATURE) {
                    TemperatureBeanImpl temperatureBean = (TemperatureBeanImpl) dataOk;
                    params.put("temperature", temperatureBean.getTemperature());
                    params.put("measure_time", temperatureBean.getMeasure_time());
                    model.setParams(params);
                    model.setRequestType(10016);
                    model.setPath(ApiUrls.TEMPERATURE_UPLOAD);
                } else if (type == DataTypeEnum.DATA_SLIMMING) {
                    SlimmingBeanImpl slimmingBean = (SlimmingBeanImpl) dataOk;
                    // The weight and body-composition values are copied even when the operation
                    // type check below stops the upload.
                    params.put("weight", slimmingBean.getWeight());
                    params.put("fat_ratio", slimmingBean.getFat_ratio());
                    params.put("muscle", slimmingBean.getMuscle());
                    params.put("bone_mass", slimmingBean.getBone_mass());
                    params.put("metabolism", slimmingBean.getMetabolism());
                    params.put("moisture", slimmingBean.getMoisture());
                    params.put("fat_scale", slimmingBean.getFat_scale());
                    params.put("measure_time", slimmingBean.getMeasure_time());
                    params.put("bmi", slimmingBean.getBmi());
                    model.setParams(params);
                    model.setRequestType(10014);
                    // Only a nonzero operationType is uploaded, to the weight upload path.
                    if (slimmingBean.getOperationType() != 0) {
                        model.setPath(ApiUrls.WEIGHT_UPLOAD);
                    } else {
                        return;
                    }
                } else if (type == DataTypeEnum.DATA_SPORT) {
                    SportBeanImpl sportBean = (SportBeanImpl) dataOk;
                    params.put("steps", sportBean.getSteps());
                    params.put("distance", sportBean.getDistance());
                    params.put("calories", sportBean.getCalories());
                    params.put("date_time", sportBean.getDate_time());
                    model.setParams(params);
                    model.setRequestType(10018);
                    model.setPath(ApiUrls.SPORT_UPLOAD);
                } else if (type == DataTypeEnum.DATA_SLEEP) {
                    SleepBeanImpl sleepBean = (SleepBeanImpl) dataOk;
                    //如果睡眠持续时间为空，不上传
                    if (sleepBean.getDuration() == 0) {
                        return;
                    }
                    params.put("duration", sleepBean.getDuration());
                    params.put("effect_duration", sleepBean.getEffect_duration());
                    params.put("date_time", sleepBean.getDate_time());
                    params.put("deep_time", sleepBean.getDeep_time());
                    params.put("start_at", sleepBean.getStart_at());
                    params.put("end_at", sleepBean.getEnd_at());
                    params.put("light_time", sleepBean.getLight_time());
                    model.setParams(params);
                    model.setRequestType(10020);
                    model.setPath(ApiUrls.SLEEP_UPLOAD);
                } else if (type == DataTypeEnum.DATA_HEART) {
                    //心跳数据每分钟上传一次
                    if (lastSentTimes.get(type) == null || System.currentTimeMillis() - lastSentTimes.get(type) > heartIntervalMs) {
                        // A heart sample opens a new batch when none has been opened yet or more
                        // than heartIntervalMs has passed since the last one. Opening a batch
                        // records the current time and schedules HeartUploadTask with this
                        // sample's model and params. Samples at 0 s, 20 s and 50 s therefore land
                        // in one batch posted at 60 s, and a sample at 61 s opens the next batch.
                        lastSentTimes.put(type, System.currentTimeMillis());
                        mainHandler.postDelayed(new HeartUploadTask(model,params),heartIntervalMs);
                    }
                    // Every heart sample, including one that opened a batch, is added to
                    // heartBuffer as an object with value, breath_times and time. On a
                    // JSONException, the object keeps whatever fields were already set and is
                    // still added.
                    HeartBeanImpl heartBean = (HeartBeanImpl) dataOk;
                    JSONObject heartObject = new JSONObject();
                    try {
                        heartObject.put("value",heartBean.getHeart_rate());
                        heartObject.put("breath_times",heartBean.getBreath_times());
                        heartObject.put("time",heartBean.getMeasure_time());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    heartBuffer.put(heartObject);
                } else if (type == DataTypeEnum.DATA_SPO2) {
                    // DATA_SPO2 readings reach the caller only. SPO2 uploads come through
                    // SEND_DATA_SPO2 instead.
                    return;
                } else if (type == DataTypeEnum.SEND_DATA_SPO2) {
                    SPO2BeanImpl spo2Bean = (SPO2BeanImpl) dataOk;
                    params.put("blood_oxygen", spo2Bean.getBlood_oxygen());
                    params.put("heart_rate", spo2Bean.getHeart_rate());
                    // The phone's current time in milliseconds is sent as measure_time; no time is
                    // taken from the bean.
                    params.put("measure_time", System.currentTimeMillis());
                    model.setParams(params);
                    model.setRequestType(10023);
                    model.setPath(ApiUrls.BLOOD_OXYGEN_UPLOAD);
                } else if (type == DataTypeEnum.DATA_SLEEP_PRO) {
                    SleepBeanProImpl sleepBeanPro = (SleepBeanProImpl) dataOk;
                    //如果睡眠持续时间为空，不上传
                    if (sleepBeanPro.getDuration() == 0) {
                        return;
                    }
                    params.put("deep_duration", sleepBeanPro.getDeep_duration());
                    params.put("deep_percent", sleepBeanPro.getDeep_percent());
                    params.put("light_duration", sleepBeanPro.getLight_duration());
                    params.put("light_percent", sleepBeanPro.getLight_percent());
                    params.put("effect_duration", sleepBeanPro.getEffect_duration());
                    params.put("duration", sleepBeanPro.getDuration());
                    params.put("start_at", sleepBeanPro.getStart_at());
                    params.put("end_at", sleepBeanPro.getEnd_at());
                    params.put("awake_percent", sleepBeanPro.getAwake_percent());
                    params.put("awake_duration", sleepBeanPro.getAwake_duration());
                    params.put("moderate_duration", sleepBeanPro.getModerate_duration());
                    params.put("moderate_percent", sleepBeanPro.getModerate_percent());
                    params.put("avg_heart_rate", sleepBeanPro.getAvg_heart_rate());
                    params.put("avg_breath", sleepBeanPro.getAvg_breath());
                    params.put("apnea_times", sleepBeanPro.getApnea_times());
                    params.put("apnea_duration", sleepBeanPro.getApnea_duration());
                    params.put("movement_times", sleepBeanPro.getMovement_times());
                    params.put("date_time", sleepBeanPro.getDate_time());
                    model.setParams(params);
                    model.setRequestType(10041);
                    model.setPath(ApiUrls.SLEEP_PRO_UPLOAD);
                } else if (type == DataTypeEnum.DATA_FETAL_HR) {
                    FetalBeanImpl fetalBean = (FetalBeanImpl) dataOk;
                    //如果数值为空，不上传
                    if (fetalBean.getHeart_rate() == 0) {
                        return;
                    }
                    params.put("heart_rate", fetalBean.getHeart_rate());
                    params.put("measure_time", fetalBean.getMeasure_time());
                    model.setParams(params);
                    model.setRequestType(10045);
                    model.setPath(ApiUrls.FETAL_HEART_RATE_UPLOAD);
                } else if (type == DataTypeEnum.DATA_URINALYSIS) {
                    UrinalysisBeanImpl urinalysisBean = (UrinalysisBeanImpl) dataOk;
                    // Urinalysis uploads carry only the device identifiers and the phone's current
                    // time; no fields are read from the bean.
                    params.put("measure_time", System.currentTimeMillis());
                    model.setParams(params);
                    model.setRequestType(10043);
                    model.setPath(ApiUrls.URINALYSIS_UPLOAD);
                }

                // This second gate runs after the branch above has already filled the request.
                if (DataTypeEnum.DATA_TEMPERATURE == type) {
                    //测温数据按照一定时间间隔上传
                    if (lastSentTimes.get(type) == null || System.currentTimeMillis() - lastSentTimes.get(type) > temperatureIntervalMs) {
                        // Readings closer than temperatureIntervalMs to the last sent one are
                        // dropped. With a 10 s interval, readings at 0 s, 4 s and 11 s send the
                        // first and third, because 11000 exceeds 10000 and 4000 does not. The time
                        // is recorded only when a reading is sent.
                        lastSentTimes.put(type, System.currentTimeMillis());
                    } else {
                        return;
                    }
                } else if (type == DataTypeEnum.DATA_HEART || type == DataTypeEnum.DATA_SPO2) {
                    // Heart samples leave the upload to HeartUploadTask, and SPO2 samples are
                    // never posted, so neither reaches DeviceApi.post here.
                    return;
                }
                // The reply to this post is routed back through the callback set on the model,
                // which is this manager.
                DeviceApi.getInstance().post(model);

            }
            // The remaining callbacks pass BleManager's events straight to the caller's listener.
            @Override
            public void onError(int requestType, String message) {
                listener.onError(requestType, message);
            }

            @Override
            public void onBleStatusChange(int statusCode, String message) {
                listener.onBleStatusChange(statusCode, message);
            }

            @Override
            public void onBleDeviceMsg(int msgType, String msgObject) {
                listener.onBleDeviceMsg(msgType, msgObject);
            }
        });
    }

    /**
     * Handler bound to the main looper, so HeartUploadTask and StepUploadTask run on the main
     * thread whichever thread scheduled them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Uploads today's cached step records from the step service and deletes records from earlier
     * days. Each record is handled in turn: first the delete check, then an upload if stepNum is
     * non-zero. An old record with steps is therefore both deleted and uploaded in the same pass.
     * Any exception, including a null interface before the service connects, stops the loop and is
     * only printed.
     */
    @NBSInstrumented
    public class StepUploadTask implements Runnable {
        @Override
        public void run() {
            Logger2.info("run===");
            JSONArray todaySportStepArray;
            try {
                // Parses the JSON text returned by the service into an array; text that does not
                // parse throws and ends the run.
                todaySportStepArray = NBSJSONArrayInstrumentation.init(iSportStepInterface.getTodaySportStepArray());
                if (todaySportStepArray != null) {
                    //上传数据
                    for (int i = 0; i < todaySportStepArray.length(); i++) {
                        JSONObject dataJsonObject = todaySportStepArray.getJSONObject(i);

                        long sportDate = dataJsonObject.optLong("sportDate");
                        Logger2.info("data dateTime===" + sportDate);
                        // Seconds since the epoch; the next line reduces this to the latest
                        // midnight in UTC+8.
                        long currentDayTime = System.currentTimeMillis() / 1000;
                        //当天零点（东八区），单位秒
                        currentDayTime = currentDayTime - (currentDayTime + 28800) % 86400;
                        Logger2.info(className, "currentDayTime====" + currentDayTime);
                        // sportDate is in milliseconds, so it is divided by 1000 before the
                        // comparison with midnight in seconds. A record dated exactly at midnight
                        // is kept.
                        if (sportDate / 1000 < currentDayTime) {
                            //删除今天之前的数据
                            Logger2.info(className, "删除记录====");
                            iSportStepInterface.deleteCacheData(sportDate);
                        }

                        int stepNum = dataJsonObject.optInt("stepNum");
                        //如果数据不为0，上传数据
                        if (stepNum != 0) {
                            DeviceUploadRequest model = new DeviceUploadRequest();
                            HashMap<String, Object> params = new HashMap<>();
                            model.setCallback(MiaoHealthManager.this);
                            // Steps counted on the phone are sent with -1 for both device_sn and
                            // device_no.
                            params.put("device_sn", -1);
                            params.put("device_no", -1);
                            params.put("steps", stepNum);
                            params.put("distance", dataJsonObject.optString("distance"));
                            params.put("date_time", dataJsonObject.optString("date_str"));

                            // Uses request type 10018 and SPORT_UPLOAD, the same pair as the BLE
                            // sport branch.
                            model.setParams(params);
                            model.setRequestType(10018);
                            model.setPath(ApiUrls.SPORT_UPLOAD);
                            DeviceApi.getInstance().post(model);
                            Logger2.info(className, "requestUploadData====" + dataJsonObject.optString("date_str"));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Posts one batch of heart samples. It reuses the request and params built by the sample that
     * opened the batch, so device_sn and device_no come from that sample, and it adds the whole
     * heartBuffer under the key heart.
     */
    public class HeartUploadTask implements Runnable {
        DeviceUploadRequest model;
        HashMap<String, Object> params;

        public HeartUploadTask(DeviceUploadRequest model, HashMap<String, Object> params) {
            this.model = model;
            this.params = params;
        }

        @Override
        public void run() {
            model.setRequestType(10022);
            model.setPath(ApiUrls.HEART_UPLOAD);
            // params holds a reference to the current buffer object, not a copy of it.
            params.put("heart", heartBuffer);
            model.setParams(params);
            // An empty buffer means nothing is sent, although the request type, path and params
            // were already set on the model.
            if (heartBuffer.length() == 0) {
                return;
            }
            Log.e("testuser", "心跳数据上传");
            DeviceApi.getInstance().post(model);
            // Replacing the buffer instead of clearing it leaves the array already placed in
            // params untouched. Samples arriving after this run go into the new array.
            heartBuffer = new JSONArray();
        }
    }

    /**
     * Reports today's step count from the step service. Only records whose date_str equals
     * DateUtils.getTodayDate() are considered: a non-zero count goes to onLocalDataResponse and a
     * zero count to onError -1. If no record matches today, the listener gets no callback. Any
     * exception, including a null interface before initStepManager connects, gives onError -2. In
     * every case StepUploadTask is then scheduled 500 ms later.
     */
    @Override
    public void getCurrentSteps(final MiaoLocalDataListener listener) {
        try {
            JSONArray todaySportStepArray = NBSJSONArrayInstrumentation.init(iSportStepInterface.getTodaySportStepArray());
            if (todaySportStepArray != null) {

                for (int i = 0; i < todaySportStepArray.length(); i++) {
                    JSONObject dataJsonObject = todaySportStepArray.getJSONObject(i);

                    String dateTime = dataJsonObject.optString("date_str");
                    String currentDate = DateUtils.getTodayDate();
                    Logger2.info("TAG", "getCurrentSteps dateTime===" + dateTime);
                    Logger2.info("TAG", "getCurrentSteps currentDate===" + currentDate);
                    // If several records share today's date, each one produces its own callback.
                    if (currentDate.equals(dateTime)) {

                        int step = dataJsonObject.optInt("stepNum");
                        if (step != 0) {
                            //计步数据
                            SportBeanImpl sportBean = new SportBeanImpl();
                            sportBean.setDate_time(dateTime);
                            sportBean.setSteps(step);
                            sportBean.setDistance(dataJsonObject.optDouble("distance"));
                            // Local readings are labelled with a fixed data source string instead
                            // of a device identifier.
                            sportBean.setData_source("本机");
                            Logger2.info("TAG", "onLocalDataResponse===" + dateTime);
                            listener.onLocalDataResponse(sportBean);
                        } else {
                            listener.onError(-1, "当前无运动数据");
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger2.info("TAG", "Exception===" + e.toString());
            listener.onError(-2, "获取本机运动数据失败");


        }

        // 延迟上传数据
        mainHandler.postDelayed(new StepUploadTask(), 500);

    }

    /**
     * The listener goes into a field read by the 10008 branches; the reply's data.status is passed
     * to onUnBindResponse.
     */
    @Override
    public void unbindDevice(String deviceSn, String deviceNo, MiaoUnBindListener listener) {
        this.unBindListener = listener;
        DeviceApi.getInstance().unbindDevice(deviceSn, deviceNo, this);
    }

    /**
     * Maps the type string through KeyIndexTable and returns BleManager's connection state for
     * that index unchanged.
     */
    @Override
    public int checkDeviceConnect(String deviceType) {
        return BleManager.getInstance(context).checkConnect(KeyIndexTable.indexOf(deviceType));
    }

    @Override
    public void disConnectAll() {
        BleManager.getInstance(context).disconnectAll();
    }

    /**
     * The listener is both stored in setDataSourceListener and sent with the request. On success,
     * the 10047 branch reads data.status and calls the stored listener; on failure, dispatchError
     * uses the listener that came back with the request.
     */
    @Override
    public void setDeviceDataSource(String deviceSn, String deviceNo, DataTypeEnum type, int dataSource, MiaoSetDataSourceListener mMiaoSetDataSourceListener) {
        this.setDataSourceListener = mMiaoSetDataSourceListener;
        DeviceApi.getInstance().setDataSource(deviceSn, deviceNo, type, dataSource, this, mMiaoSetDataSourceListener);
    }

    /**
     * Like fetchDeviceList, the listener returns through DeviceApi, and dispatchResponse casts
     * device list listeners only in its 10004 and 10026 branches.
     */
    @Override
    public void fetchDeviceListByFunction(DataTypeEnum type, int dataSource, MiaoDeviceListListener listener) {
        DeviceApi.getInstance().getFunctionDevices(type, dataSource, this, listener);
    }
    /**
     * Searches devices of one function id by keyword; the listener travels with the request as in
     * fetchDeviceListByFunction.
     */
    @Override
    public void fetchSearchDevice(long functionId, String keyword, MiaoDeviceListListener listener) {
        DeviceApi.getInstance().searchDevices(functionId, keyword, this, listener);
    }

    /**
     * The 10038 reply's data.summary_rst integer is passed to onUnBindResponse; failures go to the
     * same listener's onError.
     */
    @Override
    public void unbindAllDevice(MiaoUnBindAllListener mMiaoUnBindAllListener) {
        DeviceApi.getInstance().unbindAllDevices(this, mMiaoUnBindAllListener);
    }
    /**
     * Uploads a sleep-pro record directly, without the zero-duration check the BLE path applies.
     * date_time is today's date from DateUtils, not the bean's own date. data_source and
     * breath_times are sent in addition to the BLE path's fields. device_no is URL-encoded as in
     * fetchBLEConnect.
     */
    @Override
    public void sendSleepProData(String deviceSn, String deviceNo, SleepBeanProImpl sleepBeanPro) {
        DeviceUploadRequest model = new DeviceUploadRequest();
        HashMap<String, Object> params = new HashMap<>();
        model.setCallback(MiaoHealthManager.this);
        params.put("device_sn", deviceSn);
        try {
            params.put("device_no", URLEncoder.encode(deviceNo, "UTF-8"));
        } catch (Throwable e) {
            e.printStackTrace();
            params.put("device_no", URLEncoder.encode(deviceNo));
        }
        params.put("date_time", DateUtils.getTodayDate());
        params.put("awake_percent", sleepBeanPro.getAwake_percent());
        params.put("moderate_duration", sleepBeanPro.getModerate_duration());
        params.put("breath_times", sleepBeanPro.getBreath_times());
        params.put("end_at", sleepBeanPro.getEnd_at());
        params.put("light_percent", sleepBeanPro.getLight_percent());
        params.put("start_at", sleepBeanPro.getStart_at());
        params.put("deep_duration", sleepBeanPro.getDeep_duration());
        params.put("data_source", sleepBeanPro.getData_source());
        params.put("duration", sleepBeanPro.getDuration());
        params.put("movement_times", sleepBeanPro.getMovement_times());
        params.put("avg_heart_rate", sleepBeanPro.getAvg_heart_rate());
        params.put("deep_percent", sleepBeanPro.getDeep_percent());
        params.put("awake_duration", sleepBeanPro.getAwake_duration());
        params.put("avg_breath", sleepBeanPro.getAvg_breath());
        params.put("apnea_times", sleepBeanPro.getApnea_times());
        params.put("moderate_percent", sleepBeanPro.getModerate_percent());
        params.put("light_duration", sleepBeanPro.getLight_duration());
        params.put("effect_duration", sleepBeanPro.getEffect_duration());
        Logger2.info("test", "effect_duration====" + sleepBeanPro.getEffect_duration());
        model.setParams(params);
        model.setRequestType(10041);
        model.setPath(ApiUrls.SLEEP_PRO_UPLOAD);
        DeviceApi.getInstance().post(model);
    }

    /**
     * Minimum gap in milliseconds between uploaded temperature readings.
     */
    private int temperatureIntervalMs = 10 * 1000;
    /**
     * Length of one heart batch window in milliseconds, which is also the delay before
     * HeartUploadTask runs.
     */
    private int heartIntervalMs = 60*1000;
    // 待上传的心跳数据
    JSONArray heartBuffer = new JSONArray();
    /**
     * Scans for devices of the type named by str, after the same location permission check that
     * fetchBLEConnect uses. The timeout and listener go straight to BleManager.startScan.
     */
    @Override
    public void scanBLEDevice(String str, String type, long timeout, MiaoScanBleListener listener) {
        Logger2.info("TAG", "sdkVersion===" + str);

        if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            String[] permissionsAry = {
                    Manifest.permission.ACCESS_COARSE_LOCATION
            };
            for (int i = 0; i < permissionsAry.length; i++) {
                if (ContextCompat.checkSelfPermission(context, permissionsAry[i]) != PackageManager.PERMISSION_GRANTED) {
                    permissions.add(permissionsAry[i]);
                }
            }
            if (permissions.size() > 0) {
                listener.onError(1, permissions.toString());
                return;
            }
        }
        Logger2.info("TAG", "sdkVersion===11111111111111111");
        BleManager.getInstance(context).startScan(KeyIndexTable.indexOf(str), timeout, listener);
    }

    /**
     * Stops whatever scan BleManager is running.
     */
    @Override
    public void stopScanBLEDevice() {
        BleManager.getInstance(context).stopScan();
    }

    /**
     * Delegates the device-number scan to DeviceNoScanner with the stored context. appId and
     * appSecret are passed as given, not read from the stored credentials.
     */
    @Override
    public void scanDevice_no(String appId, String appSecret, String keyword, ScanDeviceNoListener listener) {
        DeviceNoScanner.getInstance().scan(context, appId, appSecret, keyword, listener);
    }

    /**
     * Queries stored readings for one device and time range; start becomes the device SN and end
     * the device number. The data type chooses a request type and path, and dispatchResponse later
     * parses the reply under that same request type. For example, DATA_HEART uses 10021, whose
     * reply keeps its readings one level deeper under data.data. A type with no branch is still
     * sent to requestDeviceData, with no request type or path on the model.
     */
    @Override
    public void fetchApiDeviceData(String start, String end, long startTime, long endTime, DataTypeEnum type, MiaoQueryApiDataListener listener) {
        DeviceDataRequest model = new DeviceDataRequest();
        model.setDeviceNo(end);
        model.setDeviceSn(start);
        model.setStartTime(startTime);
        model.setEndTime(endTime);
        model.setCallback(this);
        model.setListener(listener);
        String path = null;
        if (type == DataTypeEnum.DATA_BLOOD_GLUCOSE) {
            model.setRequestType(10010);
            path = ApiUrls.BLOOD_GLUCOSE_DATA;
        } else if (type == DataTypeEnum.DATA_BLOOD_PRESSURE) {
            model.setRequestType(10011);
            path = ApiUrls.BLOOD_PRESSURE_DATA;
        } else if (type == DataTypeEnum.DATA_TEMPERATURE) {
            model.setRequestType(10015);
            path = ApiUrls.TEMPERATURE_DATA;
        } else if (type == DataTypeEnum.DATA_SLIMMING) {
            model.setRequestType(10013);
            path = ApiUrls.WEIGHT_DATA;
        } else if (type == DataTypeEnum.DATA_SPORT) {
            model.setRequestType(10017);
            path = ApiUrls.SPORT_DATA;
        } else if (type == DataTypeEnum.DATA_SLEEP) {
            model.setRequestType(10019);
            path = ApiUrls.SLEEP_DATA;
        } else if (type == DataTypeEnum.DATA_HEART) {
            model.setRequestType(10021);
            path = ApiUrls.HEART_DATA;
        } else if (type == DataTypeEnum.DATA_SPO2) {
            model.setRequestType(10024);
            path = ApiUrls.BLOOD_OXYGEN_DATA;
        } else if (type == DataTypeEnum.DATA_URINALYSIS) {
            model.setRequestType(10044);
            path = ApiUrls.URINALYSIS_DATA;
        } else if (type == DataTypeEnum.DATA_SLEEP_PRO) {
            model.setRequestType(10042);
            path = ApiUrls.SLEEP_PRO_DATA;
        } else if (type == DataTypeEnum.DATA_FETAL_HR) {
            model.setRequestType(10046);
            path = ApiUrls.FETAL_HEART_RATE_DATA;
        } else if (type == DataTypeEnum.DATA_ALL) {
            model.setRequestType(10025);
            path = ApiUrls.ALL_DATA;
        } else {
            DeviceApi.getInstance().requestDeviceData(model);
            return;
        }
        model.setPath(path);
        DeviceApi.getInstance().requestDeviceData(model);
    }

    /**
     * The 10040 branch parses the data object into DeviceDetailBeanImpl for this listener.
     */
    @Override
    public void fetchDeviceDetail(String deviceNo, MiaoDeviceDetailListener listener) {
        DeviceApi.getInstance().getDeviceDetails(deviceNo, this, listener);
    }

    /**
     * Returns DeviceApi's signature for the given JSON parameters.
     */
    @Override
    public String getSign(JSONObject obj) {
        return DeviceApi.getInstance().signParams(obj);
    }

    /**
     * Handles every successful network reply for requests started here. result must be a
     * JSONObject whose response string is itself JSON with an integer status. Status 200 routes by
     * request type to the matching listener; any other status goes to dispatchError with the
     * reply's msg. Any throwable along the way, including a wrong listener cast, a missing key or
     * an exception thrown inside a listener callback, is caught and reported through dispatchError
     * with state 2.
     */
    @Override
    public void dispatchResponse(int requestType, int type, Object result, Object listener) {
        String response;
        try {
            org.json.JSONObject resultJson = (org.json.JSONObject) result;
            response = resultJson.getString("response");
            // 用户令牌响应中含有访问令牌，不写入日志
            if (requestType != 10002) {
                LogUtils.debug("responseString", "responseString=======" + response);
            }
            org.json.JSONObject dataJson = NBSJSONObjectInstrumentation.init(response);
            if (requestType != 10002) {
                LogUtils.debug("responseString", "dataJson=======" + dataJson);
            }
            int status = dataJson.getInt("status");
            LogUtils.debug("responseString", "status=======" + status);
            if (status == 200) {
                // A new Gson is created per reply; the Impl classes and TypeTokens below decide
                // the concrete bean types passed to listeners.
                Gson gson = new Gson();
                if (requestType == 10002) {
                    String dataString = String.valueOf(dataJson.getJSONObject("data"));
                    UserTokenBean bean = NBSGsonInstrumentation.fromJson(gson, dataString, UserTokenBeanImpl.class);
                    // The open id and token are saved before onSuccess is called.
                    AppCredentials.saveOpenIdAndToken(sharedPreferences, bean.getOpen_id(), bean.getAccess_token());
                    if (registerListener != null) {
                        registerListener.onSuccess();
                    }
                } else if (requestType == 10003) {
                    if (null != listener) {
                        MiaoDeviceTypeListener deviceTypeListener = (MiaoDeviceTypeListener) listener;
                        if (deviceTypeListener != null) {
                            JSONArray jSONArray = dataJson.getJSONArray("data");
                            String string = null;
                            if (!(jSONArray instanceof JSONArray)) {
                                string = jSONArray.toString();
                            } else {
                                string = NBSJSONArrayInstrumentation.toString(jSONArray);
                            }
                            List deviceTypeBeans = NBSGsonInstrumentation.fromJson(gson, string, new TypeToken<List<DeviceTypeBeanImpl>>() {
                            }.getType());
                            deviceTypeListener.onDeviceTyapeResponse((ArrayList) deviceTypeBeans);
                        }
                    }
                } else if (requestType == 10004) {
                    if (null != listener) {
                        MiaoDeviceListListener deviceListListener = (MiaoDeviceListListener) listener;
                        if (deviceListListener != null) {
                            DeviceListBeanImpl deviceListBean = NBSGsonInstrumentation.fromJson(gson, String.valueOf(dataJson.getJSONObject("data")), DeviceListBeanImpl.class);
                            deviceListListener.onDeviceLisResponse(deviceListBean);
                        }
                    }
                } else if (requestType == 10026) {
                    if (null != listener) {
                        MiaoDeviceListListener deviceListListener = (MiaoDeviceListListener) listener;
                        if (deviceListListener != null) {
                            // 将设备数组包装成单页的列表结构
                            org.json.JSONObject pageJson = new org.json.JSONObject();
                            pageJson.put("data", dataJson.getJSONArray("data"));
                            // Every paging field is fixed at 1 whatever the array length, so a
                            // reply with five devices still reports a total of 1 on one page.
                            pageJson.put("page_no", 1);
                            pageJson.put("page_size", 1);
                            pageJson.put("total", 1);
                            pageJson.put("total_page", 1);
                            DeviceListBeanImpl deviceListBean = NBSGsonInstrumentation.fromJson(gson, String.valueOf(pageJson), DeviceListBeanImpl.class);
                            deviceListListener.onDeviceLisResponse(deviceListBean);
                        }
                    }
                } else if (requestType == 10005) {
                    // data.status is read before the listener check, so a reply without it goes to
                    // dispatchError even when no listener was given.
                    int checkBindStatus = dataJson.getJSONObject("data").getInt("status");
                    if (null != listener) {
                        MiaoCheckBindListener checkBindListener = (MiaoCheckBindListener) listener;
                        if (checkBindListener != null) {
                            checkBindListener.onCheckBindRespone(checkBindStatus);
                        }
                    }
                } else if (requestType == 10007) {
                    // A 200 reply without device_no is still reported as an error, with code
                    // 40120, through the stored bind listener.
                    org.json.JSONObject dataObject = dataJson.getJSONObject("data");
                    if (dataObject.has("device_no")) {
                        String deviceNo = dataObject.getString("device_no");
                        if (bindListener != null) {
                            bindListener.onBindDeviceSuccess(deviceNo);
                        }
                    } else {
                        if (bindListener != null) {
                            bindListener.onError(40120, "设备已经被其他用户绑定");

                        }
                    }
                } else if (requestType == 10006) {
                    if (userDeviceListListener != null) {
                        org.json.JSONObject dataJsonObject = dataJson.getJSONObject("data");
                        String dataString;
                        if (!(dataJsonObject instanceof org.json.JSONObject)) {
                            dataString = dataJsonObject.toString();
                        } else {
                            dataString = NBSJSONObjectInstrumentation.toString(dataJsonObject);
                        }
                        BindDeviceListBean bindDeviceListBean = NBSGsonInstrumentation.fromJson(gson, dataString, BindDeviceListBeanImpl.class);
                        userDeviceListListener.onUserDeviceListResponse(bindDeviceListBean);
                    }
                } else if (requestType == 10008) {
                    int unbindStatus = dataJson.getJSONObject("data").getInt("status");
                    if (unBindListener != null) {
                        unBindListener.onUnBindResponse(unbindStatus);
                    }
                } else if (requestType == 10038) {
                    int summaryResult = dataJson.getJSONObject("data").getInt("summary_rst");
                    if (listener != null) {
                        MiaoUnBindAllListener unBindAllListener = (MiaoUnBindAllListener) listener;
                        if (unBindAllListener != null) {
                            unBindAllListener.onUnBindResponse(summaryResult);
                        }
                    }
                } else if (requestType == 10040) {
                    if (null != listener) {
                        MiaoDeviceDetailListener deviceDetailListener = (MiaoDeviceDetailListener) listener;
                        if (deviceDetailListener != null) {
                            DeviceDetailBean deviceDetailBean = NBSGsonInstrumentation.fromJson(gson, String.valueOf(dataJson.getJSONObject("data")), DeviceDetailBeanImpl.class);
                            deviceDetailListener.onDeviceDelResponse(deviceDetailBean);
                        }
                    }
                } else if (requestType == 10010) {
                    // Readings are parsed as BloodGlucoseBeanImpl, ordered by comparing the
                    // decimal text of measure_time, and delivered as DATA_BLOOD_GLUCOSE. Text
                    // order matches numeric order when all times have the same number of digits,
                    // for example 1700000000 before 1700000050.
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            JSONArray dataArray = dataJson.getJSONArray("data");
                            List<BloodGlucoseBean> glucoseList = null;
                            if (!(dataArray instanceof JSONArray)) {
                                glucoseList = NBSGsonInstrumentation.fromJson(gson, dataArray.toString(), new TypeToken<List<BloodGlucoseBeanImpl>>() {
                                }.getType());
                            } else {
                                glucoseList = NBSGsonInstrumentation.fromJson(gson, NBSJSONArrayInstrumentation.toString(dataArray), new TypeToken<List<BloodGlucoseBeanImpl>>() {
                                }.getType());
                            }
                            Collections.sort(glucoseList, new Comparator<BloodGlucoseBean>() {
                                @Override
                                public int compare(BloodGlucoseBean o1, BloodGlucoseBean o2) {
                                    return (o1.getMeasure_time() + "").compareTo(o2.getMeasure_time() + "");
                                }
                            });
                            queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_BLOOD_GLUCOSE, (ArrayList<? extends DataBean>) glucoseList);
                        }
                    }
                } else if (requestType == 10011) {
                    // Blood pressure goes through the same parse, text sort and delivery steps as
                    // glucose, using BloodPressureBeanImpl.
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            JSONArray jSONArray = dataJson.getJSONArray("data");
                            List<BloodPressureBean> bloodPressureList = null;
                            if (!(jSONArray instanceof JSONArray)) {
                                bloodPressureList = NBSGsonInstrumentation.fromJson(gson, String.valueOf(jSONArray), new TypeToken<List<BloodPressureBeanImpl>>() {
                                }.getType());
                            } else {
                                bloodPressureList = NBSGsonInstrumentation.fromJson(gson, NBSJSONArrayInstrumentation.toString(jSONArray), new TypeToken<List<BloodPressureBeanImpl>>() {
                                }.getType());
                            }
                            Collections.sort(bloodPressureList, new Comparator<BloodPressureBean>() {
                                @Override
                                public int compare(BloodPressureBean o1, BloodPressureBean o2) {
                                    return (o1.getMeasure_time() + "").compareTo(o2.getMeasure_time() + "");
                                }
                            });
                            queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_BLOOD_PRESSURE, (ArrayList<? extends DataBean>) bloodPressureList);
                        }
                    }
                } else if (requestType == 10015) {
                    // The temperature, slimming, sleep, SPO2 and urinalysis branches below follow
                    // the same steps: parse the data array with their own Impl class, sort by
                    // measure_time text, and deliver.
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            JSONArray jSONArray = dataJson.getJSONArray("data");
                            String dataJsonOriginal = "";
                            if (!(jSONArray instanceof JSONArray)) {
                                dataJsonOriginal = jSONArray.toString();
                            } else {
                                dataJsonOriginal = NBSJSONArrayInstrumentation.toString(jSONArray);
                            }
                            List<TemperatureBean> temperatureList = NBSGsonInstrumentation.fromJson(gson, dataJsonOriginal, new TypeToken<List<TemperatureBeanImpl>>() {
                            }.getType());
                            Collections.sort(temperatureList, new Comparator<TemperatureBean>() {
                                @Override
                                public int compare(TemperatureBean o1, TemperatureBean o2) {
                                    return (o1.getMeasure_time() + "").compareTo(o2.getMeasure_time() + "");
                                }
                            });
                            queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_TEMPERATURE, (ArrayList<? extends DataBean>) temperatureList);
                        }
                    }
                } else if (requestType == 10013) {
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            JSONArray jSONArray = dataJson.getJSONArray("data");
                            String dataJsonOriginal = "";
                            if (!(jSONArray instanceof JSONArray)) {
                                dataJsonOriginal = jSONArray.toString();
                            } else {
                                dataJsonOriginal = NBSJSONArrayInstrumentation.toString(jSONArray);
                            }
                            List<SlimmingBean> slimmingList = NBSGsonInstrumentation.fromJson(gson, dataJsonOriginal, new TypeToken<List<SlimmingBeanImpl>>() {
                            }.getType());
                            Collections.sort(slimmingList, new Comparator<SlimmingBean>() {
                                @Override
                                public int compare(SlimmingBean o1, SlimmingBean o2) {
                                    return (o1.getMeasure_time() + "").compareTo(o2.getMeasure_time() + "");
                                }
                            });
                            queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_SLIMMING, (ArrayList<? extends DataBean>) slimmingList);
                        }
                    }
                } else if (requestType == 10017) {
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            JSONArray jSONArray = dataJson.getJSONArray("data");
                            String dataJsonOriginal = "";
                            if (!(jSONArray instanceof JSONArray)) {
                                dataJsonOriginal = jSONArray.toString();
                            } else {
                                dataJsonOriginal = NBSJSONArrayInstrumentation.toString(jSONArray);
                            }
                            List<SportBean> sportList = NBSGsonInstrumentation.fromJson(gson, dataJsonOriginal, new TypeToken<List<SportBeanImpl>>() {
                            }.getType());
                            Collections.sort(sportList, new Comparator<SportBean>() {
                                @Override
                                public int compare(SportBean o1, SportBean o2) {
                                    // Sport records are ordered by comparing their date_time
                                    // strings directly instead of a measure time.
                                    return (o1.getDate_time()).compareTo(o2.getDate_time());
                                }
                            });
                            queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_SPORT, (ArrayList<? extends DataBean>) sportList);
                        }
                    }
                } else if (requestType == 10019) {
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            JSONArray jSONArray = dataJson.getJSONArray("data");
                            String dataJsonOriginal = "";
                            if (!(jSONArray instanceof JSONArray)) {
                                dataJsonOriginal = jSONArray.toString();
                            } else {
                                dataJsonOriginal = NBSJSONArrayInstrumentation.toString(jSONArray);
                            }
                            List<SleepBean> sleepList = NBSGsonInstrumentation.fromJson(gson, dataJsonOriginal, new TypeToken<List<SleepBeanImpl>>() {
                            }.getType());
                            Collections.sort(sleepList, new Comparator<SleepBean>() {
                                @Override
                                public int compare(SleepBean o1, SleepBean o2) {
                                    return (o1.getMeasure_time() + "").compareTo(o2.getMeasure_time() + "");
                                }
                            });
                            queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_SLEEP, (ArrayList<? extends DataBean>) sleepList);
                        }
                    }
                } else if (requestType == 10021) {
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            // Heart replies nest the list one level deeper: data is an object
                            // whose own data array holds the readings.
                            org.json.JSONObject dataJsonHeart = dataJson.getJSONObject("data");
                            if (dataJsonHeart.has("data")) {
                                JSONArray jSONArray = dataJsonHeart.getJSONArray("data");
                                String dataJsonOriginal = "";
                                if (!(jSONArray instanceof JSONArray)) {
                                    dataJsonOriginal = jSONArray.toString();
                                } else {
                                    dataJsonOriginal = NBSJSONArrayInstrumentation.toString(jSONArray);
                                }
                                List<HeartBean> heartList = NBSGsonInstrumentation.fromJson(gson, dataJsonOriginal, new TypeToken<List<HeartBeanImpl>>() {
                                }.getType());
                                Collections.sort(heartList, new Comparator<HeartBean>() {
                                    @Override
                                    public int compare(HeartBean o1, HeartBean o2) {
                                        return (o1.getMeasure_time() + "").compareTo(o2.getMeasure_time() + "");
                                    }
                                });
                                queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_HEART, (ArrayList<? extends DataBean>) heartList);
                            } else {
                                // Sent with an empty list when the inner array is absent, so the
                                // caller still gets a response rather than an error.
                                queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_HEART, new ArrayList<DataBean>());
                            }
                        }
                    }
                } else if (requestType == 10024) {
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            JSONArray jSONArray = dataJson.getJSONArray("data");
                            String dataJsonOriginal = "";
                            if (!(jSONArray instanceof JSONArray)) {
                                dataJsonOriginal = jSONArray.toString();
                            } else {
                                dataJsonOriginal = NBSJSONArrayInstrumentation.toString(jSONArray);
                            }
                            List<Spo2Bean> spo2List = NBSGsonInstrumentation.fromJson(gson, dataJsonOriginal, new TypeToken<List<SPO2BeanImpl>>() {
                            }.getType());
                            Collections.sort(spo2List, new Comparator<Spo2Bean>() {
                                @Override
                                public int compare(Spo2Bean o1, Spo2Bean o2) {
                                    return (o1.getMeasure_time() + "").compareTo(o2.getMeasure_time() + "");
                                }
                            });
                            queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_SPO2, (ArrayList<? extends DataBean>) spo2List);
                        }
                    }
                } else if (requestType == 10042) {
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            JSONArray jSONArray = dataJson.getJSONArray("data");
                            String dataJsonOriginal = "";
                            if (!(jSONArray instanceof JSONArray)) {
                                dataJsonOriginal = jSONArray.toString();
                            } else {
                                dataJsonOriginal = NBSJSONArrayInstrumentation.toString(jSONArray);
                            }
                            List<SleepProBean> sleepProList = NBSGsonInstrumentation.fromJson(gson, dataJsonOriginal, new TypeToken<List<SleepBeanProImpl>>() {
                            }.getType());
                            Collections.sort(sleepProList, new Comparator<SleepProBean>() {
                                @Override
                                public int compare(SleepProBean o1, SleepProBean o2) {
                                    // Sleep-pro records are ordered by the text of date_time
                                    // instead of a measure time.
                                    return (o1.getDate_time() + "").compareTo(o2.getDate_time() + "");
                                }
                            });
                            queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_SLEEP_PRO, (ArrayList<? extends DataBean>) sleepProList);
                        }
                    }
                } else if (requestType == 10044) {
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            JSONArray jSONArray = dataJson.getJSONArray("data");
                            String dataJsonOriginal = "";
                            if (!(jSONArray instanceof JSONArray)) {
                                dataJsonOriginal = jSONArray.toString();
                            } else {
                                dataJsonOriginal = NBSJSONArrayInstrumentation.toString(jSONArray);
                            }
                            List<UrinalysisBean> urinalysisList = NBSGsonInstrumentation.fromJson(gson, dataJsonOriginal, new TypeToken<List<UrinalysisBeanImpl>>() {
                            }.getType());
                            Collections.sort(urinalysisList, new Comparator<UrinalysisBean>() {
                                @Override
                                public int compare(UrinalysisBean o1, UrinalysisBean o2) {
                                    return (o1.getMeasure_time() + "").compareTo(o2.getMeasure_time() + "");
                                }
                            });
                            queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_URINALYSIS, (ArrayList<? extends DataBean>) urinalysisList);
                        }
                    }
                } else if (requestType == 10046) {
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            // Fetal heart replies use the same nested data.data layout as heart
                            // replies and give an empty list when the inner array is missing.
                            org.json.JSONObject dataJsonFetal = dataJson.getJSONObject("data");
                            if (dataJsonFetal.has("data")) {
                                JSONArray jSONArray = dataJsonFetal.getJSONArray("data");
                                String dataJsonOriginal = "";
                                if (!(jSONArray instanceof JSONArray)) {
                                    dataJsonOriginal = jSONArray.toString();
                                } else {
                                    dataJsonOriginal = NBSJSONArrayInstrumentation.toString(jSONArray);
                                }
                                List<FetalHeartBean> fetalList = NBSGsonInstrumentation.fromJson(gson, dataJsonOriginal, new TypeToken<List<FetalBeanImpl>>() {
                                }.getType());
                                Collections.sort(fetalList, new Comparator<FetalHeartBean>() {
                                    @Override
                                    public int compare(FetalHeartBean o1, FetalHeartBean o2) {
                                        return (o1.getMeasure_time() + "").compareTo(o2.getMeasure_time() + "");
                                    }
                                });
                                queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_FETAL_HR, (ArrayList<? extends DataBean>) fetalList);
                            } else {
                                queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_FETAL_HR, new ArrayList<DataBean>());
                            }
                        }
                    }
                } else if (requestType == 10047) {
                    // optInt yields 0 when status is absent, so a 200 reply without it is reported
                    // as result 0 rather than as an error.
                    org.json.JSONObject dataSourceJsonObject = dataJson.getJSONObject("data");
                    int dataSourceStatus = dataSourceJsonObject.optInt("status");
                    if (null != setDataSourceListener) {
                        if (setDataSourceListener != null) {
                            setDataSourceListener.onSetDataSourceResult(dataSourceStatus);
                        }
                    }
                } else if (requestType == 10025) {
                    // Merges every data source into one AllDeviceDataBeanImpl. For each source,
                    // its sn, number and data_source are copied onto every record built from its
                    // data array, and each record is routed by functional_id. A source without a
                    // data array throws on length(), and the whole reply then becomes a
                    // dispatchError with state 2.
                    if (null != listener) {
                        MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                        if (queryApiDataListener != null) {
                            JSONArray dataSourceArray = dataJson.getJSONArray("data");
                            if (null != dataSourceArray) {
                                AllDeviceDataBeanImpl allDeviceDataBean = new AllDeviceDataBeanImpl();
                                allDeviceDataBean.init();
                                //遍历设备数据源
                                for (int i = 0; i < dataSourceArray.length(); i++) {
                                    org.json.JSONObject dataSourceJsonSource = dataSourceArray.optJSONObject(i);
                                    JSONArray dataArray = dataSourceJsonSource.optJSONArray("data");
                                    String device_sn = dataSourceJsonSource.optString("device_sn");
                                    String device_no = dataSourceJsonSource.optString("device_no");
                                    String data_source = dataSourceJsonSource.optString("data_source");

                                    //遍历设备下的各种数据
                                    for (int j = 0; j < dataArray.length(); j++) {
                                        // Records whose functional_id matches none of the branches
                                        // below, such as 6, are skipped without producing any
                                        // bean.
                                        org.json.JSONObject data = dataArray.optJSONObject(j);
                                        // 1 记步 2睡眠 3血压 4血糖 5体温 7减脂仪 8心率 9血氧
                                        int functional_id = data.optInt("functional_id");
                                        //将各种数据保存到数据bean中
                                        if (functional_id == 1) {
                                            SportBeanImpl sport = new SportBeanImpl();
                                            sport.setCalories(data.optDouble("calories"));
                                            sport.setDistance(data.optDouble("distance"));
                                            sport.setDate_time(data.optString("date_time"));
                                            sport.setSteps(data.optInt("steps"));
                                            sport.setData_source(data_source);
                                            sport.setDevice_sn(device_sn);
                                            sport.setDevice_no(device_no);
                                            allDeviceDataBean.addSport(sport);
                                        } else if (functional_id == 2) {
                                            SleepBeanImpl sleep = new SleepBeanImpl();
                                            sleep.setData_source(data_source);
                                            sleep.setDate_time(data.optString("date_time"));
                                            sleep.setDuration(data.optInt("duration"));
                                            sleep.setEffect_duration(data.optInt("effect_duration"));
                                            sleep.setMeasure_time(data.optLong("measure_time"));
                                            sleep.setDevice_sn(device_sn);
                                            sleep.setDevice_no(device_no);
                                            allDeviceDataBean.addSleep(sleep);

                                        } else if (functional_id == 3) {
                                            BloodPressureBeanImpl bloodPress = new BloodPressureBeanImpl();
                                            bloodPress.setData_source(data_source);
                                            bloodPress.setMeasure_time(data.optLong("measure_time"));
                                            bloodPress.setHigh_press(data.optInt("high_press"));
                                            bloodPress.setLow_press(data.optInt("low_press"));
                                            bloodPress.setHeart_rate(data.optInt("heart_rate"));
                                            bloodPress.setDevice_sn(device_sn);
                                            bloodPress.setDevice_no(device_no);
                                            allDeviceDataBean.addBlood_press(bloodPress);

                                            // A blood pressure record also produces a heart record
                                            // with the same time and heart_rate, so the heart list
                                            // mixes dedicated heart readings with these.
                                            HeartBeanImpl heartBean = new HeartBeanImpl();
                                            heartBean.setData_source(data_source);
                                            heartBean.setMeasure_time(data.optLong("measure_time"));
                                            heartBean.setHeart_rate(data.optInt("heart_rate"));
                                            heartBean.setDevice_sn(device_sn);
                                            heartBean.setDevice_no(device_no);
                                            allDeviceDataBean.addHeart(heartBean);

                                        } else if (functional_id == 4) {
                                            BloodGlucoseBeanImpl bloodGlucose = new BloodGlucoseBeanImpl();
                                            bloodGlucose.setData_source(data_source);
                                            bloodGlucose.setMeasure_time(data.optLong("measure_time"));
                                            try{
                                                // A missing or non-numeric glucose_value is printed
                                                // and skipped, leaving the bean's default value; the
                                                // record is still added.
                                                bloodGlucose.setGlucose_value(Float.parseFloat(data.optString("glucose_value")));
                                            }catch(NumberFormatException e){
                                                e.printStackTrace();
                                            }
                                            bloodGlucose.setLevel(data.optInt("level"));
                                            bloodGlucose.setDevice_sn(device_sn);
                                            bloodGlucose.setDevice_no(device_no);
                                            allDeviceDataBean.addBlood_glcose(bloodGlucose);

                                        } else if (functional_id == 5) {
                                            TemperatureBeanImpl temperature = new TemperatureBeanImpl();
                                            temperature.setData_source(data_source);
                                            temperature.setMeasure_time(data.optLong("measure_time"));
                                            try{
                                                temperature.setTemperature(Float.parseFloat(data.optString("temperature")));
                                            }catch(NumberFormatException e){
                                                e.printStackTrace();
                                            }

                                            temperature.setLevel(data.optInt("level"));
                                            temperature.setDevice_sn(device_sn);
                                            temperature.setDevice_no(device_no);
                                            allDeviceDataBean.addTtemperatureBean(temperature);

                                        } else if (functional_id == 7) {
                                            SlimmingBeanImpl slimming = new SlimmingBeanImpl();
                                            slimming.setData_source(data_source);
                                            slimming.setMeasure_time(data.optLong("measure_time"));
                                            try{
                                                // All six float fields share one try, so the first
                                                // bad value stops the rest. If bone_mass fails, bmi
                                                // keeps its parsed value while fat_ratio, muscle,
                                                // moisture and metabolism stay unset.
                                                slimming.setBmi(Float.parseFloat(data.optString("bmi")));
                                                slimming.setBone_mass(Float.parseFloat(data.optString("bone_mass")));
                                                slimming.setFat_ratio(Float.parseFloat(data.optString("fat_ratio")));
                                                slimming.setMuscle(Float.parseFloat(data.optString("muscle")));
                                                slimming.setMoisture(Float.parseFloat(data.optString("moisture")));
                                                slimming.setMetabolism(Float.parseFloat(data.optString("metabolism")));
                                            }catch(NumberFormatException e){
                                                e.printStackTrace();
                                            }

                                            // fat_scale and weight are read outside that try, so
                                            // they are set even after a parse failure above.
                                            slimming.setFat_scale(data.optInt("fat_scale"));
                                            slimming.setWeight(data.optDouble("weight"));
                                            slimming.setDevice_sn(device_sn);
                                            slimming.setDevice_no(device_no);
                                            allDeviceDataBean.addSlimming(slimming);

                                        } else if (functional_id == 8) {
                                            HeartBeanImpl heartBean = new HeartBeanImpl();
                                            heartBean.setData_source(data_source);
                                            heartBean.setMeasure_time(data.optLong("measure_time"));
                                            heartBean.setHeart_rate(data.optInt("heart_rate"));
                                            heartBean.setDevice_sn(device_sn);
                                            heartBean.setDevice_no(device_no);
                                            allDeviceDataBean.addHeart(heartBean);

                                        } else if (functional_id == 9) {
                                            SPO2BeanImpl spo2Bean = new SPO2BeanImpl();
                                            spo2Bean.setData_source(data_source);
                                            spo2Bean.setMeasure_time(data.optLong("measure_time"));
                                            spo2Bean.setHeart_rate(data.optInt("heart_rate"));
                                            spo2Bean.setBlood_oxygen(data.optInt("blood_oxygen"));
                                            spo2Bean.setDevice_sn(device_sn);
                                            spo2Bean.setDevice_no(device_no);
                                            allDeviceDataBean.addSpo2(spo2Bean);

                                            // An SPO2 record also produces a heart record from its
                                            // heart_rate, as blood pressure records do.
                                            HeartBeanImpl heartBean = new HeartBeanImpl();
                                            heartBean.setData_source(data_source);
                                            heartBean.setMeasure_time(data.optLong("measure_time"));
                                            heartBean.setHeart_rate(data.optInt("heart_rate"));
                                            heartBean.setDevice_sn(device_sn);
                                            heartBean.setDevice_no(device_no);
                                            allDeviceDataBean.addHeart(heartBean);
                                        }
                                    }
                                }
                                // The listener receives a one-element list holding the merged
                                // bean, tagged DATA_ALL.
                                ArrayList allDataList = new ArrayList<>();
                                allDataList.add(allDeviceDataBean);
                                queryApiDataListener.onApiDataResponse(DataTypeEnum.DATA_ALL, allDataList);
                            }
                        }
                    }
                } else {
                    // Any other request type, including every upload type set in fetchBLEConnect
                    // such as 10009 or 10018, ends here with no callback.
                    return;
                }
            } else {
                // A non-200 reply passes its status and msg on. A reply that lacks msg throws
                // here, so the catch below reports it with state 2 instead.
                dispatchError(requestType, type, status, dataJson.getString("msg"), listener);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
            // The message is http:, then the source line number of this catch site, then the
            // throwable's text.
            dispatchError(requestType, type, 2, "http:" + new Throwable().getStackTrace()[0].getLineNumber() + ":" + throwable.toString(), listener);
            return;
        }
    }

    /**
     * Progress updates are ignored.
     */
    @Override
    public void onProgress(int type, int requestType, int state, int message) {

    }

    /**
     * Routes a failure to the listener for its request type; 10001 and 10009 are dropped. 10002,
     * 10006, 10007 and 10008 go to the listeners stored in fields, and the other listed types use
     * the listener passed back with the request. Any request type not listed falls to the last
     * branch, which treats the listener as a MiaoQueryApiDataListener; that is where failures of
     * fetchApiDeviceData queries end up.
     */
    @Override
    public void dispatchError(int requestType, int type, int state, String message, Object listener) {
        if (10001 != requestType && 10009 != requestType) {
            if (10002 == requestType) {
                if (null != registerListener) {
                    registerListener.onError(state, message);
                }
            } else if (10003 == requestType) {
                if (null != listener) {
                    MiaoDeviceTypeListener mMiaoDeviceTypeListener = (MiaoDeviceTypeListener) listener;
                    if (mMiaoDeviceTypeListener != null) {
                        mMiaoDeviceTypeListener.onError(state, message);
                    }
                }
            } else if (10004 == requestType) {
                if (null != listener) {
                    MiaoDeviceListListener mMiaoDeviceListListener = (MiaoDeviceListListener) listener;
                    if (mMiaoDeviceListListener != null) {
                        mMiaoDeviceListListener.onError(state, message);
                    }
                }
            } else if (10005 == requestType) {
                if (null != listener) {
                    MiaoCheckBindListener mMiaoCheckBindListener = (MiaoCheckBindListener) listener;
                    if (mMiaoCheckBindListener != null) {
                        mMiaoCheckBindListener.onError(state, message);
                    }
                }
            } else if (10006 == requestType) {
                if (null != userDeviceListListener) {
                    userDeviceListListener.onError(state, message);
                }
            } else if (10007 == requestType) {
                if (null != bindListener) {
                    bindListener.onError(state, message);
                }
            } else if (10008 == requestType) {
                if (null != unBindListener) {
                    unBindListener.onError(state, message);
                }
            } else if (10026 == requestType) {
                if (null != listener) {
                    MiaoDeviceListListener mMiaoDeviceListListener = (MiaoDeviceListListener) listener;
                    if (mMiaoDeviceListListener != null) {
                        mMiaoDeviceListListener.onError(state, message);
                    }
                }
            } else if (10040 == requestType) {
                if (null != listener) {
                    MiaoDeviceDetailListener mMiaoDeviceDetailListener = (MiaoDeviceDetailListener) listener;
                    if (mMiaoDeviceDetailListener != null) {
                        mMiaoDeviceDetailListener.onError(state, message);
                    }
                }
            } else if (10038 == requestType) {
                if (null != listener) {
                    MiaoUnBindAllListener mMiaoUnBindAllListener = (MiaoUnBindAllListener) listener;
                    if (mMiaoUnBindAllListener != null) {
                        mMiaoUnBindAllListener.onError(state, message);
                    }
                }
            } else if (10047 == requestType) {
                if (null != listener) {
                    MiaoSetDataSourceListener mMiaoSetDataSourceListener = (MiaoSetDataSourceListener) listener;
                    if (mMiaoSetDataSourceListener != null) {
                        mMiaoSetDataSourceListener.onError(state, message);
                    }
                }
            } else {
                // A non-null listener of another interface that reaches this branch throws
                // ClassCastException out of dispatchError.
                if (null != listener) {
                    MiaoQueryApiDataListener queryApiDataListener = (MiaoQueryApiDataListener) listener;
                    if (queryApiDataListener != null) {
                        queryApiDataListener.onError(state, message);
                    }
                }
            }
        }
    }

    /**
     * Holder class: the JVM creates the manager when getInstance first touches this class, and
     * class initialisation runs only once even under concurrent access.
     */
    private static class SingletonHolder {
        private static MiaoHealthManager instance = new MiaoHealthManager();
    }

}
