/*
 * Singleton that holds the SDK state set by initialize, builds each event's parameter map in track
 * and hands events to its EventUploader. initialize stores the application context and creates the
 * uploader. It then gives a ParamCollector this object as a TrackingHost to register device
 * parameters, and track merges the enabled ones into every event. It reads the preferences that
 * EventUploader writes: a true POSTBACKSETTING stops all tracking, and the stored app version
 * decides the tact value of "0" events.
 */
package com.dalnevel.android.tracking.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.util.Log;

import androidx.core.content.PermissionChecker;

import com.dalnevel.android.tracking.separate.Generator;
import com.dalnevel.android.tracking.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TrackingCore implements TrackingHost {

    private static TrackingCore instance;

    private volatile String userId;
    private EventUploader eventSender;
    private Context context;
    private String trackingId;
    private String channel;
    private String currency;
    /**
     * Set only when WRITE_EXTERNAL_STORAGE is granted at initialize; events carry it as "mcid".
     */
    private String generatedId = null;
    /**
     * Built lazily by getSessionKey; track reads the field directly, so events carry null until
     * getSessionKey has run.
     */
    private volatile String sessionKey;
    private Map<String, TrackingParam> params;

    /**
     * The key must already be registered, since get returns null for an unknown key.
     */
    private String getParam(String key) {
        return params.get(key).getValue();
    }

    private TrackingCore() {
    }

    static TrackingCore getInstance() {
        if (instance == null) {
            instance = new TrackingCore();
            return instance;
        }
        return instance;
    }

    /**
     * With aid "abc" and a blank or null uid, the key is "abc-" plus today's date as yyyyMMdd plus
     * "-null".
     */
    private String buildSessionKey(String uid) {
        String sdf = new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).format(new Date());
        uid = StringUtils.defaultIfBlank(uid, "null");
        return getParam("aid") + "-" + sdf + "-" + uid;
    }

    // "0": no version recorded, "1": same version as recorded, "2": version changed
    private String getAppVersionStatus() {
        // Stays "0" if the package lookup fails.
        String tact = "0";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            // Uses the same versionName.versionCode format that EventUploader stores on "record",
            // so the two compare equal while the app is unchanged.
            String packName = info.versionName + "." + String.valueOf(info.versionCode);
            SharedPreferences trackingPref = context.getSharedPreferences("MAXENT_TRACKING", Context.MODE_PRIVATE);
            String packNamePref = trackingPref.getString("APPVERSION", null);
            if (packNamePref == null) {
                tact = "0";
            } else if (packNamePref.equals(packName)) {
                tact = "1";
            } else {
                tact = "2";
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("acmetrack", e.toString());
        }

        return tact;
    }

    /**
     * Returns the stored POSTBACKSETTING flag, false when unset; track treats true as silence and
     * sends nothing.
     */
    private boolean isPostbackEnabled() {
        SharedPreferences trackingPref = context.getSharedPreferences("MAXENT_TRACKING", Context.MODE_PRIVATE);
        Boolean silence = trackingPref.getBoolean("POSTBACKSETTING", false);
        return silence;
    }

    @Override
    public Context getContext() {
        return context;
    }

    /**
     * A null context throws. A null or empty id becomes "", and a null or empty URL falls back to
     * the default host. Calling it again replaces the uploader and clears the params.
     */
    void initialize(Context context, String id, String baseUrl) {
        if (context == null) {
            throw new IllegalArgumentException("invalid context when initial Acmetrack SDK.");
        }
        if (id == null || id.length() < 1) {
            id = "";
        }
        trackingId = id;
        if (baseUrl == null || baseUrl.length() < 1) {
            baseUrl = "https://events.example";
        }
        this.context = context.getApplicationContext();
        if (PermissionChecker.checkSelfPermission(context, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED) {
            generatedId = new Generator().generate();
        }
        eventSender = new EventUploader(baseUrl, this.context);
        currency = "";
        channel = "";
        userId = "";
        // Created before the collector runs so that any registerParam call from it finds the map.
        params = new ConcurrentHashMap<>();
        new ParamCollector(this).collect();
    }

    @Override
    public void registerParam(String key, TrackingParam info) {
        params.put(key, info);
    }

    /**
     * Must be called on a thread with a Looper, because new Handler() needs one; the event is
     * built when that Looper runs the posted task.
     */
    void track(String type, String tick, String txnid, String value, String message) {
        if (isPostbackEnabled()) {
            return;
        }
        final Map<String, String> msg = new HashMap<>();
        msg.put("value", (value == null ? "" : value));
        msg.put("message", (message == null ? "" : message));
        msg.put("channel", channel);
        msg.put("currency", currency);
        msg.put("userid", userId);
        if (generatedId != null) {
            msg.put("mcid", generatedId);
        }

        msg.put("type", type);
        final String platform = "0";
        msg.put("os", platform);
        msg.put("txnid", txnid);
        // Only type "0" events carry tact, the app version status.
        if (type.equals("0")) {
            final String tact = getAppVersionStatus();
            msg.put("tact", tact);
        }

        new Handler().post(new Runnable() {
            @Override
            public void run() {
                // Enabled params are copied in when the task runs and override fixed fields with
                // the same key.
                for (String key : params.keySet()) {
                    TrackingParam value = params.get(key);
                    if (value.isEnabled()) {
                        msg.put(key, value.getValue());
                    }
                }
                TrackingEvent event = new TrackingEvent(trackingId, "2.5.9m", tick, type, msg);
                event.setSessionKey(sessionKey);
                eventSender.enqueue(event);
            }
        });
    }

    String getUserId() {
        return userId;
    }

    /**
     * Built once from the userId at the first call and kept after that; a later change of userId
     * does not rebuild it.
     */
    String getSessionKey() {
        if (sessionKey == null) {
            sessionKey = buildSessionKey(userId);
        }
        return sessionKey;
    }

    String getTrackingId() {
        return trackingId;
    }

    Long getTimestamp() {
        return System.currentTimeMillis();
    }
}
