/*
 * Shows a chooser with gallery, camera and cancel buttons and returns the chosen image to the
 * listener that AppRouter holds for ACTION_URI. parseIntent looks up that listener and initData
 * reads which camera to use. onClick starts either the gallery pick (request 18) or
 * MannualCameraCertiActivity (request 19). onActivityResult decodes and rotates a gallery image
 * and shrinks it when it is 1024 KB or more, or reads the camera result from WeakCache, then
 * passes the result to notifySuccess and closes. The cancel button calls onCancel instead.
 */
package com.minofen.user.certification.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.FilePathUtils;
import com.minofen.base.utils.ImageUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.user.R;
import com.minofen.user.certification.data.WeakCache;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

@NBSInstrumented
public class CertificationSelector extends ActivityBase implements View.OnClickListener {
    /**
     * Read by every PatchProxy.proxy guard below. When a patch reports isSupported, the patched
     * code has already run and the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Key under which the caller registers its listener with AppRouter. parseIntent looks it up
     * with the same string.
     */
    public static final String ACTION_URI = "zaapp://zai.certi.pick";
    public static final String takePhotoDir = StorageUtils.getExternalFilesRoot() + "/takephoto/";
    private View picButton;
    private View cameraButton;
    private View cancelButton;

    /**
     * Set when a gallery pick is launched, so that a second tap on the gallery button does not
     * open another picker. It is cleared only when the pick comes back without data, because a
     * successful pick finishes the activity.
     */
    private boolean pickRequested = false;
    /**
     * Defaults to the front camera. initData overrides it from the camera_is_front extra, and
     * initialize forwards it to the camera screen.
     */
    private boolean frontCamera = true;

    @Override
    public BasePresenter createPresenter() {
        // This screen keeps no presenter, so the base class receives null.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_certification_selector;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16482, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        picButton = findViewById(R.id.certi_picBt);
        cameraButton = findViewById(R.id.certi_cameraBt);
        cancelButton = findViewById(R.id.certi_cancelBt);
        picButton.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16483, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // When the extra is missing, the front camera (true) is kept.
        frontCamera = intent.getBooleanExtra("camera_is_front", true);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16484, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // The enter and exit calls wrap the whole click dispatch for the click-tracing agent.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (R.id.certi_picBt == id) {
            pickPhotoFromGallery();
        } else if (R.id.certi_cameraBt == id) {
            initialize();
        } else if (R.id.certi_cancelBt == id) {
            // The listener is told before finish. No setResult is called on this path, so the
            // caller gets Android's default cancelled result.
            notifyPageCancelled();
            finish();
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    private void initialize() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16485, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, MannualCameraCertiActivity.class);
        intent.putExtra("camera_is_front", frontCamera);
        // Request code 19 sends the return to the WeakCache branch of onActivityResult.
        startActivityForResult(intent, 19);
    }

    private void pickPhotoFromGallery() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16486, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (!pickRequested) {
            pickRequested = true;
            // Request code 18 matches the gallery branch of onActivityResult.
            ImageUtils.pickPhoto(this, 18, false);
        }
    }

    private void notifyPageCancelled() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16487, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        if (pageManager != null) {
            pageManager.onCancel();
        }
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16488, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // Looked up after super.parseIntent(). While it is null, notifySuccess and notifyPageCancelled
        // do nothing.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this,
                changeQuickRedirect, false, 16489, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class},
                Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is passed on only when it is OK. The listener calls below run whatever
        // the result code was.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
        }
        if (requestCode == 18) {
            // 取消选择图片时没有返回数据，允许重新选择
            if (data == null || data.getData() == null) {
                pickRequested = false;
                return;
            }
            Bitmap imgBitmap;
            // The path is only used below Android Q. From Q on, the image is decoded straight from
            // the content URI.
            String path = FilePathUtils.getRealPathFromUri(this, data.getData());
            int rotation = 0;
            // If the stream cannot be opened, rotation stays 0 and the image is used unrotated.
            try {
                rotation = BitmapUtils.readExifRotation(getContentResolver().openInputStream(data.getData()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    imgBitmap = BitmapUtils.rotateBitmap(rotation, BitmapUtils.decodeUri(this, data.getData()));
                } catch (IOException e) {
                    // When decoding fails, imgBitmap is null and notifySuccess is still reached.
                    // compressBitmap returns null for null input.
                    imgBitmap = null;
                }
            } else {
                imgBitmap = BitmapUtils.rotateBitmap(rotation, BitmapUtils.decodeBitmap(path));
            }
            byte[] datas = BitmapUtils.bitmapToBytes(imgBitmap);
            // Integer division sets the cutoff. A 1,048,575-byte encoding gives 1023 and is kept
            // as is, while 1,048,576 bytes gives 1024 and is compressed.
            if (datas != null && datas.length / 1024 >= 1024) {
                imgBitmap = compressBitmap(imgBitmap);
            }
            notifySuccess(imgBitmap);
            finish();
        } else if (requestCode == 19) {
            // Whatever WeakCache holds under this key, null included, goes to the listener. This
            // happens regardless of resultCode.
            Object cameraData = WeakCache.getInstance().get("mannual_camera_data");
            notifySuccess(cameraData);
            finish();
        }
    }

    /**
     * Re-encodes the bitmap as JPEG at falling quality until the output is under 1024 KB or the
     * quality reaches 0, then decodes the bytes back into a Bitmap. A null input returns null.
     */
    private Bitmap compressBitmap(Bitmap bitmap) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 16490,
                new Class[]{Bitmap.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        if (bitmap == null) {
            return null;
        }

        // 从质量90开始，每次降低6，直到小于1M
        int quality = 90;
        Bitmap tmpBitmap;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

        // Each pass lowers quality by 6: 90, 84, 78 and so on down to 0, at most fifteen
        // re-encodes. For example, an image that is 3000 KB at 90 but 900 KB at 60 stops at 60.
        while (outputStream.size() / 1024 >= 1024 && quality >= 6) {
            outputStream.reset();
            quality -= 6;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
            DebugLog.log("compress compres+++++s" + outputStream.size());
        }

        // The caller gets a new Bitmap decoded from the final JPEG bytes, not the input bitmap.
        tmpBitmap = NBSBitmapFactoryInstrumentation.decodeStream(new ByteArrayInputStream(outputStream.toByteArray()), null, null);
        outputStream.reset();

        return tmpBitmap;
    }

    private void notifySuccess(Object object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 16491, new Class[]{Object.class},
                Void.TYPE).isSupported) {
            return;
        }
        // With no listener registered under ACTION_URI, the image is dropped, and the caller sees
        // only the result code set in onActivityResult.
        if (pageManager != null) {
            pageManager.onSuccess(object);
        }
    }
}
