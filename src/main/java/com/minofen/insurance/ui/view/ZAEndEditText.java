/*
 * Shows a shortened copy of its text ending in "..." while the text is too long to fit, counting
 * one text-size width per character. The full text is kept in storeText and put back when focus
 * returns.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.EditText;

public class ZAEndEditText extends EditText {
    private String storeText;
    private String displayText;

    public ZAEndEditText(Context context,
                         AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (focused) {
            // Restores only if the field still shows the truncated copy.
            if (this.displayText != null && this.displayText.equals(this.getText().toString())) {
                this.setText(this.storeText);
            }
        } else {
            this.storeText = this.getText().toString();

            if (storeText != null && this.getWidth() <= getTextSize() * this.storeText.length()) {
                // Keeps width / textSize − 2 characters: width 300, textSize 30 and 12 characters
                // keep 8 plus "...".
                this.displayText = this.storeText.substring(0, Math.max(0, (int)(this.getWidth() / getTextSize() - 2)))
                        + "...";
                this.setText(this.displayText);
            }
        }
    }
    public String getStoreText() {
        return storeText;
    }
    public void setStoreText(CharSequence text) {
        if (text != null) {
            this.storeText = text.toString();
            // Width 0 means not laid out yet, so the full text is shown.
            if (this.getWidth() > 0 && this.getWidth() <= getTextSize() * this.storeText.length()) {
                this.displayText = this.storeText.substring(0, (int)(this.getWidth() / getTextSize())) + "...";
                this.setText(this.displayText);
                return;
            }
            this.setText(text);
        }
    }
}
