/*
 * Bridges the Agora RTC engine's callbacks to the app. An anonymous IRtcEngineEventHandler
 * receives each engine event, logs some of them, and forwards most to the single registered
 * AgoraEventListener through one of its typed methods. It then hands the same event to
 * dispatchEvent as a flat array of a name followed by values. The listener field is the state that
 * the handler and dispatchEvent share, so it must be set before events arrive or they are dropped.
 * Subscribers added through addSubscriber are reached only by the user-offline event. Status and
 * queue callbacks are stored alongside, and their interfaces are declared at the end.
 */
package com.minofen.videoclaim.agora;

import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.http.data.QueueEntryInfo;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds one primary listener plus a set of extra subscribers, with engineEventHandler as the
 * object that routes engine events into them.
 */
public class AgoraEngineManager {
    /**
     * Used as a concurrent set: the value is always 0 and only the keys matter, so adding the same
     * listener twice keeps one entry. ConcurrentHashMap rejects null keys, so addSubscriber(null)
     * throws NullPointerException.
     */
    ConcurrentHashMap<AgoraEventListener, Integer> subscribers = new ConcurrentHashMap<>();
    AgoraListener statusCallback;
    QueueListener queueCallback;
    /**
     * Every forwarding callback and dispatchEvent check this for null, so while it is unset those
     * events are silently ignored.
     */
    AgoraEventListener listener;
    /**
     * Static, so one value is shared by every instance of the manager.
     */
    public static int retryLimit = 3;

    public void setQueueCallback(QueueListener listener) {
        queueCallback = listener;
    }

    public void setStatusCallback(AgoraListener listener) {
        statusCallback = listener;
    }

    public void setListener(AgoraEventListener listener) {
        this.listener = listener;
    }

    /**
     * Assigns the same field as setListener, so whichever of the two is called last replaces the
     * other.
     */
    public void setListener2(AgoraEventListener listener) {
        this.listener = listener;
    }

    public void addSubscriber(AgoraEventListener listener) {
        subscribers.put(listener, 0);
    }

    /**
     * Most overrides follow the same order: an optional debug log, an optional super call, then
     * the typed listener method, then dispatchEvent with the event name followed by alternating
     * key and value arguments.
     */
    IRtcEngineEventHandler engineEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onWarning(int warning) {
            if(listener != null) {
                listener.onError2(warning);
                dispatchEvent("onWarning", "warn", warning);
            }
        }

        @Override
        public void onError(int err) {
            if(listener != null) {
                listener.onUserOffline2(err);
                dispatchEvent("onError", "err",  err);
            }
        }

        @Override
        public void onJoinChannelSuccess(String channel, int uid, int elapsed) {
            if(listener != null) {
                listener.onJoinChannelSuccess2(channel, uid, elapsed);
                // Unlike the other events, channel, uid and elapsed are joined into a single value
                // with no separating spaces; channel "room", uid 7 and elapsed 120 arrive as
                // "roomuid 7elapsed120".
                dispatchEvent("onJoinChannelSuccess", "channel", channel  + "uid " + uid + "elapsed" + elapsed);
            }

        }

        @Override
        public void onRejoinChannelSuccess(String channel, int uid, int elapsed) {
            Logger.logDebug("VC onRejoinChannelSuccess " + " channel " + channel +  " uid " + uid);
            if(listener != null) {
                listener.onRejoinChannelSuccess2(channel, uid, elapsed);
                dispatchEvent("onRejoinChannelSuccess","channel", channel, "uid", uid, "elapsed", elapsed);
            }
        }

        @Override
        public void onLeaveChannel(RtcStats stats) {
            Logger.logDebug("VC onLeaveChannel ");
            if(listener != null) {
                listener.onLeaveChannel2(stats);
                // The RtcStats object is passed as is here, whereas onRtcStats below converts the
                // same type to a JSON string first.
                dispatchEvent("onLeaveChannel", "stats", stats);
            }
        }


