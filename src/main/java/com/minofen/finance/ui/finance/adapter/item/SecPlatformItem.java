/*
 * Defines a list row that shows the static finance_sec_platform layout. bind receives the item but
 * sets no views from it, and no listeners are attached.
 */
package com.minofen.finance.ui.finance.adapter.item;

import com.minofen.finance.model.OptimalFinanceModel;
import com.minofen.finance.ui.adapter.BaseAdapterItem;
import com.minofen.finance.zafsdk.R;

public class SecPlatformItem extends BaseAdapterItem<OptimalFinanceModel.SpareTwo> {

    @Override
    public int getLayoutId() {
        return R.layout.finance_sec_platform;
    }

    public void bind(OptimalFinanceModel.SpareTwo item, int position) {

    }

    @Override
    public void onViewCreated() {
    }

    @Override
    public void onBindData(OptimalFinanceModel.SpareTwo h, int position) {
        bind(h, position);
    }

    @Override
    protected void onInit() {

    }
}
