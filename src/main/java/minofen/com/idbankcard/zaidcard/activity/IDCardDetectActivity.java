/*
 * Runs one ID card capture session. It checks a cached or freshly fetched license, opens the
 * camera, and passes preview frames through a one-slot queue to a background thread. That thread
 * grades each frame against a region taken from the on-screen guide. A valid frame is either
 * returned directly in local mode or sent for server recognition. The outcome goes back to the
 * caller as a result code with cropped images: 9 for server success, 5 for server failure, 6 for
 * local, 7 for a manual photo, 8 for cancel, 10 for license or network failure and 11 for camera
 * failure. Every exit goes through doFinish, which uploads the log record, stops the decoder,
 * releases the assessor and restores orientation.
 */
package minofen.com.idbankcard.zaidcard.activity;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.megvii.licensemanager.Manager;
import com.megvii.idcardquality.IDCardQualityAssessment;
import com.megvii.idcardquality.IDCardQualityLicenseManager;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSJSONArrayInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.minofen.idbankcard.R;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import org.json.JSONException;
import org.json.JSONObject;

import minofen.com.idbankcard.ZaOcrApplications;
import minofen.com.idbankcard.OcrRequestHelper;
import minofen.com.idbankcard.log.RecordUploader;
import minofen.com.idbankcard.log.core.NetworkChecker;
import minofen.com.idbankcard.log.model.CustomModel;
import minofen.com.idbankcard.log.model.LogInfoModel;
import minofen.com.idbankcard.zaidcard.model.ResponseResult;
import minofen.com.idbankcard.zaidcard.network.OCRCallBack;
import minofen.com.idbankcard.zaidcard.network.OCRHelper;
import minofen.com.idbankcard.zaidcard.utils.CommonUtils;
import minofen.com.idbankcard.zaidcard.utils.Configuration;
import minofen.com.idbankcard.zaidcard.utils.ICamera;
import minofen.com.idbankcard.zaidcard.utils.ModelUtil;
import minofen.com.idbankcard.zaidcard.utils.OverTimeTask;
import minofen.com.idbankcard.zaidcard.utils.OverTimeTaskCallBack;
import minofen.com.idbankcard.bankcard.util.RotaterUtil;
import minofen.com.idbankcard.zaidcard.view.IDCardGuide;
import minofen.com.idbankcard.zaidcard.view.IDCardGuideH;
import minofen.com.sdkManager.ZAIDBankCardSDKManager;

@NBSInstrumented
public class IDCardDetectActivity extends Activity implements Camera.PreviewCallback, TextureView.SurfaceTextureListener, View.OnClickListener {
    public NBSTraceUnit _nbs_trace;
    /**
     * Read back from Configuration in initView; 1 selects the front side and any other value the
     * back side.
     */
    private int mCardType = 0;
    private RelativeLayout mRelativeLayout;
    private boolean mHasSurface = false;
    private TextureView mTextureView;
    /**
     * Created and started once in onSurfaceTextureAvailable; doFinish stops it, joins it and sets
     * it back to null.
     */
    private DecodeThread mDecoder = null;
    private IDCardQualityLicenseManager mIdCardLicenseManager;
    private IDCardQualityAssessment mIdCardQualityAssessment = null;
    private ICamera mICamera;
    private ImageView mIbAnimalOneView;
    /**
     * Gate for detection: frames are queued and assessed only while this is true, and it is set
     * only after the camera opened.
     */
    private boolean isCanDetected = false;
    /**
     * Set by doFinish so that onPause does not run the whole shutdown a second time after a result
     * was already produced.
     */
    private boolean isDetectFinished = false;
    private ImageView cancelBtn;
    private int FIRST_RECT = 1;    // 第一个框
    private int SENCOND_RECT = 2;    // 第二个框
    /**
     * Passed to the guide views to pick which frame rectangle to read; this class only ever uses
     * FIRST_RECT.
     */
    private int rectType = FIRST_RECT;
    private boolean mIsVertical;
    private IDCardGuide mIdcardGuide;
    private IDCardGuideH mIdcardGuideH;
    /**
     * Detection region in rotated camera-image pixels. It is written on the UI thread by
     * initIdCardRect and read by the decoder thread on each frame.
     */
    private Rect mRoi;
    /**
     * The same guide rectangle in screen coordinates, used only to place the overlay image, tip
     * text, toast and tick.
     */
    private RectF mRectScreen;
    private byte[] mImgData = null;
    /**
     * Latest assessment result. The handler reads it again to build the cropped card and portrait
     * images once the session ends.
     */
    private IDCardQualityResult mQualityResult;
    private int mImageWidth, mImageHeight;
    private IDCardAttr.IDCardSide mSide;
    /**
     * Capacity is 1, so offer in onPreviewFrame drops new frames while the decoder is still
     * working on the previous one.
     */
    private BlockingQueue<byte[]> mFrameDataQueue;

    private TextView mTvTipText;
    private RelativeLayout mLayoutToast;
    private TextView mToastTitle;
    private ImageView mToastTip;

    private ImageView mIvIconTickAll;

    ObjectAnimator tipAnimation;
    private ObjectAnimator mIDcardAlphaAnimation;

    /**
     * Orientation to restore when leaving, applied in doFinish after finish().
     */
    private boolean nowIsVertical = true;
    private int side = 0;
    private boolean isLocalVersion;

    /**
     * Set by the manual photo button and consumed by the next non-null preview frame, so exactly
     * one frame is captured per press.
     */
    private boolean takePhotoFlag = false;
    private boolean takePhotoFlag1 = false;
    private byte[] takePhotoImg;

    ImageView takePhoto;
    TextView progressBar_Text;
    LinearLayout progressBar_layout;

    /**
     * Both values are sent with the server request; channelId is also written to the log record as
     * its app id.
     */
    String appKey = "";
    String channelId = "";

    /**
     * One log record per session. customList collects one entry per shown failure tip, and
     * doFinish attaches the list before uploading.
     */
    private LogInfoModel logInfoModel;
    private List<CustomModel> customList;
    private CustomModel customModel;
    List<LogInfoModel> resultList;

