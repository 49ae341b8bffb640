/*
 * Hosts the screen for setting a gesture password. ActivityBase supplies the lifecycle and
 * inflates the layout named by getContentLayoutId. parseIntent stores the listener registered
 * under ACTION_URI in pageManager, and initViews hands the base class's content container to
 * EditGestureDelegate. Pressing back reports cancellation to that listener before the page closes.
 * Most overrides first let PatchProxy run a patched body in place of their own, and the lifecycle
 * overrides surround their super calls with NBS monitoring hooks.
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
import com.minofen.user.gesture.common.EditGestureDelegate;

/**
 * 设置手势密码
 */
@NBSInstrumented
public class EditGestureActivity extends ActivityBase {
    /**
     * Route URI for this page; parseIntent uses it as the lookup key, so a caller must register
     * under this exact string to receive onCancel.
     */
    public static final String ACTION_URI = "zaapp://zai.edit.gesture";
    /**
     * Patch redirect that every PatchProxy.proxy call in this class is given.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned in initViews, so it is null until the base class has run that step.
     */
    EditGestureDelegate delegate;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_edit_gesture;
    }

    @Override
    public void initViews() {
        // When PatchProxy reports the call as supported, the patched code has already run and the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.showTitle("设置手势密码");
        // contentContainer comes from ActivityBase; the delegate gets it together with this
        // activity.
        delegate = new EditGestureDelegate(EditGestureActivity.this, contentContainer);
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onBackPressed();
        // pageManager is null when nothing was registered for ACTION_URI, so the cancellation
        // report is optional.
        if (pageManager != null) {
            pageManager.onCancel();
        }
        // The page closes only after the listener has been told about the cancellation.
        finish();
    }

    @Override
    public void initData() {
        //no-op
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17885, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // May yield null; onBackPressed guards against that before calling onCancel.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public BasePresenter createPresenter() {
        // The page runs without a presenter, so the base class receives null here.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17891, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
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
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 17887, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        // Unlike the void hooks, a patched onKeyDown supplies its own boolean, which is returned
        // instead of the normal key handling.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17886, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Restart, resume and start each surround super with an NBS begin hook and an end hook.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17890, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17888, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17889, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported before super.onStop, and there is no matching end hook here.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }
}
