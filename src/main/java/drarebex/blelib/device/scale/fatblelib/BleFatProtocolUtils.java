/*
 * Owns a FatScaleSdk, created in the constructor, and relays its output to listeners held by the
 * singleton. Once init has run, its status strings become connection callbacks or CommunStatus
 * callbacks, and each measured FatData goes to a single measure listener. The callbacks look up
 * listeners through getInstance() rather than the enclosing object, so events always reach the
 * singleton's lists. Commands are forwarded to the sdk; any exception they throw is caught and
 * logged.
 */
package drarebex.blelib.device.scale.fatblelib;

import android.content.Context;

import java.util.ArrayList;

import drarebex.blelib.model.FatData;
import drarebex.blelib.utils.Logger;

public class BleFatProtocolUtils {
    FatScaleSdk sdk;
    private static BleFatProtocolUtils instance;
    ArrayList<ConnectListener> connectListeners = new ArrayList<>();
    /**
     * Holds at most one listener: setMeasureListener replaces it. While it is null, measurements
     * are dropped.
     */
    MeasureListener measureListener = null;
    /**
     * Receives the data-exchange results mapped from status events, while connectListeners
     * receives only connect and disconnect.
     */
    ArrayList<CommunStatusListener> statusListeners = new ArrayList<>();
    public BleFatProtocolUtils()
    {
        sdk  = new FatScaleSdk();
    }
    public static synchronized BleFatProtocolUtils getInstance() {
        if (instance == null) {
            instance = new BleFatProtocolUtils();
        }
        return instance;
    }

    /**
     * Must run before the command methods, because the sdk needs the context and the callbacks are
     * installed only here.
     */
    public void init(final Context context)
    {
        sdk.init(context);
        sdk.setStatusListener(new FatScaleSdk.FatStatusListener() {
            @Override
            public void onEvent(String value) {
                // messages are dash-separated: the second part "status", the third the event
                String[] split = value.split("-");
                if (split[1].equals("status")) {
                    switch (split[2]) {
                        case "disconnect":
                            if (BleFatProtocolUtils.getInstance().connectListeners.size() > 0)
                                for (ConnectListener listener : BleFatProtocolUtils.getInstance().connectListeners)
                                    listener.onConnectChanged(false);
                            break;
                        case "connect":
                            if (BleFatProtocolUtils.getInstance().connectListeners.size() > 0)
                                for (ConnectListener listener : BleFatProtocolUtils.getInstance().connectListeners)
                                    listener.onConnectChanged(true);
                            break;
                        // fatTest and fatTestError report the outcome of a body-test exchange;
                        // dataCommun, dataCommunEnd, date and time report sync steps.
                        case "fatTest":
                            if (BleFatProtocolUtils.getInstance().statusListeners.size() > 0)
                                for (CommunStatusListener listener : BleFatProtocolUtils.getInstance().statusListeners)
                                    listener.onStatus(CommunStatus.BodyTestCommunSuc);

                            break;
                        case "fatTestError":
                            if (BleFatProtocolUtils.getInstance().statusListeners.size() > 0)
                                for (CommunStatusListener listener : BleFatProtocolUtils.getInstance().statusListeners)
                                    listener.onStatus(CommunStatus.BodyTestError);
                            break;
                        case "dataCommun":
                            if (BleFatProtocolUtils.getInstance().statusListeners.size() > 0)
                                for (CommunStatusListener listener : BleFatProtocolUtils.getInstance().statusListeners)
                                    listener.onStatus(CommunStatus.DataSyncCommunSuc);
                            break;
                        case "dataCommunEnd":
                            if (BleFatProtocolUtils.getInstance().statusListeners.size() > 0)
                                for (CommunStatusListener listener : BleFatProtocolUtils.getInstance().statusListeners)
                                    listener.onStatus(CommunStatus.DataSyncFinish);
                            break;
                        case "date":
                            if (BleFatProtocolUtils.getInstance().statusListeners.size() > 0)
                                for (CommunStatusListener listener : BleFatProtocolUtils.getInstance().statusListeners)
                                    listener.onStatus(CommunStatus.DateCommunSuc);
                            break;
                        case "time":
                            if (BleFatProtocolUtils.getInstance().statusListeners.size() > 0)
                                for (CommunStatusListener listener : BleFatProtocolUtils.getInstance().statusListeners)
                                    listener.onStatus(CommunStatus.TimeCommunSuc);
                            break;
                    }

                }
            }
        });
        sdk.setMeasureListener(new FatScaleSdk.FatMeasureListener() {
            @Override
            public void onMeasured(FatData fatData) {

                // Checked for null because setMeasureListener may never have been called.
                if (BleFatProtocolUtils.getInstance().measureListener != null) BleFatProtocolUtils.getInstance().measureListener.onMeasured(fatData);

            }
        });
    }
    public boolean startBodyTest(){
        if(sdk==null) return false;
        // Returns true once the start is handed to the sdk; it says nothing about whether the
        // scale responded.
        sdk.startBodyTest();
        return true;
    }

    /**
     * Arguments reach the sdk in the order sex, height, age, kg. An exception is logged and not
     * rethrown.
     */
    public void sendBodyTest(int sex,int height,int age,int kg)
    {
        try {
            sdk.sendBodyTest(sex,height,age,kg);
        }catch (Exception e)
        {
            Logger.d("BleSDK", "发送脂肪测试命令出错");
        }

    }

    /**
     * uid goes straight to the sdk; a failure is only logged, so callers cannot tell whether the
     * sync was sent.
     */
    public void syncHistory(int uid)
    {
        try {
            sdk.syncHistory(uid);
        }catch (Exception e)
        {
            Logger.d("BleSDK", "发送同步历史命令出错");
        }
    }

    public void addConnectListener(ConnectListener listener)
    {
        connectListeners.add(listener);
    }
    public void setMeasureListener(MeasureListener listener)
    {
        measureListener = listener;
    }
    public interface MeasureListener {
        public void onMeasured(FatData fatData);
    }
    public  interface ConnectListener {
        public void onConnectChanged(boolean connected);
    }
    public  interface CommunStatusListener {
        public void onStatus(CommunStatus status);
    }
    /**
     * Each value corresponds to one status event: the Suc values to fatTest, dataCommun, date and
     * time, BodyTestError to fatTestError, and DataSyncFinish to dataCommunEnd.
     */
    public  enum  CommunStatus{
        BodyTestCommunSuc,BodyTestError,
        DataSyncCommunSuc,DataSyncFinish,
        DateCommunSuc,TimeCommunSuc
    }
}
