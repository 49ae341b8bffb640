/*
 * Declares the health SDK's device operations: registering a user, binding, unbinding and checking
 * devices, Bluetooth scanning and connecting, port measuring, and fetching device lists, details
 * and data. Most calls return nothing and deliver their outcome to the listener passed in.
 * checkDeviceConnect, getSign and getWifiList return a value directly, while disConnectAll,
 * initStepManager, sendSleepProData and the stop calls take no listener. An instance is obtained
 * through MiaoApplication.getMiaoHealthManager.
 */
package cn.jalvovio.lib;

import android.content.Context;

import cn.jalvovio.core.lib.model.SleepBeanProImpl;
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

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public interface MiaoHealth {
    /**
     * Error code and message pairs: 1001 with "please initialize first", 1002 with "please obtain
     * the user token first".
     */
    public static final int CODE_ERR_UN_INIT = 1001;
    public static final int CODE_ERR_UN_REGISTR = 1002;
    public static final String MSG_ERR_UN_INIT = "请先初始化";
    public static final String MSG_ERR_UN_REGISTR = "请先获取用户token";

    void bindDevice(String userId, String endTime, MiaoBindListener miaoBindListener);

    void checkDevice(String deviceSn,String curentTime, MiaoCheckBindListener miaoCheckBindListener);

    /**
     * Returns its status as an int instead of through a listener.
     */
    int checkDeviceConnect(String endTime);

    void disConnectAll();

    void fetchApiDeviceData(String userId, String deviceSn, long startTime, long endTime, DataTypeEnum type, MiaoQueryApiDataListener listener);

    void fetchBLEConnect(String endTime, String userId, String macId, HashMap params, MiaoConnectBleListener listener);

    void fetchDeviceDetail(String curentTime, MiaoDeviceDetailListener listener);

    /**
     * Start time is a long while end time is an int here, unlike fetchApiDeviceData where both are
     * long.
     */
    void fetchDeviceList(long startTime, int endTime, MiaoDeviceListListener listener);

    void fetchDeviceListByFunction(DataTypeEnum type, int endTime, MiaoDeviceListListener listener);

    void fetchDeviceTypeList(MiaoDeviceTypeListener listener);

    void fetchSearchDevice(long startTime, String deivceId, MiaoDeviceListListener listener);

    void fetchUserDeviceList(DataTypeEnum type, int endTime, MiaoUserDeviceListListener listener);

    void getCurrentSteps(MiaoLocalDataListener listener);

    String getSign(JSONObject params);

    List<HashMap<String, String>> getWifiList();

    void initStepManager(Context context);

    void registerUserIdentity(String userId /*用户ID*/, MiaoRegisterListener miaoRegisterListener);

    void scanBLEDevice(String userId, String macId, long scanTime, MiaoScanBleListener miaoScanBleListener);

    void scanDevice_no(String userId, String endTime, String deviceId, ScanDeviceNoListener miaoScanBleListener);

    /**
     * Takes a sleep model object from the core library rather than a listener.
     */
    void sendSleepProData(String sn, String startTime, SleepBeanProImpl sleepBeanPro);

    void setDeviceDataSource(String userId, String endTime, DataTypeEnum type, int personYoungNum, MiaoSetDataSourceListener listener);

    /**
     * Takes a Context plus both a start and end time, unlike fetchBLEConnect, which takes only an
     * end time.
     */
    void startPortMeasure(Context context, String userId, String startTime, String endTime, HashMap params, MiaoConnectPortListener listener);

    void stopPortMeasure();

    void stopScanBLEDevice();

    /**
     * Takes only a listener, with no user id, unlike unbindDevice.
     */
    void unbindAllDevice(MiaoUnBindAllListener miaoUnBindAllListener);

    void unbindDevice(String userId, String endTime, MiaoUnBindListener miaoUnBindListener);

}