    /**
     * Dialog shown when the overtime timer fires. It is dismissed and cleared on a valid detection
     * and in onDestroy.
     */
    private AlertDialog alert = null;
    private AlertDialog.Builder builder = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Extras: side 0 means front, anything else back; isVertical picks the scan orientation;
        // nowIsVertical is the orientation to restore on exit.
        side = getIntent().getIntExtra("side", 0);
        mIsVertical = getIntent().getBooleanExtra("isVertical", false);
        nowIsVertical = getIntent().getBooleanExtra("nowIsVertical", false);
        appKey = getIntent().getStringExtra("appKey");
        channelId = getIntent().getStringExtra("channelId");
        this.setTheme(R.style.idcard_cn_FullScreenTheme);
        CommonUtils.toggleHideyBar(this);

        // Defaults to true, so without this extra a valid frame is returned locally and no server
        // request is made.
        isLocalVersion = getIntent().getBooleanExtra("isLocalVersion", true);
        // Temporary progress layout shown while the license is checked; a successful license
        // replaces it with the detection layout.
        setContentView(R.layout.idcardscan_layout);
        progressBar_layout = (LinearLayout) findViewById(R.id.progressBar_layout);
        progressBar_Text = (TextView) findViewById(R.id.progressBarText);
        progressBar_layout.setVisibility(View.VISIBLE);
        // initLogInfo must run before startGetLicense, because a failed license calls notVeriFied,
        // which writes to logInfoModel. initConfig must run before initView, which reads the
        // values it stores.
        initLogInfo();
        initConfig();
        startGetLicense();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    String phoneNum = "";

    private void initLogInfo() {
        logInfoModel = new LogInfoModel();
        // The device id is the phone number passed in, or the stored UUID from Configuration when
        // that extra is missing or empty.
        phoneNum = getIntent().getStringExtra("phoneNum");
        if (TextUtils.isEmpty(phoneNum)) {
            logInfoModel.setDeviceId(Configuration.getUUID(this));
        } else {
            logInfoModel.setDeviceId(phoneNum);
        }
        logInfoModel.setOsType("Android");
        logInfoModel.setAppId(channelId);
        logInfoModel.setOsVersion(Build.VERSION.RELEASE);
        logInfoModel.setDeviceModel(Build.MANUFACTURER + "_" + Build.MODEL + "_" + Build.VERSION.RELEASE);
        logInfoModel.setAppVersion(OcrRequestHelper.getAppVersionName(ZaOcrApplications.context()));
        // Millisecond epoch time as a string, marking when the session started.
        logInfoModel.setTimeStamp(new Date().getTime() + "");
        logInfoModel.setDataSource(1);
        logInfoModel.setSdkVersion("2.1.5");
        customList = new ArrayList<CustomModel>();
    }


    /**
     * Persists orientation and card type through Configuration, where initView reads them back.
     * side 0 maps to card type 1 (front) and any other side to 2 (back).
     */
    private void initConfig() {
        if (mIsVertical) {
            Configuration.setIsVertical(this, true);
        } else {
            Configuration.setIsVertical(this, false);
        }
        if (side == 0) {
            Configuration.setCardType(this, 1);
        } else {
            Configuration.setCardType(this, 2);
        }


    }

