/*
 * Recycler adapter for the finance configuration screen that picks one row handler per data object
 * by that object's runtime class. Because getItemType returns the item itself, the concrete model
 * instance decides which banner is created. The adapter also holds the scroll banner's current
 * page. FinanceScrollBanner reads it when it binds and writes it on every page change, so the
 * carousel's position outlives the handler that shows it.
 */
package com.minofen.finance.ui.finance.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;

import com.minofen.finance.model.DivideBean;
import com.minofen.finance.model.OptimalFinanceModel;
import com.minofen.finance.ui.adapter.AdapterItem;
import com.minofen.finance.ui.adapter.BaseItemHandler;
import com.minofen.finance.ui.adapter.BaseRvAdapter;
import com.minofen.finance.ui.adapter.common.DivideItemHandle;
import com.minofen.finance.ui.finance.adapter.item.FinanceHighYieldsBanner;
import com.minofen.finance.ui.finance.adapter.item.FinanceQuestionBanner;
import com.minofen.finance.ui.finance.adapter.item.FinanceScrollBanner;
import com.minofen.finance.ui.finance.adapter.item.FinanceSecPlatformBanner;
import com.minofen.finance.ui.finance.adapter.item.FinanceSolveQuestionBanner;

import java.util.List;

/**
 * @Desc 最优理财配置
 */
public class OptimalFinanceAdapter extends BaseRvAdapter {

    /**
     * banner位置
     */
    private int mScrollPostion = 0;

    public OptimalFinanceAdapter(Activity activity, List<Object> itemValues) {
        super(activity, itemValues);
    }

    /**
     * Read by FinanceScrollBanner at bind time to restore its carousel page.
     */
    public int getmScrollPostion() {
        return mScrollPostion;
    }

    /**
     * Receives the raw ViewPager position, not the position reduced by the item count.
     */
    public void setmScrollPostion(int mScrollPostion) {
        this.mScrollPostion = mScrollPostion;
    }

    @NonNull
    @Override
    public AdapterItem onCreateItem(Object type) {
        try {
            BaseItemHandler handler;
            if (type instanceof OptimalFinanceModel.HighProfit) {
                handler = new FinanceHighYieldsBanner();
            } else if (type instanceof OptimalFinanceModel.SecPlatform) {
                handler = new FinanceSecPlatformBanner();
            } else if (type instanceof List) {
                handler = new FinanceScrollBanner(this);
            } else if (type instanceof OptimalFinanceModel.Questions) {
                handler = new FinanceQuestionBanner();
            } else if (type instanceof DivideBean) {
                // Item dividers here are 5 dp instead of the handler's 16 dp default.
                handler = new DivideItemHandle().applyDivideHeight(5);
            } else if (type instanceof OptimalFinanceModel.SolveQuestion) {
                handler = new FinanceSolveQuestionBanner();
            } else {
                throw new IllegalArgumentException("type 错误");
            }
            return handler;
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }

    }

    @Override
    public Object getItemType(Object o) {
        // The item is its own type key, so each object's class drives onCreateItem.
        return o;
    }

}
