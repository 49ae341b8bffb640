/*
 * Draws a PIN-style entry field. onDraw does not call the EditText's own drawing, so the typed
 * text is never shown; it draws one grey dot per expected character and a filled dot over each
 * character typed so far. Sizes and colours are read once in the constructor from XML attributes,
 * with resource defaults, into paints that the setters later update. Each text change updates
 * inputCount, reports to the listener and requests a redraw, and onDraw then uses inputCount to
 * decide how many dots to fill.
 */
package com.minofen.insurance.module.papa.compnoent;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

import com.minofen.insurance.R;

/**
 * Stays an EditText, so keyboard input and text state are handled by the platform; this class
 * changes how the field looks and reports what was typed.
 */
public class PapaInputView extends AppCompatEditText {

    /**
     * Fills the dots for characters already entered, in passwordColor.
     */
    private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Fills the placeholder dots with a fixed light grey that no setter changes.
     */
    private Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int borderColor;

    private float borderWidth;

    private float borderRadius;

    private int passwordLength;

    private int passwordColor;

    private float passwordWidth;

    private float passwordRadius;

    /**
     * Number of characters currently in the text. It is set on every text change and read by
     * onDraw to choose how many dots to fill.
     */
    private int inputCount;

    /**
     * Null until setOnInputCompleted is called; until then, text changes only update the dots.
     */
    private OnInputListener onInputListener;

    private final int dotLeftPadding = 1;
    private final int dotRightPadding = 1;

    /**
     * Each value is resolved in two steps: a default from the app resources, then the value from
     * the XML attributes and theme, which wins when present.
     */
    public PapaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();
        int defaultBorderColor = resources.getColor(R.color.default_ev_border_color);
        float defaultBorderWidth = resources.getDimension(R.dimen.default_ev_border_width);
        float defaultBorderRadius = resources.getDimension(R.dimen.default_ev_border_radius);
        int defaultPasswordLength = resources.getInteger(R.integer.default_ev_password_length);
        int defaultPasswordColor = resources.getColor(R.color.default_ev_password_color);
        float defaultPasswordWidth = resources.getDimension(R.dimen.default_papa_password_radius);
        float defaultPasswordRadius = resources.getDimension(R.dimen.default_papa_password_radius);

        // Attributes are read by their position in the PasswordInputView styleable, so the numeric
        // indices below must follow that styleable's order.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0);
        try {
            borderColor = typedArray.getColor(1, defaultBorderColor);
            borderWidth = typedArray.getDimension(0, defaultBorderWidth);
            borderRadius = typedArray.getDimension(2, defaultBorderRadius);
            passwordLength = typedArray.getInt(3, defaultPasswordLength);
            passwordColor = typedArray.getColor(5, defaultPasswordColor);
            passwordWidth = typedArray.getDimension(4, defaultPasswordWidth);
            passwordRadius = typedArray.getDimension(6, defaultPasswordRadius);
        } finally {
            // Recycled in finally so the TypedArray is released even if one of the reads throws.
            typedArray.recycle();
        }

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        // FILL style makes drawCircle paint solid dots, so the stroke width has no visible effect
        // on them.
        passwordPaint.setStrokeWidth(passwordWidth);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);

        emptyPaint.setStrokeWidth(passwordWidth);
        emptyPaint.setStyle(Paint.Style.FILL);
        emptyPaint.setColor(Color.rgb(230, 230, 230));
    }

    /**
     * passwordLength must be above zero because it divides the width. Dot centres sit in the
     * middle of equal slots: with width 300 and 6 slots, padding is 25 and centres fall at 25, 75,
     * 125, 175, 225 and 275, all at half the height, each with radius passwordWidth.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        int passwordCount = passwordLength;

        // Integer division happens before widening to float: width 301 with 6 slots gives 301/6 =
        // 50, then 50/2 = 25.
        float padding = width / passwordCount / 2;
        // One grey placeholder dot per slot, then one filled dot per entered character
        for( int x=0;x<passwordCount;x++) {
            canvas.drawCircle(width * x / passwordCount + padding, height / 2, passwordWidth, emptyPaint);
        }

        // Filled dots are drawn after the grey ones at the same centres, so they cover them.
        for (int x = 0; x < inputCount; x++) {
            canvas.drawCircle(width * x / passwordCount + padding, height / 2, passwordWidth, passwordPaint);
        }
    }

    /**
     * Runs for every edit, including deletions, so inputCount can go down as well as up.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

        inputCount = text.toString().length();

        if (onInputListener != null) {

            // With passwordLength 6, text "1234567" sends onComplete("123456") and text "123"
            // sends onInput("123"). Every further change while the length is at or above
            // passwordLength fires onComplete again.
            if (getText().length() >= passwordLength) {
                onInputListener.onComplete(text.toString().substring(0, passwordLength));
            } else {
                onInputListener.onInput(text.toString());
            }
        }

        // Asks for onDraw so the filled dots match the new inputCount.
        invalidate();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnInputCompleted(OnInputListener onInputListener) {
        this.onInputListener = onInputListener;
    }


    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        this.borderRadius = borderRadius;
        invalidate();
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    /**
     * Only redraws. The new length is applied to the listener at the next text change, not to text
     * already entered.
     */
    public void setPasswordLength(int passwordLength) {
        this.passwordLength = passwordLength;
        invalidate();
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        passwordPaint.setColor(passwordColor);
        invalidate();
    }

    public float getPasswordWidth() {
        return passwordWidth;
    }

    public void setPasswordWidth(float passwordWidth) {
        this.passwordWidth = passwordWidth;
        passwordPaint.setStrokeWidth(passwordWidth);
        invalidate();
    }

    public float getPasswordRadius() {
        return passwordRadius;
    }

    public void setPasswordRadius(float passwordRadius) {
        this.passwordRadius = passwordRadius;
        invalidate();
    }

    /**
     * onInput receives the full text while it is shorter than passwordLength; onComplete receives
     * its first passwordLength characters once that length is reached.
     */
    public interface OnInputListener {
        void onInput(String inputText);

        void onComplete(String inputText);
    }
}
