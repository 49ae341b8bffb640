/*
 * Singleton that owns one Android BLE link at a time: it scans, connects by address with a timeout
 * and up to three reconnects, finds the configured write and notify characteristics, enables
 * notifications, and writes data with retries. The DeviceManager set as master owns the link;
 * disconnect and sendData calls from any other manager are ignored, and received bytes and state
 * changes go only to registered listeners whose getMaster matches it. A connection runs
 * connectDevice, connect, onConnectionStateChange, a delayed discoverServices,
 * onServicesDiscovered, then a second delayed step that marks the link connected. GATT callbacks
 * are checked against mBluetoothGatt, so events from an earlier, closed connection are dropped.
 */
package com.pelrerex.sdk.manager.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.SystemClock;

import com.pelrerex.sdk.interfs.IBleScanCallback;
import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.util.SdkLog;

import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 蓝牙通讯通道
 *
 */
public class BleHelper {
	private final static String TAG = BleHelper.class.getSimpleName();
	private static final byte CONNECT_RETRY_COUNT = 3;
	private static final short CONNECT_TIMEOUT = 10000;
	/**
	 * Standard Client Characteristic Configuration descriptor; writing to it turns on
	 * notifications at the remote device.
	 */
	public static final UUID BLE_NOTIFY_DESCRIPTOR_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	private static final short SCAN_DURATION = 6000;
	public static final UUID FILE_UUID = UUID.fromString("00001105-0000-1000-8000-00805F9B34FB");
	public static final int REQCODE_OPEN_BT = 2457;	
	/**
	 * sendData tries a write up to SEND_DATA_RETRY_COUNT times, sleeping this many milliseconds
	 * after each, so one call can block for about 300 ms.
	 */
	private static final short SEND_DATA_INTERVAL = 30;
	private static final byte SEND_DATA_RETRY_COUNT = 10;
	
	private static BleHelper instance;
	/**
	 * Defaults used for service discovery and notification filtering unless initUUID replaces them
	 * before discovery runs.
	 */
	private UUID notifyServiceUUID = UUID.fromString("0000ffe0-0000-1000-8000-00805f9b34fb");
	private UUID writeServiceUUID = UUID.fromString("0000ffe5-0000-1000-8000-00805f9b34fb");
	
	private UUID notifyCharacterUUID = UUID.fromString("0000ffe4-0000-1000-8000-00805f9b34fb");
	private UUID writeCharacterUUID = UUID.fromString("0000ffe9-0000-1000-8000-00805f9b34fb");

	private DeviceManager master;
	private BluetoothAdapter mBluetoothAdapter;
	private BluetoothGatt mBluetoothGatt;
	private BluetoothDevice mBluetoothDevice;
	private CopyOnWriteArrayList<IDeviceCallback> mListeners;
	private IBleScanCallback scanCallback;
	private boolean mScanning;
	private String btAddress;
	private BluetoothManager mBluetoothManager;
	/**
	 * Last positive timeout passed to connect, in milliseconds; tryReconnect reuses it.
	 */
	private int timeout = CONNECT_TIMEOUT;
	/**
	 * Holds BluetoothProfile STATE_ values, not CONNECTION_STATE; getConnectionState may lower it
	 * to disconnected.
	 */
	private int mConnectionState;
	private Context mContext;
	/**
	 * Reconnect attempts made since the last connectDevice; disconnect clears mNeedRetry so a
	 * deliberate close is not retried.
	 */
	private int mRetryTime;
	private boolean mNeedRetry;
	/**
	 * Created without a Looper, so it binds to the Looper of the thread that first builds the
	 * instance. That thread must have one, and all timeouts and delayed steps run there.
	 */
	private final Handler mHandler = new Handler();
	/**
	 * Written by onCharacteristicWrite on a Bluetooth callback thread and polled by sendData,
	 * hence volatile.
	 */
	private volatile boolean mSendOk;
	private BluetoothGattCharacteristic gcWrite;
	private BluetoothGattCharacteristic gcNotify;
	private static final byte[] mLock = new byte[0];
	
