/*
 * Runs a camera scanner screen and routes the decoded text to another screen. Text comes either
 * from the live preview, which reads QR codes and bar codes, or from a picked gallery image, which
 * reads QR codes only. The camera starts only when the preview surface exists and camera
 * permission is granted, so onResume and surfaceCreated both funnel into initCameraIfPermitted and
 * whichever runs last starts it. The CaptureActivityHandler built there is exposed through
 * getHandler, and getCropRect gives the scan window in camera coordinates. Results come back
 * through handleDecodeResult, which gallery decoding also calls, and onPause tears the handler and
 * camera down so the next resume rebuilds them.
 */
package com.minofen.user.scanbusiness;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.camera.CameraManager;
import com.minofen.permission.PermissionChecker2;
import com.minofen.permission.PermissionRationale;
import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.listener.PermissionCallback;
import com.minofen.permission.dialog.PermissionDialog;
import com.minofen.scancode.callback.CaptureCallback;
import com.minofen.scancode.util.BeepManager;
import com.minofen.scancode.util.CaptureActivityHandler;
import com.minofen.scancode.util.InactivityTimer;
import com.minofen.scancode.util.TorchHelper;
import com.minofen.user.R;

@NBSInstrumented
public class ScanCodeBaseActivity<T extends BasePresenter> extends ActivityBase<T> implements SurfaceHolder.Callback, CaptureCallback {

    /**
     * Route key that parseIntent uses to look up a result listener; when one is returned, decoded
     * text goes to it instead of being routed by its content.
     */
    public static final String ACTION_URI = "zaapp://zai.richscan";  //扫码识别普通二维码用的

    @BindView(R.id.capture_preview)
    SurfaceView scanPreview;
    @BindView(R.id.capture_container)
    RelativeLayout scanContainer;
    @BindView(R.id.capture_crop_view)
    RelativeLayout scanCropView;
    @BindView(R.id.capture_scan_line)
    ImageView scanLine;
    @BindView(R.id.picture_selecter)
    public TextView pictureSeleter;


    /**
     * Opened in initViews and again with the preview surface in initCamera; every onPause closes
     * it.
     */
    CameraManager cameraManager;

    /**
     * Torch state as last toggled; starts false, only toggleLight changes it, and closing the
     * camera does not reset it.
     */
    private boolean lightOn;

    /**
     * Non-null only between a successful initCamera and the next onPause; getHandler returns it as
     * is, so callers can receive null.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed, so onResume can start the camera at once
     * when the surface outlived a pause.
     */
    private boolean hasSurface = false;
    private InactivityTimer inactivityTimer;
    private BeepManager beepManager;

    @BindView(R.id.icon_back)
    ImageView backIcon;
    @BindView(R.id.light_toggle)
    public ImageView toggleImg;
    @BindView(R.id.toggle_state_tv)
    public TextView toggleTx;

