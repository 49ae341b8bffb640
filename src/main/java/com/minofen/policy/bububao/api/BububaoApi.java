/*
 * Keeps the state of a step-record calendar in static fields and posts its server requests through
 * requestSimple. buildRecords reads the current user's locally stored step counts for the last 30
 * days. setRecords installs a list and resets the selection. updateViews looks up the record for a
 * date and writes it into the registered text views. getAverageStep and countCompleted summarise
 * the installed list. setTextViews must be called before updateViews for anything to show, and
 * setDayCount before getAverageStep, since that divisor comes from dayCount. The instance methods
 * each build a parameter map and POST it to one endpoint, with the parsed response going to the
 * given callback.
 */
package com.minofen.policy.bububao.api;

import android.widget.TextView;

import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.mvp.PresenterBase;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.DateUtils;
import com.minofen.policy.bububao.data.BububaoJoinRequest;
import com.minofen.policy.bububao.data.BububaoJoinResponse;
import com.minofen.policy.bububao.data.BububaoRecordInfo;
import com.minofen.policy.bububao.data.BububaoRecordResponse;
import com.minofen.policy.bububao.data.BububaoStatusResponse;
import com.minofen.policy.bububao.data.BububaoUserInfoResponse;
import com.minofen.policy.bububao.views.MonthViewAdapter;
import com.minofen.user.api.ApiUrls;
import com.minofen.user.manager.UserManager;
import com.minofen.user.step.StepStore;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class BububaoApi extends PresenterBase {

    /**
     * Shared by all static helpers and null until setRecords runs; records are matched to dates
     * only through their stepDate string.
     */
    public static List<BububaoRecordInfo> recordList;
    public static Date selectedDate;
    public static TextView dateView;
    public static TextView stepView;
    public static TextView statusView;
    public static String unionId;
    public static String userId;
    public static int dayCount;
    public static MonthViewAdapter monthAdapter;

    /**
     * setRecords sets this back to 0, but reset leaves it unchanged.
     */
    public static int currentIndex;

    /**
     * Formats the date once per record with DateUtils.formatDate and returns the first record
     * whose stepDate string equals it exactly. A null list, a null date or no match all give null.
     */
    public static BububaoRecordInfo findRecordByDate(Date date) {

        if (recordList == null) {
            return null;
        }

        if (date == null) {
            return null;
        }

        for (int i = 0; i < recordList.size(); i++) {
            BububaoRecordInfo recordInfo = recordList.get(i);
            String stepDate = DateUtils.formatDate(date);
            if (recordInfo.stepDate.equals(stepDate)) {
                return recordInfo;
            }
        }

        return null;
    }

    /**
     * Starts at the current moment and steps back one day per pass for 30 passes, asking StepStore
     * for the logged-in phone number's count on each day. Days that return a negative count are
     * left out, so the list is newest first and holds at most 30 entries. For example, negative
     * counts on two of the days give 28 records.
     */
    public static ArrayList<BububaoRecordInfo> buildRecords(ActivityBase activity) {

        ArrayList<BububaoRecordInfo> records = new ArrayList<>();

        Date date = new Date();
        StepStore store = StepStore.getInstance(activity);
        String phoneNo = UserManager.getInstance().getUserData().getPhoneNo();
        int count = 30;

        while (count > 0) {
            BububaoRecordInfo recordInfo = new BububaoRecordInfo();
            int step = store.getAccountSteps(phoneNo, date);
            // Steps are stored as decimal strings, and getAverageStep parses them back with
            // Integer.parseInt.
            String temp = "" + step;
            recordInfo.step = temp;
            recordInfo.stepDate = DateUtils.formatDate(date);

            if (step >= 0) {
                records.add(recordInfo);
            }

            count --;
            date = DateUtils.addDays(date, -1);
        }

        return records;
    }

    public static void setDayCount(int cnt) {
        dayCount = cnt;
    }

    public static void setTextViews(TextView date, TextView step, TextView status) {
        dateView = date;
        stepView = step;
        statusView = status;
    }

    public static void setMonthAdapter(MonthViewAdapter adapter) {
        monthAdapter = adapter;
    }

    /**
     * Installing a new list also moves the selection to now and the index to the first position.
     */
    public static void setRecords(List<BububaoRecordInfo> list) {
        recordList  = list;
        selectedDate = new Date();
        currentIndex = 0;
    }

    public static void setCurrentIndex(int idx) {
        currentIndex = idx;
    }

    public static void setIds(String unionid, String userid) {
        unionId = unionid;
        userId = userid;
    }

    /**
     * The date becomes the selection even when no record matches it. Each view is written only if
     * it has been registered through setTextViews.
     */
    public static void updateViews(Date date) {
        selectedDate = date;
        BububaoRecordInfo recordInfo = findRecordByDate(date);

        if (dateView != null) {
            // Uses the default locale; for example, the fifth of March shows as "03/05".
            SimpleDateFormat format = new SimpleDateFormat("MM/dd");
            dateView.setText(format.format(date));
        }

        if (stepView != null) {
            // A missing record shows "--" for steps, and a missing record shows an empty status on
            // the next view.
            stepView.setText(recordInfo != null ? ("" + recordInfo.step) : "--");
        }

        if (statusView != null) {
            statusView.setText(recordInfo != null ? ("" + recordInfo.statusName) : "");
        }

    }

    /**
     * Clears every shared field except currentIndex, so the step-count views must be registered
     * again before updateViews shows anything.
     */
    public static void reset() {
        recordList = null;
        selectedDate = null;
        dateView = null;
        stepView = null;
        statusView = null;
        unionId = null;
        userId = null;
        dayCount = 0;
        monthAdapter = null;
    }

    public static Date getSelectedDate() {
        return selectedDate;
    }

    /**
     * Sums each record's parsed step and divides by dayCount rather than by the list size, using
     * integer division. For example, 5000, 7000 and 8001 with dayCount 3 give 20001 / 3 = 6667. A
     * null or empty list returns 0, and a non-numeric step throws NumberFormatException.
     */
    public static int getAverageStep() {
        if (recordList == null) {
            return 0;
        }

        if (recordList.size() == 0) {
            return 0;
        }

        int total = 0;
        for (int i = 0; i < recordList.size(); i++) {
            String temp = recordList.get(i).step;
            total += Integer.parseInt(temp);
        }

        return total / dayCount;
    }

    /**
     * Counts records whose status is exactly "1". Putting the literal first means a null status is
     * simply not counted.
     */
    public static int countCompleted() {
        if (recordList == null) {
            return 0;
        }

        int cnt = 0;
        for (int i = 0; i < recordList.size(); i++) {
            String status = recordList.get(i).status;
            if ("1".equals(status)) {
                cnt ++;
            }
        }

        return cnt;
    }

    /**
     * POSTs the ids and date range to the step calendar query endpoint. The reply is parsed as
     * BububaoRecordResponse and passed to the callback under requestId.
     */
    public void requestRecords(int requestId, String unionId, String userId,
                               String startDate, String endDate,
                               DataCallback callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("unionId", unionId);
        params.put("userId", userId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        requestSimple(requestId,
                BububaoRecordResponse.class,
                HttpMethod.POST,
                ApiUrls.stepCalendarQueryUrl(),
                params,
                true,
                callback);

    }

    /**
     * Same pattern as requestRecords, but adds userStatus and targets the step home endpoint, with
     * the reply parsed as BububaoUserInfoResponse.
     */
    public void requestUserInfo(int requestId, String unionId, String userId,
                                String userStatus, String startDate, String endDate,
                                DataCallback callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("unionId", unionId);
        params.put("userId", userId);
        params.put("userStatus", userStatus);

        requestSimple(requestId,
                BububaoUserInfoResponse.class,
                HttpMethod.POST,
                ApiUrls.stepHomeUrl(),
                params,
                true,
                callback);

    }

    /**
     * Only the params map is sent. It goes to the underwrite endpoint, and the reply is parsed as
     * BububaoJoinResponse.
     */
    public void requestJoin(int requestId, String holderName,
                            String holderIdentity, String holderPhone,
                            String userTarget, String channelSum,
                            String unionId, String userId, String userStatus,
                            DataCallback callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("channelSum", channelSum);
        params.put("holderIdentity", holderIdentity);
        params.put("holderName", holderName);
        params.put("holderPhone", holderPhone);
        params.put("userTarget", userTarget);
        params.put("userId", userId);
        params.put("unionid", unionId);
        params.put("userStatus", userStatus);

        BububaoJoinRequest request = new BububaoJoinRequest();
        request.channelSum = channelSum;
        request.holderIdentity = holderIdentity;
        request.holderName = holderName;
        request.holderPhone = holderPhone;
        request.userTarget = userTarget;
        request.userId = userId;
        request.unionId = unionId;

        requestSimple(requestId,
                BububaoJoinResponse.class,
                HttpMethod.POST,
                ApiUrls.stepUnderwriteUrl(),
                params,
                true,
                callback);
    }

    /**
     * Sends the whole list as one "dataList" entry to the step sync endpoint, with the reply
     * parsed as BububaoStatusResponse.
     */
    public void uploadStatus(int requestId,
                             ArrayList<BububaoRecordInfo> status,
                             DataCallback callback) {

        HashMap<String, Object> params = new HashMap<>();
        params.put("dataList", status);

        requestSimple(requestId,
                BububaoStatusResponse.class,
                HttpMethod.POST,
                ApiUrls.stepSyncUrl(),
                params,
                true,
                callback);

    }
}
