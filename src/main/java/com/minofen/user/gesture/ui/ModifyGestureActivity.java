/*
 * Hosts the screen for changing an existing gesture password and follows the same pattern as
 * EditGestureActivity. parseIntent stores the listener registered under ACTION_URI in pageManager.
 * initViews gives this activity and the base class's content container to ModifyGestureDelegate.
 * This class does not override back-key handling, so back follows ActivityBase and sends no
 * onCancel from here. Most overrides first let PatchProxy substitute a patched body, and the
 * lifecycle ones surround their super calls with NBS monitoring hooks.
 */
package com.minofen.user.gesture.ui;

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
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.user.R;
import com.minofen.user.gesture.common.ModifyGestureDelegate;

/**
 * 修改手势密码
 */

@NBSInstrumented
public class ModifyGestureActivity extends ActivityBase {
    /**
     * Key for the listener lookup; it must match the string a caller registers with AppRouter.
     */
    public static final String ACTION_URI = "zaapp://zai.modify.gesture";
    /**
     * Patch redirect that every PatchProxy.proxy call in this class is given.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in initViews, so it is null until the base class has run that step.
     */
    ModifyGestureDelegate delegate;

    @Override
    public void parseIntent() {
        // When PatchProxy reports the call as supported, the patched code has run and this body is
        // skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17910, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.parseIntent();
        // Yields null when no listener is registered under ACTION_URI.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_modify_gesture;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17911, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        showTitle("设置手势密码");
        // The delegate gets this activity and the container that ActivityBase provides for the
        // page's content.
        delegate = new ModifyGestureDelegate(ModifyGestureActivity.this, contentContainer);

    }

    @Override
    public BasePresenter createPresenter() {
        // The page runs without a presenter, so the base class receives null.
        return null;
    }

    @Override
    public void initData() {
        //no-op
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17917, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and is closed right after it, so the trace spans
        // the base class's creation work.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 17913, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        // A patched onKeyDown supplies its own boolean, which replaces the normal key handling.
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }

        // The key press is reported to NBS before ordinary handling decides whether it is
        // consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17912, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restart, resume and start each surround super with an NBS begin hook and an end hook.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17914, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported before super.onStop, and there is no end hook here.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
