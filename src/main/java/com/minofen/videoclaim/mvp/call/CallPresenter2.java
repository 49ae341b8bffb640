/*
 * Runs the customer side of a queued video claim call. startCall asks the Agora worker to queue,
 * and the queue callbacks update the view and keep the latest wait time. onCallJoined opens the
 * websocket and joins the channel, and handleMessage then sends each server command, on the UI
 * thread, to a dialog or view method. If the queue hangs up, the user can book a later slot
 * (loadOrderTimes, then the time dialog, then ensureOrder) or place a phone call. The log helpers
 * send tagged lines over the websocket and fall back to the model's requestData when that send
 * returns false.
 */
package com.minofen.videoclaim.mvp.call;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.TextView;

import com.minofen.videoclaim.AppHolder;
import com.minofen.videoclaim.AndroidUtils;
import com.minofen.videoclaim.ImageTempFiles;
import com.minofen.videoclaim.Logger2;
import com.minofen.videoclaim.PermissionHelper;
import com.minofen.videoclaim.EnvConfig;
import com.minofen.videoclaim.WorkerManager;
import com.minofen.videoclaim.agora.AgoraEventHub;
import com.minofen.videoclaim.dialog.CustomDialog;
import com.minofen.videoclaim.dialog.SelectListDialog;
import com.minofen.videoclaim.dialog.SurveyPersonnelDialog;
import com.minofen.videoclaim.gson.GsonHelper;
import com.minofen.videoclaim.http.ResponseCallback2;
import com.minofen.videoclaim.http.data.OrderQueueEntryTimeInfo;
import com.minofen.videoclaim.http.data.QueueEntryInfo;
import com.minofen.videoclaim.http.data.QueuePeriodTimeList;
import com.minofen.videoclaim.http.data.UpLoadImageInfo;
import com.minofen.videoclaim.http.data.UserInfoDto;
import com.minofen.videoclaim.mvp.contract.ClaimCallbacks;
import com.minofen.videoclaim.mvp.presenter.ApiProvider;
import com.minofen.videoclaim.mvp.presenter.DialogPresenter;
import com.minofen.videoclaim.mvp.presenter.UploadPresenter;
import com.minofen.videoclaim.picselector.Image;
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
 * Presenter that listens for queue events and hang-ups from the Agora event hub. It shares
 * callInProgress, waitTime and orderTimes across those callbacks, the websocket handler and the UI
 * entry points, and reads userPhone and channelName from CallPresenter.
 */
public class CallPresenter2 extends CallPresenter implements AgoraEventHub.HangUpListener, AgoraEventHub.QueueListener {

    final int stateOne = 1;
    final int stateTwo = 2;
    final int stateThree = 3;
    final int stateFour = 4;

    /**
     * Set to true by startCall and set back to false on every hang-up path. onBackPressed and
     * onClickCallButton read it to choose between hanging up and simply finishing. volatile makes
     * writes from callback threads and from the delayed Runnable in onClickCallButton visible to
     * the UI thread.
     */
    volatile boolean callInProgress = false;
    /**
     * String form of the latest queue wait time, kept by onQueueEntryUpdate and sent by
     * loadOrderTimes. It stays empty until the first update that carries a value.
     */
    String waitTime = "";
    /**
     * Stays null until a successful loadOrderTimes response. A later response that is not
     * successful leaves the earlier list in place.
     */
    ArrayList<String> orderTimes;

    /**
     * Shared listener for the booking dialog opened by showOrderTimes. Cancelling ends the
     * activity, and confirming books the chosen slot through ensureOrder.
     */
    ClaimCallbacks.TimeSelectListener orderTimeListener = new ClaimCallbacks.TimeSelectListener() {
        int count = 0;

        @Override
        public void onCancel() {
            finishActivity();
        }

        @Override
        public void onEnsure(String time) {
            // An empty selection only shows a toast and books nothing, so the user can pick again.
            if (TextUtils.isEmpty(time)) {
                getView().showToast("未选择时间");
                return;
            }
            ensureOrder(time);
            Logger2.logDebug("VC ensureOrder " + time);
        }

        @Override
        public void onSelectTime(String time, TextView view) {
            logUa("gotoSelectTime");
            // Opens a list over orderTimes with the current text preselected, and writes the
            // picked item back into the TextView the dialog passed in.
            new SelectListDialog().show(getView().getActivity(), orderTimes, time, "请选择时间", getModel(), new SelectListDialog.ItemSelectListener() {
                @Override
                public void onItemSelected(String time) {
                    view.setText("" + time);
                }
            });
        }
    };

