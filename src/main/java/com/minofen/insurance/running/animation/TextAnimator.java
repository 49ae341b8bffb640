/*
 * Animates a TextView's text with 300 ms ValueAnimators whose update listeners write each frame
 * straight to the view. animateNumber counts up from zero to the parsed number and shows
 * unparsable input unchanged. animateRandomText flashes randomly chosen strings and ends on the
 * given one.
 */
package com.minofen.insurance.running.animation;

import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * This class is mainly used to animate text
 *
 */
public class TextAnimator {

  public static void animateNumber(final TextView textView, final String number) {
    try {
      final float x = Float.valueOf(number);
      // Values below 5 skip the animation and show the original string, so "3.5" appears at once
      // as "3.5".
      if (x < 5.0f) {
        textView.setText(number);
      } else {
          final ValueAnimator valueAnimator = ValueAnimator.ofFloat(0, x);
          valueAnimator.setDuration(300);
          valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
              @Override
              public void onAnimationUpdate(ValueAnimator animation) {
                  float retainValue = (float) animation.getAnimatedValue();
                  // Every frame is formatted to two decimals, so input "12" ends as "12.00", not
                  // "12".
                  String displayNumber = String.format("%.2f", retainValue);
                  textView.setText(displayNumber);
              }
          });
          valueAnimator.start();
      }
    } catch (Exception e) {
      // Parse failures such as "abc" end here, and the raw string is shown unanimated.
      e.printStackTrace();
      textView.setText(number);
    }
  }

    public static void animateRandomText(final TextView textView, final String number, final String... texts) {
        try {
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(0, 30);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int retainValue = (int) animation.getAnimatedValue();
                    // Each frame picks an index in [0, texts.length), so texts must be non-empty.
                    textView.setText(texts[((int) (Math.random() * texts.length))]);
                    // Only the final frame reaches 30, replacing the random text with the real
                    // value.
                    if (retainValue == 30) {
                        textView.setText(number);
                    }

                }
            });
            valueAnimator.start();
        } catch (NumberFormatException e) {
            e.printStackTrace();
            textView.setText(number);
        }
    }
}
