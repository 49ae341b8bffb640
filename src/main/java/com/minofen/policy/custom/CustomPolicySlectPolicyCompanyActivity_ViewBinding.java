/*
 * Binds the search box, its clear control, the company list and the confirm button of the
 * company-picker layout into the activity's fields with Butter Knife. Each lookup is required and
 * type-checked, so a missing or wrongly typed view makes binding fail with the field's name in the
 * message. Unbinding only clears the back-reference.
 */
package com.minofen.policy.custom;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class CustomPolicySlectPolicyCompanyActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CustomPolicySlectPolicyCompanyActivity target;

    @UiThread
    public CustomPolicySlectPolicyCompanyActivity_ViewBinding(CustomPolicySlectPolicyCompanyActivity customPolicySlectPolicyCompanyActivity, View view) {
        this.target = customPolicySlectPolicyCompanyActivity;
        customPolicySlectPolicyCompanyActivity.editText = Utils.findRequiredViewAsType(view, R.id.edit, "field 'editText'", EditText.class);
        // This control is bound to the id cancle; the activity hides it until the search box holds
        // text.
        customPolicySlectPolicyCompanyActivity.cancle = Utils.findRequiredViewAsType(view, R.id.cancle, "field 'cancle'", TextView.class);
        customPolicySlectPolicyCompanyActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.compamy_list, "field 'recyclerView'", VerticalRecyclerView.class);
        customPolicySlectPolicyCompanyActivity.confirmButton = Utils.findRequiredViewAsType(view, R.id.confirm_btn, "field 'confirmButton'", Button.class);
    }

    @Override
    public void unbind() {
        // The activity's fields still point at their views after this; only this binder forgets
        // the activity.
        this.target = null;
    }
}
