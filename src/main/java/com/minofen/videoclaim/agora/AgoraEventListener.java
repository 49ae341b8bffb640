/*
 * Declares callbacks for real-time engine events, mostly carrying integer user ids, elapsed times,
 * qualities or states. onEvent and onMessage take varargs, so callers can pass any number and type
 * of values and implementers must cast them.
 */
package com.minofen.videoclaim.agora;

import io.agora.rtc.IRtcEngineEventHandler;

public interface AgoraEventListener {
  void onError2(int err);


  void onUserOffline2(int uid);

  void onLeaveChannel2(IRtcEngineEventHandler.RtcStats stats);

  void onVideoSizeChanged(int uid, int width, int height);

  void onFirstRemoteVideoDecoded2(int uid, int elapsed);

  void onRemoteAudioStats2(int uid, int quality);

  void onLastmileQuality(int quality, int delay);

  void onConnectionLost(int reason);

  void onAudioVolumeIndication(int vid,int loudSpeaker);

  void onRemoteVideoStateChanged2(int uid, int status, int reason, int elapsed);

  void onUserJoined3(int uid, int elapsed);

  void onJoinChannelSuccess2(String channel, int uid, int elapsed);

  void onRejoinChannelSuccess2(String channel, int uid, int elapsed);

  void onEvent(Object... data);

  void onMessage(Object... data);


}
