/*
 * Adds a framed request and reply protocol on top of SocketHelper. Outgoing content is split into
 * SocketFrames, serialized and queued on the helper. Incoming bytes are collected until the end
 * marker, checked with CRC32 and joined across multi-frame messages. A finished message is then
 * answered as a heartbeat, passed to parsePost as a server push, or stored in mReceiveQueue under
 * its serial number. sendMsg2Server waits up to 3 s for the reply carrying its serial and turns it
 * into a CallbackData; the Aync variants do this on sTheadExecutor and report through
 * dataCallback. When the helper reports CONNECTED and login is needed, callbackState runs login
 * first.
 */
package com.pelrerex.sdk.manager.socket;

import android.os.SystemClock;

import com.pelrerex.sdk.interfs.IDeviceCallback;
import com.pelrerex.sdk.interfs.IDeviceManager;
import com.pelrerex.sdk.manager.CONNECTION_STATE;
import com.pelrerex.sdk.manager.CallbackData;
import com.pelrerex.sdk.manager.DataPackBlockingQueue;
import com.pelrerex.sdk.manager.DeviceManager;
import com.pelrerex.sdk.util.ByteUtil;
import com.pelrerex.sdk.util.SdkLog;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;
import java.util.zip.CRC32;

public abstract class SocketManager extends DeviceManager implements IDeviceCallback {

	// 帧结束标志
	private final static byte[] mEndValues = "$_@-".getBytes();

	/**
	 * Owned by this manager: the constructor registers socketCallback on it and release
	 * unregisters it.
	 */
	private SocketHelper mHelper;

	/**
	 * Collects bytes until an end marker arrives. It is created on first use, replaced with a
	 * fresh buffer after each frame whose CRC matches, and set to null when a marker frame is 8
	 * bytes or shorter.
	 */
	private ByteBuffer receivedBytes;
	/**
	 * The message being reassembled; each continuation frame's content is appended to it.
	 */
	private SocketFrame mFrame = null;
	/**
	 * Reply frames keyed by serial number, where sendMsg2Server looks for its answer.
	 */
	private DataPackBlockingQueue<SocketFrame> mReceiveQueue;

	private boolean needLogin = true;

	protected SocketManager() {
		mHelper = new SocketHelper();
		mHelper.registCallback(socketCallback);
		mReceiveQueue = new DataPackBlockingQueue<SocketFrame>();
	}

	private boolean isLoginCmd(short cmd) {
		return cmd == 1028 || cmd == 512 || cmd == 517
				|| cmd == 928;
	}

