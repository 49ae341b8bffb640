/*
 * Blank spacer row whose height is set in dp and converted to pixels when the views are set up.
 * The bean carries no data, so nothing is bound.
 */
package com.minofen.finance.ui.adapter.common;

import android.view.ViewGroup;

import com.minofen.finance.R;
import com.minofen.finance.model.DivideBean;
import com.minofen.finance.ui.adapter.BaseItemHandler;
import com.minofen.finance.util.DeviceUtil;

public class DivideItemHandle extends BaseItemHandler<DivideBean> {

    private int mDivideHeight = 16;//默认间隔16dp

    /**
     * Returns this so it can be chained right after construction, for example new
     * DivideItemHandle().applyDivideHeight(5). It must run before onSetViews reads the height.
     */
    public DivideItemHandle applyDivideHeight(int divideHeight) {
        this.mDivideHeight = divideHeight;
        return this;
    }

    @Override
    protected void bindViews() {

    }

    @Override
    public int getLayoutResId() {
        return R.layout.finance_layout_divide;
    }

    @Override
    public void onSetViews() {
        ViewGroup.LayoutParams lp = getRoot().getLayoutParams();
        // A root with no layout params gets new match-parent-width params with the divider height.
        // Otherwise only the height field is changed, and requestLayout is needed because editing
        // the params object alone does not trigger a new measure pass.
        if (lp == null) {
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtil.getPixelFromDip(mContext, mDivideHeight));
            getRoot().setLayoutParams(lp);
        } else {
            lp.height = DeviceUtil.getPixelFromDip(mContext, mDivideHeight);
            getRoot().requestLayout();

        }
    }

    @Override
    public void bindData(DivideBean model, int position) {

    }
}
