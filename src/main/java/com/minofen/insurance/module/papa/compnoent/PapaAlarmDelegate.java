/*
 * Runs a timed distress flow on an alarm fragment's views, driven by a main-thread handler and by
 * service responses passed in through the public handle methods. A successful warn check starts a
 * countdown that ends in a warn request. A successful warn reply plays a circular reveal, and when
 * the reveal ends, audio recording starts, a location request is sent and a 30-second timer runs.
 * When the timer runs out, the recording is stopped and uploaded with the token kept from the
 * check. Shared state is the countdown value, the running flag and the static
 * PapaSettingState.warnValues, whose warningId and token are written by the check and read by the
 * upload.
 */
package com.minofen.insurance.module.papa.compnoent;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import com.minofen.base.utils.StorageUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.application.DialogUtils;
import com.minofen.insurance.datatransaction.jsonbeans.papa.Papa;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.module.papa.activity.PapaHelperActivity;
import com.minofen.insurance.module.papa.activity.PapaSetContactActivity;
import com.minofen.insurance.module.papa.fragment.PapaAlarmFragment;
import com.minofen.insurance.service.ServiceManager;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;
import com.minofen.insurance.ui.view.circlereveal.CircleLocation;
import com.minofen.insurance.ui.view.circlereveal.CircleLocationEvaluator;
import com.minofen.insurance.ui.view.circlereveal.CircleRevealBuilder;
import com.minofen.insurance.util.CircleRevealUtils;
import com.minofen.base.utils.mp3recorder.Mp3Recorder;
import com.minofen.insurance.delegate.ActionDelegate;

import java.io.File;
import java.lang.ref.WeakReference;

public class PapaAlarmDelegate extends ActionDelegate<PapaAlarmDelegate> implements View.OnClickListener {
    /**
     * Values compared with papaCode in handleWarnCheck: "0" starts the countdown, the three 100x
     * codes open the setting dialog, and "1005" jumps straight to the finished state.
     */
    private static final String WARNINGCODE_SUCCESS = "0";
    private static final String WARNINGCODE_NULLPWD = "1002";
    private static final String WARNINGCODE_NULLCONTACT = "1003";
    private static final String WARNINGCODE_NULLALL = "1004";
    private static final String WARNINGCODE_ALREADYWARN = "1005";

    /**
     * Runs every timed step on the main thread by posting messages to itself; arg1 carries the
     * counter for the two countdown kinds.
     */
    static class AlarmHandler extends Handler {
        final static int MSG_WAVE_COUNT = 1;
        final static int MSG_RECORD_TIMER = 2;
        final static int MSG_LAYOUT = 3;

        /**
         * Held weakly so queued messages do not keep the delegate reachable; once it is collected,
         * later messages are dropped.
         */
        WeakReference<PapaAlarmDelegate> delegateRef;

        AlarmHandler(PapaAlarmDelegate delegate) {
            delegateRef = new WeakReference<>(delegate);
        }

        /**
         * Takes a pooled Message from Message.obtain instead of allocating one for each tick.
         */
        @NonNull
        private Message createMessage(int count, int what) {
            Message message = Message.obtain();
            message.arg1 = count;
            message.what = what;
            return message;
        }