	/**
	 * When not connected over TCP, this first reconnects through the helper's stored address,
	 * which blocks for up to six attempts. It returns 0 when it is still not connected or no
	 * frames were built; otherwise it returns the first frame's serial number.
	 */
	private int sendData(byte[] content, byte type, short branchType, short cmd, short subCmd, byte reTryCount) {
		if (!isConnected() && mConnectType == ConnectType.TCP) {
			mHelper.connect(this);
		}
		short serialNo = 0;
		try {
			if (isConnected()) {
				List<SocketFrame> frameList = SocketFrame.createFrames(content, type, branchType, subCmd, "");
				SocketFrame fram;
				if (frameList.size() > 0) {
					fram = frameList.get(0);
					serialNo = fram.getSerailNo();
					// This serial is what sendMsg2Server waits on; it is registered with the
					// receive queue before any frame is queued for sending.
					mReceiveQueue.addSendPack(serialNo);
				}
				sendFrameList(frameList);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return serialNo;
	}

	/**
	 * When the socket is down, checkSocketConnectState reports status -1 with callback type 256
	 * and sub type 66 through dataCallback, and nothing is sent.
	 */
	public void attendDeviceNetWork(String deviceId,short timeOut){
		if(!checkSocketConnectState((short) 256, (short) 66))
			return ;
		// Layout: 2-byte command 66, the device id bytes, then a 2-byte timeout. At least 18 bytes
		// in total; an id longer than 14 bytes makes the array longer.
		byte[] devid = deviceId.getBytes();
		byte[] values = new byte[Math.max(18, devid.length + 4)];
		byte[] cmdb = ByteUtil.short2byte((short) 66);
		System.arraycopy(cmdb, 0, values, 0, 2);
		System.arraycopy(devid, 0, values, 2, devid.length);
		System.arraycopy(ByteUtil.short2byte(timeOut), 0, values, 2+devid.length, 2);
		// The send runs on the executor, and its CallbackData, with callback type 256, is
		// delivered through dataCallback.
		postServerAync(values,(short) 66);

	}

	@Override
	protected void callbackState(CONNECTION_STATE state) {
		// login runs on the thread reporting the state and blocks for up to 3 s; a failed login
		// turns CONNECTED into DISCONNECT for everything downstream.
		if ((state == CONNECTION_STATE.CONNECTED && isNeedLogin())) {
			if (login()) {
				state = CONNECTION_STATE.CONNECTED;
			} else {
				state = CONNECTION_STATE.DISCONNECT;
			}
		}
		super.callbackState(state);
	}

	public boolean checkSocketConnectState(short branchType) {
		return checkSocketConnectState(branchType, (short) 0);
	}

	public boolean checkSocketConnectState(short branchType, short subCmd) {
		return checkSocketConnectState(branchType, subCmd, null);
	}

	/**
	 * Reports the failure at once with status -1, so callers that only check the return value
	 * still have listeners informed.
	 */
	public boolean checkSocketConnectState(short branchType, short subCmd, Object result) {
		if (!mHelper.isSocketConnected()) {
			CallbackData<Object> cd = new CallbackData<Object>();
			cd.setCallbackType(branchType);
			cd.setNotifyType(subCmd);
			cd.setResult(result);
			cd.setStatus((short) -1);
			dataCallback(cd);
			return false;
		}
		return true;
	}
	
	@Override
	public void connectDevice(final String ip, final int port) {
		SdkLog.log(TAG+" connectDevice----------ip:"+ip+",port:"+port+",connS:"+mConnectionState);
		// Any state other than DISCONNECT is reported again without a new connect. Otherwise
		// listeners get CONNECTING, and the blocking connect runs on the executor.
		if(mConnectionState!=CONNECTION_STATE.DISCONNECT){
			callbackState(mConnectionState);
			return;
		}
		mConnectType = ConnectType.TCP;
		callbackState(CONNECTION_STATE.CONNECTING);
		sTheadExecutor.execute(new Runnable() {
			
			@Override
			public void run() {
				mHelper.connect(SocketManager.this, ip, port);
			}
		});
	}

	@Override
	public void disconnect() {
		// The shared static ChannelID goes back to 0 before the socket closes with notification.
		SocketFrame.ChannelID = 0;
		mHelper.disConnect();
	}

	@Override
	public CONNECTION_STATE getConnectionState() {
		// Recomputed from the socket on every call, overwriting the cached mConnectionState.
		if (!mHelper.isSocketConnected()) {
			mConnectionState = CONNECTION_STATE.DISCONNECT;
		} else {
			mConnectionState = CONNECTION_STATE.CONNECTED;
		}
		return mConnectionState;
	}

	@Override
	public IDeviceManager getMaster() {
		return this;
	}

	/**
	 * Sends branch-1028 request args 0x01 and reads the reply as a 2-byte code, four unsigned
	 * address bytes and a 2-byte port; it returns true only when the code is 0.
	 */
	public boolean getSocketAddress() {
		ByteBuffer argsList = ByteBuffer.allocate(1024);
		argsList.put((byte) 0x01);
		String content = "";
		argsList.put(content.getBytes());

		CallbackData cd = requestServer(toArray(argsList), (short) 1028);
		if (cd.isSuccess()) {
			ByteBuffer result = ByteBuffer.wrap((byte[]) cd.getResult());

			short err_code = result.getShort();

			if (err_code == 0) {
				StringBuffer ipAddress = new StringBuffer();
				// 将返回的二进制byte转为无符号
				ipAddress.append(result.get() & 0XFF);
				ipAddress.append(".");
				ipAddress.append(result.get() & 0XFF);
				ipAddress.append(".");
				ipAddress.append(result.get() & 0XFF);
				ipAddress.append(".");
				ipAddress.append(result.get() & 0XFF);
				ipAddress.toString();

				result.getShort();// 端口
				return true;
			}
		}
		return false;
	}

	/**
	 * Bytes are fed one at a time into receivedBytes. A frame is everything from the buffer start
	 * through the four-byte marker; its last 8 bytes are a 4-byte CRC followed by the marker.
	 * Example: a 30-byte frame has its CRC computed over bytes 0..21 and compared with the int at
	 * 22..25.
	 */
	@Override
	public void handleData(byte[] data) {
		byte[] frameData;
		int len = (data == null) ? 0 : data.length;
		if (receivedBytes == null) {
			receivedBytes = ByteBuffer.allocate(1024);
		}
		for (int i = 0; i < len; i++) {
			// If 1024 bytes pile up without a marker, the buffer is cleared and collection
			// restarts, discarding the bytes held so far.
			if (!receivedBytes.hasRemaining()) {
				((Buffer) receivedBytes).clear();
			}
			receivedBytes.put(data[i]);
			if (data[i] == mEndValues[mEndValues.length - 1]) {
				boolean mEOF = false;
				// The marker is matched against the received buffer, so it may span several chunks.
				if (receivedBytes.position() >= mEndValues.length) {
					mEOF = true;
					// For m = 1..3, the byte at position - 1 - m is compared with mEndValues[3 -
					// m]; for example, m = 1 checks that the byte before the final '-' is '@'.
					int count = mEndValues.length - 1;
					for (int m = 1; m < mEndValues.length; m++) {
						if (receivedBytes.get(receivedBytes.position() - 1 - m) != mEndValues[count - m]) {
							mEOF = false;
							break;
						}
					}
				}

				if (mEOF) {
					frameData = new byte[receivedBytes.position()];
					System.arraycopy(receivedBytes.array(), 0, frameData, 0, frameData.length);

					CRC32 crcm = new CRC32();
					if (frameData.length > 8) {
						crcm.update(frameData, 0, frameData.length - 8);
						long lCRC = 0xffffffffL & ByteUtil.byte2Int(frameData, frameData.length - 8);
						if (crcm.getValue() == lCRC) {
							receivedBytes = ByteBuffer.allocate(1024);
							SocketFrame frame = SocketFrame.byte2Frame(frameData);
							// Frame number 0 or no pending message starts a new message. A pending
							// message that is not yet complete gets this frame's content appended
							// and its frame number advanced. Otherwise the new frame replaces it.
							// Example: with a count of 3, frames 0, 1 and 2 are concatenated, and
							// after frame 2, 2 + 1 == 3 completes it.
							if (mFrame == null || frame.getFrameNum() == 0) {
								mFrame = frame;
							} else if (mFrame != null && mFrame.getFrameNum() < (mFrame.getFrameCount() - 1)) {
								byte[] content = new byte[mFrame.getMsgContent().length + frame.getMsgContent().length];
								System.arraycopy(mFrame.getMsgContent(), 0, content, 0, mFrame.getMsgContent().length);
								System.arraycopy(frame.getMsgContent(), 0, content, mFrame.getMsgContent().length, frame.getMsgContent().length);
								mFrame.setFrameNum(frame.getFrameNum());
								mFrame.setMsgContent(content);
							} else {
								mFrame = frame;
							}
							if (mFrame.getFrameNum() + 1 == mFrame.getFrameCount()) {// 解析完成
								// Type 1 is a server push: msgType 0 is a heartbeat answered with
								// the same serial number, and any other msgType goes to parsePost.
								// Frames of any other type are replies for sendMsg2Server.
								if (mFrame.getType() == 0x01) {// 接到服务器推送
									if (mFrame.getMsgType() == 0) {
										sendFrameList(SocketFrame.getResponeHeartFrames(mFrame.getSerailNo()));
									} else {
										parsePost(mFrame);
									}
								} else {
									mReceiveQueue.offer(mFrame, mFrame.getSerailNo());
								}
							}
						}
					} else {
						receivedBytes = null;
						return;
					}
				}
			}
		}
	}

	@Override
	public boolean isConnected() {
		return mHelper.isSocketConnected();
	}

	protected boolean isNeedLogin() {
		return needLogin;
	}

	/**
	 * Sends a branch-517 request whose args are the byte 0x00 followed by content's bytes; it
	 * succeeds only if a reply with code 0 arrives within 3 s.
	 */
	public boolean login(){
		ByteBuffer argsList = ByteBuffer.allocate(1024);
		argsList.put((byte) 0x00);
		String content = "";
		argsList.put(content.getBytes());
		
		//登录传入参数是sessionId
		CallbackData<Object> cd = requestServer(toArray(argsList), (short) 517);
		SdkLog.log(TAG+" login by sid cd:"+cd);
		return cd.isSuccess();
	}

	/**
	 * Blocks 2 s before sending; the branch-512 args are 0x00, the 4-byte int 100 and then the
	 * body bytes.
	 */
	public boolean loginByUser() {
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e1) {
			e1.printStackTrace();
		}
		String content = "";
		byte[] body = content.getBytes();

		ByteBuffer argsList = ByteBuffer.allocate(1024);
		argsList.put((byte) 0x00);
		argsList.putInt(2 * 50);
		argsList.put(body);

		CallbackData<Object> cd = requestServer(toArray(argsList), (short) 512);
		return cd.isSuccess();

	}

	@Override
	public void onStateChanged(IDeviceManager master, CONNECTION_STATE state) {

	}

	protected void parseAck(CallbackData cd, SocketFrame frame) {

	}

	protected void parsePost(SocketFrame frame) {

	}

	protected void parseRespone(CallbackData cd, SocketFrame frame) {

	}

	public CallbackData postServer(byte[] args, short branchType) {
		return postServer(args, branchType, (short) 0);
	}

	/**
	 * Posts go out as frame type 1 under branch 256, and the CallbackData carries callback type
	 * 256; the caller's branchType is passed on as cmd.
	 */
	public CallbackData postServer(byte[] args, short branchType, short subCmd) {
		return sendMsg2Server(args, (byte) 1, (short) 256, branchType, subCmd, (byte) 3);
	}

	public void postServerAync(byte[] args, short branchType) {
		postServerAync(args, branchType, (short) 0);
	}

	public void postServerAync(byte[] args, short branchType, short subCmd) {
		sendMsg2ServerSync(args, (byte) 1, (short) 256, branchType, subCmd);
	}

	/**
	 * Disconnects without notification, so listeners receive no DISCONNECT, and the manager's
	 * callback is removed from the helper.
	 */
	@Override
	public void release() {
		SocketFrame.ChannelID = 0;
		mHelper.disConnect(false);
		mHelper.unregistCallback(socketCallback);
		mReceiveQueue = null;
	}

	public CallbackData requestServer(short branchType) {
		return requestServer(new byte[] {}, branchType, (short) 0);
	}

	public CallbackData requestServer(short branchType, short subCmd) {
		return requestServer(new byte[] {}, branchType, subCmd);
	}

	public CallbackData requestServer(byte[] args, short branchType) {
		return requestServer(args, branchType, (short) 0);
	}

	public CallbackData requestServer(byte[] args, short branchType, short subCmd) {
		return requestServer(args, branchType, subCmd, (byte) 3);
	}

	/**
	 * Requests go out as frame type 2 under the caller's branchType with cmd 0, and the
	 * CallbackData carries that branchType.
	 */
	public CallbackData requestServer(byte[] args, short branchType, short subCmd, byte reTryCount) {
		return sendMsg2Server(args, (byte) 2, branchType, (short) 0, subCmd, reTryCount);
	}

	public void requestServerAync(short branchType) {
		requestServerAync(new byte[] {}, branchType, (short) 0);
	}

	public void requestServerAync(byte[] args, short branchType) {
		requestServerAync(args, branchType, (short) 0);
	}

	public void requestServerAync(byte[] args, short branchType, short subCmd) {
		sendMsg2ServerSync(args, (byte) 2, branchType, (short) 0, subCmd);
	}

	/**
	 * Each frame becomes one queued buffer on the helper; when that queue already holds 20,
	 * further frames are dropped.
	 */
	protected void sendFrameList(List<SocketFrame> frameList) {
		for (SocketFrame frame : frameList) {
			mHelper.sendByteBuffer2Server(ByteBuffer.wrap(SocketFrame.frame2Byte(frame)));
		}

	}

	/**
	 * Blocks the caller and polls every 10 ms. Status is -1 when not connected or on an exception,
	 * -2 when no reply comes within 3000 ms, and otherwise the reply's first two bytes. It must
	 * not run on the helper's reader thread, because replies are only queued by handleData on that
	 * thread, so such a call would always time out.
	 */
	public CallbackData sendMsg2Server(byte[] content, byte frameType, short branchType, short cmd, short subCmd, byte reTryCount) {
		CallbackData<Object> cd = new CallbackData<Object>();
		cd.setCallbackType(branchType);
		try {
			if (isConnected()) {
				int serialNo = sendData(content, frameType, branchType, cmd, subCmd, reTryCount);
				long startTime = System.currentTimeMillis();
				while (true) {
					SocketFrame frame = mReceiveQueue.peek(serialNo);
					if (frame != null) {
						short code = ByteUtil.byte2short(frame.getMsgContent(), 0);
						// Only a zero code gets the raw reply content as its result and the
						// type-specific hook: type 0 goes to parseAck and type 3 to parseRespone.
						if (code == 0) {
							cd.setStatus((short) 0);
							cd.setResult(frame.getMsgContent());
							byte type = frame.getType();
							switch (type) {
							case 0:
								parseAck(cd, frame);
								break;
							case 3:
								parseRespone(cd, frame);
								break;
							default:
								break;
							}
						} else {
							cd.setStatus(code);
						}
						break;
					} else {
						// 等待应答超时
						if (System.currentTimeMillis() - startTime >= 3000L) {
							cd.setStatus((short) -2);
							break;
						}
						SystemClock.sleep(10);
					}
				}
			} else {
				cd.setStatus((short) -1);
			}
		} catch (Exception e) {
			e.printStackTrace();
			cd.setStatus((short) -1);
		}
		return cd;
	}

	/**
	 * Returns at once; the blocking send runs on sTheadExecutor, and its result, including
	 * failures, is reported through dataCallback.
	 */
	public void sendMsg2ServerSync(final byte[] msg, final byte type, final short branchType, final short cmd,
			final short subCmd) {
		sTheadExecutor.execute(new Runnable() {
			@Override
			public void run() {
				CallbackData<Object> cd = sendMsg2Server(msg, type, branchType, cmd, subCmd, (byte) 3);
				dataCallback(cd);
			}
		});

	}

	protected void setNeedLogin(boolean isNeedLogin) {
		this.needLogin = isNeedLogin;
	}

	/**
	 * Sets the buffer's limit to its position and copies from index 0; for example, after one put
	 * it returns a 1-byte array. The buffer's limit stays changed afterwards.
	 */
	byte[] toArray(ByteBuffer buf) {
		((Buffer) buf).limit(buf.position());
		byte[] args = new byte[buf.limit()];
		System.arraycopy(buf.array(), 0, args, 0, args.length);
		return args;
	}

	/**
	 * Connects the helper to this manager: chunks are parsed on the reader thread, and state
	 * changes go through callbackState so the login step runs.
	 */
	private final IDeviceCallback socketCallback = new IDeviceCallback() {
		@Override
		public IDeviceManager getMaster() {
			return SocketManager.this;
		}

		@Override
		public void handleData(byte[] getBuffer) {
			SocketManager.this.handleData(getBuffer);
		}

		@Override
		public void onStateChanged(IDeviceManager master, CONNECTION_STATE state) {
			SocketManager.this.callbackState(state);
		}
	};

	/**
	 * 升级文件
	 *
	 * @param fireWareName 固件名称
	 * @param checkSum 固件校验(和)
	 * @param fileLen 固件长度
	 * @param fileType 固件类型
	 */
	public void updateFireware(String fireWareName, short checkSum, short fileLen, int fileType){
		// When the socket is down this reports status -1 with sub type 32 and sends nothing.
		if(!checkSocketConnectState((short) 256, (short) 32))
			return ;

		// 2 command bytes + name + 2 length + 1 type + 2 checksum = 7 + name, so a name over 14
		// bytes grows the buffer. At least 21 bytes are sent, including any unused zeros, and
		// fileType keeps only its low 8 bits.
		byte[] name = fireWareName.getBytes();
		ByteBuffer buffer = ByteBuffer.allocate(Math.max(21, name.length + 7));
		byte[] pCmdArray = ByteUtil.short2byte((short) 32);
		buffer.put(pCmdArray[0]);
		buffer.put(pCmdArray[1]);
		buffer.put(name);
		buffer.put(ByteUtil.short2byte(fileLen));
		buffer.put((byte) fileType);
		buffer.put(ByteUtil.short2byte(checkSum));
		postServerAync(buffer.array(), (short) 32);
	}
}
