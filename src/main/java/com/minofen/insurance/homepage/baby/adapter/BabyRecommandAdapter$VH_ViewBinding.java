/*
 * Looks up the image, title, subtitle, price and Y views and the bottom line of a recommend item
 * holder by id in the source view. It assigns them to the holder's fields, and unbind sets all
 * eight back to null.
 */
package com.minofen.insurance.homepage.baby.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;

public class BabyRecommandAdapter$VH_ViewBinding implements Unbinder {
    /**
     * Stays non-null from construction until the first unbind.
     */
    private BabyRecommandAdapter.VH target;

    @UiThread
    public BabyRecommandAdapter$VH_ViewBinding(BabyRecommandAdapter.VH target, View source) {
        this.target = target;

        // The lookup fails if the id is missing or the view is not a SimpleDraweeView. The quoted
        // field name is used in the error message.
        target.mBabyRecommdImg = Utils.findRequiredViewAsType(source, R.id.baby_recommd_img, "field 'mBabyRecommdImg'", SimpleDraweeView
                .class);
        target.mBabyMallTitle = Utils.findRequiredViewAsType(source, R.id.baby_mall_title, "field 'mBabyMallTitle'", TextView
                .class);
        target.mBabyMallSubtitle = Utils.findRequiredViewAsType(source, R.id.baby_mall_subtitle, "field 'mBabyMallSubtitle'", TextView
                .class);
        target.mBabyRecommdY = Utils.findRequiredViewAsType(source, R.id.baby_recommd_Y, "field 'mBabyRecommdY'", TextView
                .class);
        target.mBabyRecommdPrice = Utils.findRequiredViewAsType(source, R.id.baby_recommd_price, "field 'mBabyRecommdPrice'", TextView
                .class);
        target.mBabyRecommdY2 = Utils.findRequiredViewAsType(source, R.id.baby_recommd_Y2, "field 'mBabyRecommdY2'", TextView
                .class);
        target.mBabyRecommdY3 = Utils.findRequiredViewAsType(source, R.id.baby_recommd_Y3, "field 'mBabyRecommdY3'", TextView
                .class);
        // No type check is needed here, since the field is a plain View.
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    }

    @Override
    @CallSuper
    public void unbind() {
        BabyRecommandAdapter.VH target = this.target;
        // Unbinding twice throws, because target was cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so a repeated call stops at the check above.
        this.target = null;

        // Dropping the view references keeps the holder from holding the item layout after unbind.
        target.mBabyRecommdImg = null;
        target.mBabyMallTitle = null;
        target.mBabyMallSubtitle = null;
        target.mBabyRecommdY = null;
        target.mBabyRecommdPrice = null;
        target.mBabyRecommdY2 = null;
        target.mBabyRecommdY3 = null;
        target.mBottomLine = null;
    }
}