    @Override
    public ApiProvider createModel() {
        return createDialogHolder();
    }

    public UploadPresenter createDialogHolder() {
        return new UploadPresenter();
    }

    public void loadOrderTimes() {
        // Asks for the bookable periods, passing the current waitTime. The result is cast to
        // QueuePeriodTimeList.
        getModel().sendData(waitTime, new ResponseCallback2() {
            @Override
            public void onSuccess(int requestType, Object result) {
                QueuePeriodTimeList queuePeriodTimeList = (QueuePeriodTimeList) result;
                // success is a Boolean and is checked for null before unboxing. Only a successful
                // response replaces orderTimes.
                if (queuePeriodTimeList != null && queuePeriodTimeList.success != null && queuePeriodTimeList.success) {
                    orderTimes = queuePeriodTimeList.value;
                }
                // A missing or empty list leads to the no-time dialog, and so does a failed
                // request. Otherwise the time selection dialog opens.
                if (orderTimes == null || orderTimes.size() <= 0) {
                    showNoOrderTime();
                } else {
                    showOrderTimes();
                }
            }

            @Override
            public void onFailure(int requestType, Object errorMsg) {
                showNoOrderTime();
            }
        });
    }

    public void showOrderTimes() {
        //加载时间成功
        logCustom("loadOrderTimeListSuccess");
        // The selection dialog reports back through orderTimeListener, which goes on to
        // ensureOrder or finishActivity.
        getModel().showSelectTimeDialog(getView().getActivity(), orderTimeListener);
    }

    public void showNoOrderTime() {
        //加载时间失败
        logCustom("loadOrderTimeListFail");
        // Both buttons of this dialog finish the activity, because nothing can be booked.
        getModel().showNoOrderTimeDialog(getView().getActivity(), "当前无可预约时间", "", new DialogPresenter.DialogListener() {
            @Override
            public void onEnsure(Object result) {
                finishActivity();
            }

            @Override
            public void onCancel(Object result) {
                finishActivity();
            }
        });
    }


    /**
     * userPhone is stored before queuing so that later log lines, the websocket connect and
     * ensureOrder all use this number.
     */
    public void startCall(String phone, String registNo, String longi, String lati, String modelName) {
        userPhone = phone;
        getAgoraWorker().startQueue(phone, registNo, longi, lati, modelName);
        logUa("makeCallIng", "phone", phone, "licenseNo", registNo, "longitude", longi, "latitude", lati);
        // Set only after startQueue has been called, so a back press from here on asks before
        // leaving.
        callInProgress = true;
        logAgDebug(" makeCallIng  NetworkType ", AndroidUtils.getNetworkType(getView().getActivity()));
    }



    @Override
    public void onCallJoined(String channelName, String channelToken, int uid) {
        //拿到房间号码的时候
        logAgDebug("queueSuccess", "roomNo", channelName, "token", channelToken, "uid", uid);
        Logger2.logDebug("VC queueSuccess  ");
        // channelName is stored first so that every log line written from here on carries the room
        // number.
        this.channelName = channelName;
        getModel().dismissDialog();
        //建立wss通道
        getWsWorker().connect(userPhone, EnvConfig.getWsUrl());
        getAgoraWorker().joinChannel(channelName, channelToken, uid);
        getView().showRoom(channelName);
        onEventData("queueSuccess", "ws startConnect ", "phone", userPhone, "getWsHost", EnvConfig.getWsUrl());
    }

    @Override
    public void onQueueStart() {
        logCustom("queueStart");
    }

