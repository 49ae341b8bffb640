/*
 * Runs the alarm screen of PapaAlarmActivity. init styles the wave view, queues a layout-sizing
 * message, spins the contact and location icons and builds the setter dialog. The warn-info result
 * then chooses one of three paths: show that dialog, jump to the completed state, or start a
 * countdown that AlarmHandler ticks once a second until it calls sendAlarm. A successful alarm
 * result plays a circular reveal from the countdown text and starts a 30-step recording timer,
 * after which the recorder is stopped and the file is uploaded with the session token. Each
 * network result resets its spinner, and failed requests open a retry dialog that repeats the same
 * call.
 */
package com.minofen.policy.insurance.papa.presenter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.MvpView;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ToastUtil;
import com.minofen.base.utils.mp3recorder.Mp3Recorder;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.activity.PapaAlarmActivity;
import com.minofen.policy.insurance.papa.data.Papa;
import com.minofen.policy.insurance.papa.service.PapaApi;
import com.minofen.policy.insurance.papa.service.PapaSession;
import com.minofen.policy.insurance.papa.widget.CircularRevealAnimator;
import com.minofen.policy.insurance.papa.widget.circlereveal.RevealEvaluator;
import com.minofen.policy.insurance.papa.widget.circlereveal.RevealPathBuilder;
import com.minofen.user.manager.UserManager;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * Reaches every view through activity2 and shares countdown and countingDown with AlarmHandler,
 * which reads and writes them directly.
 */
public class AlarmPresenter extends MvpView implements View.OnClickListener {

