/*
 * Abstract binding for the product guarantee section. It holds the section's views, the included
 * child bindings for the price and clause layouts, and the bindable ProductGuarenteeModal. Both
 * children are attached with setContainedBinding, which makes this binding their container. Their
 * rebind requests then go through this binding, and its pass runs them.
 */
package com.minofen.policy.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.product.component.ProductGuarenteePlanComponent;
import com.minofen.policy.product.component.bean.ProductGuarenteeModal;

/**
 * 产品详情，保障详情界面数据绑定
 */
public abstract class ProductDetailGuarenteeLayoutBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Observed model. Its planSelected, detailVisible and priceVisible properties drive the
     * detail layout and both included bindings.
     */
    @Bindable
    protected ProductGuarenteeModal modal;

    /**
     * Child binding for the included clause layout; the implementation calls its setClauseVisible
     * with the model's priceVisible value.
     */
    @NonNull
    public final LayoutProductDetailClauseBinding clauseBinding;
    @NonNull
    public final TextView componentTitle;
    @NonNull
    public final ProductGuarenteePlanComponent guarenteePlanComponent;
    @NonNull
    public final ImageView planCompareIcon;
    /**
     * Container whose visibility the implementation sets from the model's planSelected value.
     */
    @NonNull
    public final LinearLayout detailLayout;
    /**
     * Child binding for the included price layout; the implementation calls its setPriceVisible
     * with the model's detailVisible value.
     */
    @NonNull
    public final ProductDetailGuarenteePriceLayoutBinding priceBinding;
    @NonNull
    public final LinearLayout webLayout;

    public ProductDetailGuarenteeLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                               LayoutProductDetailClauseBinding clauseBinding,
                                               TextView componentTitle,
                                               ProductGuarenteePlanComponent guarenteePlanComponent,
                                               ImageView planCompareIcon,
                                               LinearLayout detailLayout,
                                               ProductDetailGuarenteePriceLayoutBinding priceBinding,
                                               LinearLayout webLayout) {
        super(bindingComponent, root, localFieldCount);

        this.clauseBinding = clauseBinding;
        // Attached right after assignment, so the child knows its container before it can request
        // a rebind.
        setContainedBinding(this.clauseBinding);

        this.componentTitle = componentTitle;
        this.guarenteePlanComponent = guarenteePlanComponent;
        this.planCompareIcon = planCompareIcon;
        this.detailLayout = detailLayout;
        this.priceBinding = priceBinding;
        setContainedBinding(this.priceBinding);

        this.webLayout = webLayout;
    }

    public abstract void setModal(@Nullable ProductGuarenteeModal modal);
}
