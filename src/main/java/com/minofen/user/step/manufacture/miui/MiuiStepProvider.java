/*
 * Reads interval step records from a device content provider, sums them into 30 daily totals and
 * uploads them through RemoteStepApi, reporting the outcome to a StepCallback. Support is detected
 * by reading a platform feature flag through reflection. Authorization is reported as native and
 * granted, without prompting the user. One shared instance is obtained through getInstance, and
 * every provider query goes through ProcessHelper.appContext, which must already be set.
 */
package com.minofen.user.step.manufacture.miui;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.DateUtils;
import com.minofen.base.utils.ProcessHelper;
import com.minofen.user.step.manufacture.IManufactureStep;
import com.minofen.user.step.manufacture.data.AuthorizeResult;
import com.minofen.user.step.manufacture.data.StepDataModal;
import com.minofen.user.step.manufacture.remote.RemoteStepApi;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 小米步数Provider，通过读取方式获取步数数据
 */
public class MiuiStepProvider implements IManufactureStep {

    /**
     * Lazily created shared instance, assigned only inside the synchronized getInstance.
     */
    private static MiuiStepProvider instance;

    private MiuiStepProvider() {

    }

    /**
     * Queries the records of mode 2 that lie within the given time range.
     *
     * @param beginTs   begin timestamp
     * @param endTs     end timestamp
     */
    private LinkedList<StepRecord> queryRecords(long beginTs,
                                                long endTs) {
        LinkedList<StepRecord> recordList = new LinkedList<>();
        // The arguments bind in order to begin, end and mode. Because the selection keeps only
        // records lying entirely inside [beginTs, endTs], a record that spans midnight is counted
        // on neither day.
        String[] args = new String[]{beginTs + "", endTs + "", "2"};
        Cursor c = ProcessHelper.appContext.getContentResolver().query(itemUri, projection,
                "_begin_time>=? and _end_time<=? and _mode=?", args, "_id asc");
        // On an empty result moveToFirst returns false, so the method returns an empty list rather
        // than null.
        if (c != null && c.moveToFirst()) {
            do {
                StepRecord record = new StepRecord(c.getInt(_ID_INDEX), c.getLong(_BEGIN_TIME_INDEX),
                        c.getLong(_END_TIME_INDEX), c.getInt(_MODE_INDEX), c.getInt(_STEPS_INDEX));
                recordList.add(record);
            } while (c.moveToNext());
        }
        // The cursor is closed only after every row has been copied into a StepRecord.
        if (c != null) {
            c.close();
        }

        return recordList;
    }

    private static final Uri itemUri = Uri.parse("content://com.miui.providers" + ".steps/item");
    private static String[] projection = {"_id", "_begin_time", "_end_time", "_mode", "_steps",
    };
    /**
     * These indexes must follow the order of projection; if projection is reordered without
     * updating them, the wrong columns are read.
     */
    private final static int _ID_INDEX = 0;
    private final static int _BEGIN_TIME_INDEX = 1;
    private final static int _END_TIME_INDEX = 2;
    private final static int _MODE_INDEX = 3;
    private final static int _STEPS_INDEX = 4;

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MiuiStepProvider getInstance() {
        if (instance == null) {
            instance = new MiuiStepProvider();
        }
        return instance;
    }

