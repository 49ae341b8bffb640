/*
 * A process-wide singleton that initializes its ProtocolConnector on creation and routes that
 * connector's callbacks to listeners. Dash-separated status strings become boolean connection
 * events or user-info codes 0 to 3. Results go to the single ResultListener and are also sent as
 * an ACTION_DATA broadcast carrying the data type and JSON string. Static crc16 and crcToBytes
 * compute a 16-bit CRC and render it as two bytes.
 */
package drarebex.blelib.device.scale.protocol;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import drarebex.blelib.utils.DebugLog;
import drarebex.blelib.utils.HexUtils;

public class ProtocolManager {
    private static ProtocolManager instance;
    public static int sequence = 0;
    ProtocolConnector connector = new ProtocolConnector();
    ArrayList<StatusListener> statusListeners = new ArrayList<>();
    public interface StatusListener{
        void onStatus(boolean isConnected);
    }
    ResultListener resultListener = null;
    public interface ResultListener{
        void onResult(String dataType, String dataJSON);
    }

    ArrayList<UserInfoListener> userInfoListeners = new ArrayList<>();
    public interface UserInfoListener{
        void onUserInfo(int result);
    }

    ProtocolManager.Marker2 eventCallback = null;
    public interface Marker2{

    }

    DeviceDataListener deviceDataCallback = null;
    public interface DeviceDataListener{
        void onDeviceData(String dataType, String dataJSON);
    }

    /**
     * Package-private, so getInstance is the normal way in; the first caller's context is the one
     * kept by the connector callbacks.
     */
    ProtocolManager(Context context){
        initialize(context);
    }

    public static synchronized ProtocolManager getInstance(Context context){
        if (instance == null) {
            instance = new ProtocolManager(context);
        }
        return instance;
    }

    public void addStatusListener(StatusListener statusListener) {
        // Uses a LinkedHashSet to drop duplicates by equals while keeping first-insertion order,
        // so re-adding an existing listener leaves the list unchanged.
        Set arlColor = new LinkedHashSet();
        statusListeners.add(statusListener);
        arlColor.addAll(statusListeners);
        statusListeners.clear();
        statusListeners.addAll(arlColor);
    }

    public void setResultListener(ResultListener listener) {
        resultListener = listener;
    }

    public void addUserInfoListener(UserInfoListener listener) {
        userInfoListeners.add(listener);
    }

    public boolean disconnect() {
        if (connector == null) {
            return false;
        }
        connector.disconnect();
        return true;
    }

    public void initialize(Context context) {

        connector.initialize(context);
        connector.setStatusCallback(new ProtocolConnector.StatusCallback() {
            @Override
            public void onStatus(String statusString) {
                DebugLog.print("status:"+statusString);
                // The third part selects the event: "connect"/"disconnect" notify StatusListeners,
                // while UserInfoNew, UserInfoEdit, UserInfoDel and UserInfoFull send codes 0, 1, 2
                // and 3 to every UserInfoListener.
                String[] split = statusString.split("-");
                if (split[1].equals("status")) {
                    switch (split[2]){
                        case "disconnect":
                            if (getInstance(context).statusListeners.size() > 0) {
                                for (StatusListener listener: getInstance(context).statusListeners) {
                                    listener.onStatus(false);
                                }
                            }
                            break;
                        case "connect":
                            if (getInstance(context).statusListeners.size() > 0) {
                                for (StatusListener listener: getInstance(context).statusListeners) {
                                    listener.onStatus(true);
                                }
                            }
                            break;
                        case "UserInfoNew":
                            if (getInstance(context).userInfoListeners.size() > 0) {
                                for (UserInfoListener listener: getInstance(context).userInfoListeners) {
                                    listener.onUserInfo(0);
                                }
                            }
                            break;
                        case "UserInfoEdit":
                            if (getInstance(context).userInfoListeners.size() > 0) {
                                for (UserInfoListener listener: getInstance(context).userInfoListeners) {
                                    listener.onUserInfo(1);
                                }
                            }
                            break;
                        case "UserInfoDel":
                            if (getInstance(context).userInfoListeners.size() > 0) {
                                for (UserInfoListener listener: getInstance(context).userInfoListeners) {
                                    listener.onUserInfo(2);
                                }
                            }
                            break;
                        case "UserInfoFull":
                            if (getInstance(context).userInfoListeners.size() > 0) {
                                for (UserInfoListener listener: getInstance(context).userInfoListeners) {
                                    listener.onUserInfo(3);
                                }
                            }
                            break;
                    }
                }
            }
        });
        connector.setResultCallback(new ProtocolConnector.ResultCallback() {
            @Override
            public void onResult(String dataType, String dataJSON) {
                // Reads the listener through getInstance at call time, so a listener set after
                // initialize is still used.
                if (getInstance(context).resultListener != null) {
                    getInstance(context).resultListener.onResult(dataType, dataJSON);
                }

                final Intent intent = new Intent(ACTION_DATA);
                intent.setPackage(context.getPackageName());
                intent.putExtra(EXTRA_DATA_DATA_TYPE, dataType);
                intent.putExtra(EXTRA_DATA, dataJSON);
                if (connector != null) {
                    context.sendBroadcast(intent);
                }
            }
        });
        connector.setDeviceDataCallback(new ProtocolConnector.DeviceDataCallback() {
            @Override
            public void onDeviceData(String dataType, String dataJSON) {
                if (getInstance(context).deviceDataCallback != null) {
                    getInstance(context).deviceDataCallback.onDeviceData(dataType, dataJSON);
                }
            }
        });
    }

