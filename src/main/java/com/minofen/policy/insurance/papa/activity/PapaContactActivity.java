/*
 * Shows the stored emergency contact and offers a button that opens the contact editor. initViews
 * is the only place the two text views are filled, from PapaSession.INSTANCE.email and .mobile, so
 * session changes made while this screen is alive do not appear on it. The button routes to
 * PapaContactEditorActivity.ACTION_URI and finishes this screen. There is no presenter, and the
 * lifecycle overrides only wrap the superclass calls in tracing hooks after the patch check.
 */
package com.minofen.policy.insurance.papa.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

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
import com.minofen.policy.insurance.papa.api.PapaSession;

@NBSInstrumented
public class PapaContactActivity extends ActivityBase {

    public static final String ACTION_URI = "zaapp://papa.contact.home";
    public static ChangeQuickRedirect changeQuickRedirect;
    private ViewHelper titleBar;
    @BindView(R.id.tv2)
    TextView mPhone;
    @BindView(R.id.tv1)
    TextView mName;

    @Override
    public BasePresenter createPresenter() {
        // createPresenter yields null, so any code added here must not use presenter without
        // creating one.
        return null;
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.fragment_papa_contact;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11362, new Class[0], void.class).isSupported) {
            return;
        }
        titleBar = (ViewHelper) new ViewHelper<>(this).showMessageAndReset("紧急联系人");
        // TextView.setText treats a null session value as empty text, so an unset contact shows
        // blank lines.
        mPhone.setText(PapaSession.INSTANCE.email);
        mName.setText(PapaSession.INSTANCE.mobile);
    }

    @Override
    public void initData() {

    }

    @OnClick({ R.id.bottom_btn })
    void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11363, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        NBSActionInstrumentation.onClickEventEnter(view, this);
        AppRouter appRouter = new AppRouter();
        appRouter.navigate(context, PapaContactEditorActivity.ACTION_URI);
        // Calling finish right after navigate drops this screen from the back stack, so when the
        // editor finishes after saving, the user lands on the screen below, not here.
        finish();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 11369, new Class[]{Bundle.class},
                void.class).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so the interval ended by activityCreateEndIns
        // includes the superclass work.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(bundle);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(keyCode), event}, this, changeQuickRedirect,
                false, 11365, new Class[]{int.class, KeyEvent.class}, boolean.class);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only records the key; the superclass decides whether it is consumed.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11364, new Class[0], void.class).isSupported) {
            return;
        }
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11368, new Class[0], void.class).isSupported) {
            return;
        }
        // Begin and end hooks bracket super.onResume so the agent can time the resume.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11366, new Class[0], void.class).isSupported) {
            return;
        }
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11367, new Class[0], void.class).isSupported) {
            return;
        }
        // Stop is reported before super.onStop, and unlike start there is no end hook after it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
