/*
 * Builds page and session records and writes each one to the log store as JSON through
 * FileUtil.saveLog. startPage opens a current page, addItem buffers custom events, flush attaches
 * the buffer to the page, and endPage stamps the end time, writes the page and resets both. Calls
 * must come in that order for each screen; endPage without an open page throws. recordSession
 * writes a standalone session record and takes the session id and device id from AgentImpl's
 * static fields.
 */
package com.minofen.statisticslib.core;

import android.app.Activity;
import android.content.Context;

import com.google.gson.Gson;
import com.minofen.statisticslib.model.BaseEvent;
import com.minofen.statisticslib.model.PageEvent;
import com.minofen.statisticslib.model.PageEventItem;
import com.minofen.statisticslib.model.SessionEvent;
import com.minofen.statisticslib.util.FileUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Collect page event
 */
public class PageTracker {


    private BaseEvent currentPage;
    private PageEvent currentPageEvent;

    public void startPage( Context activity){

        // The page id is a random UUID with its dashes stripped by BaseEvent; the event type is
        // the Activity class name, and the package name is stored in the sessionId slot.
        currentPage = new BaseEvent();
        currentPage.setClassName(UUID.randomUUID().toString());
        currentPage.setAppId(AgentImpl.deviceId);
        // The cast needs an Activity; any other Context throws ClassCastException.
        currentPage.setEventType(  ((Activity)activity).getClass().getName());
        currentPage.setEndTime(System.currentTimeMillis());
        currentPage.setStartTime(System.currentTimeMillis());
        currentPage.setPackageName("0");
        currentPage.setSessionId(activity.getPackageName());

    }
    /**
     * Items accumulate until endPage clears them; the event name is stored as the item's pageName,
     * with the current time.
     */
    public void addItem(String pageName, Map extras){
        PageEventItem item = new PageEventItem();
        item.setPageName(pageName);
        item.setTimestamp(System.currentTimeMillis());
        item.setExtras(extras);
        pendingItems.add(item);
    }

    private List<PageEventItem> pendingItems = new ArrayList<>();

    public void endPage( ){
        if(currentPage != null) {
            currentPage.setEndTime(System.currentTimeMillis());
            Gson gson = new Gson();
            // The page is written before pendingItems is cleared, because the page holds this same
            // list object, and clearing it first would empty the saved events.
            FileUtil.saveLog(gson.toJson(currentPage));
            currentPage = null;
            pendingItems.clear();
        }else{
            // Thrown when endPage runs without a prior startPage, or twice for one page, since the
            // page is set to null after it is written.
            throw  new RuntimeException("you must init before storePage");
        }
    }

    public void flush(){
        if(currentPageEvent != null){
            currentPageEvent.setPageEvents(pendingItems);
        }else if(currentPage != null){
            currentPage.setPageEvents(pendingItems);
        }
    }

    /**
     * session  0 init 1 start 2 pause 3stop
     */
    public static void recordSession(String session,Context context){
        SessionEvent se = new SessionEvent();

            // Code "3" reuses the agent's current session id; every other code, including the ""
            // passed by onStart, gets a fresh UUID. A null session throws NullPointerException.
            if(session.equals("3")){
                se.setClassName(AgentImpl.getSessionId());
            }else{
                se.setClassName(UUID.randomUUID().toString());
            }
            se.setAppId(AgentImpl.deviceId);
            se.setEventType(  context.getClass().getName());
            // Only codes "1" and "3" get an end time; the others leave it 0. The code itself is
            // stored in the packageName field.
            if(session.equals("1") || session.equals("3")){
                se.setEndTime(System.currentTimeMillis());
            }
            se.setStartTime(System.currentTimeMillis());
            se.setPackageName(session);
            se.setSessionId(context.getPackageName());
            Gson gson = new Gson();
            FileUtil.saveLog(gson.toJson(se));

    }


}
