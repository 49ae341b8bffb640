/*
 * Mutable holder for one string, read and written through its public value field.
 */
package com.minofen.user.webview.share;

public class ValueHolder {
    public ValueHolder(String value) {
        this.value = value;
    }

    public String value;
}
