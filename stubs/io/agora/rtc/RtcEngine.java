// Stand-in for the Agora video-call SDK, which no registry serves. There is no media server: joining a
// channel connects to nothing, so no remote user or frame arrives; leaving tells the handler so. No
// account checks the app id, so the engine is made for any.
package io.agora.rtc;

import android.content.Context;
import android.view.SurfaceView;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

public abstract class RtcEngine {

    private static RtcEngine instance;

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler)
            throws Exception {
        if (instance == null) {
            instance = new LocalEngine(handler);
        }
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public abstract int setChannelProfile(int profile);

    public abstract int setAudioProfile(int profile, int scenario);

    public abstract int enableVideo();

    public abstract int enableLastmileTest();

    public abstract int setVideoEncoderConfiguration(VideoEncoderConfiguration config);

    public abstract int setupLocalVideo(VideoCanvas local);

    public abstract int setupRemoteVideo(VideoCanvas remote);

    public abstract int switchCamera();

    public abstract int joinChannel(String token, String channelName, String optionalInfo, int optionalUid);

    public abstract int leaveChannel();

    /** The engine without a media server: it keeps the settings and the channel it was asked to join. */
    private static final class LocalEngine extends RtcEngine {
        private final IRtcEngineEventHandler handler;
        private String channel;
        private VideoEncoderConfiguration videoConfig;
        private VideoCanvas localCanvas;
        private VideoCanvas remoteCanvas;
        private boolean videoEnabled;
        private long joinedAt;

        LocalEngine(IRtcEngineEventHandler handler) {
            this.handler = handler;
        }

        @Override
        public int setChannelProfile(int profile) {
            return 0;
        }

        @Override
        public int setAudioProfile(int profile, int scenario) {
            return 0;
        }

        @Override
        public int enableVideo() {
            videoEnabled = true;
            return 0;
        }

        @Override
        public int enableLastmileTest() {
            return 0;
        }

        @Override
        public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
            videoConfig = config;
            return 0;
        }

        @Override
        public int setupLocalVideo(VideoCanvas local) {
            localCanvas = local;
            return 0;
        }

        @Override
        public int setupRemoteVideo(VideoCanvas remote) {
            remoteCanvas = remote;
            return 0;
        }

        @Override
        public int switchCamera() {
            return videoEnabled ? 0 : -1;
        }

        @Override
        public int joinChannel(String token, String channelName, String optionalInfo, int optionalUid) {
            if (channelName == null || channelName.isEmpty()) {
                return -2;
            }
            channel = channelName;
            joinedAt = System.currentTimeMillis();
            return 0;
        }

        @Override
        public int leaveChannel() {
            if (channel == null) {
                return 0;
            }
            IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
            stats.totalDuration = (int) ((System.currentTimeMillis() - joinedAt) / 1000);
            channel = null;
            if (handler != null) {
                handler.onLeaveChannel(stats);
            }
            return 0;
        }
    }
}
