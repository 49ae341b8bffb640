/*
 * Binds the banner image and the amount text of an EGExchangeComponent, failing at construction if
 * either id is missing, and releases both on unbind.
 */
package com.minofen.insurance.encouragegold.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

public class EGExchangeComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private EGExchangeComponent target;

    /**
     * img must be a BaseDraweeView and tv_money a TextView; the typed lookups throw
     * IllegalStateException otherwise.
     */
    @UiThread
    public EGExchangeComponent_ViewBinding(EGExchangeComponent target, View source) {
        this.target = target;

        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", BaseDraweeView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    }

    @Override
    public void unbind() {
        EGExchangeComponent target = this.target;
        if (target == null) {
            return;
        }
        // After this, a repeated unbind returns at the null check.
        this.target = null;

        target.img = null;
        target.tv_money = null;
    }
}
