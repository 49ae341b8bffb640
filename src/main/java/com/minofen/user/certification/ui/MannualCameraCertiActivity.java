/*
 * Full-screen camera page that shows a live preview behind an ID-card outline, grabs one preview
 * frame on the shutter button, crops it to the outline and returns it. Lifecycle callbacks drive a
 * CameraController. onResume (when CAMERA is granted) and the first onSurfaceTextureAvailable open
 * the camera and start the preview, and onPause stops it and closes the camera. startPreview sizes
 * the texture layout to the preview's aspect ratio and records previewScale.
 * convertPreviewToBitmap later uses previewScale to map the outline's on-screen size into preview
 * pixels. The cropped bitmap is stored in WeakCache under "mannual_camera_data" and the activity
 * finishes with RESULT_OK, while a dialog offers the system settings when camera access is
 * refused.
 */
package com.minofen.user.certification.ui;

import android.Manifest;
import androidx.core.app.ActivityCompat;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.camera.CameraConfig;
import com.minofen.camera.CameraController;
import com.minofen.permission.PermissionRationale;
import com.minofen.permission.PermissionChecker2;
import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.listener.PermissionCallback;
import com.minofen.permission.dialog.PermissionDialog;
import com.minofen.user.R;
import com.minofen.user.certification.data.WeakCache;

import java.io.ByteArrayOutputStream;

/**
 * 自定义相机图片采集页面
 */
