package com.minofen.appbasemodule.net;

/**
 * 请求的一个参数或请求头。type：1 普通文本（默认），2 JSON 值，3 JSON 对象（整体作为报文），4 文件。
 */
public class ZANameValuePair {

    private final String name;
    private final String value;
    private final int type;

    public ZANameValuePair(String name, String value) {
        this(name, value, 1);
    }

    public ZANameValuePair(String name, String value, int type) {
        this.name = name;
        this.value = value;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public int getType() {
        return type;
    }
}
