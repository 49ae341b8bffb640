/*
 * An activity that gets a picture from the camera or the gallery, fixes its rotation from EXIF
 * data, saves it as a new JPEG under takePhotoDir and sends that file path to a listener.
 * parseIntent reads the mode flags and fetches the listener from AppRouter under ACTION_URI.
 * onClick either requests camera permission and then starts the camera, or starts the picker.
 * onActivityResult decodes and saves the picture, reports success or cancel, and finishes.
 * clickLocked and cameraUri are shared across these steps. Most lifecycle methods first ask the
 * patch proxy and return at once if it reports the call as handled.
 */
package com.minofen.base.picture;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.R;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.ImageUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.permission.listener.PermissionCallback;
import com.minofen.permission.PermissionRationale;
import com.minofen.permission.PermissionChecker2;
import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.dialog.PermissionDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

@NBSInstrumented
public class PictureSelector extends ActivityBase {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Read from ENABLE_MULTIPLE_MODE and only passed on to ImageUtils.pickPhoto.
     */
    private boolean multipleMode = false;
    /**
     * Read from KEY_RESIZE; when true, decodeUri downsamples and JPEG-compresses the picture
     * instead of decoding it at full size.
     */
    private boolean resizeEnabled = false;
    /**
     * Set by a camera or gallery tap and cleared in onResume, so repeated taps start only one
     * request until the screen resumes.
     */
    private boolean clickLocked;
    /**
     * Key under which parseIntent looks up the result listener in AppRouter.
     */
    public final static String ACTION_URI = "zaapp://zai.picture.pick";
    /**
     * Computed once when the class loads. Camera captures and every processed result file are
     * written here.
     */
    public final static String takePhotoDir = StorageUtils.getExternalFilesRoot() + "/takephoto/";

    @BindView(R.id.cameraBt)
    TextView mBtnCamera;
    @BindView(R.id.picBt)
    TextView mBtnPic;
    @BindView(R.id.cancelBt)
    TextView mBtnCancel;

