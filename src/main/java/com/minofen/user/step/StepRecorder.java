/*
 * Keeps per-day step totals, step-counter baselines and timestamped anchor records in one
 * multi-process SharedPreferences file, with each day's keys built from formatDate.
 * StepSensorListener drives it: for each counter reading it calls getLastCount and getElapsedTime,
 * then addSteps, setLastCount and setElapsedTime, and setLastCount may append an anchor once the
 * reading has grown by more than 500. When an account id is stored, addSteps also keeps a
 * per-account total under "<account>.<date>". getAnchors, getGuaranteeData, clearAnchors and
 * clearOldRecords scan every entry and select keys by prefix, suffix and value type.
 */
package com.minofen.user.step;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class StepRecorder {
    /**
     * Passed to every PatchProxy.proxy call below; when that call reports isSupported, the method
     * returns the proxy result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Counter reading at which the last anchor was written; seeded from today's LAST_CNT_ entry,
     * so it is -1 when none exists yet.
     */
    int lastReportedSteps = 0;
    private volatile int currentSteps = -1;
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    /**
     * Single shared instance, created lazily inside the class-locked getInstance.
     */
    static StepRecorder instance;
    /**
     * An empty string, the prefs default, means no account, which turns off the per-account totals
     * in addSteps.
     */
    String accountId;

    /**
     * The yyyy-MM-dd string is the day part of every daily key; a fresh formatter per call plus
     * the class lock keep concurrent callers apart.
     */
    public static synchronized String formatDate(Date date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, null, changeQuickRedirect, true, 18849, new Class[]{Date.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    public static synchronized StepRecorder getInstance(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 18850, new Class[]{Context.class}, StepRecorder.class);
        if (proxyResult.isSupported) {
            return (StepRecorder) proxyResult.result;
        }
        // Only the first caller's context is used; later calls return the existing instance.
        if (instance == null) {
            instance = new StepRecorder(context.getApplicationContext());
        }
        return instance;
    }

    private StepRecorder(Context context) {
        this.context = context.getApplicationContext();
        // clearAnchors and clearOldRecords open the same file name through
        // Context.getSharedPreferences rather than this helper.
        this.prefs = MultiprocessSharedPreferences.getSharedPreferences(this.context, "minofen_bubustep", Context.MODE_MULTI_PROCESS);
        this.prefsEditor = this.prefs.edit();
        loadAccountId();
        // Must run after prefs is set, since getLastCount reads from it.
        this.lastReportedSteps = getLastCount(new Date());
    }

    public void loadAccountId() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18851, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.accountId = this.prefs.getString("appconfig_accountid", "");
    }

    private void saveAccountId(String id) {
        if (PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 18852, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        this.prefsEditor.putString("appconfig_accountid", id);
        this.prefsEditor.commit();
    }

    /**
     * Returns the account total when there is an account and the device total otherwise. Example:
     * device 100, account 80, steps 5 gives device 105 and account 105, because 80 is first raised
     * to 100; with account 120 it gives device 105 and account 125, and 125 is returned.
     */
    public int addSteps(Date date, int steps) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date, new Integer(steps)}, this, changeQuickRedirect, false, 18853, new Class[]{Date.class, Integer.TYPE}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        int accountTotal;
        String formatDate = formatDate(date);
        int total = this.prefs.getInt(formatDate, 0);
        // Reloaded on each call so an id saved by getAccountSteps or another process is picked up.
        loadAccountId();
        boolean hasAccount = !StringUtils.isBlank((CharSequence) this.accountId);
        if (hasAccount) {
            // The account total never falls behind the device total for the same day
            accountTotal = this.prefs.getInt(this.accountId + "." + formatDate, 0);
            if (accountTotal < total) {
                accountTotal = total;
            }
            accountTotal += steps;
        } else {
            accountTotal = 0;
        }
        total += steps;
        this.prefsEditor.putInt(formatDate, total);
        if (hasAccount) {
            this.prefsEditor.putInt(this.accountId + "." + formatDate, accountTotal);
        }
        this.prefsEditor.commit();
        if (hasAccount) {
            total = accountTotal;
        }
        return total;
    }

    public int getSteps(Date date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 18855, new Class[]{Date.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // -1 signals that nothing was recorded for that day, unlike 0.
        return this.prefs.getInt(formatDate(date), -1);
    }

    /**
     * Falls back to the device total, which may be -1, when the account entry is missing or not
     * positive. It also stores the account as current, so later addSteps calls keep its totals.
     */
    public int getAccountSteps(String account, Date date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account, date}, this, changeQuickRedirect, false, 18856, new Class[]{String.class, Date.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        String formatDate = formatDate(date);
        int steps = this.prefs.getInt(account + "." + formatDate, -1);
        saveAccountId(account);
        if (steps <= 0) {
            return getSteps(date);
        }
        return steps;
    }

    public long getElapsedTime(Date date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 18857, new Class[]{Date.class}, Long.TYPE);
        if (proxyResult.isSupported) {
            return ((Long) proxyResult.result).longValue();
        }
        // Uptime saved at the last counter reading of the day; StepSensorListener compares it with
        // the current uptime to detect a reboot.
        return this.prefs.getLong("elasetime_" + formatDate(date), -1);
    }

    public void setElapsedTime(Date date, long elapsedTime) {
        if (PatchProxy.proxy(new Object[]{date, new Long(elapsedTime)}, this, changeQuickRedirect, false, 18858, new Class[]{Date.class, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.prefsEditor.putLong("elasetime_" + formatDate(date), elapsedTime);
        this.prefsEditor.commit();
    }

    public int getLastCount(Date date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 18859, new Class[]{Date.class}, Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // Raw step-counter reading last seen for the day, or -1 when no baseline exists yet.
        return this.prefs.getInt("LAST_CNT_" + formatDate(date), -1);
    }

    public void setCurrentSteps(int steps) {
        this.currentSteps = steps;
    }

    public void setLastCount(Date date, int count) {
        if (PatchProxy.proxy(new Object[]{date, new Integer(count)}, this, changeQuickRedirect, false, 18860, new Class[]{Date.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.prefsEditor.putInt("LAST_CNT_" + formatDate(date), count);
        this.prefsEditor.commit();
        // Runs after the commit so saveAnchor reads back the new value when date is today.
        saveAnchor(count);
    }

    private void saveAnchor(int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 18862, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: last anchored 1000 and count 1600 give 600, so an anchor is stored and 1600
        // becomes the new mark; count 1400 gives 400 and nothing happens.
        if (count - this.lastReportedSteps > 500) {
            this.lastReportedSteps = count;
            StringBuilder stringBuilder = new StringBuilder();
            long currentTimeMillis = System.currentTimeMillis();
            // The stored value is today's LAST_CNT_ entry, not the argument, and a non-positive
            // value writes nothing even though the mark has already moved.
            count = getLastCount(new Date());
            if (count > 0) {
                // Key: <account>ANCHOR-CNT_<wall time>_<boot time>
                stringBuilder.append(this.accountId).append("ANCHOR-CNT_").append(currentTimeMillis).append("_").append(currentTimeMillis - SystemClock.elapsedRealtime());
                this.prefsEditor.putInt(stringBuilder.toString(), count);
                this.prefsEditor.commit();
            }
        }
    }

    public List<StepAnchor> getAnchors(String account) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 18863, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        StringBuilder stringBuilder = new StringBuilder();
        long currentTimeMillis = System.currentTimeMillis();
        int lastCount = getLastCount(new Date());
        // An anchor for the current reading is written first, so it appears in the list when
        // today's baseline is positive.
        if (lastCount > 0) {
            stringBuilder.append(account).append("ANCHOR-CNT_").append(currentTimeMillis).append("_").append(currentTimeMillis - SystemClock.elapsedRealtime());
            this.prefsEditor.putInt(stringBuilder.toString(), lastCount);
            this.prefsEditor.commit();
        }
        Map<String, ?> all = this.prefs.getAll();
        List anchors = new ArrayList();
        if (all == null) {
            return anchors;
        }
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            DebugLog.log("step key = " + key + " value = " + value);
            // Keeps positive Integer entries with the account's anchor prefix; keys containing a
            // dot are skipped.
            if (!(value == null || !(value instanceof Integer) || ((Integer) value).intValue() <= 0 || !key.startsWith(account + "ANCHOR-CNT_") || key.contains("."))) {
                String[] split = key.split("_");
                // A key that does not split into exactly three parts ends the scan; anchors found
                // so far are still sorted and returned.
                if (split.length != 3) {
                    break;
                }
                StepAnchor stepAnchor = new StepAnchor();
                // split[1] becomes the anchor time and split[2], wall time minus uptime, the start
                // time.
                stepAnchor.currAnchorTime = Long.parseLong(split[1]);
                stepAnchor.currAnchorSteps = ((Integer) value).intValue();
                stepAnchor.anchorStartTime = Long.parseLong(split[2]);
                anchors.add(stepAnchor);
            }
        }
        // Order comes from StepAnchor's own comparison.
        Collections.sort(anchors);
        return anchors;
    }

    public void clearAnchors(String account, boolean success) {
        if (PatchProxy.proxy(new Object[]{account, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18864, new Class[]{String.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        DebugLog.log("updateStatus=====>" + success);
        // Nothing is removed unless success is true; then every positive Integer entry with the
        // account's anchor prefix goes, dotted or not.
        if (success) {
            SharedPreferences sharedPreferences = this.context.getSharedPreferences("minofen_bubustep", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor edit = sharedPreferences.edit();
            for (Map.Entry<String, ?> entry : sharedPreferences.getAll().entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if (!(value == null || !(value instanceof Integer) || ((Integer) value).intValue() <= 0 || !key.startsWith(account + "ANCHOR-CNT_"))) {
                    edit.remove(key);
                }
            }
            edit.apply();
        }
    }

    /**
     * Builds one item per stored day total: positive Integer entries that are not counter
     * baselines, account totals or anchors, with the key as the item date.
     */
    public List<GuaranteeSyncDataItem> getGuaranteeData(String account) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{account}, this, changeQuickRedirect, false, 18865, new Class[]{String.class}, List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        Map<String, ?> all = this.prefs.getAll();
        List<GuaranteeSyncDataItem> syncItems = new ArrayList<>();
        if (all == null) {
            return syncItems;
        }
        Date date = new Date();
        String formatDate = formatDate(date);
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            DebugLog.log("step", "key = " + key + " value = " + value);
            if (!(value == null || !(value instanceof Integer) || ((Integer) value).intValue() <= 0 || key.startsWith("LAST_CNT_") || key.contains(".") || key.contains("ANCHOR-CNT_"))) {
                GuaranteeSyncDataItem guaranteeSyncDataItem = new GuaranteeSyncDataItem();
                guaranteeSyncDataItem.setGuaranteDate(key);
                // Today's count comes from getAccountSteps, which also saves the account as
                // current; earlier days use the stored device total.
                if (key.equals(formatDate)) {
                    guaranteeSyncDataItem.setGuaranteeCount("" + getAccountSteps(account, date));
                } else {
                    guaranteeSyncDataItem.setGuaranteeCount("" + ((Integer) value));
                }
                syncItems.add(guaranteeSyncDataItem);
            }
        }
        return syncItems;
    }

    /**
     * Keeps only LAST_CNT_ entries, today's device and account totals and non-positive or
     * non-Integer values. Earlier days, anchors and earlier account totals are removed. Returns
     * whether anything was removed.
     */
    public boolean clearOldRecords(Date date) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{date}, this, changeQuickRedirect, false, 18866, new Class[]{Date.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        String today = formatDate(date);
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("minofen_bubustep", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        Map<String, ?> all = sharedPreferences.getAll();
        boolean removed = false;
        for (Map.Entry<String, ?> entry : all.entrySet()) {
            String key = entry.getKey();
            Object value = entry.getValue();
            // Long elapsed-time entries and the account id are not Integers, so they are always
            // kept, as are LAST_CNT_ baselines of any day.
            if (!(value == null || !(value instanceof Integer) || ((Integer) value).intValue() <= 0 || key.startsWith("LAST_CNT_") || key.equals(today) || key.endsWith("." + today))) {
                edit.remove(key);
                removed = true;
            }
        }
        // apply writes asynchronously, so the result reports scheduled removals, not a finished
        // write.
        edit.apply();
        return removed;
    }

    public boolean isSensorStarted() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18867, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // false when the flag was never written.
        return this.prefs.getBoolean("isStepSensorStarted", false);
    }
}
