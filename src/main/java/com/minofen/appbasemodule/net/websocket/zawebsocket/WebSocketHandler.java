/*
 * Keeps one process-wide connection, built by Instance(), and turns MessageClient's asynchronous
 * events into blocking calls. Start opens a new MessageClient with an encrypted login body, then
 * waits up to 5 seconds on connectLatch or waitLatch, which the session callback releases on
 * Login, Login_Failed or Error. ContextSend sends a request and waits on lock and condition for
 * the next content event, which the callback stores in wsResult before signalling. socketType,
 * written by the callback, gates ContextSend, and round-trip times kept in performanceList are
 * reported back over the same socket.
 */
package com.minofen.appbasemodule.net.websocket.zawebsocket;

import com.minofen.appbasemodule.GsonUtil;
import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.net.ZAHttpUtil;
import com.minofen.appbasemodule.net.websocket.im.CallBackInterface;
import com.mellavan.zanetwork.websocket.im.ConnectEntity;
import com.minofen.appbasemodule.net.websocket.im.EncrptData;
import com.minofen.appbasemodule.net.websocket.im.IMConfiguration;
import com.minofen.appbasemodule.net.websocket.im.MessageEnum;
import com.mellavan.zanetwork.websocket.im.WebsockeRequestEnity;
import com.mellavan.zanetwork.websocket.im.WebsocketResponse;
import org.java_websocket.exceptions.WebsocketNotConnectedException;
import com.minofen.appbasemodule.securety.PackageUtil;

import java.io.IOException;
import java.net.URI;
import java.security.cert.X509Certificate;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import org.json.JSONObject;

public class WebSocketHandler {
	/**
	 * Created and started only inside Instance(); init acts on it.
	 */
	private static WebSocketHandler sender;
	/**
	 * Gets the events the session callback forwards; Close is never forwarded.
	 */
	private CallBackInterface offlinecallback;
	private MessageClient mysession;
	/**
	 * Last event kind of the current session, written on the client's thread; null until its first
	 * event.
	 */
	private volatile MessageEnum.MsgType socketType;
	private MessageEnum.MsgType wsConnectionStatus;
    /**
     * Message id to send time in milliseconds, filled by ContextSend and removed by
     * syncPerformanceLog.
     */
    public static ConcurrentHashMap<String, Long> performanceList = new ConcurrentHashMap<String, Long>();

	/**
	 * Body of the latest event of the current session; ContextSend clears it before sending and
	 * reads it as the reply.
	 */
	private String wsResult = "";
	/**
	 * Start waits on each non-null one; connectLatch is made only for the first connect, so once
	 * it reaches zero its await returns at once.
	 */
	private static CountDownLatch connectLatch, waitLatch;
	private IMConfiguration.WebSocketStatus wsStatus;

	/**
	 * ContextSend holds this from send until await, and the content callback must take it to
	 * signal, so a reply cannot signal before the waiter waits.
	 */
	private Lock lock = new ReentrantLock();
	private Condition condition = lock.newCondition();

	private static String uuid = UUID.randomUUID().toString();
	
	public static class EmptyX509TrustManager implements X509TrustManager {
	    @Override
	    public void checkClientTrusted(X509Certificate[] chain, String authType) {
	    }

	    @Override
	    public void checkServerTrusted(X509Certificate[] chain, String authType) {
	    }

		@Override
		public X509Certificate[] getAcceptedIssuers() {
			return null;
		}
	}

	public synchronized MessageClient GetSession() {
		return mysession;
	}

	public static synchronized WebSocketHandler Instance() throws IOException,
            InterruptedException {
		// First call connects and waits on connectLatch; later calls reconnect only when the
		// session is not open, each latch still open adding up to 5 seconds.
		if (sender == null) {
			ZALog.d("zawebsocket thread track Instance" + Thread.currentThread().getId());
			connectLatch = new CountDownLatch(1);
			sender = new WebSocketHandler();
			sender.Start(getLoginBody(IMConfiguration.DEVICE_ID));
		} else {
            if(sender.IsClose()) {
                waitLatch = new CountDownLatch(1);
                sender.Start(getLoginBody(IMConfiguration.DEVICE_ID));
            }
        }
		return sender;
	}

