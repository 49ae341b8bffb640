/*
 * Connects a HomeRelationComponent to its layout. The constructor finds the title and more
 * containers, the tab LinearLayout and the RecyclerView under the given root view and stores them
 * in the component's fields, and unbind clears those fields again.
 */
package com.minofen.insurance.homepage.all.component;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HomeRelationComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HomeRelationComponent target;

    @UiThread
    public HomeRelationComponent_ViewBinding(HomeRelationComponent homeRelationComponent, View view) {
        this.target = homeRelationComponent;
        // findRequiredView throws IllegalStateException naming the field when the id is absent, so
        // a layout that lacks any of these four views fails here instead of leaving a null field.
        homeRelationComponent.titleLL = Utils.findRequiredView(view, R.id.title_ll, "field 'titleLL'");
        homeRelationComponent.moreLL = Utils.findRequiredView(view, R.id.more_ll, "field 'moreLL'");
        homeRelationComponent.tabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'tabLayout'", LinearLayout.class);
        homeRelationComponent.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HomeRelationComponent target = this.target;
        // The target reference doubles as the bound flag, so a second unbind finds it null and
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.titleLL = null;
        target.moreLL = null;
        target.tabLayout = null;
        target.recyclerView = null;
    }
}
