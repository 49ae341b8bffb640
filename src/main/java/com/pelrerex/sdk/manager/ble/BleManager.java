/*
 * Connects a device-manager API to a shared BLE helper. It registers a callback so helper state
 * changes and incoming bytes reach this manager, and it starts a writer thread that drains a
 * bounded packet queue once the link reports CONNECTED. Synchronous sends build a packet through
 * the subclass, record its sequence, queue the packet for the writer and poll every 10 ms for a
 * response with the same sequence, turning the outcome into a status code. Pure sends skip the
 * queue and write at once in chunks. The send queue exists only after start has run, and
 * disconnect stops the writer and clears pending packets.
 */
package com.pelrerex.sdk.manager.ble;

import android.content.Context;
import android.os.SystemClock;

import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DataPackBlockingQueue;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.manager.DeviceType;
import com.pelrerex.sdk.manager.ble.DataPacket.BasePacket;
import com.pelrerex.sdk.manager.ble.DataPacket.BaseRspPack;
import com.pelrerex.sdk.manager.ble.DataPacket.BaseUpdateSummary;
import com.pelrerex.sdk.manager.ble.DataPacket.UpdateDetail;
import com.pelrerex.sdk.util.SdkLog;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public abstract class BleManager extends DeviceManager implements IDeviceCallback {

	/**
	 * Holds packets received from the device; sendPacket registers a sequence here with
	 * addSendPack and then peeks for a packet with that sequence.
	 */
	protected final DataPackBlockingQueue<DataPacket> mReceiveDataPack  = new DataPackBlockingQueue<DataPacket>();
	/**
	 * Bounded to 100 packets, created anew by each start, cleared by disconnect and drained by the
	 * writer thread.
	 */
	private BlockingQueue<DataPacket> mWaitSendQueue;
	private Context mContext;
	private BleHelper mBleHelper;

	/**
	 * The writer loop keeps running only while it is the thread stored here, so nulling or
	 * replacing this field makes an older writer stop after its next 10 ms poll.
	 */
	private Thread mWriteThread;

	/**
	 * Registers bleCallback with the shared helper so helper events are forwarded to this
	 * manager's onStateChanged and handleData.
	 */
	protected BleManager(Context context) {
		mContext = context;
		mBleHelper = BleHelper.getInstance(context);
		mBleHelper.registListener(bleCallback);
	}

	/**
	 * Bluetooth being off is checked first, so an off adapter reports -4 rather than -1. With
	 * needCallback false the method only returns the boolean.
	 */
	private boolean checkBluetoothState(short callbackType, boolean needCallback) {
		if (!isBluetoothOpen()) {
			if (needCallback) {
				CallbackData<?> callbackData = new CallbackData<Object>();
				callbackData.setCallbackType(callbackType);
				callbackData.setStatus((short) -4);
				dataCallback(callbackData);
			}
			return false;
		} else if (!isConnected()) {
			if (needCallback) {
				CallbackData<?> callbackData = new CallbackData<Object>();
				callbackData.setCallbackType(callbackType);
				callbackData.setStatus((short) -1);
				dataCallback(callbackData);
			}
			return false;
		}
		return true;
	}

	/**
	 * Acknowledgements use message code 0 and go straight out through sendPurePack without waiting
	 * for a reply.
	 */
	public void ackDevice(byte type, byte subType, short sequence, BasePacket basePack) {
		sendDevice((byte) 0, type, subType, sequence, basePack);
	}

	public abstract DataPacket buildDataPacket(byte msgCode, byte type, byte subType, short sequence,
			BasePacket basePack);

	public abstract DataPacket buildDataPacket(byte msgCode, byte type, BasePacket basePack);

	protected boolean checkBluetoothState() {
		return checkBluetoothState((short) 0, false);
	}

	public boolean checkBluetoothState(short callbackType) {
		return checkBluetoothState(callbackType, true);
	}

	/**
	 * Forwards helper events to this manager and names this manager as its master.
	 */
	private IDeviceCallback bleCallback = new IDeviceCallback() {

		@Override
		public void onStateChanged(IDeviceManager dm, CONNECTION_STATE state) {
			BleManager.this.onStateChanged(dm, state);
		}

		@Override
		public void handleData(byte[] datas) {
			BleManager.this.handleData(datas);
		}

		@Override
		public IDeviceManager getMaster() {
			return BleManager.this;
		}
	};

	@Override
	public final void connectDevice(String address,int connectTimeoutMillis) {
		connectDevice(address, null, connectTimeoutMillis);
	}

	@Override
	public void connectDevice(String address, DeviceType deviceType, int connectTimeoutMillis) {
		SdkLog.log(TAG+" connectDevice connS:"+getConnectionState()+",address:"+address);
		// With Bluetooth off, DISCONNECT is reported and the stored address and type stay
		// unchanged.
		if (!isBluetoothOpen()) {
			callbackState(CONNECTION_STATE.DISCONNECT);
			return;
		}
		mConnectType = ConnectType.BLE;
		this.address = address;
		this.deviceType = deviceType;
		// When not connected, the helper's current master is first disconnected without force, and
		// a false result from the helper is reported as DISCONNECT. When already connected,
		// CONNECTED is reported at once.
		if (!isConnected()) {
			disconnect(mBleHelper.getMaster(), false);
			boolean res = mBleHelper.connectDevice(address, connectTimeoutMillis, this);
			SdkLog.log(TAG+" connectDevice res:"+res);
			if(!res) {
				callbackState(CONNECTION_STATE.DISCONNECT);
			}
		} else {
			callbackState(CONNECTION_STATE.CONNECTED);
		}
	}

	@Override
	public void disconnect() {
		disconnect(true);
	}

	/**
	 * Besides asking the helper to drop dm, this always stops this manager's writer and empties
	 * its queue, even when dm is another manager.
	 */
	public void disconnect(DeviceManager dm, boolean isForceStop) {
		mBleHelper.disconnect(dm, isForceStop);
		mWriteThread = null;
		if(mWaitSendQueue != null) {
			mWaitSendQueue.clear();
		}
	}

	public void disconnect(boolean isForceStop) {
		disconnect(this, isForceStop);
	}

	@Override
	public abstract void getDeviceVersion(int dataType);

	@Override
	public IDeviceManager getMaster() {
		return this;
	}

	public boolean isBluetoothOpen() {
		return mBleHelper.isBluetoothOpen();
	}

	@Override
	public boolean isConnected() {
		// The manager counts as connected only if the helper is connected to this manager's own
		// address; otherwise the state is set to DISCONNECT before the base check.
		if (!mBleHelper.isConnected() || !mBleHelper.getBtAddress().equals(getAddress())) {
			mConnectionState = CONNECTION_STATE.DISCONNECT;
		}
		return super.isConnected();
	}

	public boolean isSupportBle() {
		return mBleHelper.isSupportBle();
	}

	@Override
	public void onStateChanged(IDeviceManager dm, CONNECTION_STATE state) {
		// The queue and writer are created before listeners are told, so a request sent from the
		// CONNECTED callback finds them ready.
		if (state == CONNECTION_STATE.CONNECTED) {
			start();
		}
		callbackState(state);
	}

	public void postAsycDevice(final byte type) {
		postAsycDevice(type, new BasePacket());
	}

	/**
	 * Message code 1 marks a post. The send runs on the shared executor with the 3000 ms default,
	 * and its result goes to dataCallback.
	 */
	public void postAsycDevice(final byte type, final BasePacket basePack) {
		sTheadExecutor.execute(new Runnable() {

			@Override
			public void run() {
				CallbackData<?> cData = sendDevice((byte) 1, type, basePack);
				dataCallback(cData);
			}
		});
	}

	public CallbackData<?> postDevice(byte type) {
		return postDevice(type, new BasePacket());
	}

	public CallbackData<?> postDevice(byte type, BasePacket basePack) {
		return postDevice(type, basePack, 3000);
	}

	public CallbackData<?> postDevice(byte type, BasePacket basePack, int timeout) {
		return sendDevice((byte) 1, type, basePack, timeout);
	}

	@Override
	public void release() {
		// Unregisters first so that events raised while disconnecting no longer reach this
		// manager.
		mBleHelper.unRegistListener(bleCallback);
		disconnect(false);
	}

	public void requestAsycDevice(final byte type) {
		requestAsycDevice(type, new BasePacket());
	}

	/**
	 * Message code 2 marks a request; the send otherwise works as postAsycDevice does.
	 */
	public void requestAsycDevice(final byte type, final BasePacket basePack) {
		sTheadExecutor.execute(new Runnable() {

			@Override
			public void run() {
				CallbackData<?> cData = sendDevice((byte) 2, type, basePack);
				dataCallback(cData);
			}
		});
	}

	public CallbackData<?> requestDevice(byte type) {
		return requestDevice(type, 3000);
	}

	public CallbackData<?> requestDevice(byte type, int timeout) {
		return requestDevice(type, new BasePacket(), timeout);
	}

	public CallbackData<?> requestDevice(byte type, BasePacket basePack) {
		return requestDevice(type, basePack, 3000);
	}

	public CallbackData<?> requestDevice(byte type, BasePacket basePack, int timeout) {
		return sendDevice((byte) 2, type, basePack, timeout);
	}

	public void requestPureDevice(byte type) {
		requestPureDevice(type, new BasePacket());
	}

	public void requestPureDevice(byte type, BasePacket basePack) {
		sendPureDevice((byte) 2, type, basePack);
	}

	protected CallbackData<?> sendDevice(byte msgCode, byte type, BasePacket basePack) {
		return sendDevice(msgCode, type, basePack, 3000);
	}

	protected CallbackData<?> sendDevice(byte msgCode, byte type, BasePacket basePack, int delayTime) {
		return sendPacket(buildDataPacket(msgCode, type, basePack), delayTime);
	}

	protected void sendDevice(byte msgCode, byte type, byte subType, short sequence, BasePacket basePack) {
		sendPurePack(buildDataPacket(msgCode, type, subType, sequence, basePack));
	}

	/**
	 * Status is -1 when not connected, 0 when a response arrives whose content is a BaseRspPack
	 * with rspCode 0, -3 for any other response and -2 on timeout. For example, a 500 ms timeout
	 * gives about 50 polls 10 ms apart before -2.
	 */
	public CallbackData<?> sendPacket(DataPacket pack, int timeout) {
		CallbackData<Object> callbackData = new CallbackData<Object>();
		callbackData.setCallbackType(pack.msg.type);
		callbackData.setMsgType(pack.msg.type);
		if (!isConnected()) {
			callbackData.setStatus((short) -1);
		} else {
			// A timeout of 0 falls back to 3000 ms.
			timeout = timeout == 0 ? 3000 : timeout;
			// The sequence is registered before the packet is handed to the writer thread.
			mReceiveDataPack.addSendPack(pack.head.senquence);
			mWaitSendQueue.offer(pack);
			long startTime = System.currentTimeMillis();
			// Poll for the response with the same sequence until it arrives or the timeout expires
			for (;;) {
				DataPacket reciePack = mReceiveDataPack.peek(pack.head.senquence);
				if (reciePack != null) {
					callbackData.setData(reciePack.msg.getPacketBody());
					BaseRspPack rsp = null;
					if (reciePack.msg.content instanceof BaseRspPack) {
						rsp = (BaseRspPack)reciePack.msg.content;
					}
					callbackData.setStatus(rsp != null && rsp.rspCode == 0 ? (short) 0 : (short) -3);
					callbackData.setResult(rsp);
					break;
				} else if (System.currentTimeMillis() - startTime >= timeout) {
					callbackData.setStatus((short) -2);
					break;
				}

				SystemClock.sleep(10);
			}
		}
		return callbackData;
	}

	/**
	 * When not connected, nothing is sent and no status is reported.
	 */
	protected void sendPureDevice(byte msgCode, byte type, BasePacket basePack) {
		if (isConnected()) {
			sendPurePack(buildDataPacket(msgCode, type, basePack));
		}
	}

	protected void sendPurePack(DataPacket pack) {
		// A null packet or a packet without a buffer is ignored without any callback.
		if(pack == null || pack.buffer == null) {
			return;
		}

		// Write the packet in chunks of at most 20 bytes
		int offset = 0;
		byte[] data = pack.buffer.array();
		int len = pack.buffer.limit();
		// A limit of 45 gives writes of 20, 20 and 5 bytes. Because the loop is a do-while, a
		// limit of 0 still writes one empty array.
		do {
			int mLength = len < 20 ? len : 20;
			byte[] sendData = new byte[mLength];
			System.arraycopy(data, offset, sendData, 0, mLength);
			mBleHelper.sendData(sendData, this);
			offset += mLength;
			len -= mLength;
		} while (len > 0);
	}

	public abstract void sendUpdateDetail(UpdateDetail detail, int timeoutMills);

	public abstract boolean sendUpdateDetailSync(UpdateDetail detail, int timeoutMills);

	public abstract void sendUpdateSummary(BaseUpdateSummary summary, int timeoutMills);

	public abstract boolean sendUpdateSummarySync(BaseUpdateSummary summary, int timeoutMills);

	/**
	 * Each call replaces both the queue and the thread; a writer from an earlier call sees
	 * mWriteThread change and exits.
	 */
	public void start() {
		SdkLog.log(TAG+" start----------");
		mWaitSendQueue = new ArrayBlockingQueue<DataPacket>(100);
		mWriteThread = new Thread(mSendRunable);
		mWriteThread.start();
	}

	private Runnable mSendRunable = new Runnable() {

		@Override
		public void run() {
			DataPacket pack = null;
			boolean isConnected = isConnected();
			// The loop ends when the connection drops or mWriteThread no longer names this thread.
			while (isConnected && Thread.currentThread() == mWriteThread) {
				try {
					pack = mWaitSendQueue.poll((long) 10, TimeUnit.MILLISECONDS);
					if (pack != null) {
						sendPurePack(pack);
					}
				} catch (InterruptedException e) {
					// An interruption is only logged, and the loop goes on checking the
					// connection.
					e.printStackTrace();
				}
				isConnected = isConnected();
			}
		}
	};
}
