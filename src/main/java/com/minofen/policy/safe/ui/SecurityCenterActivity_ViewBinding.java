/*
 * Connects the activity's fields and taps to its layout. The constructor looks up each required
 * view in source and assigns the typed ones to the target's fields. It gives the five tappable
 * views a debouncing listener that forwards to onViewClicked between the instrumentation's enter
 * and exit calls. The tappable views are also kept in this object's own fields, since two of them
 * have no field on the target, and unbind uses them to detach the listeners. unbind may run once;
 * it clears the target's fields and these references.
 */
package com.minofen.policy.safe.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.policy.R;

public class SecurityCenterActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null value is how a second unbind is
     * detected.
     */
    private SecurityCenterActivity target;

    private View rlTransactionPasswordView;
    private View llSecurityRiskView;
    private View llSecurityGuaranteeView;
    private View modifyPwView;
    private View gesturePasswordView;

    @UiThread
    public SecurityCenterActivity_ViewBinding(SecurityCenterActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from source or the view has a
        // different type, so the layout and the field types must agree.
        target.securityRiskState = Utils.findRequiredViewAsType(source, R.id.security_risk_state, "field 'securityRiskState'", TextView.class);
        target.securityGuaranteeState = Utils.findRequiredViewAsType(source, R.id.security_guarantee_state, "field 'securityGuaranteeState'", TextView.class);
        target.setPwText = Utils.findRequiredViewAsType(source, R.id.set_pw_text, "field 'setPwText'", TextView.class);
        target.gestureNotSetTxt = Utils.findRequiredViewAsType(source, R.id.gestureNotSetTxt, "field 'gestureNotSetTxt'", TextView.class);
        target.transactionNotSetTxt = Utils.findRequiredViewAsType(source, R.id.transactionNotSetTxt, "field 'transactionNotSetTxt'", TextView.class);
        View view;
        // The description names both the field and the method, and it appears in the exception if
        // the view is missing.
        view = Utils.findRequiredView(source, R.id.rl_transaction_password, "field 'rlTransactionPassword' and method 'onViewClicked'");

        target.rlTransactionPassword = Utils.castView(view, R.id.rl_transaction_password, "field 'rlTransactionPassword'", LinearLayout.class);

        rlTransactionPasswordView = view;
        // DebouncingOnClickListener drops clicks that come too soon after one it accepted, so a
        // quick double tap leads to a single onViewClicked call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        view = Utils.findRequiredView(source, R.id.ll_security_risk, "field 'llSecurityRisk' and method 'onViewClicked'");

        target.llSecurityRisk = Utils.castView(view, R.id.ll_security_risk, "field 'llSecurityRisk'", LinearLayout.class);

        llSecurityRiskView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });


        view = Utils.findRequiredView(source, R.id.ll_security_guarantee, "field 'llSecurityGuarantee' and method 'onViewClicked'");

        target.llSecurityGuarantee = Utils.castView(view, R.id.ll_security_guarantee, "field 'llSecurityGuarantee'", LinearLayout.class);

        llSecurityGuaranteeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        // The cancellation row gets no listener here, because the activity sets its click handling
        // in setupLogoff.
        target.logoff = Utils.findRequiredViewAsType(source, R.id.logoff, "field 'logoff'", LinearLayout.class);

        // The modify-password and gesture rows have no field on the activity and are bound only
        // for their clicks.
        modifyPwView = Utils.findRequiredView(source, R.id.security_modify_pw, "method 'onViewClicked'");
        modifyPwView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        view = Utils.findRequiredView(source, R.id.security_gesture_password, "method 'onViewClicked'");

        gesturePasswordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
            NBSActionInstrumentation.onClickEventEnter(view, this);
                target.onViewClicked(view);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SecurityCenterActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.securityRiskState = null;
        target.securityGuaranteeState = null;
        target.setPwText = null;
        target.gestureNotSetTxt = null;
        target.transactionNotSetTxt = null;
        target.rlTransactionPassword = null;
        target.llSecurityRisk = null;
        target.llSecurityGuarantee = null;
        target.logoff = null;

        // Each listener captured the activity passed to the constructor, so it is removed from its
        // view before the view reference is dropped.
        rlTransactionPasswordView.setOnClickListener(null);
        rlTransactionPasswordView = null;

        llSecurityRiskView.setOnClickListener(null);
        llSecurityRiskView = null;

        llSecurityGuaranteeView.setOnClickListener(null);
        llSecurityGuaranteeView = null;

        modifyPwView.setOnClickListener(null);
        modifyPwView = null;

        gesturePasswordView.setOnClickListener(null);
        gesturePasswordView = null;
    }
}
