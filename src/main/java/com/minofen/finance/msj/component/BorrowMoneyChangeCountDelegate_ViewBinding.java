/*
 * ButterKnife-style binding for BorrowMoneyChangeCountDelegate: it finds the edit box, seek bar
 * and limit label by id and assigns them, and unbind clears them once.
 */
package com.minofen.finance.msj.component;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class BorrowMoneyChangeCountDelegate_ViewBinding implements Unbinder {
    private BorrowMoneyChangeCountDelegate target;

    public BorrowMoneyChangeCountDelegate_ViewBinding(BorrowMoneyChangeCountDelegate target, View source) {
        this.target = target;

        // Each lookup throws when its id is missing or the view has another type; the quoted
        // string names the field in that error.
        target.mBorrowEdit = Utils.findRequiredViewAsType(source, R.id.edit_borrow_money_count, "field 'mBorrowEdit'", EditText.class);
        target.mySeekBar = Utils.findRequiredViewAsType(source, R.id.borrow_seekbar, "field 'mySeekBar'", MySeekBar.class);
        target.mLimitText = Utils.findRequiredViewAsType(source, R.id.limit_text, "field 'mLimitText'", TextView.class);
    }

    @Override
    public void unbind() {
        BorrowMoneyChangeCountDelegate target = this.target;
        // A second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mBorrowEdit = null;
        target.mySeekBar = null;
        target.mLimitText = null;
    }
}
