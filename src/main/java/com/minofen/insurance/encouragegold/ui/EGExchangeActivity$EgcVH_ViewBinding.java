/*
 * Connects a cash-row holder to the views of its item layout and later releases them. The
 * constructor looks up five views by resource id inside source and stores them on the holder.
 * unbind first drops the binding's own reference to the holder and then nulls the same five
 * fields, so each binding can be unbound once.
 */
package com.minofen.insurance.encouragegold.ui;

import android.view.View;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class EGExchangeActivity$EgcVH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EGExchangeActivity.EgcVH target;

    @UiThread
    public EGExchangeActivity$EgcVH_ViewBinding(EGExchangeActivity.EgcVH target, View source) {
        this.target = target;

        target.space1 = Utils.findRequiredViewAsType(source, R.id.space1, "field 'space1'", Space.class);
        target.space2 = Utils.findRequiredViewAsType(source, R.id.space2, "field 'space2'", Space.class);
        target.tv_btn = Utils.findRequiredViewAsType(source, R.id.tv_btn, "field 'tv_btn'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EGExchangeActivity.EgcVH target = this.target;
        // A second unbind finds target already null and throws here instead of clearing the fields
        // again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.space1 = null;
        target.space2 = null;
        target.tv_btn = null;
        target.tv_title = null;
        target.tv_money = null;
    }
}
