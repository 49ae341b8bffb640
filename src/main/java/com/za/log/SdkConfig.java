/*
 * A single process-wide string value, empty at start, that any code may replace.
 */
package com.za.log;

public class SdkConfig {
    public static String value="";
}
