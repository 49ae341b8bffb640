/*
 * Base for presenters during a video claim call: it receives Agora RTC events and WebSocket events
 * and turns them into view updates, log messages and reconnects, leaving incoming WebSocket
 * messages to subclasses through handleWsMessage. Several RTC callbacks just forward their
 * arguments to other listener methods; for example, a joined channel becomes onUserJoined2 and a
 * decoded first frame becomes onNetworkQuality2. A WebSocket close, closing, failure or unsent
 * message disconnects the worker thread and, when the network is up, reconnects to the stored
 * channelName. Close, closing and failure are also reported through the varargs onMessage.
 */
package com.minofen.videoclaim.mvp.presenter;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.videoclaim.AndroidUtils;
import com.minofen.videoclaim.AppHolder;
import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.agora.AgoraEngineManager;
import com.minofen.videoclaim.agora.AgoraEventListener;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.mvp.contract.ViewContract;
import com.minofen.videoclaim.mvp.dialog.ClaimModel;
import com.minofen.videoclaim.mvp.view.VideoClaimView;
import com.minofen.videoclaim.ws.WsListener;
import com.minofen.videoclaim.ws.WsMessage;
import com.minofen.videoclaim.ws.data.CommondMessage;

import io.agora.rtc.IRtcEngineEventHandler;

import okhttp3.Response;

