/*
 * Base for coupon holders outside RecyclerView: keeps the given view and context and creates a
 * CouponDataRequest per holder.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.view.View;

public abstract class CouponBaseHolder<T> {
    public View view;
    public Context context;
    public CouponDataRequest helper ;
    public CouponBaseHolder(Context context , View view) {
        this.view = view;
        this.context = context;
        helper = new CouponDataRequest();
    }
}
