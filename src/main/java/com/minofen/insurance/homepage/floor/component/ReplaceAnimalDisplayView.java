/*
 * Alternates a text child and an image child of this layout on a timer. One fades out while the
 * other fades in and slides up from below by the view's measured height. setStartServiceLayout or
 * setNotStartServiceLayout must run first: they find the children by their "txt" and "img" tags,
 * set the starting state and, when the service is started and the user is logged in, queue the
 * first switch. SwitchHandler delivers the delayed message to switchView, and the end of each
 * fade-in queues the next message. Each switch also flips a bound external TextView between two
 * strings, and cancelPending stops the cycle.
 */
package com.minofen.insurance.homepage.floor.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.FrescoUtils;
import com.minofen.user.cms.FloorCard;
import com.minofen.user.manager.UserManager;

import java.lang.ref.WeakReference;

public class ReplaceAnimalDisplayView extends RelativeLayout {

    SimpleDraweeView imageView;
    TextView textView;
    SwitchHandler handler;

    /**
     * True while the text child is the visible one; switchView reads it to pick the direction, and
     * the end of a fade-in flips it.
     */
    boolean textShown;
    /**
     * Each fade lasts 400 ms and the next switch is queued 5000 ms after a fade-in ends, so a full
     * text-image-text cycle takes 2 × (5000 + 400) = 10800 ms.
     */
    long animDuration = 400;
    long switchDelay = 5 * 1000;
    Context context;
    /**
     * Set by onMeasure and used by fadeIn as the starting translationY, so it stays 0 before the
     * first measure pass and the child then fades in without sliding.
     */
    int measuredHeight = 0;
    int measuredWidth = 0;
    /**
     * External TextView set through bindTexts; toggleText writes firstText into it when
     * showingSecond is false and secondText when it is true, then flips showingSecond.
     */
    TextView targetText;
    String firstText;
    String secondText;
    boolean showingSecond;

    /**
     * Set to true only by setStartServiceLayout, and switchView does nothing while it is false.
     */
    boolean started;
    /**
     * Bumped by cancelPending; fadeIn captures it at start, and an end callback whose captured
     * value no longer matches skips both flipping textShown and queuing the next switch.
     */
    int animGeneration;

    public ReplaceAnimalDisplayView(Context context) {
        super(context);
        init(context);
    }

    public ReplaceAnimalDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ReplaceAnimalDisplayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {

        this.context = context;
        handler = new SwitchHandler(this);
    }

