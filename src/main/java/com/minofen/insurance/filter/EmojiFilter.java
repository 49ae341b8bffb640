package com.minofen.insurance.filter;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Builds an InputFilter that blocks any input containing a surrogate char, meaning a character
 * outside the Basic Multilingual Plane such as most emoji.
 */
public class EmojiFilter {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static InputFilter create() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8423, new Class[0], InputFilter.class);
        if (proxyResult.isSupported) {
            return (InputFilter) proxyResult.result;
        }
        return new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CharSequence filter(CharSequence chars, int i, int i1, Spanned spanned, int i2, int i3) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{chars, new Integer(i), new Integer(i1), spanned, new Integer(i2), new Integer(i3)}, this, changeQuickRedirect, false, 8424, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                if (proxyResult.isSupported) {
                    return (CharSequence) proxyResult.result;
                }
                // Only the inserted range [i, i1) is scanned. Returning "" drops the whole
                // insertion, so pasting "ab" plus an emoji inserts nothing. Null keeps the input
                // unchanged.
                for (int x = i; x < i1; x++) {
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
