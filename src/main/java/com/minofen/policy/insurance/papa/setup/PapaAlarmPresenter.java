/*
 * Runs the alarm screen of PapaAlarmActivity. attach starts two indicator spinners and queues a
 * layout-sizing pass. onWarnInfo then reacts to the warning query in one of three ways: it shows
 * the setup dialog, marks the alarm connected, or starts a countdown from 5 that ends in an
 * addWarning request. A successful onPapaConfirmed plays a 300 ms animator whose end starts an MP3
 * recording with a 30-to-0 second timer and requests a location upload. When the timer passes 0
 * the file is uploaded, and onRecordUploadResult and onContactSet stop the spinners and mark each
 * step complete. CountdownHandler carries every timed step, and stop or pauseCountdown clear its
 * whole queue.
 */
package com.minofen.policy.insurance.papa.setup;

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

import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.ActivityHelper;
import com.minofen.base.utils.DialogUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.mp3recorder.Mp3Recorder;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.policy.insurance.papa.activity.PapaAlarmActivity;
import com.minofen.policy.insurance.papa.api.PapaSession;
import com.minofen.policy.insurance.papa.data.Papa;
import com.minofen.user.R;
import com.minofen.user.manager.UserManager;

import java.io.File;
import java.lang.ref.WeakReference;

public class PapaAlarmPresenter extends ActivityHelper implements View.OnClickListener {

  /**
   * Set true once the alarm is connected, either from papaCode 1005 or from a confirmed warning;
   * nothing in this class sets it back to false.
   */
  public boolean alarmDone = false;

  private AnimatorSet animatorSet;
  private CountdownHandler handler;
  /**
   * True from startCountdown until the countdown passes 0; pauseCountdown and resumeCountdown act
   * only while it is set.
   */
  private boolean countdownRunning;
  /**
   * The handler writes each shown value back here, so resumeCountdown restarts from the number on
   * screen rather than from 5.
   */
  private int countdown = 5;

  private final PapaAlarmActivity activity5;
  private Dialog dialog;

  private Mp3Recorder recorder;
  private final File recordFile;