        @Override
        public void onUserJoined(int uid, int elapsed) {
            Logger.logDebug("VC onUserJoined " + " uid " + uid);

            if(listener != null) {
                listener.onUserJoined3(uid, elapsed);
                dispatchEvent("onUserJoined", "uid", uid, "elapsed", elapsed);
            }
        }


        @Override
        public void onUserOffline(int uid, int reason) {
            Logger.logDebug("VC onUserOffline " +   " uid " + uid);
            // The loop variable shadows the listener field only inside the loop; each subscriber
            // is called before the primary listener. Iterating a ConcurrentHashMap key set does
            // not throw if subscribers are added meanwhile.
            for (AgoraEventListener listener : subscribers.keySet()) {
                listener.onFirstRemoteVideoDecoded2(uid, reason);

            }


            // Here listener again means the field, so the primary listener is notified even when
            // the subscriber set is empty.
            if(listener != null) {
                listener.onFirstRemoteVideoDecoded2(uid, reason);
                dispatchEvent("onUserOffline", "uid", uid, "reason", reason);
            }
        }

        @Override
        public void onFirstLocalAudioFrame(int elapsed) {
            Logger.logDebug("VC onFirstLocalAudioFrame");
            super.onFirstLocalAudioFrame(elapsed);
            if(listener != null) {
                listener.onConnectionLost(elapsed);
                dispatchEvent("onFirstLocalAudioFrame", "elapsed", elapsed);
            }
        }

        @Override
        public void onFirstRemoteAudioFrame(int uid, int elapsed) {
            Logger.logDebug("VC onFirstRemoteAudioFrame " + " uid " + uid);
            super.onFirstRemoteAudioFrame(uid, elapsed);
            if (listener != null) {
                listener.onAudioVolumeIndication(uid, elapsed);
                dispatchEvent("onFirstRemoteAudioFrame", "uid", uid, "elapsed", elapsed);
            }
        }


        @Override
        public void onFirstRemoteVideoDecoded(int uid, int width, int height, int elapsed) {
            super.onFirstRemoteVideoDecoded(uid, width, height, elapsed);
            Logger.logDebug("VC  onFirstRemoteVideoDecoded " + " uid " + uid);
            if (listener != null) {

                listener.onRemoteVideoStateChanged2(uid, width, height, elapsed);
                dispatchEvent("onFirstRemoteVideoDecoded", "uid", uid, "width", width, "height", height, "elapsed", elapsed);
            }
        }

        @Override
        public void onRemoteVideoStateChanged(final int uid, int state) {
            super.onRemoteVideoStateChanged(uid, state);
            Logger.logDebug("VC onRemoteVideoStateChanged " + " " + uid + " state " + state);
            if(listener != null) {
                listener.onRemoteAudioStats2(uid, state);
                dispatchEvent("onRemoteVideoStateChanged", "uid", uid, "state", state);
            }
        }


        @Override
        public void onConnectionStateChanged(int state, int reason) {
            super.onConnectionStateChanged(state, reason);
            Logger.logDebug("VC onConnectionStateChanged " + " " + state + " reason " + reason);
            if(listener != null) {
                listener.onLastmileQuality( state, reason);
                dispatchEvent( "onConnectionStateChanged", "state", state, "reason", reason);
            }
        }

        @Override
        public void onNetworkTypeChanged(int type) {
            super.onNetworkTypeChanged(type);
            Logger.logDebug("VC onNetworkTypeChanged " + " " + type);
            // There is no typed listener method for this event; dispatchEvent does its own null
            // check, so nothing is delivered when no listener is set.
            dispatchEvent("onNetworkTypeChanged", "type", type);
        }

        @Override
        public void onNetworkQuality(int uid, int txQuality, int rxQuality) {
            if(listener != null) {
                listener.onVideoSizeChanged(uid, txQuality, rxQuality);
                dispatchEvent("onNetworkQuality", "uid", uid, "txQuality", txQuality, "rxQuality", rxQuality);
            }
        }

