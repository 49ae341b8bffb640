/*
 * Wraps an OkHttp WebSocket: connect opens the socket with a SocketListener that passes open,
 * message, closing, closed and failure events to the dispatcher given to connect. Text and binary
 * frames are parsed through WsMessageParser before they reach that dispatcher. Once open, a
 * single-thread scheduled executor sends a heartBeat JSON frame every heartbeatInterval seconds,
 * and the same thread answers PingMessage objects delivered to onWsMessage with a pong. Outgoing
 * frames go through WsMessageWriter. Closing, closed or failure stops the heartbeat and detaches
 * the listener, and close cancels the client's calls and closes the socket with code 1000.
 */
package com.minofen.videoclaim.ws;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONObjectInstrumentation;
import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.ws.data.ContinuousReconnectionTimeOutMessage;
import com.minofen.videoclaim.ws.data.PingMessage;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okhttp3.internal.Util;

import okio.ByteString;

import org.json.JSONObject;

public class VcWebSocket extends WebSocketListener implements WsMessageListener {

    /**
     * Set in onSocketOpen and nulled by close; HeartbeatTask sends only while it is non-null.
     */
    WebSocket socket;

    /**
     * Heartbeat period in seconds; 0 turns the periodic heartbeat off.
     */
    long heartbeatInterval;
    Request request;
    OkHttpClient client;
    /**
     * Created anew on each open; it runs both the heartbeat and the pong replies on one thread.
     */
    ScheduledThreadPoolExecutor heartbeatExecutor;

    WsListenerDispatcher connectionCallback;

    public VcWebSocket() {
        initComponents();
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public void connect(String url, long interval, WsListenerDispatcher callback) {
        if (PatchProxy.proxy(new Object[]{url, interval, callback}, this, changeQuickRedirect, false, 21798, new Class[]{String.class, Long.TYPE, WsListenerDispatcher.class}, Void.TYPE).isSupported) {
            return;
        }
        // callback and interval are overwritten on every call, while client and request are
        // created only on the first one, so later calls reuse the first URL.
        connectionCallback = callback;
        heartbeatInterval = interval;
        Logger.logDebug(" VC start ___connectWebSocket__  ");

        if (client == null) {
            client = WsHttpClients.getInstance().getSecondaryClient();
        }

        if (request == null) {
            request = new Request.Builder().url(url).build();
        }
        // The listener holds this object until it detaches; the opened WebSocket reaches this
        // object later through onOpen.
        client.newWebSocket(request, new SocketListener(this));
    }

    WsMessageParser messageParser;
    WsMessageWriter messageSender;

    private void initComponents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21799, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both helpers are given this object and must exist before any send or parse, so the
        // constructor creates them.
        messageParser = new WsMessageParser(this);
        messageSender = new WsMessageWriter(this);
    }


