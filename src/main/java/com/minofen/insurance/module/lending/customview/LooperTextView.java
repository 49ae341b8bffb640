/*
 * Rotates through a list of tip names on one line, sliding the shown tip up and out while the next
 * one slides up from below. Two stacked TextViews trade roles: setTipList fills one of them and
 * calls swapViews, which loads the next tip into the incoming view and starts the exit and enter
 * animations. The enter animation's end callback calls swapViews again, so the loop keeps itself
 * going. Each slide waits startOffsetMs and then moves for durationMs, which gives about one step
 * every four seconds. A click reports the whole list and the index of the tip held on screen
 * during that wait.
 */
package com.minofen.insurance.module.lending.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minofen.insurance.datatransaction.jsonbeans.CMS;

import java.util.List;

/**
 * 简单的循环替换文字的view
 */
public class LooperTextView extends FrameLayout {

    private static final String textColor = "#464646";

    private static final int textSizeDp = 14;
    private static final int durationMs = 1000;

    private static final int startOffsetMs = 3000;

    /**
     * Count of tips loaded so far. Its parity picks which TextView gets the next tip, and taken
     * modulo the list size it picks the tip.
     */
    private int tipIndex = 0;

    private TextView firstTextView;

    private TextView secondTextView;

    private Animation enterAnimation;

    private Animation exitAnimation;

    private List<CMS.CMSItem> tipList;

    /**
     * Time of the last swap, used to ignore enter-animation end callbacks that arrive less than
     * durationMs after it.
     */
    private long lastSwitchTime;

    private Context context;

    private OnClickPositionListener onClickPositionListener;

    private int currentTipPosition = 0;

    public LooperTextView(Context context) {
        super(context);
        this.context = context;
        init();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
        initAnimations();
    }

    public LooperTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
        initAnimations();
    }

    private void init() {
        firstTextView = createTextView();
        secondTextView = createTextView();
        // The second view is added first, so firstTextView starts on top.
        addView(secondTextView);
        addView(firstTextView);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickPositionListener != null) {
                    onClickPositionListener.onClickPosition(tipList, currentTipPosition);
                }
            }
        });
    }

    private TextView createTextView() {
        TextView textView = new TextView(getContext());
        LayoutParams layoutParams = new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(layoutParams);
        textView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLines(2);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(Color.parseColor(textColor));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSizeDp);
        return textView;
    }

    private void initAnimations() {
        // Offsets are fractions of the view's own height: exit runs from 0 to -1 (up and out of
        // view), enter runs from 1 to 0 (up from just below).
        exitAnimation = createSlideAnimation(0, -1.0f);
        enterAnimation = createSlideAnimation(1.0f, 0);
        enterAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                onAnimationFinished();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    private Animation createSlideAnimation(float fromY, float toY) {
        Animation slideAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        slideAnimation.setDuration(durationMs);

        // Both animations hold still for this offset before moving, and that is how long each tip
        // stays readable.
        slideAnimation.setStartOffset(startOffsetMs);

        slideAnimation.setInterpolator(new DecelerateInterpolator());
        return slideAnimation;
    }

    private void onAnimationFinished() {
        // A callback within durationMs of the last swap is dropped; no new animation then starts,
        // so the loop only resumes through setTipList.
        if (System.currentTimeMillis() - lastSwitchTime >= durationMs) {
            lastSwitchTime = System.currentTimeMillis();
            swapViews();
        }
    }

    private void swapViews() {
        // With an even count the new tip goes into firstTextView, which slides in while
        // secondTextView slides out; an odd count does the reverse. Right after setTipList the
        // count is 1, so secondTextView receives the tip at index 1.
        if (tipIndex % 2 == 0) {
            fillWithNextTip(firstTextView);
            secondTextView.startAnimation(exitAnimation);
            firstTextView.startAnimation(enterAnimation);
            bringChildToFront(secondTextView);
        } else {
            fillWithNextTip(secondTextView);
            firstTextView.startAnimation(exitAnimation);
            secondTextView.startAnimation(enterAnimation);
            bringChildToFront(firstTextView);
        }
    }

    private void fillWithNextTip(TextView textView) {
        String tip = getNextTip();
        // A null or empty name, or an empty list, leaves the view's previous text in place while
        // the animations still run.
        if (!TextUtils.isEmpty(tip)) {
            textView.setText(tip);
        }
    }

    private String getNextTip() {

        if (isListEmpty(tipList)) {
            return null;
        }

        // This is the index one behind the tip being loaded, which is the tip still shown during
        // the start offset. With 3 tips and tipIndex 4, currentTipPosition becomes 0, tip 1 is
        // loaded and tipIndex becomes 5.
        currentTipPosition = (tipIndex - 1) % tipList.size();
        int pos = (tipIndex++) % tipList.size();

        return tipList.get(pos).getName();
    }

    public static boolean isListEmpty(List<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * Colors the text of both tips, the one shown and the one queued to enter.
     */
    public void setTextColor(int color) {
        firstTextView.setTextColor(color);
        secondTextView.setTextColor(color);
    }

    public void setTipList(List<CMS.CMSItem> tipList) {
        this.tipList = tipList;
        // Restarts from the first tip: firstTextView gets index 0 now, then swapViews loads the
        // next tip and starts the animation loop.
        tipIndex = 0;
        fillWithNextTip(firstTextView);
        swapViews();
    }

    public void setOnClickPosition(OnClickPositionListener listener) {
        this.onClickPositionListener = listener;
    }

    public interface OnClickPositionListener {
        void onClickPosition(List<CMS.CMSItem> tipList, int position);
    }
}
