/*
 * Shows a trend chart and change summary for weight, fat or muscle over a week, a month, 90 days
 * or against a goal. initViews sets the starting tab, binds the click listeners and styles the
 * tabs. Each onResume calls loadTrendData, which asks the WeightScaleApi presenter for data keyed
 * by selectedMetric (1 weight, 2 fat, 3 muscle) and timeRange (1 week, 2 month, 3 ninety days, 4
 * goal). The callback hands the response, or null, to showTrendData, which picks the goal or plain
 * layout and then calls renderChart to feed the chart and fill or clear the summary. onClick
 * changes the two state fields, then restyles the tabs and reloads; the lifecycle overrides wrap
 * their super calls in NBS instrumentation calls.
 */
package com.minofen.insurance.weightscale.ui;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.minofen.base.manager.AppRouter;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DecimalUtils;
import com.minofen.base.utils.StatusBarHelper;
import com.minofen.base.utils.StringUtils;
import com.minofen.base.utils.ToastUtils;
import com.minofen.insurance.R;
import com.minofen.insurance.weightscale.api.WeightScaleApi;
import com.minofen.insurance.weightscale.data.TrendDataResponse;
import com.minofen.insurance.weightscale.data.TrendDatas;
import com.minofen.insurance.weightscale.member.BodyStandardHelper;
import com.minofen.insurance.weightscale.view.BezierCurveChartView;
import com.minofen.policy.newfamily.view.FamilyMemberHelper;
import com.minofen.user.pay.DrawableUtils;

@NBSInstrumented
public class WsChartDetailActivity extends ActivityBase implements View.OnClickListener{
    /**
     * Route string in the same zaapp scheme as the routes this class opens through AppRouter.
     */
    public final static String ACTION_URI = "zaapp://ws.chart.detail";

    /**
     * Boolean intent extra; when it is true, initViews opens the screen on the goal tab by setting
     * timeRange to 4.
     */
    static String selectGoalKey = "KEY_IS_SELECT_GOAL";
    /**
     * Trend arrows beside each change value; showSummary shows one only when that change is
     * nonzero, and resetSummary hides it.
     */
    @BindView(R.id.img_muscle_trend)
    ImageView img_muscle_trend;
    @BindView(R.id.img_fat_trend)
    ImageView img_fat_trend;
    @BindView(R.id.img_weight_trend)
    ImageView img_weight_trend;
    @BindView(R.id.tv_fat_change_value)
    TextView tv_fat_change_value;
    @BindView(R.id.tv_weight_record)
    TextView tv_weight_record;
    @BindView(R.id.tv_weight_unit)
    TextView tv_weight_unit;
    @BindView(R.id.tv_fat_unit)
    TextView tv_fat_unit;
    @BindView(R.id.tv_muscle_unit)
    TextView tv_muscle_unit;
    @BindView(R.id.tv_muscle_change_value)
    TextView tv_muscle_change_value;
    @BindView(R.id.tv_weight_change_value)
    TextView tv_weight_change_value;
    /**
     * Underline images under the metric tabs; updateTabStyles shows only the one for
     * selectedMetric.
     */
    @BindView(R.id.img_tab_weight)
    ImageView img_tab_weight;
    @BindView(R.id.img_tab_fat)
    ImageView img_tab_fat;
    @BindView(R.id.img_tab_muscle)
    ImageView img_tab_muscle;

    /**
     * Metric tab containers; onClick maps them to selectedMetric 1, 2 and 3.
     */
    @BindView(R.id.layout_choose_weight)
    View layout_choose_weight;
    @BindView(R.id.layout_choose_fat)
    View layout_choose_fat;
    @BindView(R.id.layout_choose_muscle)
    View layout_choose_muscle;

    /**
     * Time tabs; onClick maps week, month, 90 days and goal to timeRange 1 to 4.
     */
    @BindView(R.id.tv_choose_week)
    TextView tv_choose_week;
    @BindView(R.id.tv_choose_month)
    TextView tv_choose_month;
    @BindView(R.id.tv_choose_90d)
    TextView tv_choose_90d;
    @BindView(R.id.tv_choose_goal)
    TextView tv_choose_goal;
    /** 已选择的指标 */
    int selectedMetric = 1;

    /** 时间范围 */
    int timeRange = 1;

