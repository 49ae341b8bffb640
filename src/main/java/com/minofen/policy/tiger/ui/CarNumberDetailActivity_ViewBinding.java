/*
 * Looks up the two TextViews of CarNumberDetailActivity by id in a root view, assigns them to its
 * fields, and clears them on unbind. The constructor is the only place here that sets
 * tvLicenceNumber and tuhuOrderNumber, so it must run before any code writes text into them.
 * unbind also nulls target, so repeated calls return early.
 */
package com.minofen.policy.tiger.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.policy.R;

public class CarNumberDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;

    private CarNumberDetailActivity target;

    @UiThread
    public CarNumberDetailActivity_ViewBinding(CarNumberDetailActivity target, View source) {
        this.target = target;

        target.tvLicenceNumber = Utils.findRequiredViewAsType(source, R.id.tv_licence_number, "field 'tvLicenceNumber'", TextView.class);
        target.tuhuOrderNumber = Utils.findRequiredViewAsType(source, R.id.tuhu_order_number, "field 'tuhuOrderNumber'", TextView.class);
    }

    @Override
    public void unbind() {
        if (target == null) {
            return;
        }
        target.tvLicenceNumber = null;
        target.tuhuOrderNumber = null;
        target = null;
    }
}