    public void send(String command, Object message) {
        if (PatchProxy.proxy(new Object[]{command, message}, this, changeQuickRedirect, false, 21800, new Class[]{String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passes the command name and payload to the writer; the heartbeat goes out through this
        // same path.
        messageSender.writeMessage(command, message);
    }

    public void close() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21801, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (client != null) {
            // Cancels every queued and running call on this client's dispatcher, not only this
            // socket's handshake.
            client.dispatcher().cancelAll();
        }
        if (socket != null) {
            Logger.logDebug("VC  vcwebsocket close");
            // 1000 is the WebSocket normal-closure status code; nulling socket stops HeartbeatTask
            // from sending further frames.
            socket.close(1000, "normal close");
            socket = null;
        }
    }


    @Override
    public void onWsMessage(WsMessage wsMessage) {
        if (PatchProxy.proxy(new Object[]{wsMessage}, this, changeQuickRedirect, false, 21802, new Class[]{WsMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only PingMessage is handled; other messages, and a ping arriving before the first open
        // while the executor is still null, are ignored.
        if (heartbeatExecutor != null && wsMessage != null && wsMessage instanceof PingMessage) {
            PingMessage message = (PingMessage) wsMessage;
            // The pong is written on the heartbeat thread rather than the caller's thread,
            // carrying back the ping's content.
            this.heartbeatExecutor.execute(new MessageTask(message.content));
        }
    }

    /**
     * Sends one pong carrying the ping content, and does nothing if the writer is gone.
     */
    public class MessageTask implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        String message;

        MessageTask(String message) {
            this.message = message;
        }

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21810, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (messageSender != null) {
                messageSender.writePong(message);
            }
        }
    }

    public void onSocketOpen(WebSocket webSocket) {
        if (PatchProxy.proxy(new Object[]{webSocket}, this, changeQuickRedirect, false, 21803, new Class[]{WebSocket.class}, Void.TYPE).isSupported) {
            return;
        }
        this.socket = webSocket;
        // redact() gives a log-friendly form of the URL without credentials, path or query, used
        // to name the heartbeat thread.
        final String name = "ZAVC WebSocket " + request.url().redact();
        // The thread factory makes non-daemon threads with that name.
        heartbeatExecutor = new ScheduledThreadPoolExecutor(1, Util.threadFactory(name, false));
        if (heartbeatInterval != 0L) {
            // With an initial delay of 0 the first heartbeat goes out as soon as the socket opens,
            // then every heartbeatInterval seconds.
            heartbeatExecutor.scheduleAtFixedRate(new HeartbeatTask(), 0, heartbeatInterval, TimeUnit.SECONDS);
        }
    }

    /**
     * Periodic task that sends the serialized Heart frame only while a socket is set.
     */
    public class HeartbeatTask implements Runnable {

        public static ChangeQuickRedirect changeQuickRedirect;

        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21809, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (socket != null) {
                String heartbeatMessage = new Heart().toString();
                Logger.logDebug("VC HeartRunnable + " + heartbeatMessage);
                send("heartBeat", heartbeatMessage);
            }
        }
    }

    private void stopHeartbeat() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21804, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // shutdown also cancels the pending periodic heartbeat under the executor's default
        // policy, while pong tasks already queued still run.
        if (heartbeatExecutor != null && !heartbeatExecutor.isShutdown()) {
            heartbeatExecutor.shutdown();
        }
    }

    /**
     * Heartbeat message whose serialized form is {"command":"heartBeat"}; it also round-trips
     * through a Parcel as its command string.
     */
    @NBSInstrumented
    static class Heart extends WsMessage {

        public static ChangeQuickRedirect changeQuickRedirect;

        public String command = "heartBeat";

        @Override
        public String getCommand() {
            // Returns a literal because WsMessage calls getCommand while the superclass is being
            // constructed, before this class's field initializer sets command.
            return "heartBeat";
        }

        @Override
        public Object getContent() {
            return null;
        }

        public String toString() {

            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21806, new Class[0], String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }

            try {
                JSONObject jsonObject = new JSONObject().put("command", command);
                // The instanceof test is always true here, so serialization goes through the
                // instrumentation helper's toString for the JSON object.
                return !(jsonObject instanceof JSONObject) ? jsonObject.toString() : NBSJSONObjectInstrumentation.toString(jsonObject);
            } catch (Exception ex) {

            }
            // A JSON error yields an empty string, which HeartbeatTask would then send as the
            // payload.
            return "";
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 21807, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }

            // Only command is written; the Parcel constructor reads it back in the same order.
            dest.writeString(this.command);
        }

        public Heart() {
        }

        public Heart(Parcel in) {
            this.command = in.readString();
        }

