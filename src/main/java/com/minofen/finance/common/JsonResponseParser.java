/*
 * Adapts a raw JSON response body to HttpManager's ResolvedService shape by mapping fields of the
 * parsed body onto the interface's accessors.
 */
package com.minofen.finance.common;

import com.minofen.http.ServiceResolver;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponseParser implements ServiceResolver {

    @Override
    public ResolvedService resolve(final String json) {
        JSONObject jsonObject = null;
        try {
            // If parsing fails, the object stays null and every accessor below falls back to a
            // fixed value.
            jsonObject = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final JSONObject finalObject = jsonObject;
        ResolvedService service = new ResolvedService() {
            @Override
            public int getPort() {
                if (finalObject == null) {
                    // An unparseable body reports -2. A parsed body with no returnCode reports 0,
                    // because optInt returns 0 for a missing key.
                    return -2;
                }

                return finalObject.optInt("returnCode");
            }

            @Override
            public boolean isSecure() {
                return true;
            }

            @Override
            public String getHost() {
                if (finalObject == null) {
                    return "";
                }

                // Returns returnMsg, or an empty string when the body did not parse or has no such
                // key.
                return finalObject.optString("returnMsg");
            }

            @Override
            public String getPath() {
                // Returns the unparsed body text, even when parsing failed.
                return json;
            }
        };

        return service;
    }
}
