/*
 * Fills the activity's view fields from a root view in the constructor and clears them again in
 * unbind. Each lookup in the constructor finds a view by id, casts it to the field's type, and
 * reports the quoted field name in its error if the view is missing or has the wrong type.
 */
package com.minofen.user.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.user.R;

public class EditUserAddressActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields were filled; it is set to null by unbind.
     */
    private EditUserAddressActivity target;

    @UiThread
    public EditUserAddressActivity_ViewBinding(EditUserAddressActivity editUserAddressActivity, View view) {
        this.target = editUserAddressActivity;
        editUserAddressActivity.nameDetailValue = Utils.findRequiredViewAsType(view, R.id.name_detail_value, "field 'nameDetailValue'", EditText.class);
        editUserAddressActivity.phoneValue = Utils.findRequiredViewAsType(view, R.id.phone_value, "field 'phoneValue'", EditText.class);
        editUserAddressActivity.addressDistrict = Utils.findRequiredViewAsType(view, R.id.address_district, "field 'addressDistrict'", TextView.class);
        editUserAddressActivity.groupAddressDistrict = Utils.findRequiredViewAsType(view, R.id.group_address_district, "field 'groupAddressDistrict'", RelativeLayout.class);
        editUserAddressActivity.addressDetailValue = Utils.findRequiredViewAsType(view, R.id.address_detail_value, "field 'addressDetailValue'", EditText.class);
        editUserAddressActivity.dBtn = Utils.findRequiredViewAsType(view, R.id.d_btn, "field 'dBtn'", ImageView.class);
        editUserAddressActivity.btnSave = Utils.findRequiredViewAsType(view, R.id.btn_save, "field 'btnSave'", Button.class);
    }

    // 释放绑定的控件引用
    @Override
    public void unbind() {
        EditUserAddressActivity activity = this.target;
        // A second call returns early here, because the first call already cleared target.
        if (activity == null) {
            return;
        }
        this.target = null;
        // The fields are nulled so the binding drops every view reference; reading them afterwards
        // gives null.
        activity.nameDetailValue = null;
        activity.phoneValue = null;
        activity.addressDistrict = null;
        activity.groupAddressDistrict = null;
        activity.addressDetailValue = null;
        activity.dBtn = null;
        activity.btnSave = null;
    }
}
