/*
 * Scans one side of an identity card with the back camera and hands the best frame to OCR,
 * returning the outcome to the caller through setResult. onCreate starts a background license
 * fetch; only when a cached license is found does initData attach the surface listener, create the
 * one-slot frame queue and start the decoding thread, and then the remote auth check runs. Preview
 * begins once both the camera (opened in onResume) and the surface texture exist, and each preview
 * frame is offered to the queue. The decoding thread crops frames to the on-screen indicator
 * region and stops at the first frame the quality assessment accepts. Result codes: RESULT_OK on
 * OCR success, 5 on OCR failure, 10 on a failed auth check, 11 when the camera cannot be used, 0
 * when the user closes the screen.
 */
package minofen.com.idbankcard.idcard;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.megvii.idcardquality.IDCardQualityAssessment;
import com.megvii.idcardquality.IDCardQualityResult;
import com.megvii.idcardquality.bean.IDCardAttr;
import com.minofen.idbankcard.R;
import com.minofen.sdkauthcheck.AuthCheck;
import com.minofen.sdkauthcheck.oauth.AuthResultListener;
import com.minofen.sdkauthcheck.storage.PrefsStore;
import minofen.com.idbankcard.LogUtils;
import minofen.com.idbankcard.bankcard.util.Util;
import minofen.com.idbankcard.idcard.util.ImageUtils2;
import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.idbankcard.idcard.IDCardIndicator;
import minofen.com.idbankcard.provider.SpProvider;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * The activity is its own camera preview callback, surface texture listener and auth-check
 * listener, so frames, surface lifecycle and auth results all arrive here.
 */