        @Override
        public void handleMessage(Message msg) {
            PapaAlarmDelegate delegate = delegateRef.get();
            if (delegate == null) {
                return;
            }
            PapaAlarmFragment alarmFragment = delegate.mAlarmFragment;
            if (alarmFragment == null) {
                return;
            }
            switch (msg.what) {
                case MSG_WAVE_COUNT:
                    int count = msg.arg1;
                    // The counter runs down to -1 before the warn is sent: starting from 5, the
                    // values 5 through 0 are shown one second apart and the request goes out about
                    // six seconds after the first tick.
                    if (count < 0) {
                        delegate.mCountAnimRunning = false;
                        ServiceManager.getInstance().sendWarn("TAG_WARN", alarmFragment.getServiceDataMgr().getUserData().getPhoneNumber());
                        alarmFragment.showProgress(true);
                        break;
                    }

                    alarmFragment.mWaveText.setText(count + "");
                    // Records the value on screen so handleResume can restart the countdown from
                    // it after a pause.
                    delegate.mCurrCount = count;
                    sendMessageDelayed(createMessage(count - 1, MSG_WAVE_COUNT), 1000);
                    break;
                case MSG_RECORD_TIMER:
                    count = msg.arg1;
                    if (count < 0) {
                        delegate.stopRecord();
                        break;
                    }

                    // Pads single digits, so 7 becomes "00:07" and 30 becomes "00:30"; at -1 the
                    // timer stops the recording instead of showing text.
                    String text = count < 10 ? "00:0" + count : "00:" + count;
                    alarmFragment.mTvCounter.setText(text);
                    sendMessageDelayed(createMessage(count - 1, MSG_RECORD_TIMER), 1000);
                    break;
                case MSG_LAYOUT:
                    // If the container has not been measured yet, getHeight returns 0, so the
                    // radio area and the notice margin both become 0.
                    int layoutHeight = alarmFragment.mAlarmContainer.getHeight();
                    View radioViewContainer = alarmFragment.mRadioViewContainer;
                    View noticeContainer = alarmFragment.mAlarmNoticeContainer;

                    ViewGroup.LayoutParams viewPd = radioViewContainer.getLayoutParams();
                    ViewGroup.MarginLayoutParams noticeMl = (ViewGroup.MarginLayoutParams) noticeContainer.getLayoutParams();
                    
                    // The radio area takes 45% of the container and the notice starts just below
                    // it, e.g. height 1000 gives 450 for both.
                    viewPd.height = (int) (layoutHeight * 0.45f);
                    noticeMl.topMargin = viewPd.height;
                    radioViewContainer.setLayoutParams(viewPd);
                    noticeContainer.setLayoutParams(noticeMl);
                    break;
            }
        }
    }

    /**
     * Set to true once a warn has gone out or is already active (changeStateDone, handleWarn);
     * nothing in this class clears it.
     */
    public boolean needVerifyToEnd = false;
    /**
     * The fragment must be a PapaAlarmFragment or the cast throws. The handler is created here so
     * that it exists before init posts the layout message.
     */
    public PapaAlarmDelegate(FragmentBaseAll fragment) {
        super(fragment);
        mAlarmFragment = (PapaAlarmFragment) fragment;
        mHandler = new AlarmHandler(this);
    }


    /**
     * Styles the wave view and then builds the UI and the setting dialog before passing the title
     * to the base class.
     */
    @Override
    public PapaAlarmDelegate init(String title) {
        mAlarmFragment.mWaveView.setStyle(Paint.Style.FILL);
        mAlarmFragment.mWaveView.setColor(Color.parseColor("#9906be77"));
        mAlarmFragment.mWaveView.setInterpolator(new DecelerateInterpolator(1.4f));
        initUi();
        initDialog();
        return super.init(title);
    }

    private void initUi() {
        // Posted rather than run inline, so the resize happens on a later pass of the main loop.
        mHandler.sendEmptyMessage(AlarmHandler.MSG_LAYOUT);
        mAlarmFragment.mRadioViewContainer.setVisibility(View.INVISIBLE);
        // mRotateAnim is configured once here and reused later by stopRecord as the upload
        // spinner.
        mRotateAnim.setDuration(800);
        mRotateAnim.setInterpolator(new LinearInterpolator());
        mRotateAnim.setRepeatMode(RotateAnimation.RESTART);
        mRotateAnim.setRepeatCount(Animation.INFINITE);
        mRotateAnim.setFillEnabled(false);

        // Starts both spinners: type 1 is the contact row and type 2 the location row.
        changeIconState(true, 1);
        changeIconState(true, 2);
    }

