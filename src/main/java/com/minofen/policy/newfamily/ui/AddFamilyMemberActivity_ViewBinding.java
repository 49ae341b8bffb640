/*
 * Finds the add-family-member form's views by id under the given root and stores them in
 * AddFamilyMemberActivity's fields, then nulls every one in unbind. The bound set is mostly text
 * inputs, the clickable rows around them, a certificate RecyclerView, icons, dividers and the
 * submit button. Binding must finish before the activity touches these fields, and unbind may run
 * only once, since a second call finds target null and throws.
 */
package com.minofen.policy.newfamily.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;

public class AddFamilyMemberActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AddFamilyMemberActivity target;

    @UiThread
    public AddFamilyMemberActivity_ViewBinding(AddFamilyMemberActivity target, View source) {
        this.target = target;

        // Each required lookup throws when its id is missing from the layout or the view cannot be
        // cast, so a layout change that drops any of these ids fails at bind time, not later.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'headImg'", BaseDraweeView.class);
        target.modify_head_img = Utils.findRequiredViewAsType(source, R.id.modify_head_img, "field 'modify_head_img'", ImageView.class);
        target.et_member_name = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'et_member_name'", EditText.class);
        // Although the field is named like the EditTexts, it is bound as TextView, so the field's
        // declared type must accept a TextView.
        target.et_member_phone_num = Utils.findRequiredViewAsType(source, R.id.et_member_phone_num, "field 'et_member_phone_num'", TextView.class);
        target.et_identity_num = Utils.findRequiredViewAsType(source, R.id.et_identity_num, "field 'et_identity_num'", EditText.class);
        // Views fetched with findRequiredView are plain View, so the activity can reach them only
        // through the View API.
        target.select_relation_layout = Utils.findRequiredView(source, R.id.select_relation_layout, "field 'select_relation_layout'");
        target.tv_member_relation = Utils.findRequiredViewAsType(source, R.id.tv_member_relation, "field 'tv_member_relation'", EditText.class);
        // Several field names differ from their ids: layout_select_birthday comes from
        // select_birthday_layout and layout_select_social_security from
        // select_social_security_layout. Renaming either side means editing the matching line
        // here.
        target.layout_select_birthday = Utils.findRequiredView(source, R.id.select_birthday_layout, "field 'layout_select_birthday'");
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", EditText.class);
        target.layout_select_social_security = Utils.findRequiredView(source, R.id.select_social_security_layout, "field 'layout_select_social_security'");
        target.tv_social_security_type = Utils.findRequiredViewAsType(source, R.id.tv_social_security_type, "field 'tv_social_security_type'", EditText.class);
        target.layout_add_certificate = Utils.findRequiredView(source, R.id.layout_add_certificate, "field 'layout_add_certificate'");
        // The certificate list is a RecyclerView; its adapter is not set here.
        target.certificateRecycler = Utils.findRequiredViewAsType(source, R.id.certificate_recycler, "field 'certificateRecycler'", RecyclerView.class);
        target.tv_delete_member = Utils.findRequiredViewAsType(source, R.id.tv_delete_member, "field 'tv_delete_member'", TextView.class);
        // More name mismatches follow: relation_divider comes from view_divider and tv_height_num
        // from et_height_num.
        target.relation_divider = Utils.findRequiredView(source, R.id.view_divider, "field 'relation_divider'");
        target.tv_height_num = Utils.findRequiredViewAsType(source, R.id.et_height_num, "field 'tv_height_num'", EditText.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", EditText.class);
        target.tv_fertility_status = Utils.findRequiredViewAsType(source, R.id.tv_fertility_status, "field 'tv_fertility_status'", EditText.class);
        target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
        // selectWeightLayout comes from select_tv_weight_layout and selectFertilityStatusLayout
        // from tv_fertility_status_layout, both bound as plain View.
        target.selectHeightLayout = Utils.findRequiredView(source, R.id.select_height_layout, "field 'selectHeightLayout'");
        target.selectWeightLayout = Utils.findRequiredView(source, R.id.select_tv_weight_layout, "field 'selectWeightLayout'");
        target.selectFertilityStatusLayout = Utils.findRequiredView(source, R.id.tv_fertility_status_layout, "field 'selectFertilityStatusLayout'");
        target.relation_icon = Utils.findRequiredViewAsType(source, R.id.relation_icon, "field 'relation_icon'", ImageView.class);
        target.birthdayIcon = Utils.findRequiredViewAsType(source, R.id.birthday_icon, "field 'birthdayIcon'", ImageView.class);
        // The sex row, its text, icon and divider are bound last.
        target.select_sex_layout = Utils.findRequiredView(source, R.id.select_sex_layout, "field 'select_sex_layout'");
        target.tv_member_sex = Utils.findRequiredViewAsType(source, R.id.tv_member_sex, "field 'tv_member_sex'", EditText.class);
        target.sex_icon = Utils.findRequiredViewAsType(source, R.id.sex_icon, "field 'sex_icon'", ImageView.class);
        target.sex_divider = Utils.findRequiredView(source, R.id.sex_divider, "field 'sex_divider'");
    }

    @Override
    public void unbind() {
        AddFamilyMemberActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Fields are cleared in binding order. Any use of them by the activity afterwards fails
        // with NullPointerException.
        this.target = null;
        target.headImg = null;
        target.modify_head_img = null;
        target.et_member_name = null;
        target.et_member_phone_num = null;
        target.et_identity_num = null;
        target.select_relation_layout = null;
        target.tv_member_relation = null;
        target.layout_select_birthday = null;
        target.tv_birthday = null;
        target.layout_select_social_security = null;
        target.tv_social_security_type = null;
        target.layout_add_certificate = null;
        target.certificateRecycler = null;
        target.tv_delete_member = null;
        target.relation_divider = null;
        target.tv_height_num = null;
        target.tv_weight = null;
        target.tv_fertility_status = null;
        target.submit = null;
        target.selectHeightLayout = null;
        target.selectWeightLayout = null;
        target.selectFertilityStatusLayout = null;
        target.relation_icon = null;
        target.birthdayIcon = null;
        target.select_sex_layout = null;
        target.tv_member_sex = null;
        target.sex_icon = null;
        target.sex_divider = null;
    }
}
