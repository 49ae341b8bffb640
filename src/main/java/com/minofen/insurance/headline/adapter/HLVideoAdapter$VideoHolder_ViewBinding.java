/*
 * Looks up each child view of one video feed row by resource id under the given root and stores it
 * in the matching field of a HLVideoAdapter.VideoHolder. unbind reverses this by nulling every
 * field the constructor filled. The object keeps a reference to its holder until unbind, and that
 * reference guards against clearing twice. A missing view, or one of the wrong class, makes the
 * constructor throw, and the quoted field name in each call identifies the field in that error.
 */
package com.minofen.insurance.headline.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.headline.base.HLVideoController;

public class HLVideoAdapter$VideoHolder_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by the constructor and nulled by unbind; a null here means the bindings were already
     * cleared.
     */
    private HLVideoAdapter.VideoHolder target;

    @UiThread
    public HLVideoAdapter$VideoHolder_ViewBinding(HLVideoAdapter.VideoHolder target, View source) {
        this.target = target;
        // The typed lookups cast the found view to the given class. The controller must be an
        // HLVideoController, because the adapter reads its layout containers and progress bar
        // directly.
        target.video_controller = Utils.findRequiredViewAsType(source, R.id.video_controller, "field 'video_controller'", HLVideoController.class);
        // Untyped lookups only require that the view exists. The adapter treats these as plain
        // Views and changes only their visibility, layout params or click listeners.
        target.layout_detail = Utils.findRequiredView(source, R.id.layout_detail, "field 'layout_detail'");
        target.img_product_icon = Utils.findRequiredViewAsType(source, R.id.img_product_icon, "field 'img_product_icon'", ImageView.class);
        target.tv_product_num = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tv_product_num'", TextView.class);
        target.layout_product = Utils.findRequiredView(source, R.id.layout_product, "field 'layout_product'");
        target.img_product_delete = Utils.findRequiredViewAsType(source, R.id.img_product_delete, "field 'img_product_delete'", ImageView.class);
        target.img_product = Utils.findRequiredViewAsType(source, R.id.img_product, "field 'img_product'", BaseDraweeView.class);
        target.tv_product_title = Utils.findRequiredViewAsType(source, R.id.tv_product_title, "field 'tv_product_title'", TextView.class);
        target.tv_product_des = Utils.findRequiredViewAsType(source, R.id.tv_product_des, "field 'tv_product_des'", TextView.class);
        target.tv_product_price = Utils.findRequiredViewAsType(source, R.id.tv_product_price, "field 'tv_product_price'", TextView.class);
        target.layout_to_headline = Utils.findRequiredView(source, R.id.layout_to_headline, "field 'layout_to_headline'");
        target.layout_like = Utils.findRequiredView(source, R.id.layout_like, "field 'layout_like'");
        target.img_like = Utils.findRequiredViewAsType(source, R.id.img_like, "field 'img_like'", ImageView.class);
        // The like animation must be a LottieAnimationView, since the adapter starts playback and
        // attaches animator listeners to it.
        target.like_animation = Utils.findRequiredViewAsType(source, R.id.like_animation, "field 'like_animation'", LottieAnimationView.class);
        target.tv_like_num = Utils.findRequiredViewAsType(source, R.id.tv_like_num, "field 'tv_like_num'", TextView.class);
        target.layout_comment = Utils.findRequiredView(source, R.id.layout_comment, "field 'layout_comment'");
        target.img_comment = Utils.findRequiredViewAsType(source, R.id.img_comment, "field 'img_comment'", ImageView.class);
        target.tv_comment_num = Utils.findRequiredViewAsType(source, R.id.tv_comment_num, "field 'tv_comment_num'", TextView.class);
        target.layout_forward = Utils.findRequiredView(source, R.id.layout_forward, "field 'layout_forward'");
        target.img_forward = Utils.findRequiredViewAsType(source, R.id.img_forward, "field 'img_forward'", ImageView.class);
        target.tv_forward = Utils.findRequiredViewAsType(source, R.id.tv_forward, "field 'tv_forward'", TextView.class);
        target.tv_forward_num = Utils.findRequiredViewAsType(source, R.id.tv_forward_num, "field 'tv_forward_num'", TextView.class);
        target.layout_bottom_video_info = Utils.findRequiredView(source, R.id.layout_bottom_video_info, "field 'layout_bottom_video_info'");
        target.company_icon = Utils.findRequiredView(source, R.id.company_icon, "field 'company_icon'");
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        // The labels list must be a RecyclerView, because the adapter gives it a horizontal layout
        // manager and a tag adapter.
        target.recycler_labels = Utils.findRequiredViewAsType(source, R.id.recycler_labels, "field 'recycler_labels'", RecyclerView.class);
        target.play_forecast = Utils.findRequiredView(source, R.id.play_forecast, "field 'play_forecast'");
        target.tv_play_forecast = Utils.findRequiredViewAsType(source, R.id.tv_play_forecast, "field 'tv_play_forecast'", TextView.class);
        target.img_ad = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'img_ad'", BaseDraweeView.class);
    }

    @Override
    public void unbind() {
        // Copying to a local and clearing the field before nulling the views makes a second unbind
        // call fail at the null check instead of running again.
        HLVideoAdapter.VideoHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Every field assigned in the constructor is nulled here, in the same order. A field added
        // there must also be cleared here, or the holder keeps that view after unbind.
        target.video_controller = null;
        target.layout_detail = null;
        target.img_product_icon = null;
        target.tv_product_num = null;
        target.layout_product = null;
        target.img_product_delete = null;
        target.img_product = null;
        target.tv_product_title = null;
        target.tv_product_des = null;
        target.tv_product_price = null;
        target.layout_to_headline = null;
        target.layout_like = null;
        target.img_like = null;
        target.like_animation = null;
        target.tv_like_num = null;
        target.layout_comment = null;
        target.img_comment = null;
        target.tv_comment_num = null;
        target.layout_forward = null;
        target.img_forward = null;
        target.tv_forward = null;
        target.tv_forward_num = null;
        target.layout_bottom_video_info = null;
        target.company_icon = null;
        target.tv_title = null;
        target.recycler_labels = null;
        target.play_forecast = null;
        target.tv_play_forecast = null;
        target.img_ad = null;
    }
}
