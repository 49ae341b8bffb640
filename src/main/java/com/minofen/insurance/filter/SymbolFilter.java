/*
 * Builds an InputFilter that rejects any inserted text containing a surrogate character.
 */
package com.minofen.insurance.filter;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 过滤含代理字符(如emoji表情)的输入
 */
public class SymbolFilter {

    public static InputFilter create() {
        InputFilter filter = new InputFilter() {

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                for (int i = start; i < end; i++) {
                    // If any one char is a surrogate, returning "" drops the whole inserted range.
                    // Returning null keeps the insertion unchanged.
                    if (Character.getType(source.charAt(i)) == Character.SURROGATE) {
                        return "";
                    }
                }
                return null;
            }
        };
        return filter;
    }
}
