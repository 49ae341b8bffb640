/*
 * Binds WealthFragment's five view fields from an inflated layout and clears them again. Each
 * field is found by id and cast through ButterKnife's Utils, which throws when a required view is
 * missing or of the wrong type. A layout lacking any of these ids therefore fails at bind time
 * rather than later. unbind nulls the same five fields, which is why WealthFragment guards each
 * view before use.
 */
package com.minofen.insurance.homepage.property.ui;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.refreshLayout.MyPullDownRefreshLayout;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.property.component.FamilyPropertyNestedScrollview;
import com.minofen.insurance.homepage.property.component.WealthMsjComponent;
import com.minofen.insurance.homepage.property.component.WealthToutiaoComponent;

public class WealthFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private WealthFragment target;

    @UiThread
    public WealthFragment_ViewBinding(WealthFragment target, View source) {
        this.target = target;
        // The quoted field description is used only in the error message when the lookup fails.
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.myPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper, "field 'myPullDownRefreshLayout'", MyPullDownRefreshLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollView'", FamilyPropertyNestedScrollview.class);
        target.toutiaoComponent = Utils.findRequiredViewAsType(source, R.id.toutiao, "field 'toutiaoComponent'", WealthToutiaoComponent.class);
        target.msjComponent = Utils.findRequiredViewAsType(source, R.id.msj, "field 'msjComponent'", WealthMsjComponent.class);
    }

    @Override
    public void unbind() {
        WealthFragment target = this.target;
        // Calling unbind twice throws, since the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before the fields are cleared, so this binding no longer holds the
        // fragment afterwards.
        this.target = null;
        target.content = null;
        target.myPullDownRefreshLayout = null;
        target.scrollView = null;
        target.toutiaoComponent = null;
        target.msjComponent = null;
    }
}
