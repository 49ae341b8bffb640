/*
 * A batch of performance records for one device session, serialized as a single JSON payload.
 * Page-load entries build up through addPage until isFull reports 30 pages. merge folds in another
 * batch, toJson builds the payload with UILoad, NET and Custom arrays, and reset empties the batch
 * for the next round. The lists may be null, so the methods that read them check first and the
 * methods that add to them create them when needed.
 */
package com.za.perf;

import com.za.netlog.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPerData {
    private String deviceId = null;
    private String sessionId = null;
    private String appKey = null;
    private String deviceModel = null;
    private int pageCount = 0;
    public CrashReport crashData = null;
    private List<UiLoadData> pageList = null;
    private List<NetData> netList = null;

    /**
     * This constructor starts with empty lists; the four-argument one leaves them null until
     * addPage or merge creates them.
     */
    public AppPerData() {
        pageList = new ArrayList<>();
        netList = new ArrayList<>();

    }

    public AppPerData(String deviceId, String sessionId, String appKey, String deviceModel) {
        this.deviceId = deviceId;
        this.sessionId = sessionId;
        this.appKey = appKey;
        this.deviceModel = deviceModel;
    }

    /**
     * Returns null instead of an empty array when there are no pages, and putting null into a
     * JSONObject leaves the UILoad key out.
     */
    private JSONArray buildPageJson() {
        if (pageList == null) return null;
        int count = pageList.size();
        if (count == 0) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < count; ++i) {
            array.put(pageList.get(i).toJson());
        }
        return array;
    }

    private JSONArray buildNetJson() {
        if (netList == null) return null;
        int count = netList.size();
        if (count == 0) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < count; ++i) {
            array.put(netList.get(i).toJson());
        }
        return array;
    }

    /**
     * Wraps the single crash report in a one-element array so that Custom has the same array shape
     * as UILoad and NET.
     */
    private JSONArray buildCrashJson() {
        if (crashData == null) return null;
        JSONArray array = new JSONArray();
        array.put(crashData.toJson());
        return array;
    }

    /**
     * Overwrites the identity fields with the other batch's values, even null ones. It appends the
     * other batch's page and network record references after the existing ones, so both batches
     * share those objects. The crash report is replaced only when the other batch has one.
     * pageCount does not change, so merged pages do not count toward isFull.
     */
    public void merge(AppPerData data) {
        if (data == null) {
            LogUtil.logInfo("AppPerInfo", "null == data");
            return;
        }
        LogUtil.logDebug("AppPerInfo", data.toString());
        deviceId = data.deviceId;
        sessionId = data.sessionId;
        appKey = data.appKey;
        deviceModel = data.deviceModel;
        try {
            if (data.pageList != null) {
                if (pageList == null) {
                    pageList = new ArrayList<>();
                }
                int len = data.pageList.size();
                for (int i = 0; i < len; ++i) {
                    pageList.add(data.pageList.get(i));
                }
            }
            if (data.netList != null) {
                if (netList == null) {
                    netList = new ArrayList<>();
                }
                int len = data.netList.size();
                for (int i = 0; i < len; ++i) {
                    netList.add(data.netList.get(i));
                }
            }
            if (data.crashData != null) {
                crashData = data.crashData;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addPage(UiLoadData page) {
        if (pageList == null) {
            pageList = new ArrayList<>();
        }
        pageList.add(page);
        // pageCount counts only the pages added here since the last reset, which can differ from
        // the list size because merge also grows the list.
        ++pageCount;
        LogUtil.logDebug("AppPerInfo", "pageList:" + pageList.size() + " --- " + pageCount);
    }

    /**
     * For example, after 29 addPage calls this is false; the 30th call makes it true until reset.
     */
    public boolean isFull() {
        return pageCount >= 30;
    }

    /**
     * Returns null if any put fails; keys whose builder returned null are absent from the object.
     */
    public JSONObject toJson() {
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("deviceId", deviceId);
            json.put("sessionId", sessionId);
            json.put("appKey", appKey);
            json.put("deviceModel", deviceModel);
            json.put("UILoad", (JSONArray) buildPageJson());
            json.put("NET", (JSONArray) buildNetJson());
            json.put("Custom", (JSONArray) buildCrashJson());
        } catch (JSONException e) {
            e.printStackTrace();
            json = null;
        }
        return json;
    }

    /**
     * After reset the lists are null, so the next addPage or merge creates new ones; the identity
     * fields are kept for the next batch.
     */
    public void reset() {
        pageCount = 0;
        if (pageList != null) {
            pageList.clear();
            pageList = null;
        }

        if (netList != null) {
            netList.clear();
            netList = null;
        }

        if (crashData != null) {
            crashData = null;
        }
    }

    @Override
    public String toString() {
        return "AppPerData{" +
                "deviceId='" + deviceId + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", appKey='" + appKey + '\'' +
                ", deviceModel='" + deviceModel + '\'' +
                ", total=" + pageCount +
                ", crashData=" + crashData +
                ", pageList=" + pageList +
                ", netList=" + netList +
                '}';
    }

}
