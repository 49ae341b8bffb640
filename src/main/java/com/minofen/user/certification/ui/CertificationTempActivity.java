/*
 * Sends a logged-in user to the right real-name verification flow, or straight back when the
 * account already meets the requested level. The outcome goes to the listener that AppRouter holds
 * for ACTION_URI. initViews sends users who are not logged in to OTP login. Otherwise it picks
 * routeByAccountLevel when the authLevel extra is set and routeByRealNameStatus when it is not.
 * Both compare the required level with the stored account info. Each then either reports success 0
 * or opens an AuthRouter flow whose callbacks pass success or cancel to the listener, submit the
 * source channel on success, and finish.
 */
package com.minofen.user.certification.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.manager.JumperListener;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.SpHelper;
import com.minofen.base.utils.ToastUtils;
import com.minofen.user.R;
import com.minofen.user.certification.autounbind.AutoUnBindRealNameExecutor;
import com.minofen.user.certification.cms.AuthRouter;
import com.minofen.user.certification.request.CertificationApi;
import com.minofen.user.cms.CmsRequestService;
import com.minofen.user.data.MineCmsServiceInfo;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

/**
 * 临时跳转实名认证
 */
@NBSInstrumented
public class CertificationTempActivity extends ActivityBase {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final String ACTION_URI = "zaapp://zai.realNameAuth";
    /**
     * These four fields are overwritten in parseIntent, and getStringExtra gives null for a
     * missing extra. The routing code tests them with TextUtils.isEmpty, which treats null and ""
     * alike.
     */
    private String ocrTipText = "";
    private String certiLevel = "";
    private String authLevel = "";
    private String sourceCode = "";

    @Override
    public BasePresenter createPresenter() {
        // The presenter is a CertificationApi. reportCertification casts presenter back to this
        // type to submit the channel.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_certification_temp_layout;
    }


