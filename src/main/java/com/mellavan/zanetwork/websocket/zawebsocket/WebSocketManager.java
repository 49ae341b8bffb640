/*
 * Keeps one shared WebSocket session to the IM server and turns its asynchronous replies into
 * blocking request/response calls. getInstance creates or reopens the connection by sending an
 * encrypted connect request. It then waits up to five seconds per latch for a login, failure or
 * error result, and the listener records the last message type and switches
 * NetworkStatus.websocketEnabled. sendAndWait registers a Condition under the message id, sends,
 * and parks on the shared lock until handleResponse stores the parsed reply and signals it, or
 * until ten seconds pass. Send times per id feed latency reports that go back over the same
 * socket.
 */
package com.mellavan.zanetwork.websocket.zawebsocket;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.mellavan.zanetwork.DebugLog;
import com.mellavan.zanetwork.EncrptData;
import com.mellavan.zanetwork.JsonUtils;
import com.mellavan.zanetwork.NetworkStatus;
import com.mellavan.zanetwork.websocket.im.ConnectEntity;
import com.mellavan.zanetwork.websocket.im.IMConfiguration;
import com.mellavan.zanetwork.websocket.im.MessageListener;
import com.mellavan.zanetwork.websocket.im.MessageEnum;
import com.mellavan.zanetwork.websocket.im.WebsockeRequestEnity;
import com.mellavan.zanetwork.websocket.im.WebsocketResponse;
import org.java_websocket.exceptions.WebsocketNotConnectedException;

import java.io.IOException;
import java.net.URI;
import java.security.cert.X509Certificate;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

@NBSInstrumented
public class WebSocketManager {
	/**
	 * Replaced by every connect call and holds the current socket and its listener.
	 */
	private ZaWebSocketClient client;
	private Lock lock = new ReentrantLock();
	private static WebSocketManager instance;
	/**
	 * Written by the listener on the socket's thread and read by sendAndWait. Null until the first
	 * callback; null, Error, Close or Login_Failed make sendAndWait fail fast without sending.
	 */
	private volatile MessageEnum.MsgType lastMsgType;
	/**
	 * initLatch is created once, on first creation, and reconnectLatch on each reconnect. The
	 * listener counts down whichever is set when login succeeds, fails or errors, which releases
	 * connect's wait.
	 */
	private static CountDownLatch initLatch;
	private static CountDownLatch reconnectLatch;
	/**
	 * Send time in milliseconds per message id, removed by trackPerformance once it has reported.
	 */
	public static ConcurrentHashMap<String, Long> sendTimestamps = new ConcurrentHashMap<>();

	/**
	 * Maps each message id to the Condition its sendAndWait caller is parked on. handleResponse
	 * removes the entry before signalling, so an absent entry tells the sender a reply already
	 * came.
	 */
	private static ConcurrentMap<String, Condition> waitConditions = new ConcurrentHashMap<String, Condition>();
	/**
	 * Parsed replies waiting for their sender to collect them; a reply whose id has no waiter is
	 * removed at once.
	 */
	private static ConcurrentMap<String, WebsocketResponse> responses = new ConcurrentHashMap<String, WebsocketResponse>();

	/**
	 * 获取对象示例
	 * 
	 * @return
	 * @throws IOException
	 * @throws InterruptedException
	 */
	public synchronized static WebSocketManager getInstance() throws IOException, InterruptedException {
		// The method is synchronized, so only one thread creates or reconnects, and the caller
		// blocks through connect's latch waits.
		if (instance == null) {
			DebugLog.log("zawebsocket thread track Instance" + Thread.currentThread().getId());
			initLatch = new CountDownLatch(1);
			instance = new WebSocketManager();
			// The service tag becomes the unique key inside the connect request, and that whole
			// JSON string is what the client sends on open.
			instance.connect(buildConnectRequest(IMConfiguration.serviceTag));
		}
		else if (instance.isDisconnected()) {
			// A new client replaces the old one. initLatch stays non-null after first creation, so
			// connect awaits it as well; it returns at once if that latch was already counted
			// down.
			reconnectLatch = new CountDownLatch(1);
			instance.connect(buildConnectRequest(IMConfiguration.serviceTag));
		}
		return instance;
	}

