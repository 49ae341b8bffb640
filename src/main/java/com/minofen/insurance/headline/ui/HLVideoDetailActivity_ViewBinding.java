/*
 * Binds the views of HLVideoDetailActivity to its fields. The constructor looks up each id in
 * source and, for typed fields, checks the view type, failing if a required view is missing.
 * unbind nulls every field that the constructor set, and it may run only once.
 */
package com.minofen.insurance.headline.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;

public class HLVideoDetailActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private HLVideoDetailActivity target;

    @UiThread
    public HLVideoDetailActivity_ViewBinding(HLVideoDetailActivity target, View source) {
        this.target = target;

        // The fields fall into groups by feature: the back header, the live indicator with its
        // animation and count, the guide animation, the label tips list, and the main recycler.
        target.top_bg = Utils.findRequiredView(source, R.id.top_bg, "field 'top_bg'");
        target.img_back = Utils.findRequiredViewAsType(source, R.id.img_back, "field 'img_back'", ImageView.class);
        target.view_back = Utils.findRequiredView(source, R.id.view_back, "field 'view_back'");

        target.layout_live = Utils.findRequiredView(source, R.id.layout_live, "field 'layout_live'");
        target.live_animation = Utils.findRequiredViewAsType(source, R.id.live_animation, "field 'live_animation'",
                LottieAnimationView.class);
        target.tv_live_num = Utils.findRequiredViewAsType(source, R.id.tv_live_num, "field 'tv_live_num'",
                TextView.class);

        target.layout_guide = Utils.findRequiredView(source, R.id.layout_guide, "field 'layout_guide'");
        target.guide_animation = Utils.findRequiredViewAsType(source, R.id.guide_animation, "field 'guide_animation'",
                LottieAnimationView.class);

        target.layout_label_click_tips = Utils.findRequiredView(source, R.id.layout_label_click_tips,
                "field 'layout_label_click_tips'");
        target.recycler_labels_tips = Utils.findRequiredViewAsType(source, R.id.recycler_labels_tips,
                "field 'recycler_labels_tips'", RecyclerView.class);

        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HLVideoDetailActivity target = this.target;
        // A second unbind call throws, because target is cleared to null on the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Every field set in the constructor is cleared in the same order, so the activity keeps
        // no references to views after unbinding.
        target.top_bg = null;
        target.img_back = null;
        target.view_back = null;

        target.layout_live = null;
        target.live_animation = null;
        target.tv_live_num = null;

        target.layout_guide = null;
        target.guide_animation = null;

        target.layout_label_click_tips = null;
        target.recycler_labels_tips = null;

        target.recycler = null;
    }
}
