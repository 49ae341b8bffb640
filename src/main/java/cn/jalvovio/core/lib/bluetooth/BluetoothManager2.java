/*
 * Keeps one shared Bluetooth LE session and reports its events to Observer subscribers as HashMap
 * payloads whose "what" key holds one of the CODE_ constants. connect must run first: it stores
 * the context, checks BLE support, looks up the device by user id, registers the adapter broadcast
 * receiver and asks for Bluetooth to be turned on when it is off. connectDevice then scans and
 * reconnect connects through the current BaseConnection. When Bluetooth is off, both only record a
 * pending action, which the receiver replays once STATE_ON arrives. The static connectState is
 * rewritten by the callbacks and read through getConnectState.
 */
package cn.jalvovio.core.lib.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import cn.jalvovio.core.lib.BleManager;
import cn.jalvovio.core.lib.bluetooth.connection.BaseConnection;
import cn.jalvovio.core.lib.bluetooth.exception.BleException;
import cn.jalvovio.core.lib.bluetooth.logging.Logger2;
import cn.jalvovio.core.lib.bluetooth.model.DeviceTag;
import cn.jalvovio.core.lib.bluetooth.profile.UserProfile;

import java.util.HashMap;
import java.util.Observable;

public class BluetoothManager2 extends Observable implements BleCallback {

    private static BluetoothManager2 instance;
    public static boolean logEnabled=false;

    /**
     * Full class name, used as the log tag for every Logger2 call in this class.
     */
    public final String tag = this.getClass().getName();

    private BluetoothManager2() {
    }

    /**
     * Creates the single instance on first use, so connection, pendingAction and the other
     * instance fields are shared by every caller.
     */
    public static BluetoothManager2 getInstance() {
        if (instance == null) {
            instance = new BluetoothManager2();
        }
        return instance;
    }

    /**
     * 设备蓝牙连接器
     */
    private BaseConnection connection;

    /**
     * Set by connect. isBluetoothSupport and registerStateReceiver read it, so connectDevice only
     * works after connect has stored a context.
     */
    private Context context;
    /**
     * 蓝牙适配助手
     */
    private static BleManager adapterHelper;

