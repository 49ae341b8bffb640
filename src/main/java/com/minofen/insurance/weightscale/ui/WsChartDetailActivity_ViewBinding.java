/*
 * Wires the views of the weight scale chart detail screen into the fields of a
 * WsChartDetailActivity and later lets them go. The constructor looks up each view by resource id
 * inside the given root view, casting where the field has a concrete type, and writes it straight
 * into the activity's field. unbind sets those same fields back to null. The binding keeps its own
 * reference to the activity so that unbind can reach it, so it must be built before the activity
 * reads any of these fields.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.view.BezierCurveChartView;

/**
 * Implements Unbinder, so whoever creates it can hold it as that interface and release the views
 * without naming the activity type.
 */
public class WsChartDetailActivity_ViewBinding implements Unbinder {
    /**
     * Static, so one value is shared by every binding instance; this class neither reads nor
     * writes it, so it stays null unless code elsewhere assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once by the constructor and never cleared, so unbind can run any number of times and
     * each call just nulls the same fields again.
     */
    private WsChartDetailActivity activity;

    /**
     * Lint checks that callers run this on the main thread, which is where Android views must be
     * touched.
     */
    @UiThread
    public WsChartDetailActivity_ViewBinding(WsChartDetailActivity activity, View source) {
        // Every lookup below searches source, so the layout holding these ids must already be
        // inflated into it; a missing id makes a required lookup throw IllegalStateException, with
        // the quoted field name in the message.
        this.activity = activity;
        // The AsType variant also casts the found view to the given class, so a view of some other
        // class fails the lookup rather than filling the field with the wrong type.
        activity.tv_choose_goal = Utils.findRequiredViewAsType(source, R.id.tv_choose_goal, "field 'tv_choose_goal'", TextView.class);
        activity.tv_choose_week = Utils.findRequiredViewAsType(source, R.id.tv_choose_week, "field 'tv_choose_week'", TextView.class);
        activity.tv_choose_month = Utils.findRequiredViewAsType(source, R.id.tv_choose_month, "field 'tv_choose_month'", TextView.class);
        activity.tv_choose_90d = Utils.findRequiredViewAsType(source, R.id.tv_choose_90d, "field 'tv_choose_90d'", TextView.class);
        // Plain findRequiredView returns the found View without a cast, so the activity field it
        // fills must accept a plain View.
        activity.layout_data_type = Utils.findRequiredView(source, R.id.layout_data_type, "field 'layout_data_type'");
        activity.layout_choose_weight = Utils.findRequiredView(source, R.id.layout_choose_weight, "field 'layout_choose_weight'");
        activity.tv_choose_weight = Utils.findRequiredViewAsType(source, R.id.tv_choose_weight, "field 'tv_choose_weight'", TextView.class);
        activity.img_tab_weight = Utils.findRequiredViewAsType(source, R.id.img_tab_weight, "field 'img_tab_weight'", ImageView.class);
        activity.layout_choose_fat = Utils.findRequiredView(source, R.id.layout_choose_fat, "field 'layout_choose_fat'");
        activity.tv_choose_fat = Utils.findRequiredViewAsType(source, R.id.tv_choose_fat, "field 'tv_choose_fat'", TextView.class);
        activity.img_tab_fat = Utils.findRequiredViewAsType(source, R.id.img_tab_fat, "field 'img_tab_fat'", ImageView.class);
        activity.layout_choose_muscle = Utils.findRequiredView(source, R.id.layout_choose_muscle, "field 'layout_choose_muscle'");
        activity.tv_choose_muscle = Utils.findRequiredViewAsType(source, R.id.tv_choose_muscle, "field 'tv_choose_muscle'", TextView.class);
        activity.img_tab_muscle = Utils.findRequiredViewAsType(source, R.id.img_tab_muscle, "field 'img_tab_muscle'", ImageView.class);
        // Cast to the app's BezierCurveChartView, so the element with this id in the layout must
        // be that class or a subclass of it.
        activity.linear_chart = Utils.findRequiredViewAsType(source, R.id.linear_chart, "field 'linear_chart'", BezierCurveChartView.class);
        activity.layout_no_data = Utils.findRequiredView(source, R.id.layout_no_data, "field 'layout_no_data'");
        activity.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
        activity.layout_data_detail = Utils.findRequiredView(source, R.id.layout_data_detail, "field 'layout_data_detail'");
        activity.layout_goal = Utils.findRequiredView(source, R.id.layout_goal, "field 'layout_goal'");
        activity.tv_weight_goal_record = Utils.findRequiredViewAsType(source, R.id.tv_weight_goal_record, "field 'tv_weight_goal_record'", TextView.class);
        activity.tv_weight_goal_unit = Utils.findRequiredViewAsType(source, R.id.tv_weight_goal_unit, "field 'tv_weight_goal_unit'", TextView.class);
        activity.tv_goal_time = Utils.findRequiredViewAsType(source, R.id.tv_goal_time, "field 'tv_goal_time'", TextView.class);
        activity.tv_goal_time_unit = Utils.findRequiredViewAsType(source, R.id.tv_goal_time_unit, "field 'tv_goal_time_unit'", TextView.class);
        activity.tv_goal_end_time = Utils.findRequiredViewAsType(source, R.id.tv_goal_end_time, "field 'tv_goal_end_time'", TextView.class);
        activity.tv_weight_record = Utils.findRequiredViewAsType(source, R.id.tv_weight_record, "field 'tv_weight_record'", TextView.class);
        activity.tv_weight_record_unit = Utils.findRequiredViewAsType(source, R.id.tv_weight_record_unit, "field 'tv_weight_record_unit'", TextView.class);
        activity.tv_weight_change_value = Utils.findRequiredViewAsType(source, R.id.tv_weight_change_value, "field 'tv_weight_change_value'", TextView.class);
        activity.img_weight_trend = Utils.findRequiredViewAsType(source, R.id.img_weight_trend, "field 'img_weight_trend'", ImageView.class);
        activity.tv_weight_unit = Utils.findRequiredViewAsType(source, R.id.tv_weight_unit, "field 'tv_weight_unit'", TextView.class);
        activity.tv_fat_change_value = Utils.findRequiredViewAsType(source, R.id.tv_fat_change_value, "field 'tv_fat_change_value'", TextView.class);
        activity.img_fat_trend = Utils.findRequiredViewAsType(source, R.id.img_fat_trend, "field 'img_fat_trend'", ImageView.class);
        activity.tv_fat_unit = Utils.findRequiredViewAsType(source, R.id.tv_fat_unit, "field 'tv_fat_unit'", TextView.class);
        activity.tv_muscle_change_value = Utils.findRequiredViewAsType(source, R.id.tv_muscle_change_value, "field 'tv_muscle_change_value'", TextView.class);
        activity.img_muscle_trend = Utils.findRequiredViewAsType(source, R.id.img_muscle_trend, "field 'img_muscle_trend'", ImageView.class);
        activity.tv_muscle_unit = Utils.findRequiredViewAsType(source, R.id.tv_muscle_unit, "field 'tv_muscle_unit'", TextView.class);
        activity.layout_reset_goal = Utils.findRequiredView(source, R.id.layout_reset_goal, "field 'layout_reset_goal'");
        // The quoted text only feeds the error message and mirrors the field name exactly, here
        // layout_no_goad_bg.
        activity.layout_no_goad_bg = Utils.findRequiredView(source, R.id.layout_no_goad_bg, "field 'layout_no_goad_bg'");
        activity.layout_no_goal_or_data = Utils.findRequiredView(source, R.id.layout_no_goal_or_data, "field 'layout_no_goal_or_data'");
        activity.tv_other_no_goal_title = Utils.findRequiredViewAsType(source, R.id.tv_other_no_goal_title, "field 'tv_other_no_goal_title'", TextView.class);
        activity.tv_other_no_goal_des = Utils.findRequiredViewAsType(source, R.id.tv_other_no_goal_des, "field 'tv_other_no_goal_des'", TextView.class);
        activity.tv_no_data_please_try = Utils.findRequiredViewAsType(source, R.id.tv_no_data_please_try, "field 'tv_no_data_please_try'", TextView.class);
        // Last lookup; if any earlier id was missing, construction stopped at that point, so the
        // fields before it were already set and the ones after it were not.
        activity.layout_set_goal = Utils.findRequiredView(source, R.id.layout_set_goal, "field 'layout_set_goal'");
    }

