/*
 * Renders a rules text passed in through the intent as formatted HTML in one TextView under the
 * title 奖励规则. parseIntent pulls the CmsResourceBean.DataBean extra, and initViews then shows its
 * text and sets a light status bar on API 23 and up. There is no presenter, and initData does
 * nothing. The lifecycle overrides each bracket the super call with NBS tracing hooks, and every
 * patchable method first lets PatchProxy take over the call.
 */
package com.minofen.insurance.encouragegold.ui;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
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
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.insurance.R;
import com.minofen.user.cms.CmsResourceBean;

@NBSInstrumented
public class EGTextRuleActivity extends ActivityBase {
    public static final String ACTION_URI = "zaapp://award.rule.encourage.gold";
    /**
     * Robust hook read by PatchProxy: when it reports a call as supported, the method returns that
     * result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.content)
    TextView content;

    CmsResourceBean.DataBean ruleData;

    @Override
    public void parseIntent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.parseIntent();

        // Null when the extra is absent. initViews then leaves the content text unset.
        ruleData = intent.getParcelableExtra("bean");
    }

    @Override
    public BasePresenter createPresenter() {
        // No presenter: this page makes no requests and only shows the text it was handed.
        return null;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showTitle("奖励规则");

        if (ruleData != null) {
            // Html.fromHtml turns the bean's markup into a styled Spanned, so tags in the rule
            // text show as formatting rather than raw text.
            content.setText(Html.fromHtml(ruleData.text));
        }

        //android 6.0 以上白底黑字
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, -1);
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
        }
    }

    @Override
    public void initData() {
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.encourage_gold_award_rule_activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[] { savedInstanceState }, this, changeQuickRedirect, false, 2669, new Class[] { Bundle.class }, Void.TYPE).isSupported) {
            return;
        }
        // Tracing starts before super.onCreate so that all of the base class's creation work falls
        // inside the traced span, and activityCreateEndIns marks its end.
        NBSTraceEngine.startTracing(this.getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[] { Integer.valueOf(keyCode), event }, this, changeQuickRedirect, false, 2665, new Class[] {
                int.class, KeyEvent.class }, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The key press is reported to NBS before the base class handles it, and the base result
        // is returned unchanged.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2664, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // Each lifecycle override wraps the super call the same way: a begin or start hook
            // before it and an end hook after it, with the class name identifying the page.
            NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2668, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2666, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }
    }

    @Override
    public void onStop() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2667, new Class[0], Void.TYPE).isSupported) {
            return;
        } else {
            // The stop is reported to the application state monitor before the base class stops.
            NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
            super.onStop();
        }
    }
}
