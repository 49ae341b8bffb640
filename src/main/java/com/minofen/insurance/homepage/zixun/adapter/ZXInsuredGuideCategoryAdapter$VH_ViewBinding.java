/*
 * Binds and releases the views of the guide category row for ButterKnife: the constructor finds
 * divide1 and tv_title in the row view and stores them on the VH, and unbind nulls both fields and
 * the target.
 */
package com.minofen.insurance.homepage.zixun.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class ZXInsuredGuideCategoryAdapter$VH_ViewBinding implements Unbinder {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ZXInsuredGuideCategoryAdapter.VH target;

    @UiThread
    public ZXInsuredGuideCategoryAdapter$VH_ViewBinding(ZXInsuredGuideCategoryAdapter.VH target, View source) {

        this.target = target;

        // findRequiredView throws if the id is not in the layout, and names the field in the error
        // message.
        target.divide1 = Utils.findRequiredView(source, R.id.divide1, "field 'divide1'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.divide1 = null;
            target.tv_title = null;
            // The target is cleared last, so a second unbind call does nothing.
            target = null;
        }
    }

}
