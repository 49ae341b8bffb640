/*
 * Hosts a face liveness check with face pair verification: it shows the camera preview and action
 * prompts, plays audio cues, and passes the final result to the host's handler. newInstance checks
 * its inputs, turns the parameters into camera intent extras and a pair verification config, and
 * sets up the verifier client and backends. onAttach starts the preview thread, onCreateView
 * builds the views and starts the camera, and onResume starts verification on a background thread.
 * That thread builds a VerificationManager, which receives preview frames and calls back through
 * UiCallback and VerificationCallback. prepareResource must run before onResume, because the
 * manager is given the facial action module that only that method creates.
 */
package com.cytalin.face.oliveappfaceverificationsdk.fragment;

import com.cytalin.face.oliveappfaceverificationsdk.callback.UiCallback;

import com.cytalin.face.oliveappfaceverificationsdk.callback.VerificationCallback;

import com.cytalin.face.oliveappfaceverificationsdk.detection.FacialActionHandler;

import com.cytalin.face.oliveappfaceverificationsdk.config.ClientConfig;

import com.cytalin.face.oliveappfaceverificationsdk.model.ActionResult;
import com.cytalin.face.oliveappfaceverificationsdk.model.SessionInfo;
import com.cytalin.face.oliveappfaceverificationsdk.model.UserInfo;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.cytalin.face.oliveappfaceverificationsdk.ui.InstructionView;

import com.cytalin.face.oliveappfaceverificationsdk.util.Logger;
import com.cytalin.face.oliveappfaceverificationsdk.util.ResourceUtil;
import com.cytalin.face.oliveappfaceverificationsdk.util.StreamUtil;
import com.cytalin.face.oliveappfaceverificationsdk.util.ZipUtil;

import com.cytalin.face.oliveappfaceverificationsdk.verification.VerificationManager;

import com.cytalin.camerasdk.PhotoModule;
import com.cytalin.face.nativecode.facial_action.NativeFacialActionHandler;
import com.cytalin.face.oliveappfaceverificationsdk.backend.BackendConfig;
import com.cytalin.face.oliveappfaceverificationsdk.backend.BackendSession;
import com.cytalin.face.oliveappfaceverificationsdk.backend.FacePairVerifierClientIf;
import com.cytalin.face.oliveappfaceverificationsdk.backend.FacialActionResultReporter;
import com.cytalin.face.oliveappfaceverificationsdk.datatype.DetectionFrame;
import com.cytalin.face.oliveappfaceverificationsdk.datatype.LivenessDetectionParameter;
import com.cytalin.face.oliveappfaceverificationsdk.datatype.PairVerificationConfig;
import com.cytalin.face.oliveappfaceverificationsdk.handler.LivenessVerificationHandlerIf;
import com.cytalin.face.utilities.configs.ApplicationParameters;
import com.cytalin.face.utilities.configs.FacialActionType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;

/**
 * 活体检测视图的Fragment
 */