        @Override
        public void onRtcStats(RtcStats stats) {
            super.onRtcStats(stats);
            // Each stats event is serialized with a fresh GsonHelper, so onEvent receives a JSON
            // string rather than the engine's object.
            dispatchEvent("onRtcStats", "stats", new GsonHelper().toJson(stats));
        }

        @Override
        public void onLocalVideoStats(LocalVideoStats stats) {
            super.onLocalVideoStats(stats);
            dispatchEvent("onLocalVideoStats", "stats", new GsonHelper().toJson(stats));
        }

        @Override
        public void onLocalVideoStateChanged(int localVideoState, int error) {
            super.onLocalVideoStateChanged(localVideoState, error);
            dispatchEvent("onLocalVideoStateChanged", "localVideoState", localVideoState, "error", error);
        }

        @Override
        public void onRemoteAudioStats(RemoteAudioStats stats) {
            super.onRemoteAudioStats(stats);
            dispatchEvent("onRemoteAudioStats", "stats",new GsonHelper().toJson( stats));
        }

        @Override
        public void onRemoteVideoTransportStats(int uid, int delay, int lost, int rxKBitRate) {
            super.onRemoteVideoTransportStats(uid, delay, lost, rxKBitRate);
            dispatchEvent("onRemoteVideoTransportStats", "uid", uid, "delay", delay, "lost", lost, "rxKBitRate", rxKBitRate);
        }

        @Override
        public void onRemoteVideoStats(RemoteVideoStats stats) {
            super.onRemoteVideoStats(stats);
            dispatchEvent("onRemoteVideoStats", "stats",new GsonHelper().toJson( stats));
        }

        @Override
        public void onLocalVideoStat(int sentBitrate, int sentFrameRate) {
            super.onLocalVideoStat(sentBitrate, sentFrameRate);
            dispatchEvent("onLocalVideoStat", "sentBitrate", sentBitrate, "sentFrameRate", sentFrameRate);
        }

        @Override
        public void onRemoteVideoStat(int uid, int delay, int receivedBitrate, int receivedFrameRate) {
            super.onRemoteVideoStat(uid, delay, receivedBitrate, receivedFrameRate);
            dispatchEvent("onRemoteVideoStat", "uid", uid, "delay", delay, "receivedBitrate", receivedBitrate, "receivedFrameRate", receivedFrameRate);
        }

        @Override
        public void onFirstRemoteAudioDecoded(int uid, int elapsed) {
            super.onFirstRemoteAudioDecoded(uid, elapsed);
            dispatchEvent("onFirstRemoteAudioDecoded", "uid", uid, "elapsed", elapsed);
        }
    };
    /**
     * The arguments are the event name first, then key and value pairs, for example
     * ("onUserJoined", "uid", 42, "elapsed", 300). Any exception thrown by onEvent is caught and
     * dropped, so a failing listener never propagates into the engine callback that invoked it.
     */
    public void dispatchEvent(Object... objects) {
        try {
            if (listener != null) {
                listener.onEvent(objects);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Each status callback carries a numeric code with a text message; the handler above invokes
     * none of these methods.
     */
    public interface AgoraListener {
        public void onWarningCode(int warningCode, String message);
        public void onErrorCode(int errorCode, String message);
        public void onStateCode(int stateCode, String message);
        public void onEventCode(int code, String message);
    }

    /**
     * Queue lifecycle callbacks: entries are reported as QueueEntryInfo, and onMessageReceived
     * passes a message, a detail string and a code.
     */
    public interface QueueListener {
        void onEntryUpdated(QueueEntryInfo queueEntryInfo);

        void onEntryQueued(QueueEntryInfo queueEntryInfo);

        void onQueueClosed();

        void onQueueEmptied();
        void onMessageReceived(String message, String detail, int code);
        void onQueueOpened();
    }



}
