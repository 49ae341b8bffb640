/*
 * Runs a camera liveness check and submits the result in a chain of server calls, reporting the
 * outcome to a caller-side listener. initViews asks for camera permission and starts
 * LivenessManager with request code 0. A good capture in onActivityResult sends the best image
 * under handle 0. onDataBack then moves through handle 1 (checkFaceAuth) and handle 1001
 * (fetchRealNameInfo), and only the last step calls pageManager.onSuccess(0). Failures show the
 * result panel. AutoUnBindRealNameExecutor's singleton supplies returnUrl, redirectTitle and
 * extraCodes, so it must be filled in before this page runs.
 */
package com.minofen.user.certification.autounbind.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.AppLogger;
import com.minofen.base.permission.PermissionHelper;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.liveness.LivenessManager;
import com.minofen.liveness.model.LivenessBean;
import com.minofen.user.R;
import com.minofen.user.certification.autounbind.AutoUnBindRealNameExecutor;
import com.minofen.user.certification.autounbind.data.AutoFaceReturnData;
import com.minofen.user.certification.autounbind.data.CheckFaceStatusResult;
import com.minofen.user.certification.request.CertificationApi;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.MineServiceBean;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;

@NBSInstrumented
public class AutoUnBindRealNameFaceAuthActivity extends ActivityBase implements DataCallback {

    /**
     * parseIntent looks up the page listener under this key, so the caller's callback is whatever
     * AppRouter holds for this URI.
     */
    public static final String ACTION_URI = "zaapp://autoUnBindRealName.face";

    /**
     * ButterKnife binds these from the layout. faceResultContainer is the result panel: faceTips
     * holds the detail message and faceResult the headline, and the modify/next buttons are shown
     * or hidden per outcome.
     */
    @BindView(R.id.face_container)
    View faceContainer;
    @BindView(R.id.face_rs_container)
    View faceResultContainer;
    @BindView(R.id.face_loading)
    TextView mLoading;
    @BindView(R.id.face_certify_tips)
    TextView faceTips;
    @BindView(R.id.face_result_close)
    View faceResultExit;
    @BindView(R.id.face_certify_result)
    TextView faceResult;
    @BindView(R.id.face_certify_modify_info)
    View faceResultModifyInfo;
    @BindView(R.id.face_certify_next_btn)
    View faceResultNextStep;
    @BindView(R.id.face_result_service_help)
    TextView faceResultService;

    /**
     * Later code casts presenter to CertificationApi, so this must keep returning that type.
     */
    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    public CertificationApi initialize() {
        return new CertificationApi();
    }

    @Override
    public void initViews() {
        //人脸识别页面埋点
        AppLogger.getInstance().logTrace("FaceRecognize");
        showTitle("实名认证");
        setupServiceEntry();
        // An empty userName makes the prompt use the logged-in account's name, or generic wording
        // when there is none.
        requestCameraAndStartLiveness("");
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_auto_unbind_realname_face;
    }

    @Override
    public void parseIntent() {
        super.parseIntent();
        // This may be null when no listener is registered; every later use checks for null first.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    /**
     * Picks a panel variant from returnCode. For example, -50 hides both the modify and next
     * buttons, leaving only close or back. -10 and -51 give the identity headline with retry. Any
     * other code, such as -9999 from showFaceFailedResult, gives the generic headline with retry.
     */
    private void showFaceResult(int returnCode, String returnMsg) {
        hideTitleBar();
        faceResultContainer.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(returnMsg)) {
            returnMsg = "识别失败，请确保环境明亮，人像无遮挡";
        }
        if (!TextUtils.isEmpty(returnMsg)) {
            faceTips.setText(returnMsg);
        }
        if (returnCode == -11) {
            //人脸比对未通过
            showFaceMismatch();
        } else if (returnCode == -10) {
            //身份信息认证未通过
            showIdentityNotPassed();
        } else if (returnCode == -51) {
            showIdentityNotPassed();
        } else if (returnCode == -50) {
            //最终失败
            showFaceFailedFinal();
        } else {
            showFaceNotPassed();
        }
    }

