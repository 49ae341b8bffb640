/*
 * Builds an InputFilter that refuses any text insertion containing a character outside the Basic
 * Multilingual Plane, such as most emoji, by checking each UTF-16 code unit for the surrogate
 * category.
 */
package com.minofen.insurance.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class EmojiFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns a new filter on each call; the filter holds no state, so one instance can serve
     * several fields.
     */
    public static InputFilter create() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8423, new Class[0], InputFilter.class);
        if (proxyResult.isSupported) {
            return (InputFilter) proxyResult.result;
        }
        return new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CharSequence filter(CharSequence chars, int start, int end, Spanned dest, int dstart, int dend) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chars, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 8424, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                if (proxyResult.isSupported) {
                    return (CharSequence) proxyResult.result;
                }
                // Only the inserted range [start, end) is scanned. Returning "" drops the whole
                // insertion, so pasting "ab" plus an emoji inserts nothing. Null keeps the input
                // unchanged.
                for (int x = start; x < end; x++) {
                    // Each half of a surrogate pair reports SURROGATE, so any supplementary
                    // character matches, emoji or not. Emoji inside the Basic Multilingual Plane,
                    // such as U+263A, are not caught.
                    int type = Character.getType(chars.charAt(x));
                    if (type == Character.SURROGATE) {
                        return "";
                    }
                }
                return null;
            }
        };
    }
}