    public void startGetLicense() {
        // Without a network the session ends at once with result code 10 and the message in the
        // msg extra.
        if(!NetworkChecker.isNetworkAvailable(this)){
            notVeriFied("请检查设备网络");
            return;
        }
        mIdCardLicenseManager = new IDCardQualityLicenseManager(this);
        // 获取当前的授权状态
        long expire = 0;
        // A Throwable from the cache check leaves expire at 0, which sends the flow to the network
        // fetch below.
        try {
            expire = mIdCardLicenseManager.checkCachedLicense();
        } catch (Throwable e) {
            e.printStackTrace();
        }
        // A positive expiry means a usable cached license: the detection layout is installed on
        // the UI thread and initView continues the setup.
        if (expire > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 授权成功, 初始化界面, 读入资源
                    IDCardDetectActivity.this.setTheme(R.style.idcard_cn_FullScreenTheme);
                    CommonUtils.toggleHideyBar(IDCardDetectActivity.this);
                    setContentView(R.layout.idcarddetect_layout);
                    initView();
                }
            });
        } else {
            // The network fetch runs on a new thread. A Throwable thrown inside getLicense is only
            // printed, and the progress layout stays on screen.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        getLicense();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }).start();
        }
    }

    /**
     * Runs on the worker thread. It registers the license manager, fetches a license using a
     * context built from the stored UUID, then reads the cached expiry again. A positive expiry
     * switches to the detection layout on the UI thread; otherwise the session ends with code 10.
     */
    private void getLicense() {
        Manager commonMethod = new Manager(this);
        commonMethod.registerLicenseManager(mIdCardLicenseManager);
        String uuid = Configuration.getUUID(this);
        commonMethod.takeLicenseFromNetwork(mIdCardLicenseManager.getContext(uuid));
        // 获取manager过期时间
        long expire = mIdCardLicenseManager.checkCachedLicense();
        if (expire > 0) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // 授权成功, 初始化界面, 读入资源
                    IDCardDetectActivity.this.setTheme(R.style.idcard_cn_FullScreenTheme);
                    CommonUtils.toggleHideyBar(IDCardDetectActivity.this);
                    setContentView(R.layout.idcarddetect_layout);
                    initView();
                }
            });

        } else {
            notVeriFied("授权失败，请联系管理员");

        }

    }

    /**
     * 未通过验证时执行的方法
     *
     * @param message
     */
    private void notVeriFied(String message) {
        // The log content is always the license failure text, even when message is the network
        // hint. The caller receives code 10 with message as msg.
        logInfoModel.setLogType("1");
        logInfoModel.setContent("授权失败，请联系管理员");
        Intent intent = new Intent();
        intent.putExtra("msg", message);
        setResult(10, intent);
        doFinish();
    }

    private void initView() {

        // Hidden until the user picks manual capture in the overtime dialog. A press sets
        // takePhotoFlag, which the next preview frame consumes.
        takePhoto = (ImageView) findViewById(R.id.takePhoto);
        takePhoto.setVisibility(View.GONE);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                takePhotoFlag = true;
                takePhotoFlag1 = true;
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // Looked up again because setContentView replaced the progress layout that onCreate had
        // bound.
        progressBar_layout = (LinearLayout) findViewById(R.id.progressBar_layout);
        progressBar_Text = (TextView) findViewById(R.id.progressBarText);

        // Values stored by initConfig; mIsVertical is reread here, so Configuration decides the
        // layout.
        mCardType = Configuration.getCardType(this);
        mIsVertical = Configuration.getIsVertical(this);
        mRelativeLayout = (RelativeLayout) findViewById(R.id.rl_idcard_cn_root_view);

        cancelBtn = (ImageView) findViewById(R.id.cancelBtn);

        mTextureView = (TextureView) findViewById(R.id.idcardscan_cn_layout_surface);
        mIbAnimalOneView = (ImageView) findViewById(R.id.ib_animal_one_view);
        mToastTitle = (TextView) findViewById(R.id.toast_tv);
        mToastTip = (ImageView) findViewById(R.id.iv_auth_toast_tip);
        mLayoutToast = (RelativeLayout) findViewById(R.id.layout_toast);
        mTvTipText = (TextView) findViewById(R.id.tv_tip_text);
        mIvIconTickAll = (ImageView) findViewById(R.id.iv_icon_tick_all);

        mIdcardGuide = (IDCardGuide) findViewById(R.id.idcardscan_cn_layout_guide);
        mIdcardGuideH = (IDCardGuideH) findViewById(R.id.idcardscan_cn_layout_guide_h);

        // Taps on either guide or the preview trigger a single autofocus through onClick.
        mIdcardGuide.setOnClickListener(this);
        mIdcardGuideH.setOnClickListener(this);
        cancelBtn.setOnClickListener(this);
        mTextureView.setOnClickListener(this);
        mRelativeLayout.setOnClickListener(this);

        mTextureView.setSurfaceTextureListener(this);
        mIbAnimalOneView.setVisibility(View.VISIBLE);
        mTvTipText.setText(getResources().getString(R.string.tip_rect_first_tip));

        if (mCardType == 1) {
            mSide = IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT;
            mIbAnimalOneView.setBackgroundResource(R.mipmap.za_front_bg);
        } else {
            mSide = IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
            mIbAnimalOneView.setBackgroundResource(R.mipmap.za_background_bg);
        }

        // Portrait puts the button at the bottom centre with a 60 px margin and locks portrait;
        // landscape puts it at the right, vertically centred, and locks landscape. The guide
        // params are replaced again by initIdcardGuide once the surface exists.
        if (mIsVertical) {
            // 竖屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.setMargins(0, 0, 0, 60);
            takePhoto.setLayoutParams(layoutParams);

            mRelativeLayout.setBackgroundColor(Color.BLACK);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            mIdcardGuide.setLayoutParams(layoutParams);
            mIdcardGuide.setVisibility(View.VISIBLE);
            mIdcardGuideH.setVisibility(View.GONE);
            mIdcardGuide.setCardSide(mSide);
        } else {
            // 横屏
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
            layoutParams.setMargins(0, 0, 60, 0);
            takePhoto.setLayoutParams(layoutParams);

            mRelativeLayout.setBackgroundColor(Color.BLACK);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            mIdcardGuide.setVisibility(View.GONE);
            mIdcardGuideH.setVisibility(View.VISIBLE);
            mIdcardGuideH.setCardSide(mSide);
        }

        mRelativeLayout.invalidate();
        mRelativeLayout.postInvalidate();
        // The camera permission is checked at runtime only on API 23 and above; without it the
        // session ends before initSdk.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "没有摄像机权限", Toast.LENGTH_SHORT).show();
                logInfoModel.setLogType("1");
                logInfoModel.setContent("没有摄像机权限");
                // initSdk is skipped, so mICamera stays null: the preview must not reach the camera
                mTextureView.setSurfaceTextureListener(null);
                doFinish();
                return;
            }
        }
        initSdk();

    }

    /**
     * 初始化sdk
     */
    private void initSdk() {
        // Creates the camera wrapper, the one-slot frame queue and an assessor that ignores
        // shadows but not highlights, loading its model from a raw resource. If init fails,
        // doFinish runs without setResult being called here.
        mICamera = new ICamera(mIsVertical);
        mFrameDataQueue = new LinkedBlockingDeque<byte[]>(1);
        mIdCardQualityAssessment = new IDCardQualityAssessment.Builder().
                setIsIgnoreShadow(true).
                setIsIgnoreHighlight(false).
                build();
        if (!mIdCardQualityAssessment.init(this, ModelUtil.readModel(this, R.raw.meg_idcard))) {
            Toast.makeText(this, "检测器初始化失败", Toast.LENGTH_SHORT).show();
            logInfoModel.setLogType("1");
            logInfoModel.setContent("检测器初始化失败");
            doFinish();
        } else {
            // When manual capture is enabled, the shared OverTimeTask singleton gets the
            // configured timeout and a callback, then starts. The callback may come from a timer
            // thread, so the dialog is built on the UI thread.
            if (ZAIDBankCardSDKManager.getInstance().enableHandTakePhoto()) {
                OverTimeTask.getInstance().setOverTimes(ZAIDBankCardSDKManager.getInstance().getOverTime());
                OverTimeTask.getInstance().addOverTimeTaskCallBack(new OverTimeTaskCallBack() {
                    @Override
                    public void overTimeResult() {
                        IDCardDetectActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Skips the dialog if the activity is already closing, so no
                                // window is attached to a finishing activity.
                                if (!isFinishing()) {
                                    alert = null;
                                    builder = new AlertDialog.Builder(IDCardDetectActivity.this);
                                    alert = builder
                                            .setMessage("未识别有效证件")
                                            .setNegativeButton("重试", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Retry hides the manual button and restarts the
                                                    // same timer, so the dialog can appear again after
                                                    // another timeout.
                                                    takePhoto.setVisibility(View.GONE);
                                                    OverTimeTask.getInstance().startOverTime();
                                                }
                                            })
                                            .setPositiveButton("手动拍照", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    // Manual capture shows the button; the decoder loop
                                                    // ends as soon as it sees the button visible.
                                                    cancelMyToast();
                                                    takePhoto.setVisibility(View.VISIBLE);
                                                }
                                            })
                                            .create();
                                    alert.show();
                                    alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#12C287"));
                                    alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#12C287"));
                                    // The dialog width is three quarters of the shorter screen
                                    // side: 1080x1920 gives 810 px, and 1920x1080 also gives 810
                                    // px.
                                    Display display = getWindowManager().getDefaultDisplay();
                                    WindowManager.LayoutParams params = alert.getWindow().getAttributes();
                                    //这里动态设置Dialog的大小，相对屏幕宽、高进行的一个适配，这样就解决了在不同像素的手机下Dialog的大小问题
                                    if (display.getWidth() < display.getHeight()) {
                                        params.width = display.getWidth() * 3 / 4;
                                    } else {
                                        params.width = display.getHeight() * 3 / 4;
                                    }
                                    alert.getWindow().setAttributes(params);
                                }
                            }
                        });
                    }
                });
                OverTimeTask.getInstance().startOverTime();
            }
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Manual capture: the flag is cleared first so later frames are ignored. The frame is
        // compressed, the overlay changes to the finished state, the camera closes, and message 4
        // produces result code 7.
        if (takePhotoFlag && data != null) {
            takePhotoFlag = false;
            takePhotoImg = CommonUtils.compressByteImg(IDCardDetectActivity.this, mICamera, data, camera, mIsVertical);
            cancelMyToast();
            setBlueLine();
            mIvIconTickAll.setVisibility(View.VISIBLE);
            mICamera.closeCamera();
            OCRSDKFail("手动拍照");
        }
        // offer does not block; while the decoder has not taken the previous frame, this frame is
        // simply dropped.
        if (isCanDetected) {
            mFrameDataQueue.offer(data);
        }
    }

    /**
     * Preview can only start once the TextureView has a SurfaceTexture, which mHasSurface records.
     */
    private void doPreview() {
        if (!mHasSurface) {
            return;
        }
        mICamera.startPreview(mTextureView.getSurfaceTexture());

    }
    /**
     * Maps the guide rectangle, treated as fractions of the frame, to pixel bounds in the rotated
     * image. In portrait the camera dimensions are swapped first: 1920x1080 becomes width 1080 and
     * height 1920.
     */
    private void initIdCardRect() {
        int cameraWidth = mICamera.cameraWidth;
        int cameraHeight = mICamera.cameraHeight;
        if (mIsVertical) {
            cameraWidth = mICamera.cameraHeight;
            cameraHeight = mICamera.cameraWidth;
        }

        RectF rectFrodivce;
        if (mIsVertical) {
            rectFrodivce = mIdcardGuide.getPosition(rectType);
        } else {
            rectFrodivce = mIdcardGuideH.getPosition(rectType);
        }
        // Example in portrait: right 0.885 * 1080 = 955.8 truncates to 955, which is odd, so it
        // becomes 954. Left 0.115 * 1080 = 124.2 gives 124, which is already even.
        mRoi = new Rect();
        mRoi.left = (int) (rectFrodivce.left * cameraWidth);
        mRoi.top = (int) (rectFrodivce.top * cameraHeight);
        mRoi.right = (int) (rectFrodivce.right * cameraWidth);
        mRoi.bottom = (int) (rectFrodivce.bottom * cameraHeight);
        // Odd edges move inward: left and top go up by one, right and bottom go down by one. All
        // four bounds end even and never extend past the truncated guide bounds.
        if (!isEven01(mRoi.left)) {
            mRoi.left = mRoi.left + 1;
        }
        if (!isEven01(mRoi.top)) {
            mRoi.top = mRoi.top + 1;
        }
        if (!isEven01(mRoi.right)) {
            mRoi.right = mRoi.right - 1;
        }
        if (!isEven01(mRoi.bottom)) {
            mRoi.bottom = mRoi.bottom - 1;
        }
        if (mIsVertical) {
            mRectScreen = mIdcardGuide.getScreenPosition(rectType);
        } else {
            mRectScreen = mIdcardGuideH.getScreenPosition(rectType);
        }


        // Overlay example: a guide of 800x500 px at top 300 with an offset of 40 gives an image of
        // 840x540 at top 280, horizontally centred, so it surrounds the guide by 20 px on every
        // side.
        int widhth = (int) (mRectScreen.right - mRectScreen.left);
        int height = (int) (mRectScreen.bottom - mRectScreen.top);
        //计算放置图片的大小和位置
        ViewGroup.LayoutParams lp = mIbAnimalOneView.getLayoutParams();
        RelativeLayout.LayoutParams animal1RL = new RelativeLayout.LayoutParams(lp);
        int changeDimen = (int) getResources().getDimension(R.dimen.idcard_checktrue_rect_big_offset);
        animal1RL.width = widhth + changeDimen;
        animal1RL.height = height + changeDimen;
        animal1RL.topMargin = (int) mRectScreen.top - changeDimen / 2;
        animal1RL.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mIbAnimalOneView.setLayoutParams(animal1RL);

        //计算放置提示文字的位置

        RelativeLayout.LayoutParams tipRL = new RelativeLayout.LayoutParams(mTvTipText.getLayoutParams());
        tipRL.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        tipRL.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The tip text sits below the guide's bottom edge by twice the offset: 800 + 80 = 880 with
        // a bottom of 800 and an offset of 40.
        tipRL.topMargin = (int) mRectScreen.bottom + changeDimen * 2;
        tipRL.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mTvTipText.setLayoutParams(tipRL);

        RelativeLayout.LayoutParams toastRL = new RelativeLayout.LayoutParams(mLayoutToast.getLayoutParams());
        toastRL.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        toastRL.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The toast is placed at the vertical middle of the overlay image, raised by a padding
        // dimension. With top 280 and height 540, that is 550 minus the padding.
        toastRL.topMargin = animal1RL.topMargin + animal1RL.height / 2 - (int) getResources().getDimension(R.dimen.checktrue_toast_text_padding_height);
        toastRL.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mLayoutToast.setLayoutParams(toastRL);

        //计算对号的位置
        RelativeLayout.LayoutParams tickRL = new RelativeLayout.LayoutParams(mIvIconTickAll.getLayoutParams());
        tickRL.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
        tickRL.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        // The tick uses the same midpoint, raised by its own background height dimension, so it
        // appears centred on the card area.
        tickRL.topMargin = animal1RL.topMargin + animal1RL.height / 2 - (int) getResources().getDimension(R.dimen.checktrue_bg_tick_bg_height);
        tickRL.addRule(RelativeLayout.CENTER_HORIZONTAL);
        mIvIconTickAll.setLayoutParams(tickRL);


    }


    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        // Everything after this depends on a camera being returned; null ends the session with
        // result code 11.
        Camera camera = mICamera.openCamera(this);
        if (camera != null) {
            // The guide views and the preview take the same layout params from the camera, so the
            // on-screen guide matches the preview area.
            initIdcardGuide();
            mHasSurface = true;
            doPreview();
            mICamera.setPreviewCallback(this);
            // Reset to UNKNOWN so the first real failure type counts as a change in
            // showFaileToast.
            lastFaileType = IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_UNKNOWN;
            // Start of the 5 s grace period in showFaileToast, during which no failure tips are
            // shown.
            mBeginTime = System.currentTimeMillis();
            isCanDetected = true;
            // The ROI is computed in a posted runnable, after this callback returns, so the guide
            // size changes made above can take effect first.
            mTextureView.post(new Runnable() {
                @Override
                public void run() {
                    initIdCardRect();
                }
            });
            // A Thread can only be started once, so start is called only when the existing decoder
            // is not running.
            if (mDecoder == null) {
                mDecoder = new DecodeThread();
            }
            if (mDecoder != null && !mDecoder.isAlive()) {
                mDecoder.start();
            }

            startBreatheAlphaAnimation(mTvTipText);
        } else {
            logInfoModel.setLogType("1");
            logInfoModel.setContent("打开摄像头失败");
            Intent intent = new Intent();
            intent.putExtra("msg", "摄像头打开失败");
            setResult(11, intent);
            doFinish();
        }
    }

    private void initIdcardGuide() {
        RelativeLayout.LayoutParams layoutParams = mICamera.getLayoutParam(this);
        if (mIsVertical) {
            mIdcardGuide.setLayoutParams(layoutParams);
        } else {
            // In landscape the params also centre the horizontal guide; the same params are then
            // applied to the preview.
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            mIdcardGuideH.setLayoutParams(layoutParams);
        }
        mTextureView.setLayoutParams(layoutParams);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen before a result ends the session and finishes the activity, so a
        // paused scan is never resumed.
        if(!isDetectFinished) {
            doFinish();
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        // Closes the camera and clears mHasSurface, so any later doPreview call does nothing until
        // a new surface arrives.
        mICamera.closeCamera();
        mHasSurface = false;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {

    }

    /**
     * Consumer side of the frame queue. It loops until a frame is valid, the manual button is
     * visible, doFinish sets the finished flag, or an interrupt breaks the blocking take.
     */
    private class DecodeThread extends Thread {
        boolean mHasFinished = false;

        public void setmHasSuccess(boolean m) {
            mHasFinished = m;
        }

        @Override
        public void run() {
            try {
                while (true) {
                    // take blocks while the queue is empty. The interrupt in doFinish turns this
                    // into an InterruptedException, which the outer catch absorbs, and the thread
                    // then ends.
                    byte[] data = mFrameDataQueue.take();
                    if (data == null) {
                        break;
                    }
                    if (takePhoto != null && takePhoto.getVisibility()==View.VISIBLE) {
                        break;
                    }
                    if (mHasFinished) {
                        break;
                    } else {
                        // Frames that arrive while detection is gated off are skipped without
                        // being assessed.
                        if(!isCanDetected){
                            continue;
                        }
                        // The frame is rotated by the camera angle. In portrait the width and
                        // height are swapped afterwards, so 1920x1080 is assessed as 1080x1920
                        // against the rotated mRoi.
                        mImageWidth = mICamera.cameraWidth;
                        mImageHeight = mICamera.cameraHeight;
                        mImgData = RotaterUtil.rotate(data, mImageWidth, mImageHeight, mICamera.getCameraAngle(IDCardDetectActivity.this));
                        if (mIsVertical) {
                            mImageWidth = mICamera.cameraHeight;
                            mImageHeight = mICamera.cameraWidth;
                        }
                        mQualityResult = mIdCardQualityAssessment.getQuality(mImgData,
                                mImageWidth,
                                mImageHeight,
                                mSide, mRoi);
                        final boolean isSuccess = mQualityResult.isValid();
                        // A valid result sets the finished flag, so the loop exits on the next
                        // frame it takes and only one success is handled.
                        mDecoder.setmHasSuccess(isSuccess);
                        IDCardDetectActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (isSuccess) {
                                    handleSuccessResult();
                                } else {

                                    IDCardQualityResult.IDCardResultType type = mQualityResult.idCardResultType;
                                    // These failure types call dismissIcon, which leaves the
                                    // overlay as it is; all other types make the overlay visible.
                                    // Either way the tip logic runs.
                                    if (type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NONE
                                            || type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTINBOUND
                                            || type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTCLEAR
                                            || type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT
                                            || type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_HAVESHADOW
                                            || type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_CONVERT) {
                                        dismissIcon();
                                    } else {
                                        showIcon();
                                    }
                                    showFaileToast(type);
                                }
                            }
                        });
                    }
                }
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    private void handleSuccessResult() {
        // Stops the overtime timer and closes any dialog it opened, so no manual-capture prompt
        // appears after success.
        OverTimeTask.getInstance().stopOverTimer();
        if(alert !=null){
            alert.dismiss();
            alert=null;
            builder=null;
        }
        cancelMyToast();
        setBlueLine();
        mIvIconTickAll.setVisibility(View.VISIBLE);
        // The camera closes before the image is handled; the cropped result stays in
        // mQualityResult for the handler.
        mICamera.closeCamera();
        handleSuccess();

    }

    private void handleSuccess() {
        // Local mode skips the server and sends message 3, which becomes result code 6.
        if (isLocalVersion) {
            OCRLocalVersion("离线图片返回");
        } else {
            // The network is checked again here because the server request needs it; without it
            // the session ends with code 10.
            if(!NetworkChecker.isNetworkAvailable(this)){
                notVeriFied("请检查设备网络");
                return;
            }
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBar_layout.setVisibility(View.VISIBLE);
                    progressBar_Text.setText("识别中...");
                    progressBar_Text.setTextColor(Color.WHITE);

                }
            });
            // network verify
            Map<String, Object> params = OcrRequestHelper.buildRequestParams(OcrRequestHelper.toRequestImage(mQualityResult.croppedImageOfIDCard()), appKey, channelId);
            OCRHelper.getInstance().OCRVerify(this, params, new OCRCallBack() {
                @Override
                public void onOCRFailuer(int code, String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar_layout.setVisibility(View.GONE);
                        }
                    });
                    logInfoModel.setLogType("0");
                    logInfoModel.setContent("服务器识别身份证失败");
                    ORCFailuer(msg);
                }

                @Override
                public void onOCRSuccess(Object object) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            progressBar_layout.setVisibility(View.GONE);
                        }
                    });
                    logInfoModel.setLogType("0");
                    logInfoModel.setContent("服务器识别身份证成功");
                    OCRSuccess(object);
                }
            });
        }

    }

    /**
     * Message codes handled below: 1 is server success, 2 is server failure, 3 is local success
     * and 4 is manual photo. The text travels in the msg bundle key.
     */
    private void ORCFailuer(String msg) {
        Message message = new Message();
        message.what = 2;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        handler.sendMessage(message);

    }

    private void OCRSuccess(Object object) {
        Message message = new Message();
        message.what = 1;
        Bundle bundle = new Bundle();
        // The server response object is cast to ResponseResult, which putSerializable requires to
        // be Serializable.
        bundle.putSerializable("VerifyResult", (ResponseResult) object);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    private void OCRLocalVersion(String msg) {
        Message message = new Message();
        message.what = 3;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    private void OCRSDKFail(String msg) {
        Message message = new Message();
        message.what = 4;
        Bundle bundle = new Bundle();
        bundle.putString("msg", msg);
        message.setData(bundle);
        handler.sendMessage(message);
    }

    /**
     * Created during activity construction on the main thread, so handleMessage runs there. Each
     * case builds the result intent with side 0 for front and 1 for back, sets its code, and
     * doFinish then ends the session.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            Intent intent = new Intent();
            switch (msg.what) {
                case 1:
                    //http ok
                    ResponseResult r = (ResponseResult) msg.getData().getSerializable("VerifyResult");
                    intent.putExtra("KEY_VERIFY_RESULT", r.getRspInfo());
                    intent.putExtra("side", mSide == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
                    intent.putExtra("idcardImg", OcrRequestHelper.toResultImage(mQualityResult.croppedImageOfIDCard()));
                    // The portrait crop is added only when the assessor reports the front side for
                    // the detected card.
                    if (mQualityResult.attr.side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
                        intent.putExtra("face_image", OcrRequestHelper.toResultImage(mQualityResult.croppedImageOfPortrait()));
                    }
                    setResult(9, intent);
                    break;
                case 2:
                    //http fail
                    String message = msg.getData().getString("msg");
                    intent.putExtra("msg", message);
                    intent.putExtra("side", mSide == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
                    intent.putExtra("idcardImg", OcrRequestHelper.toResultImage(mQualityResult.croppedImageOfIDCard()));
                    if (mQualityResult.attr.side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
                        intent.putExtra("face_image", OcrRequestHelper.toResultImage(mQualityResult.croppedImageOfPortrait()));
                    }
                    setResult(5, intent);
                    break;
                case 3:
                    //local version ok
                    intent.putExtra("msg", msg.getData().getString("msg"));
                    intent.putExtra("side", mSide == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
                    intent.putExtra("idcardImg", OcrRequestHelper.toResultImage(mQualityResult.croppedImageOfIDCard()));
                    if (mQualityResult.attr.side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
                        intent.putExtra("face_image", OcrRequestHelper.toResultImage(mQualityResult.croppedImageOfPortrait()));
                    }
                    setResult(6, intent);
                    break;
                case 4:
                    //sdk fail
                    intent.putExtra("msg", msg.getData().getString("msg"));
                    intent.putExtra("side", mSide == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
                    // A manual capture has no valid assessment, so the image comes from the
                    // compressed frame in takePhotoImg, and no face image is added.
                    intent.putExtra("idcardImg", OcrRequestHelper.toPhotoResultImage(takePhotoImg));
                    setResult(7, intent);
                    break;
            }
            logInfoModel.setLogType("0");
            logInfoModel.setContent("检测身份证成功，获得图片");
            doFinish();
        }
    };

    //提示信息

    private IDCardQualityResult.IDCardResultType lastFaileType;
    /**
     * Timing state for failure tips. mBeginTime marks the camera start, toastTime the last tip
     * change, and firstTime and lastTime the span of consecutive failures of one type.
     */
    private long mBeginTime;
    private long toastTime = 0;
    private long lastTime = 0;
    private long firstTime = 0;
    private boolean isFirstToast = true;
    private boolean canShowAnimal = true;
    private boolean isTheSameError = true;

    /**
     * Decides whether and how to show a failure tip. Nothing is shown in the first 5 s or within
     * 500 ms of the last tip change. A new failure type first hides the visible tip and returns. A
     * failure of the same type lasting over 2 s starts the warning animation once and triggers an
     * autofocus.
     */
    private void showFaileToast(IDCardQualityResult.IDCardResultType type) {
        // A new entry is made on every call, but it is added to customList only when a tip text is
        // actually shown.
        customModel = new CustomModel();
        customModel.setdFailTipFirstTimeStamp(new Date().getTime()+"");
        try {
            if (System.currentTimeMillis() - mBeginTime <= 5000) {
                return;
            }
            if (System.currentTimeMillis() - toastTime < 500) {  //500ms内不能toast第二次
                return;
            }
            if (type == lastFaileType) {
                isTheSameError = true;
                if (isFirstToast) {
                    firstTime = System.currentTimeMillis();
                    lastTime = firstTime;
                    isFirstToast = false;
                }
                // This simply sets lastTime to now. Example: the first same-type failure at
                // t=10000 and this one at t=12500 give a span of 2500 ms.
                lastTime = lastTime + (System.currentTimeMillis() - lastTime);
            } else {//和上一张错误类型不同，消除正在显示的toast
                isTheSameError = false;
                firstTime = System.currentTimeMillis();
                lastTime = firstTime;
                // When the type changes while a tip is visible, the tip is hidden and the type
                // recorded. The new message can only appear on a later frame, at least 500 ms
                // after toastTime.
                if (isMyToastShown()) {
                    lastFaileType = type;
                    /*以下是上一个错误消除正在显示的*/
                    cancelMyToast();
                    toastTime = System.currentTimeMillis();
                    return;
                }
            }
            // Continuing the example, 2500 > 2000 starts the warning animation. canShowAnimal
            // stays false until the span drops to 2000 ms or less again, which prevents restarts.
            if ((lastTime - firstTime) > 2000) { //同一错误持续超过2s
                //动画
                if (canShowAnimal) {
                    canShowAnimal = false;
                    startToastTipAnimal();
                    if (type != IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NEEDFRONT ||
                            type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NEEDBACK) {
                    }
                    autoFocus();
                }
            } else {
                //取消动画
                canShowAnimal = true;
                cancelToastTipAnimal();
            }
            lastFaileType = type;
            String message = "";
            if (type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTIDCARD) {
                message = this.getResources().getString(R.string.remind_idcard_quality_failed_1);
            } else if (type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTINBOUND) {
                message = this.getResources().getString(R.string.remind_idcard_quality_failed_2);
            } else if (type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NOTCLEAR) {
                message = this.getResources().getString(R.string.remind_idcard_quality_failed_3);
            } else if (type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_HAVEHIGHLIGHT) {
                message = this.getResources().getString(R.string.remind_idcard_quality_failed_4);
            } else if (type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_HAVESHADOW) {
                message = this.getResources().getString(R.string.remind_idcard_quality_failed_5);
            } else if (type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NEEDFRONT) {
                message = this.getResources().getString(R.string.remind_idcard_quality_failed_6);
            } else if (type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NEEDBACK) {
                message = this.getResources().getString(R.string.remind_idcard_quality_failed_7);
            } else if (type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_NEEDBACK) {
                message = this.getResources().getString(R.string.remind_idcard_quality_failed_7);
            } else if (type == IDCardQualityResult.IDCardResultType.IDCARD_QUALITY_FAILED_CONVERT) {
                message = this.getResources().getString(R.string.remind_idcard_quality_failed_8);
            }
            // Types with no mapped text, such as UNKNOWN, show nothing and add nothing to the log
            // list.
            if (!"".equals(message)) {
                // A repeated error keeps its tip on screen; a tip for a new error hides itself
                // after 1 s.
                if (isTheSameError) {
                    showMyToast(message, false);
                } else {
                    showMyToast(message, true);
                }

                toastTime = System.currentTimeMillis();
                if (customModel != null) {
                    customModel.setFailTipDes(message);
                    customModel.setdFailTipLastTimeStamp(new Date().getTime()+"");
                    customList.add(customModel);
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    /**
     * Makes the card overlay image visible again.
     */
    private void showIcon() {
        mIbAnimalOneView.setVisibility(View.VISIBLE);
    }

    private void dismissIcon() {
        // 图标保持显示
    }

    // 自动对焦一次
    public void autoFocus() {
        try {
            if (mICamera != null) {
                mICamera.autoFocus();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 启动提示小叹号动画
     */
    public void startToastTipAnimal() {
        // The warning icon pulses between alpha 0.3 and 0.8 over 500 ms, reversing, for 300
        // repeats. The reference is kept so cancelToastTipAnimal can stop it.
        mToastTip.setVisibility(View.VISIBLE);
        tipAnimation = ObjectAnimator.ofFloat(mToastTip, "alpha", 0.3f, 0.8f, 0.3f);
        tipAnimation.setDuration(500);
        tipAnimation.setRepeatCount(300);//设置动画重复次数
        tipAnimation.setInterpolator(new LinearInterpolator());
        tipAnimation.setRepeatMode(ValueAnimator.REVERSE);
        tipAnimation.start();

    }

    /**
     * 显示toast 提示
     *
     * @param msg        提示语
     * @param autoCancel 是否自动取消
     */
    private void showMyToast(String msg, boolean autoCancel) {
        // Does nothing while a tip is already visible, so the text is not replaced until the tip
        // is hidden first.
        if (!isMyToastShown()) {
            mLayoutToast.setVisibility(View.VISIBLE);
            mToastTitle.setText(msg);
            if (autoCancel) {
                // Auto-cancel uses a one-shot Timer, which cancels itself and posts the hide to
                // the UI thread 1000 ms later.
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        timer.cancel();
                        IDCardDetectActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                cancelMyToast();
                            }
                        });
                    }
                }, 1000);
            }
        }
    }

    /**
     * 取消提示toast
     */
    private void cancelMyToast() {
        // Hiding the tip also stops the warning icon animation, so the two are always cleared
        // together.
        mLayoutToast.setVisibility(View.GONE);
        cancelToastTipAnimal();
    }

    /**
     * toast 是否展示
     *
     * @return
     */
    private boolean isMyToastShown() {
        boolean isShown = false;
        if (mLayoutToast.getVisibility() == View.VISIBLE) {
            isShown = true;
        }
        return isShown;
    }

    /**
     * 取消提示小叹号动画
     */
    public void cancelToastTipAnimal() {
        // Cancels and ends the animation, removes its listeners and clears the reference, so
        // repeated calls are cheap and do nothing.
        if (tipAnimation != null) {
            tipAnimation.cancel();
            tipAnimation.end();
            tipAnimation.removeAllListeners();
            tipAnimation.removeAllUpdateListeners();
            tipAnimation = null;
        }
        mToastTip.setVisibility(View.GONE);
    }

    /**
     * 停止并清除呼吸动画
     */
    private void removeAllAnimation() {
        // Same teardown for the breathing animation of the tip text; doFinish calls this on exit.
        if (mIDcardAlphaAnimation != null) {
            mIDcardAlphaAnimation.cancel();
            mIDcardAlphaAnimation.end();
            mIDcardAlphaAnimation.removeAllListeners();
            mIDcardAlphaAnimation.removeAllUpdateListeners();
            mIDcardAlphaAnimation = null;
        }
    }

    /**
     * Turns off line drawing on whichever guide is active once a photo or valid frame is captured.
     */
    private void setBlueLine() {
        if (mIsVertical) {
            mIdcardGuide.setDrawLine(false);
        } else {
            mIdcardGuideH.setDrawLine(false);
        }
    }


    /***
     * 添加呼吸灯效果动画
     */
    private void startBreatheAlphaAnimation(View animalView) {
        // The tip text breathes between alpha 1 and 0.3, while any other view fades fully out and
        // back in. Each cycle takes 1500 ms and repeats forever until removeAllAnimation runs.
        animalView.setVisibility(View.VISIBLE);

        //首先要想弄一种动画效果 —— 透明度渐变
        if (animalView == mTvTipText) {
            ObjectAnimator breatheAnimatior = ObjectAnimator.ofFloat(animalView, "alpha", 1f, 0.3f, 1f);
            mIDcardAlphaAnimation = breatheAnimatior;
        } else {
            mIDcardAlphaAnimation = ObjectAnimator.ofFloat(animalView, "alpha", 1f, 0f, 1f);
        }

        mIDcardAlphaAnimation.setDuration(1500);
        mIDcardAlphaAnimation.setRepeatCount(ValueAnimator.INFINITE);
        mIDcardAlphaAnimation.setRepeatMode(ValueAnimator.REVERSE);
        mIDcardAlphaAnimation.start();
    }

    /**
     * Also correct for negatives: -3 % 2 is -1, which is not 0, so -3 is reported as odd.
     */
    public boolean isEven01(int i) {
        // 是否为偶数
        return i % 2 == 0;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Cancel returns code 8 with an empty intent; taps on the guides or preview only request
        // autofocus.
        if (v.getId() == R.id.cancelBtn) {
            logInfoModel.setLogType("0");
            logInfoModel.setContent("用户取消检测操作");
            setResult(8, new Intent());
            doFinish();
        } else if (v.getId() == R.id.idcardscan_cn_layout_guide || v.getId() == R.id.idcardscan_cn_layout_guide_h || v.getId() == R.id.idcardscan_cn_layout_surface) {
            if (mICamera != null) {
                mICamera.autoFocus();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        // Back acts like the cancel button, with code 8, and consumes the key so the default
        // finish does not run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            logInfoModel.setLogType("0");
            logInfoModel.setContent("用户取消检测操作");
            setResult(8, new Intent());
            doFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Single shutdown path, reachable from the UI and license threads. It marks the session
     * finished and attaches the collected tips to the log record before the upload thread reads
     * them.
     */
    private void doFinish() {
        isDetectFinished = true;
        logInfoModel.setCustom(customList);
        resultList = new ArrayList<LogInfoModel>();
        resultList.add(logInfoModel);
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                if (resultList != null) {
                    try {
                        Gson gson = new Gson();
                        // The list is serialised with Gson, wrapped as a JSON array under
                        // requestParams and passed through the tracing wrappers.
                        jsonObject.put("requestParams", NBSJSONArrayInstrumentation.init(NBSGsonInstrumentation.toJson(gson, resultList)));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }catch (ConcurrentModificationException e){
                        e.printStackTrace();
                    }
                }
                // The upload happens even if serialisation failed, in which case it sends an empty
                // JSON object.
                RecordUploader.uploadRecord(jsonObject);
            }

        }).start();


        //退出清理所有线程
        try {
            if (mDecoder != null) {
                // The flag is set before the interrupt, so a decoder between takes also stops.
                // join waits for any getQuality call in progress to finish before the assessor is
                // released below.
                mDecoder.setmHasSuccess(true);
                mDecoder.interrupt();
                mDecoder.join();
                mDecoder = null;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        try {
            if (mFrameDataQueue != null) {
                // Drops any frame still queued so it is not held after the session.
                mFrameDataQueue.clear();
            }
        } catch (Exception e) {
        }


        try {
            if (mIdCardQualityAssessment != null) {
                // 释放检测器
                mIdCardQualityAssessment.release();
            }
        } catch (Exception e) {
        }

        try {
            removeAllAnimation();
        } catch (Exception e) {
        }

        // Orientation is restored after finish() is requested, using nowIsVertical from the
        // launching intent.
        finish();

        if (nowIsVertical) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The overtime timer is a shared singleton, so it is stopped here to keep its callback
        // from firing after the activity is gone.
        OverTimeTask.getInstance().stopOverTimer();
        // Dismisses any open overtime dialog so its window is not left attached to a destroyed
        // activity.
        if(alert!=null){
            alert.dismiss();
            alert=null;
            builder=null;
        }
    }

    @Override
    protected void onRestart() {
        // Restart, resume, start and stop only wrap the default lifecycle with tracing hooks.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
