/*
 * Connects the TripRecommandAdapter.VH fields to views in its row layout. The constructor looks up
 * each field's view by id and assigns it, and unbind clears the target and every field.
 * findRequiredViewAsType throws an exception naming the field when a view is missing or of another
 * type. A second unbind throws IllegalStateException.
 */
package com.minofen.insurance.homepage.trip.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class TripRecommandAdapter$VH_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TripRecommandAdapter.VH target;

    @UiThread
    public TripRecommandAdapter$VH_ViewBinding(TripRecommandAdapter.VH target, View source) {
        this.target = target;

        // Each lookup checks both that the id exists in source and that the view has the declared
        // type.
        target.mBabyRecommdImg = Utils.findRequiredViewAsType(source, R.id.baby_recommd_img, "field 'mBabyRecommdImg'", SimpleDraweeView.class);
        target.mBabyMallTitle = Utils.findRequiredViewAsType(source, R.id.baby_mall_title, "field 'mBabyMallTitle'", TextView.class);
        target.mBabyMallSubtitle = Utils.findRequiredViewAsType(source, R.id.baby_mall_subtitle, "field 'mBabyMallSubtitle'", TextView.class);
        target.mBabyRecommdY = Utils.findRequiredViewAsType(source, R.id.baby_recommd_Y, "field 'mBabyRecommdY'", TextView.class);
        target.mBabyRecommdPrice = Utils.findRequiredViewAsType(source, R.id.baby_recommd_price, "field 'mBabyRecommdPrice'", TextView.class);
        target.mBabyRecommdY2 = Utils.findRequiredViewAsType(source, R.id.baby_recommd_Y2, "field 'mBabyRecommdY2'", TextView.class);
        target.mBabyRecommdY3 = Utils.findRequiredViewAsType(source, R.id.baby_recommd_Y3, "field 'mBabyRecommdY3'", TextView.class);
        // The bottom line is kept as a plain View because only its visibility is changed.
        target.mBottomLine = Utils.findRequiredView(source, R.id.bottom_line, "field 'mBottomLine'");
    }

    @Override
    public void unbind() {
        TripRecommandAdapter.VH target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the target first makes any later unbind call fail at the check above.
        this.target = null;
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
