/*
 * Binds the views of an AddAccountActivity layout into the activity's fields and sends clicks on
 * the account-method row and the add button to the activity's onViewClicked. The constructor looks
 * up each view by id under the given source view, assigns it to the target, and keeps the two
 * clickable views so unbind can detach their listeners. unbind is meant to run once after the
 * constructor: it clears every bound field and both listeners, and a second call throws.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;

public class AddAccountActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AddAccountActivity target;
    /**
     * Kept only so unbind can remove the click listener from this row.
     */
    private View selectAccountMethodView;
    private View addAccountView;

    @UiThread
    public AddAccountActivity_ViewBinding(final AddAccountActivity target, View source) {
        this.target = target;
        target.tvPayee = Utils.findRequiredViewAsType(source, R.id.tv_payee, "field 'tvPayee'", EditText.class);
        target.mdvBankIcon = Utils.findRequiredViewAsType(source, R.id.mdv_bank_icon, "field 'mdvBankIcon'", BaseDraweeView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tv_bank_name, "field 'tvBankName'", TextView.class);
        // Fetched first as a plain View because the same object is cast into the field and also
        // given the listener.
        View view = Utils.findRequiredView(source, R.id.ll_select_account_method, "field 'llSelectAccountMethod' and method 'onViewClicked'");
        target.llSelectAccountMethod = Utils.castView(view, R.id.ll_select_account_method, "field 'llSelectAccountMethod'", LinearLayout.class);
        selectAccountMethodView = view;
        // The debouncing listener filters rapid repeated taps before doClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                // When a hot patch covers this method, PatchProxy reports it as supported, and the
                // patched code has already handled the click.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9823, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The enter and exit calls bracket the delegation so the monitoring agent records
                // the whole click.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Both listeners call the same handler, so the activity tells the row and the
                // button apart by the view it receives.
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
        target.tvReceiptAccount = Utils.findRequiredViewAsType(source, R.id.tv_receipt_account, "field 'tvReceiptAccount'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_add_account, "field 'btnAddAccount' and method 'onViewClicked'");
        target.btnAddAccount = Utils.castView(view, R.id.btn_add_account, "field 'btnAddAccount'", Button.class);
        addAccountView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 9824, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                NBSActionInstrumentation.onClickEventEnter(v, this);
                target.onViewClicked(v);
                NBSActionInstrumentation.onClickEventExit();
            }
        });
    }

    public void unbind() {
        View view;
        AddAccountActivity target = this.target;
        if (target != null) {
            // Cleared first so that a repeated unbind takes the else branch and throws.
            this.target = null;
            target.tvPayee = null;
            target.mdvBankIcon = null;
            target.tvBankName = null;
            target.llSelectAccountMethod = null;
            target.tvReceiptAccount = null;
            target.btnAddAccount = null;
            // Removing the listeners stops these views from keeping a reference to the target
            // after unbind.
            view = this.selectAccountMethodView;
            if (view != null) {
                view.setOnClickListener(null);
                this.selectAccountMethodView = null;
            }
            view = this.addAccountView;
            if (view != null) {
                view.setOnClickListener(null);
                this.addAccountView = null;
            }
        } else {
            throw new IllegalStateException("Bindings already cleared.");
        }
    }
}
