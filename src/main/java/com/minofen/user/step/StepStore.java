/*
 * Keeps step counts in one shared preferences file named minofen_bubustep, keyed by the day string
 * from formatDate. A bare date holds the device daily total, accountId plus "." plus date holds an
 * account's day total, LAST_CNT_ and elasetime_ keys hold per-day readings, and accountId plus
 * ANCHOR-CNT_ keys hold anchors. A single instance reads through prefs and writes through one
 * cached editor. saveLastCount feeds saveAnchor, which adds anchors that getAnchors later parses
 * and sorts. clearOldData, updateStatus and getSyncItems scan every entry and act only on positive
 * Integer values.
 */
package com.minofen.user.step;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.utils.StringUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StepStore {
    SharedPreferences prefs;
    /**
     * One editor is shared by every method that writes through prefs, and each of those methods
     * ends with commit, which writes synchronously.
     */
    SharedPreferences.Editor editor;
    /**
     * Current account, reloaded from appconfig_accountid by loadAccountId; addSteps and saveAnchor
     * build keys from it.
     */
    String accountId;
    Context context;

    private StepStore(Context context) {
        this.context = context.getApplicationContext();
        prefs = MultiprocessSharedPreferences.getSharedPreferences(this.context, "minofen_bubustep", Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
        loadAccountId();
        // This is -1 when today has no LAST_CNT_ entry, so the first saveLastCount of 500 or more
        // records an anchor.
        lastSavedSteps = getLastCount(new Date());
    }

    static StepStore instance;

    /**
     * Lazily creates one instance and holds the application context, so the caller's context is
     * not kept.
     */
    public static synchronized StepStore getInstance(Context context) {
        if (instance == null) {
            instance = new StepStore(context.getApplicationContext());
        }
        return instance;
    }

    public void loadAccountId() {
        // Falls back to a blank string when no account has been saved.
        accountId = prefs.getString("appconfig_accountid", "");
    }

    /**
     * Returns the account's day total, or the device daily total when that is zero or missing,
     * which is -1 if the day has no entry. It also saves accountId as the current account, but the
     * accountId field changes only when loadAccountId runs.
     */
    public int getAccountSteps(String accountId, Date date) {
        String index = formatDate(date);
        int steps = prefs.getInt(accountId + "." + index, -1);
        saveAccountId(accountId);
        if (steps <= 0) {
            return getDailySteps(date);
        }
        return steps;
    }

    /**
     * Records the latest count for the day, then lets saveAnchor decide whether the rise since the
     * last anchor calls for a new one.
     */
    public void saveLastCount(Date date, int count) {
        String index = formatDate(date);
        editor.putInt("LAST_CNT_" + index, count);
        editor.commit();
        saveAnchor(count);
    }

    public int getLastCount(Date date) {
        String index = formatDate(date);
        return prefs.getInt("LAST_CNT_" + index, -1);
    }

    /**
     * Stores the elapsed time for the day; getElapsedTime returns -1 when none was saved.
     */
    public void saveElapsedTime(Date date, long elapsedTime) {
        String index = formatDate(date);
        editor.putLong("elasetime_" + index, elapsedTime);
        editor.commit();
    }

    public long getElapsedTime(Date date) {
        String index = formatDate(date);
        return prefs.getLong("elasetime_" + index, -1);
    }

    /**
     * Adds steps to the device daily total and, when an account is set, to the account's day
     * total, which first catches up to the daily total. Example: daily 300, account 200 and steps
     * 50 give account 350 and daily 350; with account 500 they give account 550 and daily 350.
     * Returns the account total if an account is set, otherwise the daily total.
     */
    public int addSteps(Date date, int steps) {
        String index2 = formatDate(date);
        int totalSteps = 0;
        int addedSteps = prefs.getInt(index2, 0);
        loadAccountId();
        boolean hasAccountId = !StringUtils.isBlank((CharSequence) accountId);
        String accountIndex = "";
        if (hasAccountId) {
            accountIndex = accountId + "." + index2;
            totalSteps = prefs.getInt(accountIndex, 0);
            if (totalSteps < addedSteps) {
                totalSteps = addedSteps;
            }
            totalSteps += steps;
        }
        addedSteps += steps;
        editor.putInt(index2, addedSteps);
        if (hasAccountId) {
            editor.putInt(accountIndex, totalSteps);
        }
        // One commit writes both keys together.
        editor.commit();
        if (hasAccountId) {
            return totalSteps;
        } else {
            return addedSteps;
        }
    }

    private void saveAccountId(String accountId) {
        editor.putString("appconfig_accountid", accountId);
        editor.commit();
    }

    public void setSensorSteps(int sensorSteps) {
        this.sensorSteps = sensorSteps;
    }

    /**
     * When show is true, deletes every positive anchor of the account, reading the file through
     * context.getSharedPreferences rather than the prefs field; apply writes the removal
     * asynchronously.
     */
    public void updateStatus(String accountId, boolean show) {
        DebugLog.log("updateStatus=====>" + show);
        if (show) {
            SharedPreferences prefs = context.getSharedPreferences("minofen_bubustep", Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = prefs.edit();
            Set<? extends Map.Entry<String, ?>> allPrefs = prefs.getAll().entrySet();
            for (Map.Entry<String, ?> entry : allPrefs) {
                String key = entry.getKey();
                Object obj = entry.getValue();
                if (obj == null || !(obj instanceof Integer)) {
                    continue;
                }
                Integer value = (Integer) obj;
                if (value > 0 && key.startsWith(accountId + "ANCHOR-CNT_")) {
                    editor.remove(key);
                }
            }
            editor.apply();
        }
    }

    /**
     * Before reading, stores a fresh anchor from today's positive LAST_CNT_ value, so the result
     * includes the present count. It then returns every positive anchor of the account, sorted by
     * StepAnchor's ordering.
     */
    public List<StepAnchor> getAnchors(String accountId) {
        StringBuilder key = new StringBuilder();
        long currTime = System.currentTimeMillis();
        int lastDailySteps = getLastCount(new Date());
        if (lastDailySteps > 0) {
            // The last part is wall-clock time minus time since boot, which is when the device
            // booted; for example, currTime 1,000,000 and elapsedRealtime 400,000 give 600,000.
            key = key.append(accountId)
                    .append("ANCHOR-CNT_")
                    .append(currTime)
                    .append("_")
                    .append(currTime - SystemClock.elapsedRealtime());

            editor.putInt(key.toString(), lastDailySteps);
            editor.commit();
        }

        Map<String, ?> allPrefs = prefs.getAll();
        List<StepAnchor> anchors = new ArrayList<StepAnchor>();
        if (allPrefs == null) {
            return anchors;
        }

        Set<? extends Map.Entry<String, ?>> prefsSet = allPrefs.entrySet();
        for (Map.Entry<String, ?> entry : prefsSet) {
            String k = entry.getKey();
            String[] keys = null;
            Object obj = entry.getValue();
            DebugLog.log("step key = " + k + " value = " + obj);
            if (obj == null || !(obj instanceof Integer)) {
                continue;
            }
            Integer value = (Integer) obj;
            if (value > 0) {
                if (k.startsWith(accountId + "ANCHOR-CNT_")) {
                    // Skips a dotted key under this prefix instead of parsing it.
                    if (k.contains(".")) continue;
                    // Splitting on "_" should yield the prefix, the anchor time and the boot time.
                    // A key that splits into any other number of parts stops the whole scan, and
                    // only the anchors gathered so far are returned.
                    keys = k.split("_");
                    if (keys.length != 3) {
                        break;
                    }
                    StepAnchor anchor = new StepAnchor();
                    anchor.currAnchorTime = Long.parseLong(keys[1]);
                    anchor.currAnchorSteps = value;
                    anchor.anchorStartTime = Long.parseLong(keys[2]);

                    anchors.add(anchor);
                }
            }
        }

        Collections.sort(anchors);
        return anchors;
    }

    /**
     * Persists whether the step sensor was started; isSensorStarted defaults to false.
     */
    public void setSensorStarted(boolean started) {
        editor.putBoolean("isStepSensorStarted", started);
        editor.commit();
    }

    public boolean isSensorStarted() {
        boolean started = prefs.getBoolean("isStepSensorStarted", false);
        return started;
    }

    /**
     * Volatile, so a value set on one thread is seen by the others.
     */
    private volatile int sensorSteps = -1;
    /**
     * Step count at the last anchor; only saveAnchor raises it after construction.
     */
    int lastSavedSteps = 0;

    // 步数每增加超过 500 步记录一个锚点
    private void saveAnchor(int currSteps) {
        // Example: with lastSavedSteps 1000, a count of 1501 records an anchor and moves the mark
        // to 1501, while 1500 does not. The mark moves even when no anchor is written below.
        if (currSteps - lastSavedSteps > 500) {
            lastSavedSteps = currSteps;
            StringBuilder key = new StringBuilder();
            long currTime = System.currentTimeMillis();
            // The stored value is today's LAST_CNT_ entry, not currSteps, so the two match only
            // when saveLastCount was given today's date.
            int lastDailySteps = getLastCount(new Date());

            if (lastDailySteps > 0) {
                key = key.append(accountId)
                        .append("ANCHOR-CNT_")
                        .append(currTime)
                        .append("_")
                        .append(currTime - SystemClock.elapsedRealtime());

                editor.putInt(key.toString(), lastDailySteps);
                editor.commit();
            }
        }
    }

    /**
     * Returns true if any key was queued for removal; because apply writes asynchronously, the
     * removal may not be on disk when this returns.
     */
    public boolean clearOldData(Date date) {
        String dateStr = formatDate(date);
        SharedPreferences prefs = context.getSharedPreferences("minofen_bubustep", Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = prefs.edit();
        Set<? extends Map.Entry<String, ?>> allPrefs = prefs.getAll().entrySet();
        boolean result = false;
        for (Map.Entry<String, ?> entry : allPrefs) {
            String key = entry.getKey();
            Object obj = entry.getValue();
            if (obj == null || !(obj instanceof Integer)) {
                continue;
            }
            Integer value = (Integer) obj;
            if (value > 0) {
                // This removes every positive integer key except LAST_CNT_ keys, the given day's
                // daily key and the given day's account totals, including anchors and other days.
                // Non-positive and non-integer entries stay.
                if (!key.startsWith("LAST_CNT_") && !key.equals(dateStr) && !key.endsWith("." + dateStr)) {
                    editor.remove(key);
                    result = true;
                }
            }
        }
        editor.apply();
        return result;
    }

    /**
     * Builds a new SimpleDateFormat on each call in the device's default time zone, so day keys
     * change at local midnight.
     */
    public static synchronized String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd").format(date);
    }

    /**
     * Builds one sync item for each positive day entry, using the date key as its date and the
     * count as a string.
     */
    public List<GuaranteeSyncDataItem> getSyncItems(String accountId) {
        Map<String, ?> allEntries = prefs.getAll();
        List<GuaranteeSyncDataItem> dataList = new ArrayList<GuaranteeSyncDataItem>();
        if (allEntries == null) {
            return dataList;
        }

        Date today = new Date();
        String dateToday = formatDate(today);
        Set<? extends Map.Entry<String, ?>> entries = allEntries.entrySet();
        for (Map.Entry<String, ?> entry : entries) {
            String key = entry.getKey();
            Object object = entry.getValue();
            DebugLog.log("step", "key = " + key + " value = " + object);
            if (object == null || !(object instanceof Integer)) {
                continue;
            }
            Integer value = (Integer) object;
            if (value > 0) {
                // Keys that are neither LAST_CNT_ nor anchors nor contain "." are taken as day entries.
                if (!key.startsWith("LAST_CNT_") && !key.contains("ANCHOR-CNT_") && !key.contains(".")) {
                    GuaranteeSyncDataItem item = new GuaranteeSyncDataItem();
                    item.setGuaranteDate(key);
                    // Today's count comes from getAccountSteps, which prefers the account total
                    // and also saves accountId as the current account.
                    if (key.equals(dateToday)) {
                        item.setGuaranteeCount(getAccountSteps(accountId, today) + "");
                    } else {
                        item.setGuaranteeCount(value + "");
                    }

                    dataList.add(item);
                }
            }
        }

        return dataList;
    }

    /**
     * Returns -1 when the day has no entry.
     */
    public int getDailySteps(Date date) {
        String index = formatDate(date);
        return prefs.getInt(index, -1);
    }
}
