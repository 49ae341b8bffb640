/*
 * Reads daily step totals from the Meizu pedometer app's content provider and uploads them under
 * the channel "meizu". checkSupport only reports whether the pedometer package is installed, while
 * checkAuthorized and requestAuthorize answer at once with fixed values and never prompt the user.
 * authorize walks back 30 days from today and sums each day's stepcount rows for the uid read from
 * the settinginfo table. It posts that list through StepDataUploader and turns the server reply
 * into onResult or onFailure. Most methods first offer their call to Robust's PatchProxy and
 * return the patched result when the call is reported as supported.
 */
package com.minofen.user.step.manufacture.meizu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.minofen.base.mvp.DataCallback;
import com.minofen.base.network.ResponseBase;
import com.minofen.base.utils.AppEnv;
import com.minofen.base.utils.DateUtils;
import com.minofen.user.step.manufacture.IManufactureStep;
import com.minofen.user.step.manufacture.data.StepAuthorization;
import com.minofen.user.step.manufacture.data.StepDataModal;
import com.minofen.user.step.manufacture.network.StepDataUploader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MeizuManufactureStep implements IManufactureStep {

    /**
     * Read by PatchProxy at the top of each patchable method; the bodies below run whenever
     * PatchProxy reports the call as not supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance and shared by every later call to it.
     */
    private static MeizuManufactureStep instance;
    /**
     * Pedometer table of timed step rows; querySteps filters it by the time column and by uid, and
     * sums the count column.
     */
    private static final Uri stepCountUri = Uri.parse("content://com.meizu.net.pedometer/stepcount");
    /**
     * Pedometer table that getUid reads the uid from, taking the first row returned.
     */
    private static final Uri settingInfoUri = Uri.parse("content://com.meizu.net.pedometer/settinginfo");

    private static String[] stepProjection = new String[]{"_id", "begin", "time", "status", "cout", "uid"};

    public MeizuManufactureStep() {
    }

    /**
     * Synchronized so that two threads making the first call at once cannot both see instance as
     * null and build separate objects.
     */
    public static synchronized MeizuManufactureStep getInstance() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], (Object)null, changeQuickRedirect, true, 18894, new Class[0], MeizuManufactureStep.class);
        if(proxyResult.isSupported) {
            return (MeizuManufactureStep)proxyResult.result;
        } else {
            if(instance == null) {
                instance = new MeizuManufactureStep();
            }

            return instance;
        }
    }

    @Override
    public void checkSupport(Callback2<Boolean> callback) {
        if(PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18895, new Class[]{Callback2.class}, Void.TYPE).isSupported) return;
        // The package check runs on the calling thread; with a null callback the result is simply
        // dropped.
        if(callback != null) {
            callback.onResult(this.isMeizuInstalled());
        }

    }

    /**
     * True only when PackageManager finds com.meizu.net.pedometer; a NameNotFoundException leaves
     * result false. It dereferences AppEnv.context, so that context must be set before any support
     * check.
     */
    private boolean isMeizuInstalled() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18896, new Class[0], Boolean.TYPE);
        if(proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            boolean result = false;

            try {
                PackageInfo packageInfo = AppEnv.context.getPackageManager().getPackageInfo("com.meizu.net.pedometer", 0);
                result = packageInfo != null;
            } catch (PackageManager.NameNotFoundException e) {
                ;
            }

            return result;
        }
    }

    @Override
    public void checkAuthorized(Callback2<StepAuthorization> callback) {

        if(PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18897, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Nothing is read from the device: every call reports NATIVE with the same two flags, true
        // then false.
        if(callback != null) {
            callback.onResult(new StepAuthorization(AuthorizeType.NATIVE, true, false));
        }

    }

    /**
     * There is no app to open for this channel, so the call does nothing.
     */
    @Override
    public void launchStepApp(Context context) {
    }

    /**
     * Holds nothing to clear, so it just reports success.
     */
    @Override
    public boolean resetParams() {
        return true;
    }

    @Override
    public void requestAuthorize(Activity activity, Callback2<AuthorizeResult> callback) {

        if(PatchProxy.proxy(new Object[]{activity, callback}, this, changeQuickRedirect, false, 18898, new Class[]{Activity.class, Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // Grants at once without showing anything to the user; a null callback turns the call into
        // a no-op.
        if(callback != null) {
            callback.onResult(new AuthorizeResult<>(AuthorizeType.NATIVE, Boolean.valueOf(true)));
        }

    }

    @Override
    public void authorize(Callback2<Void> callback) {

        if(PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 18899, new Class[]{Callback2.class}, Void.TYPE).isSupported) {
            return;
        }
        // All 30 days of provider queries run synchronously on the calling thread before the
        // upload starts, so the caller waits for the whole walk.
        List<StepDataModal> steps = this.collectRecentSteps();
        StepDataUploader uploader = new StepDataUploader();
        uploader.uploadStepData(this.getChannel(), steps, new DataCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onDataBack(int errorCode, Object data) {

                if(PatchProxy.proxy(new Object[]{new Integer(errorCode), data}, this, changeQuickRedirect, false, 18905, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only a ResponseBase reply is handled: returnCode 200 is success, and any other
                // code passes returnMsg to onFailure. A reply of any other type leaves the
                // callback uncalled.
                if(data instanceof ResponseBase) {
                    ResponseBase result = (ResponseBase)data;
                    if(result.returnCode == 200) {
                        if(callback != null) {
                            callback.onResult(null);
                        }
                    } else if(callback != null) {
                        callback.onFailure(result.returnMsg);
                    }
                }

            }

            public void onNoData(int errorCode, ResponseBase data) {
                if(PatchProxy.proxy(new Object[]{new Integer(errorCode), data}, this, changeQuickRedirect, false, 18906, new Class[]{Integer.TYPE, ResponseBase.class}, Void.TYPE).isSupported) {
                    return;
                }
                // msg stays null when no response body came back, so onFailure can receive null.
                String msg = null;
                if(data != null) {
                    msg = data.returnMsg;
                }

                if(callback != null) {
                    callback.onFailure(msg);
                }

            }
        });
    }

    /**
     * Builds one StepDataModal per day for 30 days, starting with today and moving the date with
     * DateUtils.previousDay after each entry, so index 0 is today. Each key is formatted
     * yyyy-MM-dd, while the provider query uses the yyyyMMddHH00 bounds from startOfDayKey and
     * endOfDayKey.
     */
    private List<StepDataModal> collectRecentSteps() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18900, new Class[0], List.class);
        if(proxyResult.isSupported) {
            return (List)proxyResult.result;
        } else {
            Date today = new Date();
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            ArrayList steps = new ArrayList();

            for(int i = 0; i < 30; ++i) {
                String key = dateFormat.format(today);
                // querySteps calls getUid again for every day, so each iteration costs two
                // provider queries.
                int dailySteps = this.querySteps(startOfDayKey(today), endOfDayKey(today));
                steps.add(new StepDataModal(key, dailySteps));
                today = DateUtils.previousDay(today);
            }

            return steps;
        }
    }

    /**
     * Builds the lower bound of a day's time filter as year, two-digit month, two-digit day,
     * two-digit hour and a literal "00". Field 11 is Calendar.HOUR_OF_DAY, set to 0 here; 2 is
     * MONTH, which is zero-based and hence gets +1; 5 is DAY_OF_MONTH and 1 is YEAR. For month 3,
     * day 5 the key ends in "03050000", and the padding keeps each part at a fixed width.
     */
    private static String startOfDayKey(Date today) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{today}, (Object)null, changeQuickRedirect, true, 18901, new Class[]{Date.class}, String.class);
        if(proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(today.getTime());
            calendar.set(11, 0);
            StringBuilder str = new StringBuilder();
            int month = calendar.get(2) + 1;
            int date = calendar.get(5);
            int hour = calendar.get(11);
            str.append(calendar.get(1)).append(month < 10?String.valueOf("0" + month):String.valueOf(month)).append(date < 10?String.valueOf("0" + date):String.valueOf(date)).append(hour < 10?String.valueOf("0" + hour):String.valueOf(hour)).append("00");
            return str.toString();
        }
    }

    /**
     * Same layout as startOfDayKey but with the hour set to 23, so month 3, day 5 gives a key
     * ending in "03052300"; querySteps compares time inclusively against both bounds.
     */
    private static String endOfDayKey(Date today) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{today}, (Object)null, changeQuickRedirect, true, 18902, new Class[]{Date.class}, String.class);
        if(proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(today.getTime());
            calendar.set(11, 23);
            StringBuilder str = new StringBuilder();
            int month = calendar.get(2) + 1;
            int date = calendar.get(5);
            int hour = calendar.get(11);
            str.append(calendar.get(1)).append(month < 10?String.valueOf("0" + month):String.valueOf(month)).append(date < 10?String.valueOf("0" + date):String.valueOf(date)).append(hour < 10?String.valueOf("0" + hour):String.valueOf(hour)).append("00");
            return str.toString();
        }
    }

    /**
     * Returns SUM(count) over the stepcount rows whose time lies between the two keys inclusive.
     * It returns 0 when the cursor is null or empty, or when any exception is thrown.
     */
    private int querySteps(String startStr, String endStr) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{startStr, endStr}, this, changeQuickRedirect, false, 18903, new Class[]{String.class, String.class}, Integer.TYPE);
        if(proxyResult.isSupported) {
            return ((Integer)proxyResult.result).intValue();
        } else {
            int steps = 0;
            Cursor c = null;

            try {
                String uid = this.getUid();
                // With no uid, the filter matches rows whose uid is null, because "= ?" never
                // matches a NULL column in SQL. Otherwise uid becomes the third bound argument.
                if(TextUtils.isEmpty(uid)) {
                    c = AppEnv.context.getContentResolver().query(stepCountUri, new String[]{"SUM(count)"}, "time>= ? AND time <= ? AND " + "uid" + " is null", new String[]{startStr, endStr}, (String)null);
                } else {
                    c = AppEnv.context.getContentResolver().query(stepCountUri, new String[]{"SUM(count)"}, "time>= ? AND time <= ? AND " + "uid" + " = ?", new String[]{String.valueOf(startStr), String.valueOf(endStr), uid}, (String)null);
                }

                if(c != null && c.getCount() != 0) {
                    c.moveToFirst();
                    steps = c.getInt(0);
                }
            } catch (Exception e) {
                ;
            } finally {
                // Closed in finally so the cursor is released on both the normal path and the
                // swallowed-exception path.
                if(c != null) {
                    c.close();
                }

            }

            return steps;
        }
    }

    /**
     * Returns the uid from the first settinginfo row, or null when the provider gives no cursor or
     * no rows or throws. querySteps treats null and empty alike.
     */
    private String getUid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18904, new Class[0], String.class);
        if(proxyResult.isSupported) {
            return (String)proxyResult.result;
        } else {
            String uid = null;
            Cursor c = null;

            try {
                c = AppEnv.context.getContentResolver().query(settingInfoUri, new String[]{"uid"}, (String)null, (String[])null, (String)null);
                if(c != null && c.getCount() != 0) {
                    c.moveToFirst();
                    uid = c.getString(0);
                }
            } catch (Exception e) {
                ;
            } finally {
                if(c != null) {
                    c.close();
                }

            }

            return uid;
        }
    }

    private String getChannel() {
        return "meizu";
    }
}
