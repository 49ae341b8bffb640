/*
 * Collects both sides of an identity card for a certification step, either through the inherited
 * camera capture or by picking a gallery image, and turns the OCR replies into form data. A
 * gallery image passes through saveCompressedPicture, then the clip page, then uploadImage, which
 * base64-encodes it, sends it with the side name to the presenter and shows the preview; the reply
 * arrives in onDataBack or onNoData. The side being handled lives in the inherited isFrontSide
 * field, which startCaptureSide sets before the picker opens and uploadImage reads later, so it
 * must not change between those steps. Recognized fields accumulate in the shared ocrInfo object,
 * which startCheckPage hands to the check page before reporting success to the caller's listener.
 */
package com.minofen.user.certification.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.FilePathUtils;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.ImageUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.certification.data.IdCardOcrBean;
import com.minofen.user.certification.data.IdCardOcrInfo;
import com.minofen.user.certification.request.CertificationRequests;
import com.minofen.user.data.QueryIdCardInfoByOcrInfo;
import com.minofen.user.ui.custom.BasePopupWindow;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * Identity card upload step for the flow opened through ACTION_URI. Each side is picked from the
 * gallery, clipped, sent for OCR, and its recognized fields are merged into ocrInfo before
 * the check page.
 */
@NBSInstrumented
public class MsjComPlexCertificationActivity extends ComplexCertificationActivity
        implements DataCallback {

    /**
     * Route this activity is opened by, and also the key under which parseIntent looks up the
     * caller's listener.
     */
    public static final String ACTION_URI = "zaapp://zai.msj.authOCR";

    /**
     * Created on first use and then reused; its items and click listener are replaced on every
     * showPickerDialog call, so the listener carries the side of the latest request.
     */
    BasePopupWindow pickerDialog;

    // 从相册获取
    final int REQUEST_CODE_GALLERY = 1002;

    final int REQUEST_CODE_CAMERA = 1003;

    @Override
    public void parseIntent() {
        super.parseIntent();
        // pageManager is the listener registered for this route and is told about success in
        // startCheckPage; it may be null, which startCheckPage checks.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void initViews() {
        super.initViews();
        stepView.setVisibility(View.VISIBLE);
        // Marks this page as the first step in the credit step view.
        stepView.setCreditStep(MsjCreditStepsInfoView.STEP.FIRST);
    }

    @Override
    void startCaptureSide(boolean isFrontSide) {
        // Stores the side before the picker opens, because the gallery path does not carry it and
        // uploadImage reads isFrontSide afterwards.
        this.isFrontSide = isFrontSide;
        showPickerDialog(isFrontSide);
    }

    private void showPickerDialog(final boolean frontSide) {
        if (pickerDialog == null) {
            pickerDialog = new BasePopupWindow(this);
        }
        ArrayList<String> itemsList = new ArrayList<>();
        itemsList.add("拍照");
        itemsList.add("从相册选择");
        pickerDialog.setItems(itemsList);
        pickerDialog.setItemClickListener(
                new BasePopupWindow.OnItemClickListener() {
                    @Override
                    public void onItemClick(View v, String title, int position) {
                        // Positions follow the order the items were added: 0 is the camera entry
                        // and 1 the album entry.
                        if (position == 0) {
                            handleCameraChoice(frontSide);
                        } else if (position == 1) {
                            openGallery(frontSide);
                        }
                        pickerDialog.dismiss();
                    }
                });
        if (pickerDialog != null) {
            pickerDialog.show(false, findViewById(R.id.upload_identify_card));
        }
    }

    private void handleCameraChoice(boolean frontSide) {
        // 拍照
        if (frontSide) {
            // Camera capture goes through the inherited verify methods, not through
            // onActivityResult here.
            verifyFrontIdCard();
        } else {
            verifyBackIdCard();
        }
        pickerDialog.dismiss();
    }

    private void openGallery(boolean frontSide) {
        try {
            // If no gallery app can handle the request, the exception only prints its stack trace,
            // and the finally block still closes the picker.
            ImageUtils.pickPhoto(this, REQUEST_CODE_GALLERY, false);
        } catch (ActivityNotFoundException e1) {
            e1.printStackTrace();
        } finally {
            pickerDialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery request code is handled here; a cancelled or failed pick returns
        // without touching any state.
        switch (requestCode) {
            case REQUEST_CODE_GALLERY:
                if (resultCode != RESULT_OK) {
                    return;
                }
                handlePickedImage(data);
                break;
        }
    }

    private void handlePickedImage(Intent data) {
        // Resolves the content URI to a file path, then shrinks and rotates the image into a new
        // file before clipping, so the clip page works on a small upright copy.
        String picturePath = FilePathUtils.getRealPathFromUri(this, data.getData());
        final String compressPicturePath = saveCompressedPicture(picturePath);

        Bundle bundle = new Bundle();
        bundle.putString("PICUTRE_PATH", compressPicturePath);
        overridePendingTransition(0, R.anim.slide_out_to_bottom);
        AppRouter router = new AppRouter();
        // The clip page returns the clipped image path through onSuccess; cancelling leaves the
        // current previews and button state unchanged.
        router.navigate(
                this,
                "zaapp://zai.picture.clip",
                bundle,
                new JumperListener() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        uploadImage((String) object);
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
    }

    private void uploadImage(String object) {
        Bitmap bitmap = BitmapUtils.decodeBitmap(object);
        String imageBase64 = "";
        byte[] imageByteBytes = BitmapUtils.bitmapToBytes(bitmap);
        if (imageByteBytes != null) {
            // Size in KB by integer division: 1,500,000 bytes gives 1464, which is at least 1024,
            // so the bitmap is recompressed, while 900,000 bytes gives 878 and is sent as it is.
            int fileSize = imageByteBytes.length / 1024;
            if (fileSize >= 1024) {
                bitmap = compressBitmap(bitmap);
            }
            // Encodes again after a possible compression, so the base64 text matches the bitmap
            // that becomes the preview.
            byte[] bitmapBytes = BitmapUtils.bitmapToBytes(bitmap);
            imageBase64 = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
        }
        // A failed decode or an empty encoding stops here with a prompt to upload that side again,
        // before the loading state or any request starts.
        if (bitmap == null || TextUtils.isEmpty(imageBase64)) {
            ToastUtils.showToastWithFallback(isFrontSide ? "请重新上传正面" : "请重新上传反面");
            return;
        }
        String side = isFrontSide ? "front" : "back"; // 正反面   front/back

        // Request code 0 is passed, and onDataBack ignores the request code, so front and back
        // replies are handled the same way.
        showLoading();
        ((CertificationRequests) presenter)
                .uploadIdCardOcr(
                        0, imageBase64, side, this);
        // The preview is set right after sending, without waiting for the OCR reply.
        if (isFrontSide) {
            // 展示正面预览图
            setFrontImage(bitmap, imageBase64);
        } else {
            // 展示反面预览图
            setBackImage(bitmap, imageBase64);
        }

        // 有上传图片，禁掉nextBtn
        nextBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
        // The button stays disabled until a successful OCR merge calls refreshNextButton; onNoData
        // and an empty OCR reply do not re-enable it here.
        nextBtn.setEnabled(false);
    }

    @NonNull
    private String saveCompressedPicture(String picturePath) {
        // Each call builds a new generated file name under the app's external files root, so
        // earlier pictures are not overwritten.
        String destPath = StorageUtils.getExternalFilesRoot() + "/picture/" + FileUtils.generateFileName() + ".jpg";

        int desiredWidth = 600;
        int desiredHeight = 800;
        // Decodes with sampling toward 600 by 800 pixels, then applies the EXIF rotation so a
        // photo taken sideways is saved upright.
        Bitmap bitmap = BitmapUtils.decodeSampledBitmap(picturePath, desiredWidth, desiredHeight);
        int rotationDegrees = BitmapUtils.readExifRotationFromPath(picturePath);
        bitmap = BitmapUtils.rotateBitmap(rotationDegrees, bitmap);
        BitmapUtils.saveBitmapToFile(bitmap, destPath);
        return destPath;
    }

    private Bitmap compressBitmap(Bitmap image) {
        if (image == null) {
            return null;
        }
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starting JPEG quality; the first pass at 97 only measures the size before the loop
        // decides whether to go lower.
        int options = 97;
        image.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int length = baos.toByteArray().length; // 压缩前的图片大小

        // Every retry encodes from the original image again, so losses do not stack; for example,
        // a 1300 KB result at quality 97 is retried at 94, then 91, and so on until it falls below
        // 1024 KB.
        while (length / 1024 >= (1024)) { // 循环判断如果压缩后图片是否大于1024kb,大于继续压缩
            baos.reset(); // 重置baos即清空baos
            options -= (3); // 每次都减少3
            image.compress(Bitmap.CompressFormat.JPEG, options, baos); // 这里压缩options%，把压缩后的数据存放到baos中
            length = baos.toByteArray().length; // 压缩后的图片大小
        }
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray()); // 把压缩后的数据baos存放到ByteArrayInputStream中
        // The returned bitmap is decoded from the compressed JPEG bytes, so it carries the
        // artifacts of the chosen quality.
        bitmap = NBSBitmapFactoryInstrumentation.decodeStream(isBm, null, null); // 把ByteArrayInputStream数据生成图片
        return bitmap;
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        hideLoading();
        // Casts the reply to IdCardOcrInfo; a null reply falls through to the failure toast in
        // fillFromOcrInfo.
        fillFromOcrInfo((IdCardOcrInfo) data);
    }

    @Override
    public void onNoData(int requestCode, ResponseBase responseBase) {
        hideLoading();
        // Shows the server's return message to the user.
        ToastUtils.showToastWithFallback(responseBase.returnMsg);
    }

    private void fillFromOcrInfo(IdCardOcrInfo ocrInfo) {
        // Both the reply and its base data must be present; otherwise the user is asked to retry
        // and ocrInfo is left as it was.
        if (ocrInfo != null && ocrInfo.idCardBaseData != null) {
            IdCardOcrBean ocrBean = ocrInfo.idCardBaseData;
            fillQueryInfo(ocrBean);
        } else {
            ToastUtils.showToastWithFallback("照片获取失败，请重试");
        }
    }

    private void fillQueryInfo(IdCardOcrBean bean) {
        if (bean == null) {
            return;
        }
        // ocrInfo is created on first use and then kept, so the front reply and the back reply
        // fill the same object.
        if (ocrInfo == null) {
            ocrInfo = new QueryIdCardInfoByOcrInfo();
        }
        // Only non-empty fields overwrite, so a back-side reply without number or name keeps the
        // values from the front side, while a later reply that has a value replaces the earlier
        // one.
        if (!TextUtils.isEmpty(bean.certiNo)) {
            ocrInfo.certificateNo = bean.certiNo; // 证件号
        }

        if (!TextUtils.isEmpty(bean.certiName)) {
            ocrInfo.userName = bean.certiName; // 用户姓名
        }
        if (!TextUtils.isEmpty(bean.issuedBy)) {
            ocrInfo.issuedBy = bean.issuedBy; // 签发机关
        }
        if (!TextUtils.isEmpty(bean.validPeriodBegin)) {
            ocrInfo.validPeriodBegin = bean.validPeriodBegin; // 有效期起始时间
        }
        if (!TextUtils.isEmpty(bean.validPeriodEnd)) {
            ocrInfo.validPeriodEnd = bean.validPeriodEnd; // 有效期结束时间
        }

        // 根据查询信息，刷新界面
        refreshNextButton();
    }

    // 弹出身份证核对页面
    @Override
    void startCheckPage() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_msj_ocr", true);
        bundle.putParcelable("query_ocr_info", ocrInfo);

        AppRouter router = new AppRouter();
        // Opened with FLAG_ACTIVITY_CLEAR_TOP; when the check page reports success, the result
        // goes on to the caller's listener and this page finishes, while a cancel leaves this page
        // open.
        router.navigate(
                this,
                "zaapp://zai.complex.certification.check",
                bundle,
                Intent.FLAG_ACTIVITY_CLEAR_TOP,
                new JumperListener() {
                    @Override
                    public void onSuccess(Object object) {
                        super.onSuccess(object);
                        if (pageManager != null) { // 回调到外部
                            pageManager.onSuccess(object);
                        }
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        super.onCancel();
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole creation is measured; the other
        // lifecycle overrides likewise wrap the super call in begin and end instrumentation calls.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key action, then keeps the default key handling and its result.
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
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The state monitor is told about start and stop before the super call runs.
        NBSApplicationStateMonitor.getInstance().activityStarted(
                this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(
                this.getClass().getName());
        super.onStop();
    }
}
