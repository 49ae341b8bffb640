/*
 * Connects a policy-list row holder to the views of its inflated row. The constructor looks up
 * each required view by id, casting where a type is given, and stores it in the holder's fields.
 * unbind later drops the holder and nulls those same fields, so the row views are no longer
 * referenced.
 */
package com.minofen.policy.newfamily.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class SharePolicyListAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holder being filled. unbind sets it to null, which makes any later unbind call return at
     * once.
     */
    private SharePolicyListAdapter.VH target;

    @UiThread
    public SharePolicyListAdapter$VH_ViewBinding(SharePolicyListAdapter.VH target, View source) {
        this.target = target;
        target.img_select = Utils.findRequiredViewAsType(source, R.id.img_select, "field 'img_select'",
                ImageView.class);
        target.tv_policy_title = Utils.findRequiredViewAsType(source, R.id.tv_policy_title, "field 'tv_policy_title'",
                TextView.class);
        target.tv_insured_person_name = Utils.findRequiredViewAsType(source, R.id.tv_insured_person_name,
                "field 'tv_insured_person_name'", TextView.class);
        target.tv_insure_date = Utils.findRequiredViewAsType(source, R.id.tv_insure_date, "field 'tv_insure_date'",
                TextView.class);
        target.layout_content = Utils.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
        // The field timetips is filled from the tv_insure_date_tips id. The quoted text names the
        // field in the error a missing view raises.
        target.timetips = Utils.findRequiredViewAsType(source, R.id.tv_insure_date_tips, "field 'timetips'",
                TextView.class);
        target.isCustomTag = Utils.findRequiredViewAsType(source, R.id.is_custom_tag, "field 'isCustomTag'",
                TextView.class);
    }

    @Override
    public void unbind() {
        SharePolicyListAdapter.VH target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;
        target.img_select = null;
        target.tv_policy_title = null;
        target.tv_insured_person_name = null;
        target.tv_insure_date = null;
        target.layout_content = null;
        target.timetips = null;
        target.isCustomTag = null;
    }
}