    @Override
    public void onQueueingHangUp(int code, String reason) {
        Logger2.logDebug("VC onQueueingRequestHangUpHangUp ");
        // The queue ended without a room. This stops the Agora session and clears the flag, then
        // offers a choice: confirm opens the booking flow, and cancel asks for CALL_PHONE and
        // dials a fixed number.
        getAgoraWorker().stopAgoraSession();
        callInProgress = false;
        logAgDebug("onQueueingRequestHangUp", "code", code, "reason", reason);
        getModel().showHangUpQueueEntryDialog(getView().getActivity(), new DialogPresenter.DialogListener() {
            @Override
            public void onEnsure(Object result) {
                loadOrderTimes();
            }

            @Override
            public void onCancel(Object result) {

                PermissionHelper.getInstance().requestPermissions((Activity) getView().getActivity(), new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onAllGranted() {
                        try {
                            // ACTION_CALL needs the CALL_PHONE permission just granted. Any
                            // exception from startActivity is caught, so the view still shows the
                            // call as ended and the activity finishes.
                            Intent intent = new Intent("android.intent.action.CALL", Uri.parse("tel:5550100"));
                            getView().getActivity().startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        getView().showCallEnded();
                        finishActivity();
                    }

                    @Override
                    public void onResult(String[] permissions, int[] grantResults, boolean allGranted) {

                        // On this result path the number is not dialled. The view shows the call
                        // as ended and the activity finishes.
                        getView().showCallEnded();
                        finishActivity();
                    }
                }, new String[]{"android.permission.CALL_PHONE"});
            }
        });
    }

    @Override
    public void onQueueEntryUpdate(QueueEntryInfo data) {
        // waitTime changes only when both data and data.value are present; for example, a waitTime
        // of 120 becomes "120". The view gets data even when it is null.
        if (data != null && data.value != null) {
            waitTime = "" + data.value.waitTime;
        }
        getView().showQueueEntry(data);
    }

    @Override
    public void onQueueEntryRemoved(QueueEntryInfo data) {
        logCustom("customerServiceUnusual ", "info " + new GsonHelper().toJson(data));
        String message = "客服端异常";
        if (data != null && !TextUtils.isEmpty(data.message)) {
            // The text "\\n" in the Java source is a backslash followed by n. Each such
            // two-character sequence in the server text becomes a real line break, so
            // "first\nsecond" sent literally shows as two lines.
            message = data.message.replace("\\n", "\n");
        }
        Logger2.logDebug("vc message " + message);
        getModel().showErrorDialog(getView().getActivity(), "" + message, "", new DialogPresenter.DialogListener() {
            @Override
            public void onEnsure(Object result) {
                // Confirming only writes a log line and leaves the activity open. Cancelling
                // finishes it.
                logUa("customerServiceUnusual", "goto call phone ");

            }

            @Override
            public void onCancel(Object result) {
                finishActivity();
            }
        });
    }

    @Override
    public void onQueueFinished() {
        logCustom("queueStop");
        getView().hideQueue();
        // After the queue ends, this makes a request with the user's phone. A success does nothing
        // more here, and a failure finishes the activity.
        getModel().requestDataWithCallback(userPhone, new ResponseCallback2() {
            @Override
            public void onSuccess(int requestType, Object result) {

            }

            @Override
            public void onFailure(int requestType, Object errorMsg) {
                finishActivity();
            }
        });
    }

    //房间挂断
    @Override
    public void onJoiningHangUp(int code, String reason) {
        // Hang-up during the channel join. Code 2 is the value this class passes to hangUp when
        // the server reports the agent hung up or the remote user left, and for code 2 no hang-up
        // is sent back. sendHangup runs before Agora is released and the websocket is
        // disconnected, and the activity finishes last.
        logAgDebug("onJoiningChannelHangUp", "code", code, "reason", reason);
        if (!TextUtils.isEmpty(reason)) {
            getView().showToast(reason);
        }
        Logger2.logDebug("VC onJoiningChannelHangUp ");
        if (code != 2) {
            sendHangup();
        }
        getAgoraWorker().releaseAgora();
        getWsWorker().disconnect();
        callInProgress = false;
        finishActivity();
    }

    @Override
    public void onJoinedHangUp(int code, String reason) {
        // Same teardown as onJoiningHangUp, for a call whose video is already running. When no
        // reason is given, a progress message is shown instead of a toast.
        logAgDebug("onVideoingRequestHangUp", "code", code, "reason", reason);
        if (!TextUtils.isEmpty(reason)) {
            getView().showToast(reason);
        } else {
            getView().showMessage("正在挂断..");
        }
        Logger2.logDebug("VC onVideoingRequestHangUpHangUp ");
        if (code != 2) sendHangup();
        getAgoraWorker().releaseAgora();
        getWsWorker().disconnect();
        callInProgress = false;
        finishActivity();
    }

