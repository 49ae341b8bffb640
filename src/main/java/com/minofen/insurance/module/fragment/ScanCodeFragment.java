/*
 * Runs a camera scanner that decodes QR codes and bar codes and then acts on the decoded text.
 * onResume builds a new CameraManager and opens the camera through initCamera, either at once if
 * the preview surface already exists or later from surfaceCreated. initCamera also creates the
 * CaptureActivityHandler and computes the crop rectangle that getCropRect supplies. Each decode
 * reaches handleDecodeResult, which either returns the text as the activity result when the host's
 * onlyForResult is set, or opens the screen CmsItemNavigator maps it to. onPause releases the
 * handler, timer, beeper and camera, and hasSurface carries the surface state between the surface
 * callbacks and the lifecycle methods.
 */
package com.minofen.insurance.module.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.zxing.Result;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.navigation.CmsItemNavigator;
import com.minofen.insurance.ui.activity.ScanCodeActivity;

import com.minofen.camera.CameraManager;
import com.minofen.scancode.callback.CaptureCallback;
import com.minofen.scancode.util.BeepManager;
import com.minofen.scancode.util.CaptureActivityHandler;
import com.minofen.scancode.util.InactivityTimer;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * 注释：扫一扫
 */
public class ScanCodeFragment extends FragmentBaseAll
        implements SurfaceHolder.Callback, CaptureCallback, View.OnClickListener {

    // action bar
    ActionBarPanel.BasePanelAdapter actionBarAdapter;

    String TAG = "ScanCodeFragment";

    /**
     * Created anew in each onResume and closed in onPause, so it is only valid while the fragment
     * is resumed.
     */
    private CameraManager cameraManager;

    /**
     * Null whenever the camera is not running; getHandler exposes it, so callers must allow for
     * null.
     */
    private CaptureActivityHandler captureHandler;


    private SurfaceView previewView = null;
    private RelativeLayout captureContainer;
    private RelativeLayout cropView;
    private ImageView scanLine;
    private ImageView backIcon;

    /**
     * Stays null until initCamera gets through calculateCropRect, so getCropRect returns null
     * before then.
     */
    private Rect cropRect = null;
    /**
     * Set in surfaceCreated and cleared in surfaceDestroyed. It is left unchanged across pause and
     * resume, because the surface can outlive a pause.
     */
    private boolean hasSurface = false;

    private InactivityTimer inactivityTimer;
    private BeepManager lightManager;

    /**
     * Set in onActivityCreated; handleDecodeResult reads its onlyForResult flag.
     */
    private ScanCodeActivity scanActivity;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_scan_code, container, false);
        previewView = (SurfaceView) view.findViewById(R.id.capture_preview);
        captureContainer = (RelativeLayout) view.findViewById(R.id.capture_container);
        cropView = (RelativeLayout) view.findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) view.findViewById(R.id.capture_scan_line);
        backIcon = (ImageView) view.findViewById(R.id.icon_back);
        // The timer and beeper are built once per view, while start and close happen on each
        // resume and pause.
        inactivityTimer = new InactivityTimer(getActivity());
        lightManager = new BeepManager(getActivity());
        backIcon.setOnClickListener(this);
        // The scan line slides from the top of its parent down to 90% of the parent's height over
        // 2.9 s. It repeats without end, and each pass restarts from the top.
        TranslateAnimation animation =  new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(2900);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
        // The action bar is hidden because the layout's own back icon takes its place.
        showActionBar(false);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast assumes the host is ScanCodeActivity and throws ClassCastException otherwise.
        this.scanActivity = ((ScanCodeActivity)getActivity());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getActivity().getApplication());
        // Cleared so that initCamera builds a decode handler for the new camera manager.
        captureHandler =  null;
        // A surface that survived the pause is usable at once. Otherwise the callback is
        // registered so that surfaceCreated opens the camera.
        if (hasSurface) {
            initCamera(previewView.getHolder());
        } else {
            previewView.getHolder().addCallback(this);
        }
        inactivityTimer.start();
    }

    @Override
    public void onPause() {
        // The decode handler is stopped before the camera closes, so no decode runs against a
        // released camera.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        inactivityTimer.cancel();
        lightManager.close();
        cameraManager.close();
        // A callback still pending from onResume is removed, so a surface created while paused
        // cannot open the camera.
        if (!hasSurface) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        // onPause only cancels the timer; shutting it down happens once, when the fragment is
        // destroyed.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // This only logs. initCamera then throws IllegalStateException for a null holder.
        if (holder == null) {
            AppLog.log(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
        // The guard makes repeated surfaceCreated calls open the camera only once.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    //设置ActionBar相关内容
    private void setupActionBar() {
        actionBarAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable drawable = getResources().getDrawable(R.drawable.back_icon);
        actionBarAdapter.addPanel(drawable, null);
        setActionBarPanel(actionBarAdapter, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                // Only taps on the left panel finish the activity.
                if (panelType == ActionBarPanel.PanelSide.LEFT) {
                    getActivity().finish();
                }
            }
        });
    }

    //初始化相机
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // A second call leaves the existing camera, handler and crop rectangle as they are.
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        try {
            cameraManager.open(surfaceHolder);
            if (captureHandler == null) {
                // onResume clears the handler, so each resume creates a fresh one here.
                captureHandler = new CaptureActivityHandler(this, cameraManager, CaptureActivityHandler.MODE_QR_CODE | CaptureActivityHandler.MODE_BAR_CODE);
            }
            // Must run after open, because it reads the preview resolution from the camera's
            // configuration.
            calculateCropRect();
        } catch (IOException ioe) {
            // Both failure kinds show a dialog whose button and cancel action both finish the
            // activity.
            showCameraError();
        } catch (RuntimeException e) {
            showCameraError();
        }
    }

    private void showCameraError(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.open_camaner_failed));

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getActivity().finish();
            }
        });

        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        builder.show();
    }

    public void restartPreviewAfterDelay(long delayMS) {
        if (captureHandler != null) {
            // Posts message what=5 after delayMS; nothing happens while the camera is not running.
            captureHandler.sendEmptyMessageDelayed(5, delayMS);
        }
    }

    private void calculateCropRect() {
        // The preview's y is scaled against the container's width and its x against the
        // container's height, so the axes swap. Example: preview x=1920, y=1080, a 720x1280
        // container, crop at left 140, top 400, size 800x800 gives left 210, top 600, width 1200,
        // height 1200.
        int screenHeight =  cameraManager.getCameraConfig().getPreviewResolution().y;
        int screenWidth = cameraManager.getCameraConfig().getPreviewResolution().x;

        int cropLeft = 0;
        int cropTop = 0;

        int[] location = new int[2];
        cropView.getLocationInWindow(location);
        cropLeft = location[0];
        // Window coordinates include the status bar, so its height is subtracted to measure from
        // the top of the content.
        cropTop = location[1] - getStatusBarHeight();
        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();

        // 获取布局中扫描框的位置信息
        int captureWidth = captureContainer.getWidth();
        int captureHeight = captureContainer.getHeight();

        // Integer arithmetic multiplies before dividing and truncates the result. A container not
        // yet laid out has width 0, which throws ArithmeticException, and initCamera catches that
        // as a RuntimeException.
        cropLeft = cropLeft * screenHeight / captureWidth;
        cropTop = cropTop * screenWidth / captureHeight;
        cropWidth = cropWidth * screenHeight / captureWidth;
        cropHeight = cropHeight * screenWidth / captureHeight;
        cropRect = new Rect(cropLeft, cropTop, cropLeft + cropWidth, cropTop + cropHeight);

    }

    private int getStatusBarHeight() {
        int result = 0;
        try {
            // The status bar height comes from an internal resource id read through reflection,
            // and any failure leaves the result at 0, so the crop top is not shifted.
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            int x = Integer.parseInt(field.get(obj).toString());
            result = getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public void handleDecodeResult(Result rawResult, Bundle bundle) {
        // Every decoded result resets the inactivity timer and plays the beep before the result is
        // dispatched.
        inactivityTimer.onActivity();
        lightManager.playBeep();
        if(scanActivity.onlyForResult){
            Intent resultIntent = new Intent();
            // The decoded text is returned to the caller under "key_scan_result" with RESULT_OK.
            resultIntent.putExtra("key_scan_result", rawResult.getText());
            getActivity().setResult(Activity.RESULT_OK, resultIntent);
            getActivity().finish();
        }else {
            AppLog.log("handleDecode===>"+rawResult.getText());
            Intent intent = CmsItemNavigator.intentFor(rawResult.getText());
            // Text the router cannot turn into an intent leaves the scanner open, and the preview
            // is restarted so that decoding continues.
            if (intent != null) {
                // The extra "webview_from_qrcode" tells the opened screen that it was reached from
                // a scan.
                intent.putExtra("webview_from_qrcode", true);
                startActivity(intent);
                getActivity().finish();
            } else if (captureHandler != null) {
                // The handler stops for good after a result, so a new one restarts the preview.
                captureHandler.quit();
                captureHandler = new CaptureActivityHandler(this, cameraManager, CaptureActivityHandler.MODE_QR_CODE | CaptureActivityHandler.MODE_BAR_CODE);
            }
        }
    }

    @Override
    public Handler getHandler() {
        // Returns null while paused or before the camera opens.
        return captureHandler;
    }

    public void scanFinish() {

    }

    @Override
    public Rect getCropRect() {
        return cropRect;
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.icon_back){
            getActivity().finish();
        }
    }
}
