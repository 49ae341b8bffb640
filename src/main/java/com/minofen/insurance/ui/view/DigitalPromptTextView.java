package com.minofen.insurance.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The red count badge of the mine page's menus and notices: the page sets the count as its text
 * and shows or hides it.
 */
public class DigitalPromptTextView extends TextView {

    public DigitalPromptTextView(Context context) {
        super(context);
    }

    public DigitalPromptTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DigitalPromptTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
