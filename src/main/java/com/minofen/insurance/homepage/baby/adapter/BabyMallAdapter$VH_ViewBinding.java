/*
 * Looks up the six views of a mall item holder by id in the source view and stores them in the
 * holder's fields, and unbind clears them again. The holder's views can be read only between these
 * two calls.
 */
package com.minofen.insurance.homepage.baby.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;

public class BabyMallAdapter$VH_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which is what makes unbind usable once.
     */
    private BabyMallAdapter.VH target;

    @UiThread
    public BabyMallAdapter$VH_ViewBinding(BabyMallAdapter.VH target, View source) {
        this.target = target;

        // A missing id or a view of another type makes the lookup fail, and the quoted field name
        // is used in that error.
        target.mBabyMallBg = Utils.findRequiredViewAsType(source, R.id.baby_mall_bg, "field 'mBabyMallBg'", SimpleDraweeView.class);
        target.mBabyMallTitle = Utils.findRequiredViewAsType(source, R.id.baby_mall_title, "field 'mBabyMallTitle'", TextView
                .class);
        target.mBabyMallSubtitle = Utils.findRequiredViewAsType(source, R.id.baby_mall_subtitle, "field 'mBabyMallSubtitle'", TextView
                .class);
        target.mBabyMallY = Utils.findRequiredViewAsType(source, R.id.baby_mall_Y, "field 'mBabyMallY'", TextView.class);
        target.mBabyMallPrice = Utils.findRequiredViewAsType(source, R.id.baby_mall_price, "field 'mBabyMallPrice'", TextView
                .class);
        target.mBabyMallRoot = Utils.findRequiredViewAsType(source, R.id.baby_mall_root, "field 'mBabyMallRoot'", RelativeLayout
                .class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyMallAdapter.VH target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing every field leaves the holder with no references into the item layout.
        target.mBabyMallBg = null;
        target.mBabyMallTitle = null;
        target.mBabyMallSubtitle = null;
        target.mBabyMallY = null;
        target.mBabyMallPrice = null;
        target.mBabyMallRoot = null;
    }
}
