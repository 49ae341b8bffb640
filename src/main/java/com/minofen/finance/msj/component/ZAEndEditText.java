/*
 * An edit text that keeps the full text in storedText and, when it is not focused, shows a
 * shortened copy ending in "...". When focus returns, the full text is restored if the shortened
 * copy is still on screen. getStoreText returns the full text for callers.
 */
package com.minofen.finance.msj.component;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

public class ZAEndEditText extends AppCompatEditText {
  private String storedText;
  private String ellipsizedText;

  public ZAEndEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public String getStoreText() {
    return this.storedText;
  }

  @Override
  protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
    super.onFocusChanged(focused, direction, previouslyFocusedRect);
    if (focused) {
      if (ellipsizedText != null && ellipsizedText.equals(getText().toString())) {
        setText(storedText);
      }
    } else {
      storedText = getText().toString();
      // The estimate assumes each character is textSize px wide. With width 300, textSize 30 and
      // 12 characters, 300 <= 360, so 8 characters (300/30 - 2) are kept and "..." is added.
      if (storedText != null&& getWidth() <= getTextSize() * storedText.length()) {
        ellipsizedText = storedText.substring(0, Math.max(0, (int) (getWidth() / getTextSize() - 2))) + "...";
        setText(ellipsizedText);
      }
    }
  }

  public void setStoreText(CharSequence text) {
    if (text != null) {
      storedText = text.toString();
      // The width check skips shortening before layout, when width is 0. Since width <= textSize ×
      // length, the cut index never passes the end of the string.
      if (getWidth() > 0 && getWidth() <= getTextSize() * storedText.length()) {
        ellipsizedText = storedText.substring(0, (int) (getWidth() / getTextSize())) + "...";
        setText(ellipsizedText);
      } else {
        setText(text);
      }
    }
  }
}
