/*
 * Carries a scan timeout as a public field with no getter, defaulting to 0.
 */
package com.minofen.user.webview.jsbridge.bean.request;

import java.io.Serializable;

public class ScanPelreRexWebRequest implements Serializable {
    public int timeout;

}
