/*
 * Verifies a user's real name by pairing a typed name and ID number with a live face capture. The
 * next button saves both fields and checks whether the ID is bound elsewhere, then requests the
 * camera and starts liveness under request code 0. A good capture sends its best image with the
 * saved pair to the face contrast request (code 0). Success there triggers a real-name refresh
 * (code 1) that reports success and closes the page. Failures switch to a result panel whose
 * buttons follow errorCode and the account's auth flags, offering retry, editing, or the photo or
 * bank card routes.
 */
package com.minofen.user.certification.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.liveness.LivenessManager;
import com.minofen.liveness.model.LivenessBean;
import com.minofen.permission.PermissionChecker2;
import com.minofen.permission.PermissionRationale;
import com.minofen.permission.listener.PermissionCallback;
import com.minofen.permission.bean.PermissionBean;
import com.minofen.permission.dialog.PermissionDialog;
import com.minofen.user.R;
import com.minofen.user.certification.autounbind.AutoUnBindRealNameExecutor;
import com.minofen.user.certification.autounbind.data.CheckIdNumberIsBinderResult;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.certification.request.CertificationApi;
import com.minofen.user.data.AccountInfo;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;

/**
 * 人脸识别
 */

public class FaceCertificationActivity extends ActivityBase implements TextWatcher, DataCallback {

    /**
     * Route key used in parseIntent to look up the listener that receives this page's success or
     * cancel outcome.
     */
    public static final String ACTION_URI = "zaapp://zai.faceOCR";
    @BindView(R.id.et_user_info_name)
    EditText mUserInfoName;
    @BindView(R.id.tv_identify_num)
    EditText mIdentifyNum;
    @BindView(R.id.btn_next)
    Button mBtnNext;

    @BindView(R.id.face_input_group)
    LinearLayout mFaceInputGroup;
    @BindView(R.id.face_loading)
    TextView mLoading;

    @BindView(R.id.face_container)
    View faceContainer;
    @BindView(R.id.face_rs_container)
    View faceResultContainer;

    @BindView(R.id.face_certify_result)
    TextView faceResult;
    @BindView(R.id.face_certify_tips)
    TextView faceTips;
    @BindView(R.id.input_tips)
    TextView inputTips;

    @BindView(R.id.face_result_service_help)
    TextView faceResultService;
    @BindView(R.id.face_certify_modify_info)
    View faceResultModifyInfo;
    @BindView(R.id.face_certify_next_btn)
    View faceResultNextStep;
    @BindView(R.id.face_result_id_photo_certify)
    TextView faceResultPhoto;
    @BindView(R.id.face_result_bankcard_certify)
    TextView faceResultBankCard;

    @BindView(R.id.face_result_close)
    View faceResultExit;

    @BindView(R.id.try_auto_detect)
    View tryAutoDetect;


    /**
     * Name and ID number saved when the next button is pressed. They feed the face contrast
     * request and refill the form in showInputGroup, and stay empty if capture is started without
     * the form.
     */
    private String userName = "";
    private String idNumber = "";
    /**
     * Copied from the account's realNameAuthStatus; onNoData reopens the form only when it equals
     * "0".
     */
    private String realNameStatus = "";
    /**
     * Reset to "1" and overwritten with the account level each time the result panel is shown.
     */
    String level = "1";
    /**
     * Set in onActivityResult, which Android calls before onResume when an activity returns, so
     * the next onResume skips exactly one refresh and clears the flag.
     */
    private boolean resultReturned = false;
    /**
     * Error state read by the result panel. The -9999 code with the default message is what
     * onLivenessFailed restores, while onNoData copies the server's code and message here.
     */
    int errorCode = -9999;
    String errorMessage = "识别失败，请确保环境明亮，人像无遮挡";