@TargetApi(android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH)
public class IDCardScanActivity extends Activity implements
        Camera.PreviewCallback, TextureView.SurfaceTextureListener, AuthResultListener {

    TextureView textureView;
    Camera mCamera;
    IDCardIndicator mIndicatorView;

    IDCardQualityAssessment idCardQualityAssessment = null;
    private IDCardAttr.IDCardSide mSide;

    private FrameDecodeThread mDecoder = null;
    /**
     * Capacity is one, so while a frame waits for the decoder, later preview frames are dropped by
     * offer instead of piling up.
     */
    private BlockingQueue<byte[]> mFrameDataQueue;
    private boolean mHasSurface = false;
    /**
     * Set in setAndLayout before preview starts; the decoder reads its width and height for every
     * frame, so frames must not reach the queue before this is chosen.
     */
    private Camera.Size mBestPreviewSize = null;
    /**
     * Read from the "isvertical" intent extra; when true the screen is portrait, frames are
     * rotated before analysis and the view is laid out with width and height swapped.
     */
    private boolean mIsVertical = false;
    /**
     * Filled by getCameraAngle in startPreview only in portrait mode, and reused by the decoder to
     * rotate each frame by the same angle as the display.
     */
    private int Angle;

    private String uuid;

    LinearLayout progressBarLayout;

    /**
     * Consumes frames from the queue on its own thread, so the quality check never runs on the
     * camera callback or UI thread. It ends on the first accepted frame, on interruption from
     * onDestroy, or when the finished flag is set.
     */
    private class FrameDecodeThread extends Thread {
        /**
         * Set once a valid result is found, so any frame taken afterwards makes run return instead
         * of starting a second recognition.
         */
        boolean finished = false;
        int frameCount = 0;
        int processTimeMs = 0;
        /**
         * Only written on the UI thread from the first failure reason of each rejected frame.
         */
        private IDCardQualityResult.IDCardFailedType lastFailedType;

        @Override
        public void run() {
            try {
                // take blocks until a frame arrives; onDestroy interrupts this wait, which
                // surfaces as the InterruptedException caught below and ends the thread.
                while (mFrameDataQueue != null) {
                    byte[] data = mFrameDataQueue.take();
                    if (data == null || this.finished) {
                        return;
                    }

                    int previewWidth = mBestPreviewSize.width;
                    int previewHeight = mBestPreviewSize.height;
                    // In portrait mode the camera still delivers landscape frames, so the data is
                    // rotated by Angle and width and height are swapped; a 1280x720 frame becomes
                    // 720x1280 before the region is computed.
                    if (mIsVertical) {
                        data = RotaterUtil.rotate(
                                data,
                                previewWidth,
                                previewHeight,
                                Angle);
                        int temp = previewWidth;
                        previewWidth = previewHeight;
                        previewHeight = temp;
                    }
                    long startTime = System.currentTimeMillis();
                    // The indicator reports its frame as fractions of its own size, and the
                    // indicator has the same layout size as the preview, so multiplying by frame
                    // size gives pixels: left 0.1 of a 1280-wide frame is column 128.
                    final RectF position = mIndicatorView.getPosition();
                    final Rect rect = new Rect();
                    rect.left = (int) (position.left * previewWidth);
                    rect.top = (int) (position.top * previewHeight);
                    rect.right = (int) (position.right * previewWidth);
                    rect.bottom = (int) (position.bottom * previewHeight);

                    // 识别区域的边界取偶数
                    if (!isEven01(rect.left)) {
                        // Odd left and top edges step forward and odd right and bottom edges step
                        // back, so the region only ever shrinks: left 127 becomes 128, right 1151
                        // becomes 1150.
                        rect.left += 1;
                    }
                    if (!isEven01(rect.top)) {
                        rect.top += 1;
                    }
                    if (!isEven01(rect.right)) {
                        rect.right -= 1;
                    }
                    if (!isEven01(rect.bottom)) {
                        rect.bottom -= 1;
                    }
                    // Null only if init has not run or the field was cleared; in that case the
                    // frame is skipped and the loop takes the next one.
                    if (idCardQualityAssessment != null) {
                        final IDCardQualityResult result = idCardQualityAssessment.getQuality(data,
                                previewWidth, previewHeight, mSide, rect);

                        long endTime = System.currentTimeMillis();
                        frameCount++;
                        processTimeMs += endTime - startTime;
                        // The first acceptable frame ends the loop here, after recording timing;
                        // recognize runs on this decoding thread, not on the UI thread.
                        if (result.isValid()) {
                            this.finished = true;
                            recognize(result);
                            return;
                        }

                        // A rejected frame only updates lastFailedType on the UI thread; nothing
                        // else changes and the loop goes on to the next frame.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                final List<IDCardQualityResult.IDCardFailedType> failedTypes = result.fails;
                                if (failedTypes != null) {
                                    IDCardQualityResult.IDCardFailedType type = failedTypes.get(0);
                                    if (type != lastFailedType) {
                                        lastFailedType = type;
                                    }
                                }
                            }
                        });
                    }

                }

            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        /**
         * 识别身份证信息
         */
        private void recognize(final IDCardQualityResult result) {

            // The progress overlay is shown on the UI thread because recognize itself runs on the
            // decoding thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBarLayout.setVisibility(View.VISIBLE);
                }
            });
            // The cropped card bitmap is turned into bytes and passed to the logging helper before
            // the OCR request starts.
            LogUtils.logImage(ImageUtils2.toBytes(result.croppedImageOfIDCard()));
            // The OCR client reports back through exactly one of the two callbacks below, and both
            // of them end the activity.
            OcrClient.getInstance().start(IDCardScanActivity.this, new OCRCallBack() {
                @Override
                public void onOCRSuccess(Object t) {
                    OCRSuccess(result, t);
                }

                @Override
                public void onOCRFailuer(int errorCode, final String message) {
                    // A 401 also blanks the stored KEY_TOKEN. Every code ends the activity through
                    // ORCFailuer, with a fixed message for 405 and 400.
                    if (401 == errorCode) {
                        PrefsStore.putPref(IDCardScanActivity.this, "KEY_TOKEN", (Object) "");
                        ORCFailuer(result, message);
                    } else if (405 == errorCode) {
                        ORCFailuer(result, "没有访问api权限");
                    } else if (400 == errorCode) {
                        ORCFailuer(result, "没有token");
                    } else {
                        ORCFailuer(result, message);
                    }
                }
            });


        }
    }

    /**
     * Hides the progress overlay and returns RESULT_OK with the verify result, the requested side
     * as 0 for front or 1 for back, and the cropped card image.
     */
    private void OCRSuccess(final IDCardQualityResult result, Object t) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBarLayout.setVisibility(View.GONE);
            }
        });
        // Precondition: the OCR success object must be a VerifyResult, otherwise this cast throws
        // and no result is set.
        VerifyResult vr = (VerifyResult) t;
        final Intent intent = new Intent();
        intent.putExtra("KEY_VERIFY_RESULT", vr);

        intent.putExtra("side", mSide == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
        intent.putExtra("idcardImg", ImageUtils2.toBytes(result.croppedImageOfIDCard()));
        Log.w("ceshi", "result.attr.side===" + result.attr.side + ", IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT===" + IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT);
        // The portrait crop is added only when the assessed side of the card is the front, judged
        // from the result rather than from the requested side.
        if (result.attr.side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
            Log.w("ceshi", "Util.bmp2byteArr(result.croppedImageOfPortrait())===" + ImageUtils2.toBytes(result.croppedImageOfPortrait()));
            intent.putExtra("portraitImg", ImageUtils2.toBytes(result.croppedImageOfPortrait()));
        }

        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Builds the same extras as OCRSuccess except that the message replaces the verify result, and
     * ends with result code 5 so the caller can tell the two apart.
     */
    private void ORCFailuer(final IDCardQualityResult result, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressBarLayout.setVisibility(View.GONE);
            }
        });
        final Intent intent = new Intent();
        intent.putExtra("msg", message);
        intent.putExtra("side", mSide == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT ? 0 : 1);
        intent.putExtra("idcardImg", ImageUtils2.toBytes(result.croppedImageOfIDCard()));
        Log.w("ceshi", "result.attr.side===" + result.attr.side + ", IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT===" + IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT);
        if (result.attr.side == IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT) {
            Log.w("ceshi", "Util.bmp2byteArr(result.croppedImageOfPortrait())===" + ImageUtils2.toBytes(result.croppedImageOfPortrait()));
            intent.putExtra("portraitImg", ImageUtils2.toBytes(result.croppedImageOfPortrait()));
        }
        setResult(5, intent);
        finish();
    }

    /**
     * The license check calls this from a worker thread; the hop to the UI thread is needed
     * because authState touches views and starts the decoder.
     */
    private void UIAuthState(final boolean state) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                authState(state);
            }
        });
    }

    /**
     * On success the scanner is set up first and the remote auth check starts after, so a failing
     * check can still finish the activity with code 10. On failure only a toast is shown and
     * initData never runs, so no frames are analysed.
     */
    private void authState(boolean state) {
        if (state) {
            initData();
            // The app id, secret and license come from the "globalsp" preferences through
            // SpProvider; the result arrives later in onGetCheckResult.
            AuthCheck.check(IDCardScanActivity.this, SpProvider.get(this, "globalsp", LogUtils.KEY_APP_ID), SpProvider.get(this, "globalsp", LogUtils.KEY_APP_SECRET),
                    SpProvider.get(this, "globalsp", LogUtils.KEY_LICENSE), this);
        } else {
            ImageUtils2.showToast(this, "联网授权失败！请检查网络或找服务商");
        }
    }

    /**
     * Tapping the preview cancels any focus in progress and switches to single-shot auto focus,
     * replacing the continuous mode chosen in setAndLayout until the camera is reopened.
     */
    private void autoFocus() {
        if (mCamera == null) {
            return;
        }
        mCamera.cancelAutoFocus();
        Camera.Parameters params = mCamera.getParameters();
        params.setFocusMode(android.hardware.Camera.Parameters.FOCUS_MODE_AUTO);

        mCamera.setParameters(params);
        mCamera.autoFocus(null);
    }

    /**
     * Reached when opening the back camera throws or returns null; ends the activity with code 11
     * and an explanatory message.
     */
    private void canNotUseCamera() {
        Intent intent = new Intent();

        intent.putExtra("msg", "无法打开摄像头,请检查权限");
        setResult(11, intent);
        finish();
    }

    /**
     * Runs once from onCreate: wires the close button, prepares the quality assessment with the
     * local license, looks up the views and starts the network license fetch.
     */
    private void init() {
        progressBarLayout = (LinearLayout) findViewById(R.id.progressBar_layout);
        mIsVertical = getIntent().getBooleanExtra("isvertical", false);
        findViewById(R.id.finish).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Closing by hand returns code 0, which equals RESULT_CANCELED.
                setResult(0, intent);
                finish();
            }
        });

        idCardQualityAssessment = new IDCardQualityAssessment();
        idCardQualityAssessment.init(this, ImageUtils2.getLicense(this));
        // onResume lays out the preview and the frame before the license check below answers
        textureView = (TextureView) findViewById(R.id.idcardscan_layout_surface);
        mIndicatorView = (IDCardIndicator) findViewById(R.id.idcardscan_layout_indicator);
        network();
    }

    /**
     * Only device-specific setup: one device model, matched exactly by Build.MODEL, gets its
     * display turned 180 degrees.
     */
    private void initCamera() {
        if (mCamera == null) {
            return;
        }
        if (Build.MODEL.equals("Nexus 5X")) {
            mCamera.setDisplayOrientation(180);
        }

    }

    /**
     * Runs only after the license is confirmed. Setting the surface listener here means
     * mHasSurface cannot become true, and so preview callbacks cannot start, before the queue and
     * decoder exist.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    private void initData() {
        mIsVertical = getIntent().getBooleanExtra("isvertical", false);
        if (mIsVertical) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        // If the texture is already available when the listener is attached,
        // onSurfaceTextureAvailable may not fire again, so preview depends on it arriving after
        // this point.
        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                autoFocus();
            }
        });
        mFrameDataQueue = new LinkedBlockingDeque<byte[]>(1);
        mDecoder = new FrameDecodeThread();
        mDecoder.start();
        getIntent().getIntExtra("side", 0);
        // Intent extra "side" of 0, or no extra at all, selects the front; any other value selects
        // the back.
        mSide = getIntent().getIntExtra("side", 0) == 0 ? IDCardAttr.IDCardSide.IDCARD_SIDE_FRONT
                : IDCardAttr.IDCardSide.IDCARD_SIDE_BACK;
    }

    /**
     * The license download is a network call, so it runs on a plain background thread; success is
     * judged by the cached license count afterwards, not by the download call.
     */
    private void network() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                com.megvii.licensemanager.Manager networkAuth = new com.megvii.licensemanager.Manager(IDCardScanActivity.this);
                com.megvii.idcardquality.IDCardQualityLicenseManager authParams = new com.megvii.idcardquality.IDCardQualityLicenseManager(IDCardScanActivity.this);
                networkAuth.registerLicenseManager(authParams);
                networkAuth.takeLicenseFromNetwork(uuid);
                long count = authParams.checkCachedLicense();
                // A positive count means at least one usable license is cached; zero or less is
                // treated as authorization failure.
                if (count > 0) {
                    UIAuthState(true);
                } else {
                    UIAuthState(false);
                }
            }
        }).start();
    }

    /**
     * The device UUID from Util keys the license request, so it is read before init starts the
     * network thread.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.idcardscan_layout);
        uuid = Util.getUUIDString(this);
        Log.e("wml", uuid);
        init();
    }

    /**
     * Interrupting wakes the decoder from take and join waits for it to exit before the assessment
     * it uses is released.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDecoder != null) {
            mDecoder.interrupt();
            try {
                mDecoder.join();
                mDecoder = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        if (idCardQualityAssessment != null) {
            idCardQualityAssessment.release();
        }
    }

    /**
     * Releases the camera so other apps can use it; onResume reopens it and redoes layout and
     * preview.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * offer never blocks the camera thread; with a full one-slot queue the new frame is simply
     * discarded.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        mFrameDataQueue.offer(data);
    }

    /**
     * A thrown exception from Camera.open leaves mCamera null, so the null branch below also runs
     * canNotUseCamera.
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (Exception e) {
            canNotUseCamera();
        }
        if (mCamera == null) {
            canNotUseCamera();
        } else {
            initCamera();
            setAndLayout();
            startPreview();
        }
    }

    /**
     * Records that the surface exists and tries to start preview, which succeeds only if onResume
     * has already opened the camera.
     */
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width,
                                          int height) {
        mHasSurface = true;
        startPreview();

    }

    /**
     * Returning true tells the view the texture may be released now that the camera no longer
     * draws into it.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mHasSurface = false;
        if (mCamera != null) {
            mCamera.setPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width,
                                            int height) {
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Chooses a preview size near the screen size, enables continuous-video focus when supported,
     * and sizes the texture and indicator views identically so indicator fractions map straight
     * onto frame pixels.
     */
    private void setAndLayout() {
        if (mCamera == null) {
            return;
        }

        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        int screenHeight = getWindowManager().getDefaultDisplay().getHeight();

        Camera.Parameters param = mCamera.getParameters();
        mBestPreviewSize = ImageUtils2.getBestPreviewSize(param, screenWidth,
                screenHeight);
        param.setPreviewSize(mBestPreviewSize.width, mBestPreviewSize.height);

        List<String> supportedFocusModes = param.getSupportedFocusModes();
        if (supportedFocusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            param.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }

        mCamera.setParameters(param);

        // The view is scaled to fit inside the screen while keeping the preview aspect ratio: a
        // 1280x960 preview on a 1920x1080 screen gives min(1.5, 1.125) = 1.125, so the view is
        // 1440x1080 and centered.
        float scale = Math.min(1.0f * screenWidth / mBestPreviewSize.width,
                1.0f * screenHeight / mBestPreviewSize.height);
        int viewWidth = (int) (mBestPreviewSize.width * scale);
        int viewHeight = (int) (mBestPreviewSize.height * scale);

        // In portrait the preview width and height are swapped before fitting: 1280x720 on a
        // 1080x1920 screen gives min(1.5, 1.5) = 1.5 and a 1080x1920 view.
        if (mIsVertical) {
            scale = Math.min(1.0f * screenWidth / mBestPreviewSize.height,
                    1.0f * screenHeight / mBestPreviewSize.width);
            viewWidth = (int) (mBestPreviewSize.height * scale);
            viewHeight = (int) (mBestPreviewSize.width * scale);
        }
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                viewWidth, viewHeight);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        textureView.setLayoutParams(layoutParams);
        mIndicatorView.setLayoutParams(layoutParams);
    }

    /**
     * Needs both the surface and an open camera; it is called from onResume and from
     * onSurfaceTextureAvailable, and whichever comes second actually starts the preview.
     */
    @SuppressLint("NewApi")
    private void startPreview() {
        if (mHasSurface && mCamera != null) {
            try {
                mCamera.setPreviewTexture(textureView.getSurfaceTexture());
            } catch (IOException e) {
                e.printStackTrace();
            }
            mCamera.setPreviewCallback(this);
            mCamera.startPreview();
            // The angle is computed after preview starts and is shared with the decoder, which
            // rotates frames by the same value so what is analysed matches what is shown.
            if (mIsVertical) {
                Angle = getCameraAngle();
                mCamera.setDisplayOrientation(Angle);
            }
        }
    }

    /**
     * Combines the camera sensor orientation from getCameraInfo for camera id 0 with the current
     * display rotation to get the clockwise display angle, always in 0 to 359.
     */
    public int getCameraAngle() {
        int rotateAngle = 0;

        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(0, info);

        int rotation = getWindowManager().getDefaultDisplay().getRotation();
        switch (rotation) {
            case Surface.ROTATION_0:
                rotateAngle = 0;
                break;

            case Surface.ROTATION_90:
                rotateAngle = 90;
                break;

            case Surface.ROTATION_270:
                rotateAngle = 270;
                break;

            case Surface.ROTATION_180:
                rotateAngle = 180;
                break;
        }
        int result;
        // A front camera mirrors its image, so the sum is inverted: sensor 270 with display
        // rotation 90 gives (270 + 90) % 360 = 0, then (360 - 0) % 360 = 0.
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (info.orientation + rotateAngle) % 360;
            result = (360 - result) % 360;
        } else {
            // For a back camera the display rotation is subtracted; sensor 90 with rotation 0
            // gives (90 - 0 + 360) % 360 = 90, the usual portrait value.
            result = (info.orientation - rotateAngle + 360) % 360;
        }

        return result;
    }

    /**
     * Only the code "0" counts as success and leaves scanning running; any other code, including
     * null, finishes the activity through notVeriFied.
     */
    @Override
    public void onGetCheckResult(String resultCode, String resultMessage) {
        if (!String.valueOf(0).equals(resultCode)) {
            notVeriFied(resultMessage);
        }
    }

    /**
     * Ends the activity with result code 10 and passes the auth-check message to the caller.
     */
    private void notVeriFied(String message) {
        Intent intent = new Intent();
        intent.putExtra("msg", message);
        setResult(10, intent);
        finish();
    }

    /**
     * Uses Java's remainder, so negative odd values give -1 and also count as odd; the indicator
     * region is normally non-negative.
     */
    public boolean isEven01(int value) {
        return value % 2 == 0;
    }

}
