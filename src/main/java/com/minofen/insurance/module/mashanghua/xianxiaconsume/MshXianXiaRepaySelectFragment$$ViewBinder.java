/*
 * Binds the bill-selection fragment's layout views to its fields, wires four of them to its single
 * click handler, and clears those fields again on teardown. bind runs against the inflated root
 * passed as source. Each lookup finds a view by id through the finder, and castView converts it to
 * the field's declared type. The four clickable views share onViewClicked, which tells them apart
 * by view id. unbind nulls every field that bind sets, so the two lists must stay in step when a
 * field is added or removed.
 */
package com.minofen.insurance.module.mashanghua.xianxiaconsume;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.minofen.insurance.R;

/**
 * The type parameter lets the same binder serve the fragment or any subclass of it, because every
 * assignment goes through the target's package-visible fields.
 */
public class MshXianXiaRepaySelectFragment$$ViewBinder<T extends MshXianXiaRepaySelectFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * findRequiredView throws when the id is absent from the inflated layout, and its quoted
     * description goes into that error message. A missing view therefore fails at bind time rather
     * than as a later null dereference.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
            View view;
            target.ll_bill_list_title = finder.castView(finder.findRequiredView(source, R.id.ll_bill_list_title, "field 'll_bill_list_title'"), R.id.ll_bill_list_title, "field 'll_bill_list_title'");
            target.ll_repay_list = finder.castView(finder.findRequiredView(source, R.id.ll_repay_list, "field 'll_repay_list'"), R.id.ll_repay_list, "field 'll_repay_list'");
            target.recyclerView = finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'"), R.id.recyclerView, "field 'recyclerView'");
            target.tv_base_amount = finder.castView(finder.findRequiredView(source, R.id.tv_base_amount, "field 'tv_base_amount'"), R.id.tv_base_amount, "field 'tv_base_amount'");
            target.rl_base_amount = finder.castView(finder.findRequiredView(source, R.id.rl_base_amount, "field 'rl_base_amount'"), R.id.rl_base_amount, "field 'rl_base_amount'");
            target.tv_interest = finder.castView(finder.findRequiredView(source, R.id.tv_interest, "field 'tv_interest'"), R.id.tv_interest, "field 'tv_interest'");
            target.rl_interest = finder.castView(finder.findRequiredView(source, R.id.rl_interest, "field 'rl_interest'"), R.id.rl_interest, "field 'rl_interest'");
            target.fuwu_text = finder.castView(finder.findRequiredView(source, R.id.fuwu_text, "field 'fuwu_text'"), R.id.fuwu_text, "field 'fuwu_text'");
            target.tv_service_pay = finder.castView(finder.findRequiredView(source, R.id.tv_service_pay, "field 'tv_service_pay'"), R.id.tv_service_pay, "field 'tv_service_pay'");
            target.rl_service_pay = finder.castView(finder.findRequiredView(source, R.id.rl_service_pay, "field 'rl_service_pay'"), R.id.rl_service_pay, "field 'rl_service_pay'");
            target.tv_penalty = finder.castView(finder.findRequiredView(source, R.id.tv_penalty, "field 'tv_penalty'"), R.id.tv_penalty, "field 'tv_penalty'");
            target.rl_penalty = finder.castView(finder.findRequiredView(source, R.id.rl_penalty, "field 'rl_penalty'"), R.id.rl_penalty, "field 'rl_penalty'");
            target.tv_pop_amount = finder.castView(finder.findRequiredView(source, R.id.tv_pop_amount, "field 'tv_pop_amount'"), R.id.tv_pop_amount, "field 'tv_pop_amount'");
            // For clickable views the lookup result is kept in view, so the same instance is both
            // stored and given a listener; the description names both the field and the method for
            // the failure message.
            view = finder.findRequiredView(source, R.id.rl_pop_detail, "field 'rl_pop_detail' and method 'onViewClicked'");
            target.rl_pop_detail = finder.castView(view, R.id.rl_pop_detail, "field 'rl_pop_detail'");
            // DebouncingOnClickListener ignores further clicks until the main thread has handled
            // the pending one, so a quick double tap does not call onViewClicked twice.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            // line is declared as a plain View, so it needs no castView step.
            target.line = finder.findRequiredView(source, R.id.line, "field 'line'");
            target.tv_money_flag = finder.castView(finder.findRequiredView(source, R.id.tv_money_flag, "field 'tv_money_flag'"), R.id.tv_money_flag, "field 'tv_money_flag'");
            target.tv_amount = finder.castView(finder.findRequiredView(source, R.id.tv_amount, "field 'tv_amount'"), R.id.tv_amount, "field 'tv_amount'");
            target.tv_amount_tips = finder.castView(finder.findRequiredView(source, R.id.tv_amount_tips, "field 'tv_amount_tips'"), R.id.tv_amount_tips, "field 'tv_amount_tips'");
            target.iv_detail_icon = finder.castView(finder.findRequiredView(source, R.id.iv_detail_icon, "field 'iv_detail_icon'"), R.id.iv_detail_icon, "field 'iv_detail_icon'");
            view = finder.findRequiredView(source, R.id.ll_detail, "field 'll_detail' and method 'onViewClicked'");
            target.ll_detail = finder.castView(view, R.id.ll_detail, "field 'll_detail'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            view = finder.findRequiredView(source, R.id.btn_repay, "field 'btn_repay' and method 'onViewClicked'");
            target.btn_repay = finder.castView(view, R.id.btn_repay, "field 'btn_repay'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });
            target.rl_bottom = finder.castView(finder.findRequiredView(source, R.id.rl_bottom, "field 'rl_bottom'"), R.id.rl_bottom, "field 'rl_bottom'");
            // This view's field name differs from its id; a tap on it goes to onViewClicked, which
            // requests the bill list again.
            view = finder.findRequiredView(source, R.id.pc_net_work_error, "field 'netErrorView' and method 'onViewClicked'");
            target.netErrorView = finder.castView(view, R.id.pc_net_work_error, "field 'netErrorView'");
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClicked(p0);
                }
            });

        }

        /**
         * Nulls every bound field so the fragment keeps no view references once its view is
         * destroyed; the click listeners stay attached to the views themselves.
         */
        @Override
        public void unbind(T target) {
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
        }
    }
