/*
 * Keeps per-day step counts and step-sensor bookkeeping in one multiprocess SharedPreferences
 * file, reached through a lazily created singleton. Keys are built from a year-month-day date
 * string: the bare date holds the device total, accountId + "." + date holds the account total,
 * and prefixed keys hold elapsed time, the last sensor count and timestamped anchors. addSteps
 * raises the account total to at least the device total before adding, and getAccountStepCount
 * falls back to the device total. Scans over getAll pick out record kinds by value type, sign and
 * key shape to build sync items, list anchors or prune old entries.
 */
package com.minofen.user.step;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.SystemClock;

import com.mellavan.zanetwork.DebugLog;
import com.minofen.base.utils.StringUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class StepRecordStore {
    /**
     * Created on the first getInstance call and reused afterwards, so later context arguments are
     * ignored.
     */
    static StepRecordStore instance;
    Context context;
    SharedPreferences prefs;
    /**
     * One editor is shared by every write method, and each of them commits right after its put.
     */
    SharedPreferences.Editor editor;
    /**
     * Cached copy of the stored current account, refreshed only by loadAccountId; saveAccountId
     * writes the preference but not this field.
     */
    String accountId;

    private StepRecordStore(Context context) {
        // The application context is kept so the singleton does not hold on to a shorter-lived
        // context.
        this.context = context.getApplicationContext();
        prefs = MultiprocessSharedPreferences.getSharedPreferences(this.context, "minofen_bubustep",
                Context.MODE_MULTI_PROCESS);
        editor = prefs.edit();
        loadAccountId();
    }

    private void saveAccountId(String accountId) {
        editor.putString("appconfig_accountid", accountId);
        editor.commit();
    }

    public void loadAccountId() {
        // Missing key yields an empty string, which addSteps treats as no account.
        accountId = prefs.getString("appconfig_accountid", "");
    }

    public static synchronized StepRecordStore getInstance(Context context) {
        if(instance == null) {
            instance = new StepRecordStore(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * A new formatter is built per call, using the default time zone, so the same instant can map
     * to a different day key if the zone changes.
     */
    public static synchronized String formatDate(Date date) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        return simpleDateFormat.format(date);

    }

    public int getAccountStepCount(String accountId, Date date) {
        String dateString = formatDate(date);

        // -1 means no account record for that day; saving the id here makes this account the one
        // addSteps credits next.
        int stepDayForAccount = prefs.getInt(accountId + "." + dateString, -1);
        saveAccountId(accountId);
        // Zero or absent account totals fall back to the device total, which is itself -1 when
        // that day has no record.
        if(stepDayForAccount <= 0) {
            stepDayForAccount = getStepsOnDate(date);
        }

        return stepDayForAccount;
    }

    public int addSteps(Date date, int stepCount) {
        String strDate = formatDate(date);
        // Device total for the day, starting from 0 when absent.
        int stepDay = prefs.getInt(strDate, 0);
        // Reloaded so an account saved by getAccountStepCount, possibly in another process, is
        // picked up.
        loadAccountId();
        boolean isAccount = !StringUtil.isEmpty(accountId);
        int accountStepDay = 0;
        if(isAccount) {
            accountStepDay = prefs.getInt(accountId + "." + strDate, 0);
            // Example: device 100, account 80, stepCount 10 gives account 100 then 110, device
            // 110, and 110 is returned.
            if(accountStepDay < stepDay) {
                accountStepDay = stepDay;
            }
            accountStepDay += stepCount;
        }
        stepDay += stepCount;
        editor.putInt(strDate, stepDay);
        if(isAccount) editor.putInt(accountId + "." + strDate, accountStepDay);
        editor.commit();
        // Without an account only the device total is written and returned.
        return isAccount ? accountStepDay : stepDay;
    }

    public int getStepsOnDate(Date date) {
        String strDate = formatDate(date);
        // -1 when the day has never had steps added.
        int stepDay = prefs.getInt(strDate, -1);
        return stepDay;

    }

    public void saveElapsedTime(Date date, long elapsedTime) {
        String strDate = formatDate(date);
        editor.putLong("elasetime_" + strDate, elapsedTime);
        editor.commit();
    }

    public long getElapsedTime(Date date) {
        String strDate = formatDate(date);
        // -1 when nothing was saved for that day.
        long time = prefs.getLong("elasetime_" + strDate, -1);
        return time;
    }

    public void saveLastCount(Date date, int lastCount) {
        String strDate = formatDate(date);
        editor.putInt("LAST_CNT_" + strDate, lastCount);
        editor.commit();
    }

    public int getLastCount(Date date) {
        String strDate = formatDate(date);
        // -1 when absent; getStepAnchors records an anchor only when this is positive.
        int lastCount = prefs.getInt("LAST_CNT_" + strDate, -1);
        return lastCount;
    }


    public void setStepSensorStarted(boolean isStarted) {
        editor.putBoolean("isStepSensorStarted", isStarted);
        editor.commit();
    }

    public boolean isStepSensorStarted() {
        // Defaults to false until setStepSensorStarted has written the flag.
        boolean isStarted = prefs.getBoolean("isStepSensorStarted", false);
        return isStarted;
    }

    /**
     * Removes every positive integer key except LAST_CNT_ ones and today's device and account
     * totals. That includes all anchors. Returns true if anything was queued for removal; apply
     * writes asynchronously.
     */
    public boolean clearOldRecords(Date currentDate) {
        String strCurrentDate = formatDate(currentDate);
        SharedPreferences prefs = context.getSharedPreferences("minofen_bubustep",
                Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editorBackup = prefs.edit();
        boolean result = false;
        Map<String, ?> mapAllPref = prefs.getAll();
        for(Iterator<? extends Map.Entry<String, ?>> ii = mapAllPref.entrySet().iterator();
            ii.hasNext();) {
            Map.Entry<String, ?> entry = ii.next();
            String key = entry.getKey();
            Object value = entry.getValue();
            // The Integer test leaves out long elapsed times, booleans and the stored account id
            // string; old LAST_CNT_ entries are kept whatever their date.
            boolean isInteger = value != null && value instanceof Integer;
            if(isInteger && (Integer) value > 0 && !key.startsWith("LAST_CNT_")
                    && !key.equals(strCurrentDate) && !key.endsWith("." + strCurrentDate)) {
                editorBackup.remove(key);
                result = true;
            }
        }
        editorBackup.apply();
        return result;
    }

    /**
     * One item per positive integer key without "." and not LAST_CNT_ or an anchor. Today's count comes from
     * getAccountStepCount, which also saves accountId as the current account.
     */
    public List<GuaranteeSyncDataItem> getGuaranteeItems(String accountId) {
        Map<String, ?> mapAllPref = prefs.getAll();
        List<GuaranteeSyncDataItem> items = new ArrayList<>();
        if(mapAllPref != null) {
            Map.Entry<String, ?> entry;
            Date currDate = new Date();
            String currDateStr = formatDate(currDate);
            for(Iterator<? extends Map.Entry<String, ?>> ii = mapAllPref.entrySet().iterator();
                ii.hasNext();) {
                entry = ii.next();
                String key = entry.getKey();
                Object value = entry.getValue();
                DebugLog.d("step", "key = " + key + " value = " + value);
                boolean isInteger = value != null && value instanceof Integer;
                // Date keys use dashes, so excluding "." drops account totals and keeps device
                // totals; elapsed times are longs and fail the Integer test.
                if(isInteger && (Integer) value > 0 && !key.startsWith("LAST_CNT_")
                        && !key.contains(".") && !key.contains(ANCHOR_CNT_KEY)) {
                    GuaranteeSyncDataItem item = new GuaranteeSyncDataItem();
                    item.setGuaranteDate(key);
                    if(key.equals(currDateStr)) {
                        // Today's value is read through getAccountStepCount, which also commits a
                        // write while the map is being walked.
                        item.setGuaranteeCount("" + getAccountStepCount(accountId, currDate));
                    } else item.setGuaranteeCount("" + value);
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Placed between the account id and the timestamps in anchor keys, such as accountId +
     * "ANCHOR-CNT_" + now + "_" + bootTime.
     */
    String ANCHOR_CNT_KEY = "ANCHOR-CNT_";

    public void updateStatus(String accountId, boolean isAutoSchedule) {
        DebugLog.d("updateStatus=====>" + isAutoSchedule);
        // Only an auto-scheduled update removes anything; otherwise the call just logs.
        if(isAutoSchedule) {
            SharedPreferences prefs = context.getSharedPreferences("minofen_bubustep",
                    Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editorBackup = prefs.edit();
            Map<String, ?> mapAllPref = prefs.getAll();
            for(Iterator<? extends Map.Entry<String, ?>> ii = mapAllPref.entrySet().iterator();
                ii.hasNext();) {
                Map.Entry<String, ?> entry = ii.next();
                final String key = entry.getKey();
                Object value = entry.getValue();
                boolean isInteger = value != null && value instanceof Integer;

                // Removes every positive anchor of this account, the same keys getStepAnchors
                // reads, with apply writing them asynchronously.
                if(isInteger && (Integer) value > 0
                        && key.startsWith(accountId + ANCHOR_CNT_KEY)) {
                    editorBackup.remove(key);
                }
            }
            editorBackup.apply();
        }
    }

    public List<StepAnchor> getStepAnchors(String accountId) {
        StringBuilder stepAnchorKey = new StringBuilder();
        long now = System.currentTimeMillis();
        int count = getLastCount(new Date());
        // A new anchor is added on each call while today's last count is positive, so repeated
        // calls add more keys.
        if(count > 0) {
            stepAnchorKey.append(accountId).append(ANCHOR_CNT_KEY)
                    .append(now).append("_")
                    .append(now - SystemClock.elapsedRealtime());
            editor.putInt(stepAnchorKey.toString(), count);
            editor.commit();
        }
        Map<String, ?> mapAllPref = prefs.getAll();
        List<StepAnchor> anchors = new ArrayList<>();
        if(null != mapAllPref) {
            Map.Entry<String, ?> entry;
            for(Iterator<? extends Map.Entry<String, ?>> ii = mapAllPref.entrySet().iterator();
                ii.hasNext();) {
                entry = ii.next();
                final String key = entry.getKey();
                Object value = entry.getValue();
                DebugLog.d("step key = " + key + " value = " + value);
                boolean isInteger = null != value && value instanceof Integer;
                if(isInteger && (Integer) value > 0
                        && key.startsWith(accountId + ANCHOR_CNT_KEY)
                        && !key.contains(".")) {
                    // Example: now 5000000 and elapsedRealtime 2000000 give key
                    // "u1ANCHOR-CNT_5000000_3000000", which splits into the prefix, 5000000 and
                    // 3000000; this needs an account id without "_".
                    String[] strArray = key.split("_");
                    if(strArray.length == 3) {
                        StepAnchor anchor = new StepAnchor();
                        anchor.currAnchorTime = Long.parseLong(strArray[1]);
                        anchor.currAnchorSteps = (Integer) value;
                        anchor.anchorStartTime = Long.parseLong(strArray[2]);
                        anchors.add(anchor);
                    } else {
                        // A key with any other part count ends the whole scan, so entries after it
                        // are not read.
                        break;
                    }
                }
            }
            // Order comes from StepAnchor's own comparison.
            Collections.sort(anchors);
        }
        return anchors;
    }

    /**
     * Volatile so a value set on one thread is seen by reads on another; -1 until setLatestCounter
     * runs.
     */
    private volatile int latestCounter = -1;

    /** When the guarantees were last synced (HomeV3Fragment's sync, after the backend took them). */
    public void saveSyncTime(Date date) {
        editor.putLong("LAST_SYNC_TIME", date.getTime()).commit();
    }

    public void setLatestCounter(int val) {
        latestCounter = val;
    }

}
