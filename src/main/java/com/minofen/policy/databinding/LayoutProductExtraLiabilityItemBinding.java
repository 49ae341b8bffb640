/*
 * Abstract binding for one extra-liability item row. It holds the row's five views and a bindable
 * ProductExtraLiabilityModal, and leaves setModal to LayoutProductExtraLiabilityItemBindingImpl.
 * That class observes the model and keeps checkBox in step with its selected state.
 */
package com.minofen.policy.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.product.component.bean.ProductExtraLiabilityModal;

/**
 * 产品扩展责任项，数据绑定
 */
public abstract class LayoutProductExtraLiabilityItemBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView amountText;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final LinearLayout checkLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView iconImage;


    /**
     * Current item model, possibly null; the implementation reads only its isSelected value from
     * it.
     */
    @Bindable
    protected ProductExtraLiabilityModal modal;

    /**
     * Views are stored after the base constructor; the implementation passes 1 as localFieldCount,
     * the slot used for the observed model.
     */
    public LayoutProductExtraLiabilityItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView amountText, CheckBox checkBox, LinearLayout checkLayout, LinearLayout contentLayout, ImageView iconImage) {
        super(bindingComponent, root, localFieldCount);

        this.amountText = amountText;
        this.checkBox = checkBox;
        this.checkLayout = checkLayout;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
    }

    public abstract void setModal(@Nullable ProductExtraLiabilityModal modal);
}