    private final PapaAlarmActivity activity2;
    private Dialog setterDialog;
    private AlarmHandler handler;
    /**
     * Set true by both completion paths, showAlarmComplete and onAlarmHandled; nothing in this
     * class sets it back to false.
     */
    public boolean finished = false;
    /**
     * True from startCountdown until the handler reaches a negative count, and pauseCountdown and
     * resumeCountdown act only while it is true.
     */
    private boolean countingDown;
    /**
     * Holds the value last shown on screen, so a countdown paused while showing 3 shows 3 again on
     * resume.
     */
    private int countdown = 5;
    private AnimatorSet revealAnimator;
    /**
     * The same file name is reused for every recording, so each new recording replaces the last
     * upload's file.
     */
    private final File recordFile = new File(StorageUtils.getStorageDir(), "papa_temp.mp3");
    private Mp3Recorder recorder = new Mp3Recorder(recordFile);
    /**
     * A shared spinner configured in startLoadingAnimations and used for the upload icon;
     * setProgressState builds its own instance instead.
     */
    Animation rotateAnimation = new RotateAnimation(0f, 360f,
        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    /**
     * The cast throws ClassCastException unless the activity is a PapaAlarmActivity.
     */
    public AlarmPresenter(BaseActivity activity) {
        super(activity);
        activity2 = (PapaAlarmActivity) activity;
        handler = new AlarmHandler(this);
    }

    /**
     * Disables the tapped view first so a second tap cannot start another reveal while this one
     * runs.
     */
    private void startRevealAnimation(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            view.cancelPendingInputEvents();
        }
        view.setEnabled(false);
        // Both rects are converted to overlayParent coordinates, which requires the view and the
        // container to be descendants of it.
        ViewGroup overlayParent = (ViewGroup) activity2.mRadioViewContainer.getParent();
        final Rect textBounds = new Rect();
        final Rect verticalMaskBounds = new Rect();
        view.getDrawingRect(textBounds);
        activity2.mRadioViewContainer.getDrawingRect(verticalMaskBounds);
        overlayParent.offsetDescendantRectToMyCoords(view, textBounds);
        overlayParent.offsetDescendantRectToMyCoords(activity2.mRadioViewContainer, verticalMaskBounds);
        activity2.mRadioViewContainer.setVisibility(View.VISIBLE);
        // Place the container relative to the tapped view.
        float tx = -verticalMaskBounds.centerX() + textBounds.left;
        float ty = -verticalMaskBounds.centerY() + textBounds.top;
        activity2.mRadioViewContainer.setX(tx);
        activity2.mRadioViewContainer.setY(ty);

        // Reveal animation
        int startX = verticalMaskBounds.centerX();
        int startY = verticalMaskBounds.centerY();
        // Radius is half the container's diagonal, so a reveal from the centre covers it: a
        // 400x300 container gives hypot(200, 150) = 250, starting from half the tapped view's
        // width.
        float radius = (float) Math.hypot(
            verticalMaskBounds.width() * .5f, verticalMaskBounds.height() * .5f);
        android.animation.Animator showAnim = CircularRevealAnimator.createCircularReveal(activity2.mRadioViewContainer, startX, startY,
            view.getWidth() / 2, radius, 2);

        // Mask animation
        float x = textBounds.centerX() - verticalMaskBounds.centerX();
        float y = textBounds.centerY() - verticalMaskBounds.centerY();

        RevealPathBuilder builder = new RevealPathBuilder();
        builder.moveTo(x, y);
        builder.curveTo(x, y, 0f, y, 0f, 0f);

        // Animates the "maskLocation" property of this presenter through the builder's points,
        // with RevealEvaluator interpolating between them.
        ObjectAnimator hideAnim = ObjectAnimator.ofObject(this, "maskLocation",
            new RevealEvaluator(), builder.getPoints().toArray());

        revealAnimator = new AnimatorSet();
        revealAnimator.playTogether(showAnim, hideAnim);
        // The interpolator and the 300 ms duration are set on the set, so both animators share
        // them.
        revealAnimator.setInterpolator(new android.support.v4.view.animation.FastOutSlowInInterpolator());
        revealAnimator.setDuration(300);
        revealAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Recording starts only after the whole reveal has finished.
                onRevealEnd();
            }
        });
        revealAnimator.start();
    }

    /**
     * Index 1 selects the contact spinner and icon; any other index selects location. When
     * stopped, the icon gets papa_contact_1 or papa_location_1 to match.
     */
    private void setProgressState(boolean value, int index) {
        Drawable x = context.getResources().getDrawable(R.drawable.papa_location_1);
        Drawable y = context.getResources().getDrawable(R.drawable.papa_contact_1);
        ImageView pb = index == 1 ? activity2.mContactProgress : activity2.mLocationProgress;
        ImageView img = index == 1 ? activity2.mContactImg : activity2.mLocationImg;
        Drawable d = index == 1 ? y : x;
        Animation rotateAnimation = new RotateAnimation(0f, 360f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillEnabled(false);
        // Each call makes a fresh infinite rotation, so the two spinners never share one animation
        // instance.
        if (value) {
            pb.startAnimation(rotateAnimation);
            pb.setVisibility(View.VISIBLE);
        } else {
            // clearAnimation is what halts the infinite repeat; hiding the view alone would leave
            // it running.
            pb.clearAnimation();
            pb.invalidate();
            pb.setVisibility(View.GONE);
            img.setBackground(d);
        }
    }

    private void startLoadingAnimations() {
        // Message 3 is queued instead of run directly, so the sizing runs on a later looper pass
        // and reads heights then.
        handler.sendEmptyMessage(3);
        activity2.mRadioViewContainer.setVisibility(View.INVISIBLE);
        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillEnabled(false);
        setProgressState(true, 1);
        setProgressState(true, 2);
    }

    private void startCountdown() {
        // The first tick is posted with no delay, using the current countdown (5 at first), so the
        // number appears at once.
        handler.sendMessage(handler.buildMessage(countdown, 1));
        activity2.mWaveView.start();
        countingDown = true;
    }

    /**
     * Used for papaCode 1005: the screen goes straight to the finished state without countdown or
     * recording, with both steps marked complete.
     */
    private void showAlarmComplete() {
        finished = true;
        setProgressState(false, 1);
        setProgressState(false, 2);
        activity2.mConfirmBtn.setText("我安全了");
        activity2.mAlarmt1.setText("怕怕已成功接到您的求助");
        activity2.mWaveContainer.setVisibility(View.GONE);
        activity2.mT0Container.setVisibility(View.INVISIBLE);
        activity2.mCompleteView.setVisibility(View.VISIBLE);
        activity2.mRadioViewContainer.setVisibility(View.VISIBLE);
        activity2.mAlarmNoticeContainer.setVisibility(View.VISIBLE);
        activity2.mAlarmt2.setVisibility(View.GONE);
        activity2.mContactTv.setTextColor(Color.parseColor("#464646"));
        activity2.mContactImg.setBackground(context.getResources().getDrawable(R.drawable.papa_alarm_complete));
        onAlarmFinished();
        markLocationComplete();
    }

    private void onRevealEnd() {
        // finishRecording starts the recorder despite its name; the location report below uses
        // request code 4.
        finishRecording();
        activity2.mConfirmBtn.setText("我安全了");
        activity2.mAlarmt1.setText("怕怕已成功接到您的求助");
        activity2.mRadioViewContainer.setVisibility(View.VISIBLE);
        activity2.mAlarmNoticeContainer.setVisibility(View.VISIBLE);
        activity2.mCompleteView.setVisibility(View.INVISIBLE);
        ((PapaApi) (activity2.presenter)).reportLocation(4, activity2);
    }

    private void markLocationComplete() {
        activity2.mLocationImg.setBackground(context.getResources().getDrawable(R.drawable.papa_alarm_complete));
        activity2.mLocationText.setTextColor(Color.parseColor("#464646"));
    }

    /**
     * Reached from the handler once the recording timer passes zero; the upload uses request code
     * 1 and the token stored by onWarnInfoResult, and its result arrives at onRecordUploadResult.
     */
    private void startUpload() {
        activity2.mTvCounter.setText("录制完成");
        activity2.mTvCounter.setTextSize(23);
        activity2.mTvCounter.setAlpha(0.7f);
        activity2.mRadioView1.setAlpha(0.6f);
        activity2.mRadioView2.setAlpha(0.6f);
        activity2.mRadioView1.stop();
        activity2.mRadioView2.stop();
        recorder.stop();
        activity2.mRadioNotice.setText("录音上传中");
        activity2.mProgressImg.setVisibility(View.VISIBLE);
        activity2.mProgressImg.startAnimation(rotateAnimation);
        ((PapaApi) (activity2.presenter)).uploadRecord(1, recordFile, PapaSession.instance.token, activity2);
    }

    private void finishRecording() {
        // A false return from start means recording could not begin, so the screen shows failure
        // at once and the contact spinner is stopped.
        boolean useRecord = recorder.start();
        if (useRecord == false) {
            ToastUtil.showToastIfNotEmpty("录音失败, 请检查录音权限是否开启!");
            activity2.mTvCounter.setText("录音失败");
            activity2.mRadioNotice.setText("录音上传失败");
            activity2.mTvCounter.setTextSize(23);
            activity2.mTvCounter.setAlpha(0.7f);
            activity2.mRadioView1.setAlpha(0.6f);
            activity2.mRadioView2.setAlpha(0.6f);
            activity2.mRadioView1.stop();
            activity2.mRadioView2.stop();
            setProgressState(false, 1);
        } else {
            activity2.mRadioView1.start();
            activity2.mRadioView2.start();
            // Starts the timer at 30 with no delay; it shows 00:30 through 00:00, about 31
            // seconds, then uploads.
            handler.sendMessageDelayed(handler.buildMessage(30, 2), 0);
        }
    }

    private void showUploadSuccess() {
        activity2.mProgressImg.setBackground(context.getResources().getDrawable(R.drawable.papa_ridio_complete));
        activity2.mRadioNotice.setText("录音上传成功");
        activity2.mProgressImg.setVisibility(View.VISIBLE);
        activity2.mContactTv.setTextColor(Color.parseColor("#464646"));
        activity2.mContactImg.setBackground(context.getResources().getDrawable(R.drawable.papa_alarm_complete));
    }

    public void onContactResult(Object result, int code, String msg) {
        // The location spinner stops whatever the outcome; the location step is marked complete
        // only when checkResult passes.
        setProgressState(false, 2);
        if (checkResult(code, msg)) {
            markLocationComplete();
        }
    }

    @Override
    public Object withMessage(String msg) {
        return init(msg);
    }

    public void onRecordUploadResult(int code, String msg) {
        // Stops both the contact spinner and the upload spinner before showing success or failure.
        setProgressState(false, 1);
        activity2.mProgressImg.clearAnimation();
        activity2.mProgressImg.setVisibility(View.GONE);
        if (!checkResult(code, msg)) {
            activity2.mRadioNotice.setText("录音上传失败");
        } else {
            showUploadSuccess();
        }
    }

    public void onWarnInfoResult(Object result, int code, String msg) {
        // The session's warningId and token are saved before the branch so later sendAlarm and
        // upload calls can use them. Codes 1002 to 1004 open the setter dialog, 1005 shows the
        // completed state, 0 starts the countdown, and any other code changes nothing.
        if (checkResult(code, msg) && result instanceof Papa.WarnInfo) {
            Papa.WarnInfo info = (Papa.WarnInfo) result;
            PapaSession.instance.warningId = info.warningId;
            PapaSession.instance.token = info.token;
            switch (info.papaCode) {
                case "1004":
                case "1003":
                case "1002":
                    showSetterDialog();
                    break;
                case "1005":
                    showAlarmComplete();
                    PapaSession.instance.alarmTriggered = true;
                    break;
                case "0":
                    startCountdown();
                    PapaSession.instance.alarmTriggered = true;
                    break;
                default:
                    break;
            }
        } else {
            // A failed check, or a result that is not a WarnInfo, offers retry type 1, which calls
            // checkWarnStatus again.
            showRetryDialog(1);
        }
    }

    public AlarmPresenter init(String msg) {
        activity2.mWaveView.setStyle(Paint.Style.FILL);
        activity2.mWaveView.setColor(Color.parseColor("#9906be77"));//设置波纹颜色
        activity2.mWaveView.setInterpolator(new DecelerateInterpolator(1.4f));
        // Must run before initHolder returns control, since its queued sizing message and spinners
        // are the screen's first state.
        startLoadingAnimations();
        initHolder();
        return (AlarmPresenter) super.withMessage(msg);
    }

    public void initHolder() {
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_papa_setter, null);
        root.findViewById(R.id.help).setOnClickListener(this);
        root.findViewById(R.id.set).setOnClickListener(this);
        root.findViewById(R.id.cancel).setOnClickListener(this);
        setterDialog = DialogUtils.createDialog(context, root, Gravity.CENTER, false, false);
        // Any dismissal of the setter dialog finishes the hosting activity, so the alarm screen
        // cannot stay open behind a closed dialog.
        setterDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    public void onAlarmHandled(Object result, int code, String msg) {
        // On success the countdown views are cleared and the reveal starts from mWaveText; a
        // failure offers retry type 2, which sends the alarm again.
        if (checkResult(code, msg) && result instanceof Papa.WarnInfo) {
            Papa.WarnInfo info = (Papa.WarnInfo) result;
            PapaSession.instance.warningId = info.warningId;
            finished = true;
            activity2.mWaveView.stop();
            activity2.mWaveContainer.setVisibility(View.GONE);
            activity2.mT0Container.setVisibility(View.INVISIBLE);
            activity2.mAlarmt2.setVisibility(View.GONE);
            onAlarmFinished();
            startRevealAnimation((View) activity2.mWaveText);
        } else {
            showRetryDialog(2);
        }
    }

    public void pauseCountdown() {
        if (countingDown) {
            // Clears every pending message, including a recording tick or a queued sizing message,
            // not just the countdown.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void resumeCountdown() {
        if (countingDown) {
            // Restarts from the stored value. The message that was removed carried countdown - 1,
            // so the current number is shown once more.
            handler.sendMessage(handler.buildMessage(countdown, 1));
        }
    }

    public void stopRecording() {
        recorder.stop();
        // Also cancels every pending countdown or timer message, so no later tick can trigger an
        // upload.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Has no body here; both completion paths call it.
     */
    public void onAlarmFinished() {

    }

    public void showSetterDialog() {
        setterDialog.show();
    }

    @Override
    public void onClick(View v) {
        // Handles the three setter-dialog buttons: help and set navigate through Router, and
        // cancel finishes the screen only when context is an Activity.
        int id = v.getId();
        if (id == R.id.help) {
            new Router().navigate(context, "zaapp://papa.helper");
        } else if (id == R.id.set) {
            new Router().navigate(context, "zaapp://papa.contact.set");
        } else if (id == R.id.cancel && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * i = 1 repeats checkWarnStatus with request code 2, i = 2 repeats sendAlarm with request code
     * 3, and any other value only dismisses. Both calls use the logged-in user's phone number.
     */
    private void showRetryDialog(final int i) {
        ConfirmDialog dialog = new ConfirmDialog();
        dialog.show(this.context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindRoot(View root) {

            }

            @Override
            public void bindTitle(TextView title) {
            }

            @Override
            public void bindContent(TextView content) {
                content.setText("系统问题, 求助失败");
            }

            @Override
            public void bindConfirm(TextView confirm) {
                confirm.setText("再试一次");
                confirm.setTextColor(context.getResources().getColor(com.minofen.user.R.color.text_blue));
                confirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog is dismissed before the retry, so a failed retry can open a
                        // new one.
                        dialog.dismiss();
                        switch (i) {
                            case 1:
                                ((PapaApi) (activity2.presenter)).checkWarnStatus(2, UserManager.getInstance().getUserData().getPhoneNo(), activity2);
                                break;
                            case 2:
                                ((PapaApi) (activity2.presenter)).sendAlarm(3, UserManager.getInstance().getUserData().getPhoneNo(), activity2);
                                break;
                            default:
                        }
                    }
                });
            }

            @Override
            public void bindCancel(TextView cancel) {
                cancel.setText("取消");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    // Message types: 1 = alarm countdown, 2 = recording timer, 3 = layout sizing.
    static class AlarmHandler extends Handler {
        /**
         * A weak reference, so queued delayed messages do not keep the presenter alive; once it is
         * collected, messages are ignored.
         */
        WeakReference<AlarmPresenter> presenterRef;

        AlarmHandler(AlarmPresenter p) {
            presenterRef = new WeakReference<>(p);
        }

        /**
         * what carries the message type and arg1 the count; Message.obtain takes from the
         * platform's message pool.
         */
        private Message buildMessage(int count, int type) {
            Message msg = Message.obtain();
            msg.arg1 = count;
            msg.what = type;
            return msg;
        }

        @Override
        public void handleMessage(Message msg) {
            AlarmPresenter presenter = presenterRef.get();
            // Messages arriving after the presenter is gone do nothing.
            PapaAlarmActivity activity = presenter == null ? null : presenter.activity2;
            if (activity != null) {
                switch (msg.what) {
                    case 1:
                        int countdown = msg.arg1;
                        // Counting 5, 4, 3, 2, 1, 0 and then -1 means the alarm is sent about six
                        // seconds after the first tick.
                        if (countdown < 0) {
                            presenter.countingDown = false;
                            ((PapaApi) (activity.presenter)).sendAlarm(3, UserManager.getInstance().getUserData().getPhoneNo(), activity);
                        } else {
                            activity.mWaveText.setText(countdown + "");
                            presenter.countdown = countdown;
                            // The value is stored before the next tick is scheduled, so a pause at
                            // any point resumes from the number on screen.
                            sendMessageDelayed(buildMessage(countdown - 1, 1), 1000);
                        }
                        break;
                    case 2:
                        countdown = msg.arg1;
                        if (countdown < 0) {
                            presenter.startUpload();
                        } else {
                            // Pads single digits: 9 gives "00:09" and 15 gives "00:15".
                            String notice = countdown < 10 ? "00:0" + countdown : "00:" + countdown;
                            activity.mTvCounter.setText(notice);
                            sendMessageDelayed(buildMessage(countdown - 1, 2), 1000);
                        }
                        break;
                    case 3:
                        // getHeight is 0 before the container is laid out, which would size the
                        // circle to 0.
                        int containerHeight = activity.mAlarmContainer.getHeight();
                        View contactImg = activity.mRadioViewContainer;
                        View waveText = activity.mAlarmNoticeContainer;
                        ViewGroup.LayoutParams circleParams = contactImg.getLayoutParams();
                        ViewGroup.MarginLayoutParams waveTextParams = (ViewGroup.MarginLayoutParams) waveText.getLayoutParams();
                        float factor = .45f;
                        // The circle takes 45% of the container's height, and the notice's top
                        // margin equals it: a 1000 px container gives 450 for both, placing the
                        // notice directly below the circle.
                        circleParams.height = (int) (containerHeight * factor);
                        waveTextParams.topMargin = circleParams.height;
                        contactImg.setLayoutParams(circleParams);
                        waveText.setLayoutParams(waveTextParams);
                        break;
                }
            }
        }
    }
}
