/*
 * Drives a mixed finance list in which each data object is also its own view-type key, and
 * createItem picks the row class from that object's runtime type. It also holds the carousel page
 * number. ScrollBannerItem writes it on every page change and reads it when it binds, so a
 * recreated banner row resumes on the same page.
 */
package com.minofen.finance.ui.finance.adapter;

import android.app.Activity;

import com.minofen.finance.model.OptimalFinanceModel;
import com.minofen.finance.model.Placeholder;
import com.minofen.finance.ui.adapter.AdapterItem;
import com.minofen.finance.ui.adapter.BaseRecyclerAdapter;
import com.minofen.finance.ui.adapter.divider.DividerItem;
import com.minofen.finance.ui.finance.adapter.item.HighYieldsItem;
import com.minofen.finance.ui.finance.adapter.item.QuestionBannerItem;
import com.minofen.finance.ui.finance.adapter.item.ScrollBannerItem;
import com.minofen.finance.ui.finance.adapter.item.SecPlatformItem;
import com.minofen.finance.ui.finance.adapter.item.SolveQuestionItem;

import java.util.List;

public class FinanceAdapter extends BaseRecyclerAdapter<Object> {

    /**
     * Last selected banner page; it starts at 0 and changes only through setCurrentPosition.
     */
    private int currentPosition = 0;

    public FinanceAdapter(Activity context, List<Object> data) {
        super(context, data);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    @Override
    public Object getItemTypeKey(Object type) {
        return type;
    }

    @Override
    public AdapterItem createItem(Object type) {
        AdapterItem adapterItem;
        try {
            if (type instanceof OptimalFinanceModel.HighProfit) {
                adapterItem = new HighYieldsItem();
            } else if (type instanceof OptimalFinanceModel.SpareTwo) {
                adapterItem = new SecPlatformItem();
            } else if (type instanceof List) {
                adapterItem = new ScrollBannerItem(this);
            } else if (type instanceof OptimalFinanceModel.Questions) {
                adapterItem = new QuestionBannerItem();
            } else if (type instanceof Placeholder) {
                adapterItem = new DividerItem();
                ((DividerItem) adapterItem).setDividerHeight(5);
            } else if (type instanceof OptimalFinanceModel.SpareOne) {
                adapterItem = new SolveQuestionItem();
            } else {
                throw new IllegalArgumentException("type 错误");
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException(e);
        }
        return adapterItem;
    }
}