    public CertificationApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16492,
                new Class[0], CertificationApi.class);
        if (result.isSupported) {
            return (CertificationApi) result.result;
        }
        return new CertificationApi();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16493, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // The listener is fetched after super.parseIntent. It may be null, so each use below is
        // guarded.
        pageManager = AppRouter.getListener(ACTION_URI);
        ocrTipText = getIntent().getStringExtra("ocrTipText");
        certiLevel = getIntent().getStringExtra("certiLevel");
        authLevel = getIntent().getStringExtra("authLevel");
        sourceCode = getIntent().getStringExtra("sourceCode");
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16494, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // When the user is not logged in, the login screen opens and this activity closes without
        // telling the listener anything.
        if (!UserManager.getInstance().isLogin()) {
            AppRouter appRouter = new AppRouter();
            appRouter.navigate(this, "zaapp://zai.otplogin");
            finish();
            return;
        }

        // authLevel takes priority, so when both extras are set, certiLevel is ignored.
        if (!TextUtils.isEmpty(authLevel)) { // 有authLevel时按账户等级处理
            routeByAccountLevel();
        } else { // 否则按实名认证状态处理
            routeByRealNameStatus();
        }
    }

    private void routeByAccountLevel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16495, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        UserData userData = UserManager.getInstance().getUserData();
        // Without account info, the user is treated as level "0", which goes to routeByStatus and
        // opens startOcrAuth with isNeedFace false.
        if (userData != null && userData.getAccountInfo() != null) {
            String status = userData.getAccountInfo().level;
            if (TextUtils.isEmpty(authLevel)) {
                if (pageManager != null) {
                    pageManager.onCancel();
                }
                finish();
                return;
            }
            // Example: authLevel "2" with level "1" opens OCR auth. authLevel "3" with level "3"
            // reports success 0 at once. Any other authLevel, such as "1", reports success 0 with
            // no checks.
            switch (authLevel) {
                case "2":
                    routeByStatus(status);
                    break;
                case "3":
                    routeByLevel(status);
                    break;
                default:
                    if (pageManager != null) {
                        pageManager.onSuccess(0);
                    }
                    finish();
                    break;
            }
        } else {
            routeByStatus("0");
        }
        // Runs on every path except the empty-authLevel return. reportCertification submits only
        // if this value is non-empty when a flow succeeds.
        AutoUnBindRealNameExecutor.getInstance().setBoundAccount(sourceCode);
    }

    private void routeByStatus(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 16496,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Levels "2" and "3" satisfy authLevel "2". Any other value, "0" included, opens
        // startOcrAuth with isNeedFace false.
        if ("2".equals(status) || "3".equals(status)) {
            if (pageManager != null) {
                pageManager.onSuccess(0);
            }
            finish();
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("ocrTipText", ocrTipText);
            bundle.putBoolean("isNeedFace", false);
            startOcrAuth(bundle);
        }
    }

    private void routeByLevel(String status) {
        if (PatchProxy.proxy(new Object[]{status}, this, changeQuickRedirect, false, 16497,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (UserManager.getInstance().getUserData() == null || UserManager.getInstance().getUserData
                ().accountInfo == null) {
            if (pageManager != null) {
                pageManager.onCancel();
                finish();
                return;
            }
        }

        // These three flags choose the flow when the level is not "3". ocrAuth true goes to
        // startOcrAuth. Otherwise faceAuth or bankCardAuth true goes to startAuth with isNeedFace
        // false. With none of them set, startAuth runs with isNeedFace true.
        boolean isOcrCerti = UserManager.getInstance().getUserData().getAccountInfo().ocrAuth;
        boolean isFaceCerti = UserManager.getInstance().getUserData().getAccountInfo().faceAuth;
        boolean isCardCerti = UserManager.getInstance().getUserData().getAccountInfo().bankCardAuth;

        if ("3".equals(status)) {
            if (pageManager != null) {
                pageManager.onSuccess(0);
            }
            finish();
        } else {
            Bundle bundle = new Bundle();
            if (isOcrCerti) {
                bundle.putString("ocrTipText", ocrTipText);
                startOcrAuth(bundle);
            } else if (isFaceCerti || isCardCerti) {
                bundle.putBoolean("isNeedFace", false);
                bundle.putString("ocrTipText", ocrTipText);
                startAuth(bundle);
            } else {
                bundle.putBoolean("isNeedFace", true);
                bundle.putString("ocrTipText", ocrTipText);
                startAuth(bundle);
            }
        }
    }

    /**
     * Opens AuthRouter.openAuthOcr with the bundle. Both outcomes are passed to the page listener
     * and finish this activity, and only success also reports the channel.
     */
    private void startAuth(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16498,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AuthRouter authRouter = new AuthRouter(this);
        authRouter.openAuthOcr(bundle, new JumperListener() {
            @Override
            public void onSuccess(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 16510,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(object);
                if (pageManager != null) {
                    pageManager.onSuccess(object);
                }
                // The channel is reported after the caller's listener has the result and before
                // finish.
                reportCertification();
                finish();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16511,
                        new Class[0], Void.TYPE).isSupported) {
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

    private void startOcrAuth(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 16499,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        AuthRouter authRouter = new AuthRouter(this);
        // Same callback shape as startAuth, but opens openFaceOcr.
        authRouter.openFaceOcr(bundle, new JumperListener() {
            @Override
            public void onSuccess(Object object) {
                if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 16512,
                        new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onSuccess(object);
                if (pageManager != null) {
                    pageManager.onSuccess(object);
                }
                reportCertification();
                finish();
            }

            @Override
            public void onCancel() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16513,
                        new Class[0], Void.TYPE).isSupported) {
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


    private void reportCertification() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16500, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Submits only when sourceCode and the bound account are both non-empty. Within this class
        // the bound account is set only at the end of routeByAccountLevel.
        if (!TextUtils.isEmpty(sourceCode) && !TextUtils.isEmpty(AutoUnBindRealNameExecutor.getInstance().getBoundAccount())) {
            ((CertificationApi) presenter).submitAuthChannel(sourceCode, null);
        }
    }

    private void routeByRealNameStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16501, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Without account info, this returns without finishing or notifying, so the activity stays
        // open on its layout.
        UserData userData = UserManager.getInstance().getUserData();
        if (userData == null || userData.getAccountInfo() == null) {
            return;
        }
        // Compares against realNameAuthStatus, not the level field that routeByAccountLevel uses.
        String status = userData.getAccountInfo().realNameAuthStatus;
        // An empty certiLevel, null included, cancels and closes.
        if (TextUtils.isEmpty(certiLevel)) {
            if (pageManager != null) {
                pageManager.onCancel();
            }
            finish();
            return;
        }
        // Example: certiLevel "4" with status "2" runs startAuth with isNeedFace true. Status "3"
        // runs startAuth without that key. Status "4" shows the toast and reports success 0.
        switch (certiLevel) {
            case "2":
                // For level "2", statuses "1" and "4" count as done. Any other status starts
                // startAuth with only the tip text.
                if ("1".equals(status) || "4".equals(status)) {
                    if (pageManager != null) {
                        pageManager.onSuccess(0);
                    }
                    showVerifiedToast();
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("ocrTipText", ocrTipText);
                    startAuth(bundle);
                }
                break;

            case "3":
                // Level "3" accepts status "3" or "4". Anything else opens startOcrAuth.
                if ("3".equals(status) || "4".equals(status)) {
                    if (pageManager != null) {
                        pageManager.onSuccess(0);
                    }
                    showVerifiedToast();
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("ocrTipText", ocrTipText);
                    startOcrAuth(bundle);
                }
                break;

            case "4":
                if ("4".equals(status)) {
                    if (pageManager != null) {
                        pageManager.onSuccess(0);
                    }
                    showVerifiedToast();
                    finish();
                } else {
                    // A status that is none of "0" through "4" matches no branch here. Nothing
                    // starts, and the activity stays open without notifying.
                    if ("0".equals(status)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNeedFace", true);
                        bundle.putString("ocrTipText", ocrTipText);
                        startAuth(bundle);
                    } else if ("1".equals(status)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ocrTipText", ocrTipText);
                        startOcrAuth(bundle);
                    } else if ("2".equals(status)) {
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isNeedFace", true);
                        bundle.putString("ocrTipText", ocrTipText);
                        startAuth(bundle);
                    } else if ("3".equals(status)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ocrTipText", ocrTipText);
                        startAuth(bundle);
                    }
                }
                break;

            case "5":
                // Level "5" skips the status check and the listener. It goes to the identity
                // information screen and closes.
                new AppRouter().navigate(this.context, "zaapp://zai.identity.information");
                finish();
                break;

            case "6":
                // Level "6" accepts "1", "3" or "4". "0" or "2" opens startOcrAuth, and any other
                // status leaves the activity open.
                if ("4".equals(status) || "3".equals(status) || "1".equals(status)) {
                    if (pageManager != null) {
                        pageManager.onSuccess(0);
                    }
                    showVerifiedToast();
                    finish();
                } else {
                    if ("0".equals(status) || "2".equals(status)) {
                        Bundle bundle = new Bundle();
                        bundle.putString("ocrTipText", ocrTipText);
                        startOcrAuth(bundle);
                    }
                }
                break;
            default:
                // Unknown levels report success 0 without the toast.
                if (pageManager != null) {
                    pageManager.onSuccess(0);
                }
                finish();
                break;
        }
    }

    /**
     * Only shows the success toast.
     */
    public void showVerifiedToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16502, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        ToastUtils.showToastWithFallback("你已经实名验证成功");
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16503, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // Runs apart from routing. It fetches the "realname" CMS resource and stores it under
        // certify_bind_mannual. Data of any other type, or no data, leaves the stored value
        // unchanged.
        CmsRequestService cmsRequestService = new CmsRequestService();
        cmsRequestService.queryResource(1, "realname", MineCmsServiceInfo.class, new DataCallback() {
            @Override
            public void onDataBack(int code, Object data) {
                if (PatchProxy.proxy(new Object[]{code, data}, this, changeQuickRedirect, false, 16514,
                        new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (data instanceof MineCmsServiceInfo) {
                    SpHelper.putObject("certify_bind_mannual", (MineCmsServiceInfo) data);
                }
            }

            @Override
            public void onNoData(int code, ResponseBase obj) {
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 16509,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing wraps super.onCreate so the agent times the base class setup.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this,
                changeQuickRedirect, false, 16505, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
            // Key handling is left to the base class; this method only logs the event.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16504, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The begin and end markers wrap the super call so the agent can time the restart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16508, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16506, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        // The app-state monitor is told before super runs; onStop mirrors this with
        // activityStopped.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16507, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
