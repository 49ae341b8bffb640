/*
 * Animates TextView content for the running screens with two static helpers, each starting a 300
 * ms ValueAnimator whose update listener rewrites the view on every frame. showCountUpText parses
 * the text as a number and counts up from zero to it, while showRandomSpeech cycles random phrases
 * before settling on a fixed one. Both first ask the patch proxy and return early when it reports
 * the call as supported. Neither keeps state between calls, so two overlapping calls on one view
 * each keep writing to it until their own animator ends.
 */
package com.minofen.insurance.running.anim;

import android.animation.ValueAnimator;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RunTextAnimator {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void showCountUpText(final TextView textView, String text) {
        if (PatchProxy.proxy(new Object[]{textView, text}, null, changeQuickRedirect, true, 7423, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Float.valueOf throws on text that is not a number, and the catch below then shows the
        // text unchanged; for example "N/A" is displayed as is.
        try {
            final float target = Float.valueOf(text);
            // Values below 5 skip the animation and keep the caller's exact text, so "3.5" stays
            // "3.5"; from 5 up the text is replaced by formatted animated values.
            if (target < 5) {
                textView.setText(text);
            } else {
                ValueAnimator animator = ValueAnimator.ofFloat(0, target);
                animator.setDuration(300);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7425, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // The cast relies on ofFloat above, which makes getAnimatedValue a Float;
                        // switching to ofInt would make this cast fail at runtime.
                        float animatorValue = (float)animation.getAnimatedValue();
                        // Every frame, the last included, is formatted with two decimals, so the
                        // text "12" ends as "12.00" rather than "12".
                        String s = String.format("%.2f", animatorValue);
                        textView.setText(s);
                    }
                });
                // start() needs a thread with a Looper, and the listener then sets text on that
                // same thread, so this must be called from the main thread.
                animator.start();
            }
        } catch (Exception e) {
            e.printStackTrace();
            textView.setText(text);
        }
    }

    /**
     * Flickers random entries of strSpeeches for 300 ms, then settles on finalText.
     */
    public static void showRandomSpeech(final TextView textView, final String finalText, final String... strSpeeches) {
        if (PatchProxy.proxy(new Object[]{textView, finalText, strSpeeches}, null, changeQuickRedirect, true, 7424, new Class[]{TextView.class, String.class, String[].class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // The animated int only marks the end: the listener ignores intermediate values and
            // acts on 30, the end value.
            final ValueAnimator animator = ValueAnimator.ofInt(0, 30);
            animator.setDuration(300);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 7426, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    int value = (int)animation.getAnimatedValue();
                    // Math.random() is in [0, 1), so truncating its product with the length gives
                    // an index from 0 to length-1; with three speeches, 0.7 gives 2.1 and index 2.
                    int position = (int) (Math.random() * strSpeeches.length);
                    textView.setText(strSpeeches[position]);
                    // Must follow the random pick. The last frame carries the end value 30, so finalText
                    // overwrites that frame's speech and is what remains.
                    if (value == 30) textView.setText(finalText);
                }
            });
            animator.start();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            textView.setText(finalText);
        }
    }
}
