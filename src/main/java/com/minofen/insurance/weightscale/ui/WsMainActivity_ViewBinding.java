/*
 * Binds every view field of WsMainActivity from its inflated layout in a single constructor, using
 * ButterKnife lookups keyed by R.id values. Each lookup either returns the view or throws with the
 * quoted field text in its message. So the activity gets a full set of non-null fields, or
 * construction fails at the first missing or mistyped view. The bound views cover a floating
 * suspension card, the action bar, the weight, BMI, fat and muscle readouts, the goal area, and
 * the consult and community cards. unbind only drops the stored activity reference.
 */
package com.minofen.insurance.weightscale.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.minofen.base.views.BaseDraweeView;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.view.WsGoalResultView;
import com.minofen.insurance.weightscale.view.WsHeadSwitchView;

/**
 * The constructor does all the binding work and unbind ends the binding; no other state is kept
 * between them.
 */
public class WsMainActivity_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose fields are filled, kept only so unbind can clear it.
     */
    private WsMainActivity target;

    /**
     * Call after the activity's layout has been inflated under view. Any id not found there makes
     * the lookup throw IllegalStateException, and the fields after it stay unassigned.
     */
    @UiThread
    public WsMainActivity_ViewBinding(WsMainActivity target, View view) {
        this.target = target;
        // Fields declared as plain View use findRequiredView with no cast, while typed fields use
        // findRequiredViewAsType, which also checks the class. For example, if the view under
        // R.id.img_suspension is not a BaseDraweeView, that call throws instead of returning it.
        // This group covers the suspension card: image, title, two description texts and a delete
        // view.
        target.layout_suspension = Utils.findRequiredView(view, R.id.layout_suspension, "field 'layout_suspension'");
        target.img_suspension = Utils.findRequiredViewAsType(view, R.id.img_suspension, "field 'img_suspension'", BaseDraweeView.class);
        target.tv_suspension_title = Utils.findRequiredViewAsType(view, R.id.tv_suspension_title, "field 'tv_suspension_title'", TextView.class);
        target.tv_suspension_des1 = Utils.findRequiredViewAsType(view, R.id.tv_suspension_des1, "field 'tv_suspension_des1'", TextView.class);
        target.tv_suspension_des2 = Utils.findRequiredViewAsType(view, R.id.tv_suspension_des2, "field 'tv_suspension_des2'", TextView.class);
        target.view_suspension_delete = Utils.findRequiredView(view, R.id.view_suspension_delete, "field 'view_suspension_delete'");
        // Status bar spacer and the custom action bar, with its title, avatar image, left and
        // right icons and a right-hand text option.
        target.top_status_bar = Utils.findRequiredView(view, R.id.top_status_bar, "field 'top_status_bar'");
        target.layout_ws_action_bar = Utils.findRequiredView(view, R.id.layout_ws_action_bar, "field 'layout_ws_action_bar'");
        target.tv_ws_title = Utils.findRequiredViewAsType(view, R.id.tv_ws_title, "field 'tv_ws_title'", TextView.class);
        target.base_img_head = Utils.findRequiredViewAsType(view, R.id.base_img_head, "field 'base_img_head'", BaseDraweeView.class);
        target.img_ws_left_icon = Utils.findRequiredViewAsType(view, R.id.img_ws_left_icon, "field 'img_ws_left_icon'", ImageView.class);
        target.tv_right_option = Utils.findRequiredViewAsType(view, R.id.tv_right_option, "field 'tv_right_option'", TextView.class);
        target.img_ws_right_icon = Utils.findRequiredViewAsType(view, R.id.img_ws_right_icon, "field 'img_ws_right_icon'", ImageView.class);
        // Bound as NestedScrollView, so the layout must use that class or a subclass under this
        // id.
        target.scroll_view = Utils.findRequiredViewAsType(view, R.id.scroll_view, "field 'scroll_view'", NestedScrollView.class);
        target.divider = Utils.findRequiredView(view, R.id.divider, "field 'divider'");
        target.layout_check_detail = Utils.findRequiredView(view, R.id.layout_check_detail, "field 'layout_check_detail'");
        target.tv_no_single_data_tips = Utils.findRequiredViewAsType(view, R.id.tv_no_single_data_tips, "field 'tv_no_single_data_tips'", TextView.class);
        target.layout_complete_info_tips = Utils.findRequiredView(view, R.id.layout_complete_info_tips, "field 'layout_complete_info_tips'");
        target.tv_complete_info = Utils.findRequiredViewAsType(view, R.id.tv_complete_info, "field 'tv_complete_info'", TextView.class);
        // Bound as the module's own WsHeadSwitchView, so a different view class under this id
        // fails the type check.
        target.img_switch_view = Utils.findRequiredViewAsType(view, R.id.img_switch_view, "field 'img_switch_view'", WsHeadSwitchView.class);
        target.tv_name = Utils.findRequiredViewAsType(view, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.layout_top_content = Utils.findRequiredView(view, R.id.layout_top_content, "field 'layout_top_content'");
        target.layout_check_chart_detail = Utils.findRequiredView(view, R.id.layout_check_chart_detail, "field 'layout_check_chart_detail'");
        // The weight readout keeps its integer and decimal parts in separate TextViews, alongside
        // time and unit views.
        target.tv_weight_integer = Utils.findRequiredViewAsType(view, R.id.tv_weight_integer, "field 'tv_weight_integer'", TextView.class);
        target.tv_weight_decimal = Utils.findRequiredViewAsType(view, R.id.tv_weight_decimal, "field 'tv_weight_decimal'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_weight_unit = Utils.findRequiredViewAsType(view, R.id.tv_weight_unit, "field 'tv_weight_unit'", TextView.class);
        // Comparison block with a tag, the change value and a trend icon.
        target.layout_compare = Utils.findRequiredView(view, R.id.layout_compare, "field 'layout_compare'");
        target.tv_compare_tag = Utils.findRequiredViewAsType(view, R.id.tv_compare_tag, "field 'tv_compare_tag'", TextView.class);
        target.tv_weight_value_change = Utils.findRequiredViewAsType(view, R.id.tv_weight_value_change, "field 'tv_weight_value_change'", TextView.class);
        target.img_weight_trend = Utils.findRequiredViewAsType(view, R.id.img_weight_trend, "field 'img_weight_trend'", ImageView.class);
        // BMI, fat and muscle each follow the same integer/decimal split. Fat and muscle add a
        // description and a unit view, and BMI adds an estimate view.
        target.tv_bmi_integer = Utils.findRequiredViewAsType(view, R.id.tv_bmi_integer, "field 'tv_bmi_integer'", TextView.class);
        target.tv_bmi_decimal = Utils.findRequiredViewAsType(view, R.id.tv_bmi_decimal, "field 'tv_bmi_decimal'", TextView.class);
        target.tv_bmi_estimate = Utils.findRequiredViewAsType(view, R.id.tv_bmi_estimate, "field 'tv_bmi_estimate'", TextView.class);
        target.tv_fat_integer = Utils.findRequiredViewAsType(view, R.id.tv_fat_integer, "field 'tv_fat_integer'", TextView.class);
        target.tv_fat_decimal = Utils.findRequiredViewAsType(view, R.id.tv_fat_decimal, "field 'tv_fat_decimal'", TextView.class);
        target.tv_fat_des = Utils.findRequiredViewAsType(view, R.id.tv_fat_des, "field 'tv_fat_des'", TextView.class);
        target.tv_fat_unit = Utils.findRequiredViewAsType(view, R.id.tv_fat_unit, "field 'tv_fat_unit'", TextView.class);
        target.tv_muscle_integer = Utils.findRequiredViewAsType(view, R.id.tv_muscle_integer, "field 'tv_muscle_integer'", TextView.class);
        target.tv_muscle_decimal = Utils.findRequiredViewAsType(view, R.id.tv_muscle_decimal, "field 'tv_muscle_decimal'", TextView.class);
        target.tv_muscle_des = Utils.findRequiredViewAsType(view, R.id.tv_muscle_des, "field 'tv_muscle_des'", TextView.class);
        target.tv_muscle_unit = Utils.findRequiredViewAsType(view, R.id.tv_muscle_unit, "field 'tv_muscle_unit'", TextView.class);
        // Banner text and container, then the goal area: the no-goal layout with its set-goal link
        // and start text, and the result view.
        target.tv_banner_des = Utils.findRequiredViewAsType(view, R.id.tv_banner_des, "field 'tv_banner_des'", TextView.class);
        target.layout_ws_banner = Utils.findRequiredView(view, R.id.layout_ws_banner, "field 'layout_ws_banner'");
        target.tv_goto_set_goal = Utils.findRequiredViewAsType(view, R.id.tv_goto_set_goal, "field 'tv_goto_set_goal'", TextView.class);
        target.layout_no_goal = Utils.findRequiredView(view, R.id.layout_no_goal, "field 'layout_no_goal'");
        target.tv_start = Utils.findRequiredViewAsType(view, R.id.tv_start, "field 'tv_start'", TextView.class);
        target.view_goal_result = Utils.findRequiredViewAsType(view, R.id.view_goal_result, "field 'view_goal_result'", WsGoalResultView.class);
        // These two fields are camelCase while their ids are snake_case. The lookup uses the id
        // and the quoted text names the field, so renaming either side means updating this call to
        // match.
        target.weightDetailTxt = Utils.findRequiredViewAsType(view, R.id.weight_detail_txt, "field 'weightDetailTxt'", TextView.class);
        target.weightDetailIcon = Utils.findRequiredViewAsType(view, R.id.weight_detail_icon, "field 'weightDetailIcon'", ImageView.class);
        // Consult card views: health tips text, container, background image, title, description
        // and button.
        target.tv_baojiabao_health_tips = Utils.findRequiredViewAsType(view, R.id.tv_baojiabao_health_tips, "field 'tv_baojiabao_health_tips'", TextView.class);
        target.layout_baojiabao_consult = Utils.findRequiredView(view, R.id.layout_baojiabao_consult, "field 'layout_baojiabao_consult'");
        target.img_baojiabao_bg = Utils.findRequiredViewAsType(view, R.id.img_baojiabao_bg, "field 'img_baojiabao_bg'", BaseDraweeView.class);
        target.tv_baojiabao_title = Utils.findRequiredViewAsType(view, R.id.tv_baojiabao_title, "field 'tv_baojiabao_title'", TextView.class);
        target.tv_baojiabao_des = Utils.findRequiredViewAsType(view, R.id.tv_baojiabao_des, "field 'tv_baojiabao_des'", TextView.class);
        target.tv_baojiabao_btn = Utils.findRequiredViewAsType(view, R.id.tv_baojiabao_btn, "field 'tv_baojiabao_btn'", TextView.class);
        // Community card views: container, image, title, description and button.
        target.layout_ws_community = Utils.findRequiredView(view, R.id.layout_ws_community, "field 'layout_ws_community'");
        target.img_community = Utils.findRequiredViewAsType(view, R.id.img_community, "field 'img_community'", BaseDraweeView.class);
        target.tv_community_title = Utils.findRequiredViewAsType(view, R.id.tv_community_title, "field 'tv_community_title'", TextView.class);
        target.tv_community_des = Utils.findRequiredViewAsType(view, R.id.tv_community_des, "field 'tv_community_des'", TextView.class);
        target.tv_community_btn = Utils.findRequiredViewAsType(view, R.id.tv_community_btn, "field 'tv_community_btn'", TextView.class);
    }

    /**
     * Clears only the activity reference. The view fields assigned above stay set on the activity,
     * and a second call just sets null again.
     */
    @Override
    public void unbind() {
        this.target = null;
    }
}
