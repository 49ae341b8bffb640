package com.minofen.user.certification.autounbind.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.utils.ActivityLauncher;
import com.minofen.base.utils.BitmapUtils;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.certification.data.IdCardOcrInfo;
import com.minofen.user.certification.request.CertificationApi;
import com.minofen.user.data.QueryIdCardInfoByOcrInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;

import minofen.com.idbankcard.idcard.model.VerifyResult;
import minofen.com.sdkManager.ZAIDBankCardSDKManager;

/**
 * ID-card step of the automatic unbind flow (AutoUnBindRealNameExecutor's SIMPLE_TYPE): both sides
 * of the card are scanned or picked from the gallery, the recognised name and number are shown for
 * checking on the same screen, and the confirmed identity is submitted. Success reports 0 to the
 * route's listener, which then rebinds the account; back reports a cancel.
 */
public class AutoUnBindRealNameOcrAuthActivity extends ActivityBase implements DataCallback {

    public static final String ACTION_URI = "zaapp://autoUnBindRealName.ocr";

    /** Request code of the card scanner; its result carries the side and the recognised fields. */
    static final int REQUEST_SCAN = 0x5A;
    /** The scanner's answer for a card it photographed but could not recognise. */
    static final int RESULT_SCAN_UNRECOGNISED = 5;
    static final int REQUEST_GALLERY = 0x12;
    static final int REQUEST_RECOGNIZE = 0x1001;
    static final int REQUEST_SUBMIT = 0;
    static final int REQUEST_REAL_NAME = 1;

    View ocrView;
    ImageView cardFront;
    ImageView cardBack;
    ViewGroup frontGroup;
    ViewGroup backGroup;
    ViewGroup frontScanle;
    ViewGroup backScanle;
    ViewGroup frontDel;
    ViewGroup backDel;
    ViewGroup fragmentGroup;
    Button nextBtn;
    MsjCreditStepsInfoView stepView;
    TextView tv_tips;
    TextView mannualEntrance;
    View selectorCont;
    View certiPicBtn;
    View certiCamBtn;
    View check_info_layout;
    TextView edUserName;
    TextView edIdentifyNum;
    Button button;
    TextView callPhone;

    /** The side chosen last; the selector's camera and gallery act on it. */
    boolean isFrontSide = true;
    /** Base64 text of the front and back pictures, sent with the identity. */
    final String[] cardImages = new String[2];
    QueryIdCardInfoByOcrInfo ocrInfo = new QueryIdCardInfoByOcrInfo();

    String clientId = "YOUR_CLIENT_ID";
    String clientSecret = "YOUR_CLIENT_SECRET";
    String grantType = "client_credentials";

