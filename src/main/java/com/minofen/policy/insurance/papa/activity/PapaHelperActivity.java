/*
 * Hosts a screen laid out by fragment_papa_helper with a single button that opens the
 * contact-setting screen at PapaSetContactActivity.ACTION_URI. The button's container is hidden
 * whenever PapaSession.helperButtonHidden is true at view setup. The class fills the base class
 * hooks: the layout id, a PapaApi presenter bound to this activity, view setup and an empty data
 * step. PapaHelperActivity_ViewBinding assigns mBtnContainer and forwards button clicks to
 * onClick. Most methods first let PatchProxy hand the call to a patch held in changeQuickRedirect
 * and return early if it does, and the lifecycle overrides bracket their super call with NBS
 * monitoring calls.
 */
package com.minofen.policy.insurance.papa.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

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
import com.minofen.base.mvp.ViewHelper;
import com.minofen.policy.R;
import com.minofen.policy.insurance.papa.api.PapaApi;
import com.minofen.policy.insurance.papa.api.PapaSession;

@NBSInstrumented
public class PapaHelperActivity extends ActivityBase {
    /**
     * Patch hook passed to every PatchProxy.proxy call in this class; when the proxy result is not
     * supported, the method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewHelper header;

    @BindView(R.id.btn_container)
    View mBtnContainer;

    public static final String ACTION_URI = "zaapp://papa.helper";

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_helper;
    }

    @Override
    public BasePresenter createPresenter() {
        // Delegates to initialize, which is where the patch check for presenter creation sits.
        return initialize();
    }

    public PapaApi initialize() {
        // If a patch handles this call, its result is cast to PapaApi and returned instead of a
        // new instance.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11386, new Class[0], PapaApi.class);
        if (result.isSupported) {
            return (PapaApi) result.result;
        }
        return new PapaApi(this);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11387, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds a ViewHelper for this activity, sets the header title text and keeps the returned
        // helper in header.
        header = (ViewHelper) new ViewHelper<>(this).showMessageAndReset("一键求助使用方法");
        // The flag is read only here, so changing it later leaves this screen as it is until
        // initViews runs again. GONE also removes the container from layout, unlike INVISIBLE.
        mBtnContainer.setVisibility(PapaSession.helperButtonHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.btn)
    void onClick(View v) {
        // A patch may take over the whole click, in which case neither the route nor the NBS
        // enter/exit pair runs.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11388, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the view with id btn is bound to this method, so the id check guards against other
        // callers; any other view produces just the NBS enter/exit pair.
        if (v.getId() == R.id.btn) {
            new AppRouter().navigate(context, PapaSetContactActivity.ACTION_URI);
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11389, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Begin and end calls wrap super.onRestart so the NBS hooks mark both sides of the base
        // restart work.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is boxed to fit the Object[] argument list. When a patch handles the event, its
        // Boolean result is unboxed and returned as the consumed flag.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 11390, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            // Logs the key code against this class name, then lets the base class decide whether
            // the key is consumed.
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11391, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start is reported before super.onStart and ended after it, so the whole base start
        // falls between the two calls.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11392, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a stop report comes before super.onStop; nothing follows it, unlike onStart and
        // onResume.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11394, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so all of the base class's create work falls
        // between the trace start and activityCreateEndIns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
