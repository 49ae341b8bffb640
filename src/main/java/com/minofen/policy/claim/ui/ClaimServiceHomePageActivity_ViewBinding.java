/*
 * Binds the view fields of ClaimServiceHomePageActivity from its inflated layout and clears them
 * again. The constructor assigns each field from a required lookup, with findRequiredViewAsType
 * for typed fields such as RecyclerView, InfiniteViewPager, SquarenessCirclePageIndicator,
 * SimpleDraweeView, TextView and LinearLayout, and findRequiredView for fields kept as plain View.
 * Each lookup's field description names the field in the error raised when its view is missing or
 * has another type. unbind nulls every field the constructor set and may be called once.
 */
package com.minofen.policy.claim.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.infiniteViewPager.InfiniteViewPager;
import com.minofen.base.views.pageIndicator.SquarenessCirclePageIndicator;
import com.minofen.policy.R;

public class ClaimServiceHomePageActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings were already
     * cleared.
     */
    private ClaimServiceHomePageActivity target;

    /**
     * Must run on the UI thread after the activity's layout is inflated, since every lookup is
     * required and fails on a missing id.
     */
    @UiThread
    public ClaimServiceHomePageActivity_ViewBinding(ClaimServiceHomePageActivity target, View source) {
        this.target = target;

        target.claimCatagoryRecycle = Utils.findRequiredViewAsType(source, R.id.claim_catagory_recycle, "field 'claimCatagoryRecycle'",
            RecyclerView.class);
        // Bound to the claim_third_recycle id; the field name and the id differ, so a layout
        // change must keep that id.
        target.claimMenuRecycle = Utils.findRequiredViewAsType(source, R.id.claim_third_recycle, "field 'claimMenuRecycle'",
            RecyclerView.class);
        target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'",
            InfiniteViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'",
            SquarenessCirclePageIndicator.class);
        // Looked up without a type, so any view class in the layout fits this field.
        target.claim_record_ll = Utils.findRequiredView(source, R.id.claim_record_ll, "field 'claim_record_ll'");
        target.layout_claim_summary_des = Utils.findRequiredView(source, R.id.layout_claim_summary_des,
            "field 'layout_claim_summary_des'");
        target.anxinpei_summary_text = Utils.findRequiredViewAsType(source, R.id.anxinpei_summary_text, "field 'anxinpei_summary_text'",
            TextView.class);
        target.drawee_tips_ll = Utils.findRequiredView(source, R.id.drawee_tips_ll, "field 'drawee_tips_ll'");
        target.drawee_tips = Utils.findRequiredViewAsType(source, R.id.drawee_tips, "field 'drawee_tips'",
            SimpleDraweeView.class);
        target.close_button = Utils.findRequiredView(source, R.id.close_button, "field 'close_button'");
        // Bound to the claim_video_stub id and must be a LinearLayout in the layout, or the typed
        // lookup fails.
        target.claim_content_stub = Utils.findRequiredViewAsType(source, R.id.claim_video_stub, "field 'claim_content_stub'",
            LinearLayout.class);
        target.layout_claim_service_claim_case = Utils.findRequiredView(source, R.id.layout_claim_service_claim_case,
            "field 'layout_claim_service_claim_case'");
        // The field description is split across two string literals but joins to the same text as
        // the other lookups.
        target.layout_claim_case_more = Utils.findRequiredView(source, R.id.layout_claim_case_more, "field " +
            "'layout_claim_case_more'");
        target.recycler_claim_case = Utils.findRequiredViewAsType(source, R.id.recycler_claim_case, "field " +
            "'recycler_claim_case'", RecyclerView.class);
        target.layout_claim_service_claim_class = Utils.findRequiredView(source, R.id.layout_claim_service_claim_class,
            "field 'layout_claim_service_claim_class'");
        target.layout_claim_class_more = Utils.findRequiredView(source, R.id.layout_claim_class_more, "field 'layout_claim_class_more'");
        target.recycler_claim_class = Utils.findRequiredViewAsType(source, R.id.recycler_claim_class, "field 'recycler_claim_class'",
            RecyclerView.class);
        target.layout_claim_service_ins_rec = Utils.findRequiredView(source, R.id.layout_claim_service_ins_rec, "field " +
            "'layout_claim_service_ins_rec'");
        target.recycler_ins_rec = Utils.findRequiredViewAsType(source, R.id.recycler_ins_rec, "field 'recycler_ins_rec'",
            RecyclerView.class);
    }

    /**
     * Clears the same fields the constructor set, in the same order.
     */
    @Override
    public void unbind() {
        ClaimServiceHomePageActivity target = this.target;
        if (target == null) {
            // Guards against a second unbind after the target was dropped.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes any later unbind call fail the check above.
        this.target = null;
        target.claimCatagoryRecycle = null;
        target.claimMenuRecycle = null;
        target.view_pager = null;
        target.indicator = null;
        target.claim_record_ll = null;
        target.layout_claim_summary_des = null;
        target.anxinpei_summary_text = null;
        target.drawee_tips_ll = null;
        target.drawee_tips = null;
        target.close_button = null;
        target.claim_content_stub = null;
        target.layout_claim_service_claim_case = null;
        target.layout_claim_case_more = null;
        target.recycler_claim_case = null;
        target.layout_claim_service_claim_class = null;
        target.layout_claim_class_more = null;
        target.recycler_claim_class = null;
        target.layout_claim_service_ins_rec = null;
        target.recycler_ins_rec = null;
    }
}
