/*
 * Binds and clears the view fields of BorrowMoneyAccountDelegate in ButterKnife's generated style.
 * The constructor looks up each view by id under source and assigns it to the delegate's
 * package-private fields, and unbind drops them all.
 */
package com.minofen.finance.msj.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class BorrowMoneyAccountDelegate_ViewBinding implements Unbinder {
    private BorrowMoneyAccountDelegate target;

    public BorrowMoneyAccountDelegate_ViewBinding(BorrowMoneyAccountDelegate target, View source) {
        this.target = target;

        // findRequiredView and findRequiredViewAsType throw if an id is missing from source or,
        // for the typed lookups, the view has another type, so the layout must contain all seven
        // views; the quoted string names the field in that error.
        target.mBorrowTime = Utils.findRequiredViewAsType(source, R.id.borrow_time_text, "field 'mBorrowTime'", TextView.class);
        target.mBorrowTimeLayout = Utils.findRequiredView(source, R.id.borrow_time_layout, "field 'mBorrowTimeLayout'");
        target.mHowToRepayLayout = Utils.findRequiredView(source, R.id.borrow_money_howto_still_layout,
                "field 'mHowToRepayLayout'");
        target.mHowStill = Utils.findRequiredViewAsType(source, R.id.howto_still_text, "field 'mHowStill'", TextView.class);
        target.mLoadImgText = Utils.findRequiredViewAsType(source, R.id.load_img_text, "field 'mLoadImgText'",
                LoadingImgMultTextView.class);
        target.mBorrowTimeImag = Utils.findRequiredViewAsType(source, R.id.borrow_time_gotoimage, "field 'mBorrowTimeImag'", ImageView.class);
        target.mHowStillImage = Utils.findRequiredViewAsType(source, R.id.howto_still_gotoimage, "field 'mHowStillImage'", ImageView.class);
    }

    @Override
    public void unbind() {
        BorrowMoneyAccountDelegate target = this.target;
        // unbind works once; target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBorrowTime = null;
        target.mBorrowTimeLayout = null;
        target.mHowToRepayLayout = null;
        target.mHowStill = null;
        target.mLoadImgText = null;
        target.mBorrowTimeImag = null;
        target.mHowStillImage = null;
    }
}
