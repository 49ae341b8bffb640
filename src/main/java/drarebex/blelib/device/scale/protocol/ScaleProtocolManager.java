/*
 * Routes events from a ScaleDeviceLink to the app; the single instance, built with a Context,
 * initializes the link and installs status, data and raw callbacks. Status strings split on '-'
 * become connect or disconnect booleans for StatusListeners, or user-info codes 0 to 3 for
 * UserInfoListeners. Each data event goes to the one EventListener and is then broadcast with its
 * type inside the app's package, and raw data goes to rawListener. Also offers a static CRC-16
 * routine with polynomial 0x1021 that seeds its register from the first two bytes.
 */
package drarebex.blelib.device.scale.protocol;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;

import drarebex.blelib.utils.DebugLog;
import drarebex.blelib.utils.HexUtils;

public class ScaleProtocolManager {
    public static byte[] payloadBuffer = new byte[16];
    public static int sequence = 0;
    private static ScaleProtocolManager instance;
    ScaleDeviceLink link = new ScaleDeviceLink();
    ArrayList<StatusListener> statusListeners;
    EventListener eventListener;
    ArrayList<UserInfoListener> userInfoListeners;

    MarkerListener marker;

    RawListener rawListener;

    /**
     * Package-private. bindListeners runs at once, so the link is set up by the time the instance
     * is returned.
     */
    ScaleProtocolManager(Context context) {
        this.statusListeners = new ArrayList<>();
        this.eventListener = null;
        this.userInfoListeners = new ArrayList<>();

        this.marker = null;
        this.rawListener = null;

        bindListeners(context);
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore their argument.
     */
    public static synchronized ScaleProtocolManager getInstance(Context context) {
        if (instance == null) {
            instance = new ScaleProtocolManager(context);
        }
        return instance;
    }

    public void bindListeners(final Context context) {
        this.link.initialize(context);
        this.link.setStatusCallback(new ScaleDeviceLink.StatusCallback() {
            @Override
            public void onStatus(String action) {
                DebugLog.log("status:" + action);
                // Reading actions[1] needs two segments, and a status action needs a third, or
                // indexing throws. The third segment picks the case, and unknown values are
                // ignored.
                String[] actions = action.split("-");
                if (actions[1].equals("status")) {
                    switch (actions[2]) {
                        case "disconnect":
                            // There is no try here, so an exception from a listener escapes to the
                            // caller of onStatus and later listeners miss the event.
                            if (ScaleProtocolManager.getInstance(context).statusListeners.size() > 0) {
                                for (StatusListener statusListener : ScaleProtocolManager.getInstance(context).statusListeners) {
                                    statusListener.onStatusChanged(false);
                                }
                            }
                            break;
                        case "connect":
                            if (ScaleProtocolManager.getInstance(context).statusListeners.size() > 0) {
                                for (StatusListener statusListener : ScaleProtocolManager.getInstance(context).statusListeners) {
                                    statusListener.onStatusChanged(true);
                                }
                            }
                            break;
                        // The four UserInfo cases map to codes 0 new, 1 edit, 2 delete and 3 full,
                        // matching the UserInfoListener doc.
                        case "UserInfoNew":
                            if (ScaleProtocolManager.getInstance(context).userInfoListeners.size() > 0)
                                for (UserInfoListener userInfoListener : ScaleProtocolManager.getInstance(context).userInfoListeners) {
                                    userInfoListener.onUserInfo(0);
                                }
                            break;
                        case "UserInfoEdit":
                            if (ScaleProtocolManager.getInstance(context).userInfoListeners.size() > 0)
                                for (UserInfoListener userInfoListener : ScaleProtocolManager.getInstance(context).userInfoListeners) {
                                    userInfoListener.onUserInfo(1);
                                }
                            break;
                        case "UserInfoDel":
                            if (ScaleProtocolManager.getInstance(context).userInfoListeners.size() > 0)
                                for (UserInfoListener userInfoListener : ScaleProtocolManager.getInstance(context).userInfoListeners) {
                                    userInfoListener.onUserInfo(2);
                                }
                            break;
                        case "UserInfoFull":
                            if (ScaleProtocolManager.getInstance(context).userInfoListeners.size() > 0)
                                for (UserInfoListener userInfoListener : ScaleProtocolManager.getInstance(context).userInfoListeners) {
                                    userInfoListener.onUserInfo(3);
                                }
                            break;


                    }
                }
            }
        });
        this.link.setDataCallback(new ScaleDeviceLink.DataCallback() {
            @Override
            public void onData(String type, String data) {
                // The listener is read from the shared instance on each event, so setEventListener
                // takes effect for the next event; it runs before the broadcast.
                if (ScaleProtocolManager.getInstance(context).eventListener != null) {
                    ScaleProtocolManager.getInstance(context).eventListener.onEvent(type, data);
                }
                final Intent intent = new Intent("cn.drarebex.ble.sdk.ACTION_DATA");
                intent.setPackage(context.getPackageName());
                // Type and data travel as two separate string extras.
                intent.putExtra("cn.drarebex.ble.sdk.EXTRA_DATA_DATA_TYPE", type);
                intent.putExtra("cn.drarebex.ble.sdk.EXTRA_DATA", data);
                if (link != null)
                    context.sendBroadcast(intent);
            }
        });
        this.link.setRawCallback(new ScaleDeviceLink.RawCallback() {
            @Override
            public void onRawData(String type, String result) {
                if (ScaleProtocolManager.getInstance(context).rawListener != null)
                    ScaleProtocolManager.getInstance(context).rawListener.onRaw(type, result);
            }
        });
    }

    public boolean disconnect() {
        if (link == null) {
            return false;
        }
        this.link.close();
        return true;
    }

    public static byte[] crc16Bytes(byte[] bytes) {
        // crc16 reads bytes[0] and bytes[1] unconditionally, so the array needs at least two
        // bytes.
        int crc = crc16(bytes, bytes.length);
        String crcString = String.format("", crc).trim();
        crcString = crcString.substring(crcString.length() - 4, crcString.length());

        DebugLog.log("" + crcString);
        return HexUtils.hexToBytes(crcString);
    }

    /**
     * CRC-16, 多项式 0x1021
     */
    public static int crc16(byte[] bytes, int length) {
        // The first byte becomes the high half and the second the low half of the register without
        // processing. Each later byte is shifted in most significant bit first, and whenever bit
        // 15 was set before a shift the register is XORed with 0x1021. For {0x12, 0x34} the loop
        // never runs and the result is 0x1234.
        int crc = 0;
        // bytes[0] is sign-extended, so a negative first byte sets bits above 15. Those bits, and
        // every bit shifted past 15, stay in the unmasked int; only the low 16 bits hold the
        // register.
        int csum = ((crc ^ bytes[0]) << 8) ^ (bytes[1] & 0xFF);
        int i;
        int k;
        byte b;
        int e;
        for (i = 2; i < length; i = (char) (i + 1)) {
            b = bytes[i];
            e = 8;
            while (e > 0) {
                if ((csum & 0x8000) == 0x8000) {
                    if ((b & 0x80) == 0x80) {
                        // The message bit just read enters as bit 0, and 0x1021 is XORed in after
                        // a set bit 15 is shifted out.
                        k = (csum << 1) | 1;
                        csum = k ^ 0x1021;
                    } else {
                        k = (csum << 1);
                        csum = k ^ 0x1021;
                    }
                } else {
                    if ((b & 0x80) == 0x80) {
                        csum = (csum << 1) | 1;
                    } else {
                        csum = csum << 1;
                    }

                }
                // b shifts left so bit 7 always holds the next message bit; eight passes consume
                // one byte.
                b = (byte) (b << 1);
                e = (char) (e - 1);
            }
        }

        return csum;

    }

    /**
     * Appending and then rebuilding through a LinkedHashSet drops duplicates by equals while
     * keeping first-seen order, so re-adding a listener leaves it in its original place.
     */
    public void addStatusListener(StatusListener statusListener) {
        Set<StatusListener> listeners = new LinkedHashSet<>();
        this.statusListeners.add(statusListener);
        listeners.addAll(this.statusListeners);
        this.statusListeners.clear();
        this.statusListeners.addAll(listeners);
    }

    /**
     * Only one event listener is kept; a new call replaces the old one, and null stops delivery.
     */
    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Unlike addStatusListener, duplicates are kept, and a listener added twice receives each code
     * twice.
     */
    public void addUserInfoListener(UserInfoListener userInfoListener) {
        this.userInfoListeners.add(userInfoListener);
    }

    /**
     * 当没有连接时，调用StatusListener的onStatusChanged(false)
     */
    public interface StatusListener {
        void onStatusChanged(boolean status);
    }

    /**
     * 用户信息事件的回调，code: 0新建, 1编辑, 2删除, 3已满
     */
    public interface UserInfoListener {
        void onUserInfo(int code);
    }

    /**
     * 收到事件的回调方法
     * 事件类型和事件数据
     */
    public interface EventListener {
        void onEvent(String type, String data);


    }

    public interface MarkerListener {
    }

    public interface RawListener {
        void onRaw(String type, String raw);
    }
}