    /**
     * Any type other than 1 selects the location row. Each call builds a fresh infinite rotation.
     * Stopping clears it, hides the spinner and resets the icon to its first drawable, which
     * callers may override with a completed one.
     */
    private void changeIconState(boolean isStart, int type) {
        Drawable locationn = mContext.getResources().getDrawable(R.drawable.papa_location_1);
        Drawable contactn = mContext.getResources().getDrawable(R.drawable.papa_contact_1);

        ImageView currPro = type == 1 ? mAlarmFragment.mContactProgress : mAlarmFragment.mLocationProgress;
        ImageView currIcon = type == 1 ? mAlarmFragment.mContactImg : mAlarmFragment.mLocationImg;
        Drawable currnImg = type == 1 ? contactn : locationn;

        Animation anim = new RotateAnimation(0, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        anim.setDuration(800);
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatMode(RotateAnimation.RESTART);
        anim.setRepeatCount(Animation.INFINITE);
        anim.setFillEnabled(false);

        if (isStart) {
            currPro.startAnimation(anim);
            currPro.setVisibility(View.VISIBLE);
        } else {
            currPro.clearAnimation();
            currPro.invalidate();
            currPro.setVisibility(View.GONE);
            currIcon.setBackground(currnImg);
        }
    }

    /**
     * True while the wave countdown is ticking. The handler clears it when the count passes 0, and
     * pause and resume act only while it is set.
     */
    private boolean mCountAnimRunning;
    private Dialog mDialog;

    /**
     * Builds the setting dialog once so that showSettingDialog only has to show it. Its three
     * buttons are routed to onClick.
     */
    public void initDialog() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_papa_setter, null);
        contentView.findViewById(R.id.help).setOnClickListener(this);
        contentView.findViewById(R.id.set).setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        mDialog = DialogUtils.displayDialog(mContext, contentView, Gravity.CENTER, false, false);
        mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                // Cancelling the dialog closes the host activity, the same as the cancel button.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
            }
        });
    }

    /**
     * Sends the first tick at once with mCurrCount, which starts at 5, and then starts the wave
     * animation.
     */
    private void startWavingAndCount() {
        mHandler.sendMessage(mHandler.createMessage(mCurrCount, mHandler.MSG_WAVE_COUNT));
        mAlarmFragment.mWaveView.start();
        mCountAnimRunning = true;
    }

    @Override
    public void onClick(View view) {
        // Buttons of the setting dialog: set and help open their screens, and cancel closes the
        // host activity.
        switch (view.getId()) {
            case R.id.set:
                mContext.startActivity(new Intent(mContext, PapaSetContactActivity.class));
                break;
            case R.id.help:
                mContext.startActivity(new Intent(mContext, PapaHelperActivity.class));
                break;
            case R.id.cancel:
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }
                break;
        }
    }

    /**
     * Puts a single text entry on the right of the action bar; titleRightAction opens the helper
     * screen when it is tapped.
     */
    @Override
    protected ActionBarPanel.BasePanelAdapter getTitleRightPanel() {
        ActionBarPanel.BasePanelAdapter rightPanelAdapter = new ActionBarPanel.BasePanelAdapter(mContext, ActionBarPanel.PanelSide.RIGHT);
        rightPanelAdapter.addPanel(null, "使用方法", Color.parseColor("#06be77"));
        return rightPanelAdapter;
    }

    @Override
    protected boolean titleRightAction() {
        mContext.startActivity(new Intent(mContext, PapaHelperActivity.class));
        return true;
    }

    /**
     * Used when the server reports that an alarm is already active. It skips the countdown, reveal
     * and recording, and marks both contact and location as done. The completed drawables set
     * after changeIconState replace the reset icons it sets.
     */
    private void changeStateDone() {
        needVerifyToEnd = true;
        changeIconState(false, 1);
        changeIconState(false, 2);
        mAlarmFragment.mConfirmBtn.setText("我安全了");
        mAlarmFragment.mAlarmt1.setText("怕怕已成功接到您的求助");

        mAlarmFragment.mWaveContainer.setVisibility(View.GONE);
        mAlarmFragment.mT0Container.setVisibility(View.INVISIBLE);
        mAlarmFragment.mCompleteView.setVisibility(View.VISIBLE);
        mAlarmFragment.mRadioViewContainer.setVisibility(View.VISIBLE);
        mAlarmFragment.mAlarmNoticeContainer.setVisibility(View.VISIBLE);
        mAlarmFragment.mAlarmt2.setVisibility(View.GONE);

        mAlarmFragment.mContactTv.setTextColor(Color.parseColor("#464646"));
        mAlarmFragment.mContactImg.setBackground(mContext.getResources().getDrawable(R.drawable.papa_alarm_complete));

        hideRightText();
        refreshLocationView();
    }

    /**
     * Runs when the reveal animation ends. The location request is answered through
     * handleLocationResponse.
     */
    private void chageStateRecording() {
        startRecord();

        mAlarmFragment.mConfirmBtn.setText("我安全了");
        mAlarmFragment.mAlarmt1.setText("怕怕已成功接到您的求助");
        mAlarmFragment.mRadioViewContainer.setVisibility(View.VISIBLE);
        mAlarmFragment.mAlarmNoticeContainer.setVisibility(View.VISIBLE);
        mAlarmFragment.mCompleteView.setVisibility(View.INVISIBLE);

        ServiceManager.getInstance().requestLocation("TAG_LOCATION");
    }

    private void refreshLocationView() {
        mAlarmFragment.mLocationImg.setBackground(mContext.getResources().getDrawable(R.drawable.papa_alarm_complete));
        mAlarmFragment.mLocationText.setTextColor(Color.parseColor("#464646"));
    }

    /**
     * Reached when the record timer passes 0. The upload uses the token saved by handleWarnCheck,
     * and the spinner keeps turning until handleAudioResponse clears it.
     */
    private void stopRecord() {
        mAlarmFragment.mTvCounter.setText("录制完成");
        mAlarmFragment.mTvCounter.setTextSize(23.0f);
        mAlarmFragment.mTvCounter.setAlpha(0.7f);
        mAlarmFragment.mRadioView1.setAlpha(0.6f);
        mAlarmFragment.mRadioView2.setAlpha(0.6f);
        mAlarmFragment.mRadioView1.stopAnimations();
        mAlarmFragment.mRadioView2.stopAnimations();

        mRecorder.stop();
        ServiceManager.getInstance().uploadAudio("TAG_AUDIO", recordFile, PapaSettingState.warnValues.token);
        mAlarmFragment.mRadioNotice.setText("录音上传中");
        mAlarmFragment.mProgressImg.setVisibility(View.VISIBLE);
        mAlarmFragment.mProgressImg.startAnimation(mRotateAnim);
    }

    private void startRecord() {
        // If the recorder fails to start, the failure is shown and the contact spinner is stopped.
        // No timer is posted, so no upload happens.
        if (!mRecorder.start()) {
            mAlarmFragment.showResultMessage("录音失败, 请检查录音权限是否开启!", false);
            mAlarmFragment.mTvCounter.setText("录音失败");
            mAlarmFragment.mRadioNotice.setText("录音上传失败");

            mAlarmFragment.mTvCounter.setTextSize(23.0f);
            mAlarmFragment.mTvCounter.setAlpha(0.7f);
            mAlarmFragment.mRadioView1.setAlpha(0.6f);
            mAlarmFragment.mRadioView2.setAlpha(0.6f);
            mAlarmFragment.mRadioView1.stopAnimations();
            mAlarmFragment.mRadioView2.stopAnimations();
            changeIconState(false, 1);

        } else {
            mAlarmFragment.mRadioView1.startAnimations();
            mAlarmFragment.mRadioView2.startAnimations();
            // Starts the 30-second record countdown with no delay.
            mHandler.sendMessageDelayed(mHandler.createMessage(30, mHandler.MSG_RECORD_TIMER), 0);
        }
    }

    /**
     * Field initializers run in textual order before the constructor body, so recordFile is
     * already set when mRecorder is built from it.
     */
    private final File recordFile = new File(StorageUtils.getStorageDir(), "papa_temp.mp3");
    private Mp3Recorder mRecorder = new Mp3Recorder(recordFile);

    /**
     * Shows the upload as finished and marks the contact row complete.
     */
    private void refreshNoticeView() {
        mAlarmFragment.mProgressImg.setBackground(mContext.getResources().getDrawable(R.drawable.papa_ridio_complete));
        mAlarmFragment.mRadioNotice.setText("录音上传成功");
        mAlarmFragment.mProgressImg.setVisibility(View.VISIBLE);

        mAlarmFragment.mContactTv.setTextColor(Color.parseColor("#464646"));
        mAlarmFragment.mContactImg.setBackground(mContext.getResources().getDrawable(R.drawable.papa_alarm_complete));
    }

    public void handleLocationResponse(Object o, int errNo, String errMsg) {
        // The location spinner stops whatever the result; the row is marked complete only when
        // handleResponse accepts the reply.
        changeIconState(false, 2);
        if (handleResponse(errNo, errMsg)) {
            refreshLocationView();
        }
    }

    public void handleAudioResponse(int errNum, String errMsg) {
        // Both the contact spinner and the upload spinner are stopped before the result is
        // checked, so neither keeps turning after a failure.
        changeIconState(false, 1);
        mAlarmFragment.mProgressImg.clearAnimation();
        mAlarmFragment.mProgressImg.setVisibility(View.GONE);
        if (!handleResponse(errNum, errMsg)) {
            mAlarmFragment.mRadioNotice.setText("录音上传失败");
        } else {
            refreshNoticeView();
        }
    }

    /**
     * Countdown start value, overwritten on each tick. After a pause taken while 3 was showing,
     * handleResume sends 3 again, so 3 is shown for a second time.
     */
    private int mCurrCount = 5;

    public void handleWarnCheck(Object o, int errNum, String errMsg) {
        // warningId and token are stored for every code before the switch. A failed reply, or a
        // result that is not a WarnInfo, opens an error dialog whose retry repeats the check.
        if (handleResponse(errNum, errMsg) && o instanceof Papa.WarnInfo) {
            Papa.WarnInfo warnInfo = (Papa.WarnInfo) o;
            PapaSettingState.warnValues.warningId = warnInfo.warningId;
            PapaSettingState.warnValues.token = warnInfo.token;
            switch (warnInfo.papaCode) {
                case WARNINGCODE_SUCCESS:
                    startWavingAndCount();
                    mAlarmFragment.showProgress(false);
                    PapaSettingState.warnValues.checked = true;
                    break;
                case WARNINGCODE_NULLALL:
                case WARNINGCODE_NULLCONTACT:
                case WARNINGCODE_NULLPWD:
                    mAlarmFragment.showProgress(false);
                    showSettingDialog();
                    break;
                case WARNINGCODE_ALREADYWARN:
                    mAlarmFragment.showProgress(false);
                    changeStateDone();
                    PapaSettingState.warnValues.checked = true;
                    break;
                // Unknown codes only hide the progress indicator.
                default:
                    mAlarmFragment.showProgress(false);
                    break;
            }
        } else {
            showErrorDialog(1);
        }
    }

    public void handleWarn(Object o, int errNum, String errMsg) {
        // Only warningId is refreshed here; the token used by the upload still comes from the
        // earlier check. On failure, the error dialog's retry sends the warn again.
        if (handleResponse(errNum, errMsg) && o instanceof Papa.WarnInfo) {
            Papa.WarnInfo warnInfo = (Papa.WarnInfo) o;
            PapaSettingState.warnValues.warningId = warnInfo.warningId;
            needVerifyToEnd = true;

            mAlarmFragment.mWaveView.stop();
            mAlarmFragment.mWaveContainer.setVisibility(View.GONE);
            mAlarmFragment.mT0Container.setVisibility(View.INVISIBLE);
            mAlarmFragment.mAlarmt2.setVisibility(View.GONE);

            hideRightText();
            // The reveal grows out of the countdown text, and its end listener starts the
            // recording stage.
            startTransAnim(mAlarmFragment.mWaveText);

        } else {
            showErrorDialog(2);
        }
    }


    /**
     * Removes every queued message, not only the countdown. After the countdown has finished the
     * flag is false, so a running record timer keeps going.
     */
    public void handlePause() {
        if (mCountAnimRunning) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Restarts from the last value shown, and that value is shown again.
     */
    public void handleResume() {
        if (mCountAnimRunning) {
            mHandler.sendMessage(mHandler.createMessage(mCurrCount, mHandler.MSG_WAVE_COUNT));
        }
    }

    /**
     * Stops the recorder and drops all pending ticks so nothing touches the views afterward.
     */
    public void handleDestory() {
        mRecorder.stop();
        mHandler.removeCallbacksAndMessages(null);
    }

    private AlarmHandler mHandler;
    private final PapaAlarmFragment mAlarmFragment;
    Animation mRotateAnim = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    private AnimatorSet circleRevelAnimSet;

    /**
     * Invoked through reflection by the ObjectAnimator for the "maskLocation" property, so this
     * name and its public access must stay as they are.
     */
    public void setMaskLocation(CircleLocation circleLocation) {
        mAlarmFragment.mRadioViewContainer.setX(circleLocation.x);
        mAlarmFragment.mRadioViewContainer.setY(circleLocation.y);
    }

    /**
     * Places the radio container over the source view and runs a circular reveal together with a
     * sliding move. The reveal starts at half the source view's width and ends at half the
     * container's diagonal, e.g. a 600x400 container gives hypot(300, 200) ≈ 360.6. Recording
     * begins when the animation ends.
     */
    private void startTransAnim(View fromAnimView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            fromAnimView.cancelPendingInputEvents();
        }
        //Disable touch events
        fromAnimView.setEnabled(false);

        //Coordinates of the animating view
        final ViewGroup parent = (ViewGroup) mAlarmFragment.mRadioViewContainer.getParent();
        // Both rectangles are converted into the parent's coordinates so that their centers can be
        // compared.
        Rect animatingViewRect = new Rect();
        Rect maskedViewRect = new Rect();

        fromAnimView.getDrawingRect(animatingViewRect);
        mAlarmFragment.mRadioViewContainer.getDrawingRect(maskedViewRect);
        parent.offsetDescendantRectToMyCoords(fromAnimView, animatingViewRect);
        parent.offsetDescendantRectToMyCoords(mAlarmFragment.mRadioViewContainer, maskedViewRect);

        mAlarmFragment.mRadioViewContainer.setVisibility(View.VISIBLE);

        mAlarmFragment.mRadioViewContainer.setX(animatingViewRect.left - maskedViewRect.centerX());
        mAlarmFragment.mRadioViewContainer.setY(animatingViewRect.top - maskedViewRect.centerY());

        int centerX = maskedViewRect.centerX();
        int centerY = maskedViewRect.centerY();
        float finalRadius = (float) Math.hypot(maskedViewRect.width() * 0.5f, maskedViewRect.height() * 0.5f);

        Animator circularReveal = CircleRevealUtils.createCircularReveal(mAlarmFragment.mRadioViewContainer,
                centerX,
                centerY,
                fromAnimView.getWidth() / 2,
                finalRadius,
                2);

        //Move the mask
        float startX = animatingViewRect.centerX() - maskedViewRect.centerX();
        // Offsets move the container's center onto the source's center, e.g. source centerX 540
        // and container centerX 300 give startX 240.
        float startY = animatingViewRect.centerY() - maskedViewRect.centerY();
        float endX = 0;
        // endY equals startY and endX is 0, so the container only slides horizontally back to x =
        // 0.
        float endY = startY;

        CircleRevealBuilder mBuilder = new CircleRevealBuilder();
        //Create all the required location points
        mBuilder.moveTo(startX, startY);
        mBuilder.curveTo(startX, startY, endX, endY, 0, 0);

        ObjectAnimator translate = ObjectAnimator.ofObject(this, "maskLocation",
                new CircleLocationEvaluator(),
                mBuilder.getPoints().toArray());


        circleRevelAnimSet = new AnimatorSet();
        circleRevelAnimSet.playTogether(circularReveal, translate);
        circleRevelAnimSet.setInterpolator(new FastOutSlowInInterpolator());
        // The reveal and the move play together over 300 ms with one shared interpolator.
        circleRevelAnimSet.setDuration(300);
        circleRevelAnimSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                chageStateRecording();
            }
        });
        circleRevelAnimSet.start();
    }

    private ZAConfirmDialog mNewErrorDialog;

    /**
     * Type 1 retries the warn check and type 2 resends the warn; cancel closes the activity. A new
     * dialog is built on each call and kept in the field so that its listener can dismiss it.
     */
    private void showErrorDialog(final int type) {
        mNewErrorDialog = new ZAConfirmDialog(mAlarmFragment.getActivity(), null, "系统问题, 求助失败", "取消", "再试一次");
        mNewErrorDialog.setListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                mNewErrorDialog.dismiss();
                switch (type) {
                    case 1:
                        ServiceManager.getInstance().checkWarn("TAG_WARN_CHECK", mAlarmFragment.getServiceDataMgr().getUserData().getPhoneNumber());
                        break;
                    case 2:
                        ServiceManager.getInstance().sendWarn("TAG_WARN", mAlarmFragment.getServiceDataMgr().getUserData().getPhoneNumber());
                        break;
                }
            }

            @Override
            public void doCancel() {
                mNewErrorDialog.dismiss();
                mAlarmFragment.getActivity().finish();
            }
        });
        mNewErrorDialog.show();
    }

    /**
     * The action bar's right view may be absent, so it is null-checked before being hidden.
     */
    public void hideRightText() {
        View view = mAlarmFragment.getActionBarRightView();
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * init must have run first, because mDialog is created only in initDialog.
     */
    public void showSettingDialog() {
        mDialog.show();
    }
}
