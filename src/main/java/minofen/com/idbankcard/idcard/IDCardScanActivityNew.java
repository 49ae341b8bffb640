/*
 * Runs a full-screen camera scan of one side of an ID card and returns the outcome to the caller
 * as an activity result. It can first bind a service that supplies configuration, then checks a
 * license on a background thread. Preview frames then pass through a one-slot queue to a worker
 * thread, which rotates each frame, crops it to the on-screen guide rectangle and scores it with
 * the quality-assessment library. The first frame the library accepts stops the worker and goes to
 * submitForOcr, which either returns it directly or sends it to the OCR client. Every outcome ends
 * in a message to resultHandler, which sets the result and finishes. The worker reads fields that
 * initViews writes (side, isVertical, cameraHelper, frameQueue and the indicators), so initViews
 * must run before any frame arrives.
 */
package minofen.com.idbankcard.idcard;

import android.Manifest;
import android.app.Activity;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.minofen.idbankcard.R;
import com.minofen.sdkauthcheck.AuthCheck;
import com.minofen.sdkauthcheck.oauth.AuthResultListener;
import com.minofen.sdkauthcheck.storage.PrefsStore;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

import minofen.com.idbankcard.LogUtils;
import minofen.com.idbankcard.aidl.IZaIDBankService;
import minofen.com.idbankcard.aidl.ZaIDBankService;
import minofen.com.idbankcard.idcard.model.IDCardQuality;
import minofen.com.idbankcard.idcard.util.ImageUtils2;
import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.idbankcard.idcard.IDCardIndicator;
import minofen.com.idbankcard.idcard.view.IDCardNewIndicator;
import minofen.com.idbankcard.util.CameraHelper;
import minofen.com.idbankcard.util.ErrorToastHelper;
import minofen.com.idbankcard.util.IdCardUtils;

/**
 * Acts as its own camera preview callback, TextureView lifecycle listener and receiver of the
 * online authorization result.
 */
