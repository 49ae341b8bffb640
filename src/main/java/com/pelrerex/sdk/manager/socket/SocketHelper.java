/*
 * Keeps one TCP client connection to a server and moves bytes over it with two worker threads.
 * connect opens the socket in up to six attempts, then starts a writer thread that drains a
 * bounded send queue and a reader thread that hands each chunk it reads to every registered
 * callback. The reader stamps lastHeartJumpTime whenever bytes arrive, and the writer drops the
 * link when its queue stays empty and that stamp is more than three heartbeat waits old.
 * disConnect stops both loops, empties the queues and closes the socket; state changes reach the
 * listeners through onStateChange.
 */
package com.pelrerex.sdk.manager.socket;

import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.util.SdkLog;
import com.pelrerex.sdk.util.StringUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

public class SocketHelper {
	private final static String TAG = "SocketHelper";

	/**
	 * Timeout for each single connect attempt, in milliseconds; 6000 still fits in a short, whose
	 * maximum is 32767.
	 */
	private final static short CONN_TIMEOUT = 6 * 1000;
	private static final byte CONNECT_RETRY_COUNT = 6;
	/**
	 * The writer's poll timeout; three of these (60000 ms) without incoming bytes closes the
	 * connection.
	 */
	public static final short HEARTBEAT_WAIT_TIME = 20 * 1000;

	private String serverIP;
	private int serverPort;

	private boolean isReading;
	private boolean isWriting;

	private Socket mSocket;
	private OutputStream mOutputStream;
	private InputStream mInputStream;

	private Thread mWriteThread;
	private Thread mReadThread;

	private CONNECTION_STATE mConnectionState;
	private DeviceManager master;

	private long lastHeartJumpTime;

	private List<IDeviceCallback> mListeners = new ArrayList<IDeviceCallback>();
	/**
	 * Holds at most 20 outgoing buffers; sendByteBuffer2Server uses offer, so a buffer added while
	 * the queue is full is dropped without any error.
	 */
	private BlockingQueue<ByteBuffer> mSendMsgQueue = new ArrayBlockingQueue<ByteBuffer>(20);
	@SuppressWarnings("unused")
	private BlockingQueue<ByteBuffer> mRecivedMsgQueue = new ArrayBlockingQueue<ByteBuffer>(20);
	

