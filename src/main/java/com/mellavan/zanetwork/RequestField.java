package com.mellavan.zanetwork;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 请求的一个参数或请求头。type：1 普通文本，3 JSON 文本（对象会整体并入报文），4 文件（value 为路径）。
 */
public class RequestField {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_JSON = 3;
    public static final int TYPE_FILE = 4;

    private String key;
    private String value;
    private int type;

    public RequestField(String key, String value, int type) {
        this.key = key;
        this.value = value;
        this.type = type;
    }

    /**
     * Map 转为参数列表，null 得到空列表。字符串与数字、布尔按文本传，File 按文件传，其余对象转为 JSON 文本。
     */
    public static List<RequestField> from(Map<String, ?> map) {
        List<RequestField> list = new ArrayList<RequestField>();
        if (map == null) {
            return list;
        }
        for (Map.Entry<String, ?> entry : map.entrySet()) {
            Object v = entry.getValue();
            if (v == null || v instanceof String || v instanceof Number || v instanceof Boolean || v instanceof Character) {
                list.add(new RequestField(entry.getKey(), v == null ? "" : String.valueOf(v), TYPE_TEXT));
            } else if (v instanceof File) {
                list.add(new RequestField(entry.getKey(), ((File) v).getPath(), TYPE_FILE));
            } else {
                list.add(new RequestField(entry.getKey(), v instanceof org.json.JSONObject || v instanceof org.json.JSONArray
                        ? v.toString() : new Gson().toJson(v), TYPE_JSON));
            }
        }
        return list;
    }

    public String getKey() {
        return key;
    }

    public String getName() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public int getType() {
        return type;
    }
}
