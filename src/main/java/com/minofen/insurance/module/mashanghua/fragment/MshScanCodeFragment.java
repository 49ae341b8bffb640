/*
 * Runs a camera scanner for QR and bar codes, and lets a code through only once the user's credit
 * checks pass. onCreateView starts the scan-line animation, clears XianXiaConfig and sends a
 * credit-state query. When that reply's three statuses match, an origin query follows. Only a
 * "true" origin answer, or the button on the origin dialog, sets creditOpened; until then decoded
 * codes are ignored. The camera opens through initCamera once the fragment is resumed and the
 * preview surface exists, and initCamera also builds the CaptureActivityHandler and the crop
 * rectangle the decoder reads through getHandler and getCropRect. An accepted code is stored
 * through XianXiaConfig.buildScanBundle, and the activity then finishes.
 */
package com.minofen.insurance.module.mashanghua.fragment;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.zxing.Result;
import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.appbasemodule.thirdparty.qrcode.decode.DecodeSuccessInterface;
import com.minofen.insurance.R;
import com.minofen.insurance.application.DialogUtils;
import com.minofen.insurance.datatransaction.jsonbeans.MshBean;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.finance.msh.ui.credit.MaShangHuaIntroActivity;
import com.minofen.insurance.service.ServiceManager;

import java.lang.reflect.Field;

import com.minofen.camera.CameraManager;

import com.minofen.scancode.util.BeepManager;
import com.minofen.scancode.util.CaptureActivityHandler;
import com.minofen.scancode.util.InactivityTimer;
import com.minofen.scancode.util.TorchHelper;

import com.minofen.finance.msh.xianxia.config.XianXiaConfig;

/**
 * 描述：马上花扫码界面
 */
public class MshScanCodeFragment extends FragmentBaseAll implements SurfaceHolder.Callback, View.OnClickListener, DecodeSuccessInterface {
    /**
     * eventCallback compares these tags to tell the state reply from the origin reply.
     */
    private static final String STATE_QUERY_TAG = "QUERYSTATE";
    private static final String ORIGIN_QUERY_TAG = "QUERYORIGIN";