	/**
	 * Always starts a new session with deviceId and replaces mysession, closing it first when it is open.
	 * waitLatch is created after Start returns, so it only bounds the next Start.
	 */
	public void init(String deviceId, CallBackInterface callBackInterface) throws IOException,
            InterruptedException {
		ZALog.d("zawebsocket thread track init" + Thread.currentThread().getId());
		this.setCallBack(callBackInterface);
		sender.Close();
		sender.Start(getLoginBody(deviceId));
		if(sender.IsClose()) {
		    waitLatch = new CountDownLatch(1);
        }
	}

	public void setCallBack(CallBackInterface callback) {
		this.offlinecallback = callback;
	}

	public MessageEnum.MsgType getSocketType() {
		return socketType;
	}

	public void setSocketType(MessageEnum.MsgType socketType) {
		this.socketType = socketType;
	}

	/**
	 * A missing session counts as closed, so Instance() starts one.
	 */
	public boolean IsClose() {

		if (mysession == null || !mysession.isOpen()) {
			return true;
		} else {
			return false;
		}
	}

	public boolean isOpen() {
		if (mysession == null || !mysession.isOpen()) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * mysession stays assigned; a later Start replaces it.
	 */
	public void Close() {
		if (mysession != null && mysession.isOpen()) {
			mysession.close();
		}
	}

	private void Start(String loginRequestBody) throws IOException,
            InterruptedException {
		String urlF = null;
		urlF = (IMConfiguration.URL != null ? IMConfiguration.URL
				: new IMConfiguration().getURL());
		ZALog.d("zawebsocket","Start"+loginRequestBody+"//"+urlF);
		// URI.create throws IllegalArgumentException on a malformed URL before mysession is
		// replaced.
		mysession = new MessageClient(URI.create(urlF), loginRequestBody);
		try{
			// default trust managers validate the server certificate
			SSLContext sslContext = SSLContext.getInstance("TLS");
	        sslContext.init(null, null, null);
			// On failure this is only logged and connect goes on without this socket.
			mysession.setSocket(sslContext.getSocketFactory().createSocket());
		}catch(Exception e){
			ZALog.d("initwssserror");
		}
		
		// Lets the callback tell its own session from a later one.
		final MessageClient session = mysession;
		mysession.callback = new CallBackInterface() {
			@Override
			public void getCallback(MessageEnum.MsgType msgtype, String msg) {
				ZALog.d("track status :" + msgtype);
				// A session that init closed may report its close after the new one is in place.
				if (session != mysession) return;
				// Written for every event kind, Close included, so ContextSend stops sending once
				// Close arrives.
				wsConnectionStatus = msgtype;
				socketType = msgtype;
				wsResult = msg;
				// Both login outcomes count as a usable channel and release the latch Start waits
				// on.
				if (msgtype == MessageEnum.MsgType.Login
						|| msgtype == MessageEnum.MsgType.Login_Failed) {
					ZAHttpUtil.isWSAvailable = true;
					if(connectLatch != null) connectLatch.countDown();
					if(waitLatch != null) waitLatch.countDown();
					if (offlinecallback != null) offlinecallback.getCallback(msgtype, msg);

				} else if (msgtype == MessageEnum.MsgType.Error) {
					// Errors release the latches too, so Start returns without waiting the full 5
					// seconds.
					ZAHttpUtil.isWSAvailable = false;
						ZALog.d("zanetworkupdate change to HTTP1.1 status");
					if(connectLatch != null) connectLatch.countDown();
					if(waitLatch != null) waitLatch.countDown();
					if (offlinecallback != null) offlinecallback.getCallback(msgtype, msg);
				} else if (msgtype.equals(MessageEnum.MsgType.content)) {
					try {
						// The lock holds this signal back until ContextSend is in await;
						// signalling in finally wakes the waiter even if offlinecallback throws.
						lock.lock();
						ZAHttpUtil.isWSAvailable = true;
						if (offlinecallback != null) {
							offlinecallback.getCallback(msgtype, msg);
							ZALog.d("zawebsocketget request data");
						}
					} catch(Throwable e) {
						e.printStackTrace();
					} finally {
						condition.signal();
						lock.unlock();
					}
				} else if(msgtype == MessageEnum.MsgType.Close) {
					// Close counts down no latch, so a waiting Start waits until its timeout.
					ZAHttpUtil.isWSAvailable = false;
					ZALog.d("zanetworkupdate change to HTTP1.1 status");
				
				} else {
					if (offlinecallback != null)
						offlinecallback.getCallback(msgtype, msg);
				}
			}
		};
		
		// connect returns at once and the handshake runs on the client's own thread, hence the
		// latches below.
		mysession.connect();
		// Example: on the first Instance() call connectLatch has count 1 and waitLatch is null, so
		// Start blocks until login, login failure, error or 5 seconds.
		if(connectLatch != null) connectLatch.await(5, TimeUnit.SECONDS);
		if(waitLatch != null) waitLatch.await(5, TimeUnit.SECONDS);
	}

	/**
	 * recevicerid is only logged; a socket that is not connected gives false instead of an
	 * exception.
	 */
	public boolean Send(String recevicerid, String value)
			throws IOException, IllegalStateException, InterruptedException {
		ZALog.d("zawebsocket Send ID: " + recevicerid + "   msg:" + value);
		boolean sts = false;
		try {
			mysession.send(value);
			sts = true;
		} catch (WebsocketNotConnectedException e) {
			sts = false;
		}
		return sts;
	}

    public WebsocketResponse ContextSend(String activityname, String messageid, String Msg) throws IOException,
            IllegalStateException, InterruptedException {
        ZALog.d("zawebsocket thread track ContextSend thread : " + activityname + "////message:" + Msg);
        WebsocketResponse websocketResponse = new WebsocketResponse();
        ZALog.d("zawebsocket thread track socketType - ." + socketType);
        // Nothing is sent before the first event or after Error or Close.
        if (socketType == null || socketType == MessageEnum.MsgType.Error || socketType == MessageEnum.MsgType.Close) {
            websocketResponse.setRequestResult(false);
            ZALog.d("zawebsocket thread track ContextSend thread : " + activityname + " error close by remote ");
        } else {
            lock.lock();
            try {
                // After the wait it is empty only if no event of this session set it.
                wsResult = "";
                mysession.send(Msg);

                performanceList.put(messageid, System.currentTimeMillis());
                // await releases the lock so the callback can signal; its result is ignored, so a
                // timeout shows only as an empty wsResult.
                condition.await(10, TimeUnit.SECONDS);
                ZALog.d("zawebsocket thread track wsResult == > " + wsResult);
            } catch (WebsocketNotConnectedException e) {
                // send threw before the start time was stored, so syncPerformanceLog finds no
                // entry and only removes the id.
                websocketResponse.setRequestResult(false);
                syncPerformanceLog(messageid, IMConfiguration.LogType.LOG_OVERTIME);
                return websocketResponse;
            } finally {
                lock.unlock();
            }

            if (!Utils.isEmpty(wsResult)) {
                try {
                    // A missing msgid, status or wstype throws and ends in the catch with
                    // requestResult false; wshash and result are optional.
                    JSONObject jsonResponse = new JSONObject(wsResult);
                    String messageId = jsonResponse.getString("msgid");
                    websocketResponse.setMsgid(messageId);
                    websocketResponse.setStatus(jsonResponse.getString("status"));
                    websocketResponse.setWstype(jsonResponse.getString("wstype"));
                    if (jsonResponse.has("wshash")) {
                        websocketResponse.setWshash(jsonResponse.getString("wshash"));
                    }
                    ZALog.d("zawebsocket thread track get status" + activityname + jsonResponse.getString("status"));
                    if (jsonResponse.has("result")) {
                        websocketResponse.setResult(jsonResponse.getJSONObject("result").toString());
                    } else {
                        websocketResponse.setResult("");
                    }
                    websocketResponse.setRequestResult(true);
                    // Timed by the reply's msgid: sent at 1000 ms and answered at 1350 ms reports
                    // "350".
                    syncPerformanceLog(messageId, IMConfiguration.LogType.LOG_NORMAL);

                } catch (Exception e) {
                    ZALog.d("zawebsocket thread track ContextSend get result json exception" + activityname);
                    e.printStackTrace();
                    websocketResponse.setRequestResult(false);
                }
            }else{
                syncPerformanceLog(messageid, IMConfiguration.LogType.LOG_OVERTIME);
            }
            ZALog.d("zawebsocket thread track ContextSend thread : " + activityname + "  current content" + wsResult);
        }
        return websocketResponse;
    }

    /**
     * Each call encrypts a fresh timestamp, so every Start sends a new body.
     */
    private static String getLoginBody(String deviceID) {
        ConnectEntity cnnectEntity = new ConnectEntity();
        cnnectEntity.setWstype("3");
        cnnectEntity.setWstk("");
        cnnectEntity.setUniqueKey(deviceID);
        cnnectEntity.setChannelCode("Android");
        cnnectEntity.setData(getEncrptData(deviceID));
        return GsonUtil.convertJsonString(cnnectEntity);
    }

    private static synchronized String getEncrptData(String deviceID) {
        EncrptData t = new EncrptData();
        t.uniqueKey = deviceID;
        t.secretKey = IMConfiguration.NORMAL_KEY;
        ZALog.d("websocket keytrack");
        t.secretKeyVersion = "1.0.0";
        t.timestamp = String.valueOf(System.currentTimeMillis());
        String jsonData = GsonUtil.convertJsonString(t);
        // The encrypted bytes become a String in the platform default charset.
        return  new String(PackageUtil.httpDataEncrypt(1, jsonData.getBytes()));
    }

	private void afterLoginSuccess(String message) {
		ZALog.d("zawebsocket thread track loginafter" + Thread.currentThread().getId());
		ConnectEntity cnnectEntity = GsonUtil.gson.fromJson(message, ConnectEntity.class);
		accessToken = cnnectEntity.getWstk();
		long heartSec = IMConfiguration.HEART_PERIOD;
		String reqSec = cnnectEntity.getSec();
		if (!Utils.isEmpty(reqSec)) {
			heartSec = Integer.parseInt(reqSec);
		}
		mysession.resetHeart(heartSec);
	}

	public String accessToken;

	/**
	 * Reports at most once per id, then removes it, so a repeat call for the same id sends
	 * nothing.
	 */
	private void syncPerformanceLog(String messsageid,
			IMConfiguration.LogType type) {
        ZALog.d("performanceTrack");
        if (type == IMConfiguration.LogType.LOG_NORMAL) {
            if (performanceList.containsKey(messsageid)) {
                String during = String.valueOf(System.currentTimeMillis()
                        - performanceList.get(messsageid));
                sendPerformanceLog(messsageid, during);
                ZALog.d("performanceTrack" + "====>" + messsageid
                        + "=====>" + during);
            }
        } else {
            if (performanceList.containsKey(messsageid)) {
                sendPerformanceLog(messsageid, "-1");
            }
        }
        performanceList.remove(messsageid);
    }

    /**
     * Failures are swallowed so reporting never changes a request's result.
     */
    private void sendPerformanceLog(String message, String timeDuring) {
        WebsockeRequestEnity t = new WebsockeRequestEnity();
        t.setBody(timeDuring);
        t.setMsgid(message);
        t.setBody(timeDuring);
        t.setWstype("70");
        try {
            Send("", GsonUtil.convertJsonString(t));
        } catch (Exception e) {
        }
    }
}