    @BindView(R.id.tv_choose_weight)
    TextView tv_choose_weight;
    @BindView(R.id.tv_choose_fat)
    TextView tv_choose_fat;
    @BindView(R.id.tv_choose_muscle)
    TextView tv_choose_muscle;
    /**
     * Receives the data list, metric, range and goal value from renderChart through setData.
     */
    @BindView(R.id.linear_chart)
    BezierCurveChartView linear_chart;

    /**
     * Empty-state panel; its message in tv_no_data is built by updateDataVisibility.
     */
    @BindView(R.id.layout_no_data)
    View layout_no_data;
    @BindView(R.id.layout_data_detail)
    View layout_data_detail;
    @BindView(R.id.layout_data_type)
    View layout_data_type;

    /**
     * Goal panels; showTrendData makes them visible only while timeRange is 4.
     */
    @BindView(R.id.layout_goal)
    View layout_goal;
    @BindView(R.id.layout_reset_goal)
    View layout_reset_goal;
    @BindView(R.id.layout_set_goal)
    View layout_set_goal;
    @BindView(R.id.layout_no_goal_or_data)
    View layout_no_goal_or_data;
    @BindView(R.id.layout_no_goad_bg)
    View layout_no_goad_bg;

    @BindView(R.id.tv_no_data_please_try)
    TextView tv_no_data_please_try;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tv_weight_goal_record)
    TextView tv_weight_goal_record;
    @BindView(R.id.tv_weight_goal_unit)
    TextView tv_weight_goal_unit;
    @BindView(R.id.tv_goal_time)
    TextView tv_goal_time;
    @BindView(R.id.tv_goal_end_time)
    TextView tv_goal_end_time;
    @BindView(R.id.tv_goal_time_unit)
    TextView tv_goal_time_unit;

    @BindView(R.id.tv_weight_record_unit)
    TextView tv_weight_record_unit;
    /**
     * Shown instead of the set-goal prompt when the current member is not self and its mgmStatus
     * is "4".
     */
    @BindView(R.id.tv_other_no_goal_title)
    TextView tv_other_no_goal_title;
    @BindView(R.id.tv_other_no_goal_des)
    TextView tv_other_no_goal_des;

    @Override
    public BasePresenter createPresenter() {
        // loadTrendData casts presenter to WeightScaleApi, so this must keep returning that
        // type.
        return this.initialize();
    }

    /**
     * Builds a new WeightScaleApi on each call; createPresenter is its only caller in this class.
     */
    public WeightScaleApi initialize() {
        return new WeightScaleApi();
    }

    /**
     * Left empty because data is fetched in onResume rather than at setup.
     */
    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        // Must run before updateTabStyles below, so that the goal tab is drawn as selected when
        // the extra is set.
        if (getIntent().getBooleanExtra(selectGoalKey, false)){
            timeRange = 4;
        }

        // The status bar colour and theme are set only on Android 6.0 (API 23) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setStatusBarColor(this, Color.WHITE);
            StatusBarHelper.setStatusBarTheme(this, StatusBarHelper.StausBarTheme.DARK);
        }

        showTitle("体重走势");
        bindChooserClickListeners();
        // Adds a title action that opens the history route; the enter and exit calls bracket the
        // click for instrumentation.
        addTitleText("历史数据", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                new AppRouter().navigate(context, "zaapp://ws.history.data");
                NBSActionInstrumentation.onClickEventExit();
            }
        });

        // This only restyles the time and metric tabs to match timeRange and
        // selectedMetric.
        updateTabStyles();
    }

    @Override
    public void onResume() {
        // Reloading here also covers the first display, because initViews fetches nothing. It also
        // refreshes the screen after returning from the goal or history screens.
        NBSAppInstrumentation.activityResumeBeginIns(getClass().getName());
        super.onResume();
        loadTrendData();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    /** 为时间、指标和目标按钮设置点击监听 */
    void bindChooserClickListeners() {
        // Every chooser and goal button shares this activity as its listener, and onClick tells
        // them apart by view id.
        tv_choose_goal.setOnClickListener(this);
        tv_choose_week.setOnClickListener(this);
        tv_choose_month.setOnClickListener(this);
        tv_choose_90d.setOnClickListener(this);

        layout_choose_weight.setOnClickListener(this);
        layout_choose_fat.setOnClickListener(this);
        layout_choose_muscle.setOnClickListener(this);

        layout_reset_goal.setOnClickListener(this);
        layout_set_goal.setOnClickListener(this);

    }

    /** 刷新时间范围和指标按钮的选中状态 */
    void updateTabStyles() {
        /** 更新时间按钮的外观 */
        tv_choose_week.setSelected(1 == timeRange);
        // The selected time tab gets white bold text and the others dark grey normal text;
        // setSelected also updates the view's drawable state.
        tv_choose_week.setTextColor(Color.parseColor(1 == timeRange ? "#ffffff" : "#ff464646"));
        tv_choose_week.setTypeface(1 == timeRange ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));

        tv_choose_month.setSelected(2 == timeRange);
        tv_choose_month.setTextColor(Color.parseColor(2 == timeRange ? "#ffffff" : "#ff464646"));
        tv_choose_month.setTypeface(2 == timeRange ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));

        tv_choose_90d.setSelected(3 == timeRange);
        tv_choose_90d.setTextColor(Color.parseColor(3 == timeRange ? "#ffffff" : "#ff464646"));
        tv_choose_90d.setTypeface(3 == timeRange ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));

        // Same rule for the goal tab, keyed on timeRange 4.
        tv_choose_goal.setSelected(4 == timeRange);
        tv_choose_goal.setTextColor(Color.parseColor(4 == timeRange ? "#ffffff" : "#ff464646"));
        tv_choose_goal.setTypeface(4 == timeRange ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));

        /** 更新指标按钮的外观 */
        tv_choose_weight.setTextColor(Color.parseColor(1 == selectedMetric ? "#464646" : "#909090"));
        tv_choose_weight.setTypeface(1 == selectedMetric ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));
        // Example: with selectedMetric 2 the fat label turns dark and bold and its underline
        // shows, while weight and muscle turn light grey and their underlines are GONE.
        img_tab_weight.setVisibility(1 == selectedMetric ? View.VISIBLE : View.GONE);

        tv_choose_fat.setTextColor(Color.parseColor(2 == selectedMetric ? "#464646" : "#909090"));
        tv_choose_fat.setTypeface(2 == selectedMetric ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));
        img_tab_fat.setVisibility(2 == selectedMetric ? View.VISIBLE : View.GONE);

        tv_choose_muscle.setTextColor(Color.parseColor(3 == selectedMetric ? "#464646" : "#909090"));
        tv_choose_muscle.setTypeface(3 == selectedMetric ? Typeface.defaultFromStyle(Typeface.BOLD) :
                Typeface.defaultFromStyle(Typeface.NORMAL));
        img_tab_muscle.setVisibility(3 == selectedMetric ? View.VISIBLE : View.GONE);
    }

    /**
     * Fills the goal fields and the three change values from one TrendDatas. record is
     * dereferenced without a check, so callers pass it only when result is non-null.
     */
    void showSummary(TrendDatas record) {
        // A new Typeface is created from the asset on each call.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/DINPro-CondBold.otf");

        /** 体重的当次记录 */
        {

            // Only shows the unit again after resetSummary hid it; the number itself is set
            // further down from record.days.
            tv_weight_record_unit.setVisibility(View.VISIBLE);
        }
        /** 体重的变化量 */
        {
            // 目标页面
            try {
                // Double.parseDouble throws on a null or non-numeric goalNum. The catch below then
                // leaves the previous goal text on screen.
                String numStr = record.goalNum;
                double num =   Double.parseDouble(numStr);
                // DecimalUtils formats the parsed goal with a scale of 1.
                tv_weight_goal_record.setText(DecimalUtils.formatWithScale(num, 1));
            }catch (Exception e){
                // 目标值无法解析时保持原有显示
            }

            tv_weight_goal_record.setTypeface(typeface);
            tv_goal_time.setTypeface(typeface);
            // Remaining time below 7 is shown in days, otherwise divided by 7 and shown in weeks;
            // for example, 5 shows as 5 天 and 14 is shown as 2 周.
            if(record.goalRemainingTime < 7){
                tv_goal_time_unit.setText("天");
                tv_goal_time.setText(record.goalRemainingTime + "");
            }
            else{
                tv_goal_time_unit.setText("周");
                tv_goal_time.setText(record.goalRemainingTime / 7 + "");
            }

            // A null end time leaves whatever text the view already held.
            if(record.goalEndTime != null)
                tv_goal_end_time.setText(record.goalEndTime);

            // This field shows the day count from record.days, not a weight value.
            tv_weight_record.setText(record.days + "");
            tv_weight_record.setTypeface(typeface);
            tv_weight_change_value.setTypeface(typeface);
            // At zero the arrow is INVISIBLE, so it keeps its space in the layout; resetSummary
            // uses GONE instead.
            img_weight_trend.setVisibility(0 == record.weightChangeNum ? View.INVISIBLE : View.VISIBLE);
            // A positive change is shown as it is with the up arrow. A negative one is multiplied
            // by -1f so that only its size is shown, with the down arrow; for example, -1.5
            // becomes 1.5.
            if (record.weightChangeNum > 0) {
                tv_weight_change_value.setText(record.weightChangeNum + "");
                img_weight_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_up_green));
            } else if (record.weightChangeNum < 0) {
                tv_weight_change_value.setText((record.weightChangeNum * -1f) + "");
                img_weight_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_down_green));
            } else {
                tv_weight_change_value.setText("--");
            }

            // The unit is hidden at zero because the text is then "--".
            tv_weight_unit.setVisibility(record.weightChangeNum == 0 ? View.GONE : View.VISIBLE);
        }

        /** 体脂的变化量 */
        {
            tv_fat_change_value.setTypeface(typeface);
            // Fat uses the same sign rules as weight: up arrow when positive, the magnitude with
            // the down arrow when negative, and "--" with no unit at zero.
            img_fat_trend.setVisibility(0 == record.fatChangeNum ? View.INVISIBLE : View.VISIBLE);
            if (record.fatChangeNum > 0) {
                tv_fat_change_value.setText(record.fatChangeNum + "");
                img_fat_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_up_green));
            } else if (record.fatChangeNum < 0) {
                tv_fat_change_value.setText((record.fatChangeNum * -1f) + "");
                img_fat_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_down_green));
            } else {
                tv_fat_change_value.setText("--");
            }

            tv_fat_unit.setVisibility(record.fatChangeNum == 0 ? View.GONE : View.VISIBLE);
        }

        /** 肌肉的变化量 */
        {
            tv_muscle_change_value.setTypeface(typeface);
            // Muscle follows the same sign rules again, using muscleChangeNum.
            img_muscle_trend.setVisibility(0 == record.muscleChangeNum ? View.INVISIBLE : View.VISIBLE);
            if (record.muscleChangeNum > 0) {
                tv_muscle_change_value.setText(record.muscleChangeNum + "");
                img_muscle_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_up_green));
            } else if (record.muscleChangeNum < 0) {
                tv_muscle_change_value.setText((record.muscleChangeNum * -1f) + "");
                img_muscle_trend.setImageDrawable(DrawableUtils.loadDrawable(context, R.drawable.ws_down_green));
            } else {
                tv_muscle_change_value.setText("--");
            }
            tv_muscle_unit.setVisibility(record.muscleChangeNum == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /** 重置摘要 */
    void resetSummary() {
        // Clears the day count and the three change values to "--" and hides their units and
        // arrows. The goal fields are not touched, so anything showSummary wrote there stays.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "font/DINPro-CondBold.otf");

        /** 体重的当次记录 */
        {
            tv_weight_record.setTypeface(typeface);
            tv_weight_record.setText("--");

            // Hides the unit that showSummary makes visible.
            tv_weight_record_unit.setVisibility(View.GONE);
        }

        /** 体重的变化量 */
        {
            tv_weight_change_value.setTypeface(typeface);
            tv_weight_change_value.setText("--");
            tv_weight_unit.setVisibility(View.GONE);
            img_weight_trend.setVisibility(View.GONE);
        }

        /** 体脂的变化量 */
        {
            tv_fat_change_value.setTypeface(typeface);
            tv_fat_change_value.setText("--");
            tv_fat_unit.setVisibility(View.GONE);
            img_fat_trend.setVisibility(View.GONE);
        }

        /** 肌肉的变化量 */
        {
            tv_muscle_change_value.setTypeface(typeface);
            tv_muscle_change_value.setText("--");
            tv_muscle_unit.setVisibility(View.GONE);
            img_muscle_trend.setVisibility(View.GONE);
        }
    }

    /** 加载走势数据 */
    void loadTrendData() {
        // The loading indicator is shown before the request, and each callback path hides it
        // again. The callbacks read selectedMetric and timeRange when they render, not the values
        // the request was sent with.
        showLoading();
        ((WeightScaleApi) presenter).getTrendData(0, selectedMetric, timeRange, new DataCallback() {
            @Override
            public void onDataBack(int requestCode, Object data) {
                hideLoading();
                // Assumes the presenter delivers a TrendDataResponse on this path.
                TrendDataResponse response = (TrendDataResponse) data;
                showTrendData(response);
            }

            @Override
            public void onNoData(int requestCode, ResponseBase data) {
                hideLoading();
                // After the toast, null is rendered, which sends every branch below to its empty
                // or no-goal state.
                ToastUtils.showToastWithFallback(data.returnMsg);
                showTrendData(null);
            }
        });
    }

    /** 显示走势数据 */
    void showTrendData(TrendDataResponse response) {
        // Goal mode: what is shown depends first on whether a goal exists, and then on whether the
        // list has entries.
        if(4 == timeRange){
            // True when the response, its result or its list is null, or the list is empty.
            boolean isEmpty = !(response != null && response.result != null && response.result.dataList != null && response.result.dataList.size() != 0);

            // With no goal value, the chart and details are hidden and the no-goal panel is shown
            // instead.
            if(response == null || response.result == null || StringUtils.isBlank(response.result.goalNum)){
                linear_chart.setVisibility(View.GONE);
                layout_no_data.setVisibility(View.GONE);
                layout_data_detail.setVisibility(View.GONE);
                layout_reset_goal.setVisibility(View.GONE);
                layout_no_goad_bg.setVisibility(View.VISIBLE);
                layout_no_goal_or_data.setVisibility(View.VISIBLE);
                // If the current member is self, or its mgmStatus is not "4", the user is invited
                // to set a goal. Otherwise a note says the family member has to set one from their
                // own account.
                if(FamilyMemberHelper.isSelf(BodyStandardHelper.getCurrentMember())||
                        !"4".equals(BodyStandardHelper.getCurrentMember().mgmStatus)){
                    tv_other_no_goal_title.setVisibility(View.GONE);
                    tv_other_no_goal_des.setVisibility(View.GONE);

                    tv_no_data_please_try.setVisibility(View.VISIBLE);
                    tv_no_data_please_try.setText("有目标，生活更美好");
                    layout_set_goal.setVisibility(View.VISIBLE);
                }
                else{
                    tv_other_no_goal_title.setVisibility(View.VISIBLE);
                    tv_other_no_goal_title.setText("TA还没有设定目标");
                    tv_other_no_goal_des.setVisibility(View.VISIBLE);
                    tv_other_no_goal_des.setText("家人登录自己的APP账号即可设定目标");

                    tv_no_data_please_try.setVisibility(View.GONE);
                    layout_set_goal.setVisibility(View.GONE);
                }
            }
            else{
                // With a goal set, isEmpty picks between the chart and the empty panel.
                // renderChart then applies the same choice again through updateDataVisibility.
                linear_chart.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                layout_no_data.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                layout_data_detail.setVisibility(View.VISIBLE);
                layout_goal.setVisibility(View.VISIBLE);

                // The reset-goal button follows the same self or mgmStatus rule as the set-goal
                // prompt above.
                layout_reset_goal.setVisibility(FamilyMemberHelper.isSelf(BodyStandardHelper.getCurrentMember())||
                        !"4".equals(BodyStandardHelper.getCurrentMember().mgmStatus) ? View.VISIBLE : View.GONE);
                layout_no_goad_bg.setVisibility(View.GONE);
                layout_no_goal_or_data.setVisibility(View.GONE);
                layout_set_goal.setVisibility(View.GONE);
                renderChart(response);
            }
        }
        else{
            // Plain time ranges hide every goal panel. The chart is shown here, but renderChart
            // hides it again when the list is empty.
            linear_chart.setVisibility(View.VISIBLE);
            layout_no_data.setVisibility(View.GONE);
            layout_data_detail.setVisibility(View.VISIBLE);
            layout_goal.setVisibility(View.GONE);
            layout_reset_goal.setVisibility(View.GONE);
            layout_no_goad_bg.setVisibility(View.GONE);
            layout_no_goal_or_data.setVisibility(View.GONE);
            layout_set_goal.setVisibility(View.GONE);

            renderChart(response);
        }
    }

    /** 渲染图表 */
    void renderChart(TrendDataResponse response) {
        // With data, the list, metric, range, goal value and weightChangeType go to the chart, and
        // the summary is filled.
        if (response != null && response.result != null && response.result.dataList != null && response.result.dataList.size() > 0) {
            linear_chart.setData(response.result.dataList, selectedMetric, timeRange, response.result.goalNum,
                    true, response.result.weightChangeType);
            showSummary(response.result);

            updateDataVisibility(true);
        } else {
            // Without data, the chart gets a null list, an empty goal string and change type 1,
            // and the summary is cleared below.
            linear_chart.setData(null, selectedMetric, timeRange, "",
                    true, 1);

            updateDataVisibility(false);
            if (response != null && response.result != null) {
                // Fills the goal fields; resetSummary then clears the record and change values.
                showSummary(response.result);
            }
            resetSummary();
        }
    }

    /** 更新数据可见性 */
    void updateDataVisibility(boolean hasData) {
        // The chart and the empty panel are always opposite: one is VISIBLE and the other GONE.
        linear_chart.setVisibility(hasData ? View.VISIBLE : View.GONE);
        layout_no_data.setVisibility(hasData ? View.GONE : View.VISIBLE);

        if (!hasData) {
            // timeRange 4 matches no case, so the range text stays empty in goal mode.
            String timeRangeText = "";
            switch (timeRange) {
                case 1:
                    timeRangeText = "一周";
                    break;

                case 2:
                    timeRangeText = "一个月";
                    break;

                case 3:
                    timeRangeText = "90天";
                    break;
            }

            String metricText = "";
            switch (selectedMetric) {
                case 1:
                    metricText = "体重";
                    break;

                case 2:
                    metricText = "脂肪";
                    break;

                case 3:
                    metricText = "肌肉";
                    break;
            }

            // Example: timeRange 2 with selectedMetric 3 gives "最近一个月没有肌肉记录呢".
            tv_no_data.setText("最近" + timeRangeText + "没有" + metricText + "记录呢");
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Metric and time taps only change state here, then fall through to the restyle and reload
        // below. Goal buttons navigate away and return early.
        switch (v.getId()) {
            case R.id.layout_choose_weight:
                selectedMetric = 1;
                break;

            case R.id.layout_choose_fat:
                selectedMetric = 2;
                break;

            case R.id.layout_choose_muscle:
                selectedMetric = 3;
                break;

            case R.id.tv_choose_week:
                timeRange = 1;
                break;

            case R.id.tv_choose_month:
                timeRange = 2;
                break;

            case R.id.tv_choose_90d:
                timeRange = 3;
                break;

            case R.id.tv_choose_goal:
                timeRange = 4;
                break;

            // Falls through on purpose, so that reset and set open the same goal-setting route.
            case R.id.layout_reset_goal:
                // 重新设置目标
            case R.id.layout_set_goal:
                // 设置目标
                new AppRouter().navigate(context, "zaapp://ws.goal.setting");
                // Exit has to be called before the early return so that each enter call is paired
                // with an exit. No reload happens here; onResume reloads on return.
                NBSActionInstrumentation.onClickEventExit();
                return;
        }

        // Any other id also reaches this point and re-renders with the state unchanged.
        updateTabStyles();
        loadTrendData();
        NBSActionInstrumentation.onClickEventExit();
    }

    @Override
    public void onRestart() {
        // Wraps super.onRestart between the instrumentation begin and end calls.
        NBSAppInstrumentation.activityRestartBeginIns(getClass().getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public int getContentLayoutId() {
        // Layout resource that holds every view bound above.
        return R.layout.activity_ws_chart_detail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate, and the create-end mark is recorded after it
        // returns.
        NBSTraceEngine.startTracing(getClass().getName());
        super.onCreate(savedInstanceState);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press for instrumentation, then defers to the default key handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, getClass().getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onStart() {
        // The start is reported to the state monitor before super.onStart, and the end mark after
        // it.
        NBSApplicationStateMonitor.getInstance().activityStarted(getClass().getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }


    @Override
    public void onStop() {
        // The stop is reported to the state monitor before the superclass handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(getClass().getName());
        super.onStop();
    }
}
