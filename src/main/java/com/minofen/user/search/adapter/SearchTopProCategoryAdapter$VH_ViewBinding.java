/*
 * Assigns the two views of SearchTopProCategoryAdapter.VH from an inflated row, and clears them
 * again on unbind, following ButterKnife's Unbinder contract.
 */
package com.minofen.user.search.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.user.R;

public class SearchTopProCategoryAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private SearchTopProCategoryAdapter.VH target;

    @UiThread
    public SearchTopProCategoryAdapter$VH_ViewBinding(SearchTopProCategoryAdapter.VH target, View source) {

        this.target = target;

        // findRequiredViewAsType fails when the id is missing or has the wrong type, and the
        // quoted field name goes into that error.
        target.img_icon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'img_icon'", BaseDraweeView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        SearchTopProCategoryAdapter.VH target = this.target;
        // target is cleared on the first call, so any later call returns here and does nothing.
        if (target == null) {
            return;
        }
        this.target = null;
        target.img_icon = null;
        target.tv_title = null;
    }
}
