/*
 * Assigns the four bound views of TransactionPasswordAthenticationActivity from the inflated view
 * by resource id and casts each to its field type. unbind sets target and all four fields back to
 * null.
 */
package com.minofen.user.ui.activity.authentication;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;
import com.minofen.user.ui.custom.ZAPassWordEditView;

public class TransactionPasswordAthenticationActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TransactionPasswordAthenticationActivity target;

    @UiThread
    public TransactionPasswordAthenticationActivity_ViewBinding(TransactionPasswordAthenticationActivity target,
                                                                View source) {
        this.target = target;
        // findRequiredViewAsType fails at bind time when an id is missing or its view is not of
        // the requested class, such as a plain EditText where ZAPassWordEditView is expected.
        target.mPassWordEdit = Utils.findRequiredViewAsType(source, R.id.verify_trasaction_psw_input_view,
            "field 'mPassWordEdit'", ZAPassWordEditView.class);
        target.mCommit = Utils.findRequiredViewAsType(source, R.id.verify_transaction_psw_commit, "field 'mCommit'",
            Button.class);
        target.mShowMoreStyle = Utils.findRequiredViewAsType(source, R.id.verify_transaction_psw_ivr_txt,
            "field 'mShowMoreStyle'", TextView.class);
        // layout is the view that is later passed to the popup's show call.
        target.layout = Utils.findRequiredViewAsType(source, R.id.rl_verify_transaction_psw_group, "field 'layout'",
            LinearLayout.class);
    }

    @Override
    public void unbind() {
        TransactionPasswordAthenticationActivity target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target first makes a repeated unbind return early at the null check.
        this.target = null;
        target.mPassWordEdit = null;
        target.mCommit = null;
        target.mShowMoreStyle = null;
        target.layout = null;
    }

}
