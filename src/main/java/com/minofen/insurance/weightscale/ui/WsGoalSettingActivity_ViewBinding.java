/*
 * Connects the activity's view fields to views in the inflated layout and later clears them. The
 * constructor finds each view by id and assigns it to the matching field, checking its type.
 * ButterKnife's Utils.findRequiredViewAsType throws if a view is missing or has the wrong type.
 * unbind sets the same fields back to null.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.view.CaliperView;

public class WsGoalSettingActivity_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * The activity whose fields are filled. unbind sets it to null to mark the bindings as cleared.
   */
  private WsGoalSettingActivity target;

  /**
   * Runs on the UI thread. Each description string names the field in the error message when a
   * lookup fails.
   */
  @UiThread
  public WsGoalSettingActivity_ViewBinding(WsGoalSettingActivity target, View source) {
    this.target = target;

    // The ruler_height view fills weightCaliper, which the activity uses as its target-weight
    // ruler.
    target.weightCaliper = Utils.findRequiredViewAsType(source, R.id.ruler_height, "field 'weightCaliper'", CaliperView.class);
    target.weightValueTxt = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'weightValueTxt'", TextView.class);
    target.timeCaliper = Utils.findRequiredViewAsType(source, R.id.time_caliper, "field 'timeCaliper'", CaliperView.class);
    target.timeValueTxt = Utils.findRequiredViewAsType(source, R.id.time_value, "field 'timeValueTxt'", TextView.class);
    target.timeDay = Utils.findRequiredViewAsType(source, R.id.time_day, "field 'timeDay'", TextView.class);
    target.weightTips = Utils.findRequiredViewAsType(source, R.id.weight_tips, "field 'weightTips'", TextView.class);
    target.timeTips = Utils.findRequiredViewAsType(source, R.id.time_tips, "field 'timeTips'", TextView.class);
    target.goalWeightTips = Utils.findRequiredViewAsType(source, R.id.goal_weight_tips, "field 'goalWeightTips'", TextView.class);
    target.reduceWeight = Utils.findRequiredViewAsType(source, R.id.reduce_weight, "field 'reduceWeight'", TextView.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", Button.class);
    target.reduceWeightWeek = Utils.findRequiredViewAsType(source, R.id.reduce_weight_week, "field 'reduceWeightWeek'", TextView.class);
    target.recommendWeightDes = Utils.findRequiredViewAsType(source, R.id.recommend_weight_des, "field 'recommendWeightDes'", TextView.class);
    target.eachWeekReduceWeightDes = Utils.findRequiredViewAsType(source, R.id.eachweek_reduce_weight_des, "field 'eachWeekReduceWeightDes'", TextView.class);
  }

    @Override
    public void unbind() {
        WsGoalSettingActivity target = this.target;
        // A second unbind finds target already null and throws. The reference is cleared before
        // the fields, so the views are released for good.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.weightCaliper = null;
        target.weightValueTxt = null;
        target.timeCaliper = null;
        target.timeValueTxt = null;
        target.timeDay = null;
        target.weightTips = null;
        target.timeTips = null;
        target.goalWeightTips = null;
        target.reduceWeight = null;
        target.submit = null;
        target.reduceWeightWeek = null;
        target.recommendWeightDes = null;
        target.eachWeekReduceWeightDes = null;
    }
}
