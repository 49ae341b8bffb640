/*
 * Runs the video claim call screen. startCalling enters a queue through the Agora worker, and the
 * queue and call callbacks then either join the room and open the websocket, show dialogs, or hang
 * up and finish the activity. Commands that arrive over the websocket are dispatched on the UI
 * thread to claim dialogs, photo upload replies and hang-up requests. channelName holds the phone
 * number and token holds the room number; both are stamped on every log line. waitTime and
 * callTimeList feed the appointment flow that is offered when queueing fails. Each log helper
 * sends over the websocket first and falls back to an HTTP request when that send returns false.
 */
package com.minofen.videoclaim.mvp.presenter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.minofen.videoclaim.AndroidUtils;
import com.minofen.videoclaim.AppHolder;
import com.minofen.videoclaim.ClaimImageFiles.ClaimImageCleaner;
import com.minofen.videoclaim.EnvConfig;
import com.minofen.videoclaim.Logger;
import com.minofen.videoclaim.PermissionHelper;
import com.minofen.videoclaim.WorkerManager;
import com.minofen.videoclaim.agora.AgoraEngineManager;
import com.minofen.videoclaim.dialog.CustomDialog;
import com.minofen.videoclaim.dialog.SurveyPersonnelDialog;
import com.minofen.videoclaim.dialog.SelectListDialog;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.http.ResponseCallback2;
import com.minofen.videoclaim.http.data.OrderQueueEntryTimeInfo;
import com.minofen.videoclaim.http.data.QueueEntryInfo;
import com.minofen.videoclaim.http.data.QueuePeriodTimeList;
import com.minofen.videoclaim.http.data.UpLoadImageInfo;
import com.minofen.videoclaim.http.data.UserInfoDto;
import com.minofen.videoclaim.mvp.contract.ViewContract;
import com.minofen.videoclaim.mvp.dialog.ClaimDialogHelper;
import com.minofen.videoclaim.mvp.dialog.ClaimModel;
import com.minofen.videoclaim.mvp.dialog.RequestProvider;
import com.minofen.videoclaim.picselector.Image;
import com.minofen.videoclaim.view.CarComponentView;
import com.minofen.videoclaim.ws.WsMessage;
import com.minofen.videoclaim.ws.data.CheckerInfoMessage;
import com.minofen.videoclaim.ws.data.ClaimConfirmMessage;
import com.minofen.videoclaim.ws.data.ClaimDetailMessage;
import com.minofen.videoclaim.ws.data.ClaimSuccesMessage;
import com.minofen.videoclaim.ws.data.CommondMessage;
import com.minofen.videoclaim.ws.data.ComponentIdentificationMessage;
import com.minofen.videoclaim.ws.data.ManualLossMessage;
import com.minofen.videoclaim.ws.data.PaymentAuthorizationMessage;
import com.minofen.videoclaim.ws.data.UpLoadPicDoneMessage;
import com.minofen.videoclaim.ws.data.UploadPicMessage;
import com.minofen.videoclaim.ws.data.UserLogMessage;
import com.minofen.videoclaim.ws.data.UserMessage;

import io.agora.rtc.IRtcEngineEventHandler;

import java.util.ArrayList;

/**
 * Presenter that receives both Agora call events and queue events, so its callbacks can come from
 * worker threads as well as the UI thread; UI work that must be on the main thread is posted with
 * runOnUiThread.
 */
public class VideoClaimPresenter extends CallPresenter implements AgoraEngineManager.AgoraListener, AgoraEngineManager.QueueListener {

    /**
     * volatile because isCalling is written from the callbacks and from a delayed Runnable, and
     * read on the UI thread by onCallClicked and onBackPressed.
     */
    volatile boolean isCalling = false;
    /**
     * Wait time from the last queue entry, kept as a string; it stays "" until onEntryQueued
     * receives an entry with a non-null value, and requestTimeList passes it to fetchData.
     */
    String waitTime = "";
    /**
     * Reason codes handed to requestHangUp; onStateCode and onErrorCode compare the incoming code
     * against reasonRemoteHangUp (2) to decide whether to call hangUp().
     */
    final int reasonLocalHangUp = 1;
    final int reasonRemoteHangUp = 2;
    final int reasonReconnectTimeout = 3;
    final int reasonUnknown = 4;

    /**
     * Returns whatever createClaimModel builds, and the rest of this class casts getModel() to
     * ClaimModel, so any override of createClaimModel must still return a ClaimModel.
     */
    @Override
    public ClaimModel createModel() {
        return createClaimModel();
    }

    public ClaimModel createClaimModel() {
        return new ClaimModel();
    }

