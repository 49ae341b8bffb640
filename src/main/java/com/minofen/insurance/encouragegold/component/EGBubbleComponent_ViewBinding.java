/*
 * Binds 21 views of an EGBubbleComponent layout to the component's fields in one pass and nulls
 * all of them on unbind. The constructor runs on the UI thread, takes the root view as source and
 * writes straight into the target's fields, so every listed id must be present in that layout.
 * unbind drops every reference the binding set, after which those fields read as null.
 */
package com.minofen.insurance.encouragegold.component;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.homepage.health.ui.BubbleContainer;

public class EGBubbleComponent_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Held only until unbind; null afterwards marks the binding as spent.
     */
    private EGBubbleComponent target;

    /**
     * Each required lookup throws IllegalStateException if its id is missing from source, and the
     * typed form also throws when the view it finds is not the requested class, naming the field
     * in the message.
     */
    @UiThread
    public EGBubbleComponent_ViewBinding(EGBubbleComponent target, View source) {
        this.target = target;

        target.bubble_container = Utils.findRequiredViewAsType(source, R.id.bubble_container, "field 'bubble_container'", BubbleContainer.class);
        target.bg = Utils.findRequiredViewAsType(source, R.id.bg, "field 'bg'", ImageView.class);
        // Four fields use the untyped lookup: this one, its content view, view_level_arrow and
        // layout_withdraw. They receive the view as a plain View, with no type check.
        target.layout_eg_homepage_level = Utils.findRequiredView(source, R.id.layout_eg_homepage_level, "field 'layout_eg_homepage_level'");
        target.layout_eg_homepage_level_content = Utils.findRequiredView(source, R.id.layout_eg_homepage_level_content, "field 'layout_eg_homepage_level_content'");
        target.img_tree_level = Utils.findRequiredViewAsType(source, R.id.img_tree_level, "field 'img_tree_level'", ImageView.class);
        target.tv_level_des = Utils.findRequiredViewAsType(source, R.id.tv_level_des, "field 'tv_level_des'", TextView.class);
        target.view_level_arrow = Utils.findRequiredView(source, R.id.view_level_arrow, "field 'view_level_arrow'");
        // The level progress must be a ProgressBar; a view of a different type under this id fails
        // the type check.
        target.tree_level_progress = Utils.findRequiredViewAsType(source, R.id.tree_level_progress, "field 'tree_level_progress'", ProgressBar.class);
        target.tv_task_des = Utils.findRequiredViewAsType(source, R.id.tv_task_des, "field 'tv_task_des'", TextView.class);
        target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
        target.img_rank = Utils.findRequiredViewAsType(source, R.id.img_rank, "field 'img_rank'", ImageView.class);
        target.img_tree = Utils.findRequiredViewAsType(source, R.id.img_tree, "field 'img_tree'", ImageView.class);
        target.tree_tips = Utils.findRequiredViewAsType(source, R.id.tree_tips, "field 'tree_tips'", TextView.class);
        target.layout_withdraw = Utils.findRequiredView(source, R.id.layout_withdraw, "field 'layout_withdraw'");
        target.tv_add_money = Utils.findRequiredViewAsType(source, R.id.tv_add_money, "field 'tv_add_money'", TextView.class);
        target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
        target.tv_money_unit = Utils.findRequiredViewAsType(source, R.id.tv_money_unit, "field 'tv_money_unit'", TextView.class);
        target.tv_withdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tv_withdraw'", TextView.class);
        // ex_red_point is bound as a BaseDraweeView, the same view class that DialogRankAdapter
        // uses for row avatars.
        target.ex_red_point = Utils.findRequiredViewAsType(source, R.id.ex_red_point, "field 'ex_red_point'", BaseDraweeView.class);
        target.small_cloud = Utils.findRequiredViewAsType(source, R.id.small_cloud, "field 'small_cloud'", ImageView.class);
        target.big_cloud = Utils.findRequiredViewAsType(source, R.id.big_cloud, "field 'big_cloud'", ImageView.class);
    }

    /**
     * Reads target into a local before clearing the field, so the null check and the field resets
     * act on the same instance.
     */
    @Override
    public void unbind() {
        EGBubbleComponent target = this.target;
        if (target == null) {
            return;
        }
        // Clearing target before the fields means a repeated unbind stops at the null check above.
        this.target = null;

        target.bubble_container = null;
        target.bg = null;
        target.layout_eg_homepage_level = null;
        target.layout_eg_homepage_level_content = null;
        target.img_tree_level = null;
        target.tv_level_des = null;
        target.view_level_arrow = null;
        target.tree_level_progress = null;
        target.tv_task_des = null;
        target.img_share = null;
        target.img_rank = null;
        target.img_tree = null;
        target.tree_tips = null;
        target.layout_withdraw = null;
        target.tv_add_money = null;
        target.tv_money = null;
        target.tv_money_unit = null;
        target.tv_withdraw = null;
        target.ex_red_point = null;
        target.small_cloud = null;
        target.big_cloud = null;
    }
}
