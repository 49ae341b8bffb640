/*
 * Shows a month calendar of exercise target days. onResume points the calendar at the current
 * month. onDayClick rebuilds one ReachDayItem per day of the given month and requests guarantee
 * info for the first-to-last-day range. The reply, event 3010, fills each day's status and count
 * and hands the list to updateReachDaysData. A failed reply shows the error view, whose click
 * repeats the last range query.
 */
package com.minofen.insurance.module.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.AppLog;
import com.minofen.appbasemodule.StringUtils;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeInfo;
import com.minofen.insurance.datatransaction.jsonbeans.QueryGuaranteeInfoResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@LogPageName(name = "ExerciseReachTargetDaysFragment")
public class ExerciseReachTargetDaysFragment extends ReachTargetDaysFragmentBase {
	/**
	 * Bounds of the last requested range. They stay null until onDayClick runs, which is what
	 * onErrorViewClick checks before retrying.
	 */
	String startDate;
	String endDate;
	List<ReachDayItem> reachDays;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setWorkType(1);

		Drawable backIcon = getResources().getDrawable(R.drawable.back_icon);
		ActionBarPanel.BasePanelAdapter panelAdapter = new ActionBarPanel.BasePanelAdapter(getActivity(),
				ActionBarPanel.PanelSide.LEFT);
		panelAdapter.addPanel(backIcon, null);
		ActionBarPanel.BasePanelAdapter.onItemClickListener l = new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
			@Override
			public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent,
					View view, int position) {
				if (panelType == ActionBarPanel.PanelSide.LEFT) {
					// The left back icon delegates to the activity's normal back handling.
					getActivity().onBackPressed();
				}
			}
		};
		setActionBarPanel(panelAdapter, null, l);
		setActionBarTitle(R.string.user_protection_zuocao);
	}

	@Override
	protected void onErrorViewClick() {
		// A retry is possible only after a range has been queried. It hides the error view and
		// repeats that same query.
		if (!StringUtils.isEmpty(startDate)) {
			showNetworkError(false);
			getModuleDataServiceMgr().queryGuaranteeInfo(String.valueOf(1), startDate, endDate);
			showProgress(true);
		}
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Created before super.onViewCreated, so the list exists while the base class sets up its
		// views.
		reachDays = new ArrayList<ReachDayItem>();
		super.onViewCreated(view, savedInstanceState);

	}

	@Override
	public void onResume() {
		super.onResume();

		Calendar c = Calendar.getInstance();
		AppLog.debug("ExerciseReachTargetDaysFragment" + c.toString());

		// Calendar.MONTH is zero-based, so +1 yields 1–12. For example, March gives 2, which
		// becomes 3.
		setDateForCalendar(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1);
	}

	@Override
	void onDayClick(int year, int month, int days) {
		AppLog.debug("ExerciseReachTargetDaysFragment", "mmmm data = " + month + " days = " + days);
		reachDays.clear();
		// days is the day count of the month. For month 2 with days 28, there are 28 items,
		// startDate is composeDateString(year, 2, 1) and endDate is composeDateString(year, 2,
		// 28).
		for (int i = 1; i <= days; i++) {
			ReachDayItem dayItem = new ReachDayItem();
			dayItem.setDate(year, month, i);
			reachDays.add(dayItem);
		}

		startDate = composeDateString(year, month, 1);
		endDate = composeDateString(year, month, days);
		getModuleDataServiceMgr().queryGuaranteeInfo(String.valueOf(1), startDate, endDate);
		showProgress(true);

	}

	@Override
	public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
		if (eventID == 3010) {
			showProgress(false);
			// Progress is hidden for both outcomes. Both branches still forward to the base
			// callback.
			if (resultCode == 0) {
				QueryGuaranteeInfoResult r = (QueryGuaranteeInfoResult) data;

				setEarliestDate(r.getEarliestDate());
				hasReachedDay(r.getGuaranteeTaskList());
			} else {
				showNetworkError(true);
			}

			return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
		}

		return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
	}

	/**
	 * Days are matched by string equality of getGuaranteeDate and getDate. Days without a match
	 * keep their defaults, and a null list skips the view update entirely. Matched entries are
	 * removed from the list passed in, so the reply object's list is emptied as days are found.
	 */
	private void hasReachedDay(List<GuaranteeInfo> list) {
		if (list != null) {
			for (ReachDayItem dayItem : reachDays) {
				GuaranteeInfo g = null;
				for (GuaranteeInfo info : list) {
					if (info.getGuaranteeDate().equals(dayItem.getDate())) {
						g = info;
						break;
					}
				}
				// a matched entry is consumed so later days do not scan it again
				if (g != null) {
					list.remove(g);
					dayItem.status = g.getGuaranteeStatus();
					dayItem.workCount = g.getGuaranteeCount();
				}
			}

			updateReachDaysData(reachDays);
		}
	}

}
