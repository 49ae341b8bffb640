/*
 * Crash record holding a class name, a description and a time, which toJson turns into an object
 * with name, description and logtime keys for the Custom array of a performance batch.
 */
package com.za.perf;

import org.json.JSONException;
import org.json.JSONObject;

public class CrashReport {
    /**
     * 类名
     */
    public String name;
    /**
     * 错误描述
     */
    public String description;

    /**
     * 崩溃发生的时间
     */
    public long logTime;

    public JSONObject json;

    /**
     * Each call builds a new object and also stores it in the public json field, replacing the
     * previous one.
     */
    public JSONObject toJson() {
        json = new JSONObject();
        try {
            json.put("name", name);
            json.put("description", description);
            json.put("logtime", logTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return "CrashReport{" +
                "name='" + name + '\'' +
                ", description='" + description + '\'' +
                '}';
    }
}
