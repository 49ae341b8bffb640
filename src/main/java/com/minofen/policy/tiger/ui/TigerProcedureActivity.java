/*
 * Shows the claim procedure screen with a bottom bar of two buttons: one opens the order-number
 * claim query and the other opens car binding, both through AppRouter. The caller's
 * KEY_SHOW_BOTTOM_BUTTON extra is read in parseIntent and decides in initViews whether that bar is
 * shown, so parseIntent has to run first. Each method defers to a Robust patch when one handles
 * the call, and the lifecycle methods report to NBS instrumentation.
 */
package com.minofen.policy.tiger.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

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
import com.minofen.policy.R;

@NBSInstrumented
public class TigerProcedureActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.tiger.procedure";
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.btn_bind_car)
    Button btnBindCar;
    @BindView(R.id.btn_claim)
    Button btnClaim;
    /**
     * Raw extra value. Only "hide" and "show" are acted on; null or any other value leaves the
     * layout's own visibility.
     */
    private String bottomButtonState;
    @BindView(R.id.ll_bottom_claim)
    LinearLayout llBottomClaim;

    @Override
    public BasePresenter createPresenter() {
        // This screen uses no presenter, and nothing in it reads one.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_tiger_procedure;
    }

    @Override
    public void initData() {
    }

    @Override
    public void parseIntent() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14309, new Class[0], Void.TYPE).isSupported) {
            // The extra is read from this.intent after super.parseIntent has run, and initViews
            // depends on the value stored here.
            super.parseIntent();
            this.bottomButtonState = this.intent.getStringExtra("KEY_SHOW_BOTTOM_BUTTON");
        }
    }

    @Override
    public void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14310, new Class[0], Void.TYPE).isSupported) {
            showTitle("理赔流程");
            // For example, "hide" makes the bar INVISIBLE, which keeps its space in the layout,
            // and "show" makes it VISIBLE. A missing extra passes null to equals, which is false
            // for both, so nothing changes.
            if ("hide".equals(this.bottomButtonState)) {
                this.llBottomClaim.setVisibility(View.INVISIBLE);
            } else if ("show".equals(this.bottomButtonState)) {
                this.llBottomClaim.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Both buttons share this handler and are told apart by view id; the binding class calls it
     * through a debouncing listener.
     */
    @OnClick({R.id.btn_claim, R.id.btn_bind_car})
    public void onViewClicked(View view) {
        if (!PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 14311, new Class[]{View.class}, Void.TYPE).isSupported) {
            if (view.getId() == R.id.btn_claim) {
                // Uses TigerClaimQueryActivity.ACTION_URI, so a change to that route changes this
                // target too.
                new AppRouter().navigate(this, TigerClaimQueryActivity.ACTION_URI);
            } else if (view.getId() == R.id.btn_bind_car) {
                new AppRouter().navigate(this, "zaapp://zai.bind.car.number");
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        // When a patch supplies the result, neither the NBS key report nor super.onKeyDown runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), keyEvent}, this, changeQuickRedirect, false, 14313, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (!PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14317, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            // startTracing comes before super.onCreate and the end marker after it, so the NBS
            // span covers the base creation.
            NBSTraceEngine.startTracing(getClass().getName());
            super.onCreate(bundle);
            NBSAppInstrumentation.activityCreateEndIns();
        }
    }

    @Override
    public void onRestart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14312, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public void onResume() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14316, new Class[0], Void.TYPE).isSupported) {
            NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onStart() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14314, new Class[0], Void.TYPE).isSupported) {
            NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14315, new Class[0], Void.TYPE).isSupported) {
            // The stop is reported to the application state monitor before super.onStop, matching
            // the start report in onStart.
            NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
            super.onStop();
        }
    }
}