    /**
     * If the feature class is absent on this build, or the reflective call fails, the exception is
     * caught and false is returned.
     */
    private boolean isStepsProviderSupported() {
        try {
            Class<?> cls = Class.forName("miui.util.FeatureParser");
            Method method = cls.getMethod("getBoolean", String.class, boolean.class);
            // The null receiver is needed because the method is static. The false argument is the
            // default used when the flag is not defined.
            return (boolean) method.invoke(null, "support_steps_provider", false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    private String getVendorName() {
        return "xiaomi";
    }


    /**
     * Returns the end time of the newest mode-2 record. If no record exists, or its end time is
     * not positive, it falls back to the current time.
     */
    private Date getLatestRecordDate() {
        // query the most recent record of mode 2
        String selection = "_mode==?";
        String selectionArgs[] = {2 + ""};

        // Sorting by end time in descending order makes the first row the newest record.
        Cursor c = ProcessHelper.appContext.getContentResolver().query(itemUri, projection, selection, selectionArgs, "_end_time desc");
        Date latestRecordDate = new Date();

        if (c != null && c.moveToFirst()) {
            StepRecord record = new StepRecord(c.getInt(_ID_INDEX), c.getLong(_BEGIN_TIME_INDEX),
                    c.getLong(_END_TIME_INDEX), c.getInt(_MODE_INDEX), c.getInt(_STEPS_INDEX));

            // The cursor is closed on both branches, after the row has been read.
            c.close();
            if (record.getEndTime() > 0) {
                latestRecordDate = new Date(record.getEndTime());
            }
        } else if (c != null) {
            c.close();
        }

        return latestRecordDate;
    }


    /**
     * Builds 30 daily entries. It starts on the day of the latest record and moves back one day
     * for each following entry. A day with no matching records gets 0.
     */
    private List<StepDataModal> buildStepData() {
        // Example: if the newest record ends during day D, the entries cover D, D-1, ..., D-29,
        // newest first. This costs 30 provider queries plus the one for the latest date.
        int count = 30;  // 上传30天
        // The label uses SimpleDateFormat's default time zone, while the DateUtils bounds decide
        // which records are summed for that label.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        List<StepDataModal> modalList = new ArrayList<>();
        Date latestRecordDate = getLatestRecordDate();

        for (int i = 0; i < count; i++) {
            String dateString = df.format(latestRecordDate);
            LinkedList<StepRecord> recordList;
            int totalStepsInDay = 0;
            recordList = queryRecords(DateUtils.getDayStart(latestRecordDate),
                    DateUtils.getDayEnd(latestRecordDate));

            if (recordList != null) {
                for (StepRecord record : recordList) {
                    if (record != null) {
                        totalStepsInDay += record.getSteps();
                    }
                }
            }

            // 加入list
            modalList.add(new StepDataModal(dateString, totalStepsInDay));
            // Moves one day back so that the next iteration queries and labels the previous day.
            latestRecordDate = DateUtils.previousDay(latestRecordDate);
        }
        return modalList;
    }

    @Override
    public void openSettings(Context context) {

    }

    /**
     * Calls back synchronously with the feature flag. A null callback skips the reflection lookup
     * entirely.
     */
    @Override
    public void checkSupported(StepCallback<Boolean> callback) {
        if (callback != null) {
            callback.onResult(isStepsProviderSupported());
        }
    }

    @Override
    public boolean requiresNativeAuth() {
        return true;
    }

    /**
     * Answers immediately without consulting the provider: native type, authorized true, supported
     * false.
     */
    @Override
    public void queryAuthorizeStatus(StepCallback<AuthorizeResult> callback) {
        if (callback != null) {
            callback.onResult(new AuthorizeResult(AuthorizeType.NATIVE, true, false));
        }
    }

    @Override
    public void queryAuthorizeResult(StepCallback<StepResult> callback) {
        if (callback != null) {
            callback.onResult(new StepResult(AuthorizeType.NATIVE, true));
        }
    }

    /**
     * All 30 daily totals, including their provider queries, are built on the calling thread
     * before the upload request is sent.
     */
    @Override
    public void uploadSteps(StepCallback<Void> callback) {
        List<StepDataModal> dataModalList = buildStepData();

        RemoteStepApi api = new RemoteStepApi();
        api.uploadStepData(getVendorName(), dataModalList, new DataCallback() {
            @Override
            public void onDataBack(int requestId, Object data) {
                // A returnCode of 200 maps to onResult(null), and any other code passes returnMsg
                // to onFailure. Data that is not a ResponseBase reaches neither callback method.
                if (data instanceof ResponseBase) {
                    ResponseBase baseData = (ResponseBase) data;
                    if (baseData.returnCode == 200) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(baseData.returnMsg);
                        }
                    }
                }
            }

            @Override
            public void onNoData(int requestId, ResponseBase data) {
                // errMsg stays null when there is no response body, and onFailure is still called.
                String errMsg = null;
                if (data != null) {
                    errMsg = data.returnMsg;
                }
                if (callback != null) {
                    callback.onFailure(errMsg);
                }
            }
        });
    }
}
