/*
 * An AppCompatEditText that rejects typed or pasted text containing characters from a fixed set of
 * code ranges. Its setFilters appends one extra InputFilter to the caller's array and hands the
 * combined array to the base class.
 */
package com.minofen.policy.custom;

import android.content.Context;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ContainsEmojiEditeText extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void setFilters(InputFilter[] filters) {
        // The filter built here is installed after whatever filters the caller passes.
        if (PatchProxy.proxy(new Object[]{filters}, this, changeQuickRedirect, false, 10398, new Class[]{InputFilter[].class}, Void.TYPE).isSupported) return;
        InputFilter inputFilter = new InputFilter() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 10400, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
                if (result.isSupported) return (CharSequence) result.result;
                // The pattern is matched against the whole source, not only the start..end slice,
                // so one match anywhere rejects the entire insertion.
                Pattern patternAll = Pattern.compile("[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]", Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
                Matcher matcherAll = patternAll.matcher(source);
                if (matcherAll.find()) {
                    // Returning an empty string tells the framework to insert nothing in place of
                    // the new text.
                    return "";
                }
                // Returning null keeps the inserted text as it is.
                return null;
            }
        };
        // filters must not be null. With two caller filters, for example, the new array has length
        // 3 and this filter sits at index 2.
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = inputFilter;
        super.setFilters(all);
    }

    public ContainsEmojiEditeText(Context context) {
        super(context);
    }

    public ContainsEmojiEditeText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected ContainsEmojiEditeText() {
        super(null);
    }
}
