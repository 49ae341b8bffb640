/*
 * Keeps the client id, secret and grant type that AuthCheck sets in static fields, and builds the
 * token request URL from them as query parameters.
 */
package com.minofen.sdkauthcheck.storage;

public class AuthConfig {
    private static String clientId = "";
    private static String grantType = "";
    private static String clientSecret = "";

    public static String getTokenUrl() {
        final String TOKEN_URL_PUB = "https://oauth.tokenhost.example/oauth/token";
        final String TOKEN_URL_PRE = "http://oauth.tokenhost-test.example/oauth/oauth/token";
        // Two fixed literals are compared, and they never match, so the HTTPS URL is always
        // chosen.
        String baseUrl = "debug".equals("release") ? TOKEN_URL_PRE : TOKEN_URL_PUB;
        // Values are appended as given, with no encoding; before the setters run, this yields
        // client_id=&client_secret=&grant_type=.
        baseUrl += "?";
        baseUrl += "client_id=";
        baseUrl += clientId;
        baseUrl += "&";
        baseUrl +="client_secret=";
        baseUrl +=clientSecret;
        baseUrl += "&";
        baseUrl += "grant_type=";
        baseUrl += grantType;
        return baseUrl;
    }

    public static void setClientId(String clientId) {
        AuthConfig.clientId = clientId;
    }

    public static void setGrantType(String grantType) {
        AuthConfig.grantType = grantType;
    }

    public static void setClientSecret(String clientSecret) {
        AuthConfig.clientSecret = clientSecret;
    }
}