    /**
     * Fades alpha from 1 to 0 and sets the view INVISIBLE when the fade ends; this end is not
     * checked against animGeneration, so cancelPending does not stop it from hiding the view.
     */
    private void fadeOut(final View view) {

        if (view == null) {
            return;
        }

        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f);
        animator.setDuration(animDuration);
        animator.start();
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                view.setVisibility(View.INVISIBLE);
            }
        });

    }

    /**
     * Holds the view through a WeakReference so queued messages do not keep it reachable; once the
     * view is collected, messages are dropped.
     */
    public static class SwitchHandler extends Handler {

        private final WeakReference<ReplaceAnimalDisplayView> viewRef;

        public SwitchHandler(ReplaceAnimalDisplayView view) {
            viewRef = new WeakReference<ReplaceAnimalDisplayView>(view);
        }

        @Override
        public void dispatchMessage (Message msg){
            ReplaceAnimalDisplayView view = viewRef.get();
            if (view != null) {
                switch (msg.what) {
                    case 0:
                        view.switchView();
                        break;
                }
            }
        }
    }

    /**
     * 全为数字时用18sp显示，否则用16sp显示
     */
    private void setSizedText(String text, TextView textView) {
        // Null text leaves the TextView unchanged; every character is checked against ASCII 0 to
        // 9, so "1280" gets 18 and "12.8" gets 16, while an empty string counts as all digits.
        if (text != null) {
            boolean digits = true;
            SpannableStringBuilder builder = new SpannableStringBuilder();
            SpannableString esg1 = new SpannableString(text);
            for (int i = 0; i < text.length(); i++) {
                char item = text.charAt(i);
                if (!(item >= '0' && item <= '9')) {
                    digits = false;
                }
            }

            if (digits) {
                esg1.setSpan(new AbsoluteSizeSpan(18, true), 0, text.length(), 0);
            } else {
                esg1.setSpan(new AbsoluteSizeSpan(16, true), 0, text.length(), 0);
            }
            builder.append(esg1);
            textView.setText(builder);
        }
    }

    private void toggleText() {

        if (targetText != null) {
            // Clearing first means that a null string for the current side leaves targetText empty
            // rather than still showing the other string.
            targetText.setText("");
            if (!showingSecond && firstText != null) {
                targetText.setText(firstText);
            }
            if (showingSecond && secondText != null) {
                targetText.setText(secondText);
            }
        }

        // Flips even when no TextView is bound, so the first/second alternation stays in step with
        // the switches.
        showingSecond = !showingSecond;
    }

    private void fadeIn(View view) {
        if (view != null) {
            final int generation = animGeneration;
            view.setVisibility(View.VISIBLE);
            ObjectAnimator fadeAnimator = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
            // Runs together with the alpha fade over animDuration, so the view rises from
            // measuredHeight pixels below into place while it fades in.
            ObjectAnimator offsetAnimator = ObjectAnimator.ofFloat(view, "translationY", measuredHeight, 0f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.play(offsetAnimator).with(fadeAnimator);
            animatorSet.setDuration(animDuration);
            animatorSet.start();
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // A cancelPending call since this fade started changed animGeneration, so this
                    // stale animation must not restart the cycle.
                    if (generation != animGeneration) {
                        return;
                    }
                    // Flipped only after the fade completes, so textShown again names the child
                    // now on screen.
                    textShown = !textShown;

                    // Queuing from the end callback chains the cycle; a superseded fade-in breaks
                    // the chain.
                    scheduleSwitch();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);

                }
            });

        }
    }

    private void scheduleSwitch() {
        if (handler != null) {
            // Each call queues another message, and cancelPending removes all of them together.
            handler.sendEmptyMessageDelayed(0, switchDelay);
        }
    }


    private void switchView() {

        if (started) {
            try {
                // Toggling the external text comes first, and then textShown picks the direction:
                // true means the text is visible and gets swapped for the image.
                toggleText();
                if (textShown) {

                    fadeOut(textView);
                    fadeIn(imageView);
                } else {
                    fadeOut(imageView);
                    fadeIn(textView);
                }
            } catch (Exception e) {
            }
        }

    }

    public void cancelPending() {
        if (handler != null) {
            // A null token removes every pending message and callback on this handler; the
            // increment then makes running fade-ins end without flipping textShown or
            // rescheduling.
            handler.removeCallbacksAndMessages(null);
        }
        animGeneration++;
    }

    /**
     * Only stores references; the TextView is written on the next toggleText, which both layout
     * setters and every switch call.
     */
    public void bindTexts(TextView targetText, String firstText, String secondText) {
        this.targetText = targetText;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
    }

    /**
     * Does nothing until a layout setter has located the image child, and ignores null or empty
     * URLs.
     */
    public void setDraweeViewBg(String url) {
        if (imageView != null && !TextUtils.isEmpty(url)) {
            FrescoUtils.setImage(imageView, url);
        }
    }

    /**
     * 未开通服务时显示
     */
    public void setNotStartServiceLayout(FloorCard item) {
        started = false;
        try {

            cancelPending();
            int childCount = getChildCount();

            // The last child carrying each tag wins; a tag that matches nothing leaves that field
            // at its earlier value, and the reset below runs only when both fields are set.
            for (int i = 0; i < childCount; i++) {
                if ("txt".equals(getChildAt(i).getTag())) {
                    textView = (TextView) getChildAt(i);
                }

                if ("img".equals(getChildAt(i).getTag())) {
                    imageView = (SimpleDraweeView) getChildAt(i);
                }
            }

            if (textView != null && imageView != null) {
                textView.clearAnimation();
                imageView.clearAnimation();
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                imageView.setY(0);
                imageView.setAlpha(255);
                FrescoUtils.setImage(imageView, "");
                FrescoUtils.setImage(imageView, item.filePath);
                // Presetting true makes toggleText write secondText and leave showingSecond false.
                showingSecond = true;
                toggleText();
            }

        } catch (Exception e) {
        }
    }

    /**
     * 开通服务后显示
     */
    public void setStartServiceLayout(FloorCard item) {

        // Set before the login check; setNotStartServiceLayout resets it to false for logged-out
        // users.
        started = true;
        try {

            cancelPending();
            // When logged out, the not-started layout is shown and nothing else is done here.
            if (!UserManager.getInstance().isLoggedIn()) {
                setNotStartServiceLayout(item);
                return;
            }
            int childCount = getChildCount();

            for (int i = 0; i < childCount; i++) {
                if ("txt".equals(getChildAt(i).getTag())) {
                    textView = (TextView) getChildAt(i);
                }

                if ("img".equals(getChildAt(i).getTag())) {
                    imageView = (SimpleDraweeView) getChildAt(i);
                }
            }

            if (textView != null && imageView != null) {
                textView.clearAnimation();
                imageView.clearAnimation();
                textView.setVisibility(View.VISIBLE);
                // Text starts visible, so the first timed switch fades the text out and the image
                // in.
                textShown = true;
                textView.setAlpha(255f);
                // With null numInfo the text child keeps its previous content and position.
                if (item.numInfo != null) {

                    textView.setY(0);
                    setSizedText(item.numInfo, textView);
                }

                imageView.setVisibility(View.GONE);
                FrescoUtils.setImage(imageView, item.filePath);
                // With false here, toggleText writes firstText now, so the first timed switch
                // brings secondText.
                showingSecond = false;

                toggleText();
                scheduleSwitch();
            }

        } catch (Throwable e) {
        }
    }


    /**
     * Writes plain text without the size spans of setSizedText, and ignores null or empty strings
     * and calls made before the text child is found.
     */
    public void setTextViewTxt(String item) {
        if (textView != null && !TextUtils.isEmpty(item)) {
            textView.setText(item);
        }
    }

}