    public static byte[] crcBuffer = new byte[16] ;

    // Bitwise CRC with polynomial 0x1021; the first two bytes seed the register
    public static int crc16(byte[] buffer, int buffer_length) {
        // The initial register is the first two bytes, so the buffer must hold at least two. A
        // negative first byte is sign-extended here, which only sets bits above bit 15.
        int crc = (0 ^ buffer[0]) << 8 ^ (buffer[1] & 0xFF);
        // Example: {0x00, 0x01, 0x80} starts at 0x0001. The set top bit shifts in to give 0x0003,
        // and seven zero bits with bit 15 never set give 0x0180.
        for (char index = 2; index < buffer_length; index++) {
            byte current = buffer[index];
            for (char bit = 8; bit > 0; bit--) {
                // The bit tested is the one about to leave the 16-bit register; when set, 0x1021
                // is applied after the next data bit is shifted in at the bottom.
                if ((crc & 0x8000) == 0x8000) {
                    if ((current & 0x80) == 0x80) {
                        crc = ((crc << 1) | 1) ^ 0x1021;
                    } else {
                        crc = (crc << 1) ^ 0x1021;
                    }
                } else {
                    if ((current & 0x80) == 0x80) {
                        crc = (crc << 1) | 1;
                    } else {
                        crc = (crc << 1);
                    }
                }
                // Compound assignment narrows back to byte, so bit 7 always holds the next data
                // bit.
                current <<= 1;
            }
        }

        // Not masked, so bits above 15 may be set or the value may be negative; the low 16 bits
        // are unaffected because shifts and the XOR never carry downward.
        return crc;
    }

    public static byte[] crcToBytes(byte[] data){
        // The format string's trailing space is trimmed. A negative int prints as eight hex
        // digits, and the next step keeps the last four, which masks the result to 16 bits.
        String hex = String.format("%04X ",crc16(data,data.length)).trim();
        hex = hex.substring(hex.length()-4,hex.length());
        DebugLog.print("crc:"+hex);
        // Example: a two-byte input {0x12, 0x34} skips the loop, gives hex "1234", and passes it
        // to HexUtils.hexToBytes.
        return HexUtils.hexToBytes(hex);
    }

    public final static String ACTION_DATA =
            "cn.drarebex.ble.sdk.ACTION_DATA";
    public final static String EXTRA_DATA =
            "cn.drarebex.ble.sdk.EXTRA_DATA";
    public final static String EXTRA_DATA_DATA_TYPE = "cn.drarebex.ble.sdk.EXTRA_DATA_DATA_TYPE";
}
