/*
 * Shows a horizontally scrolling row of plan tabs, one per PlanHeader, with at most one
 * highlighted. setPlans stores the list and starting index, then buildTabs removes old views and
 * either hides the row or fills a padded horizontal container with PlanTab views sized by
 * createTabLayoutParams. Tapping a tab runs setChecked, which restyles every tab, and then
 * notifies the optional TabChangeListener with that tab's position. checkedIndex and tabViews are
 * the state that building and selection share.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.PlanHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Des: 方案切换组件
 */
public class ScrollableTabLayout extends HorizontalScrollView {
    List<PlanHeader> plans;
    TabChangeListener tabChangeListener;
    private final int edgePadding = 15; //dp
    private final int tabSpacing = 10;  //dp

    /**
     * Index of the highlighted tab. It is not compared with the list size, so an out-of-range
     * value leaves every tab unhighlighted.
     */
    private int checkedIndex = 0;

    /**
     * Holds the tabs in the same order as plans, so a position in this list matches a position in
     * plans.
     */
    private List<PlanTab> tabViews = new ArrayList<>();

    public ScrollableTabLayout(Context context) {
        this(context, null);
    }

    public ScrollableTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setHorizontalFadingEdgeEnabled(false);
    }

    public void setData(List<PlanHeader> planList) {
        setPlans(planList, 0);
    }

    public void setPlans(List<PlanHeader> planList, int index) {
        plans = planList;
        checkedIndex = index;

        buildTabs();
    }

    void setTabChangeListener(TabChangeListener listener) {
        this.tabChangeListener = listener;
    }

    void buildTabs() {
        // 重新设置数据时清除旧的标签
        removeAllViews();
        // tabViews must be emptied too, or setChecked would still walk the tabs of the previous
        // list.
        tabViews.clear();
        // A null, empty or single-plan list hides the row entirely, and no tabs or listeners are
        // created. The stored checkedIndex is then unused until the next build.
        if (plans == null || plans.size() <= 1) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            LinearLayout container = new LinearLayout(getContext());
            container.setOrientation(LinearLayout.HORIZONTAL);
            // The container carries the edge padding, not each tab, so the padding appears only at
            // the two ends of the scroll row.
            int padding = DeviceUtils.dpToPxDensity(getContext(), edgePadding);
            container.setPadding(padding, 0, padding, 0);
            addView(container);
            for (final PlanHeader plan : plans) {
                // The position is captured in a final local so that each click listener reports
                // its own tab.
                final int index = plans.indexOf(plan);
                PlanTab planTab = new PlanTab(getContext(), plan);
                tabViews.add(planTab);
                planTab.setOnClickListener(new OnClickListener() {
                                               @Override
                                               public void onClick(View view) {
                                                   setChecked(index);
                                                   if (tabChangeListener != null) {
                                                       tabChangeListener.onTabSelected(index);
                                                   }
                                               }
                                           }
                );
                // Only the last tab gets no right margin, so the gap spacing is not added after
                // the final tab.
                container.addView(planTab, createTabLayoutParams(index == plans.size() - 1));
            }
            // This runs after all tabs exist, because setChecked only touches tabs already in
            // tabViews.
            setChecked(checkedIndex);
        }
    }

    /**
     * Restyles every tab, not just the old and new one, so the result never depends on the
     * previous state. It does not call the listener, so selection set through setPlans stays
     * silent.
     */
    private void setChecked(int index) {
        checkedIndex = index;
        for (PlanTab planTab : tabViews) {
            int i = tabViews.indexOf(planTab);
            boolean checked = (i == index);
            planTab.setChecked(checked);
        }
    }

    /**
     * Tab width is the screen width minus both edge paddings and the gaps, divided by the tab
     * count. The count is capped at three, and the height is a fixed 60 dp. Returns null when
     * plans is null or empty.
     */
    LinearLayout.LayoutParams createTabLayoutParams(boolean isLast) {
        if (plans != null && plans.size() > 0) {
            int height = DeviceUtils.dpToPxDensity(getContext(), 60);
            WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            windowManager.getDefaultDisplay().getMetrics(displayMetrics);
            int windowWidth = displayMetrics.widthPixels;

            int width = -1;
            if (plans.size() == 1) {
                width = windowWidth - DeviceUtils.dpToPxDensity(getContext(), edgePadding * 2);
            } else if (plans.size() == 2) {
                width = (windowWidth - DeviceUtils.dpToPxDensity(getContext(), edgePadding * 2)
                        - DeviceUtils.dpToPxDensity(getContext(), tabSpacing)
                        ) / 2;
            } else if (plans.size() == 3) {
                width = (windowWidth - DeviceUtils.dpToPxDensity(getContext(), edgePadding * 2)
                        - DeviceUtils.dpToPxDensity(getContext(), tabSpacing * 2)
                ) / 3;
            } else {
                // With four or more plans, each tab is sized as if three fit: (360 - 30 - 50) / 3
                // = 93 dp on a 360 dp screen. Four such tabs plus gaps and padding come to 432 dp,
                // so the row scrolls.
                width = (windowWidth - DeviceUtils.dpToPxDensity(getContext(), edgePadding * 2)

                        - DeviceUtils.dpToPxDensity(getContext(), tabSpacing *5)
                ) / 3;
            }

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            final int marginRight = DeviceUtils.dpToPxDensity(getContext(), tabSpacing);
            if (isLast) {
                layoutParams.setMargins(0, 0, 0, 0);
            } else {
                layoutParams.setMargins(0, 0, marginRight, 0);
            }
            return layoutParams;
        }

        return null;
    }

    interface TabChangeListener {
        void onTabSelected(int index);
    }

    /**
     * A single tab that stacks the title, subtitle and recommendation icon vertically and centers
     * them. setChecked switches its colors and background.
     */
    class PlanTab extends LinearLayout {
        @BindView(R.id.title)
        TextView titleText;
        @BindView(R.id.sub_title)
        TextView subTitleText;
        @BindView(R.id.recommend_icon)
        ImageView recommendIcon;

        PlanHeader plan;

        public PlanTab(Context context, PlanHeader header) {
            super(context);

            plan = header;
            // Inflating must come before binding, because the bound views live in the inflated
            // layout.
            inflate(getContext(), R.layout.product_plan_tab_layout, this);
            ButterKnife.bind(this);

            bindPlan();
        }

        void bindPlan() {
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);

            if(plan != null) {
                // An empty or null text hides its view instead of leaving a blank line, so the
                // centered stack shrinks to what is present.
                if (TextUtils.isEmpty(plan.getTitle())) {
                    titleText.setVisibility(GONE);
                } else {
                    titleText.setVisibility(VISIBLE);
                    titleText.setText(plan.getTitle());
                }

                if (TextUtils.isEmpty(plan.getSubTitle())) {
                    subTitleText.setVisibility(GONE);
                } else {
                    subTitleText.setVisibility(VISIBLE);
                    subTitleText.setText(plan.getSubTitle());
                }

                if (plan.isRecommended()) {
                    recommendIcon.setVisibility(VISIBLE);
                } else {
                    recommendIcon.setVisibility(GONE);
                }
            }
        }

        public void setChecked(boolean checked) {
            // Each call builds a new drawable, so tabs never share one background object.
            int radius = DeviceUtils.dpToPxDensity(getContext(), 4);
            if (checked) {
                titleText.setTextColor(Color.WHITE);
                subTitleText.setTextColor(Color.WHITE);

                GradientDrawable checkedBg = new GradientDrawable();
                checkedBg.setCornerRadius(radius);
                checkedBg.setColor(Color.parseColor("#12C287"));
                setBackgroundDrawable(checkedBg);
            } else {
                titleText.setTextColor(Color.parseColor("#909090"));
                subTitleText.setTextColor(Color.parseColor("#909090"));

                GradientDrawable nonCheckedBg = new GradientDrawable();
                nonCheckedBg.setCornerRadius(radius);
                nonCheckedBg.setColor(Color.WHITE);
                // The stroke width is 1 pixel and is not converted from dp.
                nonCheckedBg.setStroke(1, Color.parseColor("#BCBCBC"));
                setBackgroundDrawable(nonCheckedBg);
            }
        }
    }
}
