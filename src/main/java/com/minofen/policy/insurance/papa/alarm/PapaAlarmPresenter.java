/*
 * Drives the alarm screen of the hosting activity through a timed sequence: a countdown, an alarm
 * request, audio recording and upload, and a location upload. Server replies arrive through the
 * public on...Uploaded / on...Received / on...Queried callbacks, which decide the next step from
 * an error code and a result code. Timing runs through the nested AlarmHandler, which posts itself
 * one message per second for the countdown and the recording timer, and once for a layout pass.
 * Shared flow state lives in PapaSession.INSTANCE (warning id, token) and in the completed,
 * countdown and counting fields, which the handler writes directly.
 */
package com.minofen.policy.insurance.papa.alarm;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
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

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ViewHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.mp3recorder.Mp3Recorder;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.activity.PapaAlarmActivity;
import com.minofen.policy.insurance.papa.api.PapaApi;
import com.minofen.policy.insurance.papa.api.PapaSession;
import com.minofen.policy.insurance.papa.data.Papa;
import com.minofen.user.manager.UserManager;

import java.io.File;
import java.lang.ref.WeakReference;

public class PapaAlarmPresenter extends ViewHelper implements View.OnClickListener {

    // retry actions offered by the confirm dialog
    private static final int CONFIRM_DIALOG_QUERY_WARN_INFO = 1;
    private static final int CONFIRM_DIALOG_REQUEST_WARNING = 2;

    /**
     * Created afresh on every showCompleteTransition call; its end listener is what moves the flow
     * on to recording.
     */
    private AnimatorSet animatorSet;
    private Dialog dialog;
    /**
     * Set to true once the alarm is accepted, either by result code "1005" or by a successful
     * alarm request.
     */
    public boolean completed = false;

