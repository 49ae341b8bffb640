/*
 * ButterKnife-style binding for BorrowMoneyBankAccountDeglegate: the constructor finds the five
 * TextViews by id under source and assigns them, and unbind clears them.
 */
package com.minofen.finance.msj.component;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class BorrowMoneyBankAccountDeglegate_ViewBinding implements Unbinder {
    private BorrowMoneyBankAccountDeglegate target;

    public BorrowMoneyBankAccountDeglegate_ViewBinding(BorrowMoneyBankAccountDeglegate target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not a TextView; the quoted string
        // names the field in that error.
        target.mReceiveBank = Utils.findRequiredViewAsType(source, R.id.receive_bank_card_num, "field 'mReceiveBank'", TextView.class);
        target.mRepayBank = Utils.findRequiredViewAsType(source, R.id.repay_bank_name, "field 'mRepayBank'", TextView.class);
        target.mReceiveBankName = Utils.findRequiredViewAsType(source, R.id.receive_bank_name, "field 'mReceiveBankName'", TextView.class);
        target.mRepayBankNum = Utils.findRequiredViewAsType(source, R.id.repay_bank_card_num, "field 'mRepayBankNum'", TextView.class);
        target.mKoukuan = Utils.findRequiredViewAsType(source, R.id.koukuan_shuoming, "field 'mKoukuan'", TextView.class);
    }

    @Override
    public void unbind() {
        BorrowMoneyBankAccountDeglegate target = this.target;
        // unbind works once; target is nulled below, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mReceiveBank = null;
        target.mRepayBank = null;
        target.mReceiveBankName = null;
        target.mRepayBankNum = null;
        target.mKoukuan = null;
    }
}
