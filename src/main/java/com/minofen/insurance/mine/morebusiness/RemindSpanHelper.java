/*
 * Fills a TextView with one or two styled text pieces, sizing each piece by its position and
 * coloring it from the matching entry in colors. Two or more texts give a 12dp first piece and an
 * 18dp second piece joined by a space; a single text gets 14dp. isColor checks each color string
 * by trying to parse it, and unparseable colors fall back to the view's default color.
 */
package com.minofen.insurance.mine.morebusiness;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;

public class RemindSpanHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * texts and colors are matched by index, and texts past the second are ignored. For example,
     * texts "Due in" and "3 days" with two valid colors show "Due in 3 days", with "Due in" at
     * 12dp and " 3 days" at 18dp.
     */
    public static void applyStyledText(Context context, TextView tv, ArrayList<String> texts,
                                       ArrayList<String> colors) {
        if (PatchProxy.proxy(new Object[]{context, tv, texts, colors}, null, changeQuickRedirect, true, 5599,
                new Class[]{Context.class, TextView.class, ArrayList.class, ArrayList.class}, void.class).isSupported) {
            return;
        }
        // A null view or null texts leaves the view untouched; an empty texts list does the same
        // through the size check below.
        if (tv == null || texts == null) {
            return;
        }

        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (texts != null && texts.size() > 0) {
            try {
                if (texts.size() > 1) {
                    String originText = texts.get(0);
                    if (!TextUtils.isEmpty(originText)) {
                        SpannableString spannable = new SpannableString(originText);
                        // The true flag makes 12 a dip value rather than raw pixels.
                        AbsoluteSizeSpan size = new AbsoluteSizeSpan(12, true);
                        spannable.setSpan(size, 0, spannable.length(), 0);

                        // A null colors list or an unparseable color string keeps the default color.
                        if (colors != null && colors.size() > 0 && isColor(colors.get(0))) {
                            ForegroundColorSpan lineSpan = new ForegroundColorSpan(Color.parseColor(colors.get(0)));
                            spannable.setSpan(lineSpan, 0, spannable.length(), 0);
                        }
                        builder.append(spannable);
                    }

                    // An empty first text is skipped, but the second still gets its leading space,
                    // so the view shows " 3 days".
                    String white = texts.get(1);
                    if (!TextUtils.isEmpty(white)) {
                        // The space separates the two pieces and belongs to the 18dp span, so it
                        // takes the second color.
                        white = " " + white;
                        SpannableString spannable = new SpannableString(white);
                        AbsoluteSizeSpan size = new AbsoluteSizeSpan(18, true);
                        spannable.setSpan(size, 0, spannable.length(), 0);

                        if (colors != null && colors.size() > 1 && isColor(colors.get(1))) {
                            ForegroundColorSpan lineSpan = new ForegroundColorSpan(Color.parseColor(colors.get(1)));
                            spannable.setSpan(lineSpan, 0, spannable.length(), 0);
                        }
                        builder.append(spannable);
                    }
                } else {
                    String originText = texts.get(0);
                    if (!TextUtils.isEmpty(originText)) {
                        SpannableString spannable = new SpannableString(originText);
                        AbsoluteSizeSpan size = new AbsoluteSizeSpan(14, true);
                        spannable.setSpan(size, 0, spannable.length(), 0);

                        if (colors != null && colors.size() > 0 && isColor(colors.get(0))) {
                            ForegroundColorSpan lineSpan = new ForegroundColorSpan(Color.parseColor(colors.get(0)));
                            spannable.setSpan(lineSpan, 0, spannable.length(), 0);
                        }
                        builder.append(spannable);
                    }
                }
                // Runs even when every piece was empty, which sets the view to empty text.
                tv.setText(builder);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns false for null or empty input, and otherwise returns whether Color.parseColor
     * accepts the string; failures are logged and never thrown.
     */
    static boolean isColor(String color) {
        if (TextUtils.isEmpty(color)) {
            return false;
        }
        try {
            Color.parseColor(color);
            return true;
        } catch (IllegalArgumentException e) {
            Log.w("RemindSpanHelper", "Unparsable color: " + color, e);
            return false;
        }
    }
}
