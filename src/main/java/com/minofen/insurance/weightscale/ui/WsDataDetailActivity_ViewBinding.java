/*
 * Binds the views of the weight scale data detail screen into a WsDataDetailActivity and releases
 * them. The constructor finds each view by id within the given root, casting where the field has a
 * concrete type, and writes it into the activity. unbind nulls those fields and drops the
 * binding's own link to the activity. That link doubles as a flag, so each binding can be unbound
 * only once; a second call throws.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.view.IndicatorView;
import com.minofen.insurance.weightscale.view.WsDetailFinishGoalView;

/**
 * Held by its creator as an Unbinder, so the views can be released without naming the activity
 * type.
 */
public class WsDataDetailActivity_ViewBinding implements Unbinder {
    /**
     * Static and shared by every instance; nothing in this class reads or writes it, so it stays
     * null unless assigned elsewhere.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Non-null from construction until the first unbind, which clears it; that null is how a
     * repeated unbind is detected.
     */
    private WsDataDetailActivity activity;

    /**
     * Lint checks that callers run this on the main thread, where Android views must be accessed.
     */
    @UiThread
    public WsDataDetailActivity_ViewBinding(WsDataDetailActivity activity, View source) {
        this.activity = activity;
        // Each lookup searches source. A missing id throws IllegalStateException naming the quoted
        // field, and a view of the wrong class fails the AsType cast, so the layout ids and these
        // field types must agree.
        activity.top_status_bar = Utils.findRequiredView(source, R.id.top_status_bar, "field 'top_status_bar'");
        activity.layout_ws_action_bar = Utils.findRequiredView(source, R.id.layout_ws_action_bar, "field 'layout_ws_action_bar'");
        activity.tv_ws_title = Utils.findRequiredViewAsType(source, R.id.tv_ws_title, "field 'tv_ws_title'", TextView.class);
        activity.img_ws_left_icon = Utils.findRequiredViewAsType(source, R.id.img_ws_left_icon, "field 'img_ws_left_icon'", ImageView.class);
        activity.img_ws_right_icon = Utils.findRequiredViewAsType(source, R.id.img_ws_right_icon, "field 'img_ws_right_icon'", ImageView.class);
        // The view must be a com.minofen.base.views.BaseDraweeView or a subclass; a plain
        // ImageView under this id fails the typed lookup.
        activity.img_head = Utils.findRequiredViewAsType(source, R.id.img_head, "field 'img_head'", BaseDraweeView.class);
        activity.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
        activity.tv_weight_value = Utils.findRequiredViewAsType(source, R.id.tv_weight_value, "field 'tv_weight_value'", TextView.class);
        activity.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        activity.img_weight_trend = Utils.findRequiredViewAsType(source, R.id.img_weight_trend, "field 'img_weight_trend'", ImageView.class);
        activity.tv_weight_value_change = Utils.findRequiredViewAsType(source, R.id.tv_weight_value_change, "field 'tv_weight_value_change'", TextView.class);
        activity.layout_bmi = Utils.findRequiredView(source, R.id.layout_bmi, "field 'layout_bmi'");
        activity.tv_bmi_integer = Utils.findRequiredViewAsType(source, R.id.tv_bmi_integer, "field 'tv_bmi_integer'", TextView.class);
        activity.tv_bmi_decimal = Utils.findRequiredViewAsType(source, R.id.tv_bmi_decimal, "field 'tv_bmi_decimal'", TextView.class);
        activity.tv_bmi_estimate = Utils.findRequiredViewAsType(source, R.id.tv_bmi_estimate, "field 'tv_bmi_estimate'", TextView.class);
        activity.img_tab_bmi = Utils.findRequiredViewAsType(source, R.id.img_tab_bmi, "field 'img_tab_bmi'", ImageView.class);
        activity.layout_fat = Utils.findRequiredView(source, R.id.layout_fat, "field 'layout_fat'");
        activity.tv_fat_integer = Utils.findRequiredViewAsType(source, R.id.tv_fat_integer, "field 'tv_fat_integer'", TextView.class);
        activity.tv_fat_decimal = Utils.findRequiredViewAsType(source, R.id.tv_fat_decimal, "field 'tv_fat_decimal'", TextView.class);
        activity.tv_fat_des = Utils.findRequiredViewAsType(source, R.id.tv_fat_des, "field 'tv_fat_des'", TextView.class);
        activity.img_tab_fat = Utils.findRequiredViewAsType(source, R.id.img_tab_fat, "field 'img_tab_fat'", ImageView.class);
        activity.layout_muscle = Utils.findRequiredView(source, R.id.layout_muscle, "field 'layout_muscle'");
        activity.tv_muscle_integer = Utils.findRequiredViewAsType(source, R.id.tv_muscle_integer, "field 'tv_muscle_integer'", TextView.class);
        activity.tv_muscle_decimal = Utils.findRequiredViewAsType(source, R.id.tv_muscle_decimal, "field 'tv_muscle_decimal'", TextView.class);
        activity.tv_muscle_des = Utils.findRequiredViewAsType(source, R.id.tv_muscle_des, "field 'tv_muscle_des'", TextView.class);
        activity.img_tab_muscle = Utils.findRequiredViewAsType(source, R.id.img_tab_muscle, "field 'img_tab_muscle'", ImageView.class);
        activity.layout_detail_data = Utils.findRequiredView(source, R.id.layout_detail_data, "field 'layout_detail_data'");
        activity.layout_data_indicator = Utils.findRequiredView(source, R.id.layout_data_indicator, "field 'layout_data_indicator'");
        activity.tv_indicator_advice = Utils.findRequiredViewAsType(source, R.id.tv_indicator_advice, "field 'tv_indicator_advice'", TextView.class);
        // Cast to the app's IndicatorView, so the layout element with this id must be of that
        // class.
        activity.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", IndicatorView.class);
        // The field name differs from the id here: the view is found under recycler_data_detail,
        // but the quoted text names the field, so an error message names recyclerView.
        activity.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_data_detail, "field 'recyclerView'", RecyclerView.class);
        activity.tv_health_tips = Utils.findRequiredViewAsType(source, R.id.tv_health_tips, "field 'tv_health_tips'", TextView.class);
        // Same pattern: the id is finish_goal, the field is finishGoalView, and the view must be a
        // WsDetailFinishGoalView. If any earlier lookup threw, this field and the others after
        // that point were never set.
        activity.finishGoalView = Utils.findRequiredViewAsType(source, R.id.finish_goal, "field 'finishGoalView'", WsDetailFinishGoalView.class);
    }

    public void unbind() {
        // Read into a local so the field can be cleared first while the views are still reached
        // through the local copy.
        WsDataDetailActivity activity = this.activity;
        if (activity != null) {
            // Cleared before the views, so any later call sees null and falls through to the
            // exception.
            this.activity = null;
            // Each field set in the constructor is nulled here; a new binding line needs a
            // matching line here, or that view stays referenced after unbind.
            activity.top_status_bar = null;
            activity.layout_ws_action_bar = null;
            activity.tv_ws_title = null;
            activity.img_ws_left_icon = null;
            activity.img_ws_right_icon = null;
            activity.img_head = null;
            activity.tv_nickname = null;
            activity.tv_weight_value = null;
            activity.tv_time = null;
            activity.img_weight_trend = null;
            activity.tv_weight_value_change = null;
            activity.layout_bmi = null;
            activity.tv_bmi_integer = null;
            activity.tv_bmi_decimal = null;
            activity.tv_bmi_estimate = null;
            activity.img_tab_bmi = null;
            activity.layout_fat = null;
            activity.tv_fat_integer = null;
            activity.tv_fat_decimal = null;
            activity.tv_fat_des = null;
            activity.img_tab_fat = null;
            activity.layout_muscle = null;
            activity.tv_muscle_integer = null;
            activity.tv_muscle_decimal = null;
            activity.tv_muscle_des = null;
            activity.img_tab_muscle = null;
            activity.layout_detail_data = null;
            activity.layout_data_indicator = null;
            activity.tv_indicator_advice = null;
            activity.indicator = null;
            activity.recyclerView = null;
            activity.tv_health_tips = null;
            activity.finishGoalView = null;
            // Returns early, so the throw below is reached only when the binding was already
            // cleared.
            return;
        }
        // Second and later calls end here, so a caller must unbind each binding exactly once.
        throw new IllegalStateException("Bindings already cleared.");
    }
}
