package com.minofen.policy.insurance.papa.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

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

@NBSInstrumented
public class PapaPwdSettingActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://papa.password.setting";
    /**
     * Patch hook consulted by the PatchProxy.proxy call at the top of each method below that has
     * one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewHelper header;

    @Override
    public BasePresenter createPresenter() {
        // Presenter creation goes through initialize, so a patch installed there changes which
        // PapaApi this screen gets.
        return initialize();
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_pwdsetting;
    }

    public PapaApi initialize() {
        // A handled patch call returns its own PapaApi; otherwise a new PapaApi is bound to this
        // activity.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11397, new Class[0], PapaApi.class);
        if (result.isSupported) {
            return (PapaApi) result.result;
        }
        return new PapaApi(this);
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11398, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Builds a ViewHelper, sets the header title text and keeps the returned helper in header.
        this.header = (ViewHelper) new ViewHelper<>(this).showMessageAndReset("安全密码设置");
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.v1, R.id.v2})
    void onClick(View v) {
        // If a patch handles the click, the method returns before any routing or NBS click
        // bookkeeping.
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11399, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // v1 and v2 share this handler, so the id decides the route; a view with any other id
        // opens nothing.
        int id = v.getId();
        if (id == R.id.v1) {
            // Routes by a literal string rather than another activity's ACTION_URI constant, so
            // renaming the target route means changing this string by hand.
            new AppRouter().navigate(this.context, "zaapp://papa.origin.pwd.check");
        } else if (id == R.id.v2) {
            // The second view leads to the verification-code route.
            new AppRouter().navigate(this.context, "zaapp://papa.verify.code");
        }
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Begin and end calls bracket super.onRestart for the NBS restart hooks.
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // keyCode is boxed for the Object[] argument list; a handled patch supplies the Boolean
        // that says whether the key was consumed.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 11401, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        } else {
            NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
            // The key is logged with this class name before the base class decides whether to
            // consume it.
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11402, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The start is reported before super.onStart and closed after it.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11403, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The stop is reported before super.onStop, with no closing call.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11404, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        // Resume begin and end calls wrap the base resume work.
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11405, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate, so the base create work runs between the trace
        // start and activityCreateEndIns.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }
}
