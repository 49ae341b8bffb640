/*
 * Static platform row: it only inflates its layout, with no views to look up, nothing to bind and
 * no click handling.
 */
package com.minofen.finance.ui.finance.adapter.item;

import com.minofen.finance.R;
import com.minofen.finance.model.OptimalFinanceModel;
import com.minofen.finance.ui.adapter.BaseItemHandler;

public class FinanceSecPlatformBanner extends BaseItemHandler<OptimalFinanceModel.SecPlatform> {

    @Override
    public int getLayoutResId() {
        return R.layout.finance_sec_platform;
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void bindData(OptimalFinanceModel.SecPlatform model, int position) {

    }

    @Override
    protected void bindViews() {

    }
}
