package cn.jalvovio.core.lib;

import android.util.Log;

import cn.jalvovio.core.lib.api.ApiUrls;
import cn.jalvovio.core.lib.api.DeviceApi;
import cn.jalvovio.core.lib.model.BloodPressureBeanImpl;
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
import cn.jalvovio.lib.enums.DataTypeEnum;
import cn.jalvovio.lib.listeners.MiaoConnectBleListener;
import cn.jalvovio.lib.model.BloodGlucoseBean;
import cn.jalvovio.lib.model.DataBean;
import cn.jalvovio.lib.model.FetalHeartBean;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes every callback to the wrapped listener unchanged, and for data responses also uploads the
 * reading tagged with this device's serial and number.
 */
class BleDataForwarder implements MiaoConnectBleListener {
    final String deviceSn;
    final String deviceNo;
    final MiaoConnectBleListener listener;

    BleDataForwarder(MiaoHealthManager core, MiaoConnectBleListener forwarderListener, String sn, String no) {
        this.core = core;
        this.listener = forwarderListener;
        this.deviceSn = sn;
        this.deviceNo = no;
    }

    final MiaoHealthManager core;

    @Override
    public <T extends DataBean> void onBleDataResponse(DataTypeEnum type, T bean) {
        // bean is dereferenced here, so a null bean throws before the listener or any upload sees
        // it.
        Log.e("bleData", "dataOk:" + bean.toString());
        // The listener is notified before any filtering, so readings dropped below (zero sleep
        // duration, zero fetal rate, throttled temperature) still reach the caller.
        this.listener.onBleDataResponse(type, bean);
        DeviceUploadRequest request = new DeviceUploadRequest();
        HashMap<String, Object> params = new HashMap<>();
        request.setCore(this.core);
        params.put("device_sn", this.deviceSn);
        try {
            // device_no is stored URL-encoded; if UTF-8 encoding throws, the one-argument encode
            // uses the platform default charset instead.
            String deviceNo = URLEncoder.encode(this.deviceNo, "UTF-8");
            params.put("device_no", deviceNo);
        } catch (Throwable e) {
            e.printStackTrace();
            params.put("device_no", URLEncoder.encode(this.deviceNo));
        }
        if (type == DataTypeEnum.DATA_BLOOD_GLUCOSE) {
            BloodGlucoseBean glucoseBean = (BloodGlucoseBean) bean;
            params.put("glucose_value", glucoseBean.getGlucose_value());
            long timeStamp = glucoseBean.getMeasure_time();
            // A zero measure time is left out of the request entirely rather than sent as 0.
            if (timeStamp != 0) {
                params.put("measure_time", timeStamp);
            }
            request.setParams(params);
            request.setType(10009);
            request.setUrl(ApiUrls.BLOOD_GLUCOSE_UPLOAD);
        } else if (type == DataTypeEnum.DATA_BLOOD_PRESSURE) {
            BloodPressureBeanImpl bloodPressureBean = (BloodPressureBeanImpl) bean;
            params.put("heart_rate", bloodPressureBean.getHeart_rate());
            params.put("high_press", bloodPressureBean.getHigh_press());
            params.put("low_press", bloodPressureBean.getLow_press());
            params.put("measure_time", bloodPressureBean.getMeasure_time());
            request.setParams(params);
            request.setType(10012);
            request.setUrl(ApiUrls.BLOOD_PRESSURE_UPLOAD);
        } else if (type == DataTypeEnum.DATA_TEMPERATURE) {
            TemperatureBeanImpl TemperatureBeanImpl = (TemperatureBeanImpl) bean;

            params.put("temperature", TemperatureBeanImpl.getTemperature());
            params.put("measure_time", TemperatureBeanImpl.getMeasure_time());
            request.setParams(params);
            request.setType(10016);
            request.setUrl(ApiUrls.TEMPERATURE_UPLOAD);
        } else if (type == DataTypeEnum.DATA_SLIMMING) {
            SlimmingBeanImpl slimmingBean = (SlimmingBeanImpl) bean;
            params.put("weight", slimmingBean.getWeight());
            params.put("fat_ratio", slimmingBean.getFat_ratio());
            params.put("muscle", slimmingBean.getMuscle());
            params.put("bone_mass", slimmingBean.getBone_mass());
            params.put("metabolism", slimmingBean.getMetabolism());
            params.put("moisture", slimmingBean.getMoisture());
            params.put("fat_scale", slimmingBean.getFat_scale());
            params.put("measure_time", slimmingBean.getMeasure_time());
            params.put("bmi", slimmingBean.getBmi());
            request.setParams(params);
            request.setType(10014);
            // Only a nonzero operation type selects the weight upload URL; readings with a zero
            // operation type are not uploaded.
            if (slimmingBean.getOperationType() != 0) {
                request.setUrl(ApiUrls.WEIGHT_UPLOAD);
            } else {
                return;
            }
        } else if (type == DataTypeEnum.DATA_SPORT) {
            SportBeanImpl sportBean = (SportBeanImpl) bean;
            params.put("steps", sportBean.getSteps());
            params.put("distance", sportBean.getDistance());
            params.put("calories", sportBean.getCalories());
            params.put("date_time", sportBean.getDate_time());
            request.setParams(params);
            request.setType(10018);
            request.setUrl(ApiUrls.SPORT_UPLOAD);
        } else if (type == DataTypeEnum.DATA_SLEEP) {
            SleepBeanImpl sleepBean = (SleepBeanImpl) bean;
            // Sleep records with zero duration are not uploaded.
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
            request.setParams(params);
            request.setType(10020);
            request.setUrl(ApiUrls.SLEEP_UPLOAD);
        } else if (type == DataTypeEnum.DATA_HEART) {
            // heart samples are collected and uploaded as a batch after a delay
            if (this.core.lastFetchTimes.get(type) == null || System.currentTimeMillis() - ((Long) this.core.lastFetchTimes.get(type)).longValue() > this.core.longTimeoutMs) {
                // Only the first heart sample after longTimeoutMs has passed opens a window: it
                // records the time and schedules one HeartUploadRunnable with this request and
                // params. Later samples in the window only append to heartDataArray.
                this.core.lastFetchTimes.put(type, System.currentTimeMillis());
                this.core.mainHandler.postDelayed(this.core.new HeartUploadRunnable(request, params), this.core.longTimeoutMs);
            }
            HeartBeanImpl heartBean = (HeartBeanImpl) bean;
            JSONObject heartJson = new JSONObject();
            try {
                heartJson.put("value", heartBean.getHeart_rate());
                heartJson.put("breath_times", heartBean.getBreath_times());
                heartJson.put("time", heartBean.getMeasure_time());
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            // Appended on every sample, even when no upload was scheduled; if a JSON put failed,
            // the partly filled object is still added.
            this.core.heartDataArray.put(heartJson);
        } else if (type != DataTypeEnum.DATA_SPO2) {
            if (type == DataTypeEnum.SEND_DATA_SPO2) {
                SPO2BeanImpl spo2Bean = (SPO2BeanImpl) bean;
                params.put("blood_oxygen", spo2Bean.getBlood_oxygen());
                params.put("heart_rate", spo2Bean.getHeart_rate());
                // measure_time is the upload moment, not a time taken from the bean.
                params.put("measure_time", System.currentTimeMillis());
                request.setParams(params);
                request.setType(10023);
                request.setUrl(ApiUrls.BLOOD_OXYGEN_UPLOAD);
            } else if (type == DataTypeEnum.DATA_SLEEP_PRO) {
                SleepBeanProImpl proSleepBean = (SleepBeanProImpl) bean;
                // Pro sleep records with zero duration are not uploaded.
                if (proSleepBean.getDuration() == 0) {
                    return;
                }
                params.put("deep_duration", proSleepBean.getDeep_duration());
                params.put("deep_percent", proSleepBean.getDeep_percent());
                params.put("light_duration", proSleepBean.getLight_duration());
                params.put("light_percent", proSleepBean.getLight_percent());
                params.put("effect_duration", proSleepBean.getEffect_duration());
                params.put("duration", proSleepBean.getDuration());
                params.put("start_at", proSleepBean.getStart_at());
                params.put("end_at", proSleepBean.getEnd_at());
                params.put("awake_percent", proSleepBean.getAwake_percent());
                params.put("awake_duration", proSleepBean.getAwake_duration());
                params.put("moderate_duration", proSleepBean.getModerate_duration());
                params.put("moderate_percent", proSleepBean.getModerate_percent());
                params.put("avg_heart_rate", proSleepBean.getAvg_heart_rate());
                params.put("avg_breath", proSleepBean.getAvg_breath());
                params.put("apnea_times", proSleepBean.getApnea_times());
                params.put("apnea_duration", proSleepBean.getApnea_duration());
                params.put("movement_times", proSleepBean.getMovement_times());
                params.put("date_time", proSleepBean.getDate_time());
                request.setParams(params);
                request.setType(10041);
                request.setUrl(ApiUrls.SLEEP_PRO_UPLOAD);
            } else if (type == DataTypeEnum.DATA_FETAL_HR) {
                FetalHeartBean fetalBean = (FetalBeanImpl) bean;
                // A zero fetal heart rate is dropped without upload.
                if (fetalBean.getHeart_rate() == 0) {
                    return;
                }
                params.put("heart_rate", fetalBean.getHeart_rate());
                params.put("measure_time", fetalBean.getMeasure_time());
                request.setParams(params);
                request.setType(10045);
                request.setUrl(ApiUrls.FETAL_HEART_RATE_UPLOAD);
            } else if (type == DataTypeEnum.DATA_URINALYSIS) {
                UrinalysisBeanImpl urinalysisBean = (UrinalysisBeanImpl) bean;
                // Only the device fields and the current time are sent for urinalysis.
                params.put("measure_time", System.currentTimeMillis());
                request.setParams(params);
                request.setType(10043);
                request.setUrl(ApiUrls.URINALYSIS_UPLOAD);
            }
        }
        // Temperature is sent at most once per shortTimeoutMs. The timestamp lives on core, so the
        // throttle is shared by every forwarder on that manager. Readings inside the window are
        // discarded, not queued.
        if (DataTypeEnum.DATA_TEMPERATURE == type) {
            if (this.core.lastFetchTimes.get(type) == null || System.currentTimeMillis() - ((Long) this.core.lastFetchTimes.get(type)).longValue() > this.core.shortTimeoutMs) {
                this.core.lastFetchTimes.put(type, System.currentTimeMillis());
                DeviceApi.getInstance().send(request);
                return;
            }
            return;
        } else if (type == DataTypeEnum.DATA_HEART || type == DataTypeEnum.DATA_SPO2) {
            return;
        } else {
            // Every other type is sent at once. A type matched by no branch above arrives here
            // with no params, type or URL set by this method.
            DeviceApi.getInstance().send(request);
            return;
        }
    }

    @Override
    public void onBleDeviceMsg(int type, String msg) {
        this.listener.onBleDeviceMsg(type, msg);
    }

    @Override
    public void onBleStatusChange(int status, String deviceId) {
        this.listener.onBleStatusChange(status, deviceId);
    }

    @Override
    public void onError(int code, String msg) {
        this.listener.onError(code, msg);
    }
}
