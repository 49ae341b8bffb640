package com.minofen.videoclaim.http;

/**
 * The HTTP verbs of the claim API; getValue is the name that OkHttp's Request.Builder.method takes.
 */
public enum HttpMethod {
    GET("GET"),
    POST("POST");

    private final String value;

    HttpMethod(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
