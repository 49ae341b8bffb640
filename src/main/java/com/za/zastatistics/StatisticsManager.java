/*
 * Lazily created singleton facade over AnalyticsManager. init sets whether EventUtil logging is
 * on, logs its arguments, then starts the SDK; setOpen switches tracking on or off.
 */
package com.za.zastatistics;

import android.content.Context;

import com.za.analytics.AnalyticsManager;
import com.za.log.EventUtil;
import com.za.log.Logger;

public class StatisticsManager {
    private static final String TAG = "a";

    private static StatisticsManager instance;

    private AnalyticsManager core = null;

    private StatisticsManager() {
        core = AnalyticsManager.getInstance();
    }

    public static StatisticsManager getInstance() {
        if (instance == null) {
            instance = new StatisticsManager();
        }

        return instance;
    }

    public void init(Context context, String appKey, String channel,
                     boolean isOpen) {
        EventUtil.logEnabled = isOpen;

        core = AnalyticsManager.getInstance();

        // The logged line also carries fixed version markers after the arguments.
        Logger.info(TAG, "init:" + context + "---" + appKey + "---" + channel
                + "---" + isOpen + "---3.0.9---1");

        core.initSdk(context, appKey, channel, isOpen);
    }

    //是否打开数据统计
    public void setOpen(boolean isOpen) {
        Logger.info(TAG, "isOpen:" + isOpen);
        // A null core is fetched again from AnalyticsManager before tracking is toggled.
        if (core == null) {
            core = AnalyticsManager.getInstance();
        }
        core.setTrackingEnabled(isOpen);
    }
}
