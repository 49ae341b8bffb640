/*
 * Presenter for a StatusView whose model is a DefaultDialogPresenter and whose Agora listener
 * methods all do nothing, except that a remote user going offline shows the loading state.
 */
package com.minofen.videoclaim.mvp.call;

import com.minofen.videoclaim.agora.AgoraEventListener;
import com.minofen.videoclaim.mvp.presenter.ApiProvider;
import com.minofen.videoclaim.mvp.presenter.DefaultDialogPresenter;
import com.minofen.videoclaim.mvp.view.StatusView;

import io.agora.rtc.IRtcEngineEventHandler;

public class StubPresenter extends BasePresenter<ApiProvider, StatusView> implements AgoraEventListener {

    @Override
    public void onWarning2(int warn) {

    }

    @Override
    public void onError2(int error) {

    }

    @Override
    public void onJoinChannelSuccess2(String channel, int uid, int elapsed) {

    }

    @Override
    public void onRejoinChannelSuccess2(String channel, int uid, int elapsed) {

    }

    @Override
    public void onLeaveChannel2(IRtcEngineEventHandler.RtcStats stats) {

    }

    @Override
    public void onFirstLocalAudioFrame2(int elapsed) {

    }

    @Override
    public void onFirstRemoteAudioFrame2(int uid, int elapsed) {

    }

    @Override
    public void onFirstRemoteVideoDecoded2(int uid, int width, int height, int elapsed) {

    }

    @Override
    public void onUserJoined3(int uid, int elapsed) {

    }

    @Override
    public void onUserOffline2(int uid, int reason) {
        // getView() is used unchecked, so a view must be attached when this callback arrives.
        getView().showLoading();
    }

    @Override
    public void onConnectionStateChanged2(int state, int reason) {

    }

    @Override
    public void onNetworkQuality2(int uid, int txQuality, int rxQuality) {

    }

    @Override
    public void onRemoteVideoStateChanged2(int uid, int state) {

    }
    @Override
    public ApiProvider createModel() {
        // The DefaultDialogPresenter is returned under the wider ApiProvider type the base class
        // expects.
        return newModel();
    }


    /**
     * Called from the BasePresenter constructor through createModel, so an override runs before
     * any subclass field initializer.
     */
    public DefaultDialogPresenter newModel() {
        return new DefaultDialogPresenter();
    }


    @Override
    public void onEventData(Object... data) {

    }

    @Override
    public void onEvent(Object... data) {

    }
}
