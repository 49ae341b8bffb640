/*
 * Connects a ProductBlockView to the child views of its inflated layout. The constructor looks up
 * six views by id in the source view and stores each in a field of the target, and unbind clears
 * them again. Every lookup goes through Butter Knife's required-view helpers, so the layout must
 * hold all six ids, with matching view types, before the binding is built.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HomeRelationComponent$ProductBlockView_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only until unbind, which sets it to null so that a second unbind call takes the early
     * return.
     */
    private HomeRelationComponent.ProductBlockView target;

    @UiThread
    public HomeRelationComponent$ProductBlockView_ViewBinding(HomeRelationComponent.ProductBlockView target, View source) {
        this.target = target;

        target.titleText = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleText'", TextView.class);
        target.moreText = Utils.findRequiredViewAsType(source, R.id.more, "field 'moreText'", TextView.class);
        target.articleLL = Utils.findRequiredViewAsType(source, R.id.article_ll, "field 'articleLL'", ViewGroup.class);
        target.articleContent = Utils.findRequiredViewAsType(source, R.id.article_content_item, "field 'articleContent'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'recyclerView'", RecyclerView.class);
        target.divider = Utils.findRequiredView(source, R.id.divider_line, "field 'divider'");
    }

    @Override
    public void unbind() {
        HomeRelationComponent.ProductBlockView target = this.target;
        if (target == null) {
            return;
        }
        this.target = null;

        // Nulling each field lets the block's child views be released even while the block object
        // itself is still referenced.
        target.titleText = null;
        target.moreText = null;
        target.articleLL = null;
        target.articleContent = null;
        target.recyclerView = null;
        target.divider = null;
    }
}