    /**
     * Builds the prompt from the intent's "ocrTipText" extra, or a default line when it is empty.
     * It then adds a second line naming the account holder, else userName, else no name.
     */
    void requestCameraAndStartLiveness(final String userName) {

        PermissionHelper.getInstance().requestPermissions(this, new PermissionHelper.PermissionCallback() {
            @Override
            public void permissionsGranted() {
                try {
                    String ocrTipText;
                    if (TextUtils.isEmpty(getIntent().getStringExtra("ocrTipText"))) {
                        ocrTipText = "应金融监管要求，示例保险需核实客户身份以开展业务";
                    } else {
                        ocrTipText = getIntent().getStringExtra("ocrTipText");

                    }
                    UserData userData = UserManager.getInstance().getUserData();
                    if (!TextUtils.isEmpty(ocrTipText)) {
                        if (userData != null && userData.accountInfo != null && !TextUtils.isEmpty(userData.accountInfo.userName)) {
                            ocrTipText +="\n请完成" + userData.accountInfo.userName + "的人脸识别";
                        } else if (!TextUtils.isEmpty(userName)) {
                            ocrTipText +="\n请完成" + userName + "的人脸识别";
                        } else {
                            ocrTipText += "\n请完成人脸识别";
                        }
                    }
                    LivenessBean bean = new LivenessBean();
                    bean.times = 3;
                    bean.duration = 10.0f;
                    bean.tips = ocrTipText;
                    // With no user data, a fixed literal id is passed in place of an account id.
                    String accountId = (userData == null) ? "zhiyin" : userData.getAccountId();
                    // Request code 0 must match the check in onActivityResult, or the liveness
                    // result is never handled.
                    LivenessManager.getInstance().start(AutoUnBindRealNameFaceAuthActivity.this, bean, accountId, 0);
                    AppLogger.getInstance().logTrace("My_FaceRecog");
                } catch (Exception e) {
                    // Any exception while preparing or starting falls back to back navigation,
                    // which also sends onCancel to the listener.
                    onBackPressed();
                }
            }

            @Override
            public void permissionsDenied(String[] permission, int[] grantResults, boolean isSetPermission) {
                // isSetPermission only changes the toast wording; both paths leave the page and
                // cancel.
                if (isSetPermission) {
                    ToastUtils.showToastWithFallback("请在权限选项打开相机权限");
                } else {
                    ToastUtils.showToastWithFallback("请打开相机权限");
                }
                onBackPressed();
            }
        }, new String[]{"android.permission.CAMERA"});
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, or carry another request code, are ignored and leave the
        // page as it is. The code assumes data carries "key_bean".
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            LivenessBean resultBean = data.getParcelableExtra("key_bean");
            // On success, the best image goes to the server under handle 0, and the answer comes
            // back in onDataBack or onNoData with handleId 0. The loading state is shown until
            // then.
            if (resultBean.result == LivenessManager.CODE_ZERO) {
                String bestImage = resultBean.bestImage;
                String returnUrl = AutoUnBindRealNameExecutor.getInstance().returnUrl;
                String redirectTitle = AutoUnBindRealNameExecutor.getInstance().redirectTitle;
                ((CertificationApi) presenter).queryFaceStatusByIdNumber(0, bestImage, returnUrl, redirectTitle,
                        this);
                showLoading();

                //人脸识别页面点击提交按钮埋点
                AppLogger.getInstance().logTrace("My_FaceRecog_Submit");
            } else if (resultBean.result == LivenessManager.CODE_FIVE) {
                cancelAndFinish();
            } else if (resultBean.result == LivenessManager.CODE_MINUS_SIX) {
                //人脸识别，相机打开失败
                AppLogger.getInstance().logTrace("FaceRecognize-fail");
                AppLogger.getInstance().logTrace("liveness_face_police_fail");

                ToastUtils.showToastWithFallback("相机打开失败，请检查相机权限是否打开！");
                showFaceFailedResult();
            } else if (resultBean.result == LivenessManager.CODE_MINUS_FIVE) {
                //人脸识别页面点击返回按钮埋点
                AppLogger.getInstance().logTrace("FaceRecognize-back");
                cancelAndFinish();
            } else if (resultBean.result == LivenessManager.CODE_ONE) {
                //liveness未授权
                ToastUtils.showToastWithFallback("系统开小差了，请稍后再试");
                showFaceFailedResult();
                AppLogger.getInstance().logTrace("liveness_face_no_auth_rd");
            } else {
                //人脸识别页面识别失败埋点
                AppLogger.getInstance().logTrace("FaceRecognize-fail");
                AppLogger.getInstance().logTrace("liveness_face_police_fail");
                AppLogger.getInstance().logTrace("My_FaceRecog_Failed");
                showFaceFailedResult();
            }
        }
    }

    /**
     * -9999 matches none of the special codes, so this ends in showFaceNotPassed with retry
     * visible.
     */
    private void showFaceFailedResult() {
        showFaceResult(-9999, "识别失败，请确保环境明亮，人像无遮挡");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void initData() {
    }

    /**
     * Close and modify both cancel. Retry does not restart liveness here: it hands
     * AutoFaceReturnData with result -1 to onSuccess and finishes, so the caller decides what to
     * do next.
     */
    @OnClick
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        if (R.id.face_result_close == viewId) {
            cancelAndFinish();
        } else if (R.id.face_certify_modify_info == viewId) {
            AppLogger.getInstance().logTrace("Faceresult-edit");

            cancelAndFinish();
        } else if (R.id.face_certify_next_btn == viewId) {
            //人脸识别结果页面点击重试的埋点
            AppLogger.getInstance().logTrace("Faceresult-retry");

            AutoFaceReturnData resultData = new AutoFaceReturnData();
            resultData.result = -1;
            if (null != pageManager) {
                pageManager.onSuccess(resultData);
            }
            finish();
        }
        // Every branch falls through to this exit, which pairs it with the enter call above.
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Drives the three-step chain by handle id. Handle 0 needs returnCode 200 and a non-empty
     * result token. The token is passed on to checkFaceAuth under handle 1.
     */
    @Override
    public void onDataBack(int handleId, Object object) {
        if (handleId == 0) {
            hideLoading();
            // A null object only hides the loading text and shows no panel.
            if (null != object) {
                CheckFaceStatusResult responseBase = (CheckFaceStatusResult) object;
                if (responseBase == null || responseBase.returnCode != 200 || TextUtils.isEmpty(responseBase.result)) {
                    //人脸识别结果埋点
                    AppLogger.getInstance().logTrace("liveness_face_police_fail");

                    showFaceFailedResult();
                } else {
                    //人脸识别结果埋点
                    AppLogger.getInstance().logTrace("liveness_face_police_success");


                    // extraCodes[0] is passed as the name and extraCodes[1] as the id number. A
                    // missing index gives an empty string; for example, a length-1 array gives a
                    // name and an empty id number.
                    String name = "";
                    if (AutoUnBindRealNameExecutor.getInstance().extraCodes != null
                            && AutoUnBindRealNameExecutor.getInstance().extraCodes.length > 0) {
                        name = AutoUnBindRealNameExecutor.getInstance().extraCodes[0];
                    }
                    String idcardNo = "";
                    if (AutoUnBindRealNameExecutor.getInstance().extraCodes != null
                            && AutoUnBindRealNameExecutor.getInstance().extraCodes.length > 1) {
                        idcardNo = AutoUnBindRealNameExecutor.getInstance().extraCodes[1];
                    }
                    showLoading();
                    ((CertificationApi) presenter).checkFaceAuth(1,
                            AutoUnBindRealNameExecutor.getInstance().returnUrl,
                            AutoUnBindRealNameExecutor.getInstance().redirectTitle, name, idcardNo, responseBase.result,
                            this);
                }
            }
        } else if (handleId == 1) {
            // hideLoading restores the title bar and showLoading hides it again. The net effect is
            // that the loading text stays up while account info is fetched under 1001.
            hideLoading();

            //再请求一次账户信息
            showLoading();

            AccountInfoRepository.getInstance().fetchRealNameInfo(1001, this);
        } else if (handleId == 1001) {
            hideLoading();
            // With no listener, the page stays open and no success toast appears even though every
            // call succeeded.
            if (null != pageManager) {
                pageManager.onSuccess(0);
                finish();

                ToastUtils.showToastWithFallback("认证成功");
            }
        }
    }

    /**
     * Handle 0 failures use the server's code and message, so -10, -11, -50 and -51 pick the panel
     * variant. Handle 1 shows the error panel. Handle 1001 only toasts and keeps the page open. A
     * null msg only hides loading.
     */
    @Override
    public void onNoData(int handleId, ResponseBase msg) {
        hideLoading();
        if (handleId == 1 && msg != null) {
            showErrorMessage(msg.returnMsg);
        } else if (handleId == 0 && msg != null) {
            showFaceResult(msg.returnCode, msg.returnMsg);
        } else if (handleId == 1001 && msg != null) {
            ToastUtils.showToastWithFallback(msg.returnMsg);
        }
    }

    /**
     * The title bar is hidden while loading and restored by hideLoading.
     */
    @Override
    public void showLoading() {
        mLoading.setVisibility(View.VISIBLE);
        hideTitleBar();
    }

    @Override
    public void hideLoading() {
        mLoading.setVisibility(View.GONE);
        showTitleBar();
    }

    /**
     * super runs first, then onCancel. The permission-denied and exception paths also reach the
     * listener through this method.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        if (null != pageManager) {
            pageManager.onCancel();
        }
    }

    /**
     * Reads a cached service list. The first non-null entry with serviceCode "realname" sets the
     * help text, shows it only when isOnline is the string "true", and opens gotoUrl on click.
     * Without a matching entry, the view's visibility is not changed here.
     */
    private void setupServiceEntry() {
        MineCmsServiceInfo serviceInfo = SpHelper.getObject("certify_bind_mannual", MineCmsServiceInfo.class);
        if (null != serviceInfo && null != serviceInfo.data) {
            for (MineServiceBean serviceBean : serviceInfo.data) {
                if (null != serviceBean && "realname".equals(serviceBean.serviceCode)) {
                    final String gotoUrl = serviceBean.gotoUrl;
                    faceResultService.setText(serviceBean.materialName);
                    if ("true".equals(serviceBean.isOnline)) {
                        faceResultService.setVisibility(View.VISIBLE);
                    } else {
                        faceResultService.setVisibility(View.GONE);
                    }
                    faceResultService.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            NBSActionInstrumentation.onClickEventEnter(v, this);
                            // An empty gotoUrl makes the click do nothing beyond instrumentation.
                            if (!TextUtils.isEmpty(gotoUrl)) {
                                AppLogger.getInstance().logTrace("Faceresult-manual");
                                AppRouter router = new AppRouter();
                                router.navigate(AutoUnBindRealNameFaceAuthActivity.this, gotoUrl);
                            }
                            NBSActionInstrumentation.onClickEventExit();
                        }
                    });

                    // Stops at the first match, so later "realname" entries are ignored.
                    break;
                }
            }
        } else {
            faceResultService.setVisibility(View.GONE);
        }
    }

    /**
     * The variants differ only in headline and whether the retry button shows; only
     * showFaceFailedFinal hides retry.
     */
    private void showFaceMismatch() {
        faceResult.setText("照片不是同一个人");
        faceResultModifyInfo.setVisibility(View.GONE);
        faceResultNextStep.setVisibility(View.VISIBLE);
    }

    private void showFaceNotPassed() {
        faceResult.setText("人脸识别未通过");
        faceResultModifyInfo.setVisibility(View.GONE);
        faceResultNextStep.setVisibility(View.VISIBLE);
    }

    /**
     * Same listener notification as onBackPressed, but it finishes directly without going through
     * back handling.
     */
    public void cancelAndFinish() {
        if (null != pageManager) {
            pageManager.onCancel();
        }
        finish();
    }

    private void showIdentityNotPassed() {
        faceResult.setText("身份信息认证未通过");
        faceResultModifyInfo.setVisibility(View.GONE);
        faceResultNextStep.setVisibility(View.VISIBLE);
    }

    private void showFaceFailedFinal() {
        faceResult.setText("人脸识别未通过");
        faceResultModifyInfo.setVisibility(View.GONE);
        faceResultNextStep.setVisibility(View.GONE);
    }

    /**
     * A null message leaves faceTips unchanged, while an empty one blanks it. In both cases the
     * headline falls back to the default identity text.
     */
    private void showErrorMessage(String errorMsg) {
        hideTitleBar();
        faceResultContainer.setVisibility(View.VISIBLE);
        if (null != errorMsg) {
            faceTips.setText(errorMsg);
        }

        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = "身份信息认证未通过";

        }
        faceResult.setText("" + errorMsg);
        faceResultModifyInfo.setVisibility(View.GONE);
        faceResultNextStep.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so that the superclass setup falls inside the
        // traced span.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // These lifecycle overrides only bracket the superclass call with instrumentation
        // begin/end calls and add no page logic.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
