/*
 * Adapts a raw response string to the network layer's JsonWrapper. The string is parsed once up
 * front, message and code read fields from that parse, and unpackData returns the input unchanged.
 */
package com.minofen.finance.common;

import com.minofen.fnetwork.JsonUnPacker;

import org.json.JSONException;
import org.json.JSONObject;

public class FJsonUnpacker implements JsonUnPacker {

    @Override
    public JsonWrapper unPackerJson(final String json) {

        JSONObject temp = null;
        try {
            // On a parse error jsonObject stays null, so message returns "" and code returns -2.
            temp = new JSONObject(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final JSONObject jsonObject = temp;

        return new JsonWrapper() {

            @Override
            public String message() {
                return jsonObject == null ? "" : jsonObject.optString("returnMsg");
            }

            @Override
            public int code() {
                // optInt yields 0 when returnCode is missing or not numeric.
                return jsonObject == null? -2: jsonObject.optInt("returnCode");
            }

            @Override
            public boolean isSuccess() {
                // Reports success in every case, whatever the code or parse result.
                return true;
            }

            @Override
            public String unpackData() {
                return json;
            }
        };
    }

}
