/*
 * Abstract binding for the included price layout. It keeps the price and discount rows with their
 * text views and a bindable priceVisible flag. ProductDetailGuarenteeLayoutBindingImpl sets that
 * flag from the model's detailVisible value, and setPriceVisible is left to a subclass.
 */
package com.minofen.policy.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 产品详情，费用明细信息数据绑定
 */
public abstract class ProductDetailGuarenteePriceLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    public final LinearLayout priceLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final LinearLayout discountLayout;
    @NonNull
    public final TextView discountText;


    /**
     * Last value passed to setPriceVisible. The parent binding writes it when the model is
     * replaced, when detailVisible changes, or on a full refresh.
     */
    @Bindable
    protected boolean priceVisible;

    /**
     * Views are stored after the base constructor sets up localFieldCount observed slots.
     */
    public ProductDetailGuarenteePriceLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, LinearLayout priceLayout, TextView priceText, LinearLayout discountLayout, TextView discountText) {
        super(bindingComponent, root, localFieldCount);
        this.priceLayout = priceLayout;
        this.priceText = priceText;
        this.discountLayout = discountLayout;
        this.discountText = discountText;
    }

    public abstract void setPriceVisible(boolean priceVisible);
}