  /**
   * Spinner for mProgressImg during the audio upload; startAlarmSearch configures it, so that must
   * run before startRecording starts it.
   */
  Animation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                                                  Animation.RELATIVE_TO_SELF, 0.5f);

  /**
   * The cast means the presenter only works with a PapaAlarmActivity; any other ActivityBase fails
   * here with a ClassCastException.
   */
  public PapaAlarmPresenter(ActivityBase activityBase) {
    super(activityBase);
    activity5 = (PapaAlarmActivity) activityBase;

    // One fixed temp file is reused for every recording, and startRecording uploads this same
    // file.
    recordFile = new File(StorageUtils.getStorageDir(), "papa_temp.mp3");
    recorder = new Mp3Recorder(recordFile);
    // The handler holds the presenter weakly, so delayed messages still pending don't keep it
    // reachable.
    handler = new CountdownHandler(this);
  }

  /**
   * Routes base-class title setup through attach so the screen gets initialised; attach calls
   * super.setTitle, not this override, so there is no recursion.
   */
  @Override
  public Object setTitle(String title) {
    return attach(title);
  }

  public PapaAlarmPresenter attach(String title) {
    activity5.mWaveView.setStyle(Paint.Style.FILL);
    activity5.mWaveView.setColor(Color.parseColor(""));
    activity5.mWaveView.setInterpolator(new DecelerateInterpolator(1.4f));
    // Spinners start and sizing is queued before the dialog is built; the sizing message runs on a
    // later looper pass, not inline.
    startAlarmSearch();
    initHolder();
    return (PapaAlarmPresenter) super.setTitle(title);
  }

  public void initHolder() {
    View view = LayoutInflater.from(context).inflate(com.minofen.policy.R.layout.dialog_papa_setter, null);
    view.findViewById(com.minofen.policy.R.id.help).setOnClickListener(this);
    view.findViewById(com.minofen.policy.R.id.set).setOnClickListener(this);
    view.findViewById(com.minofen.policy.R.id.cancel).setOnClickListener(this);
    // Kept in dialog so showDialog can bring it up for papaCode 1002 to 1004.
    dialog = DialogUtils.showDialogWithAnimation(context, view, Gravity.CENTER, false, false);
    // Any dismissal of the setup dialog finishes the activity, so closing it also leaves the alarm
    // screen.
    dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
      @Override
      public void onDismiss(DialogInterface dialogInterface) {
        if (context instanceof Activity) {
          ((Activity) context).finish();
        }
      }
    });
  }

  private void startAlarmSearch() {
    // Posted rather than run inline, so handler case 3 measures mAlarmContainer only after this
    // call returns.
    handler.sendEmptyMessage(3);
    activity5.mRadioViewContainer.setVisibility(View.INVISIBLE);
    rotateAnimation.setDuration(800);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    rotateAnimation.setRepeatMode(Animation.RESTART);
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    rotateAnimation.setFillEnabled(false);
    // Contact (1) and location (2) indicators both spin until their own results stop them.
    setIndicatorAnimating(true, 1);
    setIndicatorAnimating(true, 2);
  }

  public void pauseCountdown() {
    if (countdownRunning) {
      // Removes every pending message, including a running recording timer. countdownRunning stays
      // true so that resumeCountdown can restart.
      handler.removeCallbacksAndMessages(null);
    }
  }

  public void resumeCountdown() {
    if (countdownRunning) {
      // Resends the last shown value: paused while showing 3, it shows 3 again and carries on
      // down.
      handler.sendMessage(handler.obtainMessage(countdown, 1));
    }
  }

  public void stop() {
    recorder.stop();
    handler.removeCallbacksAndMessages(null);
  }

  private void startCountdown() {
    // The helper takes (arg1, what). The handler shows 5, 4, 3, 2, 1, 0 one second apart, and on
    // -1 it clears countdownRunning and sends addWarning.
    handler.sendMessage(handler.obtainMessage(countdown, 1));
    activity5.mWaveView.start();
    countdownRunning = true;
  }

  /**
   * Path for papaCode 1005. Both spinners stop first because setIndicatorAnimating(false) resets
   * the indicator backgrounds, and only then are the complete drawables applied on top.
   */
  private void showAlarmConnected() {
    alarmDone = true;
    setIndicatorAnimating(false, 1);
    setIndicatorAnimating(false, 2);
    activity5.mConfirmBtn.setText("");
    activity5.mAlarmt1.setText("怕怕已成功接到您的求助");
    activity5.mWaveContainer.setVisibility(View.GONE);
    activity5.mT0Container.setVisibility(View.INVISIBLE);
    activity5.mCompleteView.setVisibility(View.VISIBLE);
    activity5.mRadioViewContainer.setVisibility(View.VISIBLE);
    activity5.mAlarmNoticeContainer.setVisibility(View.VISIBLE);
    activity5.mAlarmt2.setVisibility(View.GONE);
    activity5.mContactTv.setTextColor(Color.parseColor(""));
    activity5.mContactImg.setBackground(context.getResources().getDrawable(com.minofen.policy.R.drawable.papa_alarm_complete));
    onAlarmReady();
    showLocationComplete();
  }

  public void showDialog() {
    dialog.show();
  }

  /**
   * Disables the given view, shows the radio container and runs a 300 ms AnimatorSet. Its end
   * callback moves on to onAlarmAccepted, so recording starts only after the animation ends.
   */
  private void playRevealAnimation(final View fab) {
    fab.setEnabled(false);
    ViewGroup decor = (ViewGroup) activity5.mRadioViewContainer.getParent();
    Rect finalRevealBounds = new Rect();
    Rect startRevealBounds = new Rect();
    activity5.mRadioViewContainer.setVisibility(View.VISIBLE);
    startRevealBounds.centerX();
    startRevealBounds.centerY();
    float finalRadius = (float) Math.hypot(startRevealBounds.width() * .5f, startRevealBounds.height() * .5f);
    animatorSet = new AnimatorSet();
    animatorSet.setInterpolator(new FastOutSlowInInterpolator());
    animatorSet.setDuration(300);
    animatorSet.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        onAlarmAccepted();
      }
    });
    animatorSet.start();
  }

  /**
   * Help and set navigate through Router; cancel finishes the hosting activity directly, without
   * dismissing the dialog first.
   */
  @Override
  public void onClick(View v) {
    int id = v.getId();
    if (id == com.minofen.policy.R.id.help) {
      new Router().navigate(context, "");
    } else if (id == com.minofen.policy.R.id.set) {
      new Router().navigate(context, "");
    } else if (id == com.minofen.policy.R.id.cancel) {
      if (context instanceof Activity) {
        ((Activity) context).finish();
      }
    }
  }

  /**
   * type picks what confirm retries: 1 repeats queryWarning, 2 repeats addWarning, and any other
   * value only dismisses. Cancel always just dismisses.
   */
  private void showConfirmDialog(final int type) {
    final ConfirmDialog confirmDialog = new ConfirmDialog();
    confirmDialog.show(context, new ConfirmDialog.ConfirmDialogListener() {
      @Override
      public void bindHorizontalDivider(View horizontalDivider) {

      }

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
        tvConfirm.setTextColor(context.getResources().getColor(R.color.text_blue));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            confirmDialog.dismiss();
            switch (type) {
              case 1:
                activity5.presenter.queryWarning(2, UserManager.getInstance().getUserData().getPhoneNo(), activity5);
                break;
              case 2:
                activity5.presenter.addWarning(3, UserManager.getInstance().getUserData().getPhoneNo(), activity5);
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
    });
  }

  // type 1: contact indicator, otherwise: location indicator
  private void setIndicatorAnimating(boolean animating, int type) {
    // Stopping clears the spin, hides the progress image and resets the indicator to its stage-1
    // drawable, so callers must apply any complete drawable after this call.
    Drawable locationBackground = context.getResources().getDrawable(com.minofen.policy.R.drawable.papa_location_1);
    Drawable contactBackground = context.getResources().getDrawable(com.minofen.policy.R.drawable.papa_contact_1);
    ImageView imgProgress = (type == 1) ? activity5.mContactProgress : activity5.mLocationProgress;
    ImageView imgIndicator = (type == 1) ? activity5.mContactImg : activity5.mLocationImg;
    Drawable bgDrawable = (type == 1) ? contactBackground : locationBackground;
    // A new animation is built on each call, shadowing the field, so the contact and location
    // spinners never share one instance.
    Animation rotateAnimation = new RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
                                                    Animation.RELATIVE_TO_SELF, 0.5f);
    rotateAnimation.setDuration(800);
    rotateAnimation.setInterpolator(new LinearInterpolator());
    rotateAnimation.setRepeatMode(Animation.RESTART);
    rotateAnimation.setRepeatCount(Animation.INFINITE);
    rotateAnimation.setFillEnabled(false);

    if (animating) {
      imgProgress.startAnimation(rotateAnimation);
      imgProgress.setVisibility(View.VISIBLE);
    } else {
      imgProgress.clearAnimation();
      imgProgress.invalidate();
      imgProgress.setVisibility(View.GONE);
      imgIndicator.setBackground(bgDrawable);
    }
  }



  /**
   * Runs when the recording timer passes 0. It stops the recorder, dims the counter and radio
   * views, spins mProgressImg and uploads recordFile with the token that onWarnInfo stored in
   * PapaSession.
   */
  private void startRecording() {
    activity5.mTvCounter.setText("");
    activity5.mTvCounter.setTextSize(23);
    activity5.mTvCounter.setAlpha(0.7f);
    activity5.mRadioView1.setAlpha(0.6f);
    activity5.mRadioView2.setAlpha(0.6f);
    activity5.mRadioView1.stop();
    activity5.mRadioView2.stop();

    recorder.stop();
    activity5.mRadioNotice.setText("");
    activity5.mProgressImg.setVisibility(View.VISIBLE);
    activity5.mProgressImg.startAnimation(rotateAnimation);
    activity5.presenter.uploadAudio(1, recordFile, PapaSession.instance.token, activity5);

  }

  /**
   * On a good status with WarnInfo data, it stores warningId and token in the session. Codes 1002
   * to 1004 show the setup dialog and return, 1005 marks connected, 0 starts the countdown, and
   * any other code returns. hasNameAndId is set only for 1005 and 0. A failure, or any other data
   * type, offers retry type 1.
   */
  public void onWarnInfo(Object data, int status, String message) {
    if (checkResult(status, message) && data instanceof Papa.WarnInfo) {
      Papa.WarnInfo warnInfo = (Papa.WarnInfo) data;
      PapaSession.instance.warningId = warnInfo.warningId;
      PapaSession.instance.token = warnInfo.token;
      switch (warnInfo.papaCode) {
        case "1004":
        case "1003":
        case "1002":
          showDialog();
          return;
        case "1005":
          showAlarmConnected();
          break;
        case "0":
          startCountdown();
          break;
        default:
          return;
      }
      PapaSession.instance.hasNameAndId = true;
    } else {
      showConfirmDialog(1);
    }
  }

  /**
   * Reached from the reveal animation's end: it tries to start recording, then requests the
   * location upload with code 4.
   */
  private void onAlarmAccepted() {
    checkRecordingPermission();
    activity5.mConfirmBtn.setText("");
    activity5.mAlarmt1.setText("怕怕已成功接到您的求助");

    activity5.mRadioViewContainer.setVisibility(View.VISIBLE);
    activity5.mAlarmNoticeContainer.setVisibility(View.VISIBLE);
    activity5.mCompleteView.setVisibility(View.INVISIBLE);
    activity5.presenter.uploadLocation(4, activity5);
  }


  /**
   * Result of addWarning. Success stores warningId (the token stays from the query), stops the
   * wave, hides the countdown views and plays the reveal; failure offers retry type 2.
   */
  public void onPapaConfirmed(Object data, final int status, final String message) {
    if (checkResult(status, message) && data instanceof Papa.WarnInfo) {
      Papa.WarnInfo warnInfo = (Papa.WarnInfo) data;
      PapaSession.instance.warningId = warnInfo.warningId;
      alarmDone = true;
      activity5.mWaveView.stop();
      activity5.mWaveContainer.setVisibility(View.GONE);
      activity5.mT0Container.setVisibility(View.INVISIBLE);
      activity5.mAlarmt2.setVisibility(View.GONE);
      onAlarmReady();
      playRevealAnimation(activity5.mWaveText);
    } else {
      showConfirmDialog(2);
    }
  }

  private void showLocationComplete() {
    activity5.mLocationImg.setBackground(context.getResources().getDrawable(com.minofen.policy.R.drawable.papa_alarm_complete));
    activity5.mLocationText.setTextColor(Color.parseColor(""));
  }

  /**
   * recorder.start returning false takes the failure branch: a toast, the notice marked as failed,
   * the radio views stopped and the contact spinner stopped. On success the radio views animate
   * and the what-2 timer starts at 30 with no delay.
   */
  private void checkRecordingPermission() {
    if (!recorder.start()) {
      ToastUtils.showToastWithFallback("录音失败, 请检查录音权限是否开启!");
      activity5.mTvCounter.setText("");
      activity5.mRadioNotice.setText("录音上传失败");
      activity5.mTvCounter.setTextSize(23);
      activity5.mTvCounter.setAlpha(0.7f);
      activity5.mRadioView1.setAlpha(0.6f);
      activity5.mRadioView2.setAlpha(0.6f);
      activity5.mRadioView1.stop();
      activity5.mRadioView2.stop();
      setIndicatorAnimating(false, 1);
    } else {
      activity5.mRadioView1.start();
      activity5.mRadioView2.start();
      handler.sendMessageDelayed(handler.obtainMessage(30, 2), 0);
    }
  }

  private void showRecordUploadSuccess() {
    activity5.mProgressImg.setBackground(context.getResources().getDrawable(com.minofen.policy.R.drawable.papa_ridio_complete));
    activity5.mRadioNotice.setText("录音上传成功");
    activity5.mProgressImg.setVisibility(View.VISIBLE);
    activity5.mContactTv.setTextColor(Color.parseColor(""));
    activity5.mContactImg.setBackground(context.getResources().getDrawable(com.minofen.policy.R.drawable.papa_alarm_complete));
  }

  /**
   * The contact spinner and the upload spinner both stop whatever the outcome; only success swaps
   * in the complete drawables.
   */
  public void onRecordUploadResult(int statusCode, String message) {
    setIndicatorAnimating(false, 1);
    activity5.mProgressImg.clearAnimation();
    activity5.mProgressImg.setVisibility(View.GONE);
    if (!checkResult(statusCode, message)) {
      activity5.mRadioNotice.setText("录音上传失败");
    } else {
      showRecordUploadSuccess();
    }
  }

  /**
   * Stops the location spinner either way; on failure the indicator keeps the stage-1 background
   * that setIndicatorAnimating just set.
   */
  public void onContactSet(Object data, int status, String message) {
    setIndicatorAnimating(false, 2);
    if (!checkResult(status, message)) {
    } else {
      showLocationComplete();
    }

  }

  /**
   * Empty hook, called from both connected paths: showAlarmConnected and onPapaConfirmed.
   */
  public void onAlarmReady() {
  }

  // what: 1 alarm countdown, 2 recording timer, 3 layout sizing
  static class CountdownHandler extends Handler {
    /**
     * Weak so the static handler doesn't keep the presenter reachable; handleMessage returns early
     * once it has been collected.
     */
    WeakReference<PapaAlarmPresenter> presenterRef;

    CountdownHandler(PapaAlarmPresenter presenter) {
      this.presenterRef = new WeakReference<>(presenter);
    }

    /**
     * Unlike Handler's own overloads, the first argument goes to arg1 and the second to what; each
     * call takes a Message from the pool.
     */
    @NonNull private Message obtainMessage(int countdown, int type) {
      Message message = Message.obtain();
      message.arg1 = countdown;
      message.what = type;
      return message;
    }

    @Override
    public void handleMessage(Message msg) {
      PapaAlarmPresenter presenter = presenterRef.get();
      // Drops the message when the presenter or its activity is gone, so late ticks never touch
      // views.
      PapaAlarmActivity activity5 = presenter == null ? null : presenter.activity5;
      if (activity5 == null) {
        return;
      }
      switch (msg.what) {
        case 1:
          // Shows the value and reschedules value-1 after 1000 ms. Starting from 5, it sends
          // addWarning about six seconds later, when -1 arrives.
          int countdown = msg.arg1;
          if (countdown < 0) {
            presenter.countdownRunning = false;
            activity5.presenter.addWarning(3, UserManager.getInstance().getUserData().getPhoneNo(), activity5);
            return;
          }
          activity5.mWaveText.setText(countdown + "");
          presenter.countdown = countdown;
          sendMessageDelayed(obtainMessage(countdown - 1, 1), 1000);
          break;
        case 2:
          // Recording timer: it shows i each second, and at -1 it hands off to startRecording
          // instead of rescheduling, so a start at 30 runs about 31 seconds.
          int i = msg.arg1;
          if (i < 0) {
            presenter.startRecording();
            return;
          }
          String text = i < 10 ? "" + i : "" + i;
          activity5.mTvCounter.setText(text);
          sendMessageDelayed(obtainMessage(i - 1, 2), 1000);
          return;

        case 3:
          // Gives the radio container 45% of the alarm container's height and puts the notice
          // container right below it; a 1000 px container gives height 450 and top margin 450.
          int activityHeight = activity5.mAlarmContainer.getHeight();

          View radioViewContainer = activity5.mRadioViewContainer;
          View alarmNoticeContainer = activity5.mAlarmNoticeContainer;
          ViewGroup.LayoutParams params = radioViewContainer.getLayoutParams();
          ViewGroup.MarginLayoutParams lp1 = (ViewGroup.MarginLayoutParams) alarmNoticeContainer.getLayoutParams();
          float verticalRatio = .45f;
          params.height = (int) (activityHeight * verticalRatio);
          lp1.topMargin = params.height;
          radioViewContainer.setLayoutParams(params);
          alarmNoticeContainer.setLayoutParams(lp1);
          break;
        default:
          break;
      }
    }
  }

}
