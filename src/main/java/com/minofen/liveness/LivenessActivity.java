/*
 * Runs a face liveness check: it gets a network license, builds a detector that takes camera
 * preview frames, walks the user through a list of actions, and returns a LivenessBean to the
 * caller as the activity result. onCreate starts the license request on a background thread; on
 * success, the main thread reveals the UI after one second and initialises the detector, which
 * loads the action list on another thread. Each frame goes to onPreviewFrame and then the
 * detector; the detector calls back with progress, success or failure. Every exit path goes
 * through finishWithLog, which uploads the collected log asynchronously and finishes with the bean
 * attached.
 */
package com.minofen.liveness;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.megvii.livenessdetection.DetectionFrame;
import com.megvii.livenessdetection.Detector;
import com.megvii.livenessdetection.LivenessLicenseManager;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.liveness.log.LivenessLog;
import com.minofen.liveness.log.model.LivenessLogModel;
import com.minofen.liveness.log.model.LogInfoModel;
import com.minofen.liveness.model.LivenessBean;
import com.minofen.liveness.util.ActionGuide;
import com.minofen.liveness.util.ActivityHolder;
import com.minofen.liveness.util.AppUtils;
import com.minofen.liveness.util.CameraManager;
import com.minofen.liveness.util.DeviceUtil;
import com.minofen.liveness.util.FaceInfoChecker;
import com.minofen.liveness.util.OrientationChecker;
import com.minofen.liveness.util.ScreenHelper;
import com.minofen.liveness.util.SoundPlayer;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Activity that receives camera frames, owns the preview TextureView, and gets callbacks from the
 * detector; all UI changes happen on the main thread via runOnUiThread or the handler.
 */