    /**
     * Target of the camera capture, set in takeCameraPhoto and read back when request 52 returns.
     */
    private Uri cameraUri;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_select_pic;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If the patch proxy handles the call, the normal body, including super.onCreate, is
        // skipped.
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 287,
                new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(PictureSelector.this.getClass().getName());
        super.onCreate(savedInstanceState);
        // Restores the capture URI, so a camera result that arrives after this activity was
        // recreated can still find its file.
        if (savedInstanceState != null) {
            cameraUri = savedInstanceState.getParcelable("cameraUri");
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onCreate; a null URI is stored as-is before any capture.
        outState.putParcelable("cameraUri", cameraUri);
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 288, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        super.parseIntent();
        // Both flags default to false when the caller leaves them out.
        multipleMode = intent.getBooleanExtra("ENABLE_MULTIPLE_MODE", false);
        resizeEnabled = intent.getBooleanExtra("KEY_RESIZE", false);
        // May be null. notifySuccess and notifyCancel both check before using it.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @OnClick
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 289, new Class[] { View.class },
                Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // The camera path goes through the permission request in initialize before anything is
        // launched.
        if (id == R.id.cameraBt) {
            if (!clickLocked) {
                clickLocked = true;
                initialize();
            }
        } else if (id == R.id.picBt) {
            if (!clickLocked) {
                clickLocked = true;
                // Request code 18 sends the picker's result to the gallery branch of
                // onActivityResult.
                ImageUtils.pickPhoto(this, 18, multipleMode);
            }
        } else if (id == R.id.cancelBt) {
            // Cancel is not gated by clickLocked, so it works even while a request is pending; the
            // exit animation is set before finish.
            overridePendingTransition(0, R.anim.slide_out_to_bottom);
            notifyCancel();
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public boolean shouldLockOrientation() {
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        if (PatchProxy.proxy(new Object[] { requestCode, permissions, grantResults }, this, changeQuickRedirect, false,
                290, new Class[] { int.class, String[].class, int[].class }, Void.TYPE).isSupported) {
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Asks for CAMERA permission. If granted, the capture starts at once. If denied, a dialog
     * shows the camera rationale: its positive button opens system settings, its negative button
     * only dismisses.
     */
    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 291, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        PermissionRationale.getInstance().requestPermission(Manifest.permission.CAMERA, new PermissionCallback(){
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onPermissionGranted(PermissionBean permissionBean) {
                if (PatchProxy.proxy(new Object[] { permissionBean }, this, changeQuickRedirect, false, 304,
                        new Class[] { PermissionBean.class }, Void.TYPE).isSupported) {
                    return;
                }
                takeCameraPhoto();
            }

            @Override
            public void onPermissionDenied(PermissionBean permissionBean) {
                if (PatchProxy.proxy(new Object[] { permissionBean }, this, changeQuickRedirect, false, 305,
                        new Class[] { PermissionBean.class }, Void.TYPE).isSupported) {
                    return;
                }
                PermissionDialog.Builder builder = new PermissionDialog.Builder();
                builder.setPositiveText("去设置").setNegativeText("取消")
                        .setRationale(PermissionRationale.cameraRationale)
                        .setPositiveListener((dialog, which) -> {
                            PermissionChecker2.getInstance().openSettings(intent -> {
                                // Runs when settings hands back. The dialog is dismissed and the
                                // capture started only if the permission is now held; otherwise
                                // the dialog stays up.
                                if (PermissionChecker2.getInstance().hasPermissions(Manifest.permission.CAMERA)) {
                                    dialog.dismiss();
                                    takeCameraPhoto();
                                }
                            });
                        }).setNegativeListener((dialog, which) -> {
                            dialog.dismiss();
                        });
                builder.create(PictureSelector.this).show();
            }
        });
    }

    private void takeCameraPhoto() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 292, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        try {
            // Each capture gets a freshly generated name in takePhotoDir, so earlier captures are
            // not overwritten.
            File cameraFolder = new File(takePhotoDir + FileUtils.generateFileName() + ".jpg");
            // Creates the directory if it is missing, before the provider URI is built and the
            // camera writes to it.
            if (!cameraFolder.getParentFile().exists()) {
                cameraFolder.getParentFile().mkdir();
            }
            // The package name is passed as the provider authority, so a FileProvider registered
            // under that authority must cover this path, or this call throws and the catch below
            // cancels.
            cameraUri = FileProvider.getUriForFile(context, getPackageName(), cameraFolder);
            ImageUtils.takePhoto(this, 52, cameraUri);
        } catch (Throwable e) {
            notifyCancel();
            finish();
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[] { requestCode, resultCode, data }, this, changeQuickRedirect, false, 293,
                new Class[] { int.class, int.class, Intent.class }, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Any non-OK result code, including a user backing out of the camera or picker, goes to
        // the cancel branch at the end.
        if (resultCode == Activity.RESULT_OK) {
            File cameraFolder = new File(takePhotoDir);
            if (!cameraFolder.exists()) {
                cameraFolder.mkdir();
            }
            // The activity result is OK whenever the picker or camera returned OK; the listener
            // calls below separately report success or cancel. An OK result with a request code
            // other than 18 or 52 only sets this result and leaves the screen open.
            setResult(Activity.RESULT_OK);
            // Gallery result: rotation is read from one stream, decodeUri opens its own streams,
            // and the rotated copy is saved to a new file whose path is reported.
            if (requestCode == 18) {
                try {
                    // 获取相册返回图片角度
                    int rotate = BitmapUtils.readExifRotation(getContentResolver().openInputStream(data.getData()));
                    // 获取相册图片bitmap
                    Bitmap bitmap = decodeUri(data.getData());
                    // 旋转图片
                    Bitmap rotatedBitmap = BitmapUtils.rotateBitmap(rotate, bitmap);
                    // The saved copy gets a new name, so the listener gets a file in takePhotoDir
                    // rather than the picker's URI.
                    String targetFile = takePhotoDir + FileUtils.generateFileName() + ".jpg";
                    BitmapUtils.saveBitmapToFile(rotatedBitmap, targetFile);
                    BitmapUtils.recycleBitmap(bitmap);
                    BitmapUtils.recycleBitmap(rotatedBitmap);
                    notifySuccess(targetFile);
                } catch (Throwable e) {
                    // A failed read, decode or save reports a cancel, but the screen still
                    // finishes below.
                    notifyCancel();
                }
                overridePendingTransition(0, R.anim.slide_out_to_bottom);
                finish();
            } else if (requestCode == 52) {
                try {
                    // 获取拍照图片bitmap
                    Bitmap bmp = decodeUri(cameraUri);
                    // 获取图片旋转角度
                    int rotate = BitmapUtils.readExifRotation(getContentResolver().openInputStream(cameraUri));
                    // bmp is replaced by the rotated bitmap, so the following save and recycle act
                    // on the rotated one.
                    bmp = BitmapUtils.rotateBitmap(rotate, bmp);
                    String targetFile = takePhotoDir + FileUtils.generateFileName() + ".jpg";
                    BitmapUtils.saveBitmapToFile(bmp, targetFile);
                    BitmapUtils.recycleBitmap(bmp);
                    notifySuccess(targetFile);
                } catch (Throwable e) {
                    notifyCancel();
                }
                overridePendingTransition(0, R.anim.slide_out_to_bottom);
                finish();
            }
        } else {
            // Cancel path: the activity result is CANCELED, the listener gets onCancel and the
            // screen closes with the slide-out animation.
            setResult(Activity.RESULT_CANCELED);
            notifyCancel();
            overridePendingTransition(0, R.anim.slide_out_to_bottom);
            finish();
        }
    }

    /**
     * Decodes in two passes. The first reads only the size; the second decodes either at full size
     * or, when resizeEnabled is true, downsampled and then JPEG-compressed by compressBitmap.
     */
    private Bitmap decodeUri(Uri selectedImage) throws IOException {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { selectedImage }, this,
                changeQuickRedirect, false, 294, new Class[] { Uri.class }, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }

        InputStream input = getContentResolver().openInputStream(selectedImage);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, the decode returns no bitmap and only fills outWidth and
        // outHeight.
        options.inJustDecodeBounds = true;// 首先不加载图片,仅获取图片尺寸
        options.inDither = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;// 16位
        NBSBitmapFactoryInstrumentation.decodeStream(input, null, options);
        if (null != input) {
            input.close();
        }
        // The bounds pass has consumed the first stream, so a fresh one is opened for the real
        // decode.
        input = getContentResolver().openInputStream(selectedImage);
        // 仅当resize enable的时候使用压缩
        if (resizeEnabled) {
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            // BitmapFactory leaves the bounds at -1 when it cannot read the header, and in that
            // case this method returns null.
            if (-1 == imageHeight || -1 == imageWidth) {
                if (null != input) {
                    input.close();
                }
                return null;
            }

            int inSampleSize;
            // Downsampling uses a 600 px limit for landscape and 800 px for portrait. For example,
            // 3000x2000 gives 3000/600 = 5, and 1200x1600 gives 1600/800 = 2. A square image, such
            // as 1000x1000, matches neither strict comparison and stays at 1. The decoder may
            // round the sample size down to a power of two.
            if (imageWidth > imageHeight && imageWidth > 600) {
                inSampleSize = (int) (imageWidth / 600f);
            } else if (imageWidth < imageHeight && imageHeight > 800) {
                inSampleSize = (int) (imageHeight / 800f);
            } else {
                inSampleSize = 1;
            }

            // Keeps the sample size at least 1.
            if (inSampleSize <= 0) {
                inSampleSize = 1;
            }

            // New options are needed because the old ones still have inJustDecodeBounds set, which
            // would again decode only the bounds.
            options = new BitmapFactory.Options();
            options.inSampleSize = inSampleSize; // 采样率
            options.inDither = true;
            options.inPreferredConfig = Bitmap.Config.RGB_565;
            Bitmap bmp;
            try {
                // The finally block closes the stream even when the decode throws.
                bmp = NBSBitmapFactoryInstrumentation.decodeStream(input, null, options);
            } finally {
                if (null != input) {
                    input.close();
                }
            }
            return compressBitmap(bmp);
        } else {
            // Without resize, the picture is decoded at full size with default options.
            Bitmap bmp = NBSBitmapFactoryInstrumentation.decodeStream(input, null, null);
            if (null != input) {
                input.close();
            }
            return bmp;
        }
    }

    /**
     * Re-encodes the bitmap as JPEG until it is at most 50 KB, then decodes those bytes into a new
     * bitmap. The first try is at quality 50. If that is too big, the loop tries 100, 90 and so on
     * down to 10, then stops even if the result is still larger.
     */
    private Bitmap compressBitmap(Bitmap image) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { image }, this, changeQuickRedirect, false,
                295, new Class[] { Bitmap.class }, Bitmap.class);
        if (patchProxyResult.isSupported) {
            return (Bitmap) patchProxyResult.result;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, 50, baos);
        int quality = 100;
        // Integer division sets the limit: 51200 bytes gives 50 and passes, while 52224 bytes
        // gives 51 and compresses again.
        while (baos.toByteArray().length / 1024 > 50) { // 循环判断如果压缩后图片是否大于50kb,大于继续压缩
            // 重置baos即清空baos
            baos.reset();
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);// 这里压缩quality%，把压缩后的数据存放到baos中
            // After the try at quality 10, quality reaches 0 and the loop exits with those bytes.
            quality -= 10;
            if (quality <= 0) {
                break;
            }
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
        Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 296, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        super.onBackPressed();
        // super.onBackPressed runs first, and the listener is still told of the cancel afterwards.
        notifyCancel();
    }

    /**
     * Notifies the listener of a cancel.
     */
    private void notifyCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 297, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        if (null != pageManager) {
            pageManager.onCancel();
        }
    }

    /**
     * Receives the saved file path from onActivityResult and does nothing when there is no
     * listener.
     */
    private void notifySuccess(Object o) {
        if (PatchProxy.proxy(new Object[] { o }, this, changeQuickRedirect, false, 298, new Class[] { Object.class },
                Void.TYPE).isSupported) {
            return;
        }
        if (null != pageManager) {
            pageManager.onSuccess(o);
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 299, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        // Unlocks the buttons when the screen comes back from the camera, picker or settings, so
        // another request can start.
        clickLocked = false;
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[] { keyCode, event }, this, changeQuickRedirect,
                false, 301, new Class[] { int.class, KeyEvent.class }, Boolean.TYPE);
        if (patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // Records the key press and then leaves handling to ActivityBase.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 300, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 302, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        // The lifecycle overrides here record start and stop around the super calls and do not
        // change behaviour.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 303, new Class[0], Void.TYPE)
                .isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
