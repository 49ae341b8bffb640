/*
 * Reads step records from the MIUI system step content provider, turns them into 30 daily totals
 * and uploads them under the source name "xiaomi". authorize drives the flow: buildRecentSteps
 * first takes the anchor day from getLastSyncDate, then runs querySteps once per day, stepping
 * back a day each time. The list goes to StepDataUploader, and its response is mapped onto the
 * caller's success or failure callback. Support is detected by reflection on a system feature
 * flag. Both the authorization check and the authorization request report NATIVE and granted
 * without touching the provider. getParams lazily creates and returns the single instance.
 */
package com.minofen.user.step.manufacture.provider;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DateUtils;
import com.minofen.user.step.manufacture.IManufactureStep;
import com.minofen.user.step.manufacture.network.StepDataUploader;
import com.minofen.user.step.manufacture.data.StepAuthorization;
import com.minofen.user.step.manufacture.data.StepDataModal;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * 小米步数提供者
 */

public class MiuiStepProvider implements IManufactureStep {
    private static final Uri STEPS_URI = Uri.parse("content://com.miui.providers.steps/item");
    /**
     * The column order fixes the cursor indices 0 to 4 read into StepRecord: id, begin time, end
     * time, mode, steps.
     */
    private static String[] PROJECTION = {"_id", "_begin_time", "_end_time", "_mode", "_steps"};
    private static MiuiStepProvider sInstance;

    private MiuiStepProvider() {

    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized MiuiStepProvider getParams() {
        if (sInstance == null) {
            sInstance = new MiuiStepProvider();
        }
        return sInstance;
    }

    /**
     * Calls a MIUI-only feature parser through reflection. Where that class or method is absent,
     * or the call throws, the exception is caught and the method returns false.
     */
    private boolean isStepsProviderSupported() {
        try {
            Class<?> featureParserClass = Class.forName("miui.util.FeatureParser");
            Method getBoolean = featureParserClass.getMethod("getBoolean", String.class, boolean.class);
            Object result = getBoolean.invoke(null, "support_steps_provider", false);
            return (Boolean) result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void checkSupport(Callback2<Boolean> callback) {
        if (callback != null) {
            callback.onResult(isStepsProviderSupported());
        }
    }

    @Override
    public void checkAuthorized(Callback2<StepAuthorization> callback) {
        if (callback != null) {
            // Always reports granted true and supported false, whatever the device.
            callback.onResult(new StepAuthorization(AuthorizeType.NATIVE, true, false));
        }
    }

    @Override
    public void launchStepApp(Context context) {

    }

    @Override
    public void requestAuthorize(Activity activity, Callback2<AuthorizeResult> callback) {
        if (callback != null) {
            callback.onResult(new AuthorizeResult<>(AuthorizeType.NATIVE, Boolean.valueOf(true)));
        }
    }

    @Override
    public void authorize(final Callback2<Void> callback) {
        // Runs on the calling thread and issues 31 provider queries before the upload starts: one
        // for the anchor day, then one per day.
        List<StepDataModal> list = buildRecentSteps();
        StepDataUploader uploader = new StepDataUploader();
        uploader.uploadStepData(getSourceName(), list, new DataCallback() {
            @Override
            public void onDataBack(int requestWhat, Object data) {
                // The caller is notified only when the returned data is a ResponseBase. Any other
                // data type produces no callback at all.
                if (data instanceof ResponseBase) {
                    ResponseBase base = (ResponseBase) data;
                    // 200 is the only success code. Success passes null because the callback type
                    // is Void.
                    if (base.returnCode == 200) {
                        if (callback != null) {
                            callback.onResult(null);
                        }
                    } else {
                        if (callback != null) {
                            callback.onFailure(base.returnMsg);
                        }
                    }
                }
            }

            @Override
            public void onNoData(int requestWhat, ResponseBase data) {
                if (callback != null) {
                    // A missing response yields a failure with a null message.
                    callback.onFailure(data == null ? null : data.returnMsg);
                }
            }
        });
    }

    @Override
    public boolean resetParams() {
        return true;
    }

    /**
     * 从小米服务获取上次同步数据的时间
     */
    private Date getLastSyncDate() {
        // Sorting by end time descending makes the first row the latest mode-2 record. The current
        // time is used when there is no row, when the end time is not positive, or when the query
        // throws.
        Cursor cursor = null;
        try {
            cursor = AppEnv.context.getContentResolver().query(STEPS_URI, PROJECTION, "_mode==?", new String[]{"2"}, "_end_time desc");
            if (cursor != null && cursor.moveToFirst()) {
                StepRecord record = new StepRecord(cursor.getInt(0), cursor.getLong(1), cursor.getLong(2), cursor.getInt(3), cursor.getInt(4));
                cursor.close();
                if (record.getEndTime() > 0) {
                    return new Date(record.getEndTime());
                }
                return new Date();
            }
        } catch (Throwable e) {
            // fall back to the current date
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return new Date();
    }


    /**
     * Returns only records that lie entirely inside the inclusive range, so a record spanning
     * midnight counts toward neither day. If reading fails partway, the rows read so far are
     * returned.
     */
    private LinkedList<StepRecord> querySteps(long begin, long end) {
        LinkedList<StepRecord> list = new LinkedList<>();
        Cursor cursor = null;
        try {
            // Concatenation turns the millisecond bounds into decimal strings, because selection
            // arguments must be strings.
            String[] selectionArgs = new String[]{"" + begin, "" + end, "2"};
            cursor = AppEnv.context.getContentResolver().query(STEPS_URI, PROJECTION, "_begin_time>=? and _end_time<=? and _mode=?", selectionArgs, "_id asc");
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    list.add(new StepRecord(cursor.getInt(0),
                            cursor.getLong(1), cursor.getLong(2), cursor.getInt(3), cursor.getInt(4)));
                } while (cursor.moveToNext());
            }
        } catch (Throwable e) {
            // return whatever has been read so far
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return list;
    }

    /**
     * 步数需要精确到天
     */
    private List<StepDataModal> buildRecentSteps() {
        // Created on every call, so the formatter is never shared between threads. It uses the
        // device's default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        List<StepDataModal> list = new ArrayList<StepDataModal>();
        // 从小米数据库获取最有一次同步步数的时间
        Date myDate = getLastSyncDate();
        // If the latest record ends on day D, the list holds D, D-1, and so on down to D-29,
        // newest first. A day with no matching records is added with a total of 0.
        for (int i = 0; i < 30; i++) {
            String date = format.format(myDate);
            List<StepRecord> records = querySteps(DateUtils.getStartOfDay(myDate), DateUtils.getEndOfDay(myDate));
            int sum = 0;
            if (records != null) {
                for (StepRecord r : records) {
                    sum += (r == null ? 0 : r.getSteps());
                }
            }
            list.add(new StepDataModal(date, sum));
            // step back one day
            myDate = DateUtils.previousDay(myDate);
        }

        return list;
    }


    private String getSourceName() {
        return "xiaomi";
    }
}