@NBSInstrumented
public class MannualCameraCertiActivity extends ActivityBase implements TextureView.SurfaceTextureListener, View.OnClickListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    TextureView textureView;
    View mannualCameraBtn;
    View exitIdCollectBtn;
    ImageView certificationBorder;
    /**
     * Created in initialize. onPause, onDestroy and startPreview's failure path all close it, so
     * it may be closed and reopened many times over the activity's life.
     */
    CameraController camera;
    FrameLayout textureLayout;
    /**
     * Preview pixels per texture-view pixel, written by resizeTextureView. It stays 1.0 until the
     * first successful sizing, so a capture before then crops with unscaled outline sizes.
     */
    float previewScale = 1.0f;
    private PermissionDialog permissionDialog;
    /**
     * Set on the first onSurfaceTextureAvailable and cleared when the texture is destroyed, so the
     * surface callback starts the preview at most once per texture.
     */
    boolean surfaceReady = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports the call as supported, the rest of the method is skipped. The
        // same guard opens most methods in this class.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16744, new Class[]{Bundle.class}, Void.TYPE).isSupported) return;
        NBSTraceEngine.startTracing(getClass().getName());

        //dont show title bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // make fullscreen
        Window window = getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must be called before any content view is set, so the window setup
        // has to stay ahead of super.onCreate.
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_mannual_camera_certi;
    }

    @Override
    public void initViews() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16745, new Class[0], Void.TYPE).isSupported) {

        return;

    }
        // These lookups must finish before initialize, which uses textureView and
        // certificationBorder straight away.
        textureView = (TextureView)this.findViewById(R.id.texture_view);
        mannualCameraBtn = this.findViewById(R.id.mannual_camera_btn);
        exitIdCollectBtn = this.findViewById(R.id.exit_id_collect_btn);
        certificationBorder = (ImageView)this.findViewById(R.id.certification_boarder);
        textureLayout = (FrameLayout) this.findViewById(R.id.texture_layout);
        mannualCameraBtn.setOnClickListener(this);
        exitIdCollectBtn.setOnClickListener(this);

        initialize();
    }

    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16746, new Class[0], Void.TYPE).isSupported) return;
        camera = new CameraController(this);
        camera.setCameraId(0);

        // Registering the listener is what later triggers onSurfaceTextureAvailable and so the
        // first preview start.
        textureView.setSurfaceTextureListener(this);
        textureView.setDrawingCacheEnabled(false);

        // The extra only picks the outline image (front or back of the card) and defaults to the
        // front one. The camera id set above does not depend on it.
        boolean isFront = intent.getBooleanExtra("camera_is_front", true);
        if(isFront) {
            certificationBorder.setImageResource(R.drawable.id_boader_front);
        } else {
            certificationBorder.setImageResource(R.drawable.id_boader_back);
        }

        // The positive button opens the system settings through onSettingsClick. The negative
        // button, a back press or a touch outside just closes the dialog.
        PermissionDialog.Builder builder = new PermissionDialog.Builder();
        builder.setPositiveText("去设置")
                .setNegativeText("取消")
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .setRationale(PermissionRationale.cameraRationale)
                .setPositiveListener((dialog, which) -> onSettingsClick(dialog, which))
                .setNegativeListener((dialog, which) -> dismissDialog(dialog, which));

        permissionDialog = builder.create(this);

        // Asks for CAMERA. A grant closes the settings dialog. A denial shows it only when
        // shouldShowRequestPermissionRationale is false, which on Android is the case once the
        // user has chosen not to be asked again.
        PermissionRationale.getInstance().requestPermissionWithRationale(Manifest.permission.CAMERA, new PermissionCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onPermissionGranted(PermissionBean permissionBean) {
                if (PatchProxy.proxy(new Object[]{permissionBean}, this, changeQuickRedirect, false, 16765, new Class[]{PermissionBean.class}, Void.TYPE).isSupported) return;
                permissionDialog.dismiss();
            }

            @Override
            public void onPermissionDenied(PermissionBean permissionBean) {
                if (PatchProxy.proxy(new Object[]{permissionBean}, this, changeQuickRedirect, false, 16766, new Class[]{PermissionBean.class}, Void.TYPE).isSupported) return;
                if (!ActivityCompat.shouldShowRequestPermissionRationale(MannualCameraCertiActivity.this, permissionBean.name)) permissionDialog.show();
            }
        }, () -> ignoreRationaleDismiss(), false);
    }

    /**
     * Opens the app's settings. On return, the dialog is closed only if CAMERA is now granted, so
     * it stays up while access is still refused.
     */
    private static void onSettingsClick(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, 16759, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        PermissionChecker2.getInstance().openSettings(intent -> dismissIfCameraGranted(dialog, intent));
    }

    private static void dismissIfCameraGranted(DialogInterface dialog, Intent intent) {
        if (PatchProxy.proxy(new Object[]{dialog, intent}, null, changeQuickRedirect, true, 16760, new Class[]{DialogInterface.class, Intent.class}, Void.TYPE).isSupported) return;
        if (PermissionChecker2.getInstance().hasPermissions(Manifest.permission.CAMERA)) {
            dialog.dismiss();
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        if (PatchProxy.proxy(new Object[]{dialog, new Integer(which)}, null, changeQuickRedirect, true, 16758, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE).isSupported) return;
        dialog.dismiss();
    }


    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16748, new Class[0], Void.TYPE).isSupported) return;
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        // Reopens the camera that onPause released. getSurfaceTexture returns null until the
        // texture becomes available, so on the very first resume the surface callback is what gets
        // a usable texture.
        checkPermissionAndStart(textureView.getSurfaceTexture());
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16749, new Class[0], Void.TYPE).isSupported) return;
        super.onPause();
        // The camera is released on every pause so that other apps can open it while this page is
        // in the background.
        stopPreviewAndFreeCamera();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16750, new Class[0], Void.TYPE).isSupported) return;
        super.onDestroy();
        // Closes a camera that is still open here, for example when the activity is destroyed
        // without a pause having closed it.
        if (camera.isOpen()) {
            camera.closeCamera();
        }
    }

    private void checkPermissionAndStart(SurfaceTexture surface) {
        if (PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 16751, new Class[]{SurfaceTexture.class}, Void.TYPE).isSupported) return;
        // The dialog is dismissed here as well because the user may have granted access from the
        // settings screen before resuming.
        if (PermissionChecker2.getInstance().hasPermissions(Manifest.permission.CAMERA)) {
            permissionDialog.dismiss();
            startPreview(surface);
        }
    }

    /**
     * The order is: open on the texture, read screen and preview sizes from the opened camera's
     * config, resize the views, then start the preview. Any exception along the way is logged and
     * the camera is closed, so a half-opened camera is not kept.
     */
    private void startPreview(SurfaceTexture surface) {
        if (PatchProxy.proxy(new Object[]{surface}, this, changeQuickRedirect, false, 16752, new Class[]{SurfaceTexture.class}, Void.TYPE).isSupported) return;
        try {
            camera.openCamera(surface);
            CameraConfig cameraConfig = camera.getCameraConfig();
            Point screenPoint = cameraConfig.getScreenResolution();
            Point previewPoint = cameraConfig.getPreviewResolution();
            resizeTextureView(screenPoint.x, screenPoint.y, previewPoint.x, previewPoint.y);
            camera.startPreview();
        } catch(Exception e) {
            DebugLog.debug("CameraMannual", "startPreview failed: " + e);
            stopPreviewAndFreeCamera();
        }
    }

    /**
     * stopPreview is only called on an open camera, but closeCamera runs in every case.
     */
    private void stopPreviewAndFreeCamera() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16753, new Class[0], Void.TYPE).isSupported) return;
        //stopPreviewAndFreeCamera
        if (camera.isOpen()) {
            camera.stopPreview();
        }
        camera.closeCamera();
    }

    /**
     * Fits the preview's aspect ratio into the screen, filling the width first. Example: screen
     * 1080x1920 and preview 720x1440 give scale 1.5 and height 2160. That exceeds 1920, so the
     * width shrinks by 1920/2160 to 960, the height becomes 1920 and previewScale becomes 720/960
     * = 0.75.
     */
    private void resizeTextureView(int screenWidth, int screenHeight, int previewWidth, int previewheight) {
        if (PatchProxy.proxy(new Object[]{new Integer(screenWidth), new Integer(screenHeight), new Integer(previewWidth), new Integer(previewheight)}, this, changeQuickRedirect, false, 16754, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) return;
        DebugLog.debug("CameraMannual", "resizeTextureView screenWidth:" + screenWidth + " screenHeight:" + screenHeight + " previewWidth:" + previewWidth + " previewheight:" + previewheight);

        // Width fits the screen exactly, and the height follows the preview's ratio, truncated to
        // an int.
        float scale = 1.0f * screenWidth / previewWidth;
        int textureViewHeight = (int)(previewheight * scale);
        int textureViewWidth = screenWidth;
        // When the height overflows the screen, both sides shrink by the same factor so that the
        // height equals the screen height.
        if(textureViewHeight > screenHeight) {
            float rscale = 1.0f * screenHeight / textureViewHeight;
            textureViewWidth = (int)(textureViewWidth * rscale);
            textureViewHeight = screenHeight;
        }

        // Kept for convertPreviewToBitmap, which multiplies the outline's view size by this factor
        // to get frame pixels.
        previewScale = 1.0f * previewWidth / textureViewWidth;
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(textureViewWidth, textureViewHeight);
        // A width shrunk by the branch above leaves side margins, so the layout is centred
        // horizontally.
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);

        textureLayout.setLayoutParams(lp);

        FrameLayout.LayoutParams cblp = (FrameLayout.LayoutParams)certificationBorder.getLayoutParams();
        // The outline takes 64.8% of the texture width (960 gives 622) and its height wraps the
        // image. This fixes the crop size that convertPreviewToBitmap reads back.
        cblp.width = (int)(textureViewWidth * 0.648);
        cblp.height = FrameLayout.LayoutParams.WRAP_CONTENT;
        certificationBorder.setLayoutParams(cblp);

        DebugLog.debug("CameraMannual", "textureViewWidth:"+textureViewWidth+" textureViewHeight:"+textureViewHeight);
    }

    //region SurfaceTextureListener

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        if(PatchProxy.proxy(new Object[]{surfaceTexture, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 16755, new Class[]{SurfaceTexture.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {

        return;

    }
        // Guards against restarting a preview that is already running on this texture. onResume
        // does not check this flag.
        if(!surfaceReady) {
            surfaceReady = true;
            startPreview(surfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {

    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Cleared so that the next texture that becomes available starts the preview again.
        surfaceReady = false;
        // Returning true lets TextureView release the SurfaceTexture itself.
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {

    }

    //endregion

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16756, new Class[]{View.class}, Void.TYPE).isSupported) return;
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if(R.id.exit_id_collect_btn == id) {
            // Finishing without setResult leaves the Android default result, RESULT_CANCELED.
            this.finish();
        } else if(R.id.mannual_camera_btn == id) {
            // Requests one frame from the running preview. The capture happens in the callback,
            // not here, and nothing is captured if no preview is running.
            camera.requestPreviewFrame(new Camera.PreviewCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onPreviewFrame(byte[] data, Camera camera) {
                    if(PatchProxy.proxy(new Object[]{data, camera}, this, changeQuickRedirect, false, 16767, new Class[]{byte[].class, Camera.class}, Void.TYPE).isSupported) return;

                    // May return null when decoding or cropping fails. The null is still stored
                    // and RESULT_OK is still sent.
                    Bitmap bitmap = convertPreviewToBitmap(data, camera);

                    // The result Intent carries no image, so the bitmap is passed to the caller
                    // through this cache key.
                    WeakCache.getInstance().put("mannual_camera_data", bitmap);

                    MannualCameraCertiActivity.this.setResult(RESULT_OK);
                    MannualCameraCertiActivity.this.finish();
                }
            });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Turns a raw preview frame into a bitmap cropped to the outline's area plus a 10% margin. It
     * goes through JPEG and back to a decoded bitmap, and any Throwable on the way makes it return
     * null.
     */
    private Bitmap convertPreviewToBitmap(byte[] data, Camera camera) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{data, camera}, this, changeQuickRedirect, false, 16757, new Class[]{byte[].class, Camera.class}, Bitmap.class);
        if (result.isSupported)
            return (Bitmap) result.result;
        Bitmap bitmap = null;
        try {
            Camera.Size previewSize = camera.getParameters().getPreviewSize();

            BitmapFactory.Options newOpts = new BitmapFactory.Options();
            newOpts.inJustDecodeBounds = true;
            // The frame bytes are treated as NV21, with the dimensions taken from the camera's
            // current preview size.
            YuvImage yuvImage = new YuvImage(data, ImageFormat.NV21, previewSize.width, previewSize.height, null);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            // Compresses the whole frame at quality 100, so the only loss before cropping is the
            // JPEG step itself.
            yuvImage.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 100, stream);

            byte[] rawImage = stream.toByteArray();
            BitmapFactory.Options options = new BitmapFactory.Options();
            // RGB_565 uses two bytes per pixel instead of four, at the cost of alpha and some
            // colour depth.
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            bitmap = NBSBitmapFactoryInstrumentation.decodeByteArray(rawImage, 0, rawImage.length, options);

            // Measured in on-screen pixels after layout, so they reflect the width that
            // resizeTextureView set.
            int borderWidth = certificationBorder.getWidth();
            int borderHeight = certificationBorder.getHeight();

            // Converts to frame pixels and widens by 10%. Example: an outline of 400x250 with
            // previewScale 1.5 gives 660x412.
            int rBorderWidth = (int)(borderWidth * 1.1 * previewScale);
            int rBorderHeight = (int)(borderHeight * 1.1 * previewScale);

            int previewSizeWidth = previewSize.width;
            int previewSizeHeight = previewSize.height;
            // For a landscape frame the crop sides are swapped. With 660x412 the crop becomes 412
            // wide and 660 high.
            if(previewSize.width > previewSize.height) {
                int temp = rBorderHeight;
                rBorderHeight = rBorderWidth;
                rBorderWidth = temp;
            }

            // Centred crop. For a 1280x720 frame and a 412x660 crop, x = (1280-412)/2 = 434 and y
            // = (720-660)/2 = 30. A crop that runs outside the frame makes createBitmap throw, and
            // the catch then returns null.
            bitmap = Bitmap.createBitmap(bitmap, (previewSizeWidth - rBorderWidth) / 2, (previewSizeHeight - rBorderHeight) / 2, rBorderWidth, rBorderHeight);
        } catch(Throwable t) {
            return null;
        }
        return bitmap;
    }

    /**
     * Passed to the permission request as its rationale-dismiss action and does nothing.
     */
    private static void ignoreRationaleDismiss() {

    }

    /**
     * The page does its work directly in the activity and supplies no presenter.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void initData() {
    }

    /**
     * Records the key press for monitoring, then leaves all handling, including Back, to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 16762, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported)
            return (Boolean) result.result;
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16761, new Class[0], Void.TYPE).isSupported) return;
        // Restart, start and stop are wrapped only to report to the monitoring agent. Each still
        // runs the superclass method.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16763, new Class[0], Void.TYPE).isSupported) return;
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16764, new Class[0], Void.TYPE).isSupported) return;
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
