/*
 * Runs a looper thread that owns an RtcEngine and a QueueEntryPresenter, so engine and queue calls
 * happen on one thread. Any public action called from another thread posts a coded message with
 * its arguments; MessageHandler unpacks it and calls the same method again on this thread. A
 * shared, synchronized state value (QUEUEING, JOINING, JOINED, FREE) gates each action, so a
 * repeated request is dropped. Off-thread calls need handler, which run sets before the engine and
 * presenter are built.
 */
package com.minofen.videoclaim.agora;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.SurfaceView;

import com.minofen.videoclaim.AppHolder;
import com.minofen.videoclaim.EnvConfig;
import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.http.data.QueueEntryInfo;
import com.minofen.videoclaim.mvp.presenter.QueueEntryPresenter;

import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public class AgoraWorkerThread extends Thread {


  /**
   * Built in run after the engine; its callback forwards each queue event to
   * listeners.queueCallback.
   */
  QueueEntryPresenter queueManager;
  RtcEngine rtcEngine;
  MessageHandler handler;
  AgoraWorkerState state = AgoraWorkerState.FREE;
  /**
   * Supplies the engine event handler passed to RtcEngine.create and holds the queue and status
   * callbacks.
   */
  AgoraEngineManager listeners = new AgoraEngineManager();

  @Override
  public void run() {
//    prepare agent looper
    Looper.prepare();

    Logger.logDebug("VC  run thread ");
    handler = new MessageHandler(this);
    initEngine();
    initQueueManager();
//    start agent looper
    Looper.loop();
  }

  private void initQueueManager() {
    queueManager = new QueueEntryPresenter(new QueueEntryPresenter.QueueEntryCallback() {

      @Override
      public void onQueueWaiting(QueueEntryInfo info) {
        // Checked on every event, so queueCallback may be set after the thread starts.
        if (listeners.queueCallback != null) {
          listeners.queueCallback.onEntryQueued(info);
        }
      }

      @Override
      public void onTokenObtained(String channelId, String appId, int userId) {
        if (listeners.queueCallback != null) {
          listeners.queueCallback.onMessageReceived(channelId, appId, userId);
        }
      }

      @Override
      public void onQueueStopped() {
        if (listeners.queueCallback != null) {
          listeners.queueCallback.onQueueClosed();
        }
      }

      @Override
      public void onQueueStarted() {
        if (listeners.queueCallback != null) {
          listeners.queueCallback.onQueueOpened();
        }
      }

      // A token failure is reported as onQueueEmptied.
      @Override
      public void onTokenFailed() {
        if (listeners.queueCallback != null) {
          listeners.queueCallback.onQueueEmptied();
        }
      }

      @Override
      public void onQueueRejected(QueueEntryInfo info) {
        if (listeners.queueCallback != null) {
          listeners.queueCallback.onEntryUpdated(info);
        }
      }
    });
  }

  private void initEngine() {
    // If create throws, the error is logged, rtcEngine stays null, and both configure steps do
    // nothing.
    if (rtcEngine == null) {

      try {
        rtcEngine = RtcEngine
                .create(AppHolder.getApplication().getBaseContext(), EnvConfig.getAgoraAppId(),
                        listeners.engineEventHandler);
      } catch (Exception e) {
        Logger.logError(Log.getStackTraceString(e));
      }
    }

    configureAudio();
    configureVideo();
  }

  private void configureAudio() {


    if (rtcEngine != null) {
      rtcEngine.setChannelProfile(0);
      rtcEngine.setAudioProfile(5, 4);
    }

  }

  private void configureVideo() {
    if (rtcEngine == null) {
      return;
    }
    rtcEngine.enableVideo();
    // Encodes 640x360 at 15 fps with orientation fixed to portrait.
    rtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
            VideoEncoderConfiguration.VD_640x360,
            VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
            0,
            VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));


  }

  public AgoraEngineManager getListeners() {
    return listeners;
  }

  /**
   * Returns true only on a real transition. For example, with state QUEUEING, a second startQueue
   * gets false and no second queue entry is made.
   */
  public synchronized boolean changeState(AgoraWorkerState wanted) {
    if (state != wanted) {
      state = wanted;
      return true;
    } else {
      return false;
    }
  }

  public synchronized AgoraWorkerState currentState() {
    return state;
  }

  public enum AgoraWorkerState {
    QUEUEING, JOINING, JOINED, FREE
  }


  public void showLocalVideo(SurfaceView surface, int localUserId) {
    // Off-thread calls post code 4100 with surface and id in an Object[]; the handler calls back
    // here on the worker thread, where this check passes.
    if (Thread.currentThread() != this) {
      Message msg = new Message();
      msg.what = 4100;
      msg.obj = new Object[]{surface, localUserId};
      handler.sendMessage(msg);
      return;
    }
    rtcEngine.setupLocalVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, localUserId));
  }

  public void switchCamera() {
    if (Thread.currentThread() != this) {
      handler.sendEmptyMessage(4102);
      return;
    }
    rtcEngine.switchCamera();
  }

  public void showRemoteVideo(SurfaceView surface, int peerUserId) {
    if (Thread.currentThread() != this) {
      Message msg = new Message();
      msg.what = 4101;
      msg.obj = new Object[]{surface, peerUserId};
      handler.sendMessage(msg);
      return;
    }
    rtcEngine.setupRemoteVideo(new VideoCanvas(surface, VideoCanvas.RENDER_MODE_HIDDEN, peerUserId));

  }

  public void startQueue(String tenantId, String userLadderId,
                         String telephone, String scene, String type) {

    if (Thread.currentThread() != this) {
      Message msg = new Message();
      msg.what = 4097;
      msg.obj = new String[]{tenantId, userLadderId, telephone, scene, type};
      handler.sendMessage(msg);

      return;
    }
    // The queue starts only when the state moves into QUEUEING from another state.
    if (changeState(AgoraWorkerState.QUEUEING)) {
      queueManager.startQueueEntry(tenantId, userLadderId, telephone, scene, type);
    }
  }

  /**
   * Leaves the state unchanged and only reports to statusCallback, picking the method by state:
   * QUEUEING gives onWarningCode, JOINED onErrorCode, JOINING onStateCode, FREE onEventCode.
   */
  public void requestHangUp(int permanent, String message) {
    if (Thread.currentThread() != this) {
      Message msg = new Message();
      msg.what = 4103;
      // permanent is boxed to Integer here and cast back in handleMessage.
      msg.obj = new Object[]{permanent, message};
      handler.sendMessage(msg);
      return;
    }
    if (currentState() == AgoraWorkerState.QUEUEING) {
      Logger.logDebug("VC requestHangUp   QUEUEING");
      if (listeners.statusCallback != null) {
        listeners.statusCallback.onWarningCode(permanent, message);
      }
    } else if (currentState() == AgoraWorkerState.JOINED) {
      Logger.logDebug("VC requestHangUp   JOINED");
      if (listeners.statusCallback != null) {
        listeners.statusCallback.onErrorCode(permanent, message);
      }
    } else if (currentState() == AgoraWorkerState.JOINING) {
      if (listeners.statusCallback != null) {
        listeners.statusCallback.onStateCode(permanent, message);
      }
    } else {
      if (listeners.statusCallback != null) {
        listeners.statusCallback.onEventCode(permanent, message);
      }
    }
  }

  public void hangUpQueue() {
    if (Thread.currentThread() != this) {
      handler.sendEmptyMessage(4105);

      return;
    }

    // hangUpQueue and hangUpCall both target FREE, so whichever runs second finds the state
    // already FREE and does nothing; after hangUpQueue, a later hangUpCall skips leaveChannel.
    if (changeState(AgoraWorkerState.FREE)) {
      Logger.logDebug("VC hangUpQueue ");
      queueManager.stopQueueEntry();
    }

  }

  public void hangUpCall() {
    if (Thread.currentThread() != this) {
      handler.sendEmptyMessage(4104);

      return;
    }

    if (changeState(AgoraWorkerState.FREE)) {
      Logger.logDebug("VC hangUpCall ");
      rtcEngine.leaveChannel();
    }

  }

  public void joinChannel(String channelName, String channelKey,
                          int userId) {

    if (Thread.currentThread() != this) {
      Message msg = new Message();
      msg.what = 4098;
      msg.obj = new Object[]{channelName, channelKey, userId};

      handler.sendMessage(msg);

      return;
    }

    // changeState is evaluated first, so with a null engine the state still becomes JOINING but no
    // join happens.
    if (changeState(AgoraWorkerState.JOINING) && rtcEngine != null) {
      // Arguments are token, channel name, empty optional info, then user id.
      rtcEngine.joinChannel(channelKey, channelName, "", userId);
      rtcEngine.enableLastmileTest();

    }


  }

  /**
   * Only records the JOINED state; it makes no engine call.
   */
  public void onJoinChannelSuccess() {
    if (Thread.currentThread() != this) {
      handler.sendEmptyMessage(4099);

      return;
    }

    if (changeState(AgoraWorkerState.JOINED)) {
      Logger.logDebug(" VC joinChannelSuccess ");
    }

  }

  public void release() {
    if (Thread.currentThread() != this) {
      handler.sendEmptyMessage(8192);

      return;
    }

    // Tears down in order: queue presenter, then engine, then this thread's looper, then the
    // handler's link to the worker.
    queueManager.clearRunning();

    queueManager.release();

    RtcEngine.destroy();
    // Running on the worker thread here, myLooper is the one run started; quitting it makes
    // Looper.loop return and the thread end.
    Looper.myLooper().quit();

    // Drops the handler's only reference to this worker.
    handler.detach();
  }

  /**
   * Static, so it reaches the worker only through owner, which detach clears.
   */
  public static class MessageHandler extends Handler {
    AgoraWorkerThread owner;

    MessageHandler(AgoraWorkerThread owner) {
      this.owner = owner;
    }

    public void detach() {
      owner = null;
    }

    @Override
    public void handleMessage(Message msg) {

      super.handleMessage(msg);
      // codes are the ones posted by the worker's public methods when called off-thread
      switch (msg.what) {
        case 4097:
          // All five startQueue arguments are strings, so 4097 carries a String[] rather than an
          // Object[].
          String[] s = (String[]) msg.obj;
          owner.startQueue(s[0], s[1], s[2], s[3], s[4]);
          break;
        case 4098:
//          channelName, channelKey, userId
          Object[] args = (Object[]) msg.obj;
          owner.joinChannel(
                  (String) args[0],
                  (String) args[1],
                  (Integer) args[2]);
          break;
        case 4099:
          owner.onJoinChannelSuccess();
          break;
        case 4100:
          args = (Object[]) msg.obj;
          // The cast unboxes the Integer packed by showLocalVideo.
          owner.showLocalVideo((SurfaceView) args[0], (int) args[1]);
          break;
        case 4101:
          args = (Object[]) msg.obj;
          owner.showRemoteVideo((SurfaceView) args[0], (int) args[1]);
          break;
        case 4105:
          owner.hangUpQueue();
          break;
        case 4104:
          owner.hangUpCall();
          break;
        case 4103:
          args = (Object[]) msg.obj;
          owner.requestHangUp((Integer) args[0], (String) args[1]);
          break;
        case 4102:
          owner.switchCamera();
          break;


        case 8192:
          owner.release();
          break;
      }
    }
  }
}
