/*
 * A full-screen result screen with two buttons, each given a left icon, for saving an invoice
 * locally or sending it by email. It gives ActivityBase a presenter from initialize() and its
 * layout id. In initViews it hides the title bar, sets the full-screen flag and places the icons
 * on the buttons that the generated binder fills in. The lifecycle overrides wrap each super call
 * in NBS instrumentation calls. Every method first checks PatchProxy.proxy and skips its own body
 * when a patch reports isSupported.
 */
package com.minofen.policy.list.ui.detail;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Button;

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
import com.minofen.policy.R;
import com.minofen.policy.list.api.PolicyFormApi;

@NBSInstrumented
public class InvoiceResultActivity extends ActivityBase {
    /**
     * Passed to every PatchProxy.proxy call in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Filled in by InvoiceResultActivity_ViewBinding; left package-private so that class can
     * assign it.
     */
    @BindView(R.id.invoice_save_to_local)
    Button saveToLocal;
    @BindView(R.id.invoice_send_to_email)
    Button sendToEmail;

    public static final String ACTION_URI = "zaapp://zai.policy.bill.detail";

    @Override
    public BasePresenter createPresenter() {
        // Delegates to initialize(), which has its own patch hook, and returns that PolicyFormApi
        // as the BasePresenter.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_invoice_result;
    }

    public PolicyFormApi initialize() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12463, new Class[0], PolicyFormApi.class);
        if (result.isSupported) {
            return (PolicyFormApi) result.result;
        }
        // A new instance on every call; nothing here keeps it.
        return new PolicyFormApi();
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12464, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        hideTitleBar();
        // FLAG_FULLSCREEN hides the status bar while this window is in front.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Dereferences saveToLocal and sendToEmail, so both must already be bound when initViews
        // runs.
        setButtonIcons();
    }

    private void setButtonIcons() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12465, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each icon keeps its minimum size but is shifted 40 px from the left edge; a 48 by 48
        // icon gets bounds 40,0 to 88,48.
        Drawable saveDrawable = getResources().getDrawable(R.drawable.download_to_local);
        saveDrawable.setBounds(40, 0, 40 + saveDrawable.getMinimumWidth(), saveDrawable.getMinimumHeight());
        // setCompoundDrawables uses the bounds set above rather than the intrinsic size, so
        // setBounds must come first or the icon has empty bounds.
        saveToLocal.setCompoundDrawables(saveDrawable, null, null, null);
        Drawable sendDrawable = getResources().getDrawable(R.drawable.send_email_icon);
        sendDrawable.setBounds(40, 0, 40 + sendDrawable.getMinimumWidth(), sendDrawable.getMinimumHeight());
        sendToEmail.setCompoundDrawables(sendDrawable, null, null, null);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 12471, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate and the end marker follows it, so the recorded span
        // includes the base class setup.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12468, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The state monitor is told of each start before super.onStart; onStop reports the
        // matching stop.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12466, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The restart begin and end markers bracket super.onRestart, and the same holds for resume
        // below.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12470, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12469, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Unlike the other callbacks, onStop records the stop and calls super with no end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 12467, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            // A patch's boxed Boolean is unboxed as the key result.
            return (Boolean) result.result;
        }

        // Every key press is reported before the base class handles it; the return value is
        // whatever super decides.
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());

        return super.onKeyDown(keyCode, event);
    }

}