    /**
     * The base class keeps this as presenter; later code casts presenter back to CertificationApi,
     * so the two must stay in step.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_face_certification;
    }

    public CertificationApi initialize() {
        return new CertificationApi();
    }

    /**
     * Step 1 is shown first. An account without simpleAuth sees the input form, while one with it,
     * or with no cached account at all, goes straight to the camera request with an empty name.
     */
    @Override
    public void initViews() {

        AppLogger.getInstance().logTrace("FaceRecognize");
        showTitle("实名认证");
        mUserInfoName.addTextChangedListener(this);
        mIdentifyNum.addTextChangedListener(this);
        mBtnNext.setEnabled(false);
        setupServiceLink();

        showStep(1);

        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null && userData.accountInfo != null) {
            AccountInfo accountInfo = userData.accountInfo;
            realNameStatus = accountInfo.realNameAuthStatus;
            if (!accountInfo.simpleAuth) {
                showInputGroup();
            }else{
                checkCameraPermission("");
            }
        }else{
            checkCameraPermission("");
        }
        setInputTips();
    }
    /**
     * Uses the intent's ocrTipText when it is non-empty, else the default notice, and appends a
     * line asking the user to finish real-name verification before showing it above the form.
     */
    private void setInputTips(){
        String tips = "应金融监管要求，星禾需核实客户身份以开展业务";
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ocrTipText"))) {
            tips = getIntent().getStringExtra("ocrTipText");
        }
        if(!TextUtils.isEmpty(tips)){
            tips = tips+"\n请完成实名认证";
            inputTips.setText(tips);
        }
    }


    /**
     * Called by the base class. The listener fetched here may be null, and each place that uses it
     * checks for that first.
     */
    @Override
    public void parseIntent() {
        super.parseIntent();
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipping the refresh on return from capture keeps the form from being reshown over the
        // loading text that onActivityResult just put up.
        if (!resultReturned) {
            refreshAuthStatus();
        } else {
            resultReturned = false;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Re-reads the cached account and shows the form when ocrAuth is false; it never hides the
     * form.
     */
    private void refreshAuthStatus() {
        DebugLog.log("Face+++initMOde++++++++++++");

        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null && userData.accountInfo != null) {
            AccountInfo accountInfo = userData.accountInfo;
            realNameStatus = accountInfo.realNameAuthStatus;
            if (!accountInfo.ocrAuth) {
                showInputGroup();
            }
        }
    }

    /**
     * Stage 1 shows the capture and input container; stage 2 shows the result panel and picks its
     * layout from errorCode. Any other stage value changes nothing.
     */
    private void showStep(int stage) {
        if (stage == 1) {
            faceContainer.setVisibility(View.VISIBLE);
            faceResultContainer.setVisibility(View.GONE);

        } else if (stage == 2) {
            showTitleBar();

            faceContainer.setVisibility(View.GONE);
            faceResultContainer.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(errorMessage)) {
                faceTips.setText(errorMessage);
            }

            UserData userData = UserManager.getInstance().getUserData();
            // Falls back to "1" when the account has no level.
            level = "1";
            if (userData != null && userData.accountInfo != null && !TextUtils.isEmpty(userData.accountInfo.level)) {
                level = userData.accountInfo.level;
            }

            // -11 and any unlisted code give the retry layout, -10 and -51 the edit-info layout,
            // and -50 the alternatives-only layout. For example, onLivenessFailed's -9999 falls to
            // the last branch.
            if (errorCode == -11) {
                showFaceFailedResult();
            } else if (errorCode == -10 || errorCode == -51) {
                showIdentityFailedResult();
            } else if (errorCode == -50) {
                showFaceFailedOptions();
            } else {
                showFaceFailedResult();
            }

        }
    }

    /**
     * The userName parameter only shapes the liveness prompt text. On denial a dialog offers the
     * system settings; returning from settings with the camera granted dismisses the dialog and
     * starts capture, while still being denied leaves the dialog open.
     */
    void checkCameraPermission(String userName) {

        PermissionRationale.getInstance().requestPermission(android.Manifest.permission.CAMERA, new PermissionCallback() {
            @Override
            public void onPermissionGranted(PermissionBean permissionBean) {
                startLiveness(userName);
            }

            @Override
            public void onPermissionDenied(PermissionBean permissionBean) {
                PermissionDialog.Builder builder = new PermissionDialog.Builder();
                builder.setPositiveText("去设置")
                        .setNegativeText("取消")
                        .setCancelable(true)
                        .setCanceledOnTouchOutside(true)
                        .setRationale(PermissionRationale.cameraRationale)
                        .setPositiveListener((dialog, which) -> openSettings(userName, dialog, which))
                        .setNegativeListener((dialog, which) -> dismissDialog(dialog, which));
                builder.create(FaceCertificationActivity.this).show();
            }

            private void openSettings(String userName, DialogInterface dialog, int which) {
                PermissionChecker2.getInstance().openSettings(data -> requestAgain(dialog, userName, data));
            }

            private void requestAgain(DialogInterface dialog, String userName, Intent data) {
                // Checked again because returning from the settings screen does not by itself say
                // whether the camera was granted.
                if (PermissionChecker2.getInstance().hasPermissions(android.Manifest.permission.CAMERA)) {
                    dialog.dismiss();
                    startLiveness(userName);
                }
            }

            private static void dismissDialog(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });


    }

    /**
     * The prompt is the tip text plus a line naming the account's userName, else the passed name,
     * else no name. For example, with an empty account name and a parameter "A", the last line
     * names A.
     */
    private void startLiveness(String userName) {
        try {
            String tips = "应金融监管要求，星禾需核实客户身份以开展业务";
            if (!TextUtils.isEmpty(getIntent().getStringExtra("ocrTipText"))) {
                tips = getIntent().getStringExtra("ocrTipText");
            }
            UserData userData = UserManager.getInstance().getUserData();
            if (!TextUtils.isEmpty(tips)) {
                if (userData != null && userData.accountInfo != null && !TextUtils.isEmpty(userData.accountInfo.userName)) {
                    tips = tips + "\n请完成" + userData.accountInfo.userName + "的人脸识别";
                } else if (!TextUtils.isEmpty(userName)) {
                    tips = tips + "\n请完成" + userName + "的人脸识别";
                } else {
                    tips = tips + "\n请完成人脸识别";
                }

            }
            LivenessBean livenessBean = new LivenessBean();
            livenessBean.times = 3;
            livenessBean.duration = 10;
            livenessBean.tips = tips;


            // The account ID identifies the user to the liveness module, and a fixed string is
            // sent when there is no user data. Request code 0 here is the one onActivityResult
            // checks.
            String userId = userData == null ? "zhiyin" : userData.getAccountId();
            LivenessManager.getInstance().start(this, livenessBean, userId, 0);
            AppLogger.getInstance().logTrace("My_FaceRecog");
        } catch (Exception e) {

        }

    }

    /**
     * Only request code 0 with RESULT_OK is handled; any other return just logs. resultReturned is
     * set before anything else so the following onResume leaves the UI alone.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        resultReturned = true;

        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            DebugLog.log("Face+++onActivityResult------5");
            LivenessBean bean = (LivenessBean) data.getParcelableExtra("key_bean");
            // CODE_ZERO submits the image. CODE_FIVE and CODE_MINUS_FIVE close the page as
            // cancelled. CODE_MINUS_SIX and CODE_ONE show a toast and then the failure panel, and
            // any other code shows the failure panel directly.
            if (bean.result == LivenessManager.CODE_ZERO) {
                String imgBase64 = bean.bestImage;
                ((CertificationApi) presenter).checkFaceContrast(0, imgBase64, userName, idNumber, this);
                // Shows the loading text and hides the form while the contrast request runs.
                showLoading();

                AppLogger.getInstance().logTrace("My_FaceRecog_Submit");
                DebugLog.log("Face+++++onActivityResult------4");
            } else if (bean.result == LivenessManager.CODE_FIVE) {
                finishWithCancel();
                DebugLog.log("Face+++++onActivityResult------3");
            } else if (bean.result == LivenessManager.CODE_MINUS_SIX) {
                AppLogger.getInstance().logTrace("FaceRecognize-fail");
                AppLogger.getInstance().logTrace("liveness_face_police_fail");

                ToastUtils.showToastWithFallback("相机打开失败，请检查相机权限是否打开！");
                onLivenessFailed();
                DebugLog.log("Face++++onActivityResult------2");
            } else if (bean.result == LivenessManager.CODE_MINUS_FIVE) {
                AppLogger.getInstance().logTrace("FaceRecognize-back");
                DebugLog.log("Face++++onActivityResult------1");
                finishWithCancel();
            } else if (bean.result == LivenessManager.CODE_ONE) {
                ToastUtils.showToastWithFallback("系统开小差了，请稍后再试");
                onLivenessFailed();
                AppLogger.getInstance().logTrace("liveness_face_no_auth_rd");
            } else {
                AppLogger.getInstance().logTrace("FaceRecognize-fail");
                AppLogger.getInstance().logTrace("liveness_face_police_fail");
                AppLogger.getInstance().logTrace("My_FaceRecog_Failed");
                onLivenessFailed();
            }
        } else {
            DebugLog.log("Face++++onActivityResult++++++");
        }

    }

    /**
     * Resets the error state to the default so the result panel takes the retry layout and shows
     * the default message.
     */
    private void onLivenessFailed() {
        errorCode = -9999;
        errorMessage = "识别失败，请确保环境明亮，人像无遮挡";
        showStep(2);
        showFaceFailedResult();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Called after a failed contrast request, so an unverified account gets the form back to
     * correct its input.
     */
    private void showInputIfUnverified() {
        if ("0".equals(realNameStatus)) {
            showInputGroup();
        }
    }

    /**
     * Replies go to an inline callback, so request code 1001 never reaches the activity's own
     * onDataBack or onNoData.
     */
    public void checkIdNumberBinding(String idNumber, String userName) {
        ((CertificationApi) presenter).checkIdNumberBinder(1001, idNumber, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                CheckIdNumberIsBinderResult result = (CheckIdNumberIsBinderResult) data;
                // Bound with bindLimit "Y" only shows a toast and leaves the user on the form.
                // Bound without the limit opens an unbind confirmation whose success reports
                // success and closes the page. Not bound, a null result, or no data hides the form
                // and begins capture.
                if (result != null && result.result != null && "Y".equals(result.result.bind)) {
                    if ("Y".equals(result.result.bindLimit)) {
                        ToastUtils.showToastWithFallback("该证件已绑定其他星禾账号");
                    } else {
                        AutoUnBindRealNameExecutor.getInstance().showUnbindConfirmDialog(FaceCertificationActivity.this, AutoUnBindRealNameExecutor.UnBindRealNameEnum.SIMPLE_TYPE, result.result.phone, new JumperListener() {
                            @Override
                            public void onSuccess(Object var) {
                                super.onSuccess(var);

                                if (pageManager != null) {
                                    pageManager.onSuccess(0);
                                }
                                finish();

                            }

                            @Override
                            public void onCancel() {
                                super.onCancel();
                            }
                        });
                    }
                } else {
                    hideInputGroup();
                    // Passes the saved name so the liveness prompt can name it when the account
                    // has no userName.
                    checkCameraPermission(FaceCertificationActivity.this.userName);
                }
            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
                hideInputGroup();
                checkCameraPermission(FaceCertificationActivity.this.userName);
            }
        });
    }

    /**
     * The click hooks wrap the whole dispatch, and the exit call at the end must pair with the
     * enter call, so a new branch should not return early.
     */
    @OnClick
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (R.id.btn_next == id) {
            // Kept in fields so the face contrast request and showInputGroup can reuse them after
            // the camera returns.
            userName = mUserInfoName.getText().toString();
            idNumber = mIdentifyNum.getText().toString();

            checkIdNumberBinding(idNumber, userName);

        } else if (R.id.try_auto_detect == id) {
            // Opens photo ID verification with isNeedFace and the same tip text. Its success value
            // is forwarded to the listener unchanged, while the other routes report 0.
            Bundle bundle = new Bundle();
            bundle.putBoolean("isNeedFace",true);
            bundle.putString("ocrTipText",getIntent().getStringExtra("ocrTipText"));
            AuthRouter authRouter = new AuthRouter(this);
            authRouter.openAuthOcr(bundle, new JumperListener() {
                @Override
                public void onSuccess(Object var) {
                    super.onSuccess(var);

                    if (pageManager != null) {
                        pageManager.onSuccess(var);
                    }
                    finish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        } else if (R.id.face_result_close == id) {
            finishWithCancel();
        } else if (R.id.face_certify_modify_info == id) {
            AppLogger.getInstance().logTrace("Faceresult-edit");
            showInputGroup();
            showStep(1);
        } else if (R.id.face_certify_next_btn == id) {
            AppLogger.getInstance().logTrace("Faceresult-retry");
            showStep(1);
            checkCameraPermission("");
        } else if (R.id.face_result_id_photo_certify == id) {
            AuthRouter authRouter1 = new AuthRouter(this);
            // Photo verification without extras. As with the bank card route below, success
            // reports 0 and closes the page, and cancel keeps this page open.
            authRouter1.openAuthOcr(null, new JumperListener() {
                @Override
                public void onSuccess(Object var) {
                    super.onSuccess(var);

                    if (pageManager != null) {
                        pageManager.onSuccess(0);
                    }
                    finish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });

        } else if (R.id.face_result_bankcard_certify == id) {
            AppLogger.getInstance().logTrace("Faceresult-card");
            AuthRouter authRouter2 = new AuthRouter(this);
            authRouter2.openBybankIdentity(null, new JumperListener() {
                @Override
                public void onSuccess(Object var) {
                    super.onSuccess(var);

                    if (pageManager != null) {
                        pageManager.onSuccess(0);
                    }
                    finish();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                }
            });
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Every edit in either field rechecks whether next can be enabled.
        updateNextButtonState();
    }

    // enables the next button only when both name and id number are filled in
    void updateNextButtonState() {
        if (mUserInfoName.getText() != null && mUserInfoName.getText().length() > 0
                && mIdentifyNum.getText() != null && mIdentifyNum.getText().length() > 0) {
            mBtnNext.setEnabled(true);
        } else {
            mBtnNext.setEnabled(false);
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Code 0 is the contrast reply. returnCode 0 starts the real-name refresh with request code 1
     * and this callback, any other returnCode shows the failure panel, and null data only hides
     * loading. Code 1 is that refresh finishing, which reports success to the listener and closes
     * the page.
     */
    @Override
    public void onDataBack(int requestCode, Object data) {
        if (requestCode == 0) {
            hideLoading();
            if (data != null) {
                ResponseBase responseBase = (ResponseBase) data;
                if (responseBase.returnCode == 0) {
                    DebugLog.log("Face-onNoData -1- finsish");
                    AccountInfoRepository.getInstance().fetchRealNameInfo(1, this);
                    AppLogger.getInstance().logTrace("liveness_face_police_success");

                } else {
                    DebugLog.log("Face-onNoData -2- finsish");
                    AppLogger.getInstance().logTrace("liveness_face_police_fail");
                    onLivenessFailed();
                }
            }
        } else if (requestCode == 1) {

            if (pageManager != null) {
                pageManager.onSuccess(0);
            }
            finish();
            ToastUtils.showToastWithFallback("验证完成");
            DebugLog.log("Face-onNoData -3- finsish");
        }
    }

    @Override
    public void onNoData(int requestCode, ResponseBase baseData) {
        // Loading is hidden for every request code, including a failed refresh.
        hideLoading();
        // For code 0 with a response, the server's code and message pick the result layout, and
        // the form also reopens when realNameStatus is "0". Any other code, such as a failed
        // refresh, closes the page without notifying the listener.
        if (requestCode == 0) {
            if (baseData != null) {
                errorCode = baseData.returnCode;
                errorMessage = baseData.returnMsg;
                showStep(2);
            }
            showInputIfUnverified();
        } else {
            finish();
        }
        DebugLog.log("Face-onNoData -- finsish");

    }

    @Override
    public void showLoading() {
        // Also shows the title bar and hides the form; hideLoading hides the title bar again but
        // leaves the form hidden.
        mLoading.setVisibility(View.VISIBLE);
        showTitleBar();
        hideInputGroup();
    }

    @Override
    public void hideLoading() {

        mLoading.setVisibility(View.GONE);
        hideTitleBar();
    }

    /**
     * Refills the fields only when both saved values are non-empty, so a half-filled pair never
     * overwrites what the user typed.
     */
    public void showInputGroup() {
        mFaceInputGroup.setVisibility(View.VISIBLE);

        if (!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(idNumber)) {
            mUserInfoName.setText(userName);
            mIdentifyNum.setText(idNumber);
        }
    }

    public void hideInputGroup() {
        mFaceInputGroup.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // The listener hears onCancel after the base back handling has run.
        super.onBackPressed();
        if (pageManager != null) {
            pageManager.onCancel();
        }
    }

    /**
     * Reads cached service entries. The first non-null entry with serviceCode "realname" sets the
     * help link's text and target and shows it only when isOnline is "true". With no cache it is
     * hidden; with entries but no match it keeps its layout visibility.
     */
    private void setupServiceLink() {
        MineCmsServiceInfo serviceInfo = SpHelper.getObject("certify_bind_mannual", MineCmsServiceInfo.class);
        if (serviceInfo == null || serviceInfo.data == null) {
            faceResultService.setVisibility(View.GONE);
            return;
        }
        for(MineServiceBean bean : serviceInfo.data){
            if(bean != null && "realname".equals(bean.serviceCode)){
                final String url = bean.gotoUrl;
                faceResultService.setText(bean.materialName);
                if("true".equals(bean.isOnline)){
                    faceResultService.setVisibility(View.VISIBLE);
                }else{
                    faceResultService.setVisibility(View.GONE);
                }
                faceResultService.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click does nothing when the entry has no URL.
                        if (!TextUtils.isEmpty(url)) {
                            AppLogger.getInstance().logTrace("Faceresult-manual");
                            AppRouter appRouter = new AppRouter();
                            appRouter.navigate(FaceCertificationActivity.this, url);
                        }
                    }
                });

                return;
            }
        }
    }

    /**
     * Retry layout: next-step is shown and edit is hidden. The photo option appears while ocrAuth
     * is false. The bank card option needs ocrAuth or simpleAuth without bankCardAuth, so ocrAuth
     * true with bankCardAuth false shows only the bank card option.
     */
    private void showFaceFailedResult() {
        faceResult.setText("人脸识别未通过");

        faceResultModifyInfo.setVisibility(View.GONE);
        faceResultNextStep.setVisibility(View.VISIBLE);
        UserData userData = UserManager.getInstance().getUserData();
        // With no user data or account info the photo and bank card buttons keep their previous visibility.
        if (userData == null || userData.accountInfo == null) {
            return;
        }
        AccountInfo accountInfo = userData.accountInfo;
        if (!accountInfo.ocrAuth) {
            faceResultPhoto.setVisibility(View.VISIBLE);
        } else {
            faceResultPhoto.setVisibility(View.GONE);
        }

        if ((accountInfo.ocrAuth || accountInfo.simpleAuth) && !accountInfo.bankCardAuth) {
            faceResultBankCard.setVisibility(View.VISIBLE);
        } else {
            faceResultBankCard.setVisibility(View.GONE);
        }

    }
    /**
     * Notifies the listener of cancel, when one exists, before finishing; used for every exit that
     * is neither success nor back.
     */
    public void finishWithCancel() {
        if (pageManager != null) {
            pageManager.onCancel();
        }
        finish();
    }
    /**
     * Edit-info layout: only the edit button is offered, with the primary background, alongside
     * the help link if setupServiceLink showed it. Retry, photo and bank card are hidden.
     */
    private void showIdentityFailedResult() {
        faceResult.setText("身份信息认证未通过");

        faceResultModifyInfo.setVisibility(View.VISIBLE);
        faceResultModifyInfo.setBackgroundResource(R.drawable.bg_face_result_next_btn);
        faceResultNextStep.setVisibility(View.GONE);
        faceResultPhoto.setVisibility(View.GONE);
        faceResultBankCard.setVisibility(View.GONE);

        UserData userData = UserManager.getInstance().getUserData();
        if (userData != null) {
            AccountInfo accountInfo = userData.accountInfo;
            if (accountInfo == null || TextUtils.isEmpty(accountInfo.level) || !"123".contains(accountInfo.level)) {
                faceResultBankCard.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Alternatives layout: neither retry nor edit is offered. Without account data it returns
     * after hiding those two, leaving the photo and bank card buttons as they were. The photo
     * option takes the primary style whenever ocrAuth is false.
     */
    private void showFaceFailedOptions() {
        faceResult.setText("人脸识别未通过");

        faceResultModifyInfo.setVisibility(View.GONE);
        faceResultNextStep.setVisibility(View.GONE);
        UserData userData = UserManager.getInstance().getUserData();
        if (userData == null) {
            return;
        }
        AccountInfo accountInfo = userData.accountInfo;
        if (accountInfo == null) {
            return;
        }

        boolean ocrNeeded = false;
        if (!accountInfo.ocrAuth) {
            faceResultPhoto.setVisibility(View.VISIBLE);
            faceResultPhoto.setTextColor(Color.WHITE);
            faceResultPhoto.setBackgroundResource(R.drawable.bg_face_result_next_btn);
            ocrNeeded = true;
        } else {
            faceResultPhoto.setVisibility(View.GONE);
        }

        if ((accountInfo.ocrAuth || accountInfo.simpleAuth) && !accountInfo.bankCardAuth) {
            // the bank card option is highlighted when the photo option is not shown
            if (!ocrNeeded) {
                faceResultBankCard.setTextColor(Color.WHITE);
                faceResultBankCard.setBackgroundResource(R.drawable.bg_face_result_next_btn);
            }
            faceResultBankCard.setVisibility(View.VISIBLE);
        } else {
            faceResultBankCard.setVisibility(View.GONE);
        }

    }
}
