package com.za.netlog;

/**
 * Switches of the monitoring uploads.
 */
public class DebugConfig {
    /**
     * Reports go to the vendor's daily (test) servers instead of the live ones, and the buffered
     * report URLs may be listed in the log.
     */
    public static boolean isTestEnv = false;
    /**
     * The visual configuration is read from and saved to the staging server.
     */
    public static boolean debug = false;
    /**
     * Reports are sent as they are, without encoding.
     */
    public static boolean DEBUG = false;
}
