/*
 * Connects the result activity's annotated fields to views from the inflated layout and releases
 * them again. The constructor looks up each id in source and casts it to the field's type. unbind
 * clears the target reference first and then every field, so a second call throws. No click
 * listeners are set here; the activity wires its buttons in code.
 */
package com.minofen.finance.msh.xianxia.repay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class MshXianXiaRepayResultActivity_ViewBinding implements Unbinder {
    private MshXianXiaRepayResultActivity target;

    public MshXianXiaRepayResultActivity_ViewBinding(MshXianXiaRepayResultActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with the quoted field name in its message when the id is
        // absent or the view has another type, so each id here must exist in the layout.
        target.order_tv = Utils.findRequiredViewAsType(source, R.id.tv_order_no, "field 'order_tv'", TextView.class);
        target.tv_borrow_amount = Utils.findRequiredViewAsType(source, R.id.tv_borrow_amount, "field 'tv_borrow_amount'", TextView.class);
        // Field names and ids differ here and for tv_pay_type and ll_details, so renaming one side
        // needs the other kept in step.
        target.tv_deal_time = Utils.findRequiredViewAsType(source, R.id.tv_stage_num, "field 'tv_deal_time'", TextView.class);
        target.tv_pay_type = Utils.findRequiredViewAsType(source, R.id.tv_insert, "field 'tv_pay_type'", TextView.class);
        target.iv_status_icon = Utils.findRequiredViewAsType(source, R.id.iv_status_icon, "field 'iv_status_icon'", ImageView.class);
        target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
        target.btn_button1 = Utils.findRequiredViewAsType(source, R.id.btn_button1, "field 'btn_button1'", Button.class);
        target.btn_button2 = Utils.findRequiredViewAsType(source, R.id.btn_button2, "field 'btn_button2'", Button.class);
        target.btn_button3 = Utils.findRequiredViewAsType(source, R.id.btn_button3, "field 'btn_button3'", Button.class);
        target.ll_details = Utils.findRequiredViewAsType(source, R.id.ll_loan, "field 'll_details'", LinearLayout.class);
        target.tv_status_tips = Utils.findRequiredViewAsType(source, R.id.tv_status_tips, "field 'tv_status_tips'", TextView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MshXianXiaRepayResultActivity target = this.target;
        // Guards against unbinding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to the view tree.
        target.order_tv = null;
        target.tv_borrow_amount = null;
        target.tv_deal_time = null;
        target.tv_pay_type = null;
        target.iv_status_icon = null;
        target.tv_status = null;
        target.btn_button1 = null;
        target.btn_button2 = null;
        target.btn_button3 = null;
        target.ll_details = null;
        target.tv_status_tips = null;
        target.ll_content = null;
    }

}
