/*
 * Shows step summary figures and a calendar that draw on static state in CalendarConfig.
 * onCreateView only inflates the layout; onActivityCreated first reads the summary and coupon URL
 * extras and then binds the views, because bindViews needs both. The date, step and wording views
 * are registered with CalendarConfig while the view lives and cleared in onDestroyView. Buttons
 * open the record list, a free-rules dialog and, when a URL was supplied, the coupon page.
 */
package com.minofen.insurance.bububao.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.bububao.activity.BububaoRecordListActivity;
import com.minofen.insurance.bububao.view.calendar.CalendarView;
import com.minofen.policy.bububao.views.DayAdapter;
import com.minofen.insurance.module.fragment.FragmentBaseAll;
import com.minofen.insurance.ui.dialog.view.ZAConfirmDialog;

import stepcalendar.CalendarConfig;

import model.SummaryInfo;

import com.minofen.insurance.navigation.CmsItemNavigator;

import java.util.Date;

/**
 * Record and calendar view fragment.
 */
public class BububaoRecordCalendarFragment extends FragmentBaseAll {
    /**
     * Optional; when it is absent or empty the coupon entry is hidden.
     */
    public final static String KEY_BUBUBAO_COUPON_URL = "KEY_BUBUBAO_COUPON_URL";
    public final static String KEY_BUBUBAO_SUMMARY_INFO = "KEY_BUBUBAO_SUMMARY_INFO";
    View rootView;
    CalendarView calendarView;
    TextView dateView;
    TextView stepsView;
    TextView stepWordingView;
    SummaryInfo summaryInfo;
    private String couponUrl;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ActionBarPanel.BasePanelAdapter leftPanel1 = new ActionBarPanel.BasePanelAdapter(getActivity(),
            ActionBarPanel.PanelSide.LEFT);
        leftPanel1.addItem(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftPanel1, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {

            @Override
            public void onItemClick(ActionBarPanel.PanelSide panelType,
                ActionBarPanel.BasePanelAdapter basePanelAdapter, View view, int position) {
                getActivity().finish();
            }
        });

        // Used without a null check in bindViews, so callers must pass this extra.
        summaryInfo = (SummaryInfo) getActivity().getIntent().getSerializableExtra(KEY_BUBUBAO_SUMMARY_INFO);
        couponUrl = getActivity().getIntent().getStringExtra(KEY_BUBUBAO_COUPON_URL);
        bindViews(rootView);

        // Resets the shared calendar state for this screen to no day adapter and today as the
        // selected date.
        CalendarConfig.setDayAdapter((DayAdapter) null);
        CalendarConfig.setSelectedDate(new Date());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bububao_calendar, container, false);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clears the static references to this fragment's views so that CalendarConfig no longer
        // holds them once the view is gone.
        CalendarConfig.bindDetailViews((TextView) null, (TextView) null, (TextView) null);
        super.onDestroyView();
    }

    private void bindViews(View root) {
        calendarView = (CalendarView) root.findViewById(R.id.calendar_view);
        TextView freeDaysView = (TextView) root.findViewById(R.id.free_days);
        TextView goodDaysView = (TextView) root.findViewById(R.id.good_days);
        TextView avgStepsView = (TextView) root.findViewById(R.id.avg_steps);
        freeDaysView.setText(summaryInfo.freeDays);
        // Appending "" turns the numbers into text; passing an int to setText would make it be
        // read as a string resource ID.
        goodDaysView.setText(CalendarConfig.getGoodDays() + "");
        avgStepsView.setText(CalendarConfig.getAvgSteps() + "");

        dateView = (TextView) root.findViewById(R.id.date);
        stepsView = (TextView) root.findViewById(R.id.steps);
        stepWordingView = (TextView) root.findViewById(R.id.step_wording);

        // Registers the detail views with the shared CalendarConfig; onDestroyView undoes this.
        CalendarConfig.bindDetailViews(dateView, stepsView, stepWordingView);

        root.findViewById(R.id.record_detail).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), BububaoRecordListActivity.class);
                startActivity(intent);
            }
        });

        root.findViewById(R.id.show_free_rules).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFreeRules();
            }
        });

        // TextUtils.isEmpty treats both null and "" as empty, so a missing extra also hides the
        // coupon entry.
        if (TextUtils.isEmpty(couponUrl)) {
            root.findViewById(R.id.my_coupon).setVisibility(View.GONE);
        } else {
            root.findViewById(R.id.my_coupon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The navigator is given this fragment as its source, unlike the join screen,
                    // which passes only the activity.
                    CmsItemNavigator.with(getActivity()).from(BububaoRecordCalendarFragment.this)
                        .open((Object) couponUrl, false).start();
                }
            });
        }
    }

    private void showFreeRules() {
        final ZAConfirmDialog dialog = new ZAConfirmDialog(getContext());
        // Fixed rules text; confirming only dismisses the dialog, and cancel does nothing.
        dialog.setTitle("免费规则", 15.0F);
        dialog.setMessage("1、保障额度越高，运动档位越高\n2、运动达标1天，下月免费保障天数+1天\n3、连续7天运动达标可获续保" +
            "优惠券(在续保时可抵扣保费)\n4、步步保为月结产品，按时续保才可持续享有保障", 13.0F, Gravity.LEFT);
        dialog.setConfirmButton("我知道了", getResources().getColor(R.color.green));
        dialog.setClickListener(new ZAConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
            }

            @Override
            public void doCancel() {
            }
        });
        dialog.show();
    }
}
