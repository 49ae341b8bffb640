/*
 * Connects ProductCenterFragment's annotated view fields to views in its inflated layout and
 * clears them again. The constructor looks up each view by id and fails with an error naming the
 * field when a view is missing or of the wrong type. unbind nulls every field and may be called
 * only once.
 */
package com.minofen.policy.product.ui;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.recyclerview.VerticalRecyclerView;
import com.minofen.policy.R;

public class ProductCenterFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ProductCenterFragment target;

    @UiThread
    public ProductCenterFragment_ViewBinding(ProductCenterFragment target, View source) {
        this.target = target;

        // Only listView and actionBt are cast to concrete types; the other fields stay plain View
        // references.
        target.listView = (VerticalRecyclerView) Utils.findRequiredViewAsType(source, R.id.listView, "field 'listView'", VerticalRecyclerView.class);
        target.newWorkErrorView = Utils.findRequiredView(source, R.id.newWorkErrorView, "field 'newWorkErrorView'");
        target.nodataView = Utils.findRequiredView(source, R.id.nodataView, "field 'nodataView'");
        target.actionBt = (Button) Utils.findRequiredViewAsType(source, R.id.actionBt, "field 'actionBt'", Button.class);
        target.titleView = Utils.findRequiredView(source, R.id.title_layout, "field 'titleView'");
        target.spaceView = Utils.findRequiredView(source, R.id.space_view, "field 'spaceView'");
    }

    @Override
    public void unbind() {
        ProductCenterFragment target = this.target;
        // A second unbind finds target already null and throws instead of repeating the cleanup.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.listView = null;
        target.newWorkErrorView = null;
        target.nodataView = null;
        target.actionBt = null;
        target.titleView = null;
        target.spaceView = null;
    }
}
