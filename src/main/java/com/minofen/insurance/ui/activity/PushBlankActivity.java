/*
 * An activity with no layout and no setup that closes itself as soon as it is created. onCreate
 * runs the base onCreate and then finish(), so the instance ends without showing content. The
 * other overrides only wrap the usual lifecycle calls with NBS instrumentation.
 */
package com.minofen.insurance.ui.activity;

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
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;

@NBSInstrumented
public class PushBlankActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.push.blank";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No presenter; the activity does no work of its own.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    /**
     * Returns 0 rather than a layout id; the screen has no views of its own.
     */
    @Override
    public int getContentLayoutId() {
        return 0;
    }

    /**
     * Both setup hooks are left empty, since there are no views or data to load.
     */
    @Override
    public void initData() {
    }

    @Override
    public void initViews() {
    }

    /**
     * finish() runs after super.onCreate so the base class completes its creation first, and
     * before the create-end mark so the trace still closes. Under Android's lifecycle, finishing
     * inside onCreate goes straight to onDestroy, so onStart, onResume and onStop normally do not
     * run for this instance.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 7828, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        finish();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Logs the key press with NBS, then returns the base class's result.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 7830, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Restart and resume wrap the super call with NBS begin and end marks, and start reports to
     * the state monitor before super.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7829, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7833, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7831, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Stop reports to the state monitor before super, with no end mark.
     */
    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7832, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
