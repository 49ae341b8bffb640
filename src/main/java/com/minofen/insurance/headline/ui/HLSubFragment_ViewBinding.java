/*
 * Binds HLSubFragment's extra view: the base binding binds the inherited views first, then
 * layout_hl_sub_rec is looked up in source and stored in subRecView, and the lookup fails if the
 * view is absent.
 */
package com.minofen.insurance.headline.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HLSubFragment_ViewBinding extends HeadlineBaseFragment_ViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HLSubFragment target;

    @UiThread
    public HLSubFragment_ViewBinding(HLSubFragment target, View source) {
        super(target, source);

        this.target = target;

        target.subRecView = Utils.findRequiredView(source, R.id.layout_hl_sub_rec, "field 'subRecView'");
    }

    @Override
    @CallSuper
    public void unbind() {
        HLSubFragment target = this.target;
        // unbind works only once; it clears subRecView before the base unbind, and any further
        // call throws IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.subRecView = null;

        super.unbind();
    }
}
