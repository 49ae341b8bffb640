/*
 * Base row holder for the coupon list: it inflates the given layout under the parent without
 * attaching it, keeps the context and creates its own CouponRepository.
 */
package com.minofen.insurance.minev3.kaquan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;

public abstract class CouponBashHolder<T> extends RecyclerView.ViewHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    CouponRepository presenter;
    protected Context context;

    public CouponBashHolder(Context context, int layoutId, ViewGroup parent) {
        super(LayoutInflater.from(context).inflate(layoutId, parent, false));
        this.context = context;
        presenter = new CouponRepository();
        // initViews runs inside this constructor, so a subclass's field initializers run after it
        // and would overwrite any field it assigns that also has an initializer.
        initViews(itemView);
    }

    public abstract void initViews(View view);

    public abstract void bindData(T data, int position, String tips);
}
