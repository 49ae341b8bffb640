/*
 * Displays an integer as a row of per-digit ScrollNumView widgets that roll one after another,
 * beside optional plain text labels. setRollNumberViews splits the number into digits and builds
 * one view per digit, most significant first. When animating, it schedules startRolling 10 ms
 * later. Only the first view is started directly; each view's end callback posts the start of the
 * next, so the digits roll left to right. The digits and numViews lists are cleared and rebuilt
 * together on every call.
 */
package com.minofen.insurance.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.insurance.ui.view.ScrollNumView;

import java.util.ArrayList;
import java.util.List;

public class MineRollingTextView extends LinearLayout{
    /**
     * Decimal digits of the current number, least significant first: 305 is stored as [5, 0, 3].
     */
    private List<Integer> digits = new ArrayList<>();

    /**
     * Digit views in display order; the rolling chain treats positions as indices into this list.
     */
    private List<ScrollNumView> numViews = new ArrayList<>();
    private Context context;

    private int stringTextSize=20;
    private int numberTextColor;
    private int numberTextSize=25;
    private int stringTextColor=Color.parseColor("#464646");
    private Interpolator interpolator = new AccelerateInterpolator();

    /**
     * When true, digits roll up from 0 and the chain is started after each rebuild; when false,
     * each digit view is created at its target.
     */
    private boolean animate = true;
    String[] texts = new String[4];

    public MineRollingTextView(Context context) {
        this(context, null);
    }

    public MineRollingTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineRollingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        // Attribute index 2 gives the label text size in pixels, defaulting to 0; index 3 gives
        // the digit colour.
        TypedArray typedArray = this.context.obtainStyledAttributes(attrs,R.styleable.MineRollingTextView);
        stringTextSize = typedArray.getDimensionPixelOffset(2, 0);

        numberTextColor = typedArray.getColor(3, context.getResources().getColor(R.color.tab_text_color_normal));
        // Digits are sized 5 above the labels, e.g. 20 becomes 25, overriding the field's initial
        // value.
        numberTextSize = stringTextSize + 5;
        typedArray.recycle();

        this.setOrientation(LinearLayout.HORIZONTAL);
        this.setGravity(Gravity.CENTER);
    }

    /**
     * Stops once number reaches 0, so 0 and negative input yield no digits and therefore no digit
     * views.
     */
    private void splitDigits(int number) {
        while (number > 0) {
            int digit = number % 10;
            digits.add(digit);
            number /= 10;
        }
    }

    /**
     * position indexes digits, not numViews; the new view is appended to the end of both numViews
     * and the layout.
     */
    private void setRollNumberView(final int position) {
        ScrollNumView scrollNumView = new ScrollNumView(context);
        scrollNumView.setTextColor(numberTextColor);
        scrollNumView.setTextSize(numberTextSize);
        scrollNumView.setInterpolator(interpolator);
        // The callback's position is used as the index of the finished view in numViews.
        scrollNumView.setNumber(animate ? 0 : digits.get(position), digits.get(position), new ScrollNumView.RollingToTarListner() {

            @Override
            public void rollingToEnd(final int position) {
                // 结束启动下一个动画
                if (position + 1 < numViews.size()) {
                    // Posting lets the finished view's callback return before the next view
                    // starts.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            numViews.get(position + 1).startRolling(position + 1);
                        }
                    }, 0);
                }
            }
        });
        numViews.add(scrollNumView);
        addView(scrollNumView);

    }

    private void setRollingTextview(String text){
        if(!TextUtils.isEmpty(text)){
            // Unparsable text leaves 0, which builds no digit views; fractions are truncated, so
            // "12.9" shows 12.
            float tempValue = 0;
            try {
                tempValue = Float.valueOf(text);
            } catch (Exception e) {
                e.printStackTrace();
            }

            setRollNumberViews((int) tempValue);
        }
    }
    /**
     * Adds a non-numeric label in the digit size and colour; null or empty text adds nothing.
     */
    private void setSpecialTextView(String text){
        //不是数字特点样式
        if(!TextUtils.isEmpty(text)){
            TextView tv = new TextView(context);
            MineRollingTextView.LayoutParams tvLayoutParams = new MineRollingTextView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setTextSize(numberTextSize);
            tv.setTextColor(numberTextColor);
            tv.setLayoutParams(tvLayoutParams);
            tv.setText(text);
            addView(tv);
        }
    }

    private void setStringTextview(String text){
        if(!TextUtils.isEmpty(text)){
            TextView tv = new TextView(context);
            MineRollingTextView.LayoutParams tvLayoutParams = new MineRollingTextView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT
                    , ViewGroup.LayoutParams.WRAP_CONTENT);
            tv.setTextSize(stringTextSize);
            tv.setTextColor(stringTextColor);
            tv.setSingleLine();
            tv.setLayoutParams(tvLayoutParams);
            tv.setText(text);
            addView(tv);
        }
    }

    /**
     * Starts the first digit view; the rest follow through the end callbacks set in
     * setRollNumberView.
     */
    public void startRolling(int position) {
        if (numViews.size() > 0) {
            numViews.get(0).startRolling(0);
        }
    }

    /**
     * Null is rejected; the interpolator is stored for views built later and pushed to every
     * existing digit view.
     */
    public void setInterpolator(Interpolator interpolator) {
        if (interpolator != null) {
            this.interpolator = interpolator;
        } else {
            throw new IllegalArgumentException("interpolator couldn't be null");
        }
        for (ScrollNumView numView : numViews) {
            numView.setInterpolator(interpolator);
        }
    }

    /**
     * Only previous digit views are removed, so labels added by the text helpers stay in place.
     */
    public void setRollNumberViews(int number) {
        for (ScrollNumView numView : numViews) {
            removeView(numView);
        }
        numViews.clear();
        digits.clear();
        splitDigits(number);
        // Walking digits from the end adds the most significant digit first: for 305, i = 2, 1, 0
        // adds views 3, 0, 5.
        for (int i = digits.size() - 1; i >= 0; i--) {
            setRollNumberView(i);
        }
        // 启动总动画
        if (animate) {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    startRolling(0);
                }
            }, 10);
        }
    }
}