@NBSInstrumented
public class LivenessActivity extends Activity
    implements Camera.PreviewCallback, TextureView.SurfaceTextureListener, com.megvii.livenessdetection.Detector.DetectionListener {

  private String uuid;
  ProgressDialog progressDialog;

  private String phoneNum;

  private FaceMask faceMask;
  private TextureView textureView;
  private int previewWidth;
  private int previewHeight;
  private TextView promptText;
  private View closeView;
  private TextView tipsText;

  private ProgressBar progressBar;
  private LinearLayout tipsLayout;
  private SoundPlayer soundPlayer;
  private CameraManager cameraManager;
  /**
   * Counts faulty face-check results across the whole session and is never reset, so the prompt
   * text only changes from the eleventh faulty frame onward.
   */
  private int errorCount = 0;
  private ActionGuide actionGuide;
  private RelativeLayout rootLayout;

  private FaceInfoChecker faceInfoChecker;
  private OrientationChecker orientationChecker;
  /**
   * Guards playGuideAnimation so that the first action is started only once per resume; onResume
   * clears it.
   */
  private boolean guideAnimating;
  private Handler handler;
  private ActivityHolder resourceReleaser;

  private Detector detector;

  private Camera camera;

  /**
   * Carries input parameters in and the result code, message and images out; it is parcelled into
   * the result Intent under "key_bean".
   */
  private LivenessBean livenessBean;

  /**
   * logInfo is the single session record that is uploaded; actionLogs collects one entry per
   * attempted action and is attached to logInfo in finishWithLog.
   */
  private LogInfoModel logInfo;
  private List<LivenessLogModel> actionLogs;

  /**
   * Uses the phone number passed in the intent as the device id when it is present, and falls back
   * to the generated UUID otherwise; it must run after initViews, which reads phoneNum.
   */
  private void initLogInfo() {
    logInfo = new LogInfoModel();
    if (TextUtils.isEmpty(phoneNum)) {
      logInfo.setDeviceId(DeviceUtil.getUuid(this));
    } else {
      logInfo.setDeviceId(phoneNum);
    }
    logInfo.setOsType("Android");
    logInfo.setAppId(ApplicationHolder.getApplication().getPackageName());
    logInfo.setOsVersion(android.os.Build.VERSION.RELEASE);
    logInfo.setDeviceModel(android.os.Build.MANUFACTURER
        + "_"
        + android.os.Build.MODEL
        + "_"
        + android.os.Build.VERSION.RELEASE);
    logInfo.setAppVersion(AppUtils.getVersionName(ApplicationHolder.getApplication()));
    logInfo.setTimeStamp("" + new Date().getTime());
    logInfo.setDataSource(0);
    actionLogs = new ArrayList<>();
  }

  /**
   * Starts as a placeholder so that failure paths taken before any action has begun can still call
   * setSuccess; startAction replaces it for each new action.
   */
  private LivenessLogModel actionLog = new LivenessLogModel();

  /**
   * Order matters: initViews reads the intent and shows the loading dialog before checkLicense
   * starts the background license request, and initLogInfo needs phoneNum from initViews.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.liveness_layout);
    initViews();
    checkLicense();
    initLogInfo();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  /**
   * Reads the intent extras, builds the helpers and binds the views; the TextureView listener set
   * here later starts the camera preview once its surface exists.
   */
  private void initViews() {
    showLoadingDialog();
    phoneNum = getIntent().getStringExtra("phoneNum");
    livenessBean = (LivenessBean) getIntent().getParcelableExtra("key_bean");

    orientationChecker = new OrientationChecker(this);
    ScreenHelper.init(this);

    handler = new Handler();
    soundPlayer = new SoundPlayer(this);
    resourceReleaser = new ActivityHolder(this);

    rootLayout = (RelativeLayout) findViewById(R.id.liveness_layout_rootRel);
    actionGuide = new ActionGuide(this, rootLayout, livenessBean);

    faceMask = (FaceMask) findViewById(R.id.liveness_layout_facemask);
    cameraManager = new CameraManager();
    promptText = (TextView) findViewById(R.id.liveness_layout_promptText);

    tipsText = (TextView) findViewById(R.id.tips);

    textureView = (TextureView) findViewById(R.id.liveness_layout_textureview);
    textureView.setSurfaceTextureListener(this);

    progressBar = (ProgressBar) findViewById(R.id.liveness_layout_progressbar);
    progressBar.setVisibility(View.INVISIBLE);

    tipsLayout = (LinearLayout) findViewById(R.id.liveness_layout_bottom_tips_head);
    tipsLayout.setVisibility(View.VISIBLE);

    closeView = findViewById(R.id.facing_close);
    // The close button reports a user cancel even when no bean was passed in, creating an empty
    // one so that the result Intent always carries "key_bean".
    closeView.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            Intent intent = new Intent();
            if (livenessBean == null) {
              livenessBean = new LivenessBean();
            }
            livenessBean.result = LivenessManager.CODE_MINUS_FIVE;
            intent.putExtra("key_bean", livenessBean);
            setResult(RESULT_OK, intent);
            finish();
            NBSActionInstrumentation.onClickEventExit();
          }
        });

    if (livenessBean != null && !TextUtils.isEmpty(livenessBean.tips)) {
      tipsText.setText(livenessBean.tips);
    }
    actionGuide.initViews();
  }

  /**
   * The dialog is not cancelable and stays up until showContentDelayed, finishWithLog or onPause
   * dismisses it.
   */
  private void showLoadingDialog() {
    progressDialog = new ProgressDialog(this);
    progressDialog.setCancelable(false);
    progressDialog.show();
    progressDialog.setContentView(R.layout.dialog_layout);
  }

  /**
   * The cast binds before the multiply, so the bean's duration is converted to an int and then
   * scaled by 1000; for example, a duration of 10 gives a detection timeout of 10000.
   */
  private void initDetector() {
    com.megvii.livenessdetection.DetectionConfig detectorConfig =
        new com.megvii.livenessdetection.DetectionConfig.Builder()
            .setDetectionTimeout((int) livenessBean.duration * 1000)
            .build();
    detector = new Detector(this, detectorConfig);

    // If the model fails to load, the session ends immediately with CODE_MINUS_SIX; otherwise the
    // action list is built off the main thread, and playGuideAnimation waits for actionList to be
    // non-null before anything starts.
    if (!detector.init(this, DeviceUtil.readModel(this), "")) {
      livenessBean.result = LivenessManager.CODE_MINUS_SIX;
      livenessBean.resultMsg = getString(R.string.result_msg_init_error);
      logInfo.setLongType("1");
      logInfo.setContent("初始化失败");
      finishWithLog();
    } else {
      new Thread(
              new Runnable() {
                @Override
                public void run() {
                  actionGuide.initActions();
                }
              })
          .start();
    }
  }

  /**
   * Performs the network license request on a worker thread, because takeLicenseFromNetwork is
   * called synchronously here; the result is judged only by whether the cached license check
   * returns a positive value.
   */
  private void checkLicense() {

    new Thread(
            new Runnable() {
              @Override
              public void run() {
                uuid = DeviceUtil.getUuid(LivenessActivity.this);
                Log.e("UUID", uuid);
                // 初始化网络授权辅助类
                com.megvii.licensemanager.Manager authManager = new com.megvii.licensemanager.Manager(LivenessActivity.this);
                // 初始化网络授权管理类
                LivenessLicenseManager manager = new LivenessLicenseManager(LivenessActivity.this);
                authManager.registerLicenseManager(manager);
                authManager.takeLicenseFromNetwork(uuid);
                if (manager.checkCachedLicense() > 0L) {
                  postLicenseResult(true);
                  AppLogger.getInstance().logTrace("liveness_face_plus_oauth_success");
                } else {
                  postLicenseResult(false);

                  AppLogger.getInstance().logTrace("liveness_face_plus_oauth_fail");
                }
              }
            })
        .start();
  }

  /**
   * Moves the license outcome back to the main thread, because handleLicenseResult touches views
   * and creates the detector.
   */
  private void postLicenseResult(final boolean success) {
    runOnUiThread(
        new Runnable() {
          @Override
          public void run() {
            handleLicenseResult(success);
          }
        });
  }

  /**
   * On failure the activity stays open: only a message is shown and the log fields are set, and
   * nothing is uploaded or finished here.
   */
  private void handleLicenseResult(boolean success) {
    if (success) {
      showContentDelayed();
      initDetector();
    } else {
      actionLog.setSuccess(false);
      logInfo.setLongType("1");
      logInfo.setContent("联网授权失败！请检查网络或找服务商");
      DeviceUtil.showMessage(this, "联网授权失败！请检查网络或找服务商");
    }
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onResume() {

    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();

    // Any non-zero rule or level is rejected with CODE_MINUS_TWO before the camera is opened.
    if (livenessBean.rule != 0 || livenessBean.level != 0) {
      livenessBean.result = LivenessManager.CODE_MINUS_TWO;
      livenessBean.resultMsg = getString(R.string.result_msg_param_illegal);
      actionLog.setSuccess(false);
      logInfo.setLongType("1");
      logInfo.setContent("参数非法");
      finishWithLog();
      NBSAppInstrumentation.activityResumeEndIns();
      return;
    }

    // Clearing the flag lets the guide run again after a pause, together with resetting
    // actionGuide.currentStep below.
    guideAnimating = false;
    camera = cameraManager.openCamera(this);
    if (camera != null) {
      Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
      Camera.getCameraInfo(cameraManager.cameraId, cameraInfo);
      boolean isFrontCamera = cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
      faceMask.setFrontal(isFrontCamera);

      RelativeLayout.LayoutParams layoutParams = cameraManager.getPreviewLayoutParams();
      textureView.setLayoutParams(layoutParams);
      previewWidth = layoutParams.width;
      previewHeight = layoutParams.height;
      faceMask.setLayoutParams(layoutParams);
      // The preview size from the camera manager is applied to both the TextureView and the face
      // mask, so the drawn face box lines up with the image; previewWidth and previewHeight are
      // kept for image cropping later.
      faceInfoChecker = new FaceInfoChecker(0.5F, 0.5F);

      // 复原上一次resume前的动作
      actionGuide.currentStep = -1;

    } else {
      livenessBean.result = LivenessManager.CODE_MINUS_SIX;
      livenessBean.resultMsg = getString(R.string.result_msg_param_start_camera_error);
      actionLog.setSuccess(false);
      logInfo.setLongType("1");
      logInfo.setContent("打开前置摄像头失败");
      finishWithLog();
    }
    NBSAppInstrumentation.activityResumeEndIns();
  }

  /**
   * Called for each frame whose face check passes, but it starts the guide at most once, and only
   * after the action list is loaded; the action sequence is posted immediately rather than waiting
   * for the animation to end.
   */
  private void playGuideAnimation() {
    if (guideAnimating || actionGuide.actionList == null) {
      return;
    }
    guideAnimating = true;
    Animation tipsRightInAnim = AnimationUtils.loadAnimation(this, R.anim.liveness_rightin);
    Animation tipsLeftOutAnim = AnimationUtils.loadAnimation(this, R.anim.liveness_leftout);

    tipsLayout.startAnimation(tipsLeftOutAnim);

    actionGuide.actionViews[0].setVisibility(View.VISIBLE);
    actionGuide.actionViews[0].startAnimation(tipsRightInAnim);

    tipsLeftOutAnim.setAnimationListener(
        new Animation.AnimationListener() {
          @Override
          public void onAnimationStart(Animation arg0) {
          }

          @Override
          public void onAnimationRepeat(Animation arg0) {
          }

          @Override
          public void onAnimationEnd(Animation arg0) {
          }
        });
    // Posts nextActionRunnable, which resets the detector and starts the first action.
    handler.post(nextActionRunnable);
  }

  /**
   * 重置动作列表和检测器, 从第一个动作重新开始.
   */
  private void resetDetection() {
    // Returns early when the camera is not open; otherwise it rewinds to action index 0 and points
    // the detector at the first action, so a restart never resumes midway through the list.
    if (cameraManager.camera == null) {
      return;
    }
    progressBar.setVisibility(View.INVISIBLE);

    actionGuide.reset();

    actionIndex = 0;

    detector.reset();
    detector.changeDetectionType(actionGuide.actionList.get(actionIndex));
  }

  /**
   * Passes every preview frame to the detector with a rotation that is derived from the display
   * orientation.
   */
  @Override
  public void onPreviewFrame(byte[] bytes, Camera camera) {
    Camera.Size previewSize = camera.getParameters().getPreviewSize();
    // Rotation is 360 minus the display orientation, and a further 180 is subtracted for camera id
    // 0; for example, an orientation of 90 gives 270 for camera 1 and 90 for camera 0.
    int rotation = (360 - cameraManager.getCameraDisplayOrientation(this));
    if (cameraManager.cameraId == 0) {
      rotation -= 180;
    }

    detector.doDetection(bytes, previewSize.width, previewSize.height, rotation);
  }

  /**
   * Index into actionGuide.actionList of the action now being detected; both success and reset
   * update it.
   */
  private int actionIndex = 0;

  @Override
  public Detector.DetectionType onDetectionSuccess(DetectionFrame detectionFrame) {

    AppLogger.getInstance().logTrace("liveness_face_action_success");
    soundPlayer.reset();

    actionLog.setSuccess(true);
    actionLog.setLogTime("" + new Date().getTime());
    actionLogs.add(actionLog);

    // Moves to the next action. For example, with three actions the third success sets actionIndex
    // to 3, which skips startAction, produces the final images and returns DONE to the detector.
    actionIndex++;
    faceMask.setFaceInfo(null);
    if (actionIndex < actionGuide.actionList.size()) {
      startAction(actionGuide.actionList.get(actionIndex), 10L);
    } else {
      // 所有动作完成, 生成最佳图
      progressBar.setVisibility(View.VISIBLE);
      new Thread(
              new Runnable() {
                @Override
                public void run() {
                  // Runs on a worker thread because cropping and Base64 encoding the frames is
                  // heavy; it uses the first valid frame that the detector kept.
                  DetectionFrame frame = (DetectionFrame) detector.getValidFrame().get(0);
                  Rect rect = new Rect();
                  // The previewHeight factors in the scale argument cancel out, so the value is
                  // 150 divided by the height of the face rectangle in the frame.
                  byte[] bestImgBuffer =
                      frame.getCroppedFaceImageData(
                          rect,
                          false,
                          75,
                          (int) (previewHeight * 150 / (frame.getFaceInfo().position.height() * previewHeight)),
                          false,
                          false,
                          0);
                  livenessBean.bestFaceRect = rect;
                  if (bestImgBuffer != null) {
                    livenessBean.bestImage = AppUtils.encodeBase64(bestImgBuffer);
                  }
                  rect = new Rect();
                  // A second crop with fixed arguments fills croppedFaceImage and its rect; the
                  // result is set to CODE_ZERO before returning to the main thread to finish.
                  byte[] cropImgBuffer = frame.getCroppedFaceImageData(rect, true, 75, 300, false, false, 0);
                  livenessBean.croppedFaceRect = rect;
                  livenessBean.croppedFaceImage = AppUtils.encodeBase64(cropImgBuffer);
                  livenessBean.result = LivenessManager.CODE_ZERO;
                  livenessBean.resultMsg = getString(R.string.result_msg_success);
                  runOnUiThread(
                      new Runnable() {
                        @Override
                        public void run() {
                          logInfo.setLongType("0");
                          logInfo.setContent("活体检测成功");
                          finishWithLog();
                        }
                      });
                }
              })
          .start();
    }
    // The returned type tells the detector what to look for next; DONE stops detection once the
    // list is exhausted.
    return actionIndex >= actionGuide.actionList.size()
        ? Detector.DetectionType.DONE
        : actionGuide.actionList.get(actionIndex);
  }

  @Override
  public void onDetectionFailed(Detector.DetectionFailedType detectionFailedType) {

    AppLogger.getInstance().logTrace("liveness_face_action_fail");
    // CODE_MINUS_ONE is set first as the default, so FACELOSTNOTCONTINUOUS and MASK keep that code
    // and leave resultMsg as it was; only TIMEOUT uses CODE_MINUS_THREE.
    livenessBean.result = LivenessManager.CODE_MINUS_ONE;
    int actionNotMatchResId = R.string.result_msg_action_not_match;
    int actionOverTimeResId = R.string.result_msg_action_over_time;
    switch (detectionFailedType) {
      case ACTIONBLEND:
        AppLogger.getInstance().logTrace("iveness_face_make_action_0");
        livenessBean.result = LivenessManager.CODE_MINUS_ONE;
        livenessBean.resultMsg = getString(actionNotMatchResId);
        break;
      case NOTVIDEO:
        AppLogger.getInstance().logTrace("iveness_face_make_action_1");
        livenessBean.result = LivenessManager.CODE_MINUS_ONE;
        livenessBean.resultMsg = getString(actionNotMatchResId);
        break;
      case FACELOSTNOTCONTINUOUS:
        AppLogger.getInstance().logTrace("iveness_face_make_action_3");
        break;
      case TIMEOUT:
        // 超时
        AppLogger.getInstance().logTrace("iveness_face_make_action_2");
        livenessBean.result = LivenessManager.CODE_MINUS_THREE;
        livenessBean.resultMsg = getString(actionOverTimeResId);
        break;
      case FACENOTCONTINUOUS:
        AppLogger.getInstance().logTrace("iveness_face_make_action_5");
        livenessBean.result = LivenessManager.CODE_MINUS_ONE;
        livenessBean.resultMsg = getString(R.string.result_msg_face_no_continus);
        break;
      case TOOMANYFACELOST:
        AppLogger.getInstance().logTrace("iveness_face_make_action_4");
        livenessBean.result = LivenessManager.CODE_MINUS_ONE;
        livenessBean.resultMsg = getString(R.string.result_msg_face_lost_too_many);
        break;
      case MASK:
        AppLogger.getInstance().logTrace("iveness_face_make_action_6");
        break;
      default:
        livenessBean.result = LivenessManager.CODE_MINUS_ONE;
        livenessBean.resultMsg = getString(R.string.result_msg_failure);
    }

    // Every failure type ends the session: the current action is recorded as failed and the result
    // is returned through finishWithLog.
    actionLog.setSuccess(false);
    actionLogs.add(actionLog);
    logInfo.setLongType("0");
    logInfo.setContent("活体检测失败-" + livenessBean.resultMsg);
    finishWithLog();
  }

  /**
   * Face quality and the countdown are only checked while the device is held upright; otherwise
   * the user is only asked to hold the phone vertically.
   */
  @Override
  public void onFrameDetected(long livenessTimeOut, DetectionFrame frame) {
    if (orientationChecker.isVertical()) {
      // 仅在竖屏时检测剩余时间和人脸是否合适
      onFaceCheckResult(faceInfoChecker.checkFrame(frame));
      startCountdown(livenessTimeOut);
      faceMask.setFaceInfo(frame);
    } else {
      promptText.setText("请竖直握紧手机");
    }
  }

  /**
   * Switches the guide and the detector UI to the given action, opens a new log entry stamped with
   * the current time, and clears the face overlay.
   */
  public void startAction(Detector.DetectionType actionType, long timeout) {

    actionGuide.changeType(actionType, timeout);

    actionLog = new LivenessLogModel();
    actionLog.setLogType("" + new Date().getTime());
    actionText = actionGuide.getActionName(actionType);
    actionLog.setLogContent(actionText);

    faceMask.setFaceInfo(null);

    // The first action plays only its own sound; later actions first play the well-done sound and
    // then the sound for the action.
    if (actionIndex == 0) {
      soundPlayer.play(soundPlayer.getSoundRes(actionType));
    } else {
      soundPlayer.play(R.raw.meglive_well_done);
      soundPlayer.playAction(actionType);
    }
  }

  /**
   * 显示并且刷新剩余检测时间.
   */
  public void startCountdown(final long millis) {
    // Non-positive remaining times are ignored, so the countdown display keeps its last value once
    // time runs out.
    if (millis > 0) {
      handler.post(
          new Runnable() {
            @Override
            public void run() {
              actionGuide.updateCountdown(millis);
            }
          });
    }
  }

  private String actionText = "";
  /**
   * Starts the sequence from the first action after a reset, and does nothing if the action list
   * has not been loaded.
   */
  private Runnable nextActionRunnable =
      new Runnable() {
        @Override
        public void run() {
          resetDetection();
          if (actionGuide.actionList != null) {
            startAction(actionGuide.actionList.get(0), 10L);
          }
        }
      };

  /**
   * Sets the flag before startPreview, which returns early without it; it also connects the
   * detector's listener and the frame callback, using the detector created in initDetector.
   */
  @Override
  public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
    surfaceReady = true;
    startPreview();
    detector.setDetectionListener(this);
    cameraManager.setPreviewCallback((Camera.PreviewCallback) LivenessActivity.this);
  }

  /**
   * True only between the surface being available and being destroyed; startPreview checks it.
   */
  private boolean surfaceReady = false;

  @Override
  public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
  }

  /**
   * Returning false leaves releasing the SurfaceTexture to the caller.
   */
  @Override
  public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
    surfaceReady = false;

    return false;
  }

  @Override
  public void onSurfaceTextureUpdated(SurfaceTexture surface) {
  }

  /**
   * A preview start that throws is treated like a camera-open failure and ends the session with
   * CODE_MINUS_SIX.
   */
  private void startPreview() {
    if (!surfaceReady) {
      return;
    }
    try {
      cameraManager.startPreview(textureView.getSurfaceTexture());
    } catch (Exception e) {
      livenessBean.result = LivenessManager.CODE_MINUS_SIX;
      livenessBean.resultMsg = getString(R.string.result_msg_param_start_camera_error);
      actionLog.setSuccess(false);
      logInfo.setLongType("1");
      logInfo.setContent("打开前置摄像头失败");
      finishWithLog();
    }
  }

  /**
   * Any pause ends the session: resources are released and the activity finishes with CODE_FIVE.
   */
  @Override
  public void onPause() {
    super.onPause();
    try {
      // Removing all pending callbacks stops queued countdown updates and the next-action runnable
      // from running after the camera is released.
      handler.removeCallbacksAndMessages(null);
      cameraManager.releaseCamera();
      camera = null;
      soundPlayer.close();
      progressDialog.dismiss();
    } catch (Exception e) {
    }
    // Exceptions from the release steps are swallowed, so the result Intent is still set and
    // finish is still called.
    Intent intent = new Intent();
    intent.putExtra("key_bean", livenessBean);
    livenessBean.result = LivenessManager.CODE_FIVE;
    setResult(RESULT_OK, intent);
    finish();
  }

  /**
   * The detector is null when the license failed or never arrived, so it is only released when it
   * was created.
   */
  @Override
  public void onDestroy() {
    super.onDestroy();
    if (detector != null) {
      detector.release();
    }
    resourceReleaser.clearActivity();
    actionGuide.release();
    orientationChecker.release();
  }

  /**
   * A null list means no problems, and the guide starts. Otherwise only the first reported error
   * picks the prompt, and several face-position errors share the same message.
   */
  public void onFaceCheckResult(List<FaceInfoChecker.ErrorType> checkResult) {
    if (checkResult == null) { // 没有错误
      playGuideAnimation();
    } else {
      String error = "";
      FaceInfoChecker.ErrorType errorType = checkResult.get(0);
      if (errorType == FaceInfoChecker.ErrorType.FACE_NOT_FOUND) {
        error = "请让我看到您的正脸";
      } else if (errorType == FaceInfoChecker.ErrorType.FACE_POS_DEVIATED) {
        error = "请让我看到您的正脸";
      } else if (errorType == FaceInfoChecker.ErrorType.FACE_NOINTEGRITY) {
        error = "请让我看到您的正脸";
      } else if (errorType == FaceInfoChecker.ErrorType.FACE_TOO_DARK) {
        error = "请让光线再亮点";
      } else if (errorType == FaceInfoChecker.ErrorType.FACE_TOO_BRIGHT) {
        error = "请让光线再暗点";
      } else if (errorType == FaceInfoChecker.ErrorType.FACE_TOO_SMALL) {
        error = "请再靠近一些";
      } else if (errorType == FaceInfoChecker.ErrorType.FACE_TOO_LARGE) {
        error = "请再离远一些";
      } else if (errorType == FaceInfoChecker.ErrorType.FACE_TOO_BLURRY) {
        error = "请避免侧光和背光";
      } else if (errorType == FaceInfoChecker.ErrorType.FACE_NONINTEGRITY) {
        error = "请保持脸在人脸框中";
      }
      // Example: the first ten faulty frames only increase the counter; the eleventh shows the
      // message.
      errorCount++;
      if (errorCount > 10) {
        promptText.setText(error);
      }
    }
  }

  /**
   * Common exit for results: attaches the action logs, uploads the session log, and returns the
   * bean.
   */
  public void finishWithLog() {
    logInfo.setCustom(actionLogs);
    // A new list is built on each call, so a repeated call replaces the one the earlier upload
    // thread reads.
    logInfoList = new ArrayList<>();
    logInfoList.add(logInfo);
    // The upload runs on its own thread, with the body shaped as {"requestParams": [log]}; the
    // activity finishes without waiting for it.
    new Thread(
            new Runnable() {
              @Override
              public void run() {
                JSONObject paramsJson = new JSONObject();
                JSONArray logInfosJson =
                    (JSONArray) JSON.toJSON(logInfoList);

                paramsJson.put("requestParams", logInfosJson);
                LivenessLog.uploadResult(paramsJson);
              }
            })
        .start();

    // The result Intent carries the bean whatever the outcome, always with RESULT_OK; callers must
    // read livenessBean.result to tell success from failure.
    Intent intent = new Intent();
    intent.putExtra("key_bean", livenessBean);
    setResult(RESULT_OK, intent);
    progressDialog.dismiss();

    finish();
  }

  List<LogInfoModel> logInfoList;

  /**
   * The back key is consumed here and reported as a user cancel with CODE_MINUS_FIVE, including an
   * upload of the log; other keys fall through to the default handling.
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {

    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      livenessBean.result = LivenessManager.CODE_MINUS_FIVE;
      livenessBean.resultMsg = getString(R.string.liveness_detection_failed_user_cancel);
      logInfo.setLongType("1");
      logInfo.setContent("用户取消返回");
      finishWithLog();
      return true;
    }else{
      return super.onKeyDown(keyCode, event);
    }


  }

  /**
   * Reports a cancel with CODE_MINUS_FIVE but, unlike onKeyDown, sets no message and does not
   * upload the log.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    Intent intent = new Intent();
    livenessBean.result = LivenessManager.CODE_MINUS_FIVE;
    intent.putExtra("key_bean", livenessBean);
    setResult(RESULT_OK, intent);

    finish();
  }

  /**
   * Runs after license success and reveals the root layout and dismisses the loading dialog one
   * second later, on the main looper.
   */
  private void showContentDelayed() {
    new Handler(getMainLooper())
        .postDelayed(
            new Runnable() {
              @Override
              public void run() {
                rootLayout.setVisibility(View.VISIBLE);
                progressDialog.dismiss();
              }
            },
            1000L);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();

  }

  @Override
  public void onStop() {

    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }
}
