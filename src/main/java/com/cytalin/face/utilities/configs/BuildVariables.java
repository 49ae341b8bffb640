/*
 * Holds the server base addresses the SDK can talk to and which of them are in use. ServiceAddress
 * and UnitTestAddress are public static and non-final, so they pick a default from
 * ServiceAddressCandidates and can be reassigned at run time.
 */
package com.cytalin.face.utilities.configs;

/**
 * SDK Settings
 *
 */
public class BuildVariables {
    public static final String OnlineServerAddressProduction = "http://www.face-service.example";
    public static final String OnlineServerAddressIntegration = "http://www.face-service-test.example";
    public static final String OnlineServerAddressStaging = "http://staging.face-service.example";
    public static final String OfflineServerAddress =
            "http://192.168.0.168:11189";

    /**
     * Candidates in a fixed order, so their indexes matter: 0 is production, 1 integration, 2
     * offline and 3 staging.
     */
    public static final String[] ServiceAddressCandidates = {
        OnlineServerAddressProduction,
        OnlineServerAddressIntegration,
        OfflineServerAddress,
        OnlineServerAddressStaging,
    };

    /**
     * Index 1 picks the integration address by default.
     */
    public static String ServiceAddress = ServiceAddressCandidates[1];

    /** Server address used in unit tests. */
    public static String UnitTestAddress = ServiceAddressCandidates[3];
}