    /**
     * True only when the package manager reports FEATURE_BLUETOOTH_LE.
     */
    private boolean isBluetoothSupport() {
        if (!this.context.getPackageManager().hasSystemFeature(
                PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        return true;
    }

    /**
     * 连接设备
     *
     * @param context 要连接设备的上下文
     * @param userId  用于查找绑定设备的id
     * @return 不支持BLE返回0，未找到设备或连接器返回-1，否则返回设备类型
     */
    public int connect(Context context, int userId) {
        // Stored before the support check, because isBluetoothSupport reads this field.
        this.context = context;
        if (!isBluetoothSupport())
            return 0;
        DeviceTag deviceInfo = DeviceRegistry.getDevice(userId);
        if (deviceInfo == null)
            return -1;

        int type = deviceInfo.getType();

        // Only types 1 and 2 go on to connection setup. Any other type drops the existing
        // connector and is returned unchanged, e.g. type 3 returns 3 without registering the
        // receiver.
        if (type != 1 && type != 2) {
            disconnect();
            return type;
        }

        registerStateReceiver();
        adapterHelper = BleManager.getInstance(context.getApplicationContext());
        // With the adapter on, pendingAction becomes 1 so reconnect and connectDevice act at once.
        // Otherwise it becomes 2 with connectState -1, and an enable request is sent with request
        // code 0x1.
        if (adapterHelper.isEnabled()) {
            pendingAction = 1;
            connectState=0;
        } else {
            pendingAction = 2;
            connectState=-1;
            adapterHelper.openBluetooth(context, 0x1);
        }

        // The connector is replaced only when none exists or a different user id asks. disconnect
        // runs first so the old connector is reset and cleared before getDeviceConnection is asked
        // for one and the new id is recorded.
        if (connection == null || this.connectionId != userId) {
            disconnect();
            connection = getDeviceConnection(deviceInfo.getName());
            this.connectionId = userId;
        }
        if (connection == null) {
            return -1;
        }

        // Pushes the profile last filled by configureScan into the connector.
        connection.setUserProfile(scanOptions);
        return type;
    }

    /**
     * Starts at -2, which getConnectState also returns for any other user. -1 and 0 mean adapter
     * off and on; other values are the last CODE_ constant written by a callback.
     */
    private static int connectState = -2;

    /**
     * Compares against connectionId, the id recorded when connect last replaced the connector; any
     * other id gets -2.
     */
    public int getConnectState(int userId) {
        if (this.connectionId == userId) {
            return BluetoothManager2.connectState;
        }
        return -2;
    }

    private int connectionId;
    /**
     * 同步配置
     */
    private UserProfile scanOptions = new UserProfile();

    /**
     * 0:初始 1:蓝牙已开启 2:蓝牙未开启 3:蓝牙开启后重连 4:蓝牙开启后连接
     */
    private int pendingAction = 0;

    /**
     * Stops registerStateReceiver from registering the same receiver a second time.
     */
    private boolean receiverRegistered = false;

    /**
     * 监听蓝牙打开关闭状态
     */
    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Everything is wrapped in a Throwable catch so a malformed intent is only logged and
            // never escapes the broadcast callback.
            try {
                String action = intent.getAction();
                if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                    // ERROR is the default when the extra is missing; it matches no case, so the
                    // intent is ignored.
                    int btState = intent.getIntExtra(
                            BluetoothAdapter.EXTRA_STATE,
                            BluetoothAdapter.ERROR);
                    switch (btState) {
                        // Setting pendingAction to 2 makes later reconnect or connectDevice calls
                        // wait for STATE_ON. notifyBluetoothState then overwrites connectState
                        // with CODE_BLUETOOTH_STATE.
                        case BluetoothAdapter.STATE_OFF:
                            connectState = -1;
                            pendingAction = 2;
                            Logger2.info(tag, "STATE_OFF 手机蓝牙关闭");
                            disconnect();
                            notifyBluetoothState(false);
                            break;
                        case BluetoothAdapter.STATE_TURNING_ON:
                            Logger2.info(tag, "STATE_TURNING_ON 手机蓝牙正在开启");
                            break;
                        case BluetoothAdapter.STATE_ON:
                            // connectState is set to 0 after the notify so it is not overwritten
                            // by CODE_BLUETOOTH_STATE. pendingAction goes back to 1 before
                            // replaying, because reconnect and connectDevice only act when it is
                            // 1: 3 replays reconnect and 4 replays connectDevice with the stored
                            // timeout.
                            notifyBluetoothState(true);
                            connectState = 0;
                            Logger2.info(tag, "STATE_ON 手机蓝牙开启");
                            if (pendingAction == 2) {
                                pendingAction = 1;
                            } else if (pendingAction == 3) {
                                pendingAction = 1;
                                try {
                                    reconnect();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (pendingAction == 4) {
                                pendingAction = 1;
                                try {
                                    connectDevice(connectTimeout);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            break;
                        // Drops the connector already while turning off, before STATE_OFF arrives.
                        case BluetoothAdapter.STATE_TURNING_OFF:
                            Logger2.info(tag, "STATE_TURNING_OFF 手机蓝牙正在关闭");
                            disconnect();
                            break;

                    }
                } else if (action.equals(BluetoothDevice.ACTION_ACL_DISCONNECTED)) {
                    BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                    // Disconnects of other devices are ignored only when both addresses are known.
                    // With no connector, no stored MAC or no device extra, the event is treated as
                    // this device's.
                    if (connection != null && connection.macAddress != null && device != null
                            && !connection.macAddress.equalsIgnoreCase(device.getAddress())) {
                        return;
                    }
                    connectState = 0;
                    notifyConnectState(false);
                    disconnect();

                } else if (action.equals(BluetoothDevice.ACTION_ACL_CONNECTED)) {
                    // No address check here, so a connection by any device reports isConnected
                    // true.
                    notifyConnectState(true);

                } else if (action
                        .equals(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED)) {
                    notifyConnectState(false);
                    disconnect();
                }

            } catch (Throwable e) {
                e.printStackTrace();
            }

        }
    };

    /**
     * 1:上报扫描结果 0:不上报
     */
    private int scanState = 1;

    /**
     * The log line is written on every call, but the receiver is registered only once, on the
     * application context, for the four adapter and ACL actions.
     */
    private void registerStateReceiver() {
        Logger2.error(tag, "注册蓝牙广播接收器");
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);
            context.getApplicationContext().registerReceiver(stateReceiver, filter);
            receiverRegistered = true;
        }
    }

    /**
     * 配置设备
     *
     * @param sex          用户的性别
     * @param height       用户的身高
     * @param birthday     用户的生日
     * @param stepTarget   用户的目标步数
     * @param weightTarget 用户的目标体重
     */
    public void configureScan(int sex, int height, String birthday,
                              int stepTarget, int weightTarget) {
        // Copies the values into the shared profile and pushes it to the connector at once when
        // one exists; otherwise connect pushes it later.
        scanOptions.setGender(sex);
        scanOptions.setHeight(height);
        scanOptions.setBirthday(birthday);
        scanOptions.setAge(stepTarget);
        scanOptions.setWeight(weightTarget);
        if (connection != null) {
            connection.setUserProfile(scanOptions);
        }

    }

    /**
     * 断开设备的连接
     */
    public void disconnect() {
        // The connector is reset with init before disconnecting, then the field is cleared so
        // reconnect, writeData and stopScan see no connector.
        if (connection != null) {
            connection.init();
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * 记录设备名称并返回当前的设备连接器
     *
     * @param pin 设备名称
     */
    private BaseConnection getDeviceConnection(String pin) {
        // Only logs the name and returns the connection field as it currently stands.
        Logger2.error(tag, " getDeviceInfo " + pin);
        return connection;
    }

    /**
     * 设置mac地址并重连
     *
     * @param mac 设备的mac地址
     */
    public void writeData(String mac) {
        // Does nothing without a connector; otherwise stores the MAC and connects through
        // reconnect.
        if (connection == null)
            return;
        connection.setMacAddress(mac);
        reconnect();
    }

    /**
     * 根据当前的连接器尝试连接设备
     */
    public void reconnect() {
        Logger2.error(tag, "尝试重连(deviceInfo)：" + connection);
        if (connection == null)
            return;
        Logger2.error(tag, "蓝牙状态："
                + (pendingAction == 2 ? "未开启"
                : " 开启中，进行重连"));
        // pendingAction 2 becomes 3 so the receiver calls reconnect at STATE_ON. 1 connects now,
        // and any other value (0, 3, 4) does nothing.
        if (pendingAction == 2) {
            // 蓝牙未开启，开启后重连
            pendingAction = 3;

        } else if (pendingAction == 1) {
            // CODE_TEN marks connecting until one of the GATT callbacks below overwrites
            // connectState.
            connectState = CODE_TEN;
            connection.connectDevice(new GattCallback() {
                @Override
                public void onConnected(BluetoothGatt gatt, int status) {
                    Logger2.error(tag, "onConnectSuccess " + status);
                    HashMap<String, Object> parms = new HashMap<String, Object>();
                    parms.put("status", status);
                    postCallback(CODE_CONNECT_SUCCESS, parms);
                    connectState = CODE_CONNECT_SUCCESS;
                }

                @Override
                public void onServicesDiscovered(BluetoothGatt gatt, int status) {
                    Logger2.error(tag, "onServicesDiscovered " + status);
                    // This manager becomes the connector's BleCallback only after service
                    // discovery succeeds.
                    if (connection != null)
                        connection.setCallback(BluetoothManager2.this);
                    HashMap<String, Object> parms = new HashMap<String, Object>();
                    parms.put("status", status);
                    postCallback(CODE_SERVICES_DISCOVERED, parms);
                    connectState = CODE_SERVICES_DISCOVERED;
                }

                @Override
                public void onConnectFailure(BleException exception) {
                    Logger2.error(tag, "onConnectFailure " + exception);
                    HashMap<String, Object> parms = new HashMap<String, Object>();
                    parms.put("BleException", exception);
                    postCallback(CODE_CONNECT_FAILURE, parms);
                    connectState = CODE_CONNECT_FAILURE;
                }
            }, new ScanCallback() {
                @Override
                public void onScanFinish(HashMap parms) {

                    // Only the first scan result of this attempt is posted, because the flag is
                    // cleared here; connectDevice sets it to 1 again.
                    if (scanState == 1) {
                        // 只上报一次扫描结果
                        scanState = 0;
                        Logger2.error(tag, "onScanResult " + parms.toString());
                        HashMap<String, Object> objects = new HashMap<String, Object>();
                        objects.put("result", parms);
                        postCallback(CODE_SCAN_RESULT, objects);
                    }
                }
            });
        }
    }

    public void stopScan() {
        // The flag is cleared before stopping, so results still arriving from either scan callback
        // are dropped.
        scanState = 0;
        if (connection != null) {
            connection.stopScan();
        }
    }

    public boolean connectDevice(long timeout) {
        // Re-enables scan reports before the support check, so even a call that returns false
        // turns them back on.
        scanState = 1;
        if (!isBluetoothSupport())
            return false;
        this.connectTimeout = timeout;
        Logger2.error(tag, "connectDevice 2");

        // Returns false only when BLE is unsupported. A deferred request (pendingAction 2 becomes
        // 4), a missing connector and any other pendingAction all still return true.
        if (pendingAction == 2) {
            // 蓝牙未开启，开启后连接
            pendingAction = 4;

        } else if (pendingAction == 1) {
            if (connection != null) {
                connection.scanDevice(new ScanCallback() {
                    @Override
                    public void onScanFinish(HashMap parms) {
                        // Unlike reconnect's scan callback, this one leaves the flag set, so every
                        // finished scan is posted until stopScan.
                        if (scanState == 1) {
                            Logger2.error(tag, "onScanResult " + parms.toString());
                            HashMap<String, Object> objects = new HashMap<String, Object>();
                            objects.put("result", parms);
                            postCallback(CODE_SCAN_RESULT, objects);
                        }
                    }
                }, timeout);
            }

        }
        return true;
    }

    /**
     * Default 10000, replaced on each connectDevice call and reused when a deferred connect is
     * replayed at STATE_ON.
     */
    private long connectTimeout = 10000L;


    /**
     * Posts CODE_BLUETOOTH_STATE with "isOpen" and leaves connectState at 7.
     */
    public void notifyBluetoothState(boolean state) {
        Logger2.error(tag, "bluetoothStateCallback " + state);
        HashMap<String, Object> parms = new HashMap<String, Object>();
        parms.put("isOpen", state);
        postCallback(CODE_BLUETOOTH_STATE, parms);
        connectState = CODE_BLUETOOTH_STATE;
    }


    /**
     * Posts CODE_CONNECT_STATE with "isConnected" and leaves connectState at 5, whatever the value
     * of state.
     */
    public void notifyConnectState(boolean state) {
        Logger2.error(tag, "connectStateCallback " + state);
        HashMap<String, Object> parms = new HashMap<String, Object>();
        parms.put("isConnected", state);
        postCallback(CODE_CONNECT_STATE, parms);
        connectState = CODE_CONNECT_STATE;
    }

    /**
     * setChanged must come first, or Observable.notifyObservers does nothing. The payload is a
     * copy with "what" put last, so the code wins over any "what" key in parms.
     */
    private void postCallback(int code, HashMap<String, Object> parms) {
        setChanged();
        HashMap<String, Object> callbackData = new HashMap<String, Object>();
        callbackData.putAll(parms);
        callbackData.put("what", code);
        notifyObservers(callbackData);
    }

    /**
     * Instance constants, read by observers through getInstance, matching the "what" value in each
     * posted map.
     */
    public final int CODE_CONNECT_SUCCESS = 0x1;// 连接成功
    public final int CODE_SERVICES_DISCOVERED = 0x2;// 发现ser
    public final int CODE_CONNECT_FAILURE = 0x3;// 连接失败
    public final int CODE_SCAN_RESULT = 0x4;// 找到设备,scan的结果,parms.get("result")
    public final int CODE_CONNECT_STATE = 0x5;// 连接状态,result:{"isConnected"}
    public final int CODE_SIX = 0x6;
    public final int CODE_BLUETOOTH_STATE = 0x7;// 手机蓝牙打开状态,result:{"isOpen"}
    public final int CODE_EIGHT = 0x8;
    public final int CODE_NINE = 0x9;
    public final int CODE_UNKNOWN = -1;
    public final int CODE_IDLE = 0x0;// 待机状态
    public final int CODE_TEN = 0x0a;// 正在连接

}
