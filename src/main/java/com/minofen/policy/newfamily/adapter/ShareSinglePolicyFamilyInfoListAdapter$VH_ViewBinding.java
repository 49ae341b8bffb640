/*
 * Connects a family-member row holder to the views of its inflated row. The constructor finds each
 * required view by id and casts it to the requested type, such as BaseDraweeView for the avatar
 * and ShareSinglePolicySelectView for the select control. It stores each view in the holder, and
 * unbind drops the holder and nulls every field the constructor filled.
 */
package com.minofen.policy.newfamily.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;
import com.minofen.policy.newfamily.view.ShareSinglePolicySelectView;

public class ShareSinglePolicyFamilyInfoListAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder being filled. It is null after unbind, so a repeated unbind returns without work.
     */
    private ShareSinglePolicyFamilyInfoListAdapter.VH target;

    @UiThread
    public ShareSinglePolicyFamilyInfoListAdapter$VH_ViewBinding(ShareSinglePolicyFamilyInfoListAdapter.VH target,
            View source) {
        this.target = target;
        target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        // The img_select field is filled from the img_select_flag id, not from an id of the same
        // name. The quoted text names the field in the error raised if the view is missing.
        target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select_flag, "field 'img_select'",
                ImageView.class);
        target.headImg = Utils.findRequiredViewAsType(source, R.id.headImg, "field 'headImg'", BaseDraweeView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_relation = Utils.findRequiredViewAsType(source, R.id.tv_relation, "field 'tv_relation'",
                TextView.class);
        target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'",
                TextView.class);
        target.btn_share_policy = Utils.findRequiredViewAsType(source, R.id.btn_share_policy,
                "field 'btn_share_policy'", Button.class);
        target.tv_cancel_share_policy = Utils
                .findRequiredViewAsType(source, R.id.tv_cancel_share_policy, "field 'tv_cancel_share_policy'",
                        TextView.class);
        target.selectView = Utils.findRequiredViewAsType(source, R.id.selectView, "field 'selectView'",
                ShareSinglePolicySelectView.class);
    }

    @Override
    public void unbind() {
        ShareSinglePolicyFamilyInfoListAdapter.VH target = this.target;
        if (target == null) {
            return;
        }
        // The holder reference is cleared before its fields, and the fields nulled here are the
        // same nine set in the constructor.
        this.target = null;
        target.layout_content = null;
        target.img_select = null;
        target.headImg = null;
        target.tv_name = null;
        target.tv_relation = null;
        target.tv_description = null;
        target.btn_share_policy = null;
        target.tv_cancel_share_policy = null;
        target.selectView = null;
    }
}
