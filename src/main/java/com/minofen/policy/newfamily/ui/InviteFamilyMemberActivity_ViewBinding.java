/*
 * Connects InviteFamilyMemberActivity's annotated view fields to views found by id under a root
 * view, and clears them again on unbind. The constructor fills all fourteen fields at once. unbind
 * nulls the same fields and the stored target, so a second unbind throws.
 */
package com.minofen.policy.newfamily.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

/**
 * target is both the bound activity and the marker of whether unbind has run.
 */
public class InviteFamilyMemberActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private InviteFamilyMemberActivity target;

    @UiThread
    public InviteFamilyMemberActivity_ViewBinding(InviteFamilyMemberActivity inviteFamilyMemberActivity, View view) {
        this.target = inviteFamilyMemberActivity;
        // The two layout containers and the relation row use plain findRequiredView because their
        // fields are typed View.
        inviteFamilyMemberActivity.invite_member_exist_layout = Utils.findRequiredView(view, R.id.invite_member_exist_layout, "field 'invite_member_exist_layout'");
        inviteFamilyMemberActivity.exist_member_headImg = Utils.findRequiredViewAsType(view, R.id.exist_member_headImg, "field 'exist_member_headImg'", SimpleDraweeView.class);
        inviteFamilyMemberActivity.tv_exist_member_name = Utils.findRequiredViewAsType(view, R.id.tv_exist_member_name, "field 'tv_exist_member_name'", TextView.class);
        inviteFamilyMemberActivity.tv_exist_member_relation = Utils.findRequiredViewAsType(view, R.id.tv_exist_member_relation, "field 'tv_exist_member_relation'", TextView.class);
        inviteFamilyMemberActivity.et_exist_member_phone_num = Utils.findRequiredViewAsType(view, R.id.et_exist_member_phone_num, "field 'et_exist_member_phone_num'", EditText.class);
        inviteFamilyMemberActivity.invite_exist_member_confirm_btn = Utils.findRequiredViewAsType(view, R.id.invite_exist_member_confirm_btn, "field 'invite_exist_member_confirm_btn'", Button.class);
        inviteFamilyMemberActivity.invite_new_member_layout = Utils.findRequiredView(view, R.id.invite_new_member_layout, "field 'invite_new_member_layout'");
        inviteFamilyMemberActivity.new_member_headImg = Utils.findRequiredViewAsType(view, R.id.new_member_headImg, "field 'new_member_headImg'", SimpleDraweeView.class);
        inviteFamilyMemberActivity.et_new_member_name = Utils.findRequiredViewAsType(view, R.id.et_new_member_name, "field 'et_new_member_name'", EditText.class);
        inviteFamilyMemberActivity.select_relation_layout = Utils.findRequiredView(view, R.id.select_relation_layout, "field 'select_relation_layout'");
        inviteFamilyMemberActivity.tv_new_member_relation = Utils.findRequiredViewAsType(view, R.id.tv_new_member_relation, "field 'tv_new_member_relation'", TextView.class);
        inviteFamilyMemberActivity.et_new_member_phone_num = Utils.findRequiredViewAsType(view, R.id.et_new_member_phone_num, "field 'et_new_member_phone_num'", EditText.class);
        inviteFamilyMemberActivity.invite_new_member_btn = Utils.findRequiredViewAsType(view, R.id.invite_new_member_btn, "field 'invite_new_member_btn'", Button.class);
        // The id top_simpleDraweeview is spelled differently from the field name. Binding goes by
        // id, so only the id has to match the layout.
        inviteFamilyMemberActivity.topSimpleDraweeView = Utils.findRequiredViewAsType(view, R.id.top_simpleDraweeview, "field 'topSimpleDraweeView'", SimpleDraweeView.class);
    }

    @Override
    public void unbind() {
        InviteFamilyMemberActivity target = this.target;
        // A null target means unbind already ran, so a repeated call fails instead of silently
        // passing.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target and then each field drops the activity's references to the destroyed
        // views.
        this.target = null;
        target.invite_member_exist_layout = null;
        target.exist_member_headImg = null;
        target.tv_exist_member_name = null;
        target.tv_exist_member_relation = null;
        target.et_exist_member_phone_num = null;
        target.invite_exist_member_confirm_btn = null;
        target.invite_new_member_layout = null;
        target.new_member_headImg = null;
        target.et_new_member_name = null;
        target.select_relation_layout = null;
        target.tv_new_member_relation = null;
        target.et_new_member_phone_num = null;
        target.invite_new_member_btn = null;
        target.topSimpleDraweeView = null;
    }
}
