/*
 * Screen that shows a family member's policy details, opened through ACTION_URI. parseIntent takes
 * a FamilyDetailPolicyInfo from the "policy_info" extra. initViews then builds a
 * FamilyDetailPresenter, gives it a FamilyClickListeners whose handlers close the screen or open
 * the policy route, attaches it to contentContainer and passes it the parsed detail. The lifecycle
 * overrides wrap each super call in NBS instrumentation calls, and every non-trivial method first
 * yields to PatchProxy when its result reports isSupported.
 */
package com.minofen.insurance.minev3.family;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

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
import com.minofen.insurance.R;
import com.minofen.insurance.minev3.family.listener.FamilyClickListeners;
import com.minofen.insurance.minev3.family.floor.FamilyDetailPresenter;
import com.minofen.insurance.minev3.family.moudle.FamilyDetailPolicyInfo;

@NBSInstrumented
public class FamilyGuaranteeDetailActivity extends ActivityBase {
    /**
     * Route string under which this screen is reached.
     */
    public static final String ACTION_URI = "zaapp://zai.my.family.guaranteedetail";
    public static ChangeQuickRedirect changeQuickRedirect;
    FamilyDetailPresenter detailPresenter;
    FamilyClickListeners detailView;
    FamilyDetailPolicyInfo familyDetailPolicy;

    @Override
    public BasePresenter createPresenter() {
        return createFamilyPresenter();
    }

    /**
     * The screen's presenter is a plain MineFamilyBase; the detail logic lives in
     * FamilyDetailPresenter, created in initViews.
     */
    public MineFamilyBase createFamilyPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6041, new Class[0], MineFamilyBase.class);
        if (proxy.isSupported) {
            return (MineFamilyBase) proxy.result;
        }
        return new MineFamilyBase();
    }

    /**
     * The contract is set before onViewClick and the detail last. familyDetailPolicy is set only
     * by parseIntent and stays null if the extra is absent or of another type.
     */
    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6042, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        detailPresenter = new FamilyDetailPresenter(this);

        detailView = new FamilyClickListeners();

        // the same listener field is assigned twice; the later assignment wins
        detailView.addClickListener = v->onCloseClick(v);
        // The "more" action routes to the policy screen.
        detailView.moreClickListener = v->onPolicyClick(v);
        detailView.addClickListener = v->onBackClick(v);

        detailPresenter.setContract(detailView);
        // contentContainer is supplied by ActivityBase.
        detailPresenter.onViewClick(contentContainer);
        detailPresenter.setDetail(familyDetailPolicy);
    }

    private void onCloseClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6046, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();

    }

    /**
     * Opens the policy route, then closes this screen so it is not left on the back stack.
     */
    private void onPolicyClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6045, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        new AppRouter().navigate(this, "zaapp://zai.policy");
        finish();
    }

    private void onBackClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 6044, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        finish();
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6043, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.parseIntent();
        // The extra must be present and a FamilyDetailPolicyInfo; otherwise the field keeps its
        // previous value.
        if (getIntent() != null && getIntent().getParcelableExtra("policy_info") != null && getIntent().getParcelableExtra("policy_info") instanceof FamilyDetailPolicyInfo) {
            familyDetailPolicy = (FamilyDetailPolicyInfo) getIntent().getParcelableExtra("policy_info");
        }
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_baozhang_mignxi_layout;
    }

    @Override
    public void initData() {

    }

    /**
     * Tracing starts before super.onCreate so the base class setup falls inside the traced span,
     * and it is closed right after.
     */
    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 6052, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Records the key press, then leaves handling such as Back to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(keyCode), keyEvent}, this, changeQuickRedirect, false, 6048, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Begin and end markers bracket super.onRestart so the time spent in it is measured.
     */
    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6047, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6051, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports the start to the state monitor before super.onStart, then marks the start's end.
        NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6050, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the stop is reported; there is no matching end marker.
        NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
        super.onStop();
    }

    /**
     * Lets the screen rotate freely.
     */
    @Override
    public boolean shouldLockOrientation() {
        return false;
    }
}
