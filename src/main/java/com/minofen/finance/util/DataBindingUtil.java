/*
 * Probes once, when the class loads, whether the data binding ObservableList class is present and
 * exposes the answer as a constant.
 */
package com.minofen.finance.util;

public class DataBindingUtil {

    public final static boolean SUPPORT_DATABINDING;

    static {
        boolean result = false;
        try {
            Class.forName("android.databinding.ObservableList");
            result = true;
        } catch (ClassNotFoundException e) {
        }
        SUPPORT_DATABINDING = result;
    }
}
