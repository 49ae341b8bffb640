/*
 * Collects photos of both sides of an ID card and the text read from them. The user picks a side,
 * then a source: an SDK scanner, the gallery or an in-app manual camera. Scanner results arrive
 * already read and go through handleVerifyResult. Gallery and manual-camera images go through
 * uploadOcrImage for server-side reading. Both paths fill the side's slot via
 * setFrontImage/setBackImage and then call refreshNextButton, which enables Next only when name,
 * number, issuer and both validity dates are filled. Next hands the collected
 * QueryIdCardInfoByOcrInfo to a check page and reports its outcome to pageManager; the static
 * fields share the images and the face-check flag with other screens.
 */
package com.minofen.user.certification.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.za.tracking.StatsManager;
import com.minofen.base.manager.ActionCallback;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.Router;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.utils.ActivityLauncher;
import com.minofen.base.utils.CacheUtils;
import com.minofen.base.utils.DateTimeUtils;
import com.minofen.base.utils.DensityUtils2;
import com.minofen.base.utils.FileUtils;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.StatisticsUtils;
import com.minofen.base.utils.StorageUtils;
import com.minofen.base.utils.ThreadUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.base.utils.FilePathUtils;
import com.minofen.base.views.dialog.ConfirmDialog;
import com.minofen.user.R;
import com.minofen.user.certification.data.WeakCache;
import com.minofen.user.certification.data.IdCardOcrInfo;
import com.minofen.user.certification.request.CertificationRequests;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.data.QueryIdCardInfoByOcrInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;
import com.minofen.user.ui.custom.XCRoundRectImageView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.sdkManager.ZAIDBankCardSDKManager;

/**
 * ButterKnife fills the view fields below from the layout returned by getLayoutId. The lifecycle
 * hooks parseIntent, initData and loadData come from ActivityBase.
 */
public class ComplexCertificationActivity extends ActivityBase {

    @BindView(R.id.upload_identify_card) ViewGroup fragmentGroup;
    @BindView(R.id.iv_identify_card_front) XCRoundRectImageView cardFront;
    @BindView(R.id.step_view) MsjCreditStepsInfoView stepView;
    @BindView(R.id.tips) TextView tv_tips;
    @BindView(R.id.btn_next) Button nextBtn;
    @BindView(R.id.certi_cameraBt) View certiCamBtn;
    @BindView(R.id.certi_picBt) View certiPicBtn;
    @BindView(R.id.card_view_front) ViewGroup frontGroup;
    @BindView(R.id.card_view_back) ViewGroup backGroup;
    @BindView(R.id.rl_card_scale) ViewGroup frontScanle;
    @BindView(R.id.rl_card_scale_back) ViewGroup backScanle;
    @BindView(R.id.rl_card_del_back) ViewGroup backDel;
    @BindView(R.id.iv_identify_card_back) XCRoundRectImageView cardBack;
    @BindView(R.id.rl_card_del_front) ViewGroup frontDel;
    @BindView(R.id.show_selector) View selectorCont;
    @BindView(R.id.real_name_mannual_operation) TextView mannualEntrance;
    /**
     * A non-null bitmap marks a side as filled. The SDK scan for that side returns early while it
     * is set, so the user must delete the image before rescanning.
     */
    Bitmap frontBitmap = null;
    Bitmap backBitmap = null;
    /**
     * Compared with the "side" extra of the SDK result to tell which side came back.
     */
    int side_front = 0;
    int side_back = 1;
    /**
     * Created lazily by uploadOcrImage, handleVerifyResult or clearOcrFields. The front side fills
     * userName and certificateNo; the back side fills issuedBy and the two validity dates.
     */
    QueryIdCardInfoByOcrInfo ocrInfo;
    ConfirmDialog confirmDialog;
    String certType;
    /**
     * Static, so the flag read from the launching intent stays set until the next launch
     * overwrites it. startCheckPage forwards it.
     */
    public static boolean needFaceCheck = false;
    /**
     * Tracks the side currently being captured. The permission callback in startCaptureSide reads
     * it, uploadOcrImage uses it for the "front"/"back" string, and refreshNextButton uses it to
     * pick which fields to check.
     */
    boolean isFrontSide;
    String currentDate = "";
    /**
     * Decides which slot a gallery or manual-camera image fills, and is passed to the manual
     * camera as "camera_is_front". onClick sets it together with isFrontSide, so the two agree.
     */
    private boolean isFrontCamera = true;
    /**
     * Key used in parseIntent to look up the listener that receives this flow's success or cancel.
     */
    public static final String ACTION_URI = "zaapp://zai.authOCR";
    /**
     * Holds the last bitmap passed to previewPhoto.
     */
    public static Bitmap previewBitmap;
    /**
     * Index 0 is the front and index 1 the back. Each holds the image string given to
     * setFrontImage/setBackImage, or "" after that side is deleted.
     */
    public static String[] ocrImagePaths = new String[2];
    /**
     * When non-empty, updateTips shows this text as-is instead of the name-based prompt.
     */
    private String tipsText = "";
    /**
     * The verify methods replace a non-empty value shorter than 20 characters with a fixed value.
     */
    String requestId = DensityUtils2.getRequestId();
    /**
     * verifyFrontIdCard and verifyBackIdCard declare locals with these same names. The values
     * passed to the SDK are those locals, not these fields.
     */
    String clientId = "YOUR_CLIENT_ID";
    String clientSecret = "YOUR_CLIENT_SECRET";
    String grantType = "client_credentials";

