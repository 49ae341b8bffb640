/*
 * A variant of the unused-coupon list that reuses the parent's query and display flow but replaces
 * the footer with the item_coupon_nomore layout. Its initData sends the same query as the parent
 * without calling showLoading, while the inherited onDataBack and onNoData still call hideLoading.
 */
package com.minofen.finance.msj.ui.coupon;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.minofen.base.mvp.DataCallback;
import com.minofen.finance.R;
import com.minofen.finance.msj.request.TicketRequest;

/**
 * 功能概述: 已使用券显示页
 */

public class UsedCouponFragment extends UnUseCouponFragment implements DataCallback {

    private View footerView;

    /**
     * 工厂方法
     */
    public static UsedCouponFragment newInstance2(String status){
        UsedCouponFragment usedCouponFragment = new UsedCouponFragment();
        Bundle args = new Bundle();
        args.putString("couponStatus", status);
        usedCouponFragment.setArguments(args);
        return usedCouponFragment;
    }

    @Override
    protected View createFooterView(ViewGroup parent){
        // Kept in a field as well as returned. This footer gets no click listeners.
        footerView = LayoutInflater.from(getContext()).inflate(R.layout.item_coupon_nomore, parent, false);
        return footerView;
    }

    @Override
    protected void initData() {
        String status = this.getArguments().getString("couponStatus");
        ((TicketRequest) presenter).queryUserTickets(status, this);
    }
}