    /**
     * channelName is set before branching so the logUa call carries the phone number. While a call
     * is active this requests a local hang-up and clears isCalling only 1500 ms later, so a second
     * tap inside that window takes the hang-up branch again instead of closing the screen. When no
     * call is active it just finishes the activity.
     */
    public void onCallClicked(String phoneNumber){
        this.channelName = phoneNumber;
        if (isCalling) {
            logUa("onClickCallButton");
            hangUp(reasonLocalHangUp, "");
            getView().finishCall();
            // 挂断后延迟复位通话状态
            getView().getVideoView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    isCalling = false;
                }
            }, 1500L);
        } else {
            finishActivity();
        }
    }

    /**
     * Two-argument form that forwards the reason and message to the Agora thread; it is separate
     * from the no-argument hangUp() used in onStateCode and onErrorCode.
     */
    private void hangUp(int reason, String msg) {
        getAgoraThread().requestHangUp(reason, msg);
    }

    /**
     * channelName is assigned before startQueue because the later queue callbacks
     * (onMessageReceived, onQueueClosed, submitOrder) read it. isCalling turns true only after the
     * queue request and the log are issued.
     */
    public void startCalling(String phone, String licenseNo, String longitude, String latitude, String orgCode) {
        channelName = phone;
        getAgoraThread().startQueue(phone, licenseNo, longitude, latitude, orgCode);
        logUa("makeCallIng", "phone", phone, "licenseNo", licenseNo, "longitude", longitude, "latitude", latitude);
        isCalling = true;
        logAg(" makeCallIng  NetworkType ", AndroidUtils.getNetworkType(getView().getContext()));
    }

    /**
     * Only asks the view to start the video; the stats argument is not read.
     */
    @Override
    public void onRtcStats2(IRtcEngineEventHandler.RtcStats rtcStats) {
        Logger.logDebug("VC agLeaveChannel ");
        getView().startVideo();
    }

    /**
     * Reports the join success to the Agora thread first, then switches the view to local video
     * and the call-started state.
     */
    @Override
    public void onUserJoined2(int agoraUid) {

        logUa("agJoinChannelSuccess", agoraUid);
        getAgoraThread().onJoinChannelSuccess();
        getView().showLocalVideo();
        getView().showCallStarted();
    }

    /**
     * The uid received here is shown by the view as the queue number.
     */
    @Override
    public void onUserOffline3(int uid) {
        Logger.logDebug("vc onFirstRemoteVideoDecoded " + uid);
        logAg("onFirstRemoteVideoDecoded", uid);
        getView().showQueueNumber(uid);
    }

    /**
     * Clears isCalling and closes the screen without looking at the code or the message.
     */
    @Override
    public void onEventCode(int code, String msg) {
        isCalling = false;
        finishActivity();
    }

    /**
     * Releases the Agora engine and clears isCalling before showing the hang-up tips dialog.
     * Confirming starts the appointment flow through requestTimeList. Cancelling asks for
     * CALL_PHONE and, when it is granted, dials the fixed number in the tel: URI; the screen
     * closes whether the permission is granted or denied.
     */
    @Override
    public void onWarningCode(int code, String msg) {
        Logger.logDebug("VC onQueueingRequestHangUpHangUp ");
        getAgoraThread().release();
        isCalling = false;
        logAg("onQueueingRequestHangUp", "code", code, "reason", msg);
        // Captured before the lambda so the UI-thread task uses the model as it is at this point.
        ClaimModel claimModel = (ClaimModel) getModel();
        // The dialog is shown on the UI thread: this runs on the Agora thread, whose looper release() ends.
        ((Activity) getView().getContext()).runOnUiThread(() -> claimModel.showHangUpTipsDialog(getView().getContext(), new ClaimDialogHelper.ClaimDialogCallback() {
            @Override
            public void onConfirm(Object o) {
                requestTimeList();
            }

            @Override
            public void onCancel(Object o) {
                //拨打兜底电话号码
                PermissionHelper.getInstance().requestPermissions((Activity) getView().getContext(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // startActivity can throw, for example when no activity handles
                        // ACTION_CALL; catching it still lets hideProgress and finishActivity run.
                        try {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + "5550100"));
                            getView().getContext().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getView().hideProgress();
                        finishActivity();

                    }

                    @Override
                    public void onDenied(String[] permissions, int[] grantResults,
                                         boolean hasDontAsk) {
                        getView().hideProgress();
                        finishActivity();
                    }
                }, new String[]{Manifest.permission.CALL_PHONE});
            }
        }));
    }

    /**
     * Full teardown: shows msg if there is one, calls hangUp() unless the code is
     * reasonRemoteHangUp, then releases Agora, disconnects the websocket, clears isCalling and
     * finishes. Example: code 2 skips hangUp() but still runs every later step.
     */
    @Override
    public void onStateCode(int code, String msg) {
        logAg("onJoiningChannelHangUp", "code", code, "reason", msg);
        if (!TextUtils.isEmpty(msg)) {
            getView().showMessage(msg);
        }
        Logger.logDebug("VC onJoiningChannelHangUp ");
        if (code != reasonRemoteHangUp) {
            hangUp();
        }
        getAgoraThread().release();
        getWsThread().disconnect();
        isCalling = false;
        finishActivity();
    }

    /**
     * Same teardown as onStateCode, except that an empty msg shows the fixed notice via showNotice
     * instead of showing nothing.
     */
    @Override
    public void onErrorCode(int code, String msg) {
        logAg("onVideoingRequestHangUp", "code", code, "reason", msg);
        if (!TextUtils.isEmpty(msg)) {
            getView().showMessage(msg);
        } else {
            getView().showNotice("正在挂断..");
        }
        Logger.logDebug("VC onVideoingRequestHangUpHangUp ");
        if (code != reasonRemoteHangUp) {
            hangUp();
        }

        getAgoraThread().release();
        getWsThread().disconnect();
        isCalling = false;
        finishActivity();
    }

    /**
     * Queue success. roomNo is stored in token so later log lines carry the room, and the RTC
     * token is masked as *** in the log. The queue dialog is dismissed, the websocket connects
     * with the phone number, and only then does the Agora thread join the room.
     */
    @Override
    public void onMessageReceived(String roomNo, String rtcToken, int agoraUid) {
        logAg("queueSuccess", "roomNo", roomNo, "token", "***", "uid", agoraUid);
        Logger.logDebug("VC queueSuccess  ");
        this.token = roomNo;
        getModel().dismissDialog();
        getWsThread().connect(channelName, EnvConfig.getWsUrl());
        getAgoraThread().joinChannel(roomNo, rtcToken, agoraUid);
        getView().showRoom(roomNo);
        onMessage("queueSuccess", "ws startConnect ", "phone", channelName, "getWsHost", EnvConfig.getWsUrl());
    }

    /**
     * waitTime is refreshed only when both entryInfo and its value are non-null, so a null entry
     * keeps the previous wait time. The view still receives entryInfo, even when it is null.
     */
    @Override
    public void onEntryQueued(QueueEntryInfo entryInfo) {
        if (entryInfo != null && entryInfo.value != null) {
            waitTime = "" + entryInfo.value.waitTime;
        }
        getView().showQueueInfo(entryInfo);
    }

    /**
     * Shows an error dialog with the server message, or the fixed default text when the message is
     * missing or empty. Literal backslash-n sequences are turned into real line breaks, so "a\\nb"
     * displays on two lines. Confirm only logs; cancel closes the screen.
     */
    @Override
    public void onEntryUpdated(QueueEntryInfo entryInfo) {
        logCustom("customerServiceUnusual ", "info " + new GsonHelper().toJson(entryInfo));
        String msg = "客服端异常";
        if (entryInfo != null && !TextUtils.isEmpty(entryInfo.message)) {
            msg = entryInfo.message.replace("\\n", "\n");
        }
        Logger.logDebug("vc message " + msg);
        getModel().showErrorDialog(getView().getContext(), "" + msg, "", new ClaimDialogHelper.ClaimDialogCallback() {
            @Override
            public void onConfirm(Object o) {
                logUa("customerServiceUnusual", "goto call phone ");
            }

            @Override
            public void onCancel(Object o) {
                finishActivity();
            }
        });
    }

    /**
     * Logs, shows a fixed message and closes the screen.
     */
    @Override
    public void onQueueEmptied() {
        logCustom("getTokenFail");
        getView().showMessage("获取token失败");
        finishActivity();
    }

    @Override
    public void onQueueOpened() {
        //排队开始
        logCustom("queueStart");
    }

    /**
     * Hides the queueing UI and sends a request keyed by the phone number; a success reply is
     * ignored, and a failure closes the screen.
     */
    @Override
    public void onQueueClosed() {
        //排队结束
        logCustom("queueStop");
        getView().hideQueueing();
        getModel().sendRequestWithCallback(channelName, new ResponseCallback2() {
            @Override
            public void onSuccess(int code, Object data) {

            }

            @Override
            public void onFailure(int code, Object data) {
                finishActivity();
            }
        });
    }

    /**
     * Logs the uid and quality value, then requests a hang-up with reasonRemoteHangUp and a fixed
     * message.
     */
    @Override
    public void onNetworkQuality2(int agoraUid, int txQuality) {
        logAg("agUserOffline", "uid", agoraUid, "reason", txQuality);
        hangUp(reasonRemoteHangUp, "对方已断开");
    }

    /**
     * Fetches appointment slots using waitTime. callTimeList is replaced only when the reply's
     * success flag is true; otherwise any earlier list is kept and still decides which dialog is
     * shown. Example: success true with an empty value makes size() 0, so the no-time dialog
     * appears.
     */
    public void requestTimeList() {
        getModel().fetchData(waitTime, new ResponseCallback2() {
            @Override
            public void onSuccess(int code, Object data) {
                QueuePeriodTimeList timeConfig = (QueuePeriodTimeList) data;
                // success is a Boolean object, so it is checked for null before unboxing to avoid
                // a NullPointerException.
                if (timeConfig != null && timeConfig.success != null && timeConfig.success) {
                    callTimeList = timeConfig.value;
                }
                if (callTimeList != null && callTimeList.size() > 0) {
                    showTimeList();
                } else {
                    showNoTimeDialog();
                }
            }

            @Override
            public void onFailure(int code, Object data) {
                showNoTimeDialog();
            }
        });
    }


    /**
     * pageListener is the action handler the time dialog calls back into for selecting a slot,
     * confirming it or resetting.
     */
    public void showTimeList() {
        //拉取预约时间列表成功
        logCustom("loadOrderTimeListSuccess");
        getModel().showQueueTimeDialog(getView().getContext(), pageListener);
    }

    /**
     * Both buttons of the no-time dialog close the screen.
     */
    public void showNoTimeDialog() {
        logCustom("loadOrderTimeListFail");
        //拉取预约时间列表失败
        getModel().showNoOrderTimeDialog(getView().getContext(), "当前无可预约时间", "", new ClaimDialogHelper.ClaimDialogCallback() {
            @Override
            public void onConfirm(Object o) {
                finishActivity();
            }

            @Override
            public void onCancel(Object o) {
                finishActivity();
            }
        });
    }

    public void switchCamera() {
        logUa("switchCamera");
        getAgoraThread().switchCamera();
    }


    /**
     * Only reports the photo step to the server over the websocket; no capture happens here.
     */
    public void takePhoto() {
        logUa("takePhoto");
        UserMessage userMessage = new UserMessage();
        userMessage.content.message = "用户进入拍照";
        getWsThread().send(userMessage.getCommand(), userMessage);
    }

    /**
     * Actions for the appointment dialog. reset closes the screen. showMessage receives the chosen
     * time: an empty value shows a prompt and returns, anything else is submitted through
     * submitOrder. showMessageIn opens a picker over callTimeList and writes the picked entry into
     * the given TextView.
     */
    ViewContract.ViewActions pageListener = new ViewContract.ViewActions() {
        int count = 0;

        @Override
        public void reset() {
            finishActivity();
        }

        @Override
        public void showMessage(String msg) {
            if (TextUtils.isEmpty(msg)) {
                getView().showMessage("未选择时间");
                return;
            }

            submitOrder(msg);

            Logger.logDebug("VC ensureOrder " + msg);
        }

        @Override
        public void showMessageIn(String msg, TextView tv) {
            logUa("gotoSelectTime");
            new SelectListDialog().show(getView().getContext(), callTimeList, msg, "请选择时间", getModel(), new SelectListDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(String timeStr) {
                    tv.setText("" + timeStr);
                }
            });
        }
    };

    /**
     * Appointment slots; null until requestTimeList gets a successful reply. Both showTimeList and
     * the picker in pageListener read it.
     */
    ArrayList<String> callTimeList;

    /**
     * Books the chosen slot for the mobile stored in channelName. With a true success flag, a
     * success dialog shows the returned time and its confirm closes the screen, while its cancel
     * leaves the screen open. A false or null flag shows the server message (when a reply exists)
     * and closes the screen, and a request failure also closes it.
     */
    private void submitOrder(String orderTime) {
        UserInfoDto uiDto = new UserInfoDto();
        uiDto.mobile = channelName;
        getModel().updateUserInfo(uiDto, orderTime, new ResponseCallback2() {
            @Override
            public void onSuccess(int code, Object data) {
                OrderQueueEntryTimeInfo timeInfo = (OrderQueueEntryTimeInfo) data;
                String showTime = timeInfo == null ? "" : timeInfo.value;

                // success is checked for null because it is a Boolean object that would fail to
                // unbox.
                if (timeInfo != null && timeInfo.success != null && timeInfo.success) {
                    getModel().showQueueTimeSuccessDialog(getView().getContext(), showTime, new ClaimDialogHelper.ClaimDialogCallback() {
                        @Override
                        public void onConfirm(Object o) {
                            finishActivity();
                        }

                        @Override
                        public void onCancel(Object o) {

                        }
                    });
                } else {
                    if (timeInfo != null) {
                        getView().showMessage(timeInfo.message);
                    }
                    finishActivity();
                }
            }

            @Override
            public void onFailure(int code, Object data) {
                finishActivity();
            }
        });
    }

    /**
     * Null messages are dropped. showStatus runs on the calling thread, and the dispatch then
     * moves to the UI thread because every branch touches dialogs or views. Each case casts the
     * message to the subclass its command implies; unknown commands fall through, and any
     * exception inside the switch, a failed cast included, is swallowed so one bad message cannot
     * crash the screen.
     */
    @Override
    public void handleWsMessage(final WsMessage wsMessage) {
        if (wsMessage == null) {
            return;
        }
        getView().showStatus(false, wsMessage.command + " content :" + new GsonHelper().toJson(wsMessage.content));

        ((Activity) getView().getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    switch (wsMessage.command) {
                        case "captureFace":
                            showPhotoDialog();
                            break;
                        case "customerServiceHangup":
                            hangUp(reasonRemoteHangUp, "对方已断开");
                            break;
                        case "confirmClaim":
                            handleClaimConfirm((ClaimConfirmMessage) wsMessage);
                            break;
                        case "claimDetail":
                            handleClaimDetail((ClaimDetailMessage) wsMessage);
                            break;
                        case "paySuccess":
                            handleClaimSuccess((ClaimSuccesMessage) wsMessage);
                            break;
                        case "checkerInfo":
                            handleCheckerInfo((CheckerInfoMessage) wsMessage);
                            break;
                        case "manualLoss":
                            handleManualLoss((ManualLossMessage) wsMessage);
                            break;
                        case "carPart":
                            showComponents((ComponentIdentificationMessage) wsMessage);
                            break;
                        case "reconnectTimeout":
                            handleReconnectTimeout();
                            break;
                        case "sign":
                            handlePaymentAuthorization(wsMessage);
                            break;
                    }
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * The payment authorization view is shown only after both storage permissions are granted; a
     * denial leaves nothing shown.
     */
    private void handlePaymentAuthorization(WsMessage wsMessage) {
        PermissionHelper.getInstance().requestPermissions((Activity) getView().getContext(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onGranted() {
                getView().showPaymentAuthorization((PaymentAuthorizationMessage) wsMessage);
            }

            @Override
            public void onDenied(String[] permissions, int[] grantResults, boolean hasDontAsk) {

            }
        }, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE});
    }

    /**
     * Both callbacks of the capture-face dialog are empty, so the dialog only informs the user.
     */
    private void showPhotoDialog() {
        ClaimModel claimModel = (ClaimModel) getModel();
        claimModel.showCaptureFaceDialog(getView().getContext(), new ClaimDialogHelper.ClaimDialogCallback() {
            @Override
            public void onConfirm(Object o) {

            }

            @Override
            public void onCancel(Object o) {

            }
        });
    }

    /**
     * Confirming sends the "userConfirm" command over the websocket. Cancelling opens a second
     * dialog whose confirm sends "userGiveup"; cancelling that one just closes it and sends
     * nothing.
     */
    private void handleClaimConfirm(final ClaimConfirmMessage claimMessage) {
        ClaimModel claimModel = (ClaimModel) getModel();
        claimModel.showClaimConfirmDialog(getView().getContext(), claimMessage, new ClaimDialogHelper.ClaimDialogCallback() {
            @Override
            public void onConfirm(Object o) {
                CommondMessage commondMessage = new CommondMessage();
                commondMessage.command = "userConfirm";
                String data = "userConfirm";
                sendWsMessage(data, commondMessage);
            }

            @Override
            public void onCancel(Object o) {
                ClaimModel claimModel = (ClaimModel) getModel();
                claimModel.showGiveUpClaimDialog(getView().getContext(), new ClaimDialogHelper.ClaimDialogCallback() {

                    @Override
                    public void onConfirm(Object o) {
                        CommondMessage commondMessage = new CommondMessage();
                        commondMessage.command = "userGiveup";
                        String data = "userGiveup";
                        sendWsMessage(data, commondMessage);
                    }

                    @Override
                    public void onCancel(Object o) {

                    }
                });
            }
        });
    }

    /**
     * The location dialog opens only when the confirm payload is a ClaimDetailMessage that has
     * garageInfo. It is given the original claimMessage, not that payload, and its confirm only
     * logs the string it receives.
     */
    private void handleClaimDetail(final ClaimDetailMessage claimMessage) {
        ClaimModel claimModel = (ClaimModel) getModel();
        claimModel.showClaimDetailDialog(getView().getContext(), claimMessage, new ClaimDialogHelper.ClaimDialogCallback() {
            @Override
            public void onConfirm(Object data) {
                if (data instanceof ClaimDetailMessage) {
                    ClaimDetailMessage claimDetailMessage = (ClaimDetailMessage) data;
                    if (claimDetailMessage != null && claimDetailMessage.content != null && claimDetailMessage.content.garageInfo != null) {

                        ClaimModel claimModel = (ClaimModel) getModel();
                        claimModel.showLocationDialog(getView().getContext(), claimMessage, new ClaimDialogHelper.ClaimDialogCallback() {
                            @Override
                            public void onConfirm(Object o) {
                                if (o != null && o instanceof String) {
                                    logUa("handleClaimDetailMessage", "goto map nav ", (String) o);


                                }
                            }

                            @Override
                            public void onCancel(Object o) {

                            }
                        });

                    }
                }
            }

            @Override
            public void onCancel(Object o) {

            }
        });
    }

    /**
     * Shows the success dialog; neither button triggers anything.
     */
    private void handleClaimSuccess(final ClaimSuccesMessage claimMessage) {

        //报案成功，
        ClaimModel claimModel = (ClaimModel) getModel();
        claimModel.showClaimSuccessDialog(getView().getContext(), claimMessage, new ClaimDialogHelper.ClaimDialogCallback() {
            @Override
            public void onConfirm(Object o) {
            }

            @Override
            public void onCancel(Object o) {

            }
        });
    }

    /**
     * Confirming only logs the call action; the dialog also receives the model.
     */
    private void handleCheckerInfo(final CheckerInfoMessage claimMessage) {
        new SurveyPersonnelDialog().show(getView().getContext(), claimMessage, getModel(), new ClaimDialogHelper.ClaimDialogCallback() {
            @Override
            public void onConfirm(Object o) {
                //拨打定损员电话
                logUa("handleCheckerInfoMessage", "goto call phone");
            }

            @Override
            public void onCancel(Object o) {

            }
        });
    }

    /**
     * Displays the manual loss message; both callbacks are empty.
     */
    private void handleManualLoss(final ManualLossMessage message) {

        ClaimModel claimModel = (ClaimModel) getModel();
        claimModel.showManualLossDialog(getView().getContext(), message, new ClaimDialogHelper.ClaimDialogCallback() {
            @Override
            public void onConfirm(Object o) {

            }

            @Override
            public void onCancel(Object o) {

            }
        });
    }

    /**
     * Passes the part list to the car view through a raw ArrayList cast. A null message, null
     * content or an empty list all lead to setComponents(null).
     */
    public void showComponents(ComponentIdentificationMessage message) {
        CarComponentView componentView = getView().getCarView();
        if (message != null && message.content != null && message.content.size() > 0) {
            componentView.setComponents((ArrayList) message.content);
        } else {
            componentView.setComponents(null);
        }

    }

    /**
     * Hangs up with reasonReconnectTimeout and a fixed message.
     */
    private void handleReconnectTimeout() {
        Logger.logDebug("VC  handleReconnectTimesOutMessage ");
        hangUp(reasonReconnectTimeout, "重连超时");
    }

    /**
     * Uploads the image and acts only when the reply is non-null, its success flag is true and its
     * value is present. It then runs ClaimImageCleaner and reports the uploaded image with the
     * image's own photo type. Failures are only logged.
     */
    public void uploadImage(final Image image) {
        final ClaimModel claimModel = (ClaimModel) getModel();
        claimModel.uploadImage(image, new ResponseCallback2() {
            @Override
            public void onSuccess(int code, Object data) {
                if (data != null) {
                    UpLoadImageInfo uploadInfo = (UpLoadImageInfo) data;
                    if (uploadInfo.success != null && uploadInfo.success) {
                        if (uploadInfo.value != null) {

                            new ClaimImageCleaner(AppHolder.getApplication()).execute();
                            UpLoadImageInfo.Value valueInfo = uploadInfo.value;

                            sendPicMessage(valueInfo.imgFormat, valueInfo.ossKey, valueInfo.name, valueInfo.tempUrl, valueInfo.category, valueInfo.url, valueInfo.smallImgType, valueInfo.size, image.getPhotoType());

                        }
                    }
                }
            }

            @Override
            public void onFailure(int code, Object data) {
                logCustom("uploadImage ", " onFail ");
            }
        });
    }

    /**
     * One timestamp serves as the batch id for both the image message and the done message, and
     * total is 1 because exactly one image goes in each batch. The image message is sent as a JSON
     * string, while the done message is scheduled 500 ms after this send is issued.
     */
    private void sendPicMessage(String imgFormat, String ossKey, String name, String tempUrl, String category, String url, String smallImgType, long size, String photoType) {
        long batch = System.currentTimeMillis();
        UploadPicMessage msg = new UploadPicMessage();
        msg.content.image = new UploadPicMessage.ImageContent();
        msg.content.image.imgFormat = imgFormat;
        msg.content.image.ossKey = ossKey;
        msg.content.image.size = size;
        msg.content.image.name = name;
        msg.content.image.tempUrl = tempUrl;
        msg.content.image.url = url;
        msg.content.image.smallImgType = smallImgType;
        msg.content.image.category = category;
        msg.content.uploadBatch = batch;
        msg.content.total = 1;
        msg.content.photoType = photoType;
        sendWsMessage(msg.getCommand(), (Object) new GsonHelper().toJson(msg));
        logAg("sendPicMessage", "content", new GsonHelper().toJson(msg));
        sendPicDoneMessage(batch);
    }

    /**
     * Builds the done message for the given batch with total 1 and sends it with a 500 ms delay.
     */
    private void sendPicDoneMessage(long batch) {
        UpLoadPicDoneMessage msg = new UpLoadPicDoneMessage();
        msg.content.total = 1;
        msg.content.uploadBatch = batch;
        sendWsMessageDelayed(msg.getCommand(), msg, 500);
        logAg("sendPicDoneMessage", "content", new GsonHelper().toJson(msg));
    }

    /**
     * Shows a permission dialog; when finish is true either button closes the screen, otherwise
     * the dialog simply closes.
     */
    public void checkAndFinish(String msg, final boolean finish) {
        getModel().showPermissionDialog(getView().getContext(), msg, new ClaimDialogHelper.ClaimDialogCallback() {
            @Override
            public void onConfirm(Object o) {
                if (finish) {
                    finishActivity();
                }
            }

            @Override
            public void onCancel(Object o) {
                if (finish) {
                    finishActivity();
                }
            }
        });
    }

    /**
     * During a call, back asks for confirmation, and only a confirm requests a local hang-up; the
     * screen is not finished here. With no call active, it closes at once.
     */
    public void onBackPressed() {
        logUa("onBackPressed", "isCallIng", isCalling);
        if (isCalling) {
            getModel().showCommonDialog(getView().getContext(), "确定要退出视频理赔吗？", "", new ClaimDialogHelper.ClaimDialogCallback() {
                @Override
                public void onConfirm(Object o) {
                    hangUp(reasonLocalHangUp, "");
                }

                @Override
                public void onCancel(Object o) {

                }
            });
        } else {
            finishActivity();
        }
    }

    /**
     * Any exception from exitCall is swallowed, so destruction always completes.
     */
    public void onDestroy() {
        logUa("onDestroy");
        try {
            exitCall();
        } catch (Exception e) {

        }
    }

    /**
     * Dismisses every open dialog before the activity goes away, because a dialog left showing on
     * a finished activity leaks its window. Listeners are detached only when the agoraUsed and
     * wsUsed flags say those threads were used, and then WorkerManager is stopped.
     */
    private void exitCall() {
        Logger.logDebug("VC exit ");
        logUa("exit");
        ClaimModel claimModel = (ClaimModel) getModel();

        for (CustomDialog appDialog : claimModel.getActiveDialogs()) {
            if (appDialog != null) {
                Logger.logDebug("VC   DIALOG dismiss  ");
                appDialog.dismiss();
            }
        }

        if (agoraUsed) {
            getAgoraThread().getListeners().setListener(null);
        }
        if (wsUsed) {
            getWsThread().getListeners().removeListener(this);
        }
        WorkerManager.getInstance().stop();
    }

    /**
     * Requires the view's context to be an Activity; any other context makes the cast throw.
     */
    public void finishActivity() {
        ((Activity) getView().getContext()).finish();
    }

    /**
     * Builds a log line from a timestamp, a source tag, the date, the device model, the room
     * number (token) and the phone number, then appends each argument after two spaces. Example:
     * logAg("x", 5) ends in "  x  5". It is sent over the websocket with an empty command, and
     * unlike logUa it has no try, so exceptions reach the caller.
     */
    public void logAg(Object... contents) {
        UserLogMessage message = new UserLogMessage();
        message.content.ts = "" + System.currentTimeMillis();
        message.content.t = "【Android_Ag】";
        String basicInfo = " 【" + AndroidUtils.getCurrentDateTime() + "】" + AndroidUtils.getDeviceModel() + "  【roomNo】:" + token + " 【phone】: " + channelName + "   ";
        if (contents.length > 0) {
            for (Object obj : contents) {
                basicInfo += "  " + obj;
            }
        }
        message.content.m = basicInfo;
        String jsonMsg = new GsonHelper().toJson(message);
        if (!getWsThread().send("", jsonMsg)) {
            //未连接上服务端，走http上传
            getModel().sendRequest(message.content.t + message.content.m);
        }
    }

    /**
     * Builds the same line under the same tag as logAg; it is called through the listener
     * interface rather than directly.
     */
    @Override
    public void onEvent(Object... contents) {
        UserLogMessage message = new UserLogMessage();
        message.content.ts = "" + System.currentTimeMillis();
        message.content.t = "【Android_Ag】";
        String basicInfo = " 【" + AndroidUtils.getCurrentDateTime() + "】" + AndroidUtils.getDeviceModel() + "  【roomNo】:" + token + " 【phone】: " + channelName + "   ";
        if (contents.length > 0) {
            for (Object obj : contents) {
                basicInfo += "  " + obj;
            }
        }
        message.content.m = basicInfo;
        String jsonMsg = new GsonHelper().toJson(message);
        if (!getWsThread().send("", jsonMsg)) {
            //未连接上服务端，走http上传
            getModel().sendRequest(message.content.t + message.content.m);
        }
    }

    /**
     * Same format as logAg under the UA tag, wrapped in try so a logging failure never breaks the
     * UI paths that call it, such as onCallClicked and onBackPressed.
     */
    public void logUa(Object... contents) {
        UserLogMessage message = new UserLogMessage();
        message.content.ts = "" + System.currentTimeMillis();
        message.content.t = "【Android_UA】";
        try {
            String basicInfo = " 【" + AndroidUtils.getCurrentDateTime() + "】" + AndroidUtils.getDeviceModel() + "  【roomNo】:" + token + " 【phone】: " + channelName + "   ";
            if (contents.length > 0) {
                for (Object obj : contents) {
                    basicInfo += "  " + obj;
                }
            }
            message.content.m = basicInfo;
            String jsonMsg = new GsonHelper().toJson(message);
            if (!getWsThread().send("", jsonMsg)) {
                //未连接上服务端，走http上传
                getModel().sendRequest(message.content.t + message.content.m);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same format under the WS tag, also exception-safe; onMessageReceived uses it to record the
     * websocket connect.
     */
    @Override
    public void onMessage(Object... contents) {
        UserLogMessage message = new UserLogMessage();
        message.content.ts = "" + System.currentTimeMillis();
        message.content.t = "【Android_WS】";
        try {
            String basicInfo = " 【" + AndroidUtils.getCurrentDateTime() + "】" + AndroidUtils.getDeviceModel() + "  【roomNo】:" + token + " 【phone】: " + channelName + "   ";
            if (contents.length > 0) {
                for (Object obj : contents) {
                    basicInfo += "  " + obj;
                }
            }
            message.content.m = basicInfo;
            String jsonMsg = new GsonHelper().toJson(message);
            if (!getWsThread().send("", jsonMsg)) {
                //未连接上服务端，走http上传
                getModel().sendRequest(message.content.t + message.content.m);
            }
        } catch (Exception ex) {
        }
    }

    /**
     * Same format under the CUSTOM tag, used for queue, token and appointment events; exceptions
     * are swallowed.
     */
    public void logCustom(Object... contents) {
        UserLogMessage message = new UserLogMessage();
        message.content.ts = "" + System.currentTimeMillis();
        message.content.t = "【Android_CUSTOM】";
        try {
            String basicInfo = " 【" + AndroidUtils.getCurrentDateTime() + "】" + AndroidUtils.getDeviceModel() + "  【roomNo】:" + token + " 【phone】: " + channelName + "   ";
            if (contents.length > 0) {
                for (Object obj : contents) {
                    basicInfo += "  " + obj;
                }
            }
            message.content.m = basicInfo;
            String jsonMsg = new GsonHelper().toJson(message);
            if (!getWsThread().send("", jsonMsg)) {
                //未连接上服务端，走http上传
                getModel().sendRequest(message.content.t + message.content.m);
            }
        } catch (Exception ex) {
        }
    }

}