public class LivenessDetectionFragment
        extends Fragment
        implements UiCallback, VerificationCallback {

    /**
     * Log tag used by every Logger and Log call in this class.
     */
    public static final String TAG = LivenessDetectionFragment.class.getSimpleName();

    // control parameters
    private boolean startImmediately = true;

    /**
     * Shared by popWaitToast, withDrawToast and onPause, which each dismiss whatever dialog it
     * currently holds.
     */
    private ProgressDialog waitDialog;

    // UI
    private Activity activity;
    /**
     * Taken from the host activity, so all ResourceUtil lookups and audio URIs resolve against the
     * host app's resources.
     */
    private String packageName;
    /**
     * Created in onCreateView on the main looper and cleared in onStop and destory; every UI
     * update from the callbacks is posted through it.
     */
    private Handler mainHandler;
    /**
     * Handler on cameraPreviewThread, given to the photo module as the target for preview data;
     * created in onAttach and cleared in onStop.
     */
    private Handler cameraPreviewHandler;
    private HandlerThread cameraPreviewThread;

    // Facial verification
    private String androidId;
    private boolean useBackCamera = false;
    /**
     * Holds the mapped mode from newInstance, not the raw parameter value; used by both
     * PairVerificationConfig and VerificationManager.
     */
    private int pairVerificationMode = 0;
    private PairVerificationConfig pairVerificationConfig;
    private FacePairVerifierClientIf facePairVerifierClient;
    /**
     * Assigned only in prepareResource and handed to the VerificationManager in startVerification.
     */
    private FacialActionHandler facialActionModule;
    /**
     * Written on the init thread in startVerification and read by start() and onStop on the main
     * thread.
     */
    private VerificationManager verificationManager;
    private SessionInfo sessionInfo;
    private UserInfo userInfo;
    /**
     * Set to true by the first startVerification call and never set back in this class, so any
     * later call takes the interrupted path.
     */
    private Boolean verifying = false;
    /**
     * Signature from the last onPairVerificationImg call; passed on together with the frames when
     * the result is delivered.
     */
    private String signature;
    /**
     * Frames collected by onPairVerificationImg; handed to the result handler and reporter, then
     * set to null after delivery.
     */
    private List<DetectionFrame> detectionFrames;

    // UI
    private View rootView;
    private TextView frameRateText;
    private RelativeLayout faceSkeletonLayout;
    private ViewFlipper instructionView;
    /**
     * Always holds exactly two views after onCreateView: index 0 is the visible prompt and index 1
     * is the flip target used by nextAction.
     */
    private ArrayList<InstructionView> instructionViews;
    private Animation slideInAnimation;
    private Animation slideOutAnimation;
    private Animation flashBackAnimation;
    private Animation flashOutAnimation;
    private PhotoModule photoModule;

    // audio
    private MediaPlayer mediaPlayer;

    // Liveness detection
    private LivenessVerificationHandlerIf resultHandler;
    /**
     * Supplies camera, preview, pair mode, liveness mode and pass/fail limits; must not be null,
     * as newInstance enforces.
     */
    private LivenessDetectionParameter livenessParameter;

    static {
        // Runs when the class is first loaded, so the native library is present before
        // NativeFacialActionHandler is used; if it cannot be found, loading the class throws
        // UnsatisfiedLinkError.
        System.loadLibrary("facial_action");
    }

    /**
     * 构造一个LivenessDetectionFragment的实例
     *
     * @param activity                    活体检测所属的Activity.
     *                                    这个参数是不能为空的。
     * @param userInfo                    活体检测所使用的用户信息, 详见{@code UserInfo}.
     *                                    这个参数是不能为空的
     * @param livenessDetectionParameter  活体检测的相关参数，详见{@code LivenessDetectionParameter}.
     *                                    这个参数是不能为空的
     * @param livenessDetectionHandlerIf  活体检测结束后的用于结果回调的接口
     * @param facePairVerifierClient      真正进行照片比对的client。
     *                                    这个参数是不能为空的。
     * @param startImmediately            Fragment(活体检测Fragment)已经初始化完毕是否立即开始活体检测
     */
    public static LivenessDetectionFragment newInstance(Activity activity,
                                                        UserInfo userInfo,
                                                        LivenessDetectionParameter livenessDetectionParameter,
                                                        LivenessVerificationHandlerIf livenessDetectionHandlerIf,
                                                        FacePairVerifierClientIf facePairVerifierClient,
                                                        boolean startImmediately)
            throws IllegalArgumentException {

        // Only activity, userInfo and the parameter object are checked here; each failed check
        // throws IllegalArgumentException before any state is built.
        if (activity == null) {
            throw new IllegalArgumentException("activity is null");
        }

        if (userInfo == null) {
            throw new IllegalArgumentException("userInfo is null");
        }

        if (livenessDetectionParameter == null) {
            throw new IllegalArgumentException("livenessDetectionParameter is null");
        }

        // State is set directly on fields rather than in an arguments Bundle, so an instance the
        // framework recreates on its own has these fields null; onCreateView then fails and logs
        // the recycleFragment message.
        LivenessDetectionFragment f = new LivenessDetectionFragment();
        f.sessionInfo = userInfo.getSessionInfo();
        f.activity = activity;
        f.userInfo = userInfo;
        f.resultHandler = livenessDetectionHandlerIf;
        f.livenessParameter = livenessDetectionParameter;
        f.photoModule = new PhotoModule();
        f.packageName = activity.getPackageName();
        f.androidId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
        f.startImmediately = startImmediately;
        Date date = new Date();
        f.mediaPlayer = new MediaPlayer();
        f.facePairVerifierClient = facePairVerifierClient;
        // Gives the client the app id, key and server URL from ClientConfig plus the user's
        // session info before any session is started.
        f.facePairVerifierClient.initClient(ClientConfig.getAppId(),
                                            ClientConfig.getApiKey(),
                                            ClientConfig.getServerUrl(),
                                            f.sessionInfo);

        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int nCameras = Camera.getNumberOfCameras();

        f.useBackCamera = livenessDetectionParameter.useBackCamera();

        int targetFacing = f.useBackCamera ? Camera.CameraInfo.CAMERA_FACING_BACK
                : Camera.CameraInfo.CAMERA_FACING_FRONT;

        // Each camera whose facing matches gets its index and preview limits written into the
        // activity intent, so with several matches the last index wins. With no match, none of
        // these three extras are written. Example: front camera at index 1 and useBackCamera false
        // gives CAMERA_FACING 1.
        for (int i = 0; i < nCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == targetFacing) {
                activity.getIntent().putExtra("android.intent.extras.CAMERA_FACING", i);
                activity.getIntent().putExtra("max-preview-width",
                                              livenessDetectionParameter.getMaxPreviewWidth());
                activity.getIntent().putExtra("target-preview-ratio",
                                              livenessDetectionParameter.getAspectRatio());
            }
        }

        // The flip flags are written whatever camera was found.
        activity.getIntent().putExtra("preview-horizontal-flip",
                                      livenessDetectionParameter.isPreviewHorizontalFlip());

        activity.getIntent().putExtra("preview-vertical-flip",
                                      livenessDetectionParameter.isPreviewVerticalFlip());

        // Map the parameter's pair verification mode to the config's mode and frame option
        f.pairVerificationMode = 0;
        int goodFrameOption = 1;
        // Parameter 0 keeps mode 0 and frame option 1; 1 gives 3/1, 2 gives 1/1, 3 gives 3/2 and 4
        // gives 1/2. Any other value is only logged and falls back to 0/1. Example: parameter 4
        // results in mode 1 with goodFrameOption 2.
        switch (f.livenessParameter.getPairVerificationMode()) {
            case 0:
                break;
            case 1:
                f.pairVerificationMode = 3;
                goodFrameOption = 1;
                break;
            case 2:
                f.pairVerificationMode = 1;
                goodFrameOption = 1;
                break;
            case 3:
                f.pairVerificationMode = 3;
                goodFrameOption = 2;
                break;
            case 4:
                f.pairVerificationMode = 1;
                goodFrameOption = 2;
                break;
            default:
                Logger.e(TAG,
                         "invalid pair verification mode: "
                                 + f.livenessParameter.getPairVerificationMode());
                break;
        }


        // The third constructor argument is passed as null.
        f.pairVerificationConfig =
                new PairVerificationConfig(f.pairVerificationMode, goodFrameOption, null);
        // Sets up the shared backend config and session state once per instance creation.
        BackendConfig.init();
        BackendSession.init();
        // Starts empty so onPairVerificationImg can append to it before the result is delivered.
        f.detectionFrames = new ArrayList<>();
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        try {
            // The layout is found by name through ResourceUtil rather than by a compiled R id, so
            // it resolves inside the host package.
            rootView = inflater.inflate(ResourceUtil.getResourceId(packageName, "layout",
                                                       "cytalin_face_activity_verification"),
                                        container,
                                        false);

            // Bound to the main looper so the runnables posted by updateUI, nextAction and
            // setDebugSpeedText touch views on the UI thread.
            mainHandler = new Handler(rootView.getContext().getMainLooper());

            // Photo module
            photoModule.init(activity,
                             rootView.findViewById(ResourceUtil.getResourceId(packageName, "id",
                                                                  "cameraPreviewView")));
            photoModule.setPlaneMode(false, false);
            // The camera is started here; onResume resumes it, onPause pauses it and onStop stops
            // it.
            photoModule.onStart();

            // Skeleton img
            faceSkeletonLayout = (RelativeLayout) rootView.findViewById(
                    ResourceUtil.getResourceId(packageName, "id", "faceSkeletonImageLayout"));

            // Face action Ui
            instructionView = (ViewFlipper) rootView.findViewById(
                    ResourceUtil.getResourceId(packageName, "id", "instructionView"));

            // Wraps the two flipper children; nextAction depends on this order, with index 0 as
            // the shown prompt and index 1 as the helper it slides to.
            instructionViews = new ArrayList<InstructionView>();
            instructionViews.add(new InstructionView(activity, mainHandler,
                                                     instructionView.findViewById(
                                                             ResourceUtil.getResourceId(packageName, "id",
                                                                            "instroInstruct"))));

            instructionViews.add(new InstructionView(activity, mainHandler,
                                                     instructionView.findViewById(
                                                             ResourceUtil.getResourceId(packageName, "id",
                                                                            "dummyInstruct"))));

            // Until the first nextAction call, the first prompt shows the focus-and-start hint.
            InstructionView firstInstruction = instructionViews.get(0);
            firstInstruction.setInstruction(getString(ResourceUtil.getResourceId(
                    packageName, "string", "cytalin_face_hint_focus_and_start")));
            firstInstruction.refresh();
            firstInstruction.show();

            // Loaded once and reused: nextAction sets the slide pair to move to the helper view
            // and the flash pair to come back.
            slideInAnimation = AnimationUtils.loadAnimation(activity,
                                                            ResourceUtil.getResourceId(packageName, "anim",
                                                                           "cytalin_face_slide_in"));

            slideOutAnimation = AnimationUtils.loadAnimation(activity,
                                                             ResourceUtil.getResourceId(packageName, "anim",
                                                                            "cytalin_face_slide_out"));

            flashBackAnimation = AnimationUtils.loadAnimation(activity, ResourceUtil.getResourceId(
                    packageName, "anim", "cytalin_face_flash_back"));

            flashOutAnimation = AnimationUtils.loadAnimation(activity, ResourceUtil.getResourceId(
                    packageName, "anim", "cytalin_face_flash_out"));

            frameRateText = (TextView) rootView.findViewById(
                    ResourceUtil.getResourceId(packageName, "id", "frameRateText"));
        }
        catch (Exception e) {
            // Any failure during setup is logged rather than thrown. rootView is then returned as
            // is: null if inflation failed, or partly set up otherwise.
            Logger.logException(TAG,
                     ("Activity被销毁, 无法重建活体检测Fragment. "
                             + "请确认APP销毁前已经调用recycleFragment()。"
                             + "在Activity重建后重新初始化活体检测SDK。否则会导致界面Crash!!!"),
                     e);
        }

        // May be null when inflation failed in the try block above.
        return rootView;
    }

    /**
     * 开始活体检测，在新线程中初始化比对管理器，
     * 若初始化失败 则不进行活体检测
     */
    private void startVerification() {

        // The first call sets verifying and goes on. A later call, such as after a pause and
        // resume, reports result 7 (failure code 32 for the handler) and returns without building
        // a new manager.
        synchronized (verifying) {
            if (verifying) {
                Logger.d(TAG, "活体检测过程被中断，请用户重新进行验证");
                onFacialVerificationFinish(7, 0f,
                                           "活体检测过程被中断", null, null, null);
                return;
            }
            else {
                verifying = true;
            }
        }
        // Building the manager is kept off the main thread; any NullPointerException thrown in it
        // is swallowed, which leaves verificationManager unset.
        Thread initThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The liveness mode parameter becomes a boolean (any nonzero value turns it
                    // on); the mapped pair mode and min pass / max fail limits are passed through
                    // unchanged.
                    verificationManager =
                            new VerificationManager(LivenessDetectionFragment.this,
                                                    facialActionModule,
                                                    facePairVerifierClient,
                                                    useBackCamera,
                                                    pairVerificationMode,
                                                    livenessParameter.getLivenessDetectionMode()
                                                            != 0,
                                                    livenessParameter.getMinPass(),
                                                    livenessParameter.getMaxFail());
                    verificationManager.setUserInfo(userInfo);
                    verificationManager.setDebugTextView(frameRateText);
                    verificationManager.setCallback(LivenessDetectionFragment.this);
                    Logger.e(TAG, "mVerificationManager" + verificationManager);
                    // With startImmediately false, the manager exists but the host must call
                    // start() later.
                    if (startImmediately) {
                        verificationManager.start();
                    }
                    else {
                        Logger.d(TAG,
                                 "[注意] 比对尚未开始，需要在Fragment的onResume被调用后，"
                                         + "再调用SDK的start()方法启动比对");
                    }
                    // The preview callback is registered on the UI thread and given the preview
                    // thread's handler, so frame delivery begins only once the manager exists.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                photoModule.setPreviewDataCallback(verificationManager,
                                                                   cameraPreviewHandler);
                            }
                            catch (NullPointerException e) {
                                Logger.logException(TAG, "Photo module set callback", e);
                            }
                        }
                    });
                }
                catch (NullPointerException e) {

                }
            }
        });
        // Named so the init thread can be found in thread dumps.
        initThread.setName("LivenessDetectionFragmentInit");
        initThread.start();
    }

    // Start liveness detection when it was not started immediately
    public void start() {
        // Depends on the init thread from startVerification having already assigned
        // verificationManager; called earlier, or after onStop, it throws NullPointerException.
        verificationManager.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // photoModule is null only for instances not built by newInstance. Each resume calls
        // startVerification, so only the first resume starts a check.
        if (photoModule != null) {
            photoModule.onResume();
            startVerification();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pauses the camera, closes any wait dialog and resets the player so audio stops. The
        // NullPointerException catches cover fields already cleared by destory.
        if (photoModule != null) {
            photoModule.onPause();
        }

        try {
            if (waitDialog != null && waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
        }
        catch (NullPointerException e) { }

        try {
            mediaPlayer.reset();
        }
        catch (NullPointerException e) { }
    }

    @Override
    public void onStop() {
        Log.w(TAG, "[START] LivenessDetectionFragment.onStop");
        super.onStop();

        // The preview looper is quit first so no more frames reach the manager while the camera
        // and manager are being stopped.
        if (cameraPreviewThread != null) {
            cameraPreviewThread.getLooper().quit();
            cameraPreviewThread = null;
            cameraPreviewHandler = null;
        }

        try {
            if (photoModule != null) {
                photoModule.onStop();
            }
        }
        catch (Exception e) {
            Logger.logException(TAG, "停止摄像头模块出错(如果是用户切回应用后再出错，可以忽略)", e);
        }

        try {
            if (mainHandler != null) {
                // Dropping pending messages cancels the delayed runnables from updateUI (500 ms)
                // and nextAction (700 ms) before they can touch views. Later calls that use the
                // cleared mainHandler fail with NullPointerException, which most of them catch.
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler = null;
            }

            if (verificationManager != null) {
                // Stops frame processing; start() cannot be used after this because the field is
                // cleared.
                verificationManager.stop();
                verificationManager = null;
            }
        }
        catch (Exception e) {
            Logger.logException(TAG, "停止处理线程失败", e);
        }
        Log.w(TAG, "[END] LivenessDetectionFragment.onStop");
    }

    // Destory the fragment
    @Override
    public void onDestroy() {
        super.onDestroy();
        destory();
    }

    /**
     * Releases the instruction views and drops references. The finally block still releases the
     * media player when the loop fails, for example when instructionViews is null because
     * onCreateView never ran.
     */
    public void destory() {
        try {
            activity = null;
            for (int i = 0; i < instructionViews.size(); i++) {
                instructionViews.get(i).release();
            }
            // Only a request to the runtime; no collection is guaranteed.
            System.gc();
        }
        catch (NullPointerException e) { }
        finally {
            instructionViews = null;
            detectionFrames = null;
            resultHandler = null;
            verificationManager = null;
            mainHandler = null;
            instructionView = null;
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
            mediaPlayer = null;
            rootView = null;
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // 创建camera preview的处理线程
        cameraPreviewThread = new HandlerThread("CameraPreviewHandler");
        cameraPreviewThread.start();
        // The handler is bound to the new thread's looper, so preview work runs on that thread and
        // not on the UI thread.
        cameraPreviewHandler = new Handler(cameraPreviewThread.getLooper());
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    // Extract the model resource and initialize the facial action module
    public void prepareResource()
            throws IOException {
        // Must finish before onResume triggers startVerification, since it creates the facial
        // action module the manager needs.
        try {
            // check application path if exist or writable
            File checkStoragePath = new File(ApplicationParameters.STORAGE_PATH);
            // If the configured storage path is not a writable directory, both static paths switch
            // to external storage for the whole process. Example: STORAGE_PATH "/x/app" unwritable
            // and MODEL_PATH "/x/app/model" gives MODEL_PATH "<external>/model".
            if (!checkStoragePath.isDirectory() || !checkStoragePath.canWrite()) {
                ApplicationParameters.STORAGE_PATH = String.valueOf(
                        Environment.getExternalStorageDirectory());
                ApplicationParameters.MODEL_PATH = ApplicationParameters.MODEL_PATH.replace(
                        String.valueOf(checkStoragePath), ApplicationParameters.STORAGE_PATH);
            }

            // unzip model file to sdcard
            final String zipFileFullPath =
                    ApplicationParameters.STORAGE_PATH + "/cytalin_face_model2.zip";
            final String dstPathFullPath = ApplicationParameters.MODEL_PATH;

            String packageName = activity.getPackageName();

            // extract model from raw to sdcard
            InputStream is = activity.getResources().openRawResource(
                    ResourceUtil.getResourceId(packageName, "raw", "cytalin_face_model2"));
            // append is false, so each call overwrites an earlier copy of the zip.
            OutputStream os = new FileOutputStream(new File(zipFileFullPath), false);

            StreamUtil.copy(is, os);

            // The zip is extracted into MODEL_PATH, which may have been rewritten by the fallback
            // above.
            ZipUtil.unzip(zipFileFullPath, dstPathFullPath);
        }
        catch (IOException e) {
            // The exception is rethrown after logging, so the native module below is created only
            // when copying and unzipping succeed.
            Logger.logException(TAG, "无法加载资源文件，请检查sdcard是否有读写权限", e);
            throw e;
        }

        // Created and initialised after the model files exist on disk.
        facialActionModule = new NativeFacialActionHandler();
        facialActionModule.init();
    }

    // Start a new pair verification session
    public void startPairVerificationSession()
            throws IOException, JSONException {
        // Opens a backend session for this user, using the config built in newInstance.
        facePairVerifierClient.startSession(userInfo.getUserId(), userInfo.getUserName(), userInfo.getSessionTag(),
                                            pairVerificationConfig);

        // A null or empty session id counts as failure and is turned into an IOException that
        // points to a network problem.
        if (facePairVerifierClient.getSessionId() == null
                || facePairVerifierClient.getSessionId().isEmpty()) {
            throw new IOException("无法启动比对会话, 请检查手机是否可以连接到网络");
        }
    }

    // UI callbacks

    /**
     * SDK UI更新接口
     */
    @Override
    public void updateUI(int uiActionOpt, final String hintText, final String stepHintText) {
        // Delay to draw UI
        try {
            // Hints are shown 500 ms later on the main thread, and uiActionOpt is not used. The
            // outer catch handles mainHandler being null after onStop.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (hintText != null) {
                            showHint(hintText);
                        }
                        if (stepHintText != null) {
                            showStepHint(stepHintText);
                        }
                    }
                    catch (NullPointerException e) {
                        Logger.logException(TAG, "updateUI", e);
                    }
                    catch (IllegalStateException e) {
                        Logger.logException(TAG, "updateUI", e);
                    }
                }
            }, 500);
        }
        catch (NullPointerException e) { }
    }

    @Override
    public void updateTimeOut(long timeLeftInMilliSec) {

    }

    @Override
    public void updateProgress(int facialAction, VerificationCallback.Status status) {

    }

    private void showHint(final String msg) {

    }

    private void showStepHint(String msg) {

    }

    // Verification callbacks
    @Override
    public void onFacialVerificationFinish(final int facialVerificationResult,
                                           float pairVerificationScore,
                                           String explanation,
                                           List<ActionResult> actionResults,
                                           UserInfo userInfo,
                                           FacePairVerifierClientIf facePairVerifierClientIf) {
        // resultHandler is set to null after the first delivery, so any later finish call stops
        // here.
        if (resultHandler == null) {
            Logger.e(TAG, "未设置结果响应回调，返回");
            return;
        }

        // Uses the placeholder "invalid" when no client is given, for example on the interrupted
        // path in startVerification.
        final String sessionId = facePairVerifierClientIf != null
                ? facePairVerifierClientIf.getSessionId()
                : "invalid";
        // The list is captured before the thread starts because the thread clears detectionFrames;
        // the reporter below uses the same list.
        final List<DetectionFrame> frames = detectionFrames;

        // The handler runs on its own thread, while the reporter below runs on the calling thread
        // at the same time.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Map the verification result to the handler's error codes
                    if (facialVerificationResult == 0) {
                        // Result 0 means success. Failures map to handler codes as follows: 1 to
                        // 16, 2 to 4, 8 to 8, 3 or 6 to 64, 5 to 128, 4 to 256 and 7 to 32. Any
                        // other value is only logged.
                        resultHandler.onVerificationSuccess(pairVerificationScore, explanation);
                    }
                    else if (facialVerificationResult == 1) {
                        resultHandler.onVerificationFail(16, pairVerificationScore, explanation);
                    }
                    else if (facialVerificationResult == 2) {
                        resultHandler.onVerificationFail(4, pairVerificationScore, explanation);
                    }
                    else if (facialVerificationResult == 8) {
                        resultHandler.onVerificationFail(8, pairVerificationScore, explanation);
                    }
                    else if (facialVerificationResult == 3
                            || facialVerificationResult == 6) {
                        resultHandler.onVerificationFail(64, pairVerificationScore, explanation);
                    }
                    else if (facialVerificationResult == 5) {
                        resultHandler.onVerificationFail(128, pairVerificationScore, explanation);
                    }
                    else if (facialVerificationResult == 4) {
                        resultHandler.onVerificationFail(256, pairVerificationScore, explanation);
                    }
                    else if (facialVerificationResult == 7) {
                        resultHandler.onVerificationFail(32, pairVerificationScore, explanation);
                    }
                    else {
                        Logger.e(TAG, "错误的比对结果: " + facialVerificationResult);
                    }

                    // Frames, session id and signature are passed on after every result, including
                    // values the mapping above did not match.
                    resultHandler.onPairVerificationImg(frames, sessionId, signature);
                    // Clearing both fields makes later onPairVerificationImg calls skip storing
                    // frames, and later finish calls return early.
                    detectionFrames = null;
                    resultHandler = null;
                }
                catch (Exception e) {
                    Logger.logException(TAG, "无法调用结果处理回调函数: ", e);
                }
            }
        }).start();

        // Reporting happens only when a client exists, and it sends the action results, score,
        // frames and session id.
        if (facePairVerifierClientIf != null) {
            // Report verification result after verification
            FacialActionResultReporter locationResultReporter =
                    new FacialActionResultReporter(sessionInfo, androidId);
            locationResultReporter.report(activity, actionResults,
                                      facialVerificationResult, pairVerificationScore, frames,
                                      userInfo, facePairVerifierClientIf.getSessionId());
        }
    }

    // Liveness detection callbacks
    @Override
    public void playAudio(int audioType) {
        // Returns null for types that getAudioUri does not handle.
        Uri uri = getAudioUri(audioType);

        try {
            // The player is stopped if playing and reset to idle, which MediaPlayer requires
            // before setDataSource. prepare is synchronous and runs on the calling thread.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
            }

            mediaPlayer.reset();
            mediaPlayer.setDataSource(activity, uri);
            mediaPlayer.prepare();
            mediaPlayer.start();
        }
        catch (IOException e) {
            // Exceptions from loading and playing are logged and the cue is skipped; none reaches
            // the caller.
            Logger.logException(TAG, "fail to set data source for audio player", e);
        }
        catch (NullPointerException e) {
            Logger.logException(TAG, "", e);
        }
        catch (IllegalStateException e) {
            Logger.logException(TAG, "fail to play audio type: " + audioType, e);
        }
    }

    @Override
    public void finalize() {
        System.gc();
    }

    private Uri getAudioUri(int audioType) {
        switch (audioType) {
            case 1:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_eye_close_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    // A failed lookup breaks out of the switch rather than falling into the next
                    // case, so the method returns null.
                    Logger.logException(TAG, "", e);
                    break;
                }

            case 2:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_mouth_open_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    Logger.logException(TAG, "", e);
                    break;
                }

            case 3:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_head_left_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    Logger.logException(TAG, "", e);
                    break;
                }

            case 6:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_head_right_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    Logger.logException(TAG, "", e);
                    break;
                }

            case 5:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_head_up_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    Logger.logException(TAG, "", e);
                    break;
                }

            case 4:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_head_down_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    Logger.logException(TAG, "", e);
                    break;
                }

            case 8:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_verification_pass_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    Logger.logException(TAG, "", e);
                    break;
                }

            case 7:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_verification_fail_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    Logger.logException(TAG, "", e);
                    break;
                }

            case 10:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_get_ready_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    Logger.logException(TAG, "", e);
                    break;
                }

            case 9:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_next_action_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    Logger.logException(TAG, "", e);
                    break;
                }

            case 11:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_not_user_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    Logger.logException(TAG, "", e);
                    break;
                }

            case 12:
                try {
                    return Uri.parse(
                            "android.resource://" + packageName + "/" + ResourceUtil.getResourceId(
                                    packageName, "raw", "cytalin_time_out_audio"));
                }
                catch (NullPointerException | IllegalStateException e) {
                    Logger.logException(TAG, "", e);
                    break;
                }
        }

        return null;
    }

    @Override
    public void playSampleVideo(int facialAction) {

    }

    @Override
    public void stopSampleVideo() {

    }

    @Override
    public void popWaitToast(final long maxTimeToWaitInSeconds, final String action) {
        // Any dialog already open is dismissed on the calling thread; the new indeterminate
        // dialog, which shows the action text, is created on the UI thread.
        if (activity != null) {
            try {
                if (waitDialog != null && waitDialog.isShowing()) {
                    waitDialog.dismiss();
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        waitDialog = ProgressDialog.show(activity, "请稍候", action, true);
                    }
                });
            }
            catch (NullPointerException e) {
                Logger.e(TAG, "mActivity is null");
            }
            catch (IllegalStateException e) {
                Logger.e(TAG, "Cannot popWaitToast");
            }
        }
    }

    @Override
    public void withDrawToast() {
        // The showing check runs on a new thread and the dismiss is posted to the UI thread. The
        // NullPointerException catch covers activity having been cleared.
        if (waitDialog != null) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        synchronized (waitDialog) {
                            if (waitDialog.isShowing()) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        waitDialog.dismiss();
                                    }
                                });
                            }
                        }
                    }
                    catch (NullPointerException e) { }
                    catch (IllegalStateException e) {
                        Logger.e(TAG, "Cannot withDrawToast");
                    }
                }
            }).start();
        }
    }

    @Override
    public void readyVideo(final int nextFacialAction) {

    }

    @Override
    public void updateReadyNotification(final boolean show) {

    }

    @Override
    public void onPairVerificationImg(List<DetectionFrame> detectionFramesList, String signature) {
        // Frames are added to the list, so repeated calls build up, and signature keeps only the
        // last value. Calls after delivery fail on the cleared list, and that error is logged.
        if (resultHandler != null) {
            try {
                this.signature = signature;
                this.detectionFrames.addAll(detectionFramesList);
            }
            catch (NullPointerException e) {
                Logger.e(TAG, e.toString());
            }
        }
        else {
            Logger.d(TAG, "mLivenessDetectionHandlerIf is null");
        }
    }

    @Override
    public void nextAction(int nextFacialAction, final long timeLimitInMilliSec) {
        // Requires onCreateView to have built both instruction views; the helper's text is set
        // right away on the calling thread.
        final InstructionView currentInstruction = instructionViews.get(0);
        final InstructionView nextInstruction = instructionViews.get(1);

        nextInstruction.setInstruction(FacialActionType.FacialActionTypeToString(nextFacialAction));

        // First phase: the current prompt is hidden and its action type cleared, then the flipper
        // slides to the helper. The current prompt's text is also updated so it is ready for the
        // second phase.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    nextInstruction.refresh();
                    currentInstruction.hide();
                    instructionView.setInAnimation(slideInAnimation);
                    instructionView.setOutAnimation(slideOutAnimation);
                    currentInstruction.setActionType(0);
                    instructionView.showNext();
                    currentInstruction.setInstruction(
                            FacialActionType.FacialActionTypeToString(nextFacialAction));
                }
                catch (Exception e) {
                    Logger.logException(TAG, "动作提示动画被取消", e);
                }
            }
        });

        // After 700 ms the flipper flashes back to the first prompt, which now has the time limit
        // and action type and starts its timer. Example: a 5000 ms limit starts counting 700 ms
        // after the call.
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                    try {

                        instructionView.setInAnimation(flashBackAnimation);
                        instructionView.setOutAnimation(flashOutAnimation);
                        currentInstruction.setTimeLimit(timeLimitInMilliSec);
                        currentInstruction.refresh();
                        currentInstruction.setActionType(nextFacialAction);
                        instructionView.showPrevious();
                        currentInstruction.startTimer();
                    }
                    catch (Exception e) {
                        Logger.logException(TAG, "动作提示动画被取消", e);
                    }
            }
        }, 700);
    }

    @Override
    public void setDebugSpeedText(final String info) {
        try {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Visibility is read from the global debug flag on each call, so turning the
                    // flag on or off takes effect on the next update.
                    frameRateText.setVisibility(ApplicationParameters.SHOW_DEBUG_TEXT
                                                        ? View.VISIBLE
                                                        : View.INVISIBLE);
                    frameRateText.setText(info);
                }
            });
        }
        catch (NullPointerException e) { }
        catch (IllegalStateException e) {
            Logger.e(TAG, "Cannot set Debug speed test");
        }
    }

    public long getAverageRTT() {
        // Delegates to the verifier client, which measures the round-trip times.
        long averageRTT = facePairVerifierClient.getAverageRTT();
        return averageRTT;
    }
}
