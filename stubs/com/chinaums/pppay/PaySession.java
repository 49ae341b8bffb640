// Stand-in for the ChinaUMS payment plug-in's session (the plug-in is not served): what the current
// payment holds; exitApp clears it.
package com.chinaums.pppay;

public class PaySession {

    public static boolean sessionActive;
    public static Object sessionParams;
    public static Object orderInfo;
    public static Object userInfo;
    public static Object cardInfo;
}