    /**
     * Reads the cached service list under "certify_bind_mannual" and configures the
     * manual-verification link from the first entry whose serviceCode is "realname". With no cache
     * or an empty list the link is hidden. If no entry matches, its visibility is left as the
     * layout set it.
     */
    private void setupMannualEntrance() {
        MineCmsServiceInfo serviceInfo = CacheUtils.getObject("certify_bind_mannual", MineCmsServiceInfo.class);
        if (serviceInfo == null || serviceInfo.data == null || serviceInfo.data.size() <= 0) {
            mannualEntrance.setVisibility(View.GONE);
            return;
        }
        for (MineServiceBean bean : serviceInfo.data) {
            if (bean == null) {
                // A null entry ends the whole scan, so entries after it are never checked.
                return;
            }
            if ("realname".equals(bean.serviceCode)) {
                final String url = bean.gotoUrl;
                mannualEntrance.setText(bean.materialName);
                // Only the exact string "true" shows the link; any other value, null included,
                // hides it.
                if ("true".equals(bean.isOnline)) {
                    mannualEntrance.setVisibility(View.VISIBLE);
                } else {
                    mannualEntrance.setVisibility(View.GONE);
                }
                mannualEntrance.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A missing or empty gotoUrl makes the click do nothing.
                        if (!TextUtils.isEmpty(url)) {
                            new Router().navigate(ComplexCertificationActivity.this, url);
                        }
                    }
                });
                return;
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_cetification;
    }

    @Override
    protected BasePresenter createPresenter() {
        return createRequests();
    }

    /**
     * Also called by uploadOcrImage for every upload, so each upload gets a fresh request object.
     * A subclass can override this to supply a different one.
     */
    protected CertificationRequests createRequests() {
        return new CertificationRequests();
    }

    @Override
    protected void parseIntent() {
        super.parseIntent();
        // This may be null; every use of pageManager checks for null first.
        pageManager = AppRouter.getListener(ACTION_URI);
        certType = getIntent().getStringExtra("type");
        needFaceCheck = getIntent().getExtras().getBoolean("isNeedFace", false);
    }

    @Override
    protected void initData() {
        // resetViews runs first so that Next starts disabled and both slots start clickable before
        // the tips and the manual link are set up.
        resetViews();
        setTitle("上传身份证照片");
        currentDate = DateTimeUtils.getTodayDate();
        updateTips();
        maskIdNumber();
        setupMannualEntrance();
    }

    @Override
    protected void loadData() {
    }

    /**
     * Shows the override text if set. Otherwise it shows a prompt to upload the ID photo of the
     * logged-in user by name, or of "yourself" when no name is known.
     */
    void updateTips() {
        if (!TextUtils.isEmpty(tipsText)) {
            tv_tips.setVisibility(View.VISIBLE);
            tv_tips.setText(tipsText);
            return;
        }
        tv_tips.setVisibility(View.VISIBLE);
        UserData info = UserManager.getInstance().getUserData();
        if (info == null || info.accountInfo == null || TextUtils.isEmpty(info.accountInfo.userName)) {
            tv_tips.setText("请上传您本人的身份证照片");
        } else {
            tv_tips.setText("请上传 " + info.accountInfo.userName + " 的身份证照片");
        }
    }

    // Builds a masked ID number (first and last character kept); the result is not used.
    void maskIdNumber() {
        UserData info = UserManager.getInstance().getUserData();
        if (info == null || info.accountInfo == null || TextUtils.isEmpty(info.accountInfo.userName) || TextUtils.isEmpty(
                info.accountInfo.certificateNo)) {
            return;
        }

        String userName = info.accountInfo.userName;
        String id = info.accountInfo.certificateNo;
        int len = id.length();
        StringBuilder result = new StringBuilder();
        // IDs of six characters or fewer stay empty. For example, "ABCDEFGH" (length 8) becomes
        // "A" + six '*' + "H".
        if (len > 6) {
            result.append(id.substring(0, 1));
            for (int i = 1; i < len - 1; i++) {
                result.append('*');
            }
            result.append(info.accountInfo.certificateNo.substring(len - 1, len));
        }
    }

    /**
     * Puts both slots in the empty state: slots clickable, zoom and delete controls hidden and
     * disabled, and Next disabled.
     */
    void resetViews() {
        nextBtn.setEnabled(false);
        frontGroup.setEnabled(true);
        backGroup.setEnabled(true);
        frontScanle.setVisibility(View.GONE);
        backScanle.setVisibility(View.GONE);
        backDel.setVisibility(View.GONE);
        frontDel.setVisibility(View.GONE);
        frontScanle.setEnabled(false);
        backScanle.setEnabled(false);
        backDel.setEnabled(false);
        frontDel.setEnabled(false);
    }

    /**
     * Starts the SDK scanner with request code 0x5A, which onActivityResult matches. The back-side
     * call differs from this one only in the first boolean after grantType.
     */
    void verifyFrontIdCard() {
        if (frontBitmap != null) {
            return;
        }
        String clientId = "YOUR_OCR_CLIENT_ID";
        String clientSecret = "YOUR_OCR_CLIENT_SECRET";
        String grantType = "client_credentials";
        if (!TextUtils.isEmpty(requestId)) {
            if (requestId.length() < 20) {
                requestId = "983A6C079EC0D25F7F3EED55C8000BA113";
            }
        }
        ZAIDBankCardSDKManager.getInstance().verifyIDCard(this, 0x5A, false, false, clientId, clientSecret, grantType,
                                            true, false, true);
    }

    void verifyBackIdCard() {
        if (backBitmap != null) {
            return;
        }
        String clientId = "YOUR_OCR_CLIENT_ID";
        String clientSecret = "YOUR_OCR_CLIENT_SECRET";
        String grantType = "client_credentials";
        if (!TextUtils.isEmpty(requestId)) {
            if (requestId.length() < 20) {
                requestId = "983A6C079EC0D25F7F3EED55C8000BA113";
            }
        }
        ZAIDBankCardSDKManager.getInstance().verifyIDCard(this, 0x5A, false, false, clientId, clientSecret,
                grantType, false, false, true);
    }

    /**
     * The side is stored in isFrontSide before asking for permission, because the callback reads
     * the field and not the parameter. Denial shows a toast asking the user to turn on camera
     * permission.
     */
    void startCaptureSide(final boolean front) {
        isFrontSide = front;
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void permissionsGranted() {
                if (isFrontSide) {
                    verifyFrontIdCard();
                } else {
                    verifyBackIdCard();
                }
            }

            @Override
            public void permissionsDenied(String[] permissions, int[] grantResults, boolean never) {
                ToastUtils.showToastWithFallback("请打开相机权限");
            }

        }, new String[] { "android.permission.CAMERA" });
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // SDK scanner result. This branch always returns, so the gallery and manual-camera
        // handling below never runs for it.
        if (requestCode == 0x5A) {
            // RESULT_OK and 5 are accepted and show the image. handleVerifyResult fills
            // the OCR fields only for RESULT_OK, so a 5 leaves them empty and triggers the re-upload
            // toast.
            if ((resultCode == RESULT_OK || resultCode == 5) && data != null) {
                // The handling runs on the main thread after a 50 ms delay.
                ThreadUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // If the "side" extra is missing, the result is treated as the front.
                        int orientation = data.getIntExtra("side", side_front);
                        byte[] headByte = data.getByteArrayExtra("portraitImg");
                        byte[] certificationImg = data.getByteArrayExtra("idcardImg");
                        // idcardImg holds Base64 text. It is decoded to bytes and then to a
                        // bitmap, which stays null if the bytes are not an image. The raw text is
                        // also passed on and stored as the side's image string.
                        String certificationImgString = new String(certificationImg);
                        byte[] bytesData = Base64.decode(certificationImgString, Base64.NO_WRAP);
                        Bitmap bitmap = null;
                        if (bytesData != null) {
                            bitmap = BitmapFactory.decodeByteArray(bytesData, 0, bytesData.length);
                        }
                        try {
                            handleVerifyResult(orientation, resultCode, data, headByte, bitmap, certificationImg);
                        } catch (Exception e) {
                        }
                    }
                }, 50);
            } else {
                // A result code of 10 from the scanner switches to the in-app manual camera.
                if (resultCode == 10) {
                    openMannualCamera();
                }
            }
            return;
        }

        Bitmap bitmap = null;
        // Gallery pick (request code 0x12).
        if (requestCode == 0x12) {
            if (resultCode != RESULT_OK) {
                return;
            }

            if (data == null) {
                return;
            }

            String path = FilePathUtils.getRealPathFromUri(this, data.getData());
            bitmap = null;
            int degree = 0;
            try {
                // If the EXIF orientation cannot be read, degree stays 0 and the image is not
                // rotated.
                degree = BitmapUtils.readExifRotation(this.getContentResolver().openInputStream(data.getData()));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // On Android 10 and later the image is decoded from the content URI; earlier versions
            // decode it from the resolved file path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                try {
                    bitmap = BitmapUtils.decodeUri(this, data.getData());
                } catch (Exception e) {
                }
            } else {
                bitmap = BitmapUtils.decodeBitmap(path);
            }

            bitmap = BitmapUtils.rotateBitmap(degree, bitmap);
            byte[] bytes = BitmapUtils.bitmapToBytes(bitmap);
            // Images of 1 MiB or more are re-encoded. For example, 1,500,000 bytes gives 1464 KB
            // and is compressed, while 900,000 bytes gives 878 KB and is kept.
            if (bytes != null && bytes.length / 1024 >= 1024) {
                bitmap = compressBitmap(bitmap);
            }
        } else {
            // Only a successful manual-camera result (request code 0x13) continues past this
            // point.
            if (requestCode != 0x13 || resultCode != RESULT_OK) {
                return;
            }
            // The in-app camera returns its picture through WeakCache under
            // "mannual_camera_data" rather than through the intent. A missing entry ends handling
            // here.
            bitmap = (Bitmap) WeakCache.getInstance().get("mannual_camera_data");
            if (bitmap == null) {
                return;
            }
        }

        // Gallery and manual-camera images both end here: the bitmap becomes bytes, then Base64
        // with line breaks (DEFAULT), then an upload into the slot chosen by isFrontCamera.
        byte[] bytes = BitmapUtils.bitmapToBytes(bitmap);
        String base64 = Base64.encodeToString(bytes, Base64.DEFAULT);
        uploadOcrImage(isFrontCamera, bitmap, base64);
    }

    @Override
    public void onBackPressed() {
        // After the normal back handling, the caller's listener is told the flow was cancelled.
        super.onBackPressed();
        if (pageManager != null) {
            pageManager.onCancel();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Tapping a card slot records the side and shows the source selector. Choosing camera or
     * gallery hides the selector again. The zoom controls preview the side's bitmap, the delete
     * controls ask for confirmation, and Next starts the check page.
     */
    @OnClick public void onClick(View v) {
        boolean sel = false;
        int id = v.getId();
        Bitmap image = null;
        if (id == R.id.card_view_front) {
            StatsManager.getInstance().uploadCustomEvent("OCR-front");
            {
                isFrontCamera = true;
                isFrontSide = true;
            }
            sel = true;
        } else if (id == R.id.card_view_back) {
            StatsManager.getInstance().uploadCustomEvent("OCR-contrary");
            isFrontCamera = false;
            isFrontSide = false;
            sel = true;
        } else if (id == R.id.rl_card_del_back) {
            // The back delete control passes true, which makes the dialog clear the back image.
            showDeleteConfirm(true);
        } else if (id == R.id.rl_card_del_front) {
            showDeleteConfirm(false);
        } else if (id == R.id.btn_next) {
            // Next also needs the front bitmap plus either the back bitmap or an existing ocrInfo,
            // even when the button is enabled.
            if (frontBitmap != null && (backBitmap != null || ocrInfo != null)) {
                StatsManager.getInstance().uploadCustomEvent("OCR-next");
                startCheckPage();
            }
        } else if (id == R.id.rl_card_scale) {
            image = frontBitmap;
        } else if (id == R.id.rl_card_scale_back) {
            image = backBitmap;
        } else if (id == R.id.certi_cameraBt) {
            StatsManager.getInstance().uploadCustomEvent("OCR-sdk");
            startCaptureSide(isFrontCamera);
        } else if (id == R.id.certi_picBt) {
            StatsManager.getInstance().uploadCustomEvent("OCR-gallery");
            openGalleryPicker();
        }

        if (image != null) {
            previewPhoto(image);
        }

        if (sel) {
            selectorCont.setVisibility(View.VISIBLE);
        } else if (id == R.id.certi_cameraBt || id == R.id.certi_picBt) {
            selectorCont.setVisibility(View.GONE);
        }
    }

    /**
     * The flag blocks a second picker launch until onResume clears it. Repeated taps before the
     * picker opens therefore start only one picker.
     */
    private void openGalleryPicker() {
        if (!isGalleryRequested) {
            isGalleryRequested = true;
            ActivityLauncher.pickPhoto(this, 0x12, false);
        }
    }

    /**
     * Opens MannualCameraCertiActivity with request code 0x13. Its picture comes back through
     * WeakCache, not through the result intent.
     */
    private void openMannualCamera() {
        StatsManager.getInstance().uploadCustomEvent("OCR-manual");
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void permissionsGranted() {
                Intent intent = new Intent(ComplexCertificationActivity.this, MannualCameraCertiActivity.class);
                intent.putExtra("camera_is_front", isFrontCamera ? true : false);
                startActivityForResult(intent, 0x13);
            }

            @Override
            public void permissionsDenied(String[] permissions, int[] grantResults, boolean never) {
                ToastUtils.showToastWithFallback("请打开相机权限");
            }

        }, new String[] {"android.permission.CAMERA"});
    }

    /**
     * Writes the bitmap to a newly named .jpg under the external files root's "picture" folder and
     * opens the image preview route with that single path. The file is deleted when the preview
     * reports either cancel or success.
     */
    private void previewPhoto(Bitmap bitmap) {

        if (bitmap == null) {
            return;
        }
        previewBitmap = bitmap;
        String previewPath = StorageUtils.getExternalFilesRoot() + "/picture/" + FileUtils.generateFileName() + ".jpg";
        BitmapUtils.saveBitmapToFile(previewBitmap, previewPath);
        Bundle bundle = new Bundle();
        ArrayList<String> paths = new ArrayList<>();
        paths.add(previewPath);
        bundle.putStringArrayList("key_photo_list", paths);
        bundle.putBoolean("KEY_SHOW_TITLE", false);
        bundle.putBoolean("key_delete_btn", false);
        new Router().navigate(context, "zaapp://zai.img.preview", bundle, new ActionCallback() {
            @Override public void onCancel() {
                super.onCancel();
                new File(previewPath).delete();
            }

            @Override public void onSuccess(Object result) {
                super.onSuccess(result);
                new File(previewPath).delete();
            }
        });
    }

    /**
     * Shows the image in its slot right away, then sends the Base64 to the server with request
     * code 0x1001. A front response fills the name and number; a back response fills the validity
     * dates and issuer. On failure the server's message is shown as a toast. Both outcomes
     * re-check Next and hide the loading indicator.
     */
    private void uploadOcrImage(boolean isFront, Bitmap bitmap, String base64) {
        showLoading();
        if (ocrInfo == null) {
            ocrInfo = new QueryIdCardInfoByOcrInfo();
        }
        // The side string comes from isFrontSide while the slot comes from the isFront argument.
        // onClick sets both from the same tap.
        String side = isFrontSide ? "front" : "back";
        if (isFront) {
            setFrontImage(bitmap, base64);
            createRequests().uploadIdCardOcr(0x1001, base64, side, new DataCallback() {
                @Override public void onDataBack(int reuqestCode, Object responseData) {
                    IdCardOcrInfo info = (IdCardOcrInfo) responseData;
                    ocrInfo.userName = info.idCardBaseData.certiName;
                    ocrInfo.certificateNo = info.idCardBaseData.certiNo;
                    refreshNextButton();
                    hideLoading();
                }

                @Override public void onNoData(int reuqestCode, ResponseBase responseData) {
                    if (responseData != null) {
                        ToastUtils.showToastWithFallback(responseData.returnMsg);
                    }
                    refreshNextButton();
                    hideLoading();
                }
            });
        } else {
            setBackImage(bitmap, base64);
            createRequests().uploadIdCardOcr(0x1001, base64, side, new DataCallback() {
                @Override public void onDataBack(int reuqestCode, Object responseData) {
                    IdCardOcrInfo info = (IdCardOcrInfo) responseData;

                    ocrInfo.validPeriodBegin = info.idCardBaseData.validPeriodBegin;
                    ocrInfo.validPeriodEnd = info.idCardBaseData.validPeriodEnd;
                    ocrInfo.issuedBy = info.idCardBaseData.issuedBy;
                    refreshNextButton();
                    hideLoading();
                }

                @Override public void onNoData(int reuqestCode, ResponseBase responseData) {
                    if (responseData != null) {
                        ToastUtils.showToastWithFallback(responseData.returnMsg);
                    }
                    refreshNextButton();
                    hideLoading();
                }
            });
        }
    }

    /**
     * Re-encodes the image as JPEG, starting at quality 70 and dropping 6 each pass until the
     * result is under 1024 KB. For example: 70 gives 1300 KB, 64 gives 1100 KB, 58 gives 900 KB
     * and stops. Quality then drops one more step, to 52, before the final encode.
     */
    private Bitmap compressBitmap(Bitmap bm) {
        if (bm == null) {
            return null;
        }
        int option = 70;
        int length = 0;
        Bitmap bitmap = null;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        do {
            // Compress
            bm.compress(Bitmap.CompressFormat.JPEG, option, baos);
            length = baos.toByteArray().length / 1024;
            if (length < 1024) {
                break;
            }
            baos.reset();
            option -= 6;

        } while (true);

        if (length < 1024) {
            option -= 6;
        }

        bm.compress(Bitmap.CompressFormat.JPEG, option, baos);
        bitmap = BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()), null, null);
        try {
            baos.close();
            baos = null;
        } catch (Exception e) {
        }
        return bitmap;
    }

    private boolean isGalleryRequested;

    /**
     * Clearing the flag here lets the gallery picker be opened again once this screen is back in
     * front.
     */
    @Override public void onResume() {
        super.onResume();
        isGalleryRequested = false;
    }

    /**
     * For the reported side, this first blanks that side's text fields, then fills them from the
     * VerifyResult only when the result code is RESULT_OK and a result is present. It then stores
     * the bitmap and the raw Base64 text. If orientation is neither side value, only
     * refreshNextButton runs.
     */
    private void handleVerifyResult(int orientation, int resultCode, Intent data, byte[] headData, Bitmap bitmap,
                                    byte[] imgDatas) {
        if (ocrInfo == null) {
            ocrInfo = new QueryIdCardInfoByOcrInfo();
        }
        if (orientation == side_front) {
            VerifyResult verifyResult = (VerifyResult) data.getSerializableExtra("KEY_VERIFY_RESULT");
            ocrInfo.userName = "";
            ocrInfo.certificateNo = "";
            if (resultCode == RESULT_OK && verifyResult != null) {
                ocrInfo.userName = verifyResult.getCertiName();
                ocrInfo.certificateNo = verifyResult.getCertiNo();
            }
            setFrontImage(bitmap, new String(imgDatas));

        } else if (orientation == side_back) {

            VerifyResult verifyResult = (VerifyResult) data.getSerializableExtra("KEY_VERIFY_RESULT");
            ocrInfo.issuedBy = "";
            ocrInfo.validPeriodBegin = "";
            ocrInfo.validPeriodEnd = "";
            if (resultCode == RESULT_OK && verifyResult != null) {
                ocrInfo.issuedBy = verifyResult.getIssuedBy();
                ocrInfo.validPeriodBegin = verifyResult.getValidPeriodBegin();
                ocrInfo.validPeriodEnd = verifyResult.getValidPeriodEnd();
            }
            setBackImage(bitmap, new String(imgDatas));
        }
        refreshNextButton();
    }

    /**
     * The dialog's confirm slot is labelled "Cancel" and only dismisses. The cancel slot is
     * labelled "OK" and performs the delete. back set to true clears the back image; false clears
     * the front.
     */
    private void showDeleteConfirm(final boolean back) {
        confirmDialog = new ConfirmDialog();
        confirmDialog.show(this, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void bindTitle(TextView tv) {
                tv.setText("提示");
            }

            @Override
            public void bindContent(TextView tv) {
                tv.setText("确定要删除吗？");
            }

            @Override
            public void bindHorizontalDivider(View v) {

            }

            @Override
            public void bindConfirm(TextView tv) {
                tv.setText("取消");
                tv.setTextColor(getResources().getColor(R.color.text_blue));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDialog.dismiss();
                    }
                });
            }

            @Override
            public void bindCancel(TextView tv) {
                tv.setText("确定");
                tv.setTextColor(getResources().getColor(R.color.text_blue));
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (back) {
                            clearBackImage();
                        } else {
                            clearFrontImage();
                        }

                        confirmDialog.dismiss();
                    }
                });
            }
        });
    }

    /**
     * Changes the background together with the enabled state so the button's colour matches
     * whether it can be tapped.
     */
    private void setNextButtonState(boolean enable) {
        if (enable) {
            nextBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            nextBtn.setEnabled(true);
        } else {
            nextBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
            nextBtn.setEnabled(false);
        }
    }

    /**
     * Blanks only the fields read from the given side and leaves the other side's values in place.
     */
    private void clearOcrFields(boolean isFront) {
        if (ocrInfo == null) {
            ocrInfo = new QueryIdCardInfoByOcrInfo();
        }
        if (isFront) {
            ocrInfo.certificateNo = "";
            ocrInfo.userName = "";
        } else {
            ocrInfo.issuedBy = "";
            ocrInfo.validPeriodBegin = "";
            ocrInfo.validPeriodEnd = "";
        }
    }

    /**
     * Passes ocrInfo as a parcelable with FLAG_ACTIVITY_CLEAR_TOP. Whether the check page succeeds
     * or is cancelled, the outcome is forwarded to pageManager and this activity finishes.
     */
    void startCheckPage() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("query_ocr_info", ocrInfo);
        // The check page goes on to the face check after the upload when isNeedFace is set.
        bundle.putBoolean("isNeedFace", needFaceCheck);
        new AppRouter().navigate(ComplexCertificationActivity.this, "zaapp://zai.complex.certification.check", bundle, Intent.FLAG_ACTIVITY_CLEAR_TOP, new ActionCallback() {
            @Override public void onCancel() {
                super.onCancel();
                if (pageManager != null) {
                    pageManager.onCancel();
                }
                finish();
            }

            @Override public void onSuccess(Object result) {
                super.onSuccess(result);
                if (pageManager != null) {
                    pageManager.onSuccess(result);
                }
                finish();
            }
        });
    }

    /**
     * Returns the front slot to its empty, clickable state with the placeholder image. Next is
     * disabled because a side is now missing.
     */
    void clearFrontImage() {
        ocrImagePaths[0] = "";
        frontGroup.setEnabled(true);
        frontScanle.setEnabled(false);
        frontDel.setEnabled(false);
        frontScanle.setVisibility(View.GONE);
        frontDel.setVisibility(View.GONE);
        frontBitmap = null;
        cardFront.setImageDrawable(getResources().getDrawable(R.drawable.realnamefront_bg));
        setNextButtonState(false);
        clearOcrFields(true);
    }

    /**
     * Does the same for the back slot as clearFrontImage does for the front, using index 1 and the
     * back placeholder.
     */
    void clearBackImage() {
        ocrImagePaths[1] = "";
        backGroup.setEnabled(true);
        backScanle.setEnabled(false);
        backDel.setEnabled(false);
        backScanle.setVisibility(View.GONE);
        backDel.setVisibility(View.GONE);
        backBitmap = null;
        cardBack.setImageDrawable(getResources().getDrawable(R.drawable.realnameback_bg));
        setNextButtonState(false);
        clearOcrFields(false);
    }

    /**
     * Disables Next first, then validates only the side just processed and shows a "re-upload"
     * toast if its fields or bitmap are missing. Next is enabled only when all five fields are
     * non-empty. For example, a good front scan with no back yet gives no toast but leaves Next
     * disabled.
     */
    void refreshNextButton() {
        nextBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_gray_solid));
        nextBtn.setEnabled(false);
        if (ocrInfo == null) {
            return;
        }
        if (isFrontSide) {
            if (TextUtils.isEmpty(ocrInfo.certificateNo) || TextUtils.isEmpty(ocrInfo.userName)
                        || frontBitmap == null) {
                ToastUtils.showToastWithFallback("请重新上传正面");
                StatsManager.getInstance().uploadCustomEvent("My_OCR_Failed");
                return;
            }
        } else {
            if (TextUtils.isEmpty(ocrInfo.issuedBy) || TextUtils
                    .isEmpty(ocrInfo.validPeriodBegin) || TextUtils
                        .isEmpty(ocrInfo.validPeriodEnd) || backBitmap == null) {
                ToastUtils.showToastWithFallback("请重新上传反面");
                StatsManager.getInstance().uploadCustomEvent("My_OCR_Failed");
                return;
            }
        }
        if (!TextUtils.isEmpty(ocrInfo.certificateNo) &&
                    !TextUtils.isEmpty(ocrInfo.userName) &&
                    !TextUtils.isEmpty(ocrInfo.issuedBy) &&
                    !TextUtils.isEmpty(ocrInfo.validPeriodBegin) &&
                    !TextUtils.isEmpty(ocrInfo.validPeriodEnd)) {
            nextBtn.setBackground(getResources().getDrawable(R.drawable.rectangle_green_solid));
            nextBtn.setEnabled(true);
        }
    }

    /**
     * Even a null bitmap marks the slot as filled and locks it. refreshNextButton will then ask
     * for a re-upload, because frontBitmap is null.
     */
    void setFrontImage(Bitmap bitmap, String base64) {
        frontBitmap = bitmap;
        if (bitmap != null) {
            cardFront.setImageBitmap(bitmap);
        }
        ocrImagePaths[0] = base64;
        frontGroup.setEnabled(false);
        frontScanle.setEnabled(true);
        frontDel.setEnabled(true);
        frontScanle.setVisibility(View.VISIBLE);
        frontDel.setVisibility(View.VISIBLE);
        StatsManager.getInstance().uploadCustomEvent("My_OCR_Front");
    }

    /**
     * This is the back-side counterpart of setFrontImage and writes index 1 of ocrImagePaths.
     */
    void setBackImage(Bitmap bitmap, String base64) {
        backBitmap = bitmap;
        backGroup.setEnabled(false);
        backScanle.setEnabled(true);
        backDel.setEnabled(true);
        backScanle.setVisibility(View.VISIBLE);
        backDel.setVisibility(View.VISIBLE);
        if (bitmap != null) {
            cardBack.setImageBitmap(bitmap);
        }
        ocrImagePaths[1] = base64;
        StatsManager.getInstance().uploadCustomEvent("My_OCR_Back");
    }
}
