package com.minofen.http;

public interface ServiceResolver {
    /**
     * Maps a service name to the scheme, host, path and port for requests.
     */
    ResolvedService resolve(String serviceName);

    interface ResolvedService {
        /**
         * is secure request
         */
        boolean isSecure();

        /**
         * request host
         */
        String getHost();

        /**
         * request path
         */
        String getPath();

        /**
         * request port
         */
        int getPort();
    }
}