    /**
     * Seconds left in the countdown, starting at 5. The handler overwrites it on each tick with
     * the value just shown, so resumeCountdown restarts from the last displayed second.
     */
    private int countdown = 5;
    /**
     * True from startCountdown until the handler's countdown drops below zero; pause and resume do
     * nothing while it is false.
     */
    private boolean counting;
    /**
     * The recorder writes to this cache file, and startRecording uploads the same file, so both
     * must point at one path.
     */
    private final File tempFile = new File(StorageUtils.getCacheDirPath(), "papa_temp.mp3");
    private Mp3Recorder recorder = new Mp3Recorder(tempFile);
    private final PapaAlarmActivity activity;
    /**
     * Holds the presenter only weakly, so pending messages do not keep it alive.
     */
    private AlarmHandler handler;
    /**
     * Spinner for mProgressImg during the audio upload; it is configured in initAnimations, so
     * create must run before startRecording uses it.
     */
    Animation rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);

    public PapaAlarmPresenter(ActivityBase host) {
        super(host);
        activity = (PapaAlarmActivity) host;
        // Created here so that initAnimations, which posts to the handler, can run inside create.
        this.handler = new AlarmHandler(this);
    }

    @Override
    public Object showMessageAndReset(String methodName) {
        // Routes the base class's entry point into create, so the screen is set up whenever the
        // base flow resets.
        return this.create(methodName);
    }

    /**
     * Prepares the wave view, posts the layout pass, starts both step spinners and builds the
     * setter dialog, then returns what the base implementation returns, cast to this type.
     */
    public PapaAlarmPresenter create(String methodName) {
        activity.mWaveView.setStyle(Paint.Style.FILL);
        activity.mWaveView.setColor(Color.parseColor("#9906be77"));
        activity.mWaveView.setInterpolator(new DecelerateInterpolator(1.4f));
        initAnimations();
        showSetterDialog();
        return (PapaAlarmPresenter) super.showMessageAndReset(methodName);
    }

    private void initAnimations() {
        // Message 3 is MSG_INTERVAL. Posting it instead of resizing inline defers the container
        // sizing to a later turn of the looper.
        handler.sendEmptyMessage(3);
        activity.mRadioViewContainer.setVisibility(View.INVISIBLE);
        rotateAnimation.setDuration(800);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setFillEnabled(false);
        // Both step spinners run from the start: state 1 is the contact/audio step, state 2 the
        // location step.
        toggleProgress(true, 1);
        toggleProgress(true, 2);
    }


    /**
     * Starts (running true) or stops one step's infinite 800 ms spinner. State 1 picks the contact
     * views and the contact icon, any other value picks the location views and icon. Stopping
     * hides the spinner and resets the indicator to that step's icon, so any "complete" icon has
     * to be set after this call.
     */
    private void toggleProgress(boolean running, int state) {
        Drawable indicatorDrawable1 = context.getResources().getDrawable(R.drawable.papa_location_1);
        Drawable indicatorDrawable2 = context.getResources().getDrawable(R.drawable.papa_contact_1);
        ImageView progress = state == 1 ? activity.mContactProgress : activity.mLocationProgress;
        ImageView indicator = state == 1 ? activity.mContactImg : activity.mLocationImg;
        Drawable drawable = state == 1 ? indicatorDrawable2 : indicatorDrawable1;
        // A new animation per call, so the two spinners never share one Animation instance.
        Animation anim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(800);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatMode(Animation.RESTART);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setFillEnabled(false);
        if (running) {
            progress.startAnimation(anim);
            progress.setVisibility(View.VISIBLE);
        } else {
            progress.clearAnimation();
            progress.invalidate();
            progress.setVisibility(View.GONE);
            indicator.setBackground(drawable);
        }
    }

    /**
     * Inflates the setter dialog, binds its three buttons to onClick and keeps it in dialog for
     * showDialog. Any dismissal finishes the host activity, which closes the whole alarm screen.
     */
    public void showSetterDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_papa_setter, null);
        view.findViewById(R.id.help).setOnClickListener(this);
        view.findViewById(R.id.set).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, false, false);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
    }

    /**
     * Sends the first tick with the current countdown value. The handler then shows each number
     * for one second and requests the alarm once the count drops below zero.
     */
    private void startCountdown() {
        handler.sendMessage(handler.createMessage(countdown, AlarmHandler.MSG_COUNTDOWN));
        activity.mWaveView.start();
        counting = true;
    }

    @Override
    public void onClick(View v) {
        // Help and set open app routes; cancel closes the host activity, but only if the context
        // really is an Activity.
        int id = v.getId();
        if (id == R.id.help) {
            new AppRouter().navigate(context, "zaapp://papa.helper");
        } else if (id == R.id.set) {
            new AppRouter().navigate(context, "zaapp://papa.contact.set");
        } else if (id == R.id.cancel && context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /**
     * Handles result code "1005": both steps are shown as done at once and no recording starts.
     */
    private void showAlarmAccepted() {
        this.completed = true;
        // The spinners are stopped first because stopping resets the indicator icons; the complete
        // icons set below and in markLocationComplete must overwrite them.
        toggleProgress(false, 1);
        toggleProgress(false, 2);
        activity.mConfirmBtn.setText("");
        activity.mAlarmt1.setText("怕怕已成功接到您的求助");
        activity.mWaveContainer.setVisibility(View.GONE);
        activity.mT0Container.setVisibility(View.INVISIBLE);
        activity.mCompleteView.setVisibility(View.VISIBLE);
        activity.mRadioViewContainer.setVisibility(View.VISIBLE);
        activity.mAlarmNoticeContainer.setVisibility(View.VISIBLE);
        activity.mAlarmt2.setVisibility(View.GONE);
        activity.mContactTv.setTextColor(Color.parseColor("#464646"));
        activity.mContactImg.setBackground(context.getResources().getDrawable(R.drawable.papa_alarm_complete));
        onCompleted();
        markLocationComplete();
    }

    /**
     * Empty hook called by showAlarmAccepted and onWarnInfoQueried when the alarm is accepted.
     */
    public void onCompleted() {

    }

    /**
     * Runs when the complete transition ends: it starts the audio recording and asks for the
     * location upload with request code 4, whose reply comes back through onLocationUploaded.
     */
    private void onCompleteAnimationEnd() {
        checkRecordingAndStart();
        activity.mConfirmBtn.setText("");
        activity.mAlarmt1.setText("怕怕已成功接到您的求助");
        activity.mRadioViewContainer.setVisibility(View.VISIBLE);
        activity.mAlarmNoticeContainer.setVisibility(View.VISIBLE);
        activity.mCompleteView.setVisibility(View.INVISIBLE);
        PapaApi papaApi = (PapaApi) activity.presenter;
        papaApi.uploadLocation(4, activity);
    }

    private void markLocationComplete() {
        activity.mLocationImg.setBackground(context.getResources().getDrawable(R.drawable.papa_alarm_complete));
        activity.mLocationText.setTextColor(Color.parseColor("#464646"));
    }

    /**
     * Called by the handler when the 30-second recording timer runs out. It stops the recorder so
     * tempFile is finished, freezes the radio views, spins mProgressImg and uploads the file with
     * the session token; the reply reaches onAudioUploaded.
     */
    private void startRecording() {
        activity.mTvCounter.setText("");
        activity.mTvCounter.setTextSize(23);
        activity.mTvCounter.setAlpha(0.7f);
        activity.mRadioView1.setAlpha(0.6f);
        activity.mRadioView2.setAlpha(0.6f);
        activity.mRadioView1.stopAnimations();
        activity.mRadioView2.stopAnimations();
        recorder.stop();
        activity.mRadioNotice.setText("");
        activity.mProgressImg.setVisibility(View.VISIBLE);
        activity.mProgressImg.startAnimation(rotateAnimation);
        // 上传录音
        PapaApi papaApi = (PapaApi) activity.presenter;
        papaApi.uploadAudio(1, tempFile, PapaSession.INSTANCE.token, activity);
    }

    /**
     * Starts recording and the 30-second timer. If the recorder refuses to start, it shows the
     * failure state and stops the contact spinner, and no audio upload follows.
     */
    private void checkRecordingAndStart() {
        if (!recorder.start()) {
            ToastUtils.showToastWithFallback("录音失败, 请检查录音权限是否开启!");
            activity.mTvCounter.setText("");
            activity.mRadioNotice.setText("录音上传失败");
            activity.mTvCounter.setTextSize(23);
            activity.mTvCounter.setAlpha(0.7f);
            activity.mRadioView1.setAlpha(0.6f);
            activity.mRadioView2.setAlpha(0.6f);
            activity.mRadioView1.stopAnimations();
            activity.mRadioView2.stopAnimations();
            toggleProgress(false, 1);
            return;
        }

        activity.mRadioView1.startAnimations();
        activity.mRadioView2.startAnimations();
        // 30 is the timer's start in seconds. Ticks 30 down to 0 are each shown for one second, so
        // the upload begins after about 31 seconds.
        handler.sendMessageDelayed(handler.createMessage(30, AlarmHandler.MSG_RECORD), 0);
    }

    private void markUploadComplete() {
        activity.mProgressImg.setBackground(context.getResources().getDrawable(R.drawable.papa_ridio_complete));
        activity.mRadioNotice.setText("录音上传成功");
        activity.mProgressImg.setVisibility(View.VISIBLE);
        activity.mContactTv.setTextColor(Color.parseColor("#464646"));
        activity.mContactImg.setBackground(context.getResources().getDrawable(R.drawable.papa_alarm_complete));
    }

    /**
     * Reply to the location upload. The location spinner stops whatever the outcome, and only a
     * result that the inherited checkResult accepts marks the step complete.
     */
    public void onLocationUploaded(Object obj, int errCode, String msg) {
        toggleProgress(false, 2);
        if (!checkResult(errCode, msg)) {
            return;
        }
        markLocationComplete();
    }

    /**
     * Reply to the audio upload. Both the contact spinner and the upload spinner stop before the
     * result is checked, so a failure leaves only the failure notice.
     */
    public void onAudioUploaded(int errCode, String msg) {
        toggleProgress(false, 1);
        activity.mProgressImg.clearAnimation();
        activity.mProgressImg.setVisibility(View.GONE);
        if (!checkResult(errCode, msg)) {
            activity.mRadioNotice.setText("录音上传失败");
            return;
        }
        markUploadComplete();
    }

    /**
     * Reply to the warn-info query. A failed check or an unexpected object type offers a retry of
     * the same query. Otherwise the warning id and token are saved for later uploads, and the code
     * picks the step: "0" starts the countdown, "1005" shows the alarm as accepted, "1002"–"1004"
     * show the setter dialog, and any other code does nothing.
     */
    public void onWarnInfoReceived(Object obj, int errCode, String msg) {
        if (!checkResult(errCode, msg) || !(obj instanceof Papa.WarnInfo)) {
            showConfirmDialog(CONFIRM_DIALOG_QUERY_WARN_INFO);
            return;
        }

        Papa.WarnInfo warnInfo = (Papa.WarnInfo) obj;
        PapaSession.INSTANCE.warningId = warnInfo.warningId;
        PapaSession.INSTANCE.token = warnInfo.token;
        switch (warnInfo.papaCode) {
            case "1004":
            case "1003":
            case "1002":
                showDialog();
                break;
            case "1005":
                showAlarmAccepted();
                PapaSession.INSTANCE.hasMobileAndEmail = true;
                break;
            case "0":
                startCountdown();
                PapaSession.INSTANCE.hasMobileAndEmail = true;
                break;
            default:
                break;
        }
    }

    /**
     * Reply to the alarm request sent when the countdown ends. Failure offers a retry of the
     * request. Success saves only the warning id, keeps the token from the earlier query, hides
     * the countdown UI and starts the transition that leads to recording.
     */
    public void onWarnInfoQueried(Object obj, int errCode, String msg) {
        if (!checkResult(errCode, msg) || !(obj instanceof Papa.WarnInfo)) {
            showConfirmDialog(CONFIRM_DIALOG_REQUEST_WARNING);
            return;
        }
        Papa.WarnInfo warnInfo = (Papa.WarnInfo) obj;
        PapaSession.INSTANCE.warningId = warnInfo.warningId;
        completed = true;
        activity.mWaveView.stop();
        activity.mWaveContainer.setVisibility(View.GONE);
        activity.mT0Container.setVisibility(View.INVISIBLE);
        activity.mAlarmt2.setVisibility(View.GONE);
        onCompleted();
        showCompleteTransition(activity.mWaveText);
    }

    /**
     * Clears every pending message, which also drops a running recording timer or a pending layout
     * pass, not only countdown ticks.
     */
    public void pauseCountdown() {
        if (counting) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void resumeCountdown() {
        if (counting) {
            handler.sendMessage(handler.createMessage(countdown, AlarmHandler.MSG_COUNTDOWN));
        }
    }

    /**
     * Stops the recorder and drops all queued handler messages, so no tick reaches the activity
     * after teardown.
     */
    public void release() {
        recorder.stop();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Disables the sender so it cannot fire twice, shows the radio container and runs a 300 ms
     * animator set. Its end listener calls onCompleteAnimationEnd, which makes this the gate to
     * recording and the location upload.
     */
    private void showCompleteTransition(View sender) {
        if (sender == null) {
            return;
        }

        sender.setEnabled(false);
        ViewGroup container = (ViewGroup) activity.mRadioViewContainer.getParent();
        Rect parentRect = new Rect();
        Rect targetRect = new Rect();
        activity.mRadioViewContainer.setVisibility(View.VISIBLE);
        float cx = targetRect.centerX();
        float cy = targetRect.centerY();
        float radius2center = (float) Math.hypot(targetRect.width() * 0.5f, targetRect.height() * 0.5f);
        animatorSet = new AnimatorSet();
        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        animatorSet.setDuration(300);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                onCompleteAnimationEnd();
            }
        });
        animatorSet.start();
    }

    /**
     * Shows a retry prompt. Confirm dismisses the prompt and reissues the call chosen by type with
     * the user's phone number, using request codes 2 and 3 as the original calls do; cancel only
     * dismisses it.
     */
    private void showConfirmDialog(final int type) {
        final ConfirmDialog confirmDialog = new ConfirmDialog();
        confirmDialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView tvTitle) {
            }

            @Override
            public void bindContent(TextView tvContent) {
                tvContent.setText("");
            }

            @Override
            public void bindConfirm(TextView tvConfirm) {
                tvConfirm.setText("");
                tvConfirm.setTextColor(context.getResources().getColor(com.minofen.user.R.color.text_blue));
                tvConfirm.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                        switch (type) {
                            case CONFIRM_DIALOG_QUERY_WARN_INFO:
                                PapaApi papaApi = (PapaApi) activity.presenter;
                                papaApi.queryWarnInfo(2, UserManager.getInstance().getUserData().getPhoneNo(), activity);
                                break;
                            case CONFIRM_DIALOG_REQUEST_WARNING:
                                papaApi = (PapaApi) activity.presenter;
                                papaApi.requestWarning(3, UserManager.getInstance().getUserData().getPhoneNo(), activity);
                                break;
                            default:
                                break;
                        }
                    }
                });
            }

            @Override
            public void bindCancel(TextView tvCancel) {
                tvCancel.setText("");
                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void bindHorizontalDivider(View ViewHorizontalDivider) {

            }
        });
    }

    /**
     * Shows the dialog built in showSetterDialog, so showSetterDialog must have run first; create
     * ensures this.
     */
    public void showDialog() {
        dialog.show();
    }

    /**
     * Runs the countdown, the recording timer and the layout pass on the looper it was created on.
     * Each handleMessage returns early once the presenter has been collected.
     */
    static class AlarmHandler extends Handler {
        private static final int MSG_COUNTDOWN = 1;
        private static final int MSG_RECORD = 2;
        private static final int MSG_INTERVAL = 3;

        WeakReference<PapaAlarmPresenter> presenterRef;

        AlarmHandler(PapaAlarmPresenter presenter) {
            this.presenterRef = new WeakReference<>(presenter);
        }

        @Override
        public void handleMessage(Message msg) {
            PapaAlarmPresenter presenter = presenterRef.get();
            if (null == presenter) {
                return;
            }
            PapaAlarmActivity activity = presenter.activity;
            if (null == activity) {
                return;
            }
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    // arg1 holds the value to display. From 5 the screen shows 5, 4, 3, 2, 1, 0,
                    // and the tick with -1, about six seconds after the start, sends the alarm
                    // request.
                    int count = msg.arg1;
                    if (count < 0) {
                        presenter.counting = false;
                        PapaApi papaApi = (PapaApi) activity.presenter;
                        papaApi.requestWarning(3, UserManager.getInstance().getUserData().getPhoneNo(), activity);
                        return;
                    }
                    activity.mWaveText.setText("" + count);
                    presenter.countdown = count;
                    count--;
                    sendMessageDelayed(createMessage(count, MSG_COUNTDOWN), 1000);
                    break;
                case MSG_RECORD:
                    // Counts down the recording seconds in the same way; the tick that reaches -1
                    // hands over to startRecording instead of scheduling another.
                    int rc = msg.arg1;
                    if (rc < 0) {
                        presenter.startRecording();
                        return;
                    }
                    String d = "" + (rc < 10 ? "" : "") + rc;
                    activity.mTvCounter.setText(d);
                    rc--;
                    sendMessageDelayed(createMessage(rc, MSG_RECORD), 1000);
                    break;
                case MSG_INTERVAL:
                    // size the radio container to 45% of the alarm container and push the notice below it
                    int height = activity.mAlarmContainer.getHeight();
                    View mRadioViewContainer = activity.mRadioViewContainer;
                    View mAlarmNoticeContainer = activity.mAlarmNoticeContainer;
                    ViewGroup.LayoutParams lp1 = mRadioViewContainer.getLayoutParams();
                    ViewGroup.MarginLayoutParams lp2 = (ViewGroup.MarginLayoutParams) mAlarmNoticeContainer.getLayoutParams();
                    // Example: a 1000 px alarm container gives the radio container a height of 450
                    // px and the notice a top margin of 450 px, so the notice starts just below
                    // the radio views.
                    lp1.height = (int) (height * 0.45f);
                    lp2.topMargin = lp1.height;
                    mRadioViewContainer.setLayoutParams(lp1);
                    mAlarmNoticeContainer.setLayoutParams(lp2);
                    break;
                default:
                    break;
            }
        }

        @NonNull
        private Message createMessage(int rc, int type) {
            Message message = Message.obtain();
            message.arg1 = rc;
            message.what = type;
            return message;
        }
    }
}
