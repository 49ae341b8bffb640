/*
 * Fills the family protection summary with four main values and four matching "after" values.
 * setMasked chooses which static flag decides visibility: FamilyActivity.showPingce when masked,
 * otherwise MineFragmentV3.isFirstLoad. When the chosen flag is false, each value reads "***" and
 * the four suffix views are hidden. refresh redraws the last bound data under the current flags.
 */
package com.minofen.insurance.minev3.floor.viewmodle;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.minofen.insurance.minev3.MineFragmentV3;
import com.minofen.insurance.minev3.data.MineFamilyProtectionDto;
import com.minofen.insurance.minev3.family.FamilyActivity;
import com.minofen.insurance.minev3.family.FamilyProtectionHolder;

public class FamilyProtectionViewModel extends FloorCell<MineFamilyProtectionDto> {

    FamilyProtectionHolder holder;
    boolean masked = false;
    /**
     * The last DTO given to bindData, which refresh binds again.
     */
    MineFamilyProtectionDto data2;

    public FamilyProtectionViewModel(Context context, FamilyProtectionHolder holder) {
        super(context);
        this.holder = holder;
    }

    /**
     * Every call also sets the visibility of the four suffix views, which are themselves text
     * targets in bindData. Within one bindData the flags do not change, so all calls agree. An
     * empty value is written as a single space rather than cleared.
     */
    public void showMaskedText(TextView textView, String value) {
        boolean isMasked = masked ? FamilyActivity.showPingce : MineFragmentV3.isFirstLoad;
        boolean isShowMask = !isMasked;
        if (isShowMask) {
            holder.centsView.setVisibility(View.GONE);
            holder.tensView.setVisibility(View.GONE);
            holder.yuanView.setVisibility(View.GONE);
            holder.tenThousandView.setVisibility(View.GONE);

            textView.setText("***");
            return;
        }

        holder.centsView.setVisibility(View.VISIBLE);
        holder.tensView.setVisibility(View.VISIBLE);
        holder.yuanView.setVisibility(View.VISIBLE);
        holder.tenThousandView.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(value)) {
            textView.setText(" ");
        } else {
            textView.setText(value);
        }

    }

    public void bindData(MineFamilyProtectionDto data) {
        if (data == null || holder == null) {
            return;
        }

        data2 = data;

        showMaskedText(holder.policyCountView, data.effective);
        showMaskedText(holder.coverageView, data.familyNumber);
        showMaskedText(holder.premiumView, data.yearPremium);
        showMaskedText(holder.amountView, data.totalPremium);

        showMaskedText(holder.centsView, data.effectiveAfter);
        showMaskedText(holder.tensView, data.familyAfter);
        showMaskedText(holder.yuanView, data.yearPremiumAfter);
        showMaskedText(holder.tenThousandView, data.totalPremiumAfter);
    }

    public void setMasked(boolean masked) {
        this.masked = masked;
    }

    /**
     * The argument is ignored and the stored data2 is rebound. Before any bindData, data2 is null,
     * so nothing changes.
     */
    public void refresh(MineFamilyProtectionDto data1) {
        bindData(data2);
    }
}
