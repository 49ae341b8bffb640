/*
 * Shows the name and ID number read by OCR so the user can confirm them, then submits them as
 * real-name data. Tapping next first asks CertificationApi whether the number is bound to another
 * account. An unbound or unknown result leads to uploadIdCardInfo, while a bound one leads to a
 * blocking toast or an unbind dialog. Replies arrive through DataCallback by request code: 0 for
 * the upload, which triggers a real-name info fetch, and 1 for that fetch, which either starts
 * face verification or reports success to the page listener and finishes. parseIntent must run
 * before initViews, which reads ocrInfo, needFace and the intent that parseIntent sets.
 */
package com.minofen.user.certification.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.AppLogger;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.PhoneUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.certification.autounbind.AutoUnBindRealNameExecutor;
import com.minofen.user.certification.autounbind.data.CheckIdNumberIsBinderResult;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.certification.request.CertificationApi;
import com.minofen.user.data.QueryIdCardInfoByOcrInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.AccountInfoRepository;
import com.minofen.user.manager.UserManager;
import com.minofen.user.ui.custom.MsjCreditStepsInfoView;

/**
 * Each method with a PatchProxy.proxy gate returns at once, or returns the proxy's result, when
 * isSupported is reported. The lifecycle overrides also record the start and end of each callback
 * around the super call.
 */
@com.networkbench.agent.impl.instrumentation.NBSInstrumented
public class ComplexCertificationInoCheckActivity extends ActivityBase implements DataCallback {
    /**
     * 实名认证属性页跳转地址
     **/
    public final static String ACTION_URI = "zaapp://zai.complex.certification.check";

    /**
     * Used by every gated method of this class; each anonymous callback declares its own copy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.btn_next)
    Button nextBtn;

    @BindView(R.id.msj_step_view)
    MsjCreditStepsInfoView stepView;

    @BindView(R.id.name_value)
    EditText nameEdt;

    @BindView(R.id.id_value)
    TextView idTxt;

    /**
     * Filled from the query_ocr_info extra in parseIntent and may be null. In that case initViews
     * leaves the fields as laid out and submitIdCardInfo never uploads.
     */
    QueryIdCardInfoByOcrInfo ocrInfo;

    /**
     * Read from the isNeedFace extra, default false. It picks the next button's label and decides
     * whether a successful fetch opens face verification.
     */
    boolean needFace;

    @Override
    public BasePresenter createPresenter() {
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_complex_certification_result;
    }

