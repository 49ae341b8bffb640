package drarebex.blelib.device.scale;

import android.bluetooth.BluetoothGatt;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

import drarebex.blelib.device.scale.ble.ScaleManager2;
import drarebex.blelib.model.BleDevice;
import drarebex.blelib.model.WeightBean;

/**
 * Front for the scales that broadcast their readings. It takes the readings that ScaleManager2
 * decodes from the advertisements of the chosen device type and hands each one to the listeners as
 * a WeightBean, on the main thread.
 */
public class ScaleManager {

    /**
     * The impedance that a scale sends when its fat measurement failed.
     */
    static final int ZUKANG_ERROR = 0xFFFF;

    public enum CommandType {
        COMMAND_TYPE_80_TEMP_WEIGHT,
        COMMAND_TYPE_81_USER_SYC,
        COMMAND_TYPE_82_FINAL_WEIGHT,
        COMMAND_TYPE_83_TIME_SYC,
        COMMAND_TYPE_87_QUERY_ALL_USER,
        COMMAND_TYPE_UNDEFINITION,
    }

    public interface OnScaleListener {
        /**
         * state is BluetoothGatt.STATE_CONNECTED while readings are taken, STATE_DISCONNECTED after.
         */
        void onScaleState(int state);

        void onWeighting(WeightBean data, Object o);

        void onCommandReply(CommandType commandType, String reply);

        void onScanStop();
    }

    private static ScaleManager instance;

    private final List<OnScaleListener> listeners = new ArrayList<>();
    private BleDevice.DeviceType deviceType;

    private ScaleManager() {
    }

    public static synchronized ScaleManager getInstance() {
        if (instance == null) {
            instance = new ScaleManager();
        }
        return instance;
    }

    /**
     * Call once, from the main thread, before openBroadcast.
     */
    public static void init(Context context) {
        final ScaleManager manager = getInstance();
        ScaleManager2 scale = ScaleManager2.getInstance();
        scale.initialize(context.getApplicationContext());
        if (manager.registered) {
            return;
        }
        manager.registered = true;
        scale.addStatusListener(new ScaleManager2.StatusListener() {
            @Override
            public void onStatus(boolean isConnected) {
                manager.dispatchState(isConnected ? BluetoothGatt.STATE_CONNECTED : BluetoothGatt.STATE_DISCONNECTED);
            }
        });
        scale.addDataListener(new ScaleManager2.DataListener() {
            @Override
            public void onData(JSONObject json) {
                manager.dispatchWeight(toWeightBean(json));
            }
        });
    }

    private boolean registered;

    public void addOnScaleListener(OnScaleListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnScaleListener(OnScaleListener listener) {
        listeners.remove(listener);
    }

    public ScaleManager setBroadcast(BleDevice.DeviceType type) {
        this.deviceType = type;
        ScaleManager2.getInstance().setDeviceType(type);
        return this;
    }

    /**
     * Starts taking readings from the advertisements of the type set with setBroadcast.
     */
    public void openBroadcast() {
        if (deviceType == null) {
            return;
        }
        ScaleManager2.getInstance().startScan();
    }

    public void closeBroadcast() {
        ScaleManager2.getInstance().disconnect();
        for (OnScaleListener listener : new ArrayList<>(listeners)) {
            listener.onScanStop();
        }
    }

    private void dispatchState(int state) {
        for (OnScaleListener listener : new ArrayList<>(listeners)) {
            listener.onScaleState(state);
        }
    }

    private void dispatchWeight(WeightBean bean) {
        // A copy, since a listener may remove itself when it has its reading.
        for (OnScaleListener listener : new ArrayList<>(listeners)) {
            listener.onWeighting(bean, null);
        }
    }

    /**
     * Turns a decoded advertisement (division, Weight in tenths of a kilogram, ZuKang, IfStable,
     * unit) into a reading. An impedance of 0 means the scale only weighed; 0xFFFF means its fat
     * measurement failed.
     */
    static WeightBean toWeightBean(JSONObject json) {
        int weight = Math.round(json.getFloatValue("Weight"));
        int zuKang = json.getIntValue("ZuKang");
        int weightLb = Math.round(weight * 2.2046226f);
        WeightBean bean = new WeightBean(weight, json.getIntValue("unit"), json.getIntValue("division"),
                weightLb, zuKang, json.getBooleanValue("IfStable"));
        if (zuKang == 0) {
            bean.setDataType(WeightBean.DataType.SSDataTypeWeigh);
        } else if (zuKang == ZUKANG_ERROR) {
            bean.setDataType(WeightBean.DataType.SSDataTypeTestFatError);
        } else {
            bean.setDataType(WeightBean.DataType.SSDataTypeTestFat);
        }
        return bean;
    }
}