	/**
	 * The loop ends when isWriting is cleared, when the socket goes away, or when a later connect
	 * has replaced mWriteThread, so an old writer cannot keep running alongside a new one.
	 */
	private Runnable mWriteRunnable = new Runnable() {
		@Override
		public void run() {
			while (isWriting&&isSocketConnected()&&Thread.currentThread() == mWriteThread) {
				try {
					ByteBuffer data = mSendMsgQueue.poll(HEARTBEAT_WAIT_TIME, TimeUnit.MILLISECONDS);
					if (data != null) {
						// Only the first limit() bytes of the backing array are sent, counted from
						// index 0, so queued buffers must be array-backed with their data at the
						// front, as ByteBuffer.wrap gives.
						byte[] msg = new byte[data.limit()];
						System.arraycopy(data.array(), 0, msg, 0, data.limit());
						writeBytes(msg);
					} else if (isSocketConnected()) {// 长时间没有数据了，心跳检测断开连接
						// Example: lastHeartJumpTime 61000 ms in the past exceeds 3 * 20000 =
						// 60000, so the link is closed and listeners get DISCONNECT.
						if (System.currentTimeMillis() - lastHeartJumpTime > 3 * HEARTBEAT_WAIT_TIME) {
							disConnect(true);
						}
						Thread.sleep(1 * 1000);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	};

	private Runnable mReadRunnable = new Runnable() {
		@Override
		public void run() {
			int len = 0;
			// The 1024-byte array is reused for every read, so each chunk is copied into a new
			// array of exactly len bytes before it is handed on.
			byte[] data = new byte[1024];// 单次读取
			while (isReading && Thread.currentThread() == mReadThread) {
				if (mInputStream != null) {
					try {
						// This blocks until data arrives. A return of -1 means the peer closed the
						// stream. An IOException is logged and ends the loop, dropping the link if
						// this thread still owns it.
						len = mInputStream.read(data);
						if (len == -1) {
							disConnect();
							break;
						} else {
							byte[] bs = new byte[len];
							System.arraycopy(data, 0, bs, 0, len);
							// Any incoming bytes count as proof of life for the writer's silence
							// check.
							lastHeartJumpTime = System.currentTimeMillis();
							handleData(bs);
						}
					} catch (IOException e) {
						e.printStackTrace();
						SdkLog.log(TAG + " mReadRunnable err:" + e.getMessage());
						if (isReading && Thread.currentThread() == mReadThread) {
							disConnect();
						}
						break;
					}
				} else {
					SdkLog.log(TAG + " mReadRunnable inputStream null");
					disConnect();
					break;
				}
			}
		}
	};


	/**
	 * Runs on the reader thread, calling listeners in the order they were registered.
	 */
	private void handleData(byte[] data) {
		for (IDeviceCallback listener : mListeners) {
			listener.handleData(data);
		}
	}

	/**
	 * The state is stored before the listeners run, so getConnectState already returns the new
	 * value inside their callbacks.
	 */
	private void onStateChange(CONNECTION_STATE state) {
		mConnectionState = state;
		for (IDeviceCallback listener : mListeners) {
			listener.onStateChanged(getMaster(), state);
		}
	}

	/**
	 * Reconnects to the last stored address and does nothing when checkIP rejects it.
	 */
	public void connect(DeviceManager master) {
		if (StringUtil.checkIP(serverIP)) {
			connect(master, serverIP, serverPort, true);
		}
	}

	public void connect(DeviceManager master, String ip, int port) {
		connect(master, ip, port, true);
	}

	public void connect(DeviceManager master, String ip, int port, boolean notify) {
		connect(master, ip, port, notify, CONN_TIMEOUT);
	}

	/**
	 * An invalid IP disconnects at once. If the socket is already connected to the same host and
	 * port, only CONNECTED is reported again and no threads are restarted.
	 */
	public synchronized void connect(DeviceManager master, String ip, int port, boolean notify, int timeout) {
		try {
			if(!StringUtil.checkIP(ip)){
				disConnect(notify);
				return;
			}
			if (mSocket != null && mSocket.isConnected() && ip.equals(mSocket.getInetAddress().getHostAddress())
					&& port == mSocket.getPort()) {
				onStateChange(CONNECTION_STATE.CONNECTED);
				return;
			}
			setMaster(master);
			this.serverIP = ip;
			this.serverPort = port;
			SdkLog.log(TAG + " start connect ip:" + ip + ",port:" + port + ",connS:" + mConnectionState);
			// An existing socket is torn down without a state callback, so listeners see only the
			// final outcome of this connect.
			if (mSocket != null) {
				disConnect(false);
			}
			// With the default timeout, a host that never answers costs at most 6 × 6000 ms = 36
			// s; failures inside an attempt are printed and the next attempt starts.
			for (int i = 0; i < CONNECT_RETRY_COUNT; i++) {
				try {
					if (mSocket != null) {
						mSocket.close();
					}
					mSocket = new Socket();
					InetSocketAddress addr = new InetSocketAddress(ip, port);
					mSocket.connect(addr, timeout);
					if (mSocket.isConnected()) {
						break;
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (mSocket.isConnected()) {
				mInputStream = mSocket.getInputStream();
				mOutputStream = mSocket.getOutputStream();
				
				isReading = true;
				isWriting = true;

				mWriteThread = new Thread(mWriteRunnable);
				mWriteThread.start();

				mReadThread = new Thread(mReadRunnable);
				mReadThread.start();
				// Starts the silence clock at connect time, so the writer's 60 s check counts from
				// the new connection and not from the old one.
				lastHeartJumpTime = System.currentTimeMillis();
				if (notify) {
					onStateChange(CONNECTION_STATE.CONNECTED);
				}
			} else {
				disConnect(notify);
			}
		} catch (Exception e) {
			e.printStackTrace();
			SdkLog.log(TAG + " connect fail err:" + e.getMessage());
			if (notify) {
				disConnect(notify);
			}
		}
	}

	public void disConnect() {
		disConnect(true);
	}

	/**
	 * Clearing both flags and nulling the thread fields makes each running loop fail its
	 * condition. The interrupt wakes a writer blocked in poll, and closing the socket makes a
	 * blocked read throw.
	 */
	public synchronized void disConnect(boolean notify) {
		isReading = false;
		isWriting = false;
		mRecivedMsgQueue.clear();
		mSendMsgQueue.clear();
		if (mReadThread != null && mReadThread.isAlive()) {
			mReadThread.interrupt();
		}
		if (mWriteThread != null && mWriteThread.isAlive()) {
			mWriteThread.interrupt();
		}
		mReadThread = null;
		mWriteThread = null;
		try {
			if (mSocket != null && mSocket.isConnected()) {
				mSocket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		mSocket = null;
		SdkLog.log(TAG + " disConnect needCallback:" + notify);
		if (notify) {
			onStateChange(CONNECTION_STATE.DISCONNECT);
		}
	}

	public byte getConnectRetryCount() {
		return CONNECT_RETRY_COUNT;
	}

	public CONNECTION_STATE getConnectState() {
		return mConnectionState;
	}

	public DeviceManager getMaster() {
		return master;
	}

	public String getServerIP() {
		return serverIP;
	}

	public int getServerPort() {
		return serverPort;
	}

	public boolean isSocketConnected() {
		return mSocket != null ? mSocket.isConnected() : false;
	}

	/**
	 * Ignores null and callbacks already present; returns true only when the callback was added.
	 */
	public boolean registCallback(IDeviceCallback callback) {
		if (callback != null && !mListeners.contains(callback)) {
			return mListeners.add(callback);
		}
		return false;
	}

	public void sendByteBuffer2Server(ByteBuffer data) {
		mSendMsgQueue.offer(data);
	}

	public void setMaster(DeviceManager master) {
		this.master = master;
	}

	public boolean unregistCallback(IDeviceCallback callback) {
		return mListeners.remove(callback);
	}

	/**
	 * Called from the writer thread; without an output stream it drops the connection with
	 * notification rather than throwing.
	 */
	public void writeBytes(byte[] data) throws IOException {
		if (mOutputStream != null) {
			mOutputStream.write(data);
		} else {
			SdkLog.log(TAG + " writeBytes mOutputStream null-------");
			disConnect();
		}
	}
}
