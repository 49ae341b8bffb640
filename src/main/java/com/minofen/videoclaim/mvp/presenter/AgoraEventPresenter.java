/*
 * Presenter that receives Agora call events but reacts to only one of them: when the first remote
 * video frame is decoded, it refreshes its view. Every other listener callback has an empty body.
 * Its model is a new DefaultClaimDialogHelper, built once when BasePresenter's constructor calls
 * createModel.
 */
package com.minofen.videoclaim.mvp.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.videoclaim.agora.AgoraEventListener;
import com.minofen.videoclaim.mvp.dialog.DefaultClaimDialogHelper;
import com.minofen.videoclaim.mvp.dialog.RequestProvider;
import com.minofen.videoclaim.mvp.view.LoadingView;

import io.agora.rtc.IRtcEngineEventHandler;

/**
 * Extends the raw BasePresenter type, so getView() and getModel() return their erased bound types
 * and must be cast at each use.
 */
public class AgoraEventPresenter extends BasePresenter implements AgoraEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public RequestProvider createModel() {
        // Delegates to createModelInstance so the patch proxy can intercept model creation; this
        // runs during superclass construction.
        return createModelInstance();
    }

    /**
     * Returns the patched result when the proxy handles the call, otherwise a new helper;
     * BasePresenter's constructor reaches it through createModel.
     */
    public DefaultClaimDialogHelper createModelInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 21747, new Class[0],
                DefaultClaimDialogHelper.class);
        if (result.isSupported) {
            return (DefaultClaimDialogHelper) result.result;
        }
        return new DefaultClaimDialogHelper();
    }

    @Override
    public void onEvent(Object... args) {

    }

    @Override
    public void onError2(int err) {

    }

    @Override
    public void onRejoinChannelSuccess2(String channel, int uid, int elapsed) {

    }

    @Override
    public void onJoinChannelSuccess2(String channel, int uid, int elapsed) {

    }


    @Override
    public void onLeaveChannel2(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onUserOffline2(int uid) {


    }

    @Override
    public void onUserJoined3(int uid, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoDecoded2(int width, int height) {
        if (PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, this, changeQuickRedirect, false,
                21748, new Class[]{int.class, int.class}, void.class).isSupported) {
            return;
        }
        ((LoadingView) getView()).refresh();
    }

    @Override
    public void onRemoteVideoStateChanged2(int uid, int state, int reason,
                                           int elapsed) {

    }

    @Override
    public void onRemoteAudioStats2(int state, int quality) {

    }

    @Override
    public void onVideoSizeChanged(int uid, int width, int height) {

    }

    @Override
    public void onLastmileQuality(int s, int quality) {

    }

    @Override
    public void onConnectionLost(int quality) {

    }

    @Override
    public void onAudioVolumeIndication(int state, int quality) {

    }


    @Override
    public void onMessage(Object... parts) {

    }
}
