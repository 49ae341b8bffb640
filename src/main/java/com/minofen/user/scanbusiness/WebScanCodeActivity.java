/*
 * Scanner screen for in-page scan requests. It fetches the listener registered under its own
 * router URI, passes it the first non-empty decoded text and closes. The lifecycle and key
 * overrides only wrap the base-class calls with tracing hooks. Each method first lets a runtime
 * patch replace it through PatchProxy.
 */
package com.minofen.user.scanbusiness;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.google.zxing.Result;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;

/**
 * Description : This activity only used for h5 request scan action. Only return the scan info if
 * there is no exception.
 */
@NBSInstrumented
public class WebScanCodeActivity extends ScanCodeBaseActivity {

    /**
     * Router URI for this screen. parseIntent also uses it as the key that fetches the waiting
     * listener.
     */
    public static final String ACTION_URI = "zaapp://zai.h5.qr.scan";
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // This runs after the base class has read the intent. pageManager stays null when no
        // listener is registered for ACTION_URI.
        pageManager = AppRouter.getListener(ACTION_URI);
    }

    @Override
    public void handleDecodeResult(Result rawResult, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{rawResult, bundle}, this, changeQuickRedirect, false, 18564, new Class[]{Result.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Null results and empty text are ignored, so no callback fires and the screen stays open.
        if (rawResult != null && !TextUtils.isEmpty(rawResult.getText())) {
            if (pageManager != null) {
                // The screen finishes only after a listener has received the text. With no
                // listener, a valid scan changes nothing.
                pageManager.onSuccess(rawResult.getText());
                finish();
            }
        }
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18565, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Begin and end tracing calls bracket the super call so the base class's work is measured.
        // Keep super between them.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 18566, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // The key press is logged before delegating. The return value is the base class's.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18567, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18568, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stop is only reported to the state monitor and has no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18569, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 18570, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the base-class setup is included in the trace.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
