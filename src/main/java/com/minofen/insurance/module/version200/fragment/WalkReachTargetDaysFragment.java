/*
 * Shows a month calendar of the days the walking target was reached, filling each day's status and
 * count from a guarantee-info query of type "2". When the base class reports a displayed month,
 * onCalendarChangeListener builds one item per day and requests the range from the first to the
 * last day. Event 3010 delivers the result, which sets the earliest date and is matched to days by
 * date string before updateReachDaysData draws it. The current range is kept so that tapping the
 * error view repeats the same query.
 */
package com.minofen.insurance.module.version200.fragment;

import android.os.Bundle;
import android.view.View;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeInfo;
import com.minofen.insurance.datatransaction.jsonbeans.QueryGuaranteeInfoResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@LogPageName(name = "WalkReachTargetDaysFragment")
public class WalkReachTargetDaysFragment extends ReachTargetDaysFragmentBase {
    /**
     * One item per day of the displayed month, rebuilt on every month change and filled by
     * initData.
     */
    List<ReachDayItem> reachDayItems;

     //current calendar query Start Date
    String currentQueryStartDate;

     //current calendar query End Date
    String currentQueryEndDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWorkType(2);

        ActionBarPanel.BasePanelAdapter leftpanel = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        leftpanel.addPanel(getResources().getDrawable(R.drawable.back_icon), null);
        setActionBarPanel(leftpanel, null,
                new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
                    @Override
                    public void onItemClick(ActionBarPanel.PanelSide panelType, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                        if (panelType == ActionBarPanel.PanelSide.LEFT) {
                            // Back goes through the activity's back handling instead of finishing
                            // it.
                            getActivity().onBackPressed();
                        }
                    }
                });
    }

    @Override
    protected void onErrorViewClick() {
        // Retries only after onCalendarChangeListener has stored a range.
        if (!Utils.isEmpty(currentQueryStartDate)) {
            showNetworkError(false);
            getModuleDataServiceMgr().queryGuaranteeInfo("2", currentQueryStartDate, currentQueryEndDate);
            showProgress(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // query current data - use the calendar
        Calendar cal = Calendar.getInstance();
        // Calendar.MONTH is zero-based, so March (2) is passed as 3.
        this.setDateForCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1);
    }

    @Override
    void onCalendarChangeListener(int year, int month, int days) {
        reachDayItems = new ArrayList<>();
        // For a 30-day month this builds items for days 1 to 30, in order.
        for (int day = 1; day <= days; day ++) {
            ReachDayItem reachDayItem = new ReachDayItem();
            reachDayItem.setDate(year, month, day);
            reachDayItems.add(reachDayItem);
        }
        // The query covers the whole displayed month, from day 1 to the last day.
        currentQueryStartDate = WalkReachTargetDaysFragment.this.composeDateString(year,month,1);
        currentQueryEndDate = WalkReachTargetDaysFragment.this.composeDateString(year,month,days);
        getModuleDataServiceMgr().queryGuaranteeInfo("2", currentQueryStartDate, currentQueryEndDate);
        showProgress(true);
    }

    /**
     * For each day, finds the first entry with the same date string and copies its status and
     * count; matched entries are removed from the list, so each entry fills at most one day. Days
     * without a match keep their defaults, and a null list leaves the calendar unchanged.
     */
    private void initData(List<GuaranteeInfo> datalist) {
        if (datalist != null) {
            for (ReachDayItem item : reachDayItems) {
                GuaranteeInfo currentItemInfo = null;
                for (GuaranteeInfo info : datalist) {
                    if (info.getGuaranteeDate().equals(item.getDate())) {
                        currentItemInfo = info;
                        break;
                    }
                }
                if (currentItemInfo != null) {
                    datalist.remove(currentItemInfo);
                    item.status = currentItemInfo.getGuaranteeStatus();
                    item.times = currentItemInfo.getGuaranteeCount();
                }
            }

            updateReachDaysData(reachDayItems);
        }
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // Consumes the guarantee-info result; any failure shows the network error view that
        // onErrorViewClick retries.
        if (eventID == 3010) {
            showProgress(false);
            if (resultCode == 0 && data != null) {
                QueryGuaranteeInfoResult result = (QueryGuaranteeInfoResult) data;
                setEarliestDate(result.getEarliestDate());
                initData(result.getGuaranteeTaskList());
            } else {
                showNetworkError(true);
            }
            return true;
        }

        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }
}
