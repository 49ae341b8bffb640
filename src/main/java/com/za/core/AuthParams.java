/*
 * Plain holder for a key, a value and a label string, all starting as null.
 */
package com.za.core;

public class AuthParams {
    public String key;
    public String value;
    public String label;

    public AuthParams() {
        key = null;
        value = null;
        label = null;
    }
}