public class IDCardScanActivityNew extends Activity implements Camera.PreviewCallback, TextureView.SurfaceTextureListener,
        AuthResultListener {
    /**
     * FINISH, ERROR and FAILURE are message codes for resultHandler. FINISH_TEST,
     * FINISH_FRONT_TEST and FINISH_BACK_TEST are result codes given to setResult: ERROR reports 5,
     * FAILURE reports 6 and finishWithMessage reports 10.
     */
    private final static int FINISH = 1;
    private final static int ERROR = 2;
    private final static int FAILURE = 3;
    private final static int FINISH_TEST = 10;
    private final static int FINISH_FRONT_TEST = 5;
    private final static int FINISH_BACK_TEST = 6;

    private TextureView textureView;
    /**
     * Created in initViews with capacity 1, so at most one frame waits for the worker at a time.
     */
    private BlockingQueue<byte[]> frameQueue;
    LinearLayout progressLayout;

    private CameraHelper cameraHelper;
    private ErrorToastHelper toastHelper;
    /**
     * Set by initQualityChecker once the license is confirmed. The worker thread builds its own
     * instance if this is still null when the first frame arrives.
     */
    private com.megvii.idcardquality.IDCardQualityAssessment qualityChecker = null;
    private IDCardQuality qualityConfig;
    private ScanQualityThread qualityThread = null;
    private IDCardIndicator indicator;
    private IDCardNewIndicator newIndicator;
    private Vibrator vibrator;
    private IDCardAttr.IDCardSide side;
    private TextView errorTypeView;
    private TextView verticalTitle;
    private TextView horizontalTitle;
    /**
     * isVertical chooses the layout, the indicator and the frame orientation. nowIsVertical only
     * chooses the orientation requested after finishing.
     */
    private boolean isVertical = false;
    private boolean nowIsVertical = false;
    private String licenseKey;
    /**
     * Both thresholds are copied from the checker after a successful init. minQuality is compared
     * with each frame's clear score to decide the highlight.
     */
    private float minQuality;
    private float minScore;
    /**
     * Set true once the texture is available and cleared when it is destroyed. startPreview does
     * nothing while it is false.
     */
    private boolean surfaceReady = false;
    /**
     * When true, no network OCR is attempted and a valid frame goes straight back through
     * sendFailure. It defaults to true from the intent and is overwritten by the service in
     * multiprocess mode.
     */
    private boolean isLocalVersion;
    /**
     * When true, isLocalVersion and the client credentials come from the bound service. Otherwise
     * they come from intent extras.
     */
    private boolean isMultiprocess;
    private String clientId;
    private String clientSecret;
    private String grantType;
    /**
     * Assigned in onServiceConnected and read only on multiprocess paths.
     */
    IZaIDBankService service;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The title feature must be requested before any content view is set, which is why this
        // happens ahead of super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        // Without initialization the activity reports result code 10 with an empty message and
        // requests finish.
        if (!IdCardUtils.isInitialized(this)) {
            finishWithMessage("");
        }
        clientId = getIntent().getStringExtra("clientId");
        clientSecret = getIntent().getStringExtra("clientSecret");
        grantType = getIntent().getStringExtra("grantType");
        isLocalVersion = getIntent().getBooleanExtra("isLocalVersion", true);
        isMultiprocess = getIntent().getBooleanExtra("isMultiprocess", true);
        // In multiprocess mode the layout, the views and the license check wait for
        // onServiceConnected, so nothing is shown until binding succeeds.
        if (isMultiprocess) {
            Intent intent = new Intent(getApplicationContext(), ZaIDBankService.class);
            bindService(intent, connection, Context.BIND_AUTO_CREATE);
        } else {
            setContentView(R.layout.idcardscan_layout_new);
            initViews();
            checkAuthorization();
        }
    }

    /**
     * On connection it reads isLocalVersion from the service, then runs the same setup sequence as
     * the single-process branch of onCreate.
     */
    private ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            IDCardScanActivityNew.this.service = IZaIDBankService.Stub
                    .asInterface(service);
            try {
                // On RemoteException, isLocalVersion keeps the value taken from the intent.
                isLocalVersion = IDCardScanActivityNew.this.service.isLocalVersion();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            setContentView(R.layout.idcardscan_layout_new);
            initViews();
            checkAuthorization();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };

    /**
     * Created on the main thread, so it handles the result messages posted by the encode threads
     * on the UI thread.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 在这里对消息进行处理，msg.what是消息的标识
            super.handleMessage(msg);
            Intent intent = new Intent();

            // FINISH maps to RESULT_OK with the VerifyResult, ERROR to result code 5 and FAILURE
            // to 6. Each also carries the side (0 for front, 1 for back) and the bytes of the
            // encoded image string held in msg.obj.
            switch (msg.what) {//获取消息中的数据，并更新界面
                case FINISH:
                    intent.putExtra("KEY_VERIFY_RESULT", (VerifyResult) msg.getData().getSerializable("VerifyResult"));
                    intent.putExtra("side", side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
                    intent.putExtra("idcardImg", msg.obj.toString().getBytes());
                    setResult(RESULT_OK, intent);
                    break;
                case ERROR:
                    intent.putExtra("msg", msg.getData().getString("msg"));
                    intent.putExtra("side", side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
                    intent.putExtra("idcardImg", msg.obj.toString().getBytes());
                    setResult(FINISH_FRONT_TEST, intent);
                    break;
                case FAILURE:
                    intent.putExtra("msg", msg.getData().getString("msg"));
                    intent.putExtra("side", side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
                    intent.putExtra("idcardImg", msg.obj.toString().getBytes());
                    setResult(FINISH_BACK_TEST, intent);
                    break;
                default:
                    break;
            }

            // After finishing, it requests the caller's orientation again, portrait if
            // nowIsVertical is set and landscape otherwise.
            finish();
            if (nowIsVertical) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
        }
    };

    /**
     * Hides the progress view on the UI thread, then encodes the cropped card image on a new
     * thread so the encoding stays off the UI thread. It finally posts FINISH with the OCR result.
     */
    private void sendVerifyResult(final IDCardQualityResult result, final Object verifyResult) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The encoded string becomes msg.obj and is later turned into the idcardImg extra.
                String msg = IdCardUtils.encodeImage(result.croppedImageOfIDCard());
                Message message = new Message();
                message.what = FINISH;  //这里的what是定义在上面的常量
                message.obj = msg; //obj对象可以存放任意类型的数据
                Bundle data = new Bundle();
                VerifyResult verifyResult1 = (VerifyResult) verifyResult;
                data.putSerializable("VerifyResult", verifyResult1);
                message.setData(data);
                resultHandler.sendMessage(message);  //向主线程发送一个消息
            }
        }).start();
        return;

    }

    /**
     * Has the same shape as sendVerifyResult but posts FAILURE, which gives result code 6. It is
     * the path for the local version, where no OCR runs.
     */
    private void sendFailure(final IDCardQualityResult result, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                String encodedImage = IdCardUtils.encodeImage(result.croppedImageOfIDCard());

                Message message = new Message();
                message.what = FAILURE;  //这里的what是定义在上面的常量
                message.obj = encodedImage; //obj对象可以存放任意类型的数据
                Bundle data = new Bundle();
                data.putString("msg", msg);
                message.setData(data);
                resultHandler.sendMessage(message);  //向主线程发送一个消息
            }
        }).start();
        return;
    }

    /**
     * 提示并结束主界面
     *
     * @param msg
     */
    private void finishWithMessage(String msg) {
        // Reports result code 10 with the message. It is used when the SDK is uninitialized, when
        // the license check fails, and when online authorization returns anything other than "0".
        Intent intent = new Intent();
        intent.putExtra("msg", msg);
        setResult(FINISH_TEST, intent);
        finish();
        if (nowIsVertical) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Moves the license outcome from the background license thread onto the UI thread before
     * acting on it.
     */
    private void postAuthResult(final boolean authSuc) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                handleAuthResult(authSuc);
            }
        });

    }

    /**
     * Posts ERROR, which gives result code 5. submitForOcr uses it for every OCR failure code
     * except 401.
     */
    private void sendError(final IDCardQualityResult result, final String msg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressLayout.setVisibility(View.GONE);
            }
        });
        new Thread(new Runnable() {
            @Override
            public void run() {
                String encodedImage = IdCardUtils.encodeImage(result.croppedImageOfIDCard());
                Message message = new Message();
                message.what = ERROR;  //这里的what是定义在上面的常量
                message.obj = encodedImage; //obj对象可以存放任意类型的数据
                Bundle data = new Bundle();
                data.putString("msg", msg);
                message.setData(data);
                resultHandler.sendMessage(message);  //向主线程发送一个消息
            }
        }).start();
        return;
    }

    /**
     * On success the quality checker is built and initialized. On failure the activity finishes
     * with result code 10.
     */
    private void handleAuthResult(boolean authSuc) {
        if (authSuc) {
            initQualityChecker();
        } else {
            finishWithMessage("");
        }
    }

    /**
     * Fetches the license on a background thread, because takeLicenseFromNetwork performs network
     * I/O. The result comes back through postAuthResult.
     */
    private void checkAuthorization() {
        licenseKey = IdCardUtils.getLicenseKey(this);
        new Thread(new Runnable() {
            public void run() {
                com.megvii.licensemanager.Manager authority = new com.megvii.licensemanager.Manager(
                        IDCardScanActivityNew.this);
                com.megvii.idcardquality.IDCardQualityLicenseManager authPackage =
                        new com.megvii.idcardquality.IDCardQualityLicenseManager(
                                IDCardScanActivityNew.this);
                authority.registerLicenseManager(authPackage);
                authority.takeLicenseFromNetwork(licenseKey);

                Log.e("", authPackage.checkCachedLicense() + "");
                // Only a positive cached-license value counts as authorized. Zero or below
                // finishes the activity.
                if (authPackage.checkCachedLicense() > 0) {
                    postAuthResult(true);
                } else {
                    postAuthResult(false);
                }

            }
        }).start();


    }

    /**
     * Reads the intent extras, wires the views and starts the worker thread. It must run after
     * setContentView, since it looks up views in that layout.
     */
    private void initViews() {
        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // An extra of 0 or a missing extra selects the front side. Any other value selects the
        // back.
        side = getIntent().getIntExtra("side", 0) == 0 ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
        isVertical = getIntent().getBooleanExtra("isVertical", false);
        nowIsVertical = getIntent().getBooleanExtra("nowIsVertical", false);
        // When this is null, later builders use the default settings, which ignore shadow but not
        // highlight.
        qualityConfig = getIntent().getParcelableExtra("idCardQuality");
        String msg = qualityConfig == null ? "IDCardScanActivityNew: idCardQuality 使用默认的" : "IDCardScanActivityNew: " + qualityConfig.toString();
        Log.e("", msg);
        // The navigation bar height is the real screen height minus the usable height.
        // CameraHelper uses it when sizing the preview.
        int navigationBarHeight = getNavigationBarHeight();
        cameraHelper = new CameraHelper(isVertical, navigationBarHeight);

        toastHelper = new ErrorToastHelper(this);

        progressLayout = (LinearLayout) findViewById(R.id.progressBar_layout);

        // The close button returns RESULT_CANCELED with an empty intent.
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                setResult(RESULT_CANCELED, intent);
                finish();
                if (nowIsVertical) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        });
        textureView = (TextureView) findViewById(R.id.idcardscan_layout_surface);
        textureView.setSurfaceTextureListener(this);
        textureView.setDrawingCacheEnabled(false);
        // Tapping the preview, or either indicator below, triggers autofocus.
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraHelper.autoFocus();
            }
        });
        errorTypeView = (TextView) findViewById(R.id.idcardscan_layout_error_type);
        horizontalTitle = findViewById(R.id.idcardscan_layout_horizontalTitle);
        verticalTitle = findViewById(R.id.idcardscan_layout_verticalTitle);

        // offer on a full queue fails, so new preview frames are dropped while one frame is still
        // waiting for the worker.
        frameQueue = new LinkedBlockingDeque<byte[]>(1);
        newIndicator = (IDCardNewIndicator) findViewById(R.id.idcardscan_layout_newIndicator);
        indicator = (IDCardIndicator) findViewById(R.id.idcardscan_layout_indicator);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cameraHelper.autoFocus();
            }
        };
        newIndicator.setOnClickListener(onClickListener);
        indicator.setOnClickListener(onClickListener);
        // Portrait shows indicator and landscape shows newIndicator. Both are initialized with the
        // same orientation and side, and the worker reads the guide rectangle from whichever one
        // is visible.
        if (isVertical) {
            horizontalTitle.setVisibility(View.GONE);
            verticalTitle.setVisibility(View.VISIBLE);
            indicator.setVisibility(View.VISIBLE);
            newIndicator.setVisibility(View.GONE);

            indicator.init(isVertical, side);
            newIndicator.init(isVertical, side);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            horizontalTitle.setVisibility(View.VISIBLE);
            verticalTitle.setVisibility(View.GONE);
            indicator.setVisibility(View.GONE);
            newIndicator.setVisibility(View.VISIBLE);
            indicator.init(isVertical, side);
            newIndicator.init(isVertical, side);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }

        // The worker starts before the license check finishes. It blocks on frameQueue.take until
        // the camera delivers frames.
        if (qualityThread == null) {
            qualityThread = new ScanQualityThread();
        }
        if (!qualityThread.isAlive()) {
            qualityThread.start();
        }

    }

    /**
     * Builds the checker from qualityConfig thresholds, or from defaults when it is null, and
     * initializes it with the stored license data. For the online version it then starts
     * AuthCheck, whose outcome arrives in onGetCheckResult.
     */
    private void initQualityChecker() {
        // 初始化 IDCardQualityChecker 并设置相应参数
        com.megvii.idcardquality.IDCardQualityAssessment.Builder qualityCheckerBuilder;
        if (qualityConfig != null) {
            qualityCheckerBuilder = new com.megvii.idcardquality.IDCardQualityAssessment.Builder().setIsIdcardThreshold(qualityConfig.getIsIDCard())
                    .setInBoundThreshold(qualityConfig.getInBound()).setClearThreshold(qualityConfig.getClear())
                    .setIsIgnoreHighlight(qualityConfig.isIgnoreHighlight())
                    .setIsIgnoreShadow(qualityConfig.isIgnoreShadow());
        } else {
            qualityCheckerBuilder = new com.megvii.idcardquality.IDCardQualityAssessment.Builder().setIsIgnoreShadow(true).setIsIgnoreHighlight(false);
        }
        qualityChecker = qualityCheckerBuilder.build();
        boolean authorized = qualityChecker.init(this, IdCardUtils.getLicenseData(this));
        if (authorized) {
            // mIsIdcard and mClear are the thresholds the built checker is using, whether they
            // came from the configuration or from the defaults.
            minScore = qualityChecker.mIsIdcard;
            minQuality = qualityChecker.mClear;
            if (!isLocalVersion) {
                try {
                    String clientId, clientSecret, grantType;
                    // Credentials come from the bound service in multiprocess mode and from intent
                    // extras otherwise. A RemoteException skips the AuthCheck call.
                    if (isMultiprocess) {
                        clientId = service.getClientId();
                        clientSecret = service.getClientSecret();
                        grantType = service.getGrantType();
                    } else {
                        clientId = this.clientId;
                        clientSecret = this.clientSecret;
                        grantType = this.grantType;
                    }
                    AuthCheck.check(this, clientId, clientSecret, grantType, this);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // An init failure only shows an empty toast and leaves the activity open.
            if (toastHelper != null) {
                toastHelper.show("");
            }
        }

    }

    /**
     * Attaches the TextureView's surface to the camera. It is called from
     * onSurfaceTextureAvailable after surfaceReady is set.
     */
    private void startPreview() {
        if (!surfaceReady) {
            return;
        }
        if (cameraHelper != null && textureView != null) {
            cameraHelper.setPreviewTexture(textureView.getSurfaceTexture());
        }
    }


    /**
     * Runs the per-frame quality loop. stopped becomes true after the first valid frame. mCount
     * and mTimeConsume add up the frames processed and the milliseconds spent in getQuality.
     */
    private class ScanQualityThread extends Thread {

        boolean stopped = false;
        int mCount = 0;
        int mTimeConsume = 0;


        @Override
        public void run() {
            try {
                // take blocks until a frame arrives. An interrupt from onDestroy surfaces as
                // InterruptedException and ends the thread.
                while (frameQueue != null) {
                    byte[] frame = frameQueue.take();

                    if (frame == null) {
                        return;
                    }
                    // Covers frames that arrive before initQualityChecker has assigned the shared
                    // checker. The builder settings mirror initQualityChecker.
                    if (qualityChecker == null) {
                        if (qualityConfig != null) {
                            qualityChecker = new com.megvii.idcardquality.IDCardQualityAssessment.Builder().setIsIdcardThreshold(qualityConfig.getIsIDCard())
                                    .setInBoundThreshold(qualityConfig.getInBound())
                                    .setClearThreshold(qualityConfig.getClear())
                                    .setIsIgnoreHighlight(qualityConfig.isIgnoreHighlight())
                                    .setIsIgnoreShadow(qualityConfig.isIgnoreShadow())
                                    .build();
                        } else {
                            qualityChecker = new com.megvii.idcardquality.IDCardQualityAssessment.Builder().setIsIgnoreShadow(true).setIsIgnoreHighlight(false).build();
                        }
                    }

                    if (stopped) {
                        return;
                    }
                    //  以下代码仅做某一帧分段时间计算,参考
                    final int previewWidth = cameraHelper.previewWidth;
                    final int previewHeight = cameraHelper.previewHeight;

                    // 对图像旋转,至竖直朝上
                    frame = RotaterUtil.rotate(frame, previewWidth, previewHeight,
                            cameraHelper.getRotation(IDCardScanActivityNew.this));
                    // After rotation to upright, portrait frames swap their dimensions. For
                    // example, a 1920x1080 preview becomes width 1080 and height 1920.
                    int width = previewWidth;
                    int height = previewHeight;
                    if (isVertical) {
                        width = previewHeight;
                        height = previewWidth;
                    }

                    // 判断 身份证 位置, 将在 ROI 框之上
                    long startTime = System.currentTimeMillis();

                    // The ROI comes from the visible indicator as fractions of the frame, with
                    // values from 0 to 1 on each edge.
                    RectF roi;
                    if (!isVertical) {
                        //横屏
                        roi = newIndicator.getPosition();
                    } else {
                        roi = indicator.getPosition();
                    }

                    // 将ROI转为bounds值
                    Rect bounds = new Rect();
                    // Fractions are scaled to pixels and truncated. For example, width 1920 with
                    // roi.left 0.1 and roi.right 0.9 gives left 192 and right 1728.
                    bounds.left = (int) (width * roi.left);
                    bounds.top = (int) (height * roi.top);
                    bounds.right = (int) (width * roi.right);
                    bounds.bottom = (int) (height * roi.bottom);

                    // 长宽参数应该为 偶数
                    if (!isEven(bounds.left)) bounds.left++;
                    // Odd edges move inward, with left and top rounded up and right and bottom
                    // rounded down, so the box can only shrink. For example, left 193 becomes 194
                    // and right 1727 becomes 1726.
                    if (!isEven(bounds.top)) bounds.top++;
                    if (!isEven(bounds.right)) bounds.right--;
                    if (!isEven(bounds.bottom)) bounds.bottom--;

                    // Scores the rotated frame for the requested side inside the bounds. The
                    // result carries brightness, clarity, validity and the failure reasons.
                    final IDCardQualityResult result = qualityChecker.getQuality(frame, width, height, side, bounds);
                    long endTime = System.currentTimeMillis();

                    //  以下代码仅做某一帧分段时间计算,参考
                    mCount++;
                    // Accumulates the milliseconds between the two timestamps around getQuality.
                    // These totals are only collected, never read.
                    mTimeConsume += endTime - startTime;
                    if (result != null) {
                        if (result.attr != null) {
                            float lightness = result.attr.brightness;
                            float score = result.attr.clear;

                            // The guide is highlighted only when clarity exceeds minQuality and
                            // brightness is positive. Otherwise the highlight colour is cleared to
                            // 0.
                            if (score > minQuality && lightness > 0) {
                                if (!isVertical) {
                                    newIndicator.setHighlightColor(IDCardScanActivityNew.this, 0xAA000000);
                                } else {
                                    indicator.setHighlightColor(IDCardScanActivityNew.this, 0xAA000000);
                                }
                            } else {
                                if (!isVertical) {
                                    newIndicator.setHighlightColor(IDCardScanActivityNew.this, 0x0);
                                } else {
                                    indicator.setHighlightColor(IDCardScanActivityNew.this, 0x0);
                                }
                            }
                        }

                        // On the first valid frame the thread vibrates, sets stopped and submits
                        // the frame for OCR, then returns. Only one frame is submitted per
                        // activity instance.
                        if (result.isValid()) {
                            vibrator.vibrate(new long[]{}, -1);
                            stopped = true;
                            // 将照片发送到服务器,进行识别, 使用 result.b() 可以获取面单的byte[]数据
                            submitForOcr(result);
                            return;
                        } else {
                            // For a rejected frame the highlight is cleared, and the first failure
                            // reason is shown in the visible title on the UI thread.
                            if (!isVertical) {
                                newIndicator.setHighlightColor(IDCardScanActivityNew.this, 0x0);
                            } else {
                                indicator.setHighlightColor(IDCardScanActivityNew.this, 0x0);
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    List<IDCardQualityResult.IDCardFailedType> failedTypes =
                                            result == null ? null : result.fails;
                                    if (failedTypes != null) {
                                        StringBuilder builder = new StringBuilder();
                                        IDCardQualityResult.IDCardFailedType failedType = failedTypes.get(0);
                                        (isVertical ? verticalTitle : horizontalTitle)
                                                .setText(IdCardUtils.getFailedTypeMessage(failedTypes.get(0), side));
                                        // builder is never appended to, so this always sets
                                        // errorTypeView to an empty string.
                                        errorTypeView.setText(builder.toString());
                                    } else {
                                        verticalTitle.setText("");
                                        horizontalTitle.setText("");
                                    }
                                }
                            });

                        }
                    }

                }

            } catch (InterruptedException e) {
                // Reached when onDestroy interrupts the worker while it waits in take.
                e.printStackTrace();
                Log.e("idCardQualityAssessment", "InterruptedException异常" + e.getMessage());
            } catch (Exception e) {
                e.printStackTrace();
                Log.e("idCardQualityAssessment", "Exception异常" + e.getMessage());
            }
        }
    }

    /**
     * 重点的地方来了
     *
     * @param result
     */
    private void submitForOcr(final IDCardQualityResult result) {
        // Shows the progress view. The local version stops here and returns the frame through
        // sendFailure without any network call.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressLayout != null) {
                    progressLayout.setVisibility(View.VISIBLE);
                }
            }
        });

        if (isLocalVersion) {
            sendFailure(result, "");
            return;
        }

        // The cropped image bytes are logged before the OCR request starts.
        LogUtils.logImage(ImageUtils2.toBytes(result.croppedImageOfIDCard()));
        OcrClient.getInstance().start(IDCardScanActivityNew.this, new OCRCallBack() {
            @Override
            public void onOCRFailuer(int failureCode, final String msg) {
                // For code 401 the stored token is cleared and AuthCheck runs again. If it returns
                // "0", submitForOcr is called again with the same result. Credentials come from
                // the service or from the fields, as in initQualityChecker.
                if (401 == failureCode) {

                    PrefsStore.putPref(IDCardScanActivityNew.this, "KEY_TOKEN", "");
                    if (isMultiprocess) {
                        try {
                            AuthCheck.check(IDCardScanActivityNew.this, service.getClientId(), service.getClientSecret(),
                                    service.getGrantType(), new AuthResultListener() {
                                        @Override
                                        public void onGetCheckResult(String resultCode, String authToken) {
                                            if ((String.valueOf(0)).equals(resultCode)) {
                                                submitForOcr(result);
                                            }
                                        }
                                    });
                        } catch (RemoteException e) {
                            e.printStackTrace();
                        }
                    } else {
                        AuthCheck.check(IDCardScanActivityNew.this, clientId, clientSecret,
                                grantType, new AuthResultListener() {
                                    @Override
                                    public void onGetCheckResult(String resultCode, String authToken) {
                                        if ((String.valueOf(0)).equals(resultCode)) {
                                            submitForOcr(result);
                                        }
                                    }
                                });
                    }
                } else if (405 == failureCode) {
                    sendError(result, "");
                } else if (400 == failureCode) {
                    sendError(result, "");
                } else {
                    sendError(result, msg);
                    return;
                }

            }

            /**
             * 图像识别输出后的返回值
             *
             * @param result
             */
            @Override
            public void onOCRSuccess(Object result) {
                // Delegates to the local helper below, which forwards the captured quality result
                // and the OCR result to the outer two-argument sendVerifyResult.
                sendVerifyResult(result);
            }

            /**
             * 发送验证结果与图片
             *
             * @param verifyResult
             */
            private void sendVerifyResult(final Object verifyResult) {
                IDCardScanActivityNew.this.sendVerifyResult(result, verifyResult);
            }

        });

        // Runs as soon as OcrClient.start returns.
        IdCardUtils.clearTemp(this);
    }


    @Override
    public void onGetCheckResult(String authResult, String message) {
        //将授权的结果返回
        Log.e("resultCode>>>>", authResult + "====" + message);
        // Any code other than "0" finishes with result code 10 and the returned message. Success
        // leaves the scan running.
        if (!(String.valueOf(0)).equals(authResult)) {
            finishWithMessage(message);
        }
    }


    @Override
    public void onPreviewFrame(final byte[] bytes, Camera camera) {
        // offer never blocks the camera thread. When the single slot is full, the new frame is
        // discarded.
        if (frameQueue != null) {
            frameQueue.offer(bytes);
        }
    }

    /**
     * Once the permission check passes, it opens the camera and gives the same layout params to
     * the preview and both indicators. This keeps the indicator's ROI fractions aligned with the
     * preview area. It then starts the preview and registers the frame callback.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if (cameraHelper != null) {
            if (ActivityCompat.checkSelfPermission(IDCardScanActivityNew.this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if (toastHelper != null) {
                    toastHelper.show("无法打开摄像头,请检查权限");
                }
                return;
            }
            Camera openCamera = cameraHelper.openCamera(IDCardScanActivityNew.this);
            if (openCamera != null) {
                RelativeLayout.LayoutParams layoutParams = cameraHelper.getLayoutParams(IDCardScanActivityNew.this);
                if (textureView != null) {
                    textureView.setLayoutParams(layoutParams);
                }
                if (newIndicator != null) {
                    newIndicator.setLayoutParams(layoutParams);
                }
                if (indicator != null) {
                    indicator.setLayoutParams(layoutParams);
                }

                // This must be set before startPreview, because startPreview returns early while
                // the flag is false.
                surfaceReady = true;
                startPreview();
                cameraHelper.setPreviewCallback(this);
            } else {
                if (toastHelper != null) {
                    toastHelper.show("相机打开失败，请检查相机权限是否打开！");
                }
            }

        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Clearing the flag keeps startPreview from attaching a destroyed texture.
        surfaceReady = false;
        return false;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }


    /**
     * 判断是否是偶数
     *
     * @param val
     * @return
     */
    public boolean isEven(int val) {
        // Uses the remainder, so a negative odd value such as -3 gives -1 and is still reported as
        // odd.
        return val % 2 == 0;
    }

    /**
     * 获取屏幕分辨率,包括状态栏和导航栏
     *
     * @return
     */
    public int[] getRealScreenSize() {
        // Calls Display.getRealMetrics through reflection to get the full screen size. If the call
        // throws, both entries stay 0.
        int[] size = new int[2];

        WindowManager wm = (WindowManager) getWindowManager();
        Display display = wm.getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();

        try {
            Class<?> c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, outMetrics);
            size[0] = outMetrics.widthPixels;
            size[1] = outMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return size;
    }


    /**
     * 获取导航栏的高度
     *
     * @return
     */
    public int getNavigationBarHeight() {
        int h;

        int[] size = getRealScreenSize();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // For example, a real height of 2340 with a usable height of 2214 gives 126. If reflection
        // failed, size[1] is 0 and the result is the negative usable height.
        h = size[1] - dm.heightPixels;

        return h;
    }

    @Override
    protected void onDestroy() {
        // The worker is stopped before the camera and checker are released. Each step is
        // null-checked, and any exception is caught so that unbinding below still runs.
        try {
            if (textureView != null) {
                textureView.setVisibility(View.INVISIBLE);
            }
            if (frameQueue != null) {
                frameQueue.clear();
            }
            if (qualityThread != null) {
                qualityThread.interrupt();
                qualityThread = null;
            }
            if (toastHelper != null) {
                toastHelper.destroy();
            }
            if (cameraHelper != null) {
                cameraHelper.release();
            }
            if (qualityChecker != null) {
                qualityChecker.release();
                qualityChecker = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unbinds only in multiprocess mode, the only mode in which onCreate bound the service.
        if (isMultiprocess && connection != null) {
            unbindService(connection);
        }

        super.onDestroy();

    }
}