    private CaptureActivityHandler captureHandler;
    /**
     * Holds the BeepManager, which plays the beep for an accepted decode and is closed in onPause.
     */
    private BeepManager inactivityTimer;
    private SurfaceView surfaceView = null;
    private RelativeLayout captureContainer;
    private RelativeLayout cropView;
    private ImageView scanLine;
    private Rect cropRect = null;
    /**
     * True between surfaceCreated and surfaceDestroyed. onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface = false;
    /**
     * Holds the InactivityTimer, which is started in onResume, cancelled in onPause and shut down
     * in onDestroy.
     */
    private InactivityTimer sensorManager;
    private ImageView backIcon;
    private ImageView lightToggle;
    /**
     * Torch state as shown on the toggle; it starts false.
     */
    private boolean lightOn;
    private TextView lightStateText;
    private CameraManager cameraManager;
    /**
     * Set only after the credit checks pass, and handleDecode drops every result while it is
     * false.
     */
    private boolean creditOpened;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_msh_scan_code, container, false);
        surfaceView = (SurfaceView) rootView.findViewById(R.id.capture_preview);
        captureContainer = (RelativeLayout) rootView.findViewById(R.id.capture_container);
        cropView = (RelativeLayout) rootView.findViewById(R.id.capture_crop_view);
        scanLine = (ImageView) rootView.findViewById(R.id.capture_scan_line);
        backIcon = (ImageView) rootView.findViewById(R.id.icon_back);
        lightToggle = (ImageView) rootView.findViewById(R.id.light_toggle);
        lightStateText = (TextView) rootView.findViewById(R.id.toggle_state_tv);
        rootView.findViewById(R.id.light_toggle).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setTorch receives the state from before the flip. The flag, icon and label are
                // updated after the call.
                TorchHelper.setTorch(getContext(), lightOn, cameraManager);
                lightOn = !lightOn;
                int res = lightOn ? R.drawable.lightopen : R.drawable.scan_toggle_lightclose;
                lightToggle.setBackground(getResources().getDrawable(res));
                lightStateText.setText(lightOn ? "关闭手电筒" : "打开手电筒");
            }
        });
        sensorManager = new InactivityTimer(getActivity());
        inactivityTimer = new BeepManager(getActivity());
        backIcon.setOnClickListener(this);
        // The scan line slides from the top of its parent to 90% of the parent height. It takes
        // 2.9 s per pass and restarts forever.
        TranslateAnimation animation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT,
                0.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0.9f);
        animation.setDuration(2900);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);
        scanLine.startAnimation(animation);
        showActionBar(false);
        // Clears scan data left from an earlier visit before the credit checks start.
        XianXiaConfig.getInstance().clear();
        ServiceManager.getInstance().queryCreditState(STATE_QUERY_TAG);
        // The progress shown here is hidden when the second (origin) query answers, or when the
        // first query's statuses do not match.
        showProgress(true);
        return rootView;
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        final boolean handled;
        if (STATE_QUERY_TAG.equals(eventTag) && data instanceof MshBean.MshSimpleCreditInfo) {
            MshBean.MshSimpleCreditInfo info = (MshBean.MshSimpleCreditInfo) data;
            // The origin query follows only when qmhCreditStatus is "3",
            // scanCodeTradePasswordStatus is "2" and scanCodeCreditStatus is "3". Any other
            // combination hides the progress and shows the no-quota dialog.
            if ("3".equals(info.qmhCreditStatus) && "2".equals(info.scanCodeTradePasswordStatus) && "3".equals(info.scanCodeCreditStatus)) {
                ServiceManager.getInstance().queryCreditOrigin(ORIGIN_QUERY_TAG);
            } else {
                showProgress(false);
                showMshDialog(0);
            }
            handled = true;
        } else if (ORIGIN_QUERY_TAG.equals(eventTag) && data instanceof MshBean.MshCreditOriginInfo) {
            showProgress(false);
            // Only the exact string "true" opens scanning directly. Anything else, including null,
            // shows the origin dialog, whose button opens it instead.
            if ("true".equals(((MshBean.MshCreditOriginInfo) data).zazy)) {
                creditOpened = true;
            } else {
                showMshDialog(1);
            }
            handled = true;
        } else {
            // Unmatched events return false without reaching the base class's eventCallback.
            handled = false;
        }
        return handled;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new CameraManager is made on every resume because onPause closes the previous one.
        cameraManager = new CameraManager(getActivity().getApplication());
        // Cleared so that initCamera builds a fresh handler for the new camera.
        captureHandler = null;
        if (hasSurface) {
            initCamera(surfaceView.getHolder());
        } else {
            // With no surface yet, surfaceCreated opens the camera once the surface appears.
            surfaceView.getHolder().addCallback(this);
        }
        sensorManager.start();
    }

    @Override
    public void onPause() {
        // The handler is quit and dropped first, so restartPreviewAfterDelay and getHandler see
        // null while paused.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        sensorManager.cancel();
        inactivityTimer.close();
        cameraManager.close();
        // When a surface exists the callback stays registered, so surfaceDestroyed can still clear
        // hasSurface.
        if (!hasSurface) {
            surfaceView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        sensorManager.shutdown();
        super.onDestroy();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Stops a repeated surfaceCreated from opening the camera a second time.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
    }

    /**
     * FUNCTION: Initialize Camera
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        // When the camera is already open, nothing is rebuilt: neither the handler nor the crop
        // rect.
        if (!cameraManager.isOpen()) {
            try {
                cameraManager.open(surfaceHolder);
                if (captureHandler == null) {
                    captureHandler = new CaptureActivityHandler(this, cameraManager, CaptureActivityHandler.MODE_QR_CODE | CaptureActivityHandler.MODE_BAR_CODE);
                }
                initCropRect();
            } catch (Exception e) {
                showCameraError();
            }
        }
    }


    /**
     * FUNCTION: camera open error.
     */
    private void showCameraError() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage(getString(R.string.open_camaner_failed));
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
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
            // Posts an empty message with code 5 after the delay. It does nothing when no handler
            // exists, for example after onPause.
            captureHandler.sendEmptyMessageDelayed(5, delayMS);
        }
    }

    /**
     * Maps the crop view from window pixels to preview pixels, taking w and h from the preview
     * resolution's y and x, swapped. Example: a 1920x1080 preview gives w=1080 and h=1920. With a
     * 720x1280 container, a crop at window (100, 360), a 60-pixel status bar and a 520x520 crop
     * view, y becomes 300. That gives newX=150, newY=450 and a size of 780x780, so the Rect is
     * (150, 450, 930, 1230).
     */
    private void initCropRect() {
        int w = cameraManager.getCameraConfig().getPreviewResolution().y;
        int h = cameraManager.getCameraConfig().getPreviewResolution().x;
        int[] cropViewLocation = new int[2];
        cropView.getLocationInWindow(cropViewLocation);
        int x = cropViewLocation[0];
        // The window position includes the status bar, so subtracting it measures y from just
        // below the status bar.
        int y = cropViewLocation[1] - getStatusBarHeight();
        int cropWidth = cropView.getWidth();
        int cropHeight = cropView.getHeight();
        int containerWidth = captureContainer.getWidth();
        int containerHeight = captureContainer.getHeight();
        // Multiplying before dividing keeps integer precision. A zero-size container makes the
        // division throw ArithmeticException, which initCamera catches.
        int newX = x * w / containerWidth;
        int newY = y * h / containerHeight;
        int newWidth = cropWidth * w / containerWidth;
        int newHeight = cropHeight * h / containerHeight;
        cropRect = new Rect(newX, newY, newX + newWidth, newY + newHeight);
    }

    /**
     * Looks up the platform's internal status_bar_height resource id by reflection and converts it
     * to pixels. Any failure prints the stack trace and returns 0, and then the crop rect is not
     * shifted.
     */
    private int getStatusBarHeight() {
        Class<?> c = null;
        Object obj = null;
        Field field = null;
        int x = 0, statusBarHeight = 0;
        try {
            c = Class.forName("com.android.internal.R$dimen");
            obj = c.newInstance();
            field = c.getField("status_bar_height");
            x = Integer.parseInt(field.get(obj).toString());
            statusBarHeight = getResources().getDimensionPixelSize(x);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return statusBarHeight;
    }

    /**
     * Style 0 is the no-quota case: its button opens the intro activity and leaves the dialog
     * open. Any other style is the origin case: its button sets creditOpened and dismisses the
     * dialog. Cancelling either dialog finishes the activity.
     */
    public void showMshDialog(int style) {
        final String message = style == 0 ? "您还没有扫码支付的额度哦。" : "您已开通全民马上花，请使用第一次开通时设置的支付密码完成交易。";
        final int res = style == 0 ? R.drawable.msh_nolim : R.drawable.msh_origin;
        final String btn = style == 0 ? "获取额度" : "继续支付";
        View deleteView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_msh_scan, null, false);
        final Dialog msgDialog = DialogUtils.displayDialog(getContext(), deleteView, Gravity.CENTER, false, false);
        TextView buttonView = (TextView) deleteView.findViewById(R.id.btn);
        TextView messageView = (TextView) deleteView.findViewById(R.id.tv_desc);
        ImageView topImageView = (ImageView) deleteView.findViewById(R.id.top_img);
        buttonView.setText(btn);
        messageView.setText(message);
        topImageView.setImageDrawable(getContext().getResources().getDrawable(res));
        buttonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (style == 0) {
                    startActivity(new Intent(getContext(), MaShangHuaIntroActivity.class));
                } else {
                    creditOpened = true;
                    msgDialog.dismiss();
                }
            }
        });
        msgDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                getActivity().finish();
            }
        });
        msgDialog.show();
    }

    @Override
    public void handleDecode(Result result, Bundle bundle) {
        // Results decoded before the credit checks pass are dropped without a beep.
        if (creditOpened) {
            inactivityTimer.playBeep();
            handleScanResult(result);
        }
    }

    void handleScanResult(Result rawResult) {
        // The two string-literal comparisons always evaluate true, so the decision rests on the
        // text alone. A null text, or one lacking the payment host string, shows the message. Any
        // other text is accepted.
        if (!"test".equals("prd") && !"uat".equals("prd") && (rawResult.getText() == null || !rawResult.getText().contains("qr.chinaums.com"))) {
            showResultMessage("请扫描正确的银联支付二维码", false);
        } else {
            // Builds the scan bundle from the raw text plus the signed-in user's account ID and
            // phone number, then closes the scanner.
            XianXiaConfig.getInstance().buildScanBundle(rawResult.getText(), getServiceDataMgr().getUserData().getAccountID(), getServiceDataMgr().getUserData().getPhoneNumber());
            getActivity().finish();
        }
    }

    @Override
    public Handler getHandler() {
        // Null before initCamera succeeds and again after onPause.
        return captureHandler;
    }

    @Override
    public Rect getCropRect() {
        // Null until initCropRect has run.
        return cropRect;
    }

    @Override
    public void scanFinish() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.icon_back) {
            getActivity().finish();
        }
    }
}