	/**
	 * 判断是否连接断开
	 * 
	 * @return
	 */
	public boolean isDisconnected() {
		return client == null || !client.isOpen();
	}

	public boolean isConnected() {
		return client != null && client.isOpen();
	}

	/**
	 * 连接服务器
	 * 
	 * @param uniqueUid
	 * @throws IOException
	 * @throws InterruptedException
	 */
	private void connect(String uniqueUid) throws IOException, InterruptedException {


		// 连接服务器地址

		String wsUrl = "";
		// A configured default URL takes precedence over the server URL from IMConfiguration.
		if (IMConfiguration.defaultWsUrl != null) {
			wsUrl = IMConfiguration.defaultWsUrl;
		}
		else {
			wsUrl = IMConfiguration.getInstance().getServerUrl(); // 读取默认服务器地址
		}
		DebugLog.logWithTag("zawebsocket", "Start" + uniqueUid + "//" + wsUrl);

		// The uniqueUid passed here is the connect-request JSON, which the client sends as its
		// first message in onOpen.
		client = new ZaWebSocketClient(URI.create(wsUrl),uniqueUid);
		// A socket from a default-initialised TLS context is installed before connecting. If
		// creating it fails, the error is only logged and connect goes ahead without it.
		try {
			SSLContext ctx = SSLContext.getInstance("TLS");
			ctx.init(null, null, null);
			client.setSocket(ctx.getSocketFactory().createSocket());
		} catch (Throwable e) {
			DebugLog.log("initwssserror");
		}
		// 设置消息监听回调
		client.listener = new MessageListener() {

			@Override
			public void onMessage(MessageEnum.MsgType msgType, String msg) {
				DebugLog.log("track status===>"+ Thread.currentThread().getId()+"== :"+msgType);
				lastMsgType = msgType;
				// Login and Login_Failed both release any waiting connect, but only Login marks
				// the WebSocket path usable.
				if (msgType == MessageEnum.MsgType.Login || msgType == MessageEnum.MsgType.Login_Failed) {
					DebugLog.log("");
					if (initLatch != null) {
						initLatch.countDown();
					}
					if (reconnectLatch != null) {
						reconnectLatch.countDown();
					}
					if(msgType==MessageEnum.MsgType.Login){
						NetworkStatus.websocketEnabled =true;
					}
				}
				else if (msgType == MessageEnum.MsgType.Error) {
					// An error turns the flag off and releases connect's wait, so callers do not
					// sit out the timeout.
					NetworkStatus.websocketEnabled =false;
					DebugLog.log("zanetworkupdate change to HTTP1.1 status");
					if (initLatch != null) {
						initLatch.countDown();
					}
					if (reconnectLatch != null) {
						reconnectLatch.countDown();
					}
				}
				else if (msgType == MessageEnum.MsgType.content) {
					// Any reply counts as proof the socket works, so the flag is set again before
					// the reply is matched to its waiter.
					NetworkStatus.websocketEnabled =true;
					handleResponse( msg);
				}
				else if (msgType == MessageEnum.MsgType.Close) {
					// A close counts down no latch; callers already in sendAndWait rely on their
					// own timeout.
					NetworkStatus.websocketEnabled =false;
					DebugLog.log("zanetworkupdate change to HTTP1.1 status");
				}
			}
		};
		// The library's connect() starts the handshake on its own thread. The latch waits below
		// are what make this call block until login, failure, error, or five seconds per latch.
		client.connect();
		// 等待连接成功,可以设置延迟时间：超时不再等待
		if (initLatch != null) {
			initLatch.await(5, TimeUnit.SECONDS);
		}
		if (reconnectLatch != null) {
			reconnectLatch.await(5, TimeUnit.SECONDS);
		}

	}

