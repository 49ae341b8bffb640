/*
 * Displays a plate number and an order number passed in as string extras, with no presenter and no
 * network call. parseIntent copies the two extras into fields, and initViews writes those fields
 * into two TextViews, so parseIntent has to run first for the text to appear. initData does
 * nothing and createPresenter returns null. The lifecycle overrides follow the same pattern as
 * BindCarNumberActivity: a PatchProxy check, then NBS instrumentation around the base call.
 */
package com.minofen.policy.tiger.ui;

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
import com.minofen.policy.R;

@NBSInstrumented
public class CarNumberDetailActivity extends ActivityBase {

    /**
     * BindCarNumberActivity passes this route key to AppRouter.navigate to open this screen.
     */
    public static final String ACTION_URI = "zaapp://zai.car.number.detail";
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tv_licence_number)
    TextView tvLicenceNumber;
    @BindView(R.id.tuhu_order_number)
    TextView tuhuOrderNumber;

    /**
     * Set by parseIntent from the "carLicence" extra and read by initViews. A later change to this
     * field does not update the view.
     */
    String carLicence;
    /**
     * Set by parseIntent from the "orderNo" extra and read only by initViews.
     */
    String orderNo;
    @Override
    public int getContentLayoutId() {
        return R.layout.activity_car_number_detail;
    }

    /**
     * Both extras are null when the caller does not supply them. BindCarNumberActivity supplies
     * both.
     */
    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14199, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The base parseIntent runs before the inherited intent field is read.
        super.parseIntent();
        carLicence = intent.getStringExtra("carLicence");
        orderNo = intent.getStringExtra("orderNo");
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14200, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("车牌详情");

        // If an extra was absent, setText receives null and the TextView shows empty text.
        tvLicenceNumber.setText(carLicence);
        tuhuOrderNumber.setText(orderNo);
    }

    @Override
    public void initData() {

    }
    @Override
    public BasePresenter createPresenter() {
        // This screen only displays values, so it has no presenter.
        return null;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 14206, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The trace brackets super.onCreate in the same way as in BindCarNumberActivity.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect, false, 14202, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14201, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14205, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14203, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14204, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }

}
