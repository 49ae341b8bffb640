/*
 * Holds one public, mutable string that is set by the constructor.
 */
package com.minofen.user.webview.share;

public class ShareValue {

    public String value;

    public ShareValue(String value) {
        this.value = value;
    }

}