	/*
	 * 处理消息，唤醒条件
	 */
	private void handleResponse( String msg) {
		try {
			WebsocketResponse response= new WebsocketResponse();
			JSONObject object = NBSJSONObjectInstrumentation.init(msg);
			String MsgId="";
			// A message without msgid cannot be matched to a sender and is dropped.
			if(object.has("msgid")){
				MsgId =object.getString("msgid");
			}else{
				DebugLog.log("zanetworkupdate-combineCallbackDataProgram UFO Datagram");
				return;
			}
			// Example: {"msgid":"m1","wstype":"10","status":"0"} stores id m1, status 0, wstype 10
			// and an empty result. A reply with wstype "30" or no wstype stores nothing but still
			// wakes its waiter, who then returns the default result. A missing status throws,
			// lands in the catch, and leaves the waiter to time out.
			if(object.has("wstype")&&!object.getString("wstype").equals("30")){
				response.setMsgid(MsgId);
				response.setStatus(object.getString("status"));
				response.setWstype(object.getString("wstype"));

				if(object.has("wshash")){
					response.setWshash(object.getString("wshash"));
				}

				if(object.has("result")){

					JSONObject resultobject = object.getJSONObject("result");
					response.setResult(!(resultobject instanceof JSONObject) ? resultobject.toString() : NBSJSONObjectInstrumentation.toString( resultobject ));

				}else{
					response.setResult("");
				}

				response.setRequestResult(true);
				// Latency is reported with an empty thread tag, and only if sendTimestamps still
				// holds this id.
				trackPerformance("",MsgId, IMConfiguration.LogType.LOG_NORMAL);
				responses.put(MsgId, response);
			}

			// sendAndWait checks for the removed entry to skip or end its wait. Condition requires
			// the lock for signal(), and taking it blocks until the sender is parked in await,
			// which releases the lock.
			Condition condition = waitConditions.remove(MsgId);
			if (condition != null) {
				lock.lock();
				try {
					condition.signal();
				} finally {
					lock.unlock();
				}
			} else {
				// No waiter means the sender timed out or never registered, so the stored reply is
				// discarded rather than left in the map.
				responses.remove(MsgId);
			}
		} catch (Exception e) {
			DebugLog.log("zanetworkupdate-combineCallbackDataProgram" + e.toString());
		}
	}

	/**
	 * 发送消息
	 * 
	 * @param msg
	 * @return
	 * @throws IOException
	 * @throws IllegalStateException
	 * @throws InterruptedException
	 */
	public boolean sendMessage(String ID,String msg) throws IOException, IllegalStateException, InterruptedException {
		DebugLog.log("zawebsocket Send ID: "+ID+"   msg:" + msg);
		// Fire-and-forget: no waiter is registered, and a not-connected socket returns false
		// instead of throwing.
		try {
			client.send(msg);
		} catch (WebsocketNotConnectedException e) {
			return false;
		}
		return true;
	}

	/**
	 * 发送消息并同步等待响应
	 *
	 * @param Msg
	 * @param ThreadTag
	 * @return
	 * @throws IOException
	 * @throws IllegalStateException
	 * @throws InterruptedException
	 */
	public WebsocketResponse sendAndWait( String ThreadTag, String MsgId, String Msg ) throws IOException, IllegalStateException, InterruptedException {
		DebugLog.log("zawebsocket thread track ContextSend thread : " + ThreadTag + "////message:" + Msg );
		WebsocketResponse result = new WebsocketResponse();

		result.setRequestResult(true);

		// On a dead or unauthenticated session the call returns requestResult false and sends
		// nothing, so the caller can fall back.
		if ((lastMsgType == null) || (lastMsgType == MessageEnum.MsgType.Error) || (lastMsgType == MessageEnum.MsgType.Close) || (lastMsgType == MessageEnum.MsgType.Login_Failed)) {
			DebugLog.log("zawebsocket change to http by lose connection");
			result.setRequestResult(false);
			return result;
		}

		lock.lock();
		try {

			// The timestamp, Condition and send all happen under the lock, so handleResponse
			// cannot signal before this thread reaches await.
			sendTimestamps.put(MsgId, System.currentTimeMillis());

			Condition condition = lock.newCondition();
			waitConditions.put(MsgId, condition);
			client.send(Msg);

			// If handleResponse already removed the entry, the reply is already in responses and
			// the wait is skipped.
			if (waitConditions.containsKey(MsgId)) {
				// await releases the lock while parked and reacquires it when signalled or after
				// ten seconds.
				condition.await(  10, TimeUnit.SECONDS);
			}

			// An entry still registered means no reply arrived; removing it makes handleResponse
			// discard a late reply.
			if (waitConditions.containsKey(MsgId)) {
				DebugLog.log("zawebsocket data-sync-dropmessageID-getfuckdata====>" + MsgId);
				waitConditions.remove(MsgId);
			}

		} catch (Throwable e) {
			// An interruption or a send failure yields requestResult false and a -1 latency report
			// for this id.
			result.setRequestResult(false);
			trackPerformance(ThreadTag, MsgId,IMConfiguration.LogType.LOG_OVERTIME);
			return result;
		} finally {
			lock.unlock();
		}

		DebugLog.log("zawebsocket data-sync-get-map-thread-sync-monitor===>" + waitConditions.size());
		DebugLog.log("zawebsocket data-sync-get-map-received-data-monitor===>" + responses.size());

		// After a timeout nothing is stored, so the default result with requestResult true is
		// returned.
		if (responses.containsKey(MsgId)) {
			return responses.remove(MsgId);
		}

		return result;
	}

