/*
 * Keeps static state shared by a step-record screen and sends its step-data requests. The static
 * fields hold the loaded records, the selected date and position, three bound TextViews, two ids,
 * a day count and a DayAdapter. They are filled by the setters, read by showDate and the
 * statistics methods, and reset by initHolder. buildRecentRecords builds a 30-day list from
 * locally stored step counts. Each instance method puts its arguments into a parameter map and
 * passes it, with a response class and endpoint, to the inherited request call as a POST.
 */
package com.minofen.policy.bububao.presenter;

import android.widget.TextView;

import com.minofen.base.mvp.BaseActivity;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.DateUtils;
import com.minofen.policy.bububao.data.BububaoJoinRequest;
import com.minofen.policy.bububao.data.BububaoJoinResponse;
import com.minofen.policy.bububao.data.BububaoRecordInfo;
import com.minofen.policy.bububao.data.BububaoRecordResponse;
import com.minofen.policy.bububao.data.BububaoStatusResponse;
import com.minofen.policy.bububao.data.BububaoUserInfoResponse;
import com.minofen.policy.bububao.views.DayAdapter;
import com.minofen.user.api.ApiEndpoints;
import com.minofen.user.manager.UserManager;
import com.minofen.user.step.StepRecordStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BububaoRecordPresenter extends BasePresenter {
    /**
     * Set by setRecords; findRecord, getAverageStep and getCompletedDays all read this list and
     * treat null as having no data.
     */
    public static List<BububaoRecordInfo> records;
    public static Date date;
    public static int position = 0;
    public static TextView dateView;
    public static TextView stepView;
    public static TextView statusView;
    public static String unionId;
    public static String userId;
    /**
     * Divisor for getAverageStep; it starts at 0 and initHolder resets it to 0, so setDayCount
     * must supply a nonzero value first.
     */
    public static int dayCount = 0;
    public static DayAdapter view;

    /**
     * Linear search that compares each stepDate with DateUtils.formatDate of the argument and
     * returns the first match. A match needs stepDate to be in the same format, as
     * buildRecentRecords produces. It returns null when records or date is null or nothing
     * matches.
     */
    public static BububaoRecordInfo findRecord(Date date) {
        if (records == null || date == null) {
            return null;
        }
        for (int i = 0; i < records.size(); i++) {
            BububaoRecordInfo record = records.get(i);
            if (record.stepDate.equals(DateUtils.formatDate(date))) {
                return record;
            }
        }
        return null;
    }

    /**
     * Walks back one day at a time from today, newest first. The local userId here is the
     * logged-in user's phone number and shadows the static field.
     */
    public static ArrayList<BububaoRecordInfo> buildRecentRecords(BaseActivity activity) {
        ArrayList<BububaoRecordInfo> dataList = new ArrayList<>();
        Date cal = new Date();

        StepRecordStore stepRecordStore = StepRecordStore.getInstance(activity);
        String userId = UserManager.getInstance().getUserData().getPhoneNo();

        // The loop runs 30 times, so the list holds at most 30 entries.
        int countDays = 30;
        while (countDays > 0) {
            BububaoRecordInfo recordInfo = new BububaoRecordInfo();
            int step = stepRecordStore.getAccountStepCount(userId, cal);
            recordInfo.step = "" + step;

            recordInfo.stepDate = DateUtils.formatDate(cal);

            // Days with a negative count are skipped, so the list can be shorter than 30 and can
            // have gaps in its dates.
            if (step >= 0) {
                dataList.add(recordInfo);
            }

            countDays--;

            cal = DateUtils.addDays(cal, -1);
        }
        return dataList;
    }

    public static void setDayCount(int dayCount) {
        BububaoRecordPresenter.dayCount = dayCount;
    }

    public static void bindViews(TextView date, TextView step, TextView status) {
        dateView = date;
        stepView = step;
        statusView = status;
    }

    public static void setView(DayAdapter view) {
        BububaoRecordPresenter.view = view;
    }

    /**
     * Resets the date to now and the position to 0, so a newly loaded list starts at today.
     */
    public static void setRecords(List<BububaoRecordInfo> records) {
        BububaoRecordPresenter.records = records;
        date = new Date();
        position = 0;
    }

    public static void setPosition(int p) {
        position = p;
    }

    public static void setIds(String uId, String uuserId) {
        unionId = uId;
        userId = uuserId;
    }

    /**
     * The date is stored even when no views are bound, so getDate reflects it. For example, 5
     * March shows as "03/05". With no matching record the step view shows "--" and the status view
     * is blanked.
     */
    public static void showDate(Date d) {
        date = d;
        BububaoRecordInfo record = findRecord(d);
        if (dateView != null) {
            SimpleDateFormat format = new SimpleDateFormat("MM/dd");
            String dateStr = format.format(d);
            dateView.setText(dateStr);
        }
        if (stepView != null) {
            if (record != null) {
                stepView.setText("" + record.step);
            } else {
                stepView.setText("--");
            }
        }
        if (statusView != null) {
            if (record != null) {
                statusView.setText("" + record.statusName);
            } else {
                statusView.setText("");
            }
        }
    }

    /**
     * Clears every static field except position, which keeps its last value until setRecords or
     * setPosition changes it.
     */
    public static void initHolder() {
        records = null;
        date = null;
        dateView = null;
        stepView = null;
        statusView = null;
        unionId = null;
        userId = null;
        dayCount = 0;
        view = null;
    }

    public static Date getDate() {
        return date;
    }

    /**
     * Parses each step string as an int and sums it, then divides by dayCount rather than by the
     * list size. Integer division truncates: steps 3000 and 4001 with dayCount 2 give 7001 / 2 =
     * 3500. If records are present and dayCount is 0, the division throws ArithmeticException. A
     * non-numeric step throws NumberFormatException.
     */
    public static int getAverageStep() {
        if (records == null || records.size() == 0) {
            return 0;
        }
        int total = 0;
        for (int i = 0; i < records.size(); i++) {
            total += Integer.parseInt(records.get(i).step);
        }
        return total / dayCount;
    }

    /**
     * Counts records whose status is exactly "1". A null status is not counted, because
     * "1".equals(null) is false.
     */
    public static int getCompletedDays() {
        int completeDays = 0;
        if (records != null) {
            for (int i = 0; i < records.size(); i++) {
                if ("1".equals(records.get(i).status)) {
                    completeDays++;
                }
            }
        }
        return completeDays;
    }

    /**
     * Sends the id pair and the date range to the step-calendar query endpoint and parses the
     * reply as BububaoRecordResponse.
     */
    public void requestRecords(int requestId, String unionId, String userId, String startDate, String endDate,
                               DataCallback callback) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("unionId", unionId);
        mapParams.put("userId", userId);
        mapParams.put("startDate", startDate);
        mapParams.put("endDate", endDate);
        request(requestId, BububaoRecordResponse.class, HttpMethod.POST,
                ApiEndpoints.getProductStepCalendarQueryUrl(), mapParams, true, callback);
    }

    /**
     * Adds userStatus to the same date-range and id fields and targets the step home endpoint,
     * parsing the reply as BububaoUserInfoResponse.
     */
    public void requestUserInfo(int requestId, String unionId, String userId, String userStatus, String startDate, String endDate,
                                DataCallback callback) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("startDate", startDate);
        mapParams.put("endDate", endDate);
        mapParams.put("unionId", unionId);
        mapParams.put("userId", userId);
        mapParams.put("userStatus", userStatus);
        request(requestId, BububaoUserInfoResponse.class, HttpMethod.POST,
                ApiEndpoints.getProductStepHomeV246Url(), mapParams, true, callback);
    }

    /**
     * The map sent to the underwrite endpoint carries the holder details, target, channelSum,
     * userId, userStatus, and the union id under the key "unionid".
     */
    public void requestJoin(int requestId, String holderName, String holderIdentity,
                            String holderPhone, String userTarget, String channelSum, String unionId, String userId, String userStatus
            , DataCallback callback) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("channelSum", channelSum);
        mapParams.put("holderIdentity", holderIdentity);
        mapParams.put("holderName", holderName);
        mapParams.put("holderPhone", holderPhone);
        mapParams.put("userTarget", userTarget);
        mapParams.put("userId", userId);
        mapParams.put("unionid", unionId);
        mapParams.put("userStatus", userStatus);

        BububaoJoinRequest request = new BububaoJoinRequest();
        request.channelSum = channelSum;
        request.holderIdentity = holderIdentity;
        request.holderName = holderName;
        request.holderPhone = holderPhone;
        request.userTarget = userTarget;
        request.userId = userId;
        request.unionId = unionId;

        request(requestId, BububaoJoinResponse.class, HttpMethod.POST,
                ApiEndpoints.getProductStepPolicyUnderwriteUrl(), mapParams, true, callback);
    }

    /**
     * Sends the whole list under the single key "dataList", for example the output of
     * buildRecentRecords, to the sync endpoint and parses the reply as BububaoStatusResponse.
     */
    public void submitRecords(int requestId, ArrayList<BububaoRecordInfo> dataList, DataCallback callback) {
        HashMap<String, Object> mapParams = new HashMap<>();
        mapParams.put("dataList", dataList);
        request(requestId, BububaoStatusResponse.class, HttpMethod.POST,
                ApiEndpoints.getProductStepSyncUrl(), mapParams, true, callback);
    }
}
