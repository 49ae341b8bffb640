/*
 * Shows a fixed privacy statement: the screen inflates a layout with one text view, fills it from
 * a string resource and sets the page title, with no presenter and no data loading. Each guarded
 * method first asks the Robust PatchProxy whether an installed patch handles it, and returns at
 * once if one does. Otherwise the lifecycle callbacks run the normal Activity work between paired
 * tracing calls from the networkbench agent.
 */
package com.minofen.user.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import butterknife.BindView;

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
import com.minofen.user.R;
import com.minofen.user.R2;

@NBSInstrumented
public class PrivacyStatementActivity extends ActivityBase<BasePresenter> {
    /**
     * Route string for opening this screen; it is a public constant and nothing in this class
     * reads it.
     */
    public static final String ACTION_URI = "zaapp://zai.register_privacy_statement";

    /**
     * Passed to every PatchProxy.proxy call in this class so that an installed patch can take over
     * the guarded methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Assigned by PrivacyStatementActivity_ViewBinding from the service_content view, and set back
     * to null by its unbind.
     */
    @BindView(R2.id.service_content)
    TextView content;

    @Override
    public int getContentLayoutId() {
        return R.layout.register_privacy_statement_activity;
    }

    @Override
    public void initViews() {
        // When a patch handles this method, isSupported is true and the text and title below are
        // left to the patch.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19420, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The statement text comes from a string resource, so changing the wording needs no code
        // change here.
        content.setText(getResources().getString(R.string.privacy_content));
        showTitle("隐私声明");
    }

    @Override
    public void initData() {
    }

    @Override
    public BasePresenter createPresenter() {
        // The screen makes no requests, so no presenter is supplied to the base class.
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 19419, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing begins before super.onCreate and the create-end mark follows it, so the measured
        // span covers the whole base-class creation.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19423, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19421, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19424, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other lifecycle hooks, onStop reports the stop before calling super and
        // records no end mark afterwards.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go through the patch check too; a patched result is unboxed to the boolean
        // this method returns, otherwise the key is reported and passed to the base class.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 19422, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19425, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
