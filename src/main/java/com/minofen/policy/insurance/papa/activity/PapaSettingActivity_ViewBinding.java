/*
 * Connects PapaSettingActivity's layout to its fields and click handling, and undoes it on unbind.
 * The constructor stores two status TextViews and two container views on the activity. It gives
 * the two containers and the question view debouncing listeners that all call the activity's
 * onClick. Those three views are also held here, so unbind can detach their listeners after the
 * activity's fields are cleared.
 */
package com.minofen.policy.insurance.papa.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;

// Butterknife 框架所引用
public class PapaSettingActivity_ViewBinding implements Unbinder {
    /**
     * Robust hot-patch slot. Each PatchProxy.proxy call below returns early with a patch's result
     * only when an installed patch claims that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private PapaSettingActivity target;

    @UiThread
    public PapaSettingActivity_ViewBinding(PapaSettingActivity papaSettingActivity, View view) {
        this.target = papaSettingActivity;
        // findRequiredViewAsType throws IllegalStateException, quoting the field text, when the id
        // is absent or the view is not a TextView, so a layout mismatch fails here at bind time.
        papaSettingActivity.mContactStatus = Utils.findRequiredViewAsType(view, R.id.papa_contact_status, "field 'mContactStatus'", TextView.class);
        papaSettingActivity.mPwdStatus = Utils.findRequiredViewAsType(view, R.id.papa_password_status, "field 'mPwdStatus'", TextView.class);
        papaSettingActivity.mPwdContainer = Utils.findRequiredView(view, R.id.papa_pwdset_container, "field 'mPwdContainer' and method 'onClick'");
        this.pwdContainerView = papaSettingActivity.mPwdContainer;

        // The listener calls the captured activity, not target, so it would outlive unbind unless
        // unbind removes it.
        pwdContainerView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11461, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The agent's enter and exit calls bracket the handler so the click can be
                // measured.
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // All three listeners call the same onClick, so the activity has to tell the
                // clicks apart by the view it receives.
                papaSettingActivity.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        papaSettingActivity.mContactContainer = Utils.findRequiredView(view, R.id.papa_contactset_container, "field 'mContactContainer' and method 'onClick'");
        contactContainerView = papaSettingActivity.mContactContainer;

        contactContainerView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11462, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                papaSettingActivity.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // This view is held only here, with no activity field; the description text only feeds the
        // error message if the id is missing.
        questionView = Utils.findRequiredView(view, R.id.question, "method 'onClick'");

        questionView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11463, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(view, this);
                papaSettingActivity.onClick(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    private View contactContainerView;
    private View pwdContainerView;
    private View questionView;

    @Override
    public void unbind() {
        PapaSettingActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes a repeated unbind fail at the null check above.
        this.target = null;
        target.mContactStatus = null;
        target.mPwdStatus = null;
        target.mPwdContainer = null;
        target.mContactContainer = null;
        this.contactContainerView.setOnClickListener(null);
        this.contactContainerView = null;
        this.pwdContainerView.setOnClickListener(null);
        this.pwdContainerView = null;
        this.questionView.setOnClickListener(null);
        this.questionView = null;
    }
}