	private final Runnable stopScanTask = new Runnable() {

		@Override
		public void run() {
			stopScan(true);
		}
	};
	private final BluetoothAdapter.LeScanCallback mLeScanCallback = new BluetoothAdapter.LeScanCallback() {
		@Override
		public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
			if (scanCallback != null) {
				scanCallback.onLeScan(device, rssi, scanRecord);
			}
		}
	};	
	
	/**
	 * Posted 200 ms after the link comes up rather than run at once.
	 */
	private Runnable discoverTask = new Runnable(){
		@Override
		public void run() {
			boolean res = false;
			if (mBluetoothGatt != null) {
				res = mBluetoothGatt.discoverServices();
			}
			SdkLog.log(TAG + " discoverServices res:" + res);
		}
	};
	
	private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (gatt == mBluetoothGatt){
				SdkLog.log(TAG + " onConnectionStateChange status:" + status + ",newState:" + newState);
				if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
					mHandler.removeCallbacks(discoverTask);
					mHandler.postDelayed(discoverTask, 200);			
				}else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
					// Reacts only to the first disconnected event: storing the new state makes
					// repeats no-ops until connect sets connecting again. With no retries left it
					// tears down and reports DISCONNECT.
					if(mConnectionState !=newState){
						mConnectionState = newState;
						if (!tryReconnect()) {
							disconnect(getMaster());
						}
					}
				}
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			if (gatt == mBluetoothGatt && status == BluetoothGatt.GATT_SUCCESS) {
				String msg = TAG;
				BluetoothGattService service = gatt.getService(writeServiceUUID);
				BluetoothGattService notifyService = gatt.getService(notifyServiceUUID);
				// Both services must exist; otherwise the link is closed and listeners get
				// DISCONNECT.
				if (service == null || notifyService == null) {
					msg += " onServicesDiscovered service fail writeService:" + (service == null) + ",notifyService:"
							+ (notifyService == null);
					SdkLog.log(msg);
					disconnect(getMaster());
					return;
				}
				gcWrite = service.getCharacteristic(writeCharacterUUID);
				gcNotify = notifyService.getCharacteristic(notifyCharacterUUID);
				if (gcWrite == null || gcNotify == null) {
					msg += " onServicesDiscovered characteristic fail gcWrite:" + (gcWrite == null) + ",gcNotify:"
							+ (gcNotify == null);
					SdkLog.log(msg);
					disconnect(getMaster());
					return;
				}
				SdkLog.log(TAG + " onServicesDiscovered connected----1-----gatt:" + mBluetoothGatt);	
				
				// The connected state is set only here, after a further 200 ms; if the link was
				// closed meanwhile, mBluetoothGatt is null and nothing is reported.
				mHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						SdkLog.log(TAG + " onServicesDiscovered connected------2---gatt:" + mBluetoothGatt);			
						if (mBluetoothGatt != null) {
							mHandler.removeCallbacks(connectTimeoutTask);
							mConnectionState = BluetoothProfile.STATE_CONNECTED;
							mBluetoothDevice = mBluetoothGatt.getDevice();
							// Notifications are enabled only when the characteristic advertises
							// notify support.
							if ((gcNotify.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
								setCharacteristicNotification(gcNotify, true);
							}
							onStateChanged(CONNECTION_STATE.CONNECTED);
						}
					}
				}, 200);
				
			} else {
				SdkLog.log(TAG + " onServicesDiscovered status:" + status + ",gatt:" + (gatt == mBluetoothGatt));
			}
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			
		}

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			if (gatt != mBluetoothGatt || !notifyCharacterUUID.equals(characteristic.getUuid())) {
				return;
			}
			
			byte[] data = characteristic.getValue();
			// Builds a hex dump for the log, e.g. bytes 0x0A and 0xFF give "0A FF "; empty values
			// are logged but not dispatched.
			int len = data == null ? 0 :data.length;
			String dataStr = "";
			for(int i=0;i<len;i++){
				dataStr+=String.format("%02X ", data[i]&0xff);
			}
			SdkLog.log(TAG + " onCharacteristicChanged:" +len+",data:"+dataStr);
			if(len>0){
				handleData(data);
			}
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt,
				BluetoothGattCharacteristic characteristic, int status) {
			if (gatt != mBluetoothGatt) {
				return;
			}
			// Only a successful write confirmation ends the retry loop in sendData early.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				mSendOk = true;
			}
		}
	};

	/**
	 * Scheduled by connect and cancelled once connected or on disconnect, so it fires only when
	 * the link is not up within the timeout.
	 */
	private Runnable connectTimeoutTask = new Runnable() {
		
		@Override
		public void run() {
			SdkLog.log(TAG + " connect timeout----------------");
			disconnect(getMaster());			
		}
	};
	
	private BleHelper(Context context) {
		this.mContext = context;
		mListeners = new CopyOnWriteArrayList<IDeviceCallback>();
		this.mBluetoothManager = (BluetoothManager) mContext.getSystemService(Context.BLUETOOTH_SERVICE);
		mBluetoothAdapter = mBluetoothManager.getAdapter();
	}

	/**
	 * Setting mBluetoothGatt to null makes later callbacks from the closed object fail the
	 * identity checks; exceptions are printed and swallowed.
	 */
	private void closeGatt() {
		try {
			if (mBluetoothGatt != null) {
				mBluetoothGatt.close();
				mBluetoothGatt.disconnect();
				mBluetoothGatt = null;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A timeout of zero or less keeps the previous value, e.g. after connect(addr, 5000) a retry
	 * with 0 still waits 5000 ms. autoConnect is false, so the system makes a direct attempt.
	 */
	private boolean connect(String address, int timeout) {
		this.btAddress = address;
		BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
		if (device != null) {
			mConnectionState = BluetoothProfile.STATE_CONNECTING;
			onStateChanged(CONNECTION_STATE.CONNECTING);
			if(timeout>0){
				this.timeout = timeout;
			}
			mHandler.removeCallbacks(connectTimeoutTask);
			mHandler.postDelayed(connectTimeoutTask, this.timeout);
			mBluetoothGatt = device.connectGatt(mContext, false, mGattCallback);
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Only the context passed on the first call is kept; later contexts are ignored.
	 */
	public static BleHelper getInstance(Context c) {
		if(instance==null){
			synchronized (mLock) {
				if(instance==null){
					instance = new BleHelper(c);
				}
			}
		}
		return instance;
	}
	
	/**
	 * Listeners registered by other managers are skipped, so only the current master's callbacks
	 * see data.
	 */
	private void handleData(byte[] data) {
		for (IDeviceCallback cbk : mListeners) {
			if(cbk.getMaster() == getMaster()){
				cbk.handleData(data);
			}			
		}
	}
	
	private void onStateChanged(CONNECTION_STATE state) {
		for (IDeviceCallback cbk : mListeners) {
			if(cbk.getMaster() == getMaster()){
				cbk.onStateChanged(getMaster(), state);
			}			
		}
	}
	
	/**
	 * Enabling locally through setCharacteristicNotification is not enough; the descriptor write
	 * tells the remote device to start sending.
	 */
	private void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (mBluetoothAdapter == null || mBluetoothGatt == null) {
			return;
		}
		mBluetoothGatt.setCharacteristicNotification(characteristic, enabled);

		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(BLE_NOTIFY_DESCRIPTOR_UUID);
		descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
		mBluetoothGatt.writeDescriptor(descriptor);

	}
	
	/**
	 * Allows three attempts after the first drop: mRetryTime goes 0, 1, 2, 3, and the fourth
	 * disconnect returns false so the caller disconnects. Sleeps 100 ms on the calling thread
	 * between closing and reconnecting.
	 */
	private boolean tryReconnect() {
		SdkLog.log(TAG + " tryReconnect mNeedRetry:"+mNeedRetry+",mRetryTime:"+mRetryTime);
		if (mRetryTime < CONNECT_RETRY_COUNT && mNeedRetry && isBluetoothOpen()) {
			closeGatt();
			SystemClock.sleep(100);
			mRetryTime++;
			this.connect(this.btAddress, this.timeout);
			return true;
		}
		return false;
	}
	
	public boolean closeBluetooth() {
		if (isBluetoothOpen()) {
			return mBluetoothAdapter.disable();
		}
		return false;
	}
	
	/**
	 * Once the address is valid, the master is replaced even if the call then returns false.
	 * Asking again for the address in use does not reconnect: when connected it replays CONNECTED
	 * so the new master's listeners learn of it, and when connecting it returns true. Any other
	 * address, or a dropped link, resets retries and starts fresh.
	 */
	public synchronized boolean connectDevice(String address, int timeout, DeviceManager master) {
		if (mBluetoothAdapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
			return false;
		}
		
		SdkLog.log(TAG + " connectDevice addr1:" + address + ",cacheAddr:" + this.btAddress + ",connS:"
				+ getConnectionState() + ",manager:" + master);
		
		this.setMaster(master);
		
		if (address.equals(this.btAddress) && getConnectionState() != BluetoothProfile.STATE_DISCONNECTED) {
			if (isConnected()) {
				onStateChanged(CONNECTION_STATE.CONNECTED);
				return true;
			} else {
				return getConnectionState() == BluetoothProfile.STATE_CONNECTING;
			}
		}else{			
			mRetryTime = 0;
			mNeedRetry = true;
			closeGatt();
			return connect(address, timeout);			
		}
		
	}
	
	public boolean connectDevice(String address, DeviceManager master) {
		return connectDevice(address, CONNECT_TIMEOUT, master);
	}	
	
	public synchronized void disconnect(DeviceManager master) {
		disconnect(master, true);
	}
	
	/**
	 * With needCallback false the link closes without telling listeners. Clearing mNeedRetry here
	 * keeps the close from triggering reconnects.
	 */
	public synchronized void disconnect(DeviceManager master, boolean needCallback) {
		SdkLog.log(TAG + " disconnect master:" + getMaster() + ",manager:" + master
				+ ",needCallback:" + needCallback + ",mBluetoothAdapter:" + (mBluetoothAdapter == null)
				+ ",mBluetoothGatt:" + mBluetoothGatt);		
		if(getMaster() != master){
			return;
		}
		
		mNeedRetry = false;
		mRetryTime = 0;
		mHandler.removeCallbacks(connectTimeoutTask);
		mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
		closeGatt();
		if(needCallback){
			onStateChanged(CONNECTION_STATE.DISCONNECT);
		}		
	}
	
	public BluetoothAdapter getBluetoothAdapter() {
		return mBluetoothAdapter;
	}
	
	public String getBtAddress() {
		return btAddress;
	}
	
	/**
	 * Only a stored connected state is rechecked against BluetoothManager; if the system no longer
	 * reports a GATT connection, the stored state drops to disconnected.
	 */
	public int getConnectionState() {
		if (mConnectionState == BluetoothProfile.STATE_CONNECTED) {
			if (mBluetoothDevice == null
					|| mBluetoothManager.getConnectionState(mBluetoothDevice, BluetoothProfile.GATT) != BluetoothProfile.STATE_CONNECTED) {
				mConnectionState = BluetoothProfile.STATE_DISCONNECTED;
			}
		}
		return mConnectionState;
	}
	
	public DeviceManager getMaster() {
		return master;
	}
	
	/**
	 * UUID.fromString throws IllegalArgumentException on malformed input. The new values apply to
	 * the notify filter at once and to services at the next discovery.
	 */
	public void initUUID(String notifyService, String notifyChar, String writeService, String writeChar) {
		this.notifyServiceUUID = UUID.fromString(notifyService);
		this.notifyCharacterUUID = UUID.fromString(notifyChar);
		this.writeServiceUUID = UUID.fromString(writeService);
		this.writeCharacterUUID = UUID.fromString(writeChar);
	}
		
	public boolean isBluetoothOpen() {
		return mBluetoothAdapter != null && mBluetoothAdapter.isEnabled();
	}
	
	public boolean isConnected() {
		return BluetoothProfile.STATE_CONNECTED == getConnectionState();
	}	
	
	public boolean isSupportBle() {
		return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
	}	
	
	/**
	 * FLAG_ACTIVITY_NEW_TASK is required because mContext may not be an Activity.
	 */
	public void openBluetooth() {
		Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
		enableBtIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(enableBtIntent);
	}
	
	/**
	 * Rejects null and duplicates.
	 */
	public boolean registListener(IDeviceCallback cbk) {
		return cbk != null && mListeners.addIfAbsent(cbk);
	}
	
	/**
	 * Refuses while a scan runs or Bluetooth is off; stopScanTask ends the scan after timeout
	 * milliseconds and calls onStopScan.
	 */
	public boolean scanBleDevice(int timeout, IBleScanCallback callback) {
		if (mScanning || !isBluetoothOpen()) {
			return false;
		}

		mScanning = true;
		scanCallback = callback;
		if (callback != null) {
			callback.onStartScan();
		}
		mHandler.postDelayed(stopScanTask, timeout);
		
		mBluetoothAdapter.startLeScan(mLeScanCallback);
		return true;
	}
	
	public boolean scanBleDevice(IBleScanCallback cbk) {
		return scanBleDevice(SCAN_DURATION, cbk);
	}
	
	/**
	 * Returns false at once unless the caller is master and the link is up with a write
	 * characteristic. It then writes the same value up to ten times, stopping early when
	 * onCharacteristicWrite reports success or the link drops.
	 */
	public boolean sendData(byte[] data, DeviceManager master) {
		if (getMaster() != master || !isConnected() || mBluetoothGatt == null || gcWrite == null) {
			return false;
		}
		gcWrite.setValue(data);
		boolean res = false;
		mSendOk = false;		
		byte retry = SEND_DATA_RETRY_COUNT;		
		while((retry--)>0){
			if (mBluetoothGatt == null || gcWrite == null || mSendOk) {
				break;
			}
			if(!isConnected()){
				break;
			}
			res = mBluetoothGatt.writeCharacteristic(gcWrite) || res;
			SystemClock.sleep(SEND_DATA_INTERVAL);
		}
		// This is true if any writeCharacteristic call was accepted, not a confirmation from
		// onCharacteristicWrite.
		return res;
	}
	
	public void setMaster(DeviceManager master) {
		this.master = master;
	}
	
	public void stopScan() {
		stopScan(true);
	}
	
	/**
	 * Passing false stops the scan without calling onStopScan; calling when no scan runs does
	 * nothing.
	 */
	public void stopScan(boolean callback) {
		if (!mScanning) {
			return;
		}
		mScanning = false;
		mHandler.removeCallbacks(stopScanTask);
		if (mBluetoothAdapter != null && mLeScanCallback != null) {
			mBluetoothAdapter.stopLeScan(mLeScanCallback);
		}
		if (callback && scanCallback != null) {
			scanCallback.onStopScan();
		}
	}
	
	public boolean unRegistListener(IDeviceCallback cbk) {		
		return mListeners.remove(cbk);
	}
}
