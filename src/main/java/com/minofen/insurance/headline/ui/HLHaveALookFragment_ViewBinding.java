/*
 * Binds the floating subscribe view of HLHaveALookFragment on top of the base headline bindings,
 * and clears it again on unbind.
 */
package com.minofen.insurance.headline.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HLHaveALookFragment_ViewBinding extends HeadlineBaseFragment_ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HLHaveALookFragment target2;

    @UiThread
    public HLHaveALookFragment_ViewBinding(HLHaveALookFragment target, View source) {
        super(target, source);

        this.target2 = target;

        // findRequiredView throws if the source has no layout_hl_sub_float view.
        target.subFloatView = Utils.findRequiredView(source, R.id.layout_hl_sub_float, "field 'subFloatView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HLHaveALookFragment target = this.target2;
        // A second unbind throws. The subclass field is cleared before super.unbind() runs.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target2 = null;
        target.subFloatView = null;

        super.unbind();
    }
}
