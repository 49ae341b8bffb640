// Stand-in for the Tingyun (networkbench) APM agent, which no registry serves.
// JSONArray wrappers: each does the plain call it wraps.
package com.networkbench.agent.impl.instrumentation;

import org.json.JSONArray;
import org.json.JSONException;

public class NBSJSONArrayInstrumentation {

    public static JSONArray init(String json) throws JSONException {
        return new JSONArray(json);
    }

    public static String toString(JSONArray json) {
        return json.toString();
    }
}
