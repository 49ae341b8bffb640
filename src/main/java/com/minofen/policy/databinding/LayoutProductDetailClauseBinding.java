/*
 * Abstract binding for the product detail clause layout. It holds four views supplied by a
 * subclass and the bindable clauseVisible flag. Writing that flag is left to setClauseVisible,
 * which LayoutProductDetailClauseBindingImpl implements by storing the value and scheduling a
 * rebind.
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
 * 产品详情，条款数据绑定
 */
public abstract class LayoutProductDetailClauseBinding extends ViewDataBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView clauseText;
    @NonNull
    public final LinearLayout clauseLayout;
    @NonNull
    public final TextView noticeText;


    /**
     * Last value given to setClauseVisible; the implementation's executeBindings hides titleText
     * when it is false.
     */
    @Bindable
    protected boolean clauseVisible;

    /**
     * The base constructor runs first, then the views found in the inflated layout are kept; the
     * implementation passes zero observed slots as localFieldCount.
     */
    public LayoutProductDetailClauseBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView titleText, TextView clauseText, LinearLayout clauseLayout, TextView noticeText) {
        super(bindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.clauseText = clauseText;
        this.clauseLayout = clauseLayout;
        this.noticeText = noticeText;
    }

    public abstract void setClauseVisible(boolean clauseVisible);
}
