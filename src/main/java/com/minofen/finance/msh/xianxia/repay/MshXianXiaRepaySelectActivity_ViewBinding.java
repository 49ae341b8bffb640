/*
 * Connects the select activity's annotated fields to views in the inflated layout and routes
 * clicks on four of them to onViewClicked. The constructor looks up each id in source and casts it
 * to the field's type. For rl_pop_detail, ll_detail, btn_repay and pc_net_work_error it also keeps
 * the view in a private field and installs a DebouncingOnClickListener that forwards the clicked
 * view. unbind reverses this: it clears the target, nulls every field, then removes the four
 * listeners through the kept references. The activity dispatches on view.getId(), so doClick must
 * pass on the clicked view itself as p0, which it does.
 */
package com.minofen.finance.msh.xianxia.repay;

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

public class MshXianXiaRepaySelectActivity_ViewBinding implements Unbinder {
    private MshXianXiaRepaySelectActivity target;

    /**
     * These references are kept only so unbind can detach the listeners after the activity's
     * fields have been nulled.
     */
    private View viewPopDetail;
    private View viewDetail;
    private View viewRepay;
    private View viewNetError;

    public MshXianXiaRepaySelectActivity_ViewBinding(final MshXianXiaRepaySelectActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found untyped first so the listener can be
        // attached, then cast into the field.
        View view;
        // findRequiredViewAsType throws with the quoted description when an id is missing from the
        // layout or has another view type; every binding here is required.
        target.ll_bill_list_title = Utils.findRequiredViewAsType(source, R.id.ll_bill_list_title, "field 'll_bill_list_title'", LinearLayout.class);
        target.ll_repay_list = Utils.findRequiredViewAsType(source, R.id.ll_repay_list, "field 'll_repay_list'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.tv_base_amount = Utils.findRequiredViewAsType(source, R.id.tv_base_amount, "field 'tv_base_amount'", TextView.class);
        target.rl_base_amount = Utils.findRequiredViewAsType(source, R.id.rl_base_amount, "field 'rl_base_amount'", RelativeLayout.class);
        target.tv_interest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'tv_interest'", TextView.class);
        target.rl_interest = Utils.findRequiredViewAsType(source, R.id.rl_interest, "field 'rl_interest'", RelativeLayout.class);
        target.fuwu_text = Utils.findRequiredViewAsType(source, R.id.fuwu_text, "field 'fuwu_text'", TextView.class);
        target.tv_service_pay = Utils.findRequiredViewAsType(source, R.id.tv_service_pay, "field 'tv_service_pay'", TextView.class);
        target.rl_service_pay = Utils.findRequiredViewAsType(source, R.id.rl_service_pay, "field 'rl_service_pay'", RelativeLayout.class);
        target.tv_penalty = Utils.findRequiredViewAsType(source, R.id.tv_penalty, "field 'tv_penalty'", TextView.class);
        target.rl_penalty = Utils.findRequiredViewAsType(source, R.id.rl_penalty, "field 'rl_penalty'", RelativeLayout.class);
        target.tv_pop_amount = Utils.findRequiredViewAsType(source, R.id.tv_pop_amount, "field 'tv_pop_amount'", TextView.class);
        // The description names both the field and the method, so an error for a missing view
        // points to both uses.
        view = Utils.findRequiredView(source, R.id.rl_pop_detail, "field 'rl_pop_detail' and method 'onViewClicked'");
        target.rl_pop_detail = Utils.castView(view, R.id.rl_pop_detail, "field 'rl_pop_detail'", RelativeLayout.class);
        viewPopDetail = view;
        // ButterKnife's debouncing listener ignores a click that arrives while an earlier
        // debounced click is still being handled, which keeps a quick double tap from running
        // onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // line is bound as a plain View, so no cast is needed.
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.tv_money_flag = Utils.findRequiredViewAsType(source, R.id.tv_money_flag, "field 'tv_money_flag'", TextView.class);
        target.tv_amount = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
        target.tv_amount_tips = Utils.findRequiredViewAsType(source, R.id.tv_amount_tips, "field 'tv_amount_tips'", TextView.class);
        target.iv_detail_icon = Utils.findRequiredViewAsType(source, R.id.iv_detail_icon, "field 'iv_detail_icon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_detail, "field 'll_detail' and method 'onViewClicked'");
        target.ll_detail = Utils.castView(view, R.id.ll_detail, "field 'll_detail'", LinearLayout.class);
        viewDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_repay, "field 'btn_repay' and method 'onViewClicked'");
        target.btn_repay = Utils.castView(view, R.id.btn_repay, "field 'btn_repay'", Button.class);
        viewRepay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", RelativeLayout.class);
        // The field is named netErrorView but the id is pc_net_work_error; onViewClicked compares
        // against the id.
        view = Utils.findRequiredView(source, R.id.pc_net_work_error, "field 'netErrorView' and method 'onViewClicked'");
        target.netErrorView = Utils.castView(view, R.id.pc_net_work_error, "field 'netErrorView'", RelativeLayout.class);
        viewNetError = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        MshXianXiaRepaySelectActivity target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Fields can be dropped before listeners because the listeners are reached through the
        // kept views, not through target.
        target.ll_bill_list_title = null;
        target.ll_repay_list = null;
        target.recyclerView = null;
        target.tv_base_amount = null;
        target.rl_base_amount = null;
        target.tv_interest = null;
        target.rl_interest = null;
        target.fuwu_text = null;
        target.tv_service_pay = null;
        target.rl_service_pay = null;
        target.tv_penalty = null;
        target.rl_penalty = null;
        target.tv_pop_amount = null;
        target.rl_pop_detail = null;
        target.line = null;
        target.tv_money_flag = null;
        target.tv_amount = null;
        target.tv_amount_tips = null;
        target.iv_detail_icon = null;
        target.ll_detail = null;
        target.btn_repay = null;
        target.rl_bottom = null;
        target.netErrorView = null;

        // Clearing each listener stops the anonymous listeners, which hold the final target, from
        // keeping the activity reachable through its views.
        viewPopDetail.setOnClickListener(null);
        viewPopDetail = null;
        viewDetail.setOnClickListener(null);
        viewDetail = null;
        viewRepay.setOnClickListener(null);
        viewRepay = null;
        viewNetError.setOnClickListener(null);
        viewNetError = null;

    }
}
