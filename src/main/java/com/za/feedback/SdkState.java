/*
 * Global state: the debug flag set by ZAAntiFruadManager.init, and a shared list of URLs.
 */
package com.za.feedback;

import java.util.ArrayList;
import java.util.List;

public class SdkState {

    public static boolean debugMode;

    public static List<String> urlList = new ArrayList<String>();
}
