/*
 * Binds the five view fields of AddPolicyBankCardActivity and clears them again. The constructor
 * looks up each view in source by id and stores it in the target's field. unbind drops the target
 * and nulls those fields, and it may run only once.
 */
package com.minofen.policy.list.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.policy.R;

public class AddPolicyBankCardActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private AddPolicyBankCardActivity target;

    @UiThread
    public AddPolicyBankCardActivity_ViewBinding(AddPolicyBankCardActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when the id is missing or the
        // view has another type.
        target.bankCardNum = Utils.findRequiredViewAsType(source, R.id.p_band_card_tv_card_num, "field 'bankCardNum'", EditText.class);
        target.bankCardDel = Utils.findRequiredViewAsType(source, R.id.p_band_card_del_card_num, "field 'bankCardDel'", ImageView.class);
        target.cardBinImage = Utils.findRequiredViewAsType(source, R.id.p_cardBinImage, "field 'cardBinImage'", BaseDraweeView.class);
        target.bankName = Utils.findRequiredViewAsType(source, R.id.p_bank_name, "field 'bankName'", TextView.class);
        target.pName = Utils.findRequiredViewAsType(source, R.id.p_band_card_tv_identify_name, "field 'pName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddPolicyBankCardActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call clears it
        // before nulling the views.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.bankCardNum = null;
        target.bankCardDel = null;
        target.cardBinImage = null;
        target.bankName = null;
        target.pName = null;
    }
}
