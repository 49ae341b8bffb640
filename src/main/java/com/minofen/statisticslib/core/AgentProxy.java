package com.minofen.statisticslib.core;

import android.content.Context;

import com.minofen.statisticslib.builder.EventBuilder;
import com.minofen.statisticslib.util.Constant;

import java.util.Map;

/**
 * The one agent of the process behind ZAagentManager: hands the app's lifecycle and events to
 * AgentImpl (pages, sessions, the upload schedule) and web page events to EventReporter.
 */
public class AgentProxy {

    private static AgentProxy instance;

    private final Context context;
    private final AgentImpl agent;
    private boolean initialized;

    private AgentProxy(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.agent = new AgentImpl(this.context);
    }

    /** The first caller's context is kept for the process. */
    public static synchronized AgentProxy getInstance(Context context) {
        if (instance == null) {
            instance = new AgentProxy(context);
        }
        return instance;
    }

    public void init(int appId) {
        initialized = agent.onInit(appId, null, Constant.SDK_VERSION);
    }

    public void onStart() {
        if (initialized) {
            agent.onStart();
        }
    }

    public void onResume(Context activity) {
        if (initialized) {
            agent.onResume(activity);
        }
    }

    public void onPause() {
        if (initialized) {
            agent.onPause();
        }
    }

    public void onEvent(String eventName, Map extras) {
        if (initialized) {
            agent.onEvent(eventName, extras);
        }
    }

    public void recordEvent(EventBuilder builder) {
        EventReporter.getInstance(context).report(builder);
    }

    /** The app is ending: its logs are sent if the process is going away. */
    public void onAppEnd() {
        if (initialized) {
            agent.onSendData();
        }
    }
}
