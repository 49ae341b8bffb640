package minofen.com.idbankcard.bankcard;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.TextureView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.minofen.idbankcard.R;
import com.minofen.sdkauthcheck.AuthCheck;
import com.minofen.sdkauthcheck.oauth.AuthResultListener;
import com.minofen.sdkauthcheck.storage.PrefsStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import minofen.com.idbankcard.aidl.IZaIDBankService;
import minofen.com.idbankcard.aidl.ZaIDBankService;
import minofen.com.idbankcard.idcard.IDCardIndicator;
import minofen.com.idbankcard.util.CameraHelper;

/**
 * The bank card scan screen that ScanLauncher starts: the back camera held landscape with a card
 * frame; once access is granted and the camera has focused, the picture inside the frame is saved
 * and its number asked of the recognition server. Results: RESULT_OK with "filePath", "bankNum"
 * and "confidence"; 10 with "msg" when access is refused; 11 with "msg" when the camera cannot be
 * used or the card is not read; RESULT_CANCELED when left with back.
 */
public class BankCardScanActivity extends Activity implements Camera.PreviewCallback,
        TextureView.SurfaceTextureListener, AuthResultListener {

    private static final int RESULT_NOT_VALID = 10;
    private static final int RESULT_NOT_READ = 11;

    private TextureView textureView;
    private IDCardIndicator indicator;
    private CameraHelper cameraHelper;
    private Camera camera;

    private String clientId;
    private String clientSecret;
    private String grantType;
    private boolean isLocalVersion;
    private boolean isMultiprocess;
    private IZaIDBankService service;

    private boolean authorized;
    private boolean previewing;
    private volatile boolean takeNextFrame;
    private boolean taken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        clientId = getIntent().getStringExtra("clientId");
        clientSecret = getIntent().getStringExtra("clientSecret");
        grantType = getIntent().getStringExtra("grantType");
        isLocalVersion = getIntent().getBooleanExtra("isLocalVersion", false);
        isMultiprocess = getIntent().getBooleanExtra("isMultiprocess", false);

        setContentView(R.layout.bankcardscan_layout);
        textureView = (TextureView) findViewById(R.id.bankcardscan_layout_surface);
        indicator = (IDCardIndicator) findViewById(R.id.bankcardscan_layout__indicator);
        indicator.setNotice("请将银行卡放在框内");
        textureView.setSurfaceTextureListener(this);
        textureView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                focusAndTake();
            }
        });
        cameraHelper = new CameraHelper(false, 0);

        if (isMultiprocess) {
            bindService(new Intent(getApplicationContext(), ZaIDBankService.class), connection, Context.BIND_AUTO_CREATE);
        } else {
            checkAccess();
        }
    }

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IZaIDBankService.Stub.asInterface(binder);
            try {
                isLocalVersion = service.isLocalVersion();
                clientId = service.getClientId();
                clientSecret = service.getClientSecret();
                grantType = service.getGrantType();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            checkAccess();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /** The local version needs no access check. */
    private void checkAccess() {
        if (isLocalVersion) {
            onAuthorized();
        } else {
            AuthCheck.check(this, clientId, clientSecret, grantType, this);
        }
    }

    @Override
    public void onGetCheckResult(final String resultCode, final String message) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (String.valueOf(0).equals(resultCode)) {
                    onAuthorized();
                } else {
                    finishWith(RESULT_NOT_VALID, message);
                }
            }
        });
    }

    private void onAuthorized() {
        authorized = true;
        focusAndTake();
    }

    /** Focuses, then takes the next preview frame; nothing before access and preview. */
    private void focusAndTake() {
        if (!authorized || !previewing || taken) {
            return;
        }
        try {
            camera.cancelAutoFocus();
            camera.autoFocus(new Camera.AutoFocusCallback() {
                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    takeNextFrame = true;
                }
            });
        } catch (RuntimeException e) {
            takeNextFrame = true;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (!takeNextFrame || taken) {
            return;
        }
        takeNextFrame = false;
        taken = true;
        byte[] jpeg = cropToFrame(data, cameraHelper.previewWidth, cameraHelper.previewHeight);
        final String filePath = save(jpeg);
        BankCardOcrClient.recognize(this, jpeg, new BankCardOcrClient.Callback() {
            @Override
            public void onSuccess(String bankNum, String confidence) {
                Intent intent = new Intent();
                intent.putExtra("filePath", filePath);
                intent.putExtra("bankNum", bankNum);
                intent.putExtra("confidence", confidence);
                finishOnUiThread(RESULT_OK, intent);
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                if (errorCode == 401) {
                    // the token ran out: the next scan fetches a new one
                    PrefsStore.putPref(BankCardScanActivity.this, "KEY_TOKEN", "");
                }
                Intent intent = new Intent();
                intent.putExtra("msg", msg);
                finishOnUiThread(RESULT_NOT_READ, intent);
            }
        });
    }

    /** The part of an NV21 preview frame that lies inside the card frame, as JPEG. */
    private byte[] cropToFrame(byte[] nv21, int width, int height) {
        RectF position = indicator.getPosition();
        Rect rect = new Rect((int) (width * position.left) & ~1, (int) (height * position.top) & ~1,
                (int) (width * position.right) & ~1, (int) (height * position.bottom) & ~1);
        if (rect.width() <= 0 || rect.height() <= 0) {
            rect.set(0, 0, width, height);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        new YuvImage(nv21, ImageFormat.NV21, width, height, null).compressToJpeg(rect, 90, out);
        return out.toByteArray();
    }

    /** Saves the card picture in the app's "bankcard" folder; null when it cannot. */
    private String save(byte[] jpeg) {
        File dir = getExternalFilesDir("bankcard");
        if (dir == null || (!dir.exists() && !dir.mkdirs())) {
            return null;
        }
        File file = new File(dir, "bankcard.jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(jpeg);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }

    private void finishOnUiThread(final int resultCode, final Intent intent) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setResult(resultCode, intent);
                finish();
            }
        });
    }

    private void finishWith(int resultCode, String msg) {
        Intent intent = new Intent();
        intent.putExtra("msg", msg);
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        camera = cameraHelper.openCamera(this);
        if (camera == null) {
            finishWith(RESULT_NOT_READ, "无法打开摄像头,请检查权限");
            return;
        }
        textureView.setLayoutParams(cameraHelper.getLayoutParams(this));
        indicator.setLayoutParams(cameraHelper.getLayoutParams(this));
        cameraHelper.setPreviewTexture(surface);
        cameraHelper.setPreviewCallback(this);
        previewing = true;
        focusAndTake();
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        previewing = false;
        cameraHelper.release();
        camera = null;
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    @Override
    protected void onDestroy() {
        cameraHelper.release();
        if (isMultiprocess) {
            unbindService(connection);
        }
        super.onDestroy();
    }
}
