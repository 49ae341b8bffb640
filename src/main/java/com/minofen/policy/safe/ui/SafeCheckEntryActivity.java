/*
 * Opens as a page that only decides where the security check goes next. If the signed-in user's
 * data has an empty phone number, it routes to the phone-binding page and closes. Otherwise it
 * shows loading and asks its SecurityAnalyzeRequest presenter for an analysis, with itself as the
 * callback. A successful reply is turned into an integer result code, which goes to
 * SafeCheckActivity along with one flag. The bean is also kept in the static
 * SecurityAnalyzeUtils.securityAnalyzeBean. An empty reply shows the server message. The redirect
 * and both reply paths finish this page, and the lifecycle overrides only wrap the superclass
 * calls in NBS tracing.
 */
package com.minofen.policy.safe.ui;

import android.content.Intent;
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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.R;
import com.minofen.policy.safe.data.AccountPolicyInfo;
import com.minofen.policy.safe.data.SecurityAnalyzeBean;
import com.minofen.policy.safe.data.SecurityAnalyzeUtils;
import com.minofen.policy.safe.request.SecurityAnalyzeRequest;
import com.minofen.user.data.UserData;
import com.minofen.user.manager.UserManager;

/**
 * 安全检查入口页
 */
@NBSInstrumented
public class SafeCheckEntryActivity extends ActivityBase<SecurityAnalyzeRequest> implements DataCallback {
    /**
     * SecurityBindPhoneActivity navigates to this URI after a successful bind, which re-enters the
     * check.
     */
    public static final String ACTION_URI = "zaapp://zai.account.security.analyze";
    // Robust hotfix redirect; a loaded patch may take over each method below
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public SecurityAnalyzeRequest createPresenter() {
        // Delegates to initialize so that a loaded patch can supply the presenter instead.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        // The layout has no views that this class binds, and initViews does nothing.
        return R.layout.whitepage;
    }

    public SecurityAnalyzeRequest initialize() {
        // When a loaded patch supports this method, its result is returned in place of the new
        // presenter; the same guard opens each patched method below.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13971, new Class[0],
                SecurityAnalyzeRequest.class);
        if (result.isSupported) {
            return (SecurityAnalyzeRequest) result.result;
        }
        return new SecurityAnalyzeRequest();
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13972, new Class[0], void.class).isSupported) {
            return;
        }
        UserData userData = UserManager.getInstance().getUserData();

        // The redirect needs user data to exist: a null UserData skips it and goes straight to the
        // analysis request, and only a present user with an empty phone number is sent to bind
        // one.
        if (userData != null && TextUtils.isEmpty(userData.getPhoneNo())) {
            new AppRouter().navigate(context, SecurityBindPhoneActivity.ACTION_URI);
            // Finishing here means that a successful bind opens a fresh entry page rather than
            // returning to this one.
            finish();
            return;
        }

        showLoading();
        // Request code 1 is passed back into onDataBack or onNoData, because this activity is the
        // callback.
        presenter.requestSecurityAnalysis(1, this);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onDataBack(int requestCode, Object object) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), object}, this, changeQuickRedirect, false, 13973,
                new Class[]{int.class, Object.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        // The cast assumes the presenter delivers a SecurityAnalyzeBean; a null object passes the
        // cast and is handled in navigateToResult.
        SecurityAnalyzeBean bean = (SecurityAnalyzeBean) object;
        navigateToResult(bean);
    }

    @Override
    public void onNoData(int requestCode, ResponseBase originalData) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), originalData}, this, changeQuickRedirect, false, 13974,
                new Class[]{int.class, ResponseBase.class}, void.class).isSupported) {
            return;
        }
        hideLoading();
        // Shows the server's return message, then closes, because there is nothing to display
        // here.
        ToastUtils.showToastWithFallback(originalData.returnMsg);
        finish();
    }

    private void navigateToResult(SecurityAnalyzeBean bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect, false, 13975,
                new Class[]{SecurityAnalyzeBean.class}, void.class).isSupported) {
            return;
        }
        // If the bean or its policy is missing, this finishes the page without starting the result
        // screen.
        if (bean == null || bean.policy == null) {
            finish();
            return;
        }

        AccountPolicyInfo policy = bean.policy;
        // The static field outlives this activity after finish(); only the result code and one
        // flag travel in the intent.
        SecurityAnalyzeUtils.securityAnalyzeBean = bean;

        // Two inputs pick the code. With policyStatus 1, analysisStatus -1 gives 2 and any other
        // value gives 1. With any other policyStatus, analysisStatus -1 gives 4, 1 gives 3 and
        // anything else gives 5. For example, policyStatus 0 with analysisStatus 0 yields 5.
        int result;
        if (1 != policy.policyStatus) {
            if (bean.analysisStatus == -1) {
                result = 4;
            } else {
                result = bean.analysisStatus == 1 ? 3 : 5;
            }
        } else {
            if (bean.analysisStatus == -1) {
                result = 2;
            } else {
                result = 1;
            }
        }

        Intent intent = new Intent(context, SafeCheckActivity.class);
        // The receiving activity reads these two extras by the keys analyze_result and
        // one_more_chance.
        intent.putExtra("analyze_result", result);
        intent.putExtra("one_more_chance", bean.freeAnalysisIsUsed);
        startActivity(intent);

        // The page closes after starting the result screen, so Back from that screen skips this
        // page.
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 13981, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // super.onCreate runs between the NBS start and end calls, so the trace covers the whole
        // creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 13977, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is reported to NBS before normal handling, and the superclass result is
        // returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13976, new Class[0], void.class).isSupported) {
            return;
        }
        // As in onCreate, the superclass call sits between the NBS begin and end markers.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13980, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13978, new Class[0], void.class).isSupported) {
            return;
        }
        // The start here and the stop in onStop are reported to the NBS state monitor in pairs, by
        // class name.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13979, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