    /**
     * Prompt for the denied camera permission; built in initViews and dismissed once the
     * permission is found granted.
     */
    private PermissionDialog permissionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Both callbacks use permissionDialog, which is assigned in initViews, so they rely on
        // that having run before they fire.
        PermissionRationale.getInstance().requestPermission(Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onPermissionGranted(PermissionBean permissionBean) {
                permissionDialog.dismiss();
            }

            @Override
            public void onPermissionDenied(PermissionBean permissionBean) {
                permissionDialog.show();
            }
        });
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public T createPresenter() {
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_scan_code;
    }

    @Override
    public void initViews() {

        // initCamera returns early when isOpen reports true, so the state this call leaves decides
        // whether the surface-based open there runs.
        cameraManager = new CameraManager(this);
        cameraManager.open(0);

        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);

        // Wired by hand because the view binding attaches click handlers only to the back and
        // torch buttons.
        pictureSeleter.setOnClickListener(view -> pickPicture(view));

        PermissionDialog.Builder builder = new PermissionDialog.Builder();
        // The positive button sends the user to system settings and closes the dialog on return
        // only if camera permission is now held; the negative button just closes it.
        builder.setPositiveText("去设置")
                .setNegativeText("取消")
                .setCancelable(true)
                .setRationale(PermissionRationale.cameraRationale)
                .setPositiveListener((dialog, which) -> requestCameraPermission(dialog, which))
                .setNegativeListener((dialog, which) -> dismissDialog(dialog, which));
        permissionDialog = builder.create(this);

        scanLineAnimation();

    }

    private void pickPicture(View view) {
        Intent intent = new Intent();
        /* 开启Pictures画面Type设定为image */
        intent.setAction(Intent.ACTION_PICK);
        // Request code 10000 must match the check in onActivityResult, which decodes the chosen
        // image.
        intent.setType("image/*");
        /* 取得相片后返回本画面 */
        startActivityForResult(intent, 10000);
    }

    /**
     * 前往设置，授予相机权限后关闭弹框
     *
     * @param dialog 权限框
     * @param which  按钮
     */
    private static void requestCameraPermission(DialogInterface dialog, int which) {
        // On return from settings the dialog stays open while camera permission is still missing.
        PermissionChecker2.getInstance().openSettings(intent -> dismissIfCameraGranted(dialog, intent));
    }

    /**
     * 已授予相机权限时关闭弹框
     *
     * @param dialog 弹框
     * @param intent 意图
     */
    private static void dismissIfCameraGranted(DialogInterface dialog, Intent intent) {
        if (PermissionChecker2.getInstance().hasPermissions(Manifest.permission.CAMERA)) {
            dialog.dismiss();
        }
    }

    /**
     * 关闭弹框
     *
     * @param dialog 弹框
     * @param which  按钮
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * 解析意图
     */
    @Override
    public void parseIntent() {
        super.parseIntent();
        // When no listener is returned, handleDecodeResult falls back to routing by the text's
        // content.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Paired with cancel in onPause and shutdown in onDestroy; each decode calls onActivity on
        // it.
        inactivityTimer.start();
        SurfaceHolder surfaceHolder = scanPreview.getHolder();
        // A surface that survived the pause gets no new surfaceCreated, so the camera is started
        // here; otherwise surfaceCreated starts it once the surface exists.
        if (hasSurface) {
            initCameraIfPermitted(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onPause() {
        super.onPause();
        inactivityTimer.cancel();
        beepManager.close();
        // The handler is quit and cleared before the camera closes, and initCamera builds a fresh
        // one on the next resume.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        // Removed only when there is no surface; with a live surface the callback stays, and
        // surfaceCreated's hasSurface guard stops a second setup.
        if (!hasSurface) {
            SurfaceHolder surfaceHolder = scanPreview.getHolder();
            surfaceHolder.removeCallback(this);
        }
        closeCamera();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inactivityTimer.shutdown();
    }

    private void initCameraIfPermitted(SurfaceHolder surfaceHolder) {
        // Without permission nothing starts, and the camera waits for a later onResume or
        // surfaceCreated after permission is granted.
        if (PermissionChecker2.getInstance().hasPermissions(Manifest.permission.CAMERA)) {
            permissionDialog.dismiss();
            initCamera(surfaceHolder);
        }
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // Stops a second open when both onResume and surfaceCreated reach this point.
        if (cameraManager.isOpen()) {
            return;
        }
        try {
            cameraManager.open(surfaceHolder);
            if (captureHandler == null) {
                // The two modes are ORed so live scanning accepts QR codes and bar codes, unlike
                // gallery decoding, which uses only a QR reader.
                captureHandler = new CaptureActivityHandler(this, cameraManager, CaptureActivityHandler.MODE_QR_CODE | CaptureActivityHandler.MODE_BAR_CODE);
            }
        } catch (Exception e) {
            // A failure here leaves captureHandler null, so no decoding runs until a later resume
            // retries.
            e.printStackTrace();
            ToastUtils.showToastWithFallback("相机打开失败");
        }
    }

    private void closeCamera() {
        cameraManager.close();
    }

    private void scanLineAnimation() {

        // Moves the line vertically from the top of its parent to 90% of the parent's height with
        // no horizontal motion; each pass takes 2.9 s and jumps back to the top.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0.9f
        );

        animation.setDuration(2900);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
    }


    @Override
    public void handleDecodeResult(Result result, Bundle bundle) {

        // The beep and timer reset happen even when the result turns out empty.
        inactivityTimer.onActivity();
        beepManager.playBeep();

        // Null or empty text does nothing further and leaves the screen open.
        if (null != result && !TextUtils.isEmpty(result.getText())) {
            // Routing order: a registered listener wins, then scan-login URLs, then external URLs,
            // and any other text is used directly as a route. The two URL branches return without
            // finish, so this screen stays in the back stack, while the listener and direct-route
            // branches close it.
            if (pageManager != null) {
                pageManager.onSuccess(result.getText());
            } else if (ScanUrlChecker.isScanLoginUrl(result.getText())) {
                Bundle bundleExta = new Bundle();
                bundleExta.putString("SCANCODE_RESULT", result.getText());
                new AppRouter().navigate(this, "zaapp://zai.scanlogin.result", bundleExta);
                return;
            } else if (ScanUrlChecker.isExternalUrl(result.getText())) {
                Bundle bundleExta = new Bundle();
                bundleExta.putString(ScanCodeStringResultActivity.resultKey, result.getText());
                new AppRouter().navigate(this, ScanCodeStringResultActivity.ACTION_URI, bundleExta);
                return;
            } else {
                new AppRouter().navigate(this, result.getText());
            }
            finish();
        }
    }


    @Override
    public Rect getCropRect() {
        return getFramingRect();
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initListeners() {
    }

    /**
     * Reached from the binding for the back and torch buttons; any other id is ignored.
     */
    @OnClick
    void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.icon_back) {
            finish();
        } else if (id == R.id.light_toggle) {
            toggleLight();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void toggleLight() {
        // TorchHelper receives the state before the flip, and the icon and label then show the new
        // state: after the first tap lightOn is true and the label offers to turn the torch off.
        TorchHelper.setTorch(this, lightOn, cameraManager.getCameraSettings().getTorchMode());
        lightOn = !lightOn;
        int drawable = lightOn ? R.drawable.lightopen : R.drawable.scan_toggle_lightclose;
        toggleImg.setBackground(getResources().getDrawable(drawable));
        toggleTx.setText(lightOn ? "关闭手电筒" : "打开手电筒");
    }

    private Rect getFramingRect() {
        // Maps the crop view's window position onto the camera's screen resolution: horizontal
        // values scale by resolution.y over preview width, vertical ones by resolution.x over
        // preview height. Example: crop left 100 in a preview 540 wide with resolution.y 1080
        // gives 100 * 1080 / 540 = 200. Multiplying before dividing limits integer truncation, and
        // a preview not yet laid out, with width or height 0, throws ArithmeticException.
        int pointMaxY = cameraManager.getCameraConfig().getScreenResolution().y;
        int pointMaxX = cameraManager.getCameraConfig().getScreenResolution().x;
        int[] location = new int[2];
        scanCropView.getLocationInWindow(location);
        int cropLeft = location[0];
        // 减去状态栏高度
        int cropTop = location[1] - StatusBarHelper.getStatusBarHeight();
        int cropWidth = scanCropView.getWidth();
        int cropHeight = scanCropView.getHeight();
        int viewWidth = scanPreview.getWidth();
        int viewHeight = scanPreview.getHeight();
        //按屏幕与预览界面的比例换算
        int realLeft = cropLeft * pointMaxY / viewWidth;
        int realTop = cropTop * pointMaxX / viewHeight;
        int realWidth = cropWidth * pointMaxY / viewWidth;
        int realHeight = cropHeight * pointMaxX / viewHeight;
        return new Rect(realLeft,
                realTop,
                realWidth + realLeft,
                realHeight + realTop
        );
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 10000) {
                //获得图片uri
                Uri uri = data.getData();
                // Every failure, whether a missing uri, an unreadable stream or no QR code found,
                // lands in the catch and shows the same toast.
                try {
                    Bitmap image;
                    // try-with-resources closes the stream before any pixel work starts.
                    try (InputStream in = getContentResolver().openInputStream(uri)) {
                        image = NBSBitmapFactoryInstrumentation.decodeStream(in);
                    }

                    int width = image.getWidth();
                    int height = image.getHeight();
                    int[] pixels = new int[width * height];
                    // Pixels are copied with a stride equal to the width, giving the packed row
                    // layout that RGBLuminanceSource reads.
                    image.getPixels(pixels, 0, width, 0, 0, width, height);
                    //创建LuminanceSource对象
                    RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
                    //创建BinaryBitmap
                    BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(source));
                    //初始化解析对象
                    QRCodeReader reader = new QRCodeReader();
                    //开始解析
                    Result parserResult = reader.decode(binaryBitmap);
                    // Reuses the live-scan path with a null bundle, so picked images are routed
                    // exactly like camera results.
                    handleDecodeResult(parserResult, null);
                } catch (Throwable e) {
                    e.printStackTrace();
                    ToastUtils.showToastWithFallback("无法识别二维码内容");
                }
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Repeated surfaceCreated calls are ignored while a surface is already known.
        if (!hasSurface) {
            hasSurface = true;
            initCameraIfPermitted(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for surfaceCreated instead of using a destroyed
        // surface.
        hasSurface = false;
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
