/*
 * Butter Knife binding that fills the activity's view fields from the inflated layout and clears
 * them on unbind. The constructor looks up each view by id under source and assigns it to the
 * matching field; unbind drops the target and nulls those same fields.
 */
package com.minofen.policy.newfamily.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class ShareSinglePolicyActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only until unbind. It is null afterwards, which marks the binding as released.
     */
    private ShareSinglePolicyActivity target;

    @UiThread
    public ShareSinglePolicyActivity_ViewBinding(ShareSinglePolicyActivity target, View source) {
        this.target = target;
        // findRequiredViewAsType fails when the id is absent or the view has another type, and the
        // quoted field name goes into that error message. Plain findRequiredView is used where the
        // field is a View.
        target.img_has_read_notice = Utils.findRequiredViewAsType(source, R.id.img_has_read_notice, "field 'img_has_read_notice'", ImageView.class);
        target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        target.layout_notice = Utils.findRequiredView(source, R.id.layout_notice, "field 'layout_notice'");
        target.notice_and_button_layout = Utils.findRequiredView(source, R.id.notice_and_button_layout, "field 'notice_and_button_layout'");
        target.btn_share_confirm = Utils.findRequiredViewAsType(source, R.id.btn_share_confirm, "field 'btn_share_confirm'", Button.class);
        target.tv_relevant_people_tips = Utils.findRequiredViewAsType(source, R.id.tv_relevant_people_tips, "field 'tv_relevant_people_tips'", TextView.class);
        target.tv_invite_more_people = Utils.findRequiredViewAsType(source, R.id.tv_invite_more_people, "field 'tv_invite_more_people'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.family_info_recycler, "field 'recyclerView'", RecyclerView.class);
        target.layout_has_no_invited_people_tips = Utils.findRequiredView(source, R.id.layout_has_no_invited_people_tips, "field 'layout_has_no_invited_people_tips'");
    }

    @Override
    public void unbind() {
        ShareSinglePolicyActivity target = this.target;
        // A second unbind finds target null and returns without touching the activity.
        if (target == null) {
            return;
        }
        this.target = null;
        target.img_has_read_notice = null;
        target.tv_notice = null;
        target.layout_notice = null;
        target.notice_and_button_layout = null;
        target.btn_share_confirm = null;
        target.tv_relevant_people_tips = null;
        target.tv_invite_more_people = null;
        target.recyclerView = null;
        target.layout_has_no_invited_people_tips = null;
    }
}
