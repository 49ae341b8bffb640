/*
 * Binds the component's ten view fields for ButterKnife. The constructor looks up each id in
 * source and stores the view in the matching field of target. unbind clears them all and drops
 * target.
 */
package com.minofen.insurance.homepage.product.component;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HomeProductBottomComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private HomeProductBottomComponent target;

    @UiThread
    public HomeProductBottomComponent_ViewBinding(HomeProductBottomComponent target, View source) {
        this.target = target;

        target.lottieAnimationView = Utils.findRequiredViewAsType(source, R
                .id.lottie, "field 'lottieAnimationView'", LottieAnimationView.class);
        target.contentText = Utils.findRequiredViewAsType(source, R
                .id.content, "field 'contentText'", TextView.class);
        target.pickerText = Utils.findRequiredViewAsType(source, R
                .id.picker, "field 'pickerText'", TextView.class);
        target.descText = Utils.findRequiredViewAsType(source, R
                .id.desc, "field 'descText'", TextView.class);
        target.personText = Utils.findRequiredViewAsType(source, R
                .id.person, "field 'personText'", TextView.class);
        target.moreView = Utils.findRequiredView(source, R
                .id.more_ll, "field 'moreView'");
        target.jinglingLayout = Utils.findRequiredView(source, R
                .id.jingling_ll, "field 'jinglingLayout'");

        target.preferenceDrawee = Utils.findRequiredViewAsType(source, R
                .id.perference_drawee_item, "field 'preferenceDrawee'", SimpleDraweeView.class);
        target.titleText = Utils.findRequiredViewAsType(source, R
                .id.title, "field 'titleText'", TextView.class);
        target.perferenceLayout = Utils.findRequiredView(source, R
                .id.perference_ll, "field 'perferenceLayout'");
    }

    @Override
    public void unbind() {
        // Copy to a local before nulling this.target so the fields can still be cleared through
        // it.
        HomeProductBottomComponent target = this.target;
        // A second unbind throws, since the first set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lottieAnimationView = null;
        target.contentText = null;
        target.pickerText = null;
        target.descText = null;
        target.personText = null;
        target.moreView = null;
        target.jinglingLayout = null;
        target.preferenceDrawee = null;
        target.titleText = null;
        target.perferenceLayout = null;
    }
}