	/**
	 * 创建连接请求
	 * 
	 * @param uniqueUid
	 * @return
	 */
	private static String buildConnectRequest(String uniqueUid) {
		// Builds the connect message: wstype "3", an empty wstk, the unique key, channel Android,
		// and the encrypted credential block as data.
		ConnectEntity conn = new ConnectEntity();
		conn.setWstype("3");
		conn.setWstk("");
		conn.setUniqueKey(uniqueUid);
		conn.setChannelCode("Android");
		conn.setData(buildEncryptedData(uniqueUid));
		String connectMsg = JsonUtils.toJson(conn);
		return connectMsg;
	}

	/**
	 * 创建加密数据
	 * 
	 * @param uniqueUid
	 * @return
	 */
	private static synchronized String buildEncryptedData(String uniqueUid) {
		String connectMsg = "";
		// The credential JSON holds the unique key, token, version and current time, and is
		// encrypted by the app-supplied listener. If that throws, the data field becomes an empty
		// string.
		EncrptData encrpt = new EncrptData();
		encrpt.uniqueKey = uniqueUid;
		encrpt.secretKey = IMConfiguration.token;
		DebugLog.log("websocket keytrack");
		encrpt.secretKeyVersion= "1.0.0";
		encrpt.timestamp = String.valueOf(System.currentTimeMillis());
		connectMsg = JsonUtils.toJson(encrpt);
		try {
			connectMsg = IMConfiguration.getInstance().getListener().appAESEncrypt(connectMsg, 2);
		} catch (Exception e) {
			connectMsg = "";
			DebugLog.log("getEncrptData===>"+e.toString());
		}
		DebugLog.log("getEncrptData===>"+connectMsg);
		return connectMsg;
	}

	public static class TrustAllManager implements X509TrustManager {

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return new X509Certificate[0];
		}

		@Override
		public void checkServerTrusted(X509Certificate[] chain, String authType) {
		}

		@Override
		public void checkClientTrusted(X509Certificate[] chain, String authType) {
		}
	}

	/**
	 * For LOG_NORMAL it reports elapsed milliseconds, and for any other type it reports -1, in
	 * both cases only when a send time exists. The id is cleared afterwards either way. Example:
	 * sent at 1000 ms with the reply at 1250 ms, it reports "250".
	 */
	private void trackPerformance( String ThreadTag, String MsgId, IMConfiguration.LogType type ) {
		DebugLog.log( "performanceTrack" );
		if (type == IMConfiguration.LogType.LOG_NORMAL) {
			if (sendTimestamps.containsKey(MsgId)) {
				String elapse = String.valueOf(System.currentTimeMillis() - sendTimestamps.get(MsgId));
				reportPerformance(MsgId, elapse);
				DebugLog.log("performanceTrack====>" + MsgId + "=====>" + elapse);
			}
		}
		else {
			if (sendTimestamps.containsKey(MsgId)) {
				reportPerformance(MsgId, "-1");
			}
		}
		sendTimestamps.remove(MsgId);
	}

	private void reportPerformance( String Tag, String Message ) {
		WebsockeRequestEnity report = new WebsockeRequestEnity();
		report.setBody(Message);
		report.setMsgid(Tag);
		report.setBody(Message);
		// The figure goes out as a wstype "70" message keyed by the original msgid through the
		// fire-and-forget path, and failures are swallowed.
		report.setWstype("70");
		report.setNetType(IMConfiguration.networkType);
		try {
			sendMessage("",JsonUtils.toJson( report ));
		} catch (Exception e) {

		}
	}
}
