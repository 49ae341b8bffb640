/*
 * Compile-time constants that describe this build: a release build with debug off, version code 2
 * and version name 1.0.1.
 */
package com.za.antifruad;

public final class BuildInfo {
    public static final boolean debug = false;
    public static final String packageName = "com.za.antifruad";
    public static final String buildType = "release";
    public static final String flavor = "";
    public static final int versionCode = 2;
    public static final String versionName = "1.0.1";
}