    /**
     * Nulls each field the constructor set, in the same order, so the activity stops holding these
     * views and they can be collected once nothing else refers to them.
     */
    @Override
    public void unbind() {
        // Copied into a local before the check; this.activity is never cleared here, so a second
        // call passes the check again and repeats the nulling with no error.
        WsChartDetailActivity activity = this.activity;
        // This passes whenever a binding exists at all, because a null activity makes the
        // constructor throw on its first field write.
        if (activity != null) {
            activity.tv_choose_goal = null;
            activity.tv_choose_week = null;
            activity.tv_choose_month = null;
            activity.tv_choose_90d = null;
            activity.layout_data_type = null;
            activity.layout_choose_weight = null;
            activity.tv_choose_weight = null;
            activity.img_tab_weight = null;
            activity.layout_choose_fat = null;
            activity.tv_choose_fat = null;
            activity.img_tab_fat = null;
            activity.layout_choose_muscle = null;
            activity.tv_choose_muscle = null;
            activity.img_tab_muscle = null;
            // Each field filled in the constructor has a matching line here; a field added there
            // needs a line here too, or it keeps its view after unbind.
            activity.linear_chart = null;
            activity.layout_no_data = null;
            activity.tv_no_data = null;
            activity.layout_data_detail = null;
            activity.layout_goal = null;
            activity.tv_weight_goal_record = null;
            activity.tv_weight_goal_unit = null;
            activity.tv_goal_time = null;
            activity.tv_goal_time_unit = null;
            activity.tv_goal_end_time = null;
            activity.tv_weight_record = null;
            activity.tv_weight_record_unit = null;
            activity.tv_weight_change_value = null;
            activity.img_weight_trend = null;
            activity.tv_weight_unit = null;
            activity.tv_fat_change_value = null;
            activity.img_fat_trend = null;
            activity.tv_fat_unit = null;
            activity.tv_muscle_change_value = null;
            activity.img_muscle_trend = null;
            activity.tv_muscle_unit = null;
            activity.layout_reset_goal = null;
            activity.layout_no_goad_bg = null;
            activity.layout_no_goal_or_data = null;
            activity.tv_other_no_goal_title = null;
            activity.tv_other_no_goal_des = null;
            activity.tv_no_data_please_try = null;
            activity.layout_set_goal = null;
        }
    }
}
