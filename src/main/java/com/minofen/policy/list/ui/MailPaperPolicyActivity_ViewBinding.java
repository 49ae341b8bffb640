/*
 * Binds the mail-paper-policy screen's views into fields of a MailPaperPolicyActivity and later
 * releases them. The constructor looks up each view by resource id inside the given source view
 * and writes it straight into the target's fields, so those fields must be reachable from this
 * package. unbind then nulls the same fields and drops the target reference. The constructor must
 * run before unbind, and unbind can succeed only once per instance.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class MailPaperPolicyActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private MailPaperPolicyActivity target;

    @UiThread
    public MailPaperPolicyActivity_ViewBinding(MailPaperPolicyActivity target, View source) {
        // The target is kept so that unbind clears the same activity; it is the only instance
        // state this object holds.
        this.target = target;
        // Utils.findRequiredView throws IllegalStateException when the id is absent from source,
        // and the quoted field name appears in that message. The findRequiredViewAsType calls
        // below also cast, and fail when the found view is not an instance of the given class.
        target.layout_paper_policy_default_address = Utils.findRequiredView(source, R.id.layout_paper_policy_default_address, "field 'layout_paper_policy_default_address'");
        target.layout_paper_policy_new_address = Utils.findRequiredView(source, R.id.layout_paper_policy_new_address, "field 'layout_paper_policy_new_address'");
        target.default_detail_name = Utils.findRequiredViewAsType(source, R.id.default_detail_name, "field 'default_detail_name'", TextView.class);
        target.default_detail_number = Utils.findRequiredViewAsType(source, R.id.default_detail_number, "field 'default_detail_number'", TextView.class);
        target.default_detail_address = Utils.findRequiredViewAsType(source, R.id.default_detail_address, "field 'default_detail_address'", TextView.class);
        target.btn_confirm_express = Utils.findRequiredViewAsType(source, R.id.btn_confirm_express, "field 'btn_confirm_express'", Button.class);
        target.tv_express_tips = Utils.findRequiredViewAsType(source, R.id.tv_express_tips, "field 'tv_express_tips'", TextView.class);
        target.name_detail_value = Utils.findRequiredViewAsType(source, R.id.name_detail_value, "field 'name_detail_value'", EditText.class);
        target.phone_value = Utils.findRequiredViewAsType(source, R.id.phone_value, "field 'phone_value'", EditText.class);
        target.address_district = Utils.findRequiredViewAsType(source, R.id.address_district, "field 'address_district'", TextView.class);
        target.address_detail_value = Utils.findRequiredViewAsType(source, R.id.address_detail_value, "field 'address_detail_value'", EditText.class);
        target.d_btn = Utils.findRequiredViewAsType(source, R.id.d_btn, "field 'd_btn'", ImageView.class);
    }

    @Override
    public void unbind() {
        // A second call finds this.target already null and throws. After the first call every
        // bound field of the activity is null, so the activity gets null from any later access to
        // those views.
        MailPaperPolicyActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.layout_paper_policy_default_address = null;
        target.layout_paper_policy_new_address = null;
        target.default_detail_name = null;
        target.default_detail_number = null;
        target.default_detail_address = null;
        target.btn_confirm_express = null;
        target.tv_express_tips = null;
        target.name_detail_value = null;
        target.phone_value = null;
        target.address_district = null;
        target.address_detail_value = null;
        target.d_btn = null;
    }
}