    @Override
    public void onOtherHangUp(int code, String reason) {
        // Only clears the flag and finishes. Unlike the other hang-up callbacks, it releases
        // neither Agora nor the websocket here.
        callInProgress = false;
        finishActivity();
    }

    @Override
    public void onUserJoined2(int uid) {
        logUa("agJoinChannelSuccess", uid);
        // Starts the local preview and switches the view from loading to video once the channel
        // join is reported.
        getAgoraWorker().startPreview();
        getView().showVideo();
        getView().hideLoading();
    }


    @Override
    public void handleMessage(WsMessage data) {
        if (data == null) return;
        // Logs the raw command and content before any dispatch, including for commands the switch
        // ignores.
        getView().showLog(false, data.command + " content :" + new GsonHelper().toJson(data.content));
        final WsMessage message = data;
        ((Activity) getView().getActivity()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Java switches on a String, so a null command throws. That exception, a
                    // failed cast and any handler error are all swallowed by the catch, and the
                    // message is dropped. Unknown commands fall through and do nothing.
                    switch (message.command) {
                        case "customerServiceHangup":
                            // Uses code 2, the value the hang-up callbacks check before they skip
                            // sendHangup.
                            hangUp(2, "对方已断开");
                            break;
                        case "carPart":
                            handleCarPart((ComponentIdentificationMessage) message);
                            break;
                        case "sign":
                            handleSignMessage(message);
                            break;
                        case "captureFace":
                            handleCaptureFace();
                            break;
                        case "confirmClaim":
                            handleClaimConfirm((ClaimConfirmMessage) message);
                            break;
                        case "claimDetail":
                            handleClaimDetail((ClaimDetailMessage) message);
                            break;
                        case "paySuccess":
                            handleClaimSuccess((ClaimSuccesMessage) message);
                            break;
                        case "checkerInfo":
                            handleCheckerInfo((CheckerInfoMessage) message);
                            break;
                        case "manualLoss":
                            handleManualLoss((ManualLossMessage) message);
                            break;
                        case "reconnectTimeout":
                            // A reconnect timeout hangs up with code 3.
                            handleReconnectTimeout();
                            break;
                    }
                } catch (Exception e) {
                }

            }
        });
    }

    public void handleCarPart(ComponentIdentificationMessage message) {
        // A missing or empty part list is passed to the view as null.
        getView().getCarPartView().showCarParts((message != null && message.content != null && message.content.size() > 0) ? message.content : null);
    }

    public void switchCamera() {
        logUa("switchCamera");
        getAgoraWorker().switchCamera();
    }

    public void takePhoto() {
        logUa("takePhoto");
        // Only sends a websocket notice that the user began taking photos. No capture happens
        // here.
        UserMessage userMessage = new UserMessage();
        userMessage.content.message = "用户进入拍照";
        getWsWorker().sendMessage(userMessage.getCommand(), userMessage);
    }

    private void handleClaimConfirm(ClaimConfirmMessage message) {
        //理赔信息
        getModel().showClaimConfirmDialog(getView().getActivity(), message, new DialogPresenter.DialogListener() {
            @Override
            public void onEnsure(Object result) {
                // Confirming the claim sends the userConfirm command.
                CommondMessage commondMessage = new CommondMessage();
                commondMessage.command = "userConfirm";
                sendWsMessage(commondMessage.command, commondMessage);
            }

            @Override
            public void onCancel(Object result) {
                // Cancelling does not give up at once. It opens a second dialog, and only
                // confirming that sends userGiveup; cancelling it sends nothing.
                getModel().showGiveUpDialog(getView().getActivity(), new DialogPresenter.DialogListener() {
                    @Override
                    public void onEnsure(Object result) {
                        CommondMessage commondMessage = new CommondMessage();
                        commondMessage.command = "userGiveup";
                        sendWsMessage(commondMessage.command, commondMessage);

                    }

                    @Override
                    public void onCancel(Object result) {

                    }
                });
            }
        });
    }

    private void handleClaimDetail(final ClaimDetailMessage detailMessage) {
        //理赔详情,
        getModel().showClaimDetailDialog(getView().getActivity(), detailMessage, new DialogPresenter.DialogListener() {
            @Override
            public void onEnsure(Object result) {
                // The location dialog opens only when the detail dialog returns a
                // ClaimDetailMessage with garageInfo. It is passed the original detailMessage, not
                // that result.
                if (result instanceof ClaimDetailMessage) {
                    final ClaimDetailMessage message = (ClaimDetailMessage) result;
                    if (message != null && message.content != null && message.content.garageInfo != null) {
                        getModel().showLocationDialog(getView().getActivity(), detailMessage, new DialogPresenter.DialogListener() {
                            @Override
                            public void onEnsure(Object result) {
                                // Only a String result is logged as the navigation target. No
                                // navigation is started here.
                                if (result == null || !(result instanceof String)) return;
                                logUa("handleClaimDetailMessage", "goto map nav ", (String) result);
                            }

                            @Override
                            public void onCancel(Object result) {
                            }
                        });
                    }
                }
            }

            @Override
            public void onCancel(Object result) {

            }
        });
    }

    private void handleClaimSuccess(ClaimSuccesMessage message) {
        // Both listener methods are empty, so closing this dialog changes no presenter state. The
        // same holds for the manual-loss, checker-info and face-capture dialogs below.
        getModel().showClaimSuccessDialog(getView().getActivity(), message, new DialogPresenter.DialogListener() {
            @Override
            public void onEnsure(Object result) {
            }

            @Override
            public void onCancel(Object result) {

            }
        });
    }

    private void handleManualLoss(ManualLossMessage message) {
        getModel().showManualLossDialog(getView().getActivity(), message, new DialogPresenter.DialogListener() {
            @Override
            public void onEnsure(Object result) {


            }

            @Override
            public void onCancel(Object result) {

            }
        });
    }

    private void handleCheckerInfo(CheckerInfoMessage message) {
        // The personnel dialog gets the model as well. Its confirm button only writes a log line.
        new SurveyPersonnelDialog().show(getView().getActivity(), message, getModel(), new DialogPresenter.DialogListener() {
            @Override
            public void onEnsure(Object result) {
                logUa("handleCheckerInfoMessage", "goto call phone");
            }

            @Override
            public void onCancel(Object result) {

            }
        });
    }

    private void handleCaptureFace() {
        getModel().showCaptureFaceDialog(getView().getActivity(), new DialogPresenter.DialogListener() {
            @Override
            public void onEnsure(Object result) {

            }

            @Override
            public void onCancel(Object result) {

            }
        });
    }

    private void handleSignMessage(final WsMessage message) {
        //签字授权
        PermissionHelper.getInstance().requestPermissions((Activity) getView().getActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onAllGranted() {
                // The message from handleMessage is cast to PaymentAuthorizationMessage here,
                // inside the permission callback.
                getView().showPaymentAuthorization((PaymentAuthorizationMessage) message);
            }

            @Override
            public void onResult(String[] permissions, int[] grantResults, boolean allGranted) {

            }
        }, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
    }

    public void uploadImage(final Image image) {
        // Uploads the picture through the model. A null or unsuccessful result is ignored, and a
        // failure only writes a log line.
        getModel().uploadImage(image, new ResponseCallback2() {
            @Override
            public void onSuccess(int requestType, Object result) {
                if (result != null) {
                    Logger2.logDebug("VC  +uploadImage  " + new GsonHelper().toJson(result));
                    UpLoadImageInfo upLoadImageInfo = (UpLoadImageInfo) result;
                    if (upLoadImageInfo.success != null && upLoadImageInfo.success && upLoadImageInfo.value != null) {
                        // Cleaning of the temporary image files starts only after a confirmed
                        // upload, so a failed upload keeps its file.
                        new ImageTempFiles.CleanTempFilesTask(AppHolder.getApplication()).execute();
                        UpLoadImageInfo.Value value = upLoadImageInfo.value;
                        // Server fields from the upload response are forwarded, and photoType
                        // comes from the local Image.
                        sendPicMessage(value.imgFormat, value.ossKey, value.name, value.tempUrl, value.category, value.url, value.smallImgType, value.size, image.getPhotoType());
                    }
                }
            }

            @Override
            public void onFailure(int requestType, Object errorMsg) {
                logCustom("uploadImage ", " onFail ");
            }
        });
    }

    private void sendPicMessage(String imgFormat, String ossKey, String caption, String tempUrl, String category, String url, String smallImgType, long
            size, String photoType) {
        // One timestamp in milliseconds serves as the batch id for both the picture message and
        // the done message that follows. total is 1 because each upload is a batch of one image.
        long uploadTime = System.currentTimeMillis();
        UploadPicMessage uploadPicMessage = new UploadPicMessage();
        uploadPicMessage.content.image = new UploadPicMessage.ImageContent();
        uploadPicMessage.content.image.imgFormat = imgFormat;
        uploadPicMessage.content.image.ossKey = ossKey;
        uploadPicMessage.content.image.size = size;
        uploadPicMessage.content.image.name = caption;
        uploadPicMessage.content.image.tempUrl = tempUrl;
        uploadPicMessage.content.image.url = url;
        uploadPicMessage.content.image.smallImgType = smallImgType;
        uploadPicMessage.content.image.category = category;
        uploadPicMessage.content.uploadBatch = uploadTime;
        uploadPicMessage.content.total = 1;
        uploadPicMessage.content.photoType = photoType;
        // The picture message goes out already serialized to a JSON string. The done message is
        // sent afterwards with the same batch id.
        sendWsMessage(uploadPicMessage.getCommand(), (Object) new GsonHelper().toJson(uploadPicMessage));
        logAgDebug("sendPicMessage", "content", new GsonHelper().toJson(uploadPicMessage));
        sendPicDone(uploadTime);

    }

    private void sendPicDone(long uploadTime) {
        UpLoadPicDoneMessage commondMessage = new UpLoadPicDoneMessage();
        commondMessage.content.total = 1;
        commondMessage.content.uploadBatch = uploadTime;
        // Sent through the timeout variant with the argument 500L, carrying the same uploadBatch
        // and total as the picture message.
        sendWsMessageWithTimeout(commondMessage.getCommand(), commondMessage, 500L);
        logAgDebug("sendPicDoneMessage", "content", new GsonHelper().toJson(commondMessage));
    }

    private void ensureOrder(String orderTime) {
        // Only the mobile number is filled in. The chosen time travels as a separate argument.
        UserInfoDto userInfoDto = new UserInfoDto();
        userInfoDto.mobile = userPhone;
        getModel().updateUserInfo(userInfoDto, orderTime, new ResponseCallback2() {
            @Override
            public void onSuccess(int requestType, Object result) {
                OrderQueueEntryTimeInfo orderQueueEntryTimeInfo = (OrderQueueEntryTimeInfo) result;
                // This local orderTime holds the server's reply value and hides the parameter, so
                // the success dialog shows what the server confirmed. It is "" when the response
                // is null.
                String orderTime = (orderQueueEntryTimeInfo == null ? "" : orderQueueEntryTimeInfo.value);
                // Boolean.TRUE.equals avoids unboxing a null success flag. On success the activity
                // stays open until the dialog is confirmed, and cancelling that dialog leaves it
                // open.
                if (orderQueueEntryTimeInfo != null && Boolean.TRUE.equals(orderQueueEntryTimeInfo.success)) {
                    getModel().showQueueSuccessDialog(getView().getActivity(), orderTime, new DialogPresenter.DialogListener() {
                        @Override
                        public void onEnsure(Object result) {
                            finishActivity();
                        }

                        @Override
                        public void onCancel(Object result) {

                        }
                    });
                } else {
                    // When the booking is rejected, the server message is shown if a response
                    // exists, and the activity then finishes. A network failure also finishes it.
                    if (orderQueueEntryTimeInfo != null) getView().showToast(orderQueueEntryTimeInfo.message);
                    finishActivity();
                }
            }

            @Override
            public void onFailure(int requestType, Object errorMsg) {
                finishActivity();
            }
        });
    }

    private void hangUp(int code, String reason) {
        // Every hang-up here goes through leaveChannel with a code. This class uses 1 for a user
        // hang-up, 2 when the other side is gone and 3 for a reconnect timeout.
        getAgoraWorker().leaveChannel(code, reason);
    }

    private void handleReconnectTimeout() {
        Logger2.logDebug("VC  handleReconnectTimesOutMessage ");
        // Code 3 is not 2, so the hang-up callbacks still send sendHangup on this path.
        hangUp(3, "重连超时");
    }

    // closing the dialog either way finishes the activity when requested
    public void showTipDialog(String message, boolean finishOnClose) {
        getModel().showTipDialog(getView().getActivity(), message, new DialogPresenter.DialogListener() {
            @Override
            public void onEnsure(Object result) {
                if (finishOnClose) {
                    finishActivity();
                }
            }

            @Override
            public void onCancel(Object result) {
                if (finishOnClose) {
                    finishActivity();
                }
            }
        });
    }


    @Override
    public void onRtcStats2(IRtcEngineEventHandler.RtcStats stats) {
        Logger2.logDebug("VC agLeaveChannel ");
        // Only forwards to the view's onLeftChannel after a debug log.
        getView().onLeftChannel();
    }


    @Override
    public void onRemoteVideoSize(int uid, int state) {
        // Any call hangs up with code 2, whatever the state value, which is logged as the reason.
        logAgDebug("agUserOffline", "uid", uid, "reason", state);
        hangUp(2, "对方已断开");
    }


    @Override
    public void onEvent(Object... args) {
        // Builds a log entry tagged for Agora. The timestamp is in milliseconds, followed by
        // device model, system version, room and phone, and then each argument prefixed by two
        // spaces. For example, ("code", 2) appends "  code  2". Before a channel is joined, string
        // concatenation writes a null room as "null".
        UserLogMessage logMessage = new UserLogMessage();
        logMessage.content.ts = System.currentTimeMillis() + "";
        logMessage.content.t = "【Android_Ag】";
        String clientInfo = " 【" + AndroidUtils.getDeviceModel() + "】" + AndroidUtils.getSystemVersion() + "  【roomNo】:" + channelName + " 【phone】: " + userPhone + "   ";
        if (args.length > 0) {
            for (Object arg : args) {
                clientInfo += ("  " + arg);
            }
        }
        logMessage.content.m = clientInfo;
        String msg = new GsonHelper().toJson(logMessage);
        // The pre-serialized entry is sent with an empty command. If the websocket send returns
        // false, tag plus message go to requestData instead. Unlike onEventData, logCustom and
        // logUa, this method and logAgDebug do not catch exceptions.
        if (!getWsWorker().sendMessage("", (Object) msg)) {
            getModel().requestData(logMessage.content.t + logMessage.content.m);
        }
    }

    @Override
    public void onEventData(Object... args) {
        // Same format as onEvent with the websocket tag. Any exception while building or sending
        // is swallowed, so logging never interrupts the caller.
        UserLogMessage logMessage = new UserLogMessage();
        logMessage.content.ts = System.currentTimeMillis() + "";
        logMessage.content.t = "【Android_WS】";
        try {
            String clientInfo = " 【" + AndroidUtils.getDeviceModel() + "】" + AndroidUtils.getSystemVersion() + "  【roomNo】:" + channelName + " 【phone】: " + userPhone + "   ";
            if (args.length > 0) {
                for (Object arg : args) {
                    clientInfo += ("  " + arg);
                }
            }
            logMessage.content.m = clientInfo;
            String msg = new GsonHelper().toJson(logMessage);
            if (!getWsWorker().sendMessage("", (Object) msg)) {
                getModel().requestData(logMessage.content.t + logMessage.content.m);
            }
        } catch (Exception e) {
        }

    }

    public void logAgDebug(Object... args) {
        // Same format and fallback as onEvent with the Agora tag. Exceptions reach the caller.
        UserLogMessage logMessage = new UserLogMessage();
        logMessage.content.ts = System.currentTimeMillis() + "";
        logMessage.content.t = "【Android_Ag】";
        String clientInfo = " 【" + AndroidUtils.getDeviceModel() + "】" + AndroidUtils.getSystemVersion() + "  【roomNo】:" + channelName + " 【phone】: " + userPhone + "   ";
        if (args.length > 0) {
            for (Object arg : args) {
                clientInfo += ("  " + arg);
            }
        }
        logMessage.content.m = clientInfo;
        String msg = new GsonHelper().toJson(logMessage);
        if (!getWsWorker().sendMessage("", (Object) msg)) {
            getModel().requestData(logMessage.content.t + logMessage.content.m);
        }
    }

    public void logCustom(Object... args) {
        // Same format with the custom tag. Exceptions are swallowed.
        UserLogMessage logMessage = new UserLogMessage();
        logMessage.content.ts = System.currentTimeMillis() + "";
        logMessage.content.t = "【Android_CUSTOM】";
        try {
            String clientInfo = " 【" + AndroidUtils.getDeviceModel() + "】" + AndroidUtils.getSystemVersion() + "  【roomNo】:" + channelName + " 【phone】: " + userPhone + "   ";
            if (args.length > 0) {
                for (Object arg : args) {
                    clientInfo += ("  " + arg);
                }
            }
            logMessage.content.m = clientInfo;
            String msg = new GsonHelper().toJson(logMessage);
            if (!getWsWorker().sendMessage("", (Object) msg)) {
                getModel().requestData(logMessage.content.t + logMessage.content.m);
            }
        } catch (Exception e) {
        }

    }

    public void logUa(Object... args) {
        // Same format with the user-action tag, used for button presses and dialog choices.
        // Exceptions are swallowed.
        UserLogMessage logMessage = new UserLogMessage();
        logMessage.content.ts = System.currentTimeMillis() + "";
        logMessage.content.t = "【Android_UA】";
        try {
            String clientInfo = " 【" + AndroidUtils.getDeviceModel() + "】" + AndroidUtils.getSystemVersion() + "  【roomNo】:" + channelName + " 【phone】: " + userPhone + "   ";
            if (args.length > 0) {
                for (Object arg : args) {
                    clientInfo += ("  " + arg);
                }
            }
            logMessage.content.m = clientInfo;
            String msg = new GsonHelper().toJson(logMessage);
            if (!getWsWorker().sendMessage("", (Object) msg)) {
                getModel().requestData(logMessage.content.t + logMessage.content.m);
            }
        } catch (Exception e) {
        }
    }


    @Override
    public void onUserUserLeft(int uid) {
        // Logs the uid and tells the view that remote video was decoded for it.
        Logger2.logDebug("vc onFirstRemoteVideoDecoded " + uid);
        logAgDebug("onFirstRemoteVideoDecoded", uid);
        getView().onRemoteVideoDecoded(uid);
    }

    @Override
    public void onCallEnded() {
        // Used for a token failure: it logs, shows a toast and finishes.
        logCustom("getTokenFail");
        getView().showToast("获取token失败");
        finishActivity();
    }

    public void onBackPressed() {
        logUa("onBackPressed", "isCallIng", callInProgress);
        // During a call, back asks for confirmation, and confirming hangs up with code 1. That
        // path does not call finishActivity itself. With no call in progress, back finishes at
        // once.
        if (callInProgress) {
            getModel().showCommonDialog(getView().getActivity(), "确定要退出视频理赔吗？", "", new DialogPresenter.DialogListener() {
                @Override
                public void onEnsure(Object result) {
                    hangUp(1, "");
                }

                @Override
                public void onCancel(Object result) {

                }
            });
        } else {
            finishActivity();
        }
    }

    public void onDestroy() {
        logUa("onDestroy");
        try {
            // exitCall is wrapped so that an exception during cleanup does not stop onDestroy.
            exitCall();
        } catch (Exception e) {
        }

    }

    public void onClickCallButton(String phoneNo) {
        // The number is stored even when the button only finishes the activity.
        userPhone = phoneNo;
        if (callInProgress) {
            logUa("onClickCallButton");

            // Hangs up with code 1 and shows the calling state. The flag stays true for 1500 ms,
            // so a second press within that time takes this branch again. The reset runs through
            // the root view's handler.
            hangUp(1, "");
            getView().showCalling();
            getView().getRootView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    callInProgress = false;
                }
            }, 1500);
        } else {
            finishActivity();
        }
    }

    /**
     * Every exit path in this class ends here. It assumes the view's getActivity returns an
     * Activity.
     */
    public void finishActivity() {
        ((Activity) getView().getActivity()).finish();
    }

    private void exitCall() {
        Logger2.logDebug("VC exit ");
        logUa("exit");
        // Open dialogs are dismissed before the workers stop. Null entries in the model's list are
        // skipped.
        for (CustomDialog customDialog : ((UploadPresenter) getModel()).getActiveDialogs()) {
            if (customDialog != null) {
                Logger2.logDebug("VC   DIALOG dismiss  ");
                customDialog.dismiss();
            }
        }
        // Each event hub is touched only if its worker was requested, per the agoraRequested and
        // wsRequested flags, and replaceEventListener is called with this presenter.
        if (agoraRequested) {
            getAgoraWorker().getEventHub().replaceEventListener(this);
        }
        if (wsRequested) {
            getWsWorker().getEventHub().replaceEventListener(this);
        }
        // Stopping the shared WorkerManager comes last, after the dialogs and listeners are
        // handled.
        WorkerManager.getInstance().stop();
    }

}
