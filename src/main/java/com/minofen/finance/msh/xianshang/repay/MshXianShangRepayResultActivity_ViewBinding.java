/*
 * Binds the twelve views of the repayment result screen and clears them on unbind. Several fields
 * take their view from an id with a different name: order_tv from tv_order_no, tv_deal_time from
 * tv_stage_num, tv_pay_type from tv_insert and ll_details from ll_loan, so a layout id change must
 * be matched here and in the @BindView annotations. Each lookup is checked against TextView,
 * ImageView, Button or LinearLayout and throws if the id is missing or the class does not match.
 */
package com.minofen.finance.msh.xianshang.repay;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

/**
 * This is generated class for MshXianShangRepayResultActivity .
 */
public class MshXianShangRepayResultActivity_ViewBinding implements Unbinder {
	private MshXianShangRepayResultActivity target;

	public MshXianShangRepayResultActivity_ViewBinding(MshXianShangRepayResultActivity target, View view) {
		this.target = target;
		// The lookups are independent of each other, so their order here does not affect the
		// result.
		target.order_tv = Utils.findRequiredViewAsType(view, R.id.tv_order_no, "field 'order_tv'", TextView.class);
		target.tv_borrow_amount = Utils.findRequiredViewAsType(view, R.id.tv_borrow_amount, "field 'tv_borrow_amount'", TextView.class);
		target.tv_deal_time = Utils.findRequiredViewAsType(view, R.id.tv_stage_num, "field 'tv_deal_time'", TextView.class);
		target.tv_pay_type = Utils.findRequiredViewAsType(view, R.id.tv_insert, "field 'tv_pay_type'", TextView.class);
		target.iv_status_icon = Utils.findRequiredViewAsType(view, R.id.iv_status_icon, "field 'iv_status_icon'", ImageView.class);
		target.tv_status = Utils.findRequiredViewAsType(view, R.id.tv_status, "field 'tv_status'", TextView.class);
		target.btn_button1 = Utils.findRequiredViewAsType(view, R.id.btn_button1, "field 'btn_button1'", Button.class);
		target.btn_button2 = Utils.findRequiredViewAsType(view, R.id.btn_button2, "field 'btn_button2'", Button.class);
		target.btn_button3 = Utils.findRequiredViewAsType(view, R.id.btn_button3, "field 'btn_button3'", Button.class);
		target.ll_details = Utils.findRequiredViewAsType(view, R.id.ll_loan, "field 'll_details'", LinearLayout.class);
		target.tv_status_tips = Utils.findRequiredViewAsType(view, R.id.tv_status_tips, "field 'tv_status_tips'", TextView.class);
		target.ll_content = Utils.findRequiredViewAsType(view, R.id.ll_content, "field 'll_content'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		MshXianShangRepayResultActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// Clearing target before the fields means a second unbind fails fast at the null check
		// above.
		this.target = null;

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
