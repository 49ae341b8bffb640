/*
 * Shows one month of daily target results. Each time the calendar moves to a month, one
 * ReachDayItem is built per day. The month's first and last day are kept as the query range, and
 * guarantee info is requested for work type 1. The reply arrives in eventCallback, which passes on
 * the earliest date and copies matching server records onto the day items before handing them to
 * updateReachDaysData. A failed reply shows the network error view, and a click on it resends the
 * same query from the stored range.
 */
package com.minofen.insurance.module.version200.fragment;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import com.minofen.appbasemodule.Utils;
import com.minofen.appbasemodule.ZALog;
import com.minofen.appbasemodule.applog.LogPageName;
import com.minofen.appbasemodule.ui.ActionBarPanel;
import com.minofen.insurance.R;
import com.minofen.insurance.datatransaction.jsonbeans.GuaranteeInfo;
import com.minofen.insurance.datatransaction.jsonbeans.QueryGuaranteeInfoResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@LogPageName(name = "ExerciseReachTargetDaysFragment")
public class ExerciseReachTargetDaysFragment extends ReachTargetDaysFragmentBase{

    /**
     * Day items for the month being shown; rebuilt in onCalendarChangeListener and filled in
     * initData.
     */
    List<ReachDayItem> reachDayItems;

    /**
     * First and last day of the last requested month, kept so a retry can resend the same range;
     * null until a month has been requested.
     */
    String currentQueryStartDate;
    String currentQueryEndDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setWorkType(1);
        ActionBarPanel.BasePanelAdapter panelLeft  = new ActionBarPanel.BasePanelAdapter(getActivity(), ActionBarPanel.PanelSide.LEFT);
        Drawable moreDraw = getResources().getDrawable(R.drawable.back_icon);
        panelLeft.addPanel(moreDraw, null);
        setActionBarPanel(panelLeft, null, new ActionBarPanel.BasePanelAdapter.onItemClickListener() {
            @Override
            public void onItemClick(ActionBarPanel.PanelSide type, ActionBarPanel.BasePanelAdapter parent, View view, int position) {
                if(type == ActionBarPanel.PanelSide.LEFT)
                {
                    getActivity().onBackPressed();
                }
            }
        });
        setActionBarTitle(R.string.user_protection_zuocao);
    }

    @Override
    protected void onErrorViewClick() {
        // Retries only once a month has been requested, since before that there is no range to
        // send.
        if(!Utils.isEmpty(currentQueryStartDate)) {
            showNetworkError(false);
            getModuleDataServiceMgr().queryGuaranteeInfo(String.valueOf(1), currentQueryStartDate, currentQueryEndDate);
            showProgress(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // A new list is made for each new view, before the base setup in super.onViewCreated runs.
        reachDayItems= new ArrayList<>();
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        Calendar calendar = Calendar.getInstance();
        ZALog.d("ExerciseReachTargetDaysFragment" + calendar.toString());
        // Calendar.MONTH is zero based, so the +1 gives 1 to 12; for example, March yields 3.
        setDateForCalendar(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1);
    }

    @Override
    void onCalendarChangeListener(int year, int month, int days) {
        ZALog.d("ExerciseReachTargetDaysFragment", "mmmm data = " + month + " days = " + days);
        reachDayItems.clear();
        // Builds one item per day, 1 through days, replacing the previous month's items; a 30-day
        // month gives 30 items.
        for (int i = 1; i <= days; i++) {
            ReachDayItem item = new ReachDayItem();
            item.setDate(year, month, i);
            reachDayItems.add(item);
        }
        currentQueryStartDate = composeDateString(year, month, 1);
        currentQueryEndDate = composeDateString(year, month, days);
        getModuleDataServiceMgr().queryGuaranteeInfo(String.valueOf(1), currentQueryStartDate, currentQueryEndDate);
        showProgress(true);
    }

    @Override
    public boolean eventCallback(int eventID, Object eventTag, int resultCode, String resultMsg, Object data) {
        // After this branch every event, 3010 included, still goes on to the base class.
        if(eventID == 3010)
        {
            showProgress(false);
            if(resultCode == 0)
            {
                QueryGuaranteeInfoResult result = (QueryGuaranteeInfoResult) data;
                setEarliestDate(result.getEarliestDate());
                initData(result.getGuaranteeTaskList());
            }
            else
            {
                showNetworkError(true);
            }

        }
        return super.eventCallback(eventID, eventTag, resultCode, resultMsg, data);
    }

    private void initData(List<GuaranteeInfo> datalist) {
        if (datalist != null)
        {
            for(ReachDayItem reachDayItem : reachDayItems)
            {
                GuaranteeInfo matchItem = null;
                for(GuaranteeInfo info : datalist)
                {
                    // Dates are compared as strings, so a server date must match getDate's format
                    // exactly to fill that day.
                    if(info.getGuaranteeDate().equals(reachDayItem.getDate()))
                    {
                        matchItem = info;
                        break;
                    }
                }
                if(matchItem != null)
                {
                    // Removing the matched record means each record fills at most one day and
                    // later scans are shorter. It also shrinks the caller's list. Days with no
                    // record keep the defaults of a freshly built item.
                    datalist.remove(matchItem);
                    reachDayItem.status = matchItem.getGuaranteeStatus();
                    reachDayItem.times = matchItem.getGuaranteeCount();
                }
            }
            updateReachDaysData(reachDayItems);
        }
    }
}
