/*
 * Lays out one line of text horizontally as a plain prefix, an optional highlighted target, the
 * first run of digits shown as one rolling view per digit, and a plain suffix. setRollingText
 * splits the text with parseText into the shared textParts slots, cuts the target out of the
 * prefix, clears the old children through reset and adds the views in slot order. For the number,
 * setRollNumberViews splits the value into digits and builds ScrollNumView children from the most
 * significant digit. When animating, the first digit view is started after a short delay, and each
 * view starts the next when it reaches its end, so the digits roll one after another in the order
 * they were added.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MineRollingTextView extends LinearLayout {


    private Context context;
    /**
     * Digits of the current number, least significant first, as filled by splitDigits.
     */
    private List<Integer> digits = new ArrayList<>();
    /**
     * Digit views in the order they were added, most significant first; an index into this list is
     * the position passed along the chained rolls.
     */
    private List<ScrollNumView> rollNumberViews = new ArrayList<>();
    private int stringTextSize = 20;
    private int specialTextSize = 25;
    private int numberColor;
    private int stringTextColor = Color.parseColor("#464646");
    private String currentText;

    private Interpolator interpolator = new AccelerateInterpolator();
    String unit;
    private boolean animate = true;
    /**
     * Slots for one parse: 0 prefix, 1 highlighted target, 2 digit run, 3 suffix; empty or null
     * slots are skipped when views are built.
     */
    String[] textParts = new String[4];


    public MineRollingTextView(Context context) {
        this(context, null);
    }

    public MineRollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineRollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        TypedArray t = this.context.obtainStyledAttributes(attrs, R.styleable.MineRollingTextView);
        stringTextSize = t.getDimensionPixelOffset(2, 0);
        numberColor = t.getColor(3, this.context.getResources().getColor(R.color.default_font_color));
        // The number and the target text use a size 5 larger than the plain text.
        specialTextSize = stringTextSize + 5;
        t.recycle();
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /**
     * Appends digits least significant first: 305 gives [5, 0, 3]. Zero adds a single 0; a
     * negative value adds nothing, so no digit views appear.
     */
    private void splitDigits(int val) {
        int r;
        if (val == 0) {
            digits.add(0);
        }
        while (val > 0) {
            r = val % 10;
            digits.add(r);
            val = val / 10;
        }


    }


    private void setRollNumberView(int digitIndex) {
        ScrollNumView rollingTextView = new ScrollNumView(context);
        rollingTextView.setTextColor(numberColor);
        rollingTextView.setTextSize(specialTextSize);
        rollingTextView.setInterpolator(interpolator);
        // When animating, each digit view gets 0 as its first value and its digit as the second;
        // without animation both values are the digit. The listener chains the rolls: when view n
        // ends it starts view n+1, and the last view starts nothing.
        rollingTextView.setNumber(!animate ? digits.get(digitIndex) : 0, digits.get(digitIndex), new ScrollNumView.RollingToTarListner() {
            @Override
            public void rollingToEnd(final int postion) {
                if (postion + 1 < rollNumberViews.size()) {
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            rollNumberViews.get(postion + 1).startRolling(postion + 1);
                        }
                    }, 0);
                }
            }
        });
        rollNumberViews.add(rollingTextView);
        addView(rollingTextView);
    }

    public void setRollNumberViews(int val) {
        // Only the previous digit views are removed here and other children stay, so
        // setRollingText clears everything through reset first.
        for (ScrollNumView v : rollNumberViews) {
            removeView(v);
        }
        rollNumberViews.clear();
        digits.clear();
        splitDigits(val);
        // Walks digits backwards so the most significant digit gets the first view: 305 gives
        // views 3, 0, 5.
        for (int i = digits.size() - 1; i >= 0; i--) {
            setRollNumberView(i);
        }
        if (animate) {
            // Posting defers the start to a later pass of the message loop, after the new views
            // have been added.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRolling(0);
                }
            }, 10);
        }


    }

    public void startRolling(int position) {
        // Rolling always begins with the first digit view; the rest follow through the chained
        // listeners, and an empty list starts nothing.
        if (rollNumberViews.size() > 0) {
            rollNumberViews.get(0).startRolling(0);
        }
    }

    /**
     * Needed before each rebuild, because the text views of the last text stay otherwise.
     */
    private void reset() {
        digits.clear();
        rollNumberViews.clear();
        textParts = new String[4];
        removeAllViews();
    }

    public void setInterpolator(Interpolator interpolator) {
        // The new interpolator goes to the existing digit views now and, through the field, to
        // views built later.
        if (interpolator == null) {
            throw new IllegalArgumentException("interpolator couldn't be null");
        }
        this.interpolator = interpolator;
        for (ScrollNumView v : rollNumberViews) {
            v.setInterpolator(interpolator);
        }
    }

    public void setRollingText(String text, String target, boolean shouldAnimate, String unit) {

        // Empty or null text is recorded and nothing else changes, so the previous views stay on
        // screen.
        if (TextUtils.isEmpty(text)) {
            currentText = text;
            return;
        }

        if (!TextUtils.isEmpty(currentText)) {
            // The same text with animation requested keeps the existing views and returns without
            // a rebuild; in every other case animate follows shouldAnimate and the row is rebuilt.
            if (currentText.equals(text)) {
               if (shouldAnimate) {
                   animate = true;
                   currentText = text;
                   return;
               }
            }
            animate = shouldAnimate;
        }else {
            animate = shouldAnimate;
        }

        reset();

        currentText = text;
        parseText(text);
        this.unit = unit;

        try {
            // Example: text Total bonus now 500 with target bonus gives the prefix Total bonus
            // now, cut to Total, then the target bonus and the digits 500; the words after the
            // target inside the prefix are not shown.
            if (!(TextUtils.isEmpty(target)) && !(TextUtils.isEmpty(textParts[0]))) {
                String old = textParts[0];
                int index = old.indexOf(target);
                // When the target is not found, the prefix is kept whole and the target is still
                // shown after it.
                if (index >= 0) {
                    textParts[0] = old.substring(0, index);
                }
                textParts[1] = target;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Views are added in slot order, giving prefix, target, number and suffix from the start
        // of the row to its end.
        if (!(TextUtils.isEmpty(textParts[0]))) {
            setStringTextview(textParts[0]);
        }

        if (!(TextUtils.isEmpty(textParts[1]))) {
            setSpecialTextView(textParts[1]);
        }

        if (!(TextUtils.isEmpty(textParts[2]))) {
            setRollingTextview(textParts[2]);
        }

        if (!(TextUtils.isEmpty(textParts[3]))) {
            setStringTextview(textParts[3]);
        }


    }

    public SpannableStringBuilder parseText(String text) {

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);

        // Only the first run of digits is used: A12B34 gives prefix A, digits 12 and suffix B34,
        // and 3.5 gives digits 3 and suffix .5. Text with no digits goes whole into the prefix.
        Pattern pattern = Pattern.compile("\\d+", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(spannableStringBuilder);
        if (matcher.find()) {
            int spanStart = matcher.start();
            int spanEnd = matcher.end();

            textParts[0] = text.substring(0, spanStart);
            textParts[2] = text.substring(spanStart, spanEnd);
            textParts[3] = text.substring(spanEnd, text.length());
        } else {
            textParts[0] = text;
        }

        return spannableStringBuilder;
    }

    private void setSpecialTextView(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setTextSize(specialTextSize);
        textView.setTextColor(numberColor);
        textView.setLayoutParams(lp);
        textView.setText(text);
        addView(textView);
    }

    private void setStringTextview(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        TextView textView = new TextView(context);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textView.setTextSize(stringTextSize);
        textView.setTextColor(stringTextColor);
        textView.setSingleLine();
        textView.setLayoutParams(lp);
        textView.setText(text);
        addView(textView);
    }

    private void setRollingTextview(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        double value = 0;
        try {
            // If parsing fails, value stays 0, so a single 0 digit is shown.
            value = Double.valueOf(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The double-to-int cast saturates, so a digit run beyond int range becomes
        // Integer.MAX_VALUE.
        setRollNumberViews((int) value);
    }

    private int computeDigitWidth(int digitCount) {
        int totalWidth = 0;
        int m = digitCount / 10 + 1;
        while (m > 0) {
            totalWidth = totalWidth * 10 + m * 10;
            m = m / 10 + 1;
        }
        return totalWidth + m + 1;
    }
}