public abstract class CallPresenter extends BasePresenter<ClaimModel, VideoClaimView> implements AgoraEventListener,
        ViewContract.RtcListener, WsListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Channel used for every automatic WebSocket reconnect below; this class only reads it.
     */
    String channelName;
    String token;
    volatile boolean connected = false;

    public void reconnectWs(String name, String code) {
        if (PatchProxy.proxy(new Object[]{name, code}, this, changeQuickRedirect, false, 21647,
                new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }
        // Schedules a new connection on the WebSocket thread for the given name with an empty
        // second argument, then logs the reconnect with the name attached.
        getWsThread().connectLater(name, "");
        // With several String arguments this cannot match onMessage(WsMessage), so it resolves to
        // the varargs overload.
        onMessage("reConnectWs", "phone", name);
    }


    public void sendWsMessage(String command, Object message) {
        if (PatchProxy.proxy(new Object[]{command, message}, this, changeQuickRedirect, false, 21648,
                new Class[]{String.class, Object.class}, void.class).isSupported) {
            return;
        }
        // Sends through the WebSocket thread, starting the manager if needed via getWsThread; the
        // log is written as soon as the call returns, independent of delivery.
        getWsThread().send(command, message);
        onMessage("wsSendMessage", "ws wsSendMessage ");
    }


    public void sendWsMessageDelayed(String command, Object message, long delay) {
        if (PatchProxy.proxy(new Object[]{command, message, new Long(delay)}, this, changeQuickRedirect, false, 21649,
                new Class[]{String.class, Object.class, long.class}, void.class).isSupported) {
            return;
        }
        // The delay is passed through unchanged; unlike sendWsMessage, no log message is emitted.
        getWsThread().sendDelayed(command, message, delay);

    }

    @Override
    public void onError2(int code) {


    }

    @Override
    public void onRejoinChannelSuccess2(String channel, int uid, int elapsed) {


    }

    @Override
    public void onJoinChannelSuccess2(String channel, int uid, int elapsed) {
        if (PatchProxy.proxy(new Object[]{channel, new Integer(uid), new Integer(elapsed)}, this, changeQuickRedirect,
                false, 21658, new Class[]{String.class, int.class, int.class}, void.class).isSupported) {
            return;
        }
        // A successful channel join is reported as a user joining, and only the uid goes on to
        // onUserJoined2.
        onUserJoined2(uid);
    }


    @Override
    public void onLeaveChannel2(IRtcEngineEventHandler.RtcStats stats) {
        if (PatchProxy.proxy(new Object[]{stats}, this, changeQuickRedirect, false, 21659,
                new Class[]{IRtcEngineEventHandler.RtcStats.class}, void.class).isSupported) {
            return;
        }

        Logger.logDebug("VC onLeaveChannel ");
        // Stats from leaving the channel are handed on as ordinary RTC statistics through
        // onRtcStats2.
        onRtcStats2(stats);
    }

    @Override
    public void onUserJoined3(int uid, int elapsed) {
        if (PatchProxy.proxy(new Object[]{new Integer(uid), new Integer(elapsed)}, this, changeQuickRedirect, false,
                21660, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }

        Logger.logDebug("VC onUserJoined ");
        // Passes the joining uid straight to the view's showRemainingTime.
        getView().showRemainingTime(uid);
    }


    @Override
    public void onUserOffline2(int uid) {
        if (PatchProxy.proxy(new Object[]{new Integer(uid)}, this, changeQuickRedirect, false, 21657,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        Logger.logDebug("VC onError " + uid);
    }


    @Override
    public void onFirstRemoteVideoDecoded2(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false,
                21661, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }

        // Width and height are passed on as the two arguments of onNetworkQuality2.
        onNetworkQuality2(width, height);
    }

    @Override
    public void onRemoteVideoStateChanged2(int uid, int state, int reason,
                                           int elapsed) {
        if (PatchProxy.proxy(new Object[]{new Integer(uid), new Integer(state), new Integer(reason),
                new Integer(elapsed)}, this, changeQuickRedirect, false, 21664,
                new Class[]{int.class, int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }

        // Any remote video state change, whatever its state or reason, is reported through
        // onUserOffline3 with only the uid.
        onUserOffline3(uid);
    }


    @Override
    public void onRemoteAudioStats2(int uid, int quality) {
        if (PatchProxy.proxy(new Object[]{new Integer(uid), new Integer(quality)}, this, changeQuickRedirect, false,
                21665, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }

        Logger.logDebug("VC   presenter  onRemoteVideoStateChanged");
        // Only an exact match with AgoraEngineManager.retryLimit shows the poor-quality,
        // unstable-network error; any other quality value shows the retry prompt instead.
        if (quality == AgoraEngineManager.retryLimit) {
            getView().showError("通话质量较差，当前网络不稳定");
        } else
            getView().showRetry();

    }

    @Override
    public void onConnectionLost(int quality) {
        if (PatchProxy.proxy(new Object[]{new Integer(quality)}, this, changeQuickRedirect, false, 21662,
                new Class[]{int.class}, void.class).isSupported) {
            return;
        }

        Logger.logDebug("VC onFirstLocalAudioFrame ");

    }

    @Override
    public void onAudioVolumeIndication(int quality, int elapsed) {
        if (PatchProxy.proxy(new Object[]{new Integer(quality), new Integer(elapsed)}, this, changeQuickRedirect, false,
                21663, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }

        Logger.logDebug("VC onFirstRemoteAudioFrame ");
    }


    @Override
    public void onVideoSizeChanged(int uid, int quality, int bitrate) {
        if (PatchProxy.proxy(new Object[]{new Integer(uid), new Integer(quality), new Integer(bitrate)}, this,
                changeQuickRedirect, false, 21666, new Class[]{int.class, int.class, int.class}, void.class).isSupported) {
            return;
        }


        // A zero in either value wins and shows nothing, even if the other is 4 to 6; otherwise a
        // 4, 5 or 6 in either shows the unstable-network error, and anything else shows retry. For
        // example, quality 3 with bitrate 5 shows the error, quality 0 with bitrate 5 shows
        // nothing, and quality 2 with bitrate 3 shows retry.
        if (quality == 0 || bitrate == 0) {

        } else if (quality == 4 || bitrate == 4) {
            getView().showError("通话质量较差，当前网络不稳定");
        } else if (quality == 5 || bitrate == 5) {
            getView().showError("通话质量较差，当前网络不稳定");
        } else if (quality == 6 || bitrate == 6) {
            getView().showError("通话质量较差，当前网络不稳定");
        } else
            getView().showRetry();
    }

    @Override
    public void onLastmileQuality(int uid, int quality) {
    }


    @Override
    public void onMessage(WsMessage message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 21650,
                new Class[]{WsMessage.class}, void.class).isSupported) {
            return;
        }

        // Every incoming WebSocket message goes unchanged to the subclass's handleWsMessage.
        handleWsMessage(message);
    }

    /**
     * Called from onMessage(WsMessage) once for each received message; subclasses decide how each
     * message is acted on.
     */
    public abstract void handleWsMessage(WsMessage message);

    @Override
    public void onClosed(int code, String reason) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), reason}, this, changeQuickRedirect, false, 21651,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // The thread is disconnected before any reconnect is requested; with no network, no
        // reconnect is requested here and the connection stays down.
        getWsThread().disconnect();
        if (AndroidUtils.isNetworkAvailable(AppHolder.getApplication())) {
            reconnectWs(channelName, "");
        }
        onMessage("WSonClosed", "  code ", code, "reason", reason);
    }

    @Override
    public void onClosing(int code, String reason) {
        if (PatchProxy.proxy(new Object[]{new Integer(code), reason}, this, changeQuickRedirect, false, 21652,
                new Class[]{int.class, String.class}, void.class).isSupported) {
            return;
        }
        // Same disconnect-then-reconnect handling as onClosed, logged under its own tag.
        getWsThread().disconnect();
        if (AndroidUtils.isNetworkAvailable(AppHolder.getApplication())) {

            reconnectWs(channelName, "");
        }
        onMessage("WSonClosing", "  code ", code, "reason", reason);
    }

    @Override
    public void onFailure(Throwable t, @Nullable Response response) {
        if (PatchProxy.proxy(new Object[]{t, response}, this, changeQuickRedirect, false, 21653,
                new Class[]{Throwable.class, Response.class}, void.class).isSupported) {
            return;
        }

        getWsThread().disconnect();
        if (AndroidUtils.isNetworkAvailable(AppHolder.getApplication())) {
            reconnectWs(this.channelName, "");
        }
        // The response may be null, as the annotation allows; it is converted with
        // GsonHelper.toJson for the log entry.
        onMessage("WSonFailure", "  response ", new GsonHelper().toJson(response));
    }

    @Override
    public void onConnected() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21655, new Class[0], void.class).isSupported) {
            return;
        }
        // The worker thread is told the socket is open before the connection is logged.
        getWsThread().onConnected();

        // A single String cannot match onMessage(WsMessage), so this call goes to the varargs
        // onMessage.
        onMessage("ws WSonConnected ");
    }

    @Override
    public void onSendMessage(String text, boolean sent) {
        if (PatchProxy.proxy(new Object[]{text, new Byte(sent ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false,
                21656, new Class[]{String.class, boolean.class}, void.class).isSupported) {
            return;
        }

        // Only a failed send triggers the disconnect and, with network available, a reconnect; a
        // successful send does nothing and neither case is logged.
        if (!sent) {
            getWsThread().disconnect();
            if (AndroidUtils.isNetworkAvailable(AppHolder.getApplication())) {
                reconnectWs(channelName, "");
            }
        }

    }


    public void hangUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21667, new Class[0], void.class).isSupported) {
            return;
        }
        // Hang-up is announced only over the WebSocket as a userHangup command; this method does
        // not leave the Agora channel.
        CommondMessage commondMessage = new CommondMessage();
        commondMessage.command = "userHangup";//上传用户挂断事件
        // Goes through sendWsMessage, so the WebSocket manager is started if needed and the send
        // is logged.
        sendWsMessage("userHangup", commondMessage);


    }

}
