/*
 * Abstract call presenter that receives RTC engine callbacks and websocket events, turns the RTC
 * ones into ClaimView updates, logs or calls to other listener methods, and passes websocket
 * messages to the subclass's handleMessage. A failed send, a socket error, or a closing or closed
 * socket each disconnects the worker and, when the device has a network, restarts reconnection
 * with the stored userPhone. The failure and close callbacks are also reported through
 * onEventData. Outgoing commands such as hangup go through the same websocket worker.
 */
package com.minofen.videoclaim.mvp.call;

import androidx.annotation.Nullable;

import com.minofen.videoclaim.Logger2;
import com.minofen.videoclaim.AppHolder;
import com.minofen.videoclaim.AndroidUtils;
import com.minofen.videoclaim.agora.AgoraEventHub;
import com.minofen.videoclaim.agora.AgoraEventListener;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.mvp.contract.ClaimCallbacks;
import com.minofen.videoclaim.mvp.presenter.UploadPresenter;
import com.minofen.videoclaim.mvp.view.ClaimView;
import com.minofen.videoclaim.ws.WsEventListener;
import com.minofen.videoclaim.ws.WsMessage;
import com.minofen.videoclaim.ws.data.CommondMessage;

import io.agora.rtc.IRtcEngineEventHandler;

import okhttp3.Response;

public abstract class    CallPresenter extends BasePresenter<UploadPresenter, ClaimView>
        implements AgoraEventListener, ClaimCallbacks.RtcEventListener, WsEventListener {

    /**
     * userPhone is the number every automatic reconnect uses; if it is unset when a socket fails,
     * reconnection starts with null.
     */
    String  userPhone, channelName;
    volatile boolean   hungUp=false;


    // rtc handlers

    @Override
    public void onWarning2(int warn) {

    }

    @Override
    public void onError2(int error) {
        Logger2.logDebug("VC onError " + error);
    }

    @Override
    public void onJoinChannelSuccess2(String channel, int uid, int elapsed) {
        Logger2.logDebug("VC onJoinChannelSuccess " + channel + " uid " + uid);
        onUserJoined2(uid);
    }

    @Override
    public void onRejoinChannelSuccess2(String channel, int uid, int elapsed) {
        Logger2.logDebug("VC onRejoinChannelSuccess " + channel + " uid " + uid);

    }

    @Override
    public void onLeaveChannel2(IRtcEngineEventHandler.RtcStats stats) {
        Logger2.logDebug("VC onLeaveChannel ");
        onRtcStats2(stats);

    }

    @Override
    public void onNetworkQuality2(int uid, int txQuality, int rxQuality) {
        // A zero on either side skips the update entirely. Example: tx 2, rx 3 shows the signature
        // view; tx 1, rx 5 shows the poor-network error because rx falls in the 4 to 6 range.
        if (txQuality != 0 && rxQuality != 0) {
            // qualities 4 to 6 count as a poor connection
            if (txQuality != 4 && rxQuality != 4
                    && txQuality != 5 && rxQuality != 5
                    && txQuality != 6 && rxQuality != 6) {
                // getView() is used unchecked in these handlers, so a view must be attached while
                // RTC callbacks arrive.
                getView().showSignature();
            } else {
                getView().showError("通话质量较差，当前网络不稳定");
            }
        }
    }

    @Override
    public void onConnectionStateChanged2(int state, int reason) {
    }

    @Override
    public void onFirstLocalAudioFrame2(int elapsed) {
        Logger2.logDebug("VC onFirstLocalAudioFrame ");
    }

    @Override
    public void onFirstRemoteAudioFrame2(int uid, int elapsed) {
        Logger2.logDebug("VC onFirstRemoteAudioFrame ");
    }

    @Override
    public void onFirstRemoteVideoDecoded2(int uid, int width, int height, int elapsed) {
        onUserLeft(uid);
    }

    @Override
    public void onUserJoined3(int uid, int elapsed) {
        Logger2.logDebug("VC onUserJoined ");
        getView().showCount(uid);
    }



    @Override
    public void onUserOffline2(int uid, int reason) {
        onRemoteVideoSize(uid, reason);
    }

    @Override
    public void onRemoteVideoStateChanged2(int uid, int state) {
        Logger2.logDebug("VC   presenter"+"  onRemoteVideoStateChanged");
        // Only the state equal to AgoraEventHub.defaultCount counts as poor; every other state
        // restores the signature view.
        if (state == AgoraEventHub.defaultCount) {
            getView().showError("通话质量较差，当前网络不稳定");
        }else{
            getView().showSignature();
        }
    }


    // ws handlers

    @Override
    public void onMessage(WsMessage message) {
        // Every incoming message goes straight to the subclass's handleMessage, with no filtering
        // here.
        handleMessage(message);
    }

    public abstract void handleMessage(WsMessage msg);



    @Override
    public void onSendMessage(String data, boolean success) {
        // A successful send needs no action; only a failure tears the socket down and retries.
        if(!success) {
            getWsWorker().disconnect();
            if (AndroidUtils.isNetworkAvailable(AppHolder.getApplication())) {
                reconnectWs(userPhone, "");
            }
        }
    }

    public void sendWsMessage(String cmd, Object data) {
        getWsWorker().send(cmd, data);
        // Reported as soon as the worker's send returns.
        onEventData("wsSendMessage", "ws wsSendMessage ");
    }

    public void sendWsMessageWithTimeout(String cmd, Object data, long timeout) {
        getWsWorker().sendDelayed(cmd, data, timeout);
    }

    public void reconnectWs(String phone, String roomNo) {
        getWsWorker().startReconnecting(phone, "");
        onEventData("reConnectWs", "phone", phone);
    }

    @Override
    public void onConnected() {
        getWsWorker().onConnected();
        onEventData("ws WSonConnected " );
    }

    @Override
    public void onFailure(Throwable t, @Nullable Response response) {
        getWsWorker().disconnect();
        // The network check keeps reconnection from starting while offline; disconnect runs first
        // either way so the old socket is dropped.
        if (AndroidUtils.isNetworkAvailable(AppHolder.getApplication())) {
            reconnectWs( userPhone, "");
        }
        onEventData("WSonFailure", "  response ", new GsonHelper().toJson(response));
    }

    @Override
    public void onClosing(int code, String reason) {
        getWsWorker().disconnect();
        if (AndroidUtils.isNetworkAvailable(AppHolder.getApplication())) {
            reconnectWs(userPhone,"");
        }
        onEventData("WSonClosing", "  code " , code, "reason", reason);
    }

    @Override
    public void onClosed(int code, String reason) {
        getWsWorker().disconnect();
        if (AndroidUtils.isNetworkAvailable(AppHolder.getApplication())) {
            reconnectWs(userPhone, "");
        }
        onEventData("WSonClosed", "  code " , code, "reason", reason);
    }

    public void sendHangup() {
        // The command is set both in the payload and as the send command name.
        CommondMessage msg = new CommondMessage();
        msg.command = "userHangup";
        sendWsMessage("userHangup", msg);
    }
}
