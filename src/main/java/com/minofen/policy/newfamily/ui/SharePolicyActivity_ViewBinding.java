/*
 * Fills the activity's view fields from a root view. The constructor looks up each id and assigns
 * the view to the matching field on SharePolicyActivity. A missing view makes it throw; for the
 * typed lookups a view of the wrong class does too. The activity's initViews and onClick rely on
 * these fields being non-null. unbind only drops this object's reference to the activity.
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

public class SharePolicyActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SharePolicyActivity target;

    @UiThread
    public SharePolicyActivity_ViewBinding(SharePolicyActivity sharePolicyActivity, View view) {
        this.target = sharePolicyActivity;
        // Each field here must match a @BindView on the activity; the string names the field in
        // the error raised for a missing view.
        sharePolicyActivity.img_has_read_notice = Utils.findRequiredViewAsType(view, R.id.img_has_read_notice, "field 'img_has_read_notice'", ImageView.class);
        sharePolicyActivity.tv_notice = Utils.findRequiredViewAsType(view, R.id.tv_notice, "field 'tv_notice'", TextView.class);
        sharePolicyActivity.layout_notice = Utils.findRequiredView(view, R.id.layout_notice, "field 'layout_notice'");
        sharePolicyActivity.btn_share_confirm = Utils.findRequiredViewAsType(view, R.id.btn_share_confirm, "field 'btn_share_confirm'", Button.class);
        sharePolicyActivity.layout_share_all_policy = Utils.findRequiredView(view, R.id.layout_share_all_policy, "field 'layout_share_all_policy'");
        sharePolicyActivity.img_share_all_policy = Utils.findRequiredViewAsType(view, R.id.img_share_all_policy, "field 'img_share_all_policy'", ImageView.class);
        // The field recyclerView is bound from the share_policy_recycler id, so the field and id
        // names differ.
        sharePolicyActivity.recyclerView = Utils.findRequiredViewAsType(view, R.id.share_policy_recycler, "field 'recyclerView'", RecyclerView.class);
        sharePolicyActivity.layout_no_data = Utils.findRequiredView(view, R.id.layout_no_data, "field 'layout_no_data'");
        sharePolicyActivity.layout_has_data = Utils.findRequiredView(view, R.id.layout_has_data, "field 'layout_has_data'");
        sharePolicyActivity.notice_and_button_layout = Utils.findRequiredView(view, R.id.notice_and_button_layout, "field 'notice_and_button_layout'");
        sharePolicyActivity.btn_go_to_buy = Utils.findRequiredViewAsType(view, R.id.btn_go_to_buy, "field 'btn_go_to_buy'", Button.class);
    }

    @Override
    public void unbind() {
        // Only the target reference is cleared; the activity's fields keep their views.
        this.target = null;
    }
}
