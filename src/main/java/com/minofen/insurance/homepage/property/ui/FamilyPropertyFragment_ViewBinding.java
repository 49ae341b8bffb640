/*
 * Binds FamilyPropertyFragment's four view fields from an inflated layout and clears them again.
 * The constructor looks up each view by id and type through ButterKnife's Utils, which throws if a
 * required view is missing or of another type. unbind nulls the same four fields, which is what
 * the fragment's null checks guard against.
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
import com.minofen.insurance.homepage.property.component.FamilyPropertyRecommendComponent;
import com.minofen.insurance.homepage.property.component.FamilyServiceComponent;

public class FamilyPropertyFragment_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FamilyPropertyFragment target;

    @UiThread
    public FamilyPropertyFragment_ViewBinding(FamilyPropertyFragment target, View source) {
        this.target = target;
        // The quoted field description is used only in the error message when the lookup fails.
        target.myPullDownRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout_wrapper, "field 'myPullDownRefreshLayout'", MyPullDownRefreshLayout.class);
        target.familyServiceComponent = Utils.findRequiredViewAsType(source, R.id.service, "field 'familyServiceComponent'", FamilyServiceComponent.class);
        target.recommendComponent = Utils.findRequiredViewAsType(source, R.id.recommend, "field 'recommendComponent'", FamilyPropertyRecommendComponent.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        FamilyPropertyFragment target = this.target;
        // A second unbind fails here because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped before the fields are cleared, so this binding no longer holds the
        // fragment afterwards.
        this.target = null;
        target.myPullDownRefreshLayout = null;
        target.familyServiceComponent = null;
        target.recommendComponent = null;
        target.content = null;
    }
}
