/*
 * Connects OverdueCouponActivity's list and content fields to their views. The constructor looks
 * each one up in source and fails if it is missing or of another type. unbind clears both fields
 * and the target, so a second unbind does nothing.
 */
package com.minofen.finance.msj.ui.coupon;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.minofen.finance.R;

public class OverdueCouponActivity_ViewBinding implements Unbinder {
    private OverdueCouponActivity target;

    public OverdueCouponActivity_ViewBinding(OverdueCouponActivity target, View source) {
        this.target = target;

        target.mList = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mList'", ListView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        if (target != null) {
            target.mList = null;
            target.llContent = null;
            target = null;
        }
    }

}