    /**
     * Returns the proxy's CertificationApi when the gate is supported, otherwise a new instance.
     */
    public CertificationApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16612, new Class[0],
            CertificationApi.class);
        if (result.isSupported) {
            return (CertificationApi) result.result;
        } else {
            return new CertificationApi();
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16613, new Class[0], void.class)
            .isSupported) {
            return;
        }
        // The title is set before the null check, so it shows even when no OCR data arrived.
        showTitle("确认身份信息");
        // Without OCR data the method stops here, leaving the step view and the next button text
        // as the layout defines them.
        if (ocrInfo == null) {
            return;
        }
        // Empty OCR values are skipped so they do not overwrite the layout's text.
        if (!TextUtils.isEmpty(ocrInfo.userName)) {
            nameEdt.setText(ocrInfo.userName);
        }
        if (!TextUtils.isEmpty(ocrInfo.certificateNo)) {
            idTxt.setText(ocrInfo.certificateNo);
        }
        // The step view is only ever made visible here, never hidden, so it stays as the layout
        // sets it unless the is_msj_ocr extra is true.
        if (intent.getBooleanExtra("is_msj_ocr", false)) {
            stepView.setVisibility(View.VISIBLE);
        }

        if (needFace) {
            nextBtn.setText("确认并进行人脸识别");
        } else {
            nextBtn.setText("提交认证");
        }
    }

    @Override
    public void initData() {}

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16614, new Class[0], void.class)
            .isSupported) {
            return;
        }

        // intent and pageManager are inherited fields. pageManager is looked up by ACTION_URI and
        // may be null, which every use in this class checks.
        intent = getIntent();
        ocrInfo = intent.getParcelableExtra("query_ocr_info");
        pageManager = AppRouter.getListener(ACTION_URI);
        if (getIntent().getExtras() != null) {
            // The extras null check covers an intent with no extras, and the default false covers
            // a missing key.
            needFace = getIntent().getExtras().getBoolean("isNeedFace", false);
        }
    }

    /**
     * Handles the three ids listed in OnClick; any other id only passes through the tracking
     * calls.
     */
    @OnClick({R.id.btn_next, R.id.ib_modify_name, R.id.tv_call_line})
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 16615, new Class[]{View.class},
            void.class).isSupported) {
            return;
        }

        NBSActionInstrumentation.onClickEventEnter(v, this);
        int vid = v.getId();
        if (vid == R.id.btn_next) {
            checkIdNumberBound();
            // The trace is logged as soon as the check request is sent, before its reply, so it
            // counts taps rather than successful submits.
            AppLogger.getInstance().logTrace("OCRconfim-submit");
        } else if (vid == R.id.ib_modify_name) {
            // Only moves focus to the name field; the edited text is read later by
            // submitIdCardInfo and the unbind branch.
            nameEdt.requestFocus();
            AppLogger.getInstance().logTrace("OCRconfim-edit");
        } else if (vid == R.id.tv_call_line) {
            PhoneUtils.dialPhone(context, null);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    /**
     * Shows loading and sends request code 1001 with its own callback, so the reply never reaches
     * this activity's onDataBack. A missing result, a missing nested result or a bind other than
     * "Y" submits. A bind of "Y" with a bindLimit of "Y" shows a toast and stops. A bind of "Y"
     * otherwise opens the unbind dialog. A failed check also submits.
     */
    public void checkIdNumberBound() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16616, new Class[0], void.class)
            .isSupported) {
            return;
        }

        // Declared final so the callback can hand it to the unbind executor as the redirect title.
        final String idNumber = idTxt.getText().toString();
        showLoading();
        // 先检查证件号是否已绑定其他账号
        ((CertificationApi) presenter).checkIdNumberBinder(1001, idNumber, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDataBack(int requestCode, Object data) {
                if (PatchProxy.proxy(new Object[] {requestCode, data}, this, changeQuickRedirect, false, 16629,
                    new Class[] {int.class, Object.class}, void.class).isSupported) {
                    return;
                }
                // Loading is hidden before branching; submitIdCardInfo shows it again only if it
                // actually uploads.
                hideLoading();
                CheckIdNumberIsBinderResult result = (CheckIdNumberIsBinderResult) data;
                // Only the exact string "Y" counts as bound, so a bind of "N" and a null result
                // both go straight to submit.
                if (result == null || result.result == null || !"Y".equals(result.result.bind)) {
                    submitIdCardInfo();
                    return;
                } else {
                    if ("Y".equals(result.result.bindLimit)) {
                        ToastUtils.showToastWithFallback("该证件已绑定其他示例账号");
                        return;
                    } else {
                        String userName = nameEdt.getText().toString();
                        // These are the same extra codes that submitIdCardInfo sends with the
                        // upload.
                        String[] extraCode = ComplexCertificationActivity.ocrImagePaths;
                        // The three setters configure the shared executor instance before the
                        // dialog opens with the bound account's phone from the check result.
                        AutoUnBindRealNameExecutor.getInstance().setExtraCodes(extraCode);
                        AutoUnBindRealNameExecutor.getInstance().setReturnUrl(userName);
                        AutoUnBindRealNameExecutor.getInstance().setRedirectTitle(idNumber);
                        AutoUnBindRealNameExecutor.getInstance()
                            .showUnbindConfirmDialog(ComplexCertificationInoCheckActivity.this,
                                AutoUnBindRealNameExecutor.UnBindRealNameEnum.OCR_TYPE, result.result.phone,
                                new JumperListener() {
                                    public static ChangeQuickRedirect changeQuickRedirect;

                                    @Override
                                    public void onSuccess(Object data) {
                                        if (PatchProxy.proxy(new Object[] {data}, this, changeQuickRedirect, false,
                                            16631, new Class[] {Object.class}, void.class).isSupported) {
                                            return;
                                        }
                                        super.onSuccess(data);
                                        // Reports 0 rather than a response object, then closes
                                        // this page.
                                        if (pageManager != null) {
                                            pageManager.onSuccess(0);
                                        }
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {
                                        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false,
                                            16632, new Class[0], void.class).isSupported) {
                                            return;
                                        }
                                        // On cancel the page stays open with loading already
                                        // hidden, so the user can tap next again.
                                        super.onCancel();
                                    }
                                });
                    }
                }

            }

            @Override
            public void onNoData(int requestCode, ResponseBase response) {
                if (PatchProxy.proxy(new Object[] {requestCode, response}, this, changeQuickRedirect, false, 16630,
                    new Class[] {int.class, ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // A failed bind check does not block: the upload goes ahead as if the number were
                // unbound.
                hideLoading();
                submitIdCardInfo();
            }
        });

    }

    /**
     * Needs both text fields non-empty, or it shows a toast. It uploads with request code 0 only
     * when user data, its accountInfo, realNameAuthStatus and ocrInfo all exist; otherwise nothing
     * is sent, yet the submit trace is still logged. The first two OCR image paths from
     * ComplexCertificationActivity go as the two extra codes.
     */
    private void submitIdCardInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16617, new Class[0], void.class)
            .isSupported) {
            return;
        }

        // 提交OCR识别出的身份信息
        if (nameEdt.getText().length() > 0 && idTxt.getText().length() > 0) {
            String[] extraCode = ComplexCertificationActivity.ocrImagePaths;
            String realName = nameEdt.getText().toString();
            String idNumber = idTxt.getText().toString();
            if (UserManager.getInstance().getUserData() != null) {
                UserData userData = UserManager.getInstance().getUserData();
                if (userData.accountInfo != null && userData.accountInfo.realNameAuthStatus != null && ocrInfo != null) {
                    // Loading is shown only on this path, so the branches that send nothing leave
                    // no spinner to hide.
                    showLoading();
                    ((CertificationApi) presenter).uploadIdCardInfo(0, "1",
                        userData.accountInfo.realNameAuthStatus, realName, idNumber, ocrInfo.issuedBy,
                        ocrInfo.validPeriodBegin, ocrInfo.validPeriodEnd, extraCode[0], extraCode[1], this);
                }
            }
            AppLogger.getInstance().logTrace("My_OCR_Submit");
        } else {
            ToastUtils.showToastWithFallback("信息不能为空，请尝试重新拍摄身份证进行识别");
        }
    }

    /**
     * Serves request codes 0 and 1 alike: it hides loading and shows the server's message, and the
     * page stays open for another try.
     */
    @Override
    public void onNoData(int requestCode, ResponseBase info) {
        if (PatchProxy.proxy(new Object[] {requestCode, info}, this, changeQuickRedirect, false, 16618,
            new Class[] {int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }

        hideLoading();
        ToastUtils.showToastWithFallback(info.returnMsg);
    }

    /**
     * Chains two requests. A code 0 reply with data starts fetchRealNameInfo with code 1 and this
     * callback, and a code 1 reply ends the flow. Example: with needFace true the steps are
     * upload, fetch, toast, then face verification; with needFace false they are upload, fetch,
     * toast, pageManager.onSuccess(0), finish.
     */
    @Override
    public void onDataBack(int requestCode, Object data) {
        if (PatchProxy.proxy(new Object[] {requestCode, data}, this, changeQuickRedirect, false, 16619,
            new Class[] {int.class, Object.class}, void.class).isSupported) {
            return;
        }

        if (requestCode == 0) {
            if (data != null) {
                // hideLoading followed by showLoading moves straight from the upload spinner to
                // the fetch spinner.
                hideLoading();
                showLoading();
                AccountInfoRepository.getInstance().fetchRealNameInfo(1, this);
            }
        } else if (requestCode == 1) {
            ToastUtils.showToastWithFallback("认证成功！");
            hideLoading();
            if (needFace) {
                // Cleared first so that a repeat code 1 reply finishes the page instead of opening
                // face verification again.
                needFace = false;
                startCertificationFlow();
            } else {
                if (pageManager != null) {
                    pageManager.onSuccess(0);
                }
                finish();
            }
        }
    }

    /**
     * Adds only the gate. The callbacks in this class call this finish, so while the gate is
     * supported the page stays open.
     */
    @Override
    public void finish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16620, new Class[0], void.class)
            .isSupported) {
            return;
        }

        super.finish();
    }

    /**
     * Same gate as finish; otherwise the default back handling runs.
     */
    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16621, new Class[0], void.class)
            .isSupported) {
            return;
        }
        super.onBackPressed();
    }

    /**
     * Opens face verification through AuthRouter with an empty bundle. Unlike the unbind path,
     * success forwards the router's response object to pageManager and cancel also reports
     * onCancel. Both outcomes finish this page.
     */
    private void startCertificationFlow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16622, new Class[0], void.class)
            .isSupported) {
            return;
        }

        AuthRouter router = new AuthRouter(this);
        Bundle bundle = new Bundle();
        router.openFaceOcr(bundle, new JumperListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSuccess(Object response) {
                if (PatchProxy.proxy(new Object[] {response}, this, changeQuickRedirect, false, 16633,
                    new Class[] {Object.class}, void.class).isSupported) {
                    return;
                }
                super.onSuccess(response);
                if (pageManager != null) {
                    pageManager.onSuccess(response);
                }
                finish();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16634, new Class[0],
                    void.class).isSupported) {
                    return;
                }
                super.onCancel();
                if (pageManager != null) {
                    pageManager.onCancel();
                }
                finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] {savedInstanceState}, this, changeQuickRedirect, false, 16628,
            new Class[] {Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the measured span includes everything the base
        // class does there.
        com.networkbench.agent.impl.instrumentation.NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the gate is supported, its Boolean becomes the key result; otherwise the key code
        // is recorded and the default handling decides.
        PatchProxyResult result = PatchProxy.proxy(new Object[] {keyCode, event}, this, changeQuickRedirect, false,
            16624, new Class[] {int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode,
                this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16623, new Class[0], void.class)
            .isSupported) {
            return;
        }
        // The begin and end calls wrap super, so the recorded span covers just the base restart.
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartBeginIns(
            this.getClass().getName());
        super.onRestart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16627, new Class[0], void.class)
            .isSupported) {
            return;
        }
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeBeginIns(
            this.getClass().getName());
        super.onResume();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16625, new Class[0], void.class)
            .isSupported) {
            return;
        }
        // onStart and onStop report to an application state monitor, unlike the other callbacks.
        // onStop records before super and has no end call.
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance().activityStarted(
            this.getClass().getName());
        super.onStart();
        com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16626, new Class[0], void.class)
            .isSupported) {
            return;
        }
        com.networkbench.agent.impl.background.NBSApplicationStateMonitor.getInstance()
            .activityStopped(this.getClass().getName());
        super.onStop();
    }
}
