/*
 * Connects the views of the add-member screen to fields on a WsAddMemberActivity and releases them
 * again. The constructor looks up each view by id inside the given root view and stores it on the
 * target. unbind clears the same fields and drops the target, so it must run after the constructor
 * and only once.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class WsAddMemberActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled by unbind; that null state is how a repeated unbind is
     * detected.
     */
    private WsAddMemberActivity target;

    @UiThread
    public WsAddMemberActivity_ViewBinding(WsAddMemberActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is not found under source; the quoted text names the
        // field in that error message.
        target.layout_complete_info_remind = Utils.findRequiredView(source, R.id.layout_complete_info_remind, "field 'layout_complete_info_remind'");
        target.layout_head_img = Utils.findRequiredView(source, R.id.layout_head_img, "field 'layout_head_img'");
        // The AsType variant also casts the view it finds and fails if the view is not of the
        // given class, here BaseDraweeView.
        target.head_img = Utils.findRequiredViewAsType(source, R.id.head_img, "field 'head_img'", BaseDraweeView.class);
        target.modify_head_img = Utils.findRequiredViewAsType(source, R.id.modify_head_img, "field 'modify_head_img'", ImageView.class);
        target.et_member_name = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'et_member_name'", EditText.class);
        // The relation, gender, birthday and height rows are each bound as a plain container View,
        // with the chosen value shown in a separate TextView.
        target.select_relation_layout = Utils.findRequiredView(source, R.id.select_relation_layout, "field 'select_relation_layout'");
        target.tv_member_relation = Utils.findRequiredViewAsType(source, R.id.tv_member_relation, "field 'tv_member_relation'", TextView.class);
        target.divider_relation = Utils.findRequiredView(source, R.id.divider_relation, "field 'divider_relation'");
        target.select_gender_layout = Utils.findRequiredView(source, R.id.select_gender_layout, "field 'select_gender_layout'");
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.gender_divider = Utils.findRequiredView(source, R.id.gender_divider, "field 'gender_divider'");
        target.select_birthday_layout = Utils.findRequiredView(source, R.id.select_birthday_layout, "field 'select_birthday_layout'");
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);

        target.select_height_layout = Utils.findRequiredView(source, R.id.select_height_layout, "field 'select_height_layout'");
        target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);

        target.btn_save = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btn_save'", Button.class);
    }

    @Override
    public void unbind() {
        WsAddMemberActivity target = this.target;
        // A second unbind fails here, before any field of an already released activity is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is dropped before the fields are nulled, so this binding stops holding the
        // activity.
        this.target = null;
        target.layout_complete_info_remind = null;
        target.layout_head_img = null;
        target.head_img = null;
        target.modify_head_img = null;
        target.et_member_name = null;
        target.select_relation_layout = null;
        target.tv_member_relation = null;
        target.divider_relation = null;
        target.select_gender_layout = null;
        target.tv_gender = null;
        target.gender_divider = null;
        target.select_birthday_layout = null;
        target.tv_birthday = null;
        target.select_height_layout = null;
        target.tv_height = null;
        target.btn_save = null;
    }
}
