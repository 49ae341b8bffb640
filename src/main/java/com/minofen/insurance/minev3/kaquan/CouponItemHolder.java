/*
 * Base RecyclerView holder for coupon rows: inflates the layout without attaching it, keeps the
 * context and a CouponDataRequest, then hands the view to initView.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class CouponItemHolder<T> extends RecyclerView.ViewHolder {
    protected Context context;
    CouponDataRequest helper;

    public CouponItemHolder(Context context, int res, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(res, parent, false));
        this.context = context;
        helper = new CouponDataRequest();

        // Called from the constructor, so subclass field initializers have not run yet when
        // initView executes.
        initView(itemView);
    }

    protected abstract void initView(View rootView);

    protected abstract void bind(T data, final int position, String source);

}
