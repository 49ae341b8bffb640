/*
 * Shows a lock screen whose text comes from the intent's "lockMsg" extra. It is passed to a
 * PwdBoxLockViewController built with a null second argument. No presenter is built:
 * createPwdBoxPresenter returns null and createPresenter passes that on. onStart runs
 * PasswordBoxManager's sign-in check before the base start. The lifecycle overrides check the
 * Robust PatchProxy first and wrap their super calls in NBS hooks.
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
import com.minofen.policy.passwordbox.PasswordBoxManager;
import com.minofen.policy.passwordbox.presenter.PwdBoxPresenter;
import com.minofen.policy.passwordbox.viewcontroller.PwdBoxLockViewController;

/**
 * The NBS marker pairs with the hook calls in the lifecycle overrides below.
 */
@NBSInstrumented
public class PwdBoxLockActivity extends MvcActBase {

    /**
     * Robust patch hook that each PatchProxy check in this class passes.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Defers to createPwdBoxPresenter, whose value here is null.
     */
    @Override
    public BasePresenter createPresenter() {
        return createPwdBoxPresenter();
    }

    @Override
    public MvcViewBase initialize() {
        return createViewController();
    }

    /**
     * A patched controller from result.result replaces the default one, which gets null as its
     * second argument.
     */
    public PwdBoxLockViewController createViewController() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13084, new Class[0], PwdBoxLockViewController.class);
        if (result.isSupported) {
            return (PwdBoxLockViewController) result.result;
        }
        return new PwdBoxLockViewController(this, null);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13082, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        // The sign-in check runs after the started notice and before super.onStart.
        PasswordBoxManager.getInstance().openSignInIfNeeded(this.context);
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void createRootView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13083, new Class[0], void.class).isSupported) {
            return;
        }
        ((PwdBoxLockViewController) this.view).showLockMessage(getIntent().getStringExtra("lockMsg"));
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13085, new Class[0], void.class).isSupported) {
            return;
        }
        // The restart begin and end hooks bracket super.onRestart.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13087, new Class[0], void.class).isSupported) {
            return;
        }
        // Only the stopped notice is sent, before super.onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 13089, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, and the create-end hook follows it.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key code is boxed for the argument array; a patched Boolean result is unboxed on
        // return.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 13086, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13088, new Class[0], void.class).isSupported) {
            return;
        }
        // The resume begin and end hooks bracket super.onResume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /**
     * Unlike the other methods, this one has no patch check and always returns null.
     */
    public PwdBoxPresenter createPwdBoxPresenter() {
        return null;
    }
}