        public static final Parcelable.Creator<Heart> CREATOR = new Parcelable.Creator<Heart>() {
            @Override
            public Heart createFromParcel(Parcel source) {
                // Hands off to parseParcel, which builds the Heart through the Parcel constructor.
                return parseParcel(source);
            }

            @Override
            public Heart[] newArray(int size) {
                return createArray(size);
            }

            public static ChangeQuickRedirect changeQuickRedirect;

            public Heart parseParcel(Parcel source) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 21808, new Class[]{Parcel.class}, Heart.class);
                if (proxy.isSupported) {
                    return (Heart) proxy.result;
                }
                return new Heart(source);
            }

            public Heart[] createArray(int size) {
                return new Heart[size];
            }
        };
    }

    /**
     * Passes events from one OkHttp socket to its VcWebSocket; being static, it refers to the
     * owner only through owner, which detach clears.
     */
    public static class SocketListener extends WebSocketListener {

        VcWebSocket owner;

        public static ChangeQuickRedirect changeQuickRedirect;

        public void detach() {
            // Clears the back reference; every callback below checks owner before using it.
            owner = null;
        }

        SocketListener(VcWebSocket owner) {
            this.owner = owner;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            if (PatchProxy.proxy(new Object[]{webSocket, response}, this, changeQuickRedirect, false, 21811, new Class[]{WebSocket.class, Response.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onOpen(webSocket, response);
            Logger.logDebug("VC  ws onOpen ");
            // Records the socket and starts the heartbeat before the dispatcher hears onConnected,
            // so sends made from onConnected find the socket set.
            owner.onSocketOpen(webSocket);

            if (owner != null && owner.connectionCallback != null) {
                owner.connectionCallback.onConnected();
            }

        }

        @Override
        public void onMessage(WebSocket webSocket, String s) {
            if (PatchProxy.proxy(new Object[]{webSocket, s}, this, changeQuickRedirect, false, 21812, new Class[]{WebSocket.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            super.onMessage(webSocket, s);
            Logger.logDebug("VC  ws onMessage " + s);
            if (owner != null && owner.connectionCallback != null) {
                // Each text frame is logged, parsed to a message and handed to the dispatcher;
                // nothing is parsed once detached.
                owner.connectionCallback.onMessage(owner.messageParser.parse(s));
            }
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            if (PatchProxy.proxy(new Object[]{webSocket, bytes}, this, changeQuickRedirect, false, 21813, new Class[]{WebSocket.class, ByteString.class}, Void.TYPE).isSupported) {
                return;
            }

            super.onMessage(webSocket, bytes);
            if (owner != null && owner.connectionCallback != null) {
                // Binary frames take the same path through the parser's ByteString overload,
                // without logging.
                owner.connectionCallback.onMessage(owner.messageParser.parse(bytes));
            }

        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            if (PatchProxy.proxy(new Object[]{webSocket, new Integer(code), reason}, this, changeQuickRedirect, false, 21814, new Class[]{WebSocket.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }

            super.onClosing(webSocket, code, reason);
            Logger.logDebug("VC  ws oncloseing  code " + code + "  reason = " + reason);

            if (owner != null) {
                owner.stopHeartbeat();

                if (owner.connectionCallback != null) {
                    owner.connectionCallback.onClosing(code, reason);
                }
                // Detaching here means the onClosed that follows the same closing handshake finds
                // owner null and does nothing, so the dispatcher hears only onClosing.
                detach();
            }
        }

        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {

            if (PatchProxy.proxy(new Object[]{webSocket, new Integer(code), reason}, this, changeQuickRedirect, false, 21815, new Class[]{WebSocket.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                return;
            }

            super.onClosed(webSocket, code, reason);
            Logger.logDebug("VC  ws onClosed  code " + code + " reason " + reason);
            if (owner != null) {
                owner.stopHeartbeat();

                if (owner.connectionCallback != null) {
                    owner.connectionCallback.onClosed(code, reason);
                }
                detach();
            }
        }

        @Override
        public void onFailure(WebSocket webSocket, Throwable t, @Nullable Response response) {
            if (PatchProxy.proxy(new Object[]{webSocket, t, response}, this, changeQuickRedirect, false, 21816, new Class[]{WebSocket.class, Throwable.class, Response.class}, Void.TYPE).isSupported) {
                return;
            }
            super.onFailure(webSocket, t, response);

            if (owner != null) {
                // A failure takes the same stop, notify and detach steps as closing, passing on
                // the error and any HTTP response.
                owner.stopHeartbeat();

                if (owner.connectionCallback != null) {
                    owner.connectionCallback.onFailure(t, response);
                }
                detach();
            }
        }
    }


    /**
     * Delivers a reconnection-timeout notice to the dispatcher as though it were an incoming
     * message.
     */
    public void notifyReconnectTimeout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21805, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no dispatcher or parser there is nowhere to deliver the notice, so it returns
        // quietly.
        if (connectionCallback == null || messageParser == null) {
            return;
        }
        ContinuousReconnectionTimeOutMessage message = new ContinuousReconnectionTimeOutMessage();
        GsonHelper mGsonHelper = new GsonHelper();
        // The message is serialized with Gson and parsed back, so the dispatcher receives it in
        // the form the parser produces for server frames.
        connectionCallback.onMessage(messageParser.parse(mGsonHelper.toJson(message)));
    }

}
