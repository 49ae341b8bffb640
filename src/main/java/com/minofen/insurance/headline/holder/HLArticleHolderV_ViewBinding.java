/*
 * Connects HLArticleHolderV's container, image, origin, view-count and title fields to the row's
 * views by id. The constructor fails if any of them is missing or has the wrong type. unbind
 * clears all five fields and the target. A second unbind finds target null and throws
 * IllegalStateException.
 */
package com.minofen.insurance.headline.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class HLArticleHolderV_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private HLArticleHolderV target;

    @UiThread
    public HLArticleHolderV_ViewBinding(HLArticleHolderV target, View source) {
        this.target = target;

        target.container = Utils.findRequiredView(source, R.id.container, "field \'container\'");
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field \'img\'", BaseDraweeView.class);
        target.tv_origin = Utils.findRequiredViewAsType(source, R.id.tv_origin, "field \'tv_origin\'", TextView.class);
        target.tv_view_num = Utils.findRequiredViewAsType(source, R.id.tv_view_num, "field \'tv_view_num\'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tv_title\'", TextView.class);
    }

    @Override
    public void unbind() {
        HLArticleHolderV target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.container = null;
        target.img = null;
        target.tv_origin = null;
        target.tv_view_num = null;
        target.tv_title = null;
    }
}
