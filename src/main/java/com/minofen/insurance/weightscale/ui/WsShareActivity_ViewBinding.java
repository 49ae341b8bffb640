/*
 * Looks up each view that the share screen's layout must contain and stores it in a field of the
 * WsShareActivity passed in, then sets those same fields back to null on unbind. The constructor
 * is the only place the target is set. unbind may run once after it, because a second call finds
 * the target already cleared and throws. Each lookup throws an IllegalStateException naming the
 * field if its id is absent from the source tree or has the wrong class, so the layout's ids and
 * view classes must stay in step with these calls.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;

/**
 * Each instance serves one activity object and cannot be reused, since unbind drops its target for
 * good.
 */
public class WsShareActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Holds the activity whose fields are filled in. It is null once unbind has run, which is how
     * a repeated unbind is detected.
     */
    private WsShareActivity target;

    /**
     * Runs on the UI thread after the layout has been inflated into source. The lookups run top to
     * bottom, so if one fails, the fields before it are already set and the ones after it keep
     * their earlier values.
     */
    @UiThread
    public WsShareActivity_ViewBinding(WsShareActivity target, View source) {
        this.target = target;

        // findRequiredView returns a plain View, which is enough for containers that the activity
        // only shows, hides or clicks. findRequiredViewAsType also casts to the given class.
        target.layout_ws_action_bar = Utils.findRequiredView(source, R.id.layout_ws_action_bar, "field 'layout_ws_action_bar'");
        target.tv_ws_title = Utils.findRequiredViewAsType(source, R.id.tv_ws_title, "field 'tv_ws_title'", TextView.class);
        target.img_ws_left_icon = Utils.findRequiredViewAsType(source, R.id.img_ws_left_icon, "field 'img_ws_left_icon'", ImageView.class);
        target.img_ws_right_icon = Utils.findRequiredViewAsType(source, R.id.img_ws_right_icon, "field 'img_ws_right_icon'", ImageView.class);
        // The id here is scroll_view while the field is scrollView. The quoted string is the field
        // name used in the error message, so renaming the field means updating that string too.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", NestedScrollView.class);

        // BaseDraweeView is a project view class, so the element behind img_head must be that
        // class or a subclass, or the cast fails here.
        target.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", BaseDraweeView.class);
        target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        target.tv_weight_value = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tv_weight_value'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.img_weight_trend = Utils.findRequiredViewAsType(source, R.id.img_weight_trend, "field 'img_weight_trend'", ImageView.class);
        target.tv_weight_value_change = Utils.findRequiredViewAsType(source, R.id.tv_weight_value_change, "field 'tv_weight_value_change'", TextView.class);


        // The BMI, fat and muscle groups share one shape: a container, separate integer and
        // decimal text views, a description text and a tab image. Adding another such group means
        // binding all five parts here and clearing them in unbind.
        target.layout_detail_data = Utils.findRequiredView(source, R.id.layout_detail_data, "field 'layout_detail_data'");
        target.layout_bmi = Utils.findRequiredView(source, R.id.layout_bmi, "field 'layout_bmi'");
        target.tv_bmi_integer = Utils.findRequiredViewAsType(source, R.id.tv_bmi_integer, "field 'tv_bmi_integer'", TextView.class);
        target.tv_bmi_decimal = Utils.findRequiredViewAsType(source, R.id.tv_bmi_decimal, "field 'tv_bmi_decimal'", TextView.class);
        target.tv_bmi_estimate = Utils.findRequiredViewAsType(source, R.id.tv_bmi_estimate, "field 'tv_bmi_estimate'", TextView.class);
        target.img_tab_bmi = Utils.findRequiredViewAsType(source, R.id.img_tab_bmi, "field 'img_tab_bmi'", ImageView.class);

        target.layout_fat = Utils.findRequiredView(source, R.id.layout_fat, "field 'layout_fat'");
        target.tv_fat_integer = Utils.findRequiredViewAsType(source, R.id.tv_fat_integer, "field 'tv_fat_integer'", TextView.class);
        target.tv_fat_decimal = Utils.findRequiredViewAsType(source, R.id.tv_fat_decimal, "field 'tv_fat_decimal'", TextView.class);
        target.tv_fat_des = Utils.findRequiredViewAsType(source, R.id.tv_fat_des, "field 'tv_fat_des'", TextView.class);
        target.img_tab_fat = Utils.findRequiredViewAsType(source, R.id.img_tab_fat, "field 'img_tab_fat'", ImageView.class);

        target.layout_muscle = Utils.findRequiredView(source, R.id.layout_muscle, "field 'layout_muscle'");
        target.tv_muscle_integer = Utils.findRequiredViewAsType(source, R.id.tv_muscle_integer, "field 'tv_muscle_integer'", TextView.class);
        target.tv_muscle_decimal = Utils.findRequiredViewAsType(source, R.id.tv_muscle_decimal, "field 'tv_muscle_decimal'", TextView.class);
        target.tv_muscle_des = Utils.findRequiredViewAsType(source, R.id.tv_muscle_des, "field 'tv_muscle_des'", TextView.class);
        target.img_tab_muscle = Utils.findRequiredViewAsType(source, R.id.img_tab_muscle, "field 'img_tab_muscle'", ImageView.class);

        // These nine rows are bound as LinearLayout, so each id must point at a LinearLayout or a
        // subclass of it in the layout, not at another container type.
        target.layout_score = Utils.findRequiredViewAsType(source, R.id.layout_score, "field 'layout_score'", LinearLayout.class);
        target.layout_age = Utils.findRequiredViewAsType(source, R.id.layout_age, "field 'layout_age'", LinearLayout.class);
        target.layout_shape = Utils.findRequiredViewAsType(source, R.id.layout_shape, "field 'layout_shape'", LinearLayout.class);
        target.layout_base_metabolism = Utils.findRequiredViewAsType(source, R.id.layout_base_metabolism, "field 'layout_base_metabolism'", LinearLayout.class);
        target.layout_nutrition = Utils.findRequiredViewAsType(source, R.id.layout_nutrition, "field 'layout_nutrition'", LinearLayout.class);
        target.layout_heart_rate = Utils.findRequiredViewAsType(source, R.id.layout_heart_rate, "field 'layout_heart_rate'", LinearLayout.class);
        target.layout_water = Utils.findRequiredViewAsType(source, R.id.layout_water, "field 'layout_water'", LinearLayout.class);
        target.layout_bone = Utils.findRequiredViewAsType(source, R.id.layout_bone, "field 'layout_bone'", LinearLayout.class);
        target.layout_protein = Utils.findRequiredViewAsType(source, R.id.layout_protein, "field 'layout_protein'", LinearLayout.class);

        target.tv_health_tips = Utils.findRequiredViewAsType(source, R.id.tv_health_tips, "field 'tv_health_tips'", TextView.class);//健康提醒

        // Bound as a plain View, so any view class under this id will pass.
        target.layout_ws_bottom_share = Utils.findRequiredView(source, R.id.layout_ws_bottom_share, "field 'layout_ws_bottom_share'");
    }

    @Override
    @CallSuper
    public void unbind() {
        // The target is copied to a local before this.target is cleared, so the nulling below
        // still reaches the activity. Clearing the field first makes any later call throw instead
        // of writing to the activity again.
        WsShareActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set in the constructor is reset here, so the activity holds no view
        // references after unbinding. A field bound above but missing here would keep its view.
        target.layout_ws_action_bar = null;
        target.tv_ws_title = null;
        target.img_ws_left_icon = null;
        target.img_ws_right_icon = null;
        target.scrollView = null;

        target.img_head = null;
        target.tv_nickname = null;
        target.tv_weight_value = null;
        target.tv_time = null;
        target.img_weight_trend = null;
        target.tv_weight_value_change = null;

        target.layout_detail_data = null;
        target.layout_bmi = null;
        target.tv_bmi_integer = null;
        target.tv_bmi_decimal = null;
        target.tv_bmi_estimate = null;
        target.img_tab_bmi = null;

        target.layout_fat = null;
        target.tv_fat_integer = null;
        target.tv_fat_decimal = null;
        target.tv_fat_des = null;
        target.img_tab_fat = null;

        target.layout_muscle = null;
        target.tv_muscle_integer = null;
        target.tv_muscle_decimal = null;
        target.tv_muscle_des = null;
        target.img_tab_muscle = null;

        target.layout_score = null;
        target.layout_age = null;
        target.layout_shape = null;
        target.layout_base_metabolism = null;
        target.layout_nutrition = null;
        target.layout_heart_rate = null;
        target.layout_water = null;
        target.layout_bone = null;
        target.layout_protein = null;

        target.tv_health_tips = null;//健康提醒

        target.layout_ws_bottom_share = null;
    }
}