    @Override
    public BasePresenter createPresenter() {
        return new CertificationApi();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_auto_unbind_realname_ocr;
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void initViews() {
        showTitle("实名认证");
        stepView.setVisibility(View.GONE);
        mannualEntrance.setVisibility(View.GONE);
        selectorCont.setVisibility(View.GONE);
        check_info_layout.setVisibility(View.GONE);
        fragmentGroup.setVisibility(View.VISIBLE);
        String tips = getIntent().getStringExtra("ocrTipText");
        tv_tips.setText(TextUtils.isEmpty(tips) ? "应金融监管要求，请上传本人身份证照片完成身份认证" : tips);
        refreshNextButton();
    }

    @Override
    public void initData() {
    }

    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.card_view_front || id == R.id.card_view_back) {
            isFrontSide = id == R.id.card_view_front;
            selectorCont.setVisibility(View.VISIBLE);
        } else if (id == R.id.certi_cameraBt) {
            selectorCont.setVisibility(View.GONE);
            startScan(isFrontSide);
        } else if (id == R.id.certi_picBt) {
            selectorCont.setVisibility(View.GONE);
            ActivityLauncher.pickPhoto(this, REQUEST_GALLERY, false);
        } else if (id == R.id.certi_cancelBt) {
            selectorCont.setVisibility(View.GONE);
        } else if (id == R.id.rl_card_del_front) {
            clearSide(true);
        } else if (id == R.id.rl_card_del_back) {
            clearSide(false);
        } else if (id == R.id.rl_card_scale) {
            isFrontSide = true;
            selectorCont.setVisibility(View.VISIBLE);
        } else if (id == R.id.rl_card_scale_back) {
            isFrontSide = false;
            selectorCont.setVisibility(View.VISIBLE);
        } else if (id == R.id.btn_next) {
            if (!TextUtils.isEmpty(cardImages[0]) && !TextUtils.isEmpty(cardImages[1])) {
                showCheckInfo();
            }
        } else if (id == R.id.ib_modify_name) {
            edUserName.setEnabled(true);
            edUserName.requestFocus();
        } else if (id == R.id.check_next) {
            submitIdentity();
        } else if (id == R.id.tv_call_line) {
            PhoneUtils.dialPhone(this, null);
        }
    }

    void startScan(final boolean front) {
        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void permissionsGranted() {
                ZAIDBankCardSDKManager.getInstance().verifyIDCard(AutoUnBindRealNameOcrAuthActivity.this,
                        REQUEST_SCAN, false, false, clientId, clientSecret, grantType, front, false, true);
            }

            @Override
            public void permissionsDenied(String[] permission, int[] grantResults, boolean isSetPermission) {
                ToastUtils.showToastWithFallback(isSetPermission ? "请在权限选项打开相机权限" : "请打开相机权限");
            }
        }, new String[]{"android.permission.CAMERA"});
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // As in ComplexCertificationActivity, an unrecognised scan still brings the picture.
        boolean unrecognised = requestCode == REQUEST_SCAN && resultCode == RESULT_SCAN_UNRECOGNISED;
        if ((resultCode != Activity.RESULT_OK && !unrecognised) || data == null) {
            return;
        }
        if (requestCode == REQUEST_SCAN) {
            boolean front = data.getIntExtra("side", 0) == 0;
            byte[] image = data.getByteArrayExtra("idcardImg");
            if (image == null) {
                return;
            }
            String base64 = new String(image);
            VerifyResult result = (VerifyResult) data.getSerializableExtra("KEY_VERIFY_RESULT");
            clearFields(front);
            if (resultCode == Activity.RESULT_OK && result != null) {
                if (front) {
                    ocrInfo.userName = result.getCertiName();
                    ocrInfo.certificateNo = result.getCertiNo();
                } else {
                    ocrInfo.issuedBy = result.getIssuedBy();
                    ocrInfo.validPeriodBegin = result.getValidPeriodBegin();
                    ocrInfo.validPeriodEnd = result.getValidPeriodEnd();
                }
            }
            setSideImage(front, decode(base64), base64);
        } else if (requestCode == REQUEST_GALLERY) {
            Bitmap bitmap;
            try {
                bitmap = BitmapUtils.decodeUri(this, data.getData());
            } catch (Exception e) {
                bitmap = null;
            }
            byte[] bytes = BitmapUtils.bitmapToBytes(bitmap);
            if (bytes == null) {
                ToastUtils.showToastWithFallback(isFrontSide ? "请重新上传正面" : "请重新上传反面");
                return;
            }
            String base64 = Base64.encodeToString(bytes, Base64.NO_WRAP);
            clearFields(isFrontSide);
            setSideImage(isFrontSide, bitmap, base64);
            recognize(isFrontSide, base64);
        }
    }

    private static Bitmap decode(String base64) {
        try {
            byte[] bytes = Base64.decode(base64, Base64.NO_WRAP);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** A gallery picture goes to the server for recognition; scans come back recognised. */
    void recognize(final boolean front, String base64) {
        showLoading();
        ((CertificationApi) presenter).recognizeIdCard(REQUEST_RECOGNIZE, base64, front ? "front" : "back",
                new DataCallback() {
                    @Override
                    public void onDataBack(int requestCode, Object data) {
                        hideLoading();
                        IdCardOcrInfo info = (IdCardOcrInfo) data;
                        if (info == null || info.idCardBaseData == null) {
                            return;
                        }
                        if (front) {
                            ocrInfo.userName = info.idCardBaseData.certiName;
                            ocrInfo.certificateNo = info.idCardBaseData.certiNo;
                        } else {
                            ocrInfo.issuedBy = info.idCardBaseData.issuedBy;
                            ocrInfo.validPeriodBegin = info.idCardBaseData.validPeriodBegin;
                            ocrInfo.validPeriodEnd = info.idCardBaseData.validPeriodEnd;
                        }
                        refreshNextButton();
                    }

                    @Override
                    public void onNoData(int requestCode, ResponseBase response) {
                        hideLoading();
                        if (response != null) {
                            ToastUtils.showToastWithFallback(response.returnMsg);
                        }
                    }
                });
    }

    void setSideImage(boolean front, Bitmap bitmap, String base64) {
        cardImages[front ? 0 : 1] = base64;
        ImageView target = front ? cardFront : cardBack;
        if (bitmap != null) {
            target.setImageBitmap(bitmap);
        }
        (front ? frontDel : backDel).setVisibility(View.VISIBLE);
        refreshNextButton();
    }

    void clearSide(boolean front) {
        cardImages[front ? 0 : 1] = "";
        (front ? cardFront : cardBack).setImageBitmap(null);
        (front ? frontDel : backDel).setVisibility(View.GONE);
        clearFields(front);
        refreshNextButton();
    }

    /** Forgets one side's recognised fields, so that a new picture never keeps the last card's. */
    void clearFields(boolean front) {
        if (front) {
            ocrInfo.userName = "";
            ocrInfo.certificateNo = "";
        } else {
            ocrInfo.issuedBy = "";
            ocrInfo.validPeriodBegin = "";
            ocrInfo.validPeriodEnd = "";
        }
    }

    /** Next needs both pictures and a recognised name and number. */
    void refreshNextButton() {
        boolean ready = !TextUtils.isEmpty(cardImages[0]) && !TextUtils.isEmpty(cardImages[1])
                && !TextUtils.isEmpty(ocrInfo.userName) && !TextUtils.isEmpty(ocrInfo.certificateNo);
        nextBtn.setEnabled(ready);
    }

    void showCheckInfo() {
        fragmentGroup.setVisibility(View.GONE);
        check_info_layout.setVisibility(View.VISIBLE);
        edUserName.setText(ocrInfo.userName);
        edIdentifyNum.setText(ocrInfo.certificateNo);
    }

    /** Submits the checked name and number with both pictures, as the OCR check screen does. */
    void submitIdentity() {
        String realName = edUserName.getText().toString();
        String idNumber = edIdentifyNum.getText().toString();
        if (realName.length() == 0 || idNumber.length() == 0) {
            ToastUtils.showToastWithFallback("信息不能为空，请尝试重新拍摄身份证进行识别");
            return;
        }
        UserData userData = UserManager.getInstance().getUserData();
        if (userData == null || userData.accountInfo == null) {
            return;
        }
        showLoading();
        ((CertificationApi) presenter).uploadIdCardInfo(REQUEST_SUBMIT, "1", userData.accountInfo.realNameAuthStatus,
                realName, idNumber, ocrInfo.issuedBy, ocrInfo.validPeriodBegin, ocrInfo.validPeriodEnd,
                cardImages[0], cardImages[1], this);
    }

    @Override
    public void onDataBack(int requestCode, Object data) {
        if (requestCode == REQUEST_SUBMIT) {
            AccountInfoRepository.getInstance().fetchRealNameInfo(REQUEST_REAL_NAME, this);
        } else if (requestCode == REQUEST_REAL_NAME) {
            hideLoading();
            ToastUtils.showToastWithFallback("认证成功！");
            if (pageManager != null) {
                pageManager.onSuccess(0);
            }
            finish();
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase response) {
        hideLoading();
        if (response != null) {
            ToastUtils.showToastWithFallback(response.returnMsg);
        }
    }

    @Override
    public void onBackPressed() {
        if (check_info_layout.getVisibility() == View.VISIBLE) {
            check_info_layout.setVisibility(View.GONE);
            fragmentGroup.setVisibility(View.VISIBLE);
            return;
        }
        super.onBackPressed();
        if (pageManager != null) {
            pageManager.onCancel();
        }
    }
}
