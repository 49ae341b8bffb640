package com.minofen.base.wakeup;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 唤醒引擎一次回调的内容：事件名与其 JSON 参数里的错误码、说明和唤醒词。
 */
public class WakeupResult {

    private final String name;
    private final String detail;
    private int errorCode;
    private String desc;
    private String word;

    private WakeupResult(String name, String detail) {
        this.name = name;
        this.detail = detail;
    }

    /** params 为空或不是 JSON 时只带事件名 */
    public static WakeupResult parse(String name, String params) {
        WakeupResult result = new WakeupResult(name, params);
        if (params != null && !params.isEmpty()) {
            try {
                JSONObject json = new JSONObject(params);
                result.errorCode = json.optInt("errorCode");
                result.desc = json.optString("errorDesc", null);
                result.word = json.optString("word", null);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    public boolean hasError() {
        return errorCode != 0;
    }

    public String getName() {
        return name;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getDesc() {
        return desc;
    }

    public String getWord() {
        return word;
    }

    /** 引擎给出的原始参数 */
    public String getDetail() {
        return detail;
    }
}
