/*
 * Shows one saved password entry that arrives in the intent and lets the user delete it.
 * createPresenter and initialize build a PwdBoxPresenter and a PwdBoxCardEditViewController.
 * createRootView hands the intent's "pwdInfo" to the controller. The controller's delete
 * confirmation is routed to the presenter's deletePwd. The presenter's view callbacks show a
 * loader on prepare, hide it after handleResponse, and on deletion show a success toast and
 * finish. Most methods first ask the Robust PatchProxy whether a loaded patch replaces them, and
 * the lifecycle overrides wrap their super calls in NBS agent hooks.
 */
package com.minofen.policy.passwordbox.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.mvc.MvcActBase;
import com.minofen.base.mvp.mvc.MvcViewBase;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.ToastUtils;
import com.minofen.policy.passwordbox.datatype.PwdBoxListBean;
import com.minofen.policy.passwordbox.presenter.PwdBoxPresenter;
import com.minofen.policy.passwordbox.viewcontroller.PwdBoxCardEditViewController;

/**
 * The NBS marker goes with the NBS hook calls that each lifecycle override below makes around its
 * super call.
 */
@NBSInstrumented
public class PwdBoxCardEditActivity extends MvcActBase {

    public static final String ACTION_URI = "zaapp://zai.pwdboxcard.edit";
    /**
     * Robust patch hook for this class; every PatchProxy.proxy check below passes it along with
     * the call's arguments and expected return type.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Has no patch check of its own; it defers to createPwdBoxPresenter, which does.
     */
    @Override
    public BasePresenter createPresenter() {
        return createPwdBoxPresenter();
    }

    /**
     * Same shape as createPresenter: the patchable work lives in createViewController.
     */
    @Override
    public MvcViewBase initialize() {
        return createViewController();
    }

    @Override
    public void createRootView() {
        // When a loaded patch reports isSupported, the patch has already run in place of this
        // body, so the method returns before the base root view is built.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13043, new Class[0], void.class).isSupported) {
            return;
        }
        // The base root view is built before the cast below reads the inherited view field, which
        // must hold the PwdBoxCardEditViewController from initialize; a missing "pwdInfo" extra
        // reaches setPwdInfo as null.
        super.createRootView();
        ((PwdBoxCardEditViewController) view).setPwdInfo((PwdBoxListBean.PwdInfo) getIntent().getParcelableExtra("pwdInfo"));
    }

    public PwdBoxCardEditViewController createViewController() {
        // For methods with a result, the patched value in result.result is cast to the declared
        // return type and returned instead of building a new controller.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13045, new Class[0], PwdBoxCardEditViewController.class);
        if (result.isSupported) {
            return (PwdBoxCardEditViewController) result.result;
        }
        // The anonymous OnDeleteListener owns no state; it reads the activity's inherited
        // presenter field at the moment a delete is confirmed.
        return new PwdBoxCardEditViewController(this, new PwdBoxCardEditViewController.OnDeleteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onDeleteConfirmed(String id) {
                // Each anonymous class carries its own changeQuickRedirect, so it is patched apart
                // from the enclosing activity.
                if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 13052, new Class[]{String.class}, void.class).isSupported) {
                    return;
                }
                ((PwdBoxPresenter) PwdBoxCardEditActivity.this.presenter).deletePwd(id);
            }
        });
    }

    public PwdBoxPresenter createPwdBoxPresenter() {
        // Same patch-first shape as createViewController, with the patched presenter returned as
        // is.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13046, new Class[0], PwdBoxPresenter.class);
        if (result.isSupported) {
            return (PwdBoxPresenter) result.result;
        }
        // This screen passes the activity itself as the first constructor argument.
        return new PwdBoxPresenter(this, new PwdBoxPresenter.PwdBoxView() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void prepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13053, new Class[0], void.class).isSupported) {
                    return;
                }
                // prepare only raises the loading indicator; handleResponse is the place that
                // lowers it.
                PwdBoxCardEditActivity.this.showLoading();
            }

            @Override
            public void handleResponse(ResponseBase res) {
                if (PatchProxy.proxy(new Object[]{res}, this, changeQuickRedirect, false, 13054, new Class[]{ResponseBase.class}, void.class).isSupported) {
                    return;
                }
                // Base response handling runs first, and the loader is hidden after it returns.
                super.handleResponse(res);
                PwdBoxCardEditActivity.this.hideLoading();
            }

            @Override
            public void onPwdDeleted() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13055, new Class[0], void.class).isSupported) {
                    return;
                }
                // After the base handling, the success toast is shown and finish closes this card
                // screen.
                super.onPwdDeleted();
                ToastUtils.showToastWithFallback("密码删除成功");
                PwdBoxCardEditActivity.this.finish();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13051, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the create-end hook follows it, so the base
        // class's creation work falls between the two hooks.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is boxed to fit the Object[] argument list; a patched result comes back as
        // a Boolean and is unboxed on return.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 13048, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // The key press is recorded first, and the return value comes from the base handler.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13044, new Class[0], void.class).isSupported) {
            return;
        }
        // The resume begin and end hooks bracket super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13047, new Class[0], void.class).isSupported) {
            return;
        }
        // The restart begin and end hooks bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13049, new Class[0], void.class).isSupported) {
            return;
        }
        // The started notice is sent before super.onStart, and the start-end hook is called after
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13050, new Class[0], void.class).isSupported) {
            return;
        }
        // Only a stopped notice is sent here, before super.onStop; no end hook follows.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
