/*
 * Binds the loan-result screen's views to fields on a BorrowResultActivity and routes its two
 * buttons to that activity's onClick. The constructor looks up each id in the source view and
 * throws if one is missing. unbind can run once: it nulls every bound field and removes both click
 * listeners.
 */
package com.minofen.finance.msj.ui.borrow;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class BorrowResultActivity_ViewBinding implements Unbinder {
    private BorrowResultActivity target;

    private View viewTransactionDetail;
    private View viewFinish;

    public BorrowResultActivity_ViewBinding(final com.minofen.finance.msj.ui.borrow.BorrowResultActivity target, View source) {
        this.target = target;

        View view;
        // Both buttons are bound as fields and as debounced click targets. The kept view lets
        // unbind detach the listener later.
        view = Utils.findRequiredView(source, R.id.borrow_money_transaction_detail, "field 'firstBtn' and method 'onClick'");
        target.firstBtn = Utils.castView(view, R.id.borrow_money_transaction_detail, "field 'firstBtn'", Button.class);
        viewTransactionDetail = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.borrow_money_finish, "field 'secondBtn' and method 'onClick'");
        target.secondBtn = Utils.castView(view, R.id.borrow_money_finish, "field 'secondBtn'", Button.class);
        viewFinish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These views are bound as fields only; showResult changes their text and visibility.
        target.firsetTxt = Utils.findRequiredViewAsType(source, R.id.borrow_money_result_detail, "field 'firsetTxt'", TextView.class);
        target.seconcTxt = Utils.findRequiredViewAsType(source, R.id.borrow_money_result_detail_subtitle, "field 'seconcTxt'", TextView.class);
        target.resultImage = Utils.findRequiredViewAsType(source, R.id.borrow_money_result_image, "field 'resultImage'", ImageView.class);
        target.successImage = Utils.findRequiredViewAsType(source, R.id.successImage, "field 'successImage'", ImageView.class);
        target.resultLayout = Utils.findRequiredView(source, R.id.result_layout, "field 'resultLayout'");
        target.feedbackTxt = Utils.findRequiredViewAsType(source, R.id.borrow_money_result_feedback, "field 'feedbackTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        com.minofen.finance.msj.ui.borrow.BorrowResultActivity target = this.target;
        // A repeated unbind throws because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.firstBtn = null;
        target.secondBtn = null;
        target.firsetTxt = null;
        target.seconcTxt = null;
        target.resultImage = null;
        target.successImage = null;
        target.resultLayout = null;
        target.feedbackTxt = null;

        // Clearing the listeners drops the references the anonymous listeners hold to the
        // activity.
        viewTransactionDetail.setOnClickListener(null);
        viewTransactionDetail = null;
        viewFinish.setOnClickListener(null);
        viewFinish = null;
    }
}
