/*
 * Finds the views of FamilyMemberInfoActivity's detail screen by id under the given root and
 * stores them in its fields, then nulls every one in unbind. Most are TextViews that show a
 * member's data; the rest are row containers, divider lines and the invite controls. Binding must
 * precede any use of these fields, and a second unbind throws because target is already null.
 */
package com.minofen.policy.newfamily.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;

public class FamilyMemberInfoActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FamilyMemberInfoActivity target;

    @UiThread
    public FamilyMemberInfoActivity_ViewBinding(FamilyMemberInfoActivity target, View source) {
        this.target = target;

        // The head image here uses id headImg, unlike the head_img id bound in
        // AddFamilyMemberActivity_ViewBinding.
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", BaseDraweeView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'", TextView.class);
        target.tv_telephone_num = Utils.findRequiredViewAsType(source, R.id.tv_telephone_num, "field 'tv_telephone_num'", TextView.class);
        // family_count is bound as a plain View, not a TextView.
        target.family_count = Utils.findRequiredView(source, R.id.family_count, "field 'family_count'");
        target.age = Utils.findRequiredViewAsType(source, R.id.age, "field 'age'", TextView.class);
        target.shebao = Utils.findRequiredViewAsType(source, R.id.shebao, "field 'shebao'", TextView.class);
        // These four fields take ids with other names: identifyNo from certif_no, passport from
        // huzhao, hongKongMacaoPass from gangao and taiwanPass from taiwan.
        target.identifyNo = Utils.findRequiredViewAsType(source, R.id.certif_no, "field 'identifyNo'", TextView.class);
        target.passport = Utils.findRequiredViewAsType(source, R.id.huzhao, "field 'passport'", TextView.class);
        target.hongKongMacaoPass = Utils.findRequiredViewAsType(source, R.id.gangao, "field 'hongKongMacaoPass'", TextView.class);
        target.taiwanPass = Utils.findRequiredViewAsType(source, R.id.taiwan, "field 'taiwanPass'", TextView.class);
        target.height = Utils.findRequiredViewAsType(source, R.id.height, "field 'height'", TextView.class);
        target.weight = Utils.findRequiredViewAsType(source, R.id.weight, "field 'weight'", TextView.class);
        target.marry = Utils.findRequiredViewAsType(source, R.id.marry, "field 'marry'", TextView.class);

        // The three row containers are plain Views; gagnaoLayout keeps its spelling while its id
        // is gangao_layout.
        target.huzhaoLayout = Utils.findRequiredView(source, R.id.huzhao_layout, "field 'huzhaoLayout'");
        target.gagnaoLayout = Utils.findRequiredView(source, R.id.gangao_layout, "field 'gagnaoLayout'");
        target.taiwanLayout = Utils.findRequiredView(source, R.id.taiwan_layout, "field 'taiwanLayout'");

        // The bottom info block and both pass divider lines are plain Views.
        target.insurance_bottom_info = Utils.findRequiredView(source, R.id.insurance_bottom_info, "field 'insurance_bottom_info'");
        target.pass_line2 = Utils.findRequiredView(source, R.id.pass_line2, "field 'pass_line2'");
        target.pass_line1 = Utils.findRequiredView(source, R.id.pass_line1, "field 'pass_line1'");

        // tv_inviteStatus comes from id tv_to_be_confirm_status, and inviteBtn from btn_invite is
        // typed as TextView, not Button.
        target.tv_inviteStatus = Utils.findRequiredViewAsType(source, R.id.tv_to_be_confirm_status, "field 'tv_inviteStatus'", TextView.class);
        target.inviteBtn = Utils.findRequiredViewAsType(source, R.id.btn_invite, "field 'inviteBtn'", TextView.class);
        target.tv_share_policy_tip_not_relevant = Utils.findRequiredViewAsType(source, R.id.tv_share_policy_tip_not_relevant, "field 'tv_share_policy_tip_not_relevant'", TextView.class);
    }

    @Override
    public void unbind() {
        FamilyMemberInfoActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a repeated unbind throw; the views are then nulled in
        // binding order.
        this.target = null;
        target.headImg = null;
        target.tv_name = null;
        target.tv_relation = null;
        target.tv_telephone_num = null;
        target.family_count = null;
        target.age = null;
        target.shebao = null;
        target.identifyNo = null;
        target.passport = null;
        target.hongKongMacaoPass = null;
        target.taiwanPass = null;
        target.height = null;
        target.weight = null;
        target.marry = null;
        target.huzhaoLayout = null;
        target.gagnaoLayout = null;
        target.taiwanLayout = null;
        target.insurance_bottom_info = null;
        target.pass_line2 = null;
        target.pass_line1 = null;
        target.tv_inviteStatus = null;
        target.inviteBtn = null;
        target.tv_share_policy_tip_not_relevant = null;
    }
}
