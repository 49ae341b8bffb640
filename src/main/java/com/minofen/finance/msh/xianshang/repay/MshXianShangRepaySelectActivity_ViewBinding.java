/*
 * Wires the repay-select screen's layout into its activity. Each required view is looked up by id
 * in source, cast to the type of the activity's field and assigned, and four of those views also
 * forward clicks to the activity's single onClick(View). The four clickable views are also kept in
 * private fields so unbind can detach their listeners later. Each binder is used once: the
 * constructor binds, unbind clears the activity's fields and listeners, and a second unbind throws
 * IllegalStateException because target is already null.
 */
package com.minofen.finance.msh.xianshang.repay;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class MshXianShangRepaySelectActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can clear the fields. The first unbind nulls it, and that null is what
     * marks the binder as already unbound.
     */
    private MshXianShangRepaySelectActivity target;
    /**
     * Keeps the views that carry click listeners, so unbind can remove those listeners without
     * looking the views up by id again.
     */
    private View viewLlDetail;
    private View viewBtnRepay;
    private View viewRlPopDetail;
    private View viewNetError;

    public MshXianShangRepaySelectActivity_ViewBinding(final MshXianShangRepaySelectActivity target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws when the id is absent from source, and this text names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.ll_detail, "field 'll_detail' and method 'onClick'");
        target.ll_detail = Utils.castView(view, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        this.viewLlDetail = view;
        // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
        // reset posted to the main thread has run. A fast double tap therefore reaches onClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views call the same target.onClick and pass the view that was
                // clicked.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_repay, "field 'btn_repay' and method 'onClick'");
        target.btn_repay = Utils.castView(view, R.id.btn_repay, "field 'btn_repay'", Button.class);
        this.viewBtnRepay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pop_detail, "field 'rl_pop_detail' and method 'onClick'");
        target.rl_pop_detail = Utils.castView(view, R.id.rl_pop_detail, "field 'rl_pop_detail'", RelativeLayout.class);
        this.viewRlPopDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views without click handling are bound in one step: findRequiredViewAsType finds and
        // casts, and it throws if the view is missing or has another type.
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_pop_amount = Utils.findRequiredViewAsType(source, R.id.tv_pop_amount, "field 'tv_pop_amount'", TextView.class);
        target.tv_penalty = Utils.findRequiredViewAsType(source, R.id.tv_penalty, "field 'tv_penalty'", TextView.class);
        target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
        target.tv_base_amount = Utils.findRequiredViewAsType(source, R.id.tv_base_amount, "field 'tv_base_amount'", TextView.class);
        target.tv_amount_tips = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips, "field 'tv_amount_tips'", TextView.class);
        target.tv_money_flag = Utils.findRequiredViewAsType(source, R.id.tv_money_flag, "field 'tv_money_flag'", TextView.class);
        // The layout id fuwu_text differs from the field name tv_fuwu_txt, so renaming either one
        // needs the matching change here.
        target.tv_fuwu_txt = Utils.findRequiredViewAsType(source, R.id.fuwu_text, "field 'tv_fuwu_txt'", TextView.class);
        // netErrorView is a plain View field, so it needs no cast before the click listener is
        // attached.
        view = Utils.findRequiredView(source, R.id.netErrorView, "field 'netErrorView' and method 'onClick'");
        target.netErrorView = view;
        this.viewNetError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.iv_detail_icon = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'iv_detail_icon'", ImageView.class);
        target.tv_service_pay = Utils.findRequiredViewAsType(source, R.id.tv_service_pay, "field 'tv_service_pay'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.ll_repay_list = Utils.findRequiredViewAsType(source, R.id.ll_repay_list, "field 'll_repay_list'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        final MshXianShangRepaySelectActivity target = this.target;
        // Guards against a second unbind; this check is what makes unbind single-use.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls each view field, so the activity no longer holds these views after unbinding.
        target.ll_detail = null;
        target.btn_repay = null;
        target.rl_pop_detail = null;
        target.rl_bottom = null;
        target.tv_amount = null;
        target.tv_pop_amount = null;
        target.tv_penalty = null;
        target.tv_interest = null;
        target.tv_base_amount = null;
        target.tv_amount_tips = null;
        target.tv_money_flag = null;
        target.tv_fuwu_txt = null;
        target.netErrorView = null;
        target.iv_detail_icon = null;
        target.tv_service_pay = null;
        target.recyclerView = null;
        target.ll_repay_list = null;

        // Listeners are removed before the references are dropped, because the views still hold
        // anonymous listeners that capture the activity.
        this.viewLlDetail.setOnClickListener(null);
        this.viewLlDetail = null;
        this.viewBtnRepay.setOnClickListener(null);
        this.viewBtnRepay = null;
        this.viewRlPopDetail.setOnClickListener(null);
        this.viewRlPopDetail = null;
        this.viewNetError.setOnClickListener(null);
        this.viewNetError = null;
    }
}
