/*
 * Lists insurance certificates, received as a Parcelable array extra under "cert", in a vertical
 * recycler view. parseIntent converts that array into a Policy[], and initViews passes the result
 * to an InsuranceCertAdapter, so the adapter sees whatever parseIntent left in policies. When the
 * extra is absent, policies stays null and the adapter is built with null. The screen has no
 * presenter and loads nothing itself. Its lifecycle overrides use the same PatchProxy check and
 * NBS reporting as the other screens here.
 */
package com.minofen.policy.tiger.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.KeyEvent;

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
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;
import com.minofen.policy.claim.data.Policy;
import com.minofen.policy.tiger.adapter.InsuranceCertAdapter;

import java.util.Arrays;

@NBSInstrumented
public class InsuranceCertificateActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://zai.insurance.certificate";
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.my_insurance_cert)
    VerticalRecyclerView myInsuranceCert;

    /**
     * The adapter is stored in this field, but nothing else in this class reads it.
     */
    InsuranceCertAdapter adapter;
    /**
     * Null until parseIntent finds the "cert" extra; nothing here changes it afterwards.
     */
    private Policy[] policies;

    @Override
    public int getContentLayoutId() {
        return R.layout.activity_insurance_certificate;
    }

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14208, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();
        // getParcelableArrayExtra returns a Parcelable[] whose runtime type is not Policy[], so a
        // direct cast would throw ClassCastException. Arrays.copyOf with Policy[].class builds a
        // new array of the right type: three Policy entries become a new Policy[3]. An element
        // that is not a Policy makes the copy throw ArrayStoreException.
        Parcelable[] p = intent.getParcelableArrayExtra("cert");
        if (p != null) {
            policies = Arrays.copyOf(p, p.length, Policy[].class);
        }
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14209, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        showTitle("保险凭证");

        // The adapter receives the same array reference that parseIntent produced, or null when no
        // extra arrived.
        adapter = new InsuranceCertAdapter(this, policies);
        myInsuranceCert.setAdapter(adapter);
    }

    @Override
    public void initData() {
    }
    @Override
    public BasePresenter createPresenter() {
        // The screen only shows data passed in the intent, so it needs no presenter.
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14215, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The trace brackets super.onCreate, as in the other two activities.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 14211, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14210, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14214, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14212, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14213, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
