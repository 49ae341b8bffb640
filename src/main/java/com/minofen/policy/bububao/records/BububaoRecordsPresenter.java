/*
 * Sends step-plan requests to the server and holds the calendar state that the step screens share.
 * The four instance methods each build a parameter map and pass it to BasePresenter.request as a
 * POST with its own response class. buildRecordList collects up to 30 days of locally recorded
 * steps in the list type that uploadRecords takes. All other state is static. setRecords stores
 * the record list, and bindViews keeps the TextViews. setSelectedDate looks up a day's record and
 * writes it into those views, while getAverageSteps and countCompleted summarise the list. Call
 * setRecords, setDayCount and bindViews before selecting days or averaging, and call reset to drop
 * the list, views, adapter and ids.
 */
package com.minofen.policy.bububao.records;

import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.ActivityBase;
import com.minofen.base.mvp.BasePresenter;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.HttpMethod;
import com.minofen.base.utils.DateUtils2;
import com.minofen.policy.bububao.data.BububaoJoinRequest;
import com.minofen.policy.bububao.data.BububaoJoinResponse;
import com.minofen.policy.bububao.data.BububaoRecordInfo;
import com.minofen.policy.bububao.data.BububaoRecordResponse;
import com.minofen.policy.bububao.data.BububaoStatusResponse;
import com.minofen.policy.bububao.data.BububaoUserInfoResponse;
import com.minofen.policy.bububao.views.MonthViewAdapter;
import com.minofen.user.api.UrlConfig;
import com.minofen.user.manager.UserManager;
import com.minofen.user.step.StepRecorder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BububaoRecordsPresenter extends BasePresenter {
    /**
     * This list is read by findRecord, getAverageSteps and countCompleted. Null means nothing is
     * loaded, and each of those readers checks for it.
     */
    public static List<BububaoRecordInfo> records;
    /**
     * The day shown in the bound views: setRecords sets it to now, setSelectedDate to the chosen
     * day, and reset to null.
     */
    public static Date selectedDate;
    public static int recordIndex;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The divisor for getAverageSteps, so the average is taken over this many days, not over
     * records.size().
     */
    public static int dayCount;
    public static MonthViewAdapter monthAdapter;
    /**
     * These three TextViews are filled by setSelectedDate. Each may be null and is then skipped.
     */
    public static TextView dateText;
    public static TextView stepText;
    public static TextView statusText;
    public static String unionId;
    public static String userId;

    /**
     * The whole list travels under the single "dataList" key. buildRecordList returns exactly this
     * ArrayList type.
     */
    public void uploadRecords(int networkRequestCode, ArrayList<BububaoRecordInfo> recordInfos, DataCallback networkCallback) {
        if (PatchProxy.proxy(new Object[]{networkRequestCode, recordInfos, networkCallback}, this, changeQuickRedirect, false, 9583, new Class[]{Integer.TYPE, ArrayList.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = UrlConfig.getProductStepSyncUrl();
        HashMap<String, Object> params = new HashMap<>();
        params.put("dataList", recordInfos);

        request(networkRequestCode, BububaoStatusResponse.class, HttpMethod.POST, url, params, true, networkCallback);
    }

    /**
     * The dates and ids are sent to the server as given; this method makes no format or null
     * checks.
     */
    public void fetchRecords(int networkRequestCode, String unionid, String userId, String startDate, String endDate, DataCallback networkCallback) {
        if (PatchProxy.proxy(new Object[]{networkRequestCode, unionid, userId, startDate, endDate, networkCallback}, this, changeQuickRedirect, false, 9584, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = UrlConfig.getProductStepCalendarQueryUrl();
        HashMap<String, Object> params = new HashMap<>();
        params.put("unionId", unionid);
        params.put("userId", userId);
        params.put("startDate", startDate);
        params.put("endDate", endDate);

        request(networkRequestCode, BububaoRecordResponse.class, HttpMethod.POST, url, params, true, networkCallback);
    }

    public void fetchUserInfo(int networkRequestCode, String unionId, String lastPhoneNo, String userStatus, String startDate, String endDate, DataCallback networkCallback) {
        if (PatchProxy.proxy(new Object[]{networkRequestCode, unionId, lastPhoneNo, userStatus, startDate, endDate, networkCallback}, this, changeQuickRedirect, false, 9585, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = UrlConfig.getProductStepHomeUrl();
        HashMap<String, Object> params = new HashMap<>();
        params.put("startDate", startDate);
        params.put("endDate", endDate);
        params.put("unionId", unionId);
        // The server's userId field is filled from the lastPhoneNo argument, not from a separate
        // user id.
        params.put("userId", lastPhoneNo);
        params.put("userStatus", userStatus);

        request(networkRequestCode, BububaoUserInfoResponse.class, HttpMethod.POST, url, params, true, networkCallback);
    }

    /**
     * Only the params map is sent. Its union id key is "unionid" in lower case, unlike "unionId"
     * in fetchRecords and fetchUserInfo.
     */
    public void joinBububao(int networkRequestCode, String holderName, String holderIdentity,
                            String holderPhone, String userTarget, String channelSum, String unionId,
                            String userId, String userStatus, DataCallback networkCallback) {
        if (PatchProxy.proxy(new Object[]{networkRequestCode, holderName, holderIdentity, holderPhone, userTarget, channelSum, unionId, userId, userStatus, networkCallback}, this, changeQuickRedirect, false, 9586, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, DataCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        String url = UrlConfig.getProductStepUnderwriteUrl();
        HashMap<String, Object> params = new HashMap<>();
        params.put("channelSum", channelSum);
        params.put("holderIdentity", holderIdentity);
        params.put("holderName", holderName);
        params.put("holderPhone", holderPhone);
        params.put("userTarget", userTarget);
        params.put("userId", userId);
        params.put("unionid", unionId);
        params.put("userStatus", userStatus);

        BububaoJoinRequest requestInfo = new BububaoJoinRequest();
        requestInfo.channelSum = channelSum;
        requestInfo.holderIdentity = holderIdentity;
        requestInfo.holderName = holderName;
        requestInfo.holderPhone = holderPhone;
        requestInfo.userTarget = userTarget;
        requestInfo.userId = userId;
        requestInfo.unionId = unionId;

        request(networkRequestCode, BububaoJoinResponse.class, HttpMethod.POST, url, params, true, networkCallback);
    }

    /**
     * Being static, it needs only an ActivityBase to reach StepRecorder. It uses the current
     * user's phone number as the account key for the step counts.
     */
    public static ArrayList<BububaoRecordInfo> buildRecordList(ActivityBase act) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{act}, null, changeQuickRedirect, true, 9587, new Class[]{ActivityBase.class}, ArrayList.class);
        if (proxy.isSupported) {
            return (ArrayList) proxy.result;
        }
        ArrayList<BububaoRecordInfo> list = new ArrayList<>();

        Date build = new Date();
        StepRecorder recorder = StepRecorder.getInstance(act);
        String lastPhone = UserManager.getInstance().getUserData().getPhoneNo();
        // The loop runs 30 times. The first pass covers today and each later pass one day earlier,
        // so it spans today and the 29 days before it.
        int days = 30;
        while (days > 0) {
            BububaoRecordInfo info = new BububaoRecordInfo();
            int steps = recorder.getAccountSteps(lastPhone, build);
            // Steps are stored as decimal text, so 8523 becomes "8523"; getAverageSteps parses
            // them back with Integer.parseInt.
            info.step = "" + steps;
            info.stepDate = DateUtils2.formatDate(build);
            // Days with a negative count are left out. The list can therefore hold fewer than 30
            // entries, ordered newest first.
            if (steps >= 0) {
                list.add(info);
            }

            days--;
            build = DateUtils2.addDays(build, -1); // 前一天
        }

        return list;
    }

    /** The daily step target of the user's plan, as the home screen reads it from the user info. */
    public static int targetStep;
    /** The first and last day of the plan's period, as the home screen reads them. */
    public static String startDate;
    public static String endDate;

    public static void setTargetStep(int targetStep) {
        BububaoRecordsPresenter.targetStep = targetStep;
    }

    public static void setDateRange(String startDate, String endDate) {
        BububaoRecordsPresenter.startDate = startDate;
        BububaoRecordsPresenter.endDate = endDate;
    }

    public static void setDayCount(int dayCount) {
        BububaoRecordsPresenter.dayCount = dayCount;
    }

    public static void setUserIds(String unionId, String userId) {
        BububaoRecordsPresenter.unionId = unionId;
        BububaoRecordsPresenter.userId = userId;
    }

    /**
     * Replaces the list, moves the selection back to now and sets the index to 0. The bound views
     * are not refreshed; setSelectedDate does that.
     */
    public static void setRecords(List<BububaoRecordInfo> records) {
        if (PatchProxy.proxy(new Object[]{records}, null, changeQuickRedirect, true, 9589, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        BububaoRecordsPresenter.records = records;
        selectedDate = new Date();
        recordIndex = 0;
    }

    /**
     * Clears the list, selection, views, adapter, ids and day count. targetStep, startDate,
     * endDate and recordIndex keep their values.
     */
    public static void reset() {
        records = null;
        selectedDate = null;
        dateText = null;
        stepText = null;
        statusText = null;
        unionId = null;
        userId = null;
        dayCount = 0;
        monthAdapter = null;
    }

    /**
     * A linear search that returns the first record whose stepDate equals the day formatted by
     * DateUtils2.formatDate, the same formatter that buildRecordList uses for stepDate. A null
     * list or null date gives null.
     */
    public static BububaoRecordInfo findRecord(Date date) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 9590, new Class[]{Date.class}, BububaoRecordInfo.class);
        if (proxy.isSupported) {
            return (BububaoRecordInfo) proxy.result;
        }
        if (records != null && date != null) {
            for (int i = 0; i < records.size(); i++) {
                BububaoRecordInfo info = records.get(i);
                if (info.stepDate.equals(DateUtils2.formatDate(date))) {
                    return info;
                }
            }
        }

        return null;
    }

    public static void setSelectedDate(Date date) {
        if (PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 9591, new Class[]{Date.class}, Void.TYPE).isSupported) {
            return;
        }
        // The date is stored before the lookup. When dateText is bound, date must be non-null,
        // because it is formatted below.
        selectedDate = date;
        BububaoRecordInfo findRecord = findRecord(date);
        if (dateText != null) {
            // Shown as month/day, so 5 March appears as "03/05".
            dateText.setText(new SimpleDateFormat("MM/dd").format(date));
        }
        if (stepText != null) {
            if (findRecord != null) {
                stepText.setText("" + findRecord.step);
            } else {
                // "--" marks a day with no record, and the status view is blanked to match.
                stepText.setText("--");
            }
        }
        if (statusText != null) {
            if (findRecord != null) {
                statusText.setText(findRecord.statusName + "");
            } else {
                statusText.setText("");
            }
        }
    }

    public static Date getSelectedDate() {
        return selectedDate;
    }

    public static void setRecordIndex(int index) {
        recordIndex = index;
    }

    /**
     * Sums every record's step text and divides by dayCount using integer division. For example,
     * steps "8000", "6000" and "0" with dayCount 7 give 14000 / 7 = 2000. A null or empty list
     * gives 0. Otherwise, dayCount 0 throws ArithmeticException and non-numeric step text throws
     * NumberFormatException.
     */
    public static int getAverageSteps() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9592, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        int avg = 0;
        if (records != null && records.size() != 0) {
            for (int i = 0; i < records.size(); i++) {
                avg += Integer.parseInt(records.get(i).step);
            }
            avg /= dayCount;
        }

        return avg;
    }

    /**
     * Counts records whose status is exactly the string "1". A null status or any other value is
     * not counted, and a null list gives 0.
     */
    public static int countCompleted() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 9593, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        if (records == null) {
            return 0;
        }

        int count = 0;
        for (int i = 0; i < records.size(); i++) {
            if ("1".equals(records.get(i).status)) {
                count++;
            }
        }

        return count;
    }

    /**
     * Bind these before calling setSelectedDate, or the views are not filled; reset drops all
     * three references.
     */
    public static void bindViews(TextView date, TextView step, TextView status) {
        dateText = date;
        stepText = step;
        statusText = status;
    }

    /**
     * Stored in the static monthAdapter field until reset sets it back to null.
     */
    public static void setMonthAdapter(MonthViewAdapter monthViewAdapter) {
        monthAdapter = monthViewAdapter;
    }
}
