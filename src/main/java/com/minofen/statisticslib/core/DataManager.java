/*
 * Collects analytics records in memory and writes them as JSON log records through FileUtil.
 * Custom events gather in a shared list. storeEvent attaches that list to the current page record
 * if one exists, otherwise to the session record. initSession or initPage must run before the
 * matching store call, which stamps the closing time and saves the record. storeSession also drops
 * the session and empties the event list. The device ID and the app-start lifecycle ID are read
 * from StaticsManager statics, so StaticsManager.onInit should have run first.
 */
package com.minofen.statisticslib.core;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.minofen.statisticslib.model.PageAction;
import com.minofen.statisticslib.model.UserEvent;
import com.minofen.statisticslib.util.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class DataManager {
	/**
	 * Events recorded since the last storeSession, shared by whichever record storeEvent targets.
	 */
	private List<UserEvent> userEvents = new ArrayList<UserEvent>();
	private  PageAction pageAction;
	/**
	 * Page-level record. Nothing here resets it to null, so after the first initPage it stays the
	 * target of storeEvent.
	 */
	private  PageAction pageActionInFragment;

	/**
	 * Appends without deduplication and stores the data map as given, including null.
	 */
	public void onEvent(String actionName, Map data) {
		UserEvent event = new UserEvent();
		event.setActionName(actionName);
		event.setActionTimeStamp(System.currentTimeMillis());
		event.setData(data);
		userEvents.add(event);
	}

	public void storeEvent() {
		// A page record takes precedence over the session record; with neither initialized the
		// call does nothing.
		if (pageActionInFragment != null) {
			pageActionInFragment.setEventActions(userEvents);
		} else if (pageAction != null) {
			pageAction.setEventActions(userEvents);
		}
	}

	public void initPage(String pageName) {
		pageActionInFragment = new PageAction();
		pageActionInFragment.setAppLifeCycleID(UUID.randomUUID().toString());
		pageActionInFragment.setDeviceId(StaticsManager.deviceId);
		pageActionInFragment.setEventInClassName(pageName);
		// Both times start at now and storePage overwrites the disappear time, so initPage at 1000
		// ms and storePage at 4000 ms leave appear 1000 and disappear 4000.
		pageActionInFragment.setEventViewWillDisAppearTime(System.currentTimeMillis());
		pageActionInFragment.setEventViewDidAppearTime(System.currentTimeMillis());
		pageActionInFragment.setEventType("0");
	};

	public void storePage() {
		if (pageActionInFragment == null) {
			throw new RuntimeException("you must init before storePage");
		} else {
			pageActionInFragment.setEventViewWillDisAppearTime(System.currentTimeMillis());
			FileUtil.saveLog(new Gson().toJson(pageActionInFragment));
		}
	};

	public void initSession(Context context) {
		pageAction = new PageAction();
		pageAction.setAppLifeCycleID(UUID.randomUUID().toString());
		pageAction.setDeviceId(StaticsManager.deviceId);
		// Casts the context, so anything other than an Activity throws ClassCastException.
		pageAction.setEventInClassName(((Activity) context).getClass()
				.getName());
		pageAction.setEventViewWillDisAppearTime(System.currentTimeMillis());
		pageAction.setEventViewDidAppearTime(System.currentTimeMillis());
		pageAction.setEventType("0");
		pageAction.setAppID(context.getPackageName());
	};

	public void storeSession() {
        if(pageAction == null) {
            throw new RuntimeException("you must init before storePage");
        }else {
            pageAction.setEventViewWillDisAppearTime(System.currentTimeMillis());
            FileUtil.saveLog(new Gson().toJson(pageAction));
            // Once the session is cleared, a further storeSession throws until initSession runs
            // again.
            pageAction = null;
            userEvents.clear();
        }
	};

    public static void storeAppAction(String type, Context context) {
        PageAction action = new PageAction();
        // Only type "3" joins the app-start lifecycle ID created in StaticsManager.onInit; other
        // types get a fresh random ID. For example, "6" gets a new ID and, falling to the else
        // branch, only an appear time.
        if(type.equals("3"))
            action.setAppLifeCycleID(StaticsManager.getAppStartlifyCycleuuid());
        else
            action.setAppLifeCycleID(UUID.randomUUID().toString());
        action.setDeviceId(StaticsManager.deviceId);
        action.setEventInClassName(context.getClass().getName());
        if(type.equals("1") || type.equals("3")) {
            action.setEventViewWillDisAppearTime(System.currentTimeMillis());
            action.setEventViewDidAppearTime(System.currentTimeMillis());
        } else {
            action.setEventViewDidAppearTime(System.currentTimeMillis());
        }
        action.setEventType(type);
        action.setAppID(context.getPackageName());
        FileUtil.saveLog(new Gson().toJson(action));
    }

}
