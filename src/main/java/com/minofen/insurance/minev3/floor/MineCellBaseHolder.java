/*
 * Adds a second type parameter K for a BaseCell view model. The constructor builds that view model
 * through the subclass's createViewModel, after the superclass has inflated the layout and run
 * initView.
 */
package com.minofen.insurance.minev3.floor;

import android.content.Context;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.minev3.floor.viewmodle.BaseCell;

public abstract class MineCellBaseHolder<T,K extends BaseCell> extends MineV3BaseHolder<T> {
    public static ChangeQuickRedirect changeQuickRedirect;//rb_fix

    public K viewModel;


    public abstract K createViewModel(Context context);


    public MineCellBaseHolder(Context context, int layoutRes, ViewGroup parent) {
        super(context, layoutRes, parent);
        // initView has already run inside super, so viewModel is still null while initView
        // executes.
        viewModel = createViewModel(context);
    }


}
