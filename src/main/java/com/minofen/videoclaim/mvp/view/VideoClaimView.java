/*
 * View contract for the video claim screen, typed as a BaseView. It supplies a Context, the video
 * View and a CarComponentView. It takes display calls for queue info, position, remaining time,
 * notices, status, errors, payment authorization and room number, plus hooks for starting,
 * reconnecting, ending and releasing the call.
 */
package com.minofen.videoclaim.mvp.view;

import android.content.Context;
import android.view.View;

import com.minofen.videoclaim.http.data.QueueEntryInfo;
import com.minofen.videoclaim.view.CarComponentView;
import com.minofen.videoclaim.ws.data.PaymentAuthorizationMessage;

public interface VideoClaimView extends BaseView {

    public Context getContext();

    void showError(String err);

    void hideProgress();

    void showQueueInfo(QueueEntryInfo info);

    void showQueueNumber(int n);

    void showRemainingTime(int t);

    void showNotice(String n);

    void showStatus(boolean paused, String s);

    void showMessage(String s);

    void onReconnect();

    void finishCall();

    void onCallEnded();

    void showRetry();

    void startVideo();

    void releaseVideo();

    View getVideoView();

    CarComponentView getCarView();

    void showPaymentAuthorization(PaymentAuthorizationMessage message);

    void showLocalVideo();

    void showCallStarted();

    void showRoom(String roomNo);

    void hideQueueing();


}
