/*
 * Declares the binding type for a product information layout: it holds the title, subtitle and
 * FlowLayout label views and a bindable productInformation model. A subclass supplies the binding
 * logic and passes the views it has found to this constructor.
 */
package com.minofen.policy.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.product.component.bean.ProductInformationModal;

import org.apmem.tools.layouts.FlowLayout;

public abstract class ProductDetailInformationLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final FlowLayout labelLayout;
    @Bindable
    protected ProductInformationModal productInformation;

    public ProductDetailInformationLayoutBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
                                                    TextView titleText, TextView subtitleText, FlowLayout labelLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.labelLayout = labelLayout;
    }
}
