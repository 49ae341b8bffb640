/*
 * Edit text drawn as a row of passwordLength boxes that shows one filled dot per typed character
 * in place of the text itself. The constructor reads border and dot settings from the
 * PasswordInputView styleable attributes, falls back to resource defaults, and prepares two paints
 * from them. onTextChanged records the current length in inputLength, reports the text to an
 * optional InputCompletedListener and requests a redraw. onDraw then reads inputLength to decide
 * how many dots to paint. The setters update their field, and the matching paint where there is
 * one, and then invalidate.
 */
package com.minofen.user.ui.custom;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.user.R;

public class ZAPassWordEditView extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final int horizontalInset;
    private final int verticalInset;
    private int borderColor;
    private float borderWidth;
    private float borderRadius;
    private int passwordLength;
    private int passwordColor;
    private float passwordWidth;
    private float passwordRadius;
    /**
     * Number of characters currently typed; onTextChanged sets it and onDraw uses it as the dot
     * count.
     */
    private int inputLength;
    private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InputCompletedListener completedListener;

    public ZAPassWordEditView(Context context, AttributeSet attrs) {
        super(context, attrs);

        horizontalInset = 1;
        verticalInset = 1;
        final Resources res = getResources();
        int defaultBorderColor = res.getColor(R.color.default_ev_border_color);
        float defaultBorderWidth = res.getDimension(R.dimen.default_ev_border_width);
        float defaultBorderRadius = res.getDimension(R.dimen.default_ev_border_radius);
        int defaultPasswordLength = res.getInteger(R.integer.default_ev_password_length);
        int defaultPasswordColor = res.getColor(R.color.default_ev_password_color);
        float defaultPasswordWidth = res.getDimension(R.dimen.default_ev_password_width);
        float defaultPasswordRadius = res.getDimension(R.dimen.default_ev_password_radius);
        // Theme-resolved attributes override the resource defaults. The TypedArray is recycled in
        // finally, so it is released even if one of the reads throws.
        final TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordInputView,
                0, 0);
        try {
            borderColor = typedArray.getColor(R.styleable.PasswordInputView_borderpasswordColor, defaultBorderColor);
            borderWidth = typedArray.getDimension(R.styleable.PasswordInputView_borderpasswordWidth, defaultBorderWidth);
            borderRadius = typedArray.getDimension(R.styleable.PasswordInputView_borderpasswordRadius, defaultBorderRadius);
            passwordLength = typedArray.getInt(R.styleable.PasswordInputView_passwordLength, defaultPasswordLength);
            passwordColor = typedArray.getColor(R.styleable.PasswordInputView_passwordColor, defaultPasswordColor);
            passwordWidth = typedArray.getDimension(R.styleable.PasswordInputView_passwordWidth, defaultPasswordWidth);
            passwordRadius = typedArray.getDimension(R.styleable.PasswordInputView_passwordRadius, defaultPasswordRadius);
        } finally {
            typedArray.recycle();
        }


        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        fillPaint.setStrokeWidth(passwordWidth);
        // fillPaint paints solid circles for the dots, and onDraw takes their radius from
        // passwordWidth.
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(passwordColor);
    }


    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 19805, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        // super.onDraw is not called, so the edit text never renders the typed characters; only
        // the border, the dividers and the dots appear.
        int w = getWidth();
        int h = getHeight();

        float right = w;
        float bottom = h;

        RectF rect = new RectF(0, 0, right, bottom);

        // Filling the whole bounds with borderColor and then a rectangle inset by 1px with white
        // leaves a 1px frame of borderColor visible at the edges.
        borderPaint.setColor(borderColor);
        canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);

        RectF in = new RectF(rect.left + 1, rect.top + 1, rect.right - 1, rect.bottom - 1);
        borderPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(in, borderRadius, borderRadius, borderPaint);

        borderPaint.setColor(borderColor);
        // Dividers are drawn 1px wide, which replaces the stroke width that was set on borderPaint
        // from borderWidth.
        borderPaint.setStrokeWidth(1);
        for (int i = 1; i < passwordLength; i++) {
            // Divider x is computed in integer arithmetic: a width of 600 with passwordLength 6
            // puts lines at 100, 200, 300, 400 and 500.
            float x = w * i / passwordLength;
            float startX = x;
            float endX = x;
            float startY = 0;
            float endY = h;
            canvas.drawLine(startX, startY, endX, endY, borderPaint);
        }

        float cy = h / 2;
        // margin is half a cell, so each dot sits at its cell's center; with width 600 and six
        // cells, dots fall at 50, 150, 250 and so on. A passwordLength of zero throws here from
        // integer division by zero.
        float margin = w / passwordLength / 2;
        for (int i = 0; i < inputLength; i++) {
            float cx = w * i / passwordLength + margin;
            canvas.drawCircle(cx, cy, passwordWidth, fillPaint);
        }


    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (PatchProxy.proxy(new Object[]{text, start, lengthBefore, lengthAfter}, this, changeQuickRedirect, false, 19806, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        inputLength = text.toString().length();
        if (completedListener != null) {
            // Once the text reaches passwordLength characters, only the first passwordLength
            // characters go to onInputCompleted, so a seventh digit in a six-cell view reports the
            // first six. Shorter text goes to onInputChanged. Without a listener no callback runs,
            // but the view still redraws.
            if (getText().length() >= passwordLength) {
                completedListener.onInputCompleted(text.toString().substring(0, passwordLength));
            } else {
                completedListener.onInputChanged(text.toString());
            }
        }
        invalidate();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnInputCompleted(InputCompletedListener completedListener) {
        this.completedListener = completedListener;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        if (PatchProxy.proxy(new Object[]{borderColor}, this, changeQuickRedirect, false, 19807, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.borderColor = borderColor;
        // onDraw also resets borderPaint's color from the field on every draw, so the field is
        // what decides the color.
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        if (PatchProxy.proxy(new Object[]{borderWidth}, this, changeQuickRedirect, false, 19808, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.borderWidth = borderWidth;
        // onDraw sets borderPaint's stroke width to 1 for the dividers, which overwrites this
        // value once a draw has happened.
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        if (PatchProxy.proxy(new Object[]{borderRadius}, this, changeQuickRedirect, false, 19809, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // No paint change is needed, because onDraw reads borderRadius directly for both rounded
        // rectangles.
        this.borderRadius = borderRadius;
        invalidate();
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public void setPasswordLength(int passwordLength) {
        if (PatchProxy.proxy(new Object[]{passwordLength}, this, changeQuickRedirect, false, 19810, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A new cell count moves the dividers and dots on the next draw and changes the length at
        // which onInputCompleted fires. The current text is not checked again until it changes.
        this.passwordLength = passwordLength;
        invalidate();
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public void setPasswordColor(int passwordColor) {
        if (PatchProxy.proxy(new Object[]{passwordColor}, this, changeQuickRedirect, false, 19811, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.passwordColor = passwordColor;
        fillPaint.setColor(passwordColor);
        invalidate();
    }

    public float getPasswordWidth() {
        return passwordWidth;
    }

    public void setPasswordWidth(float passwordWidth) {
        if (PatchProxy.proxy(new Object[]{passwordWidth}, this, changeQuickRedirect, false, 19812, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.passwordWidth = passwordWidth;
        // onDraw uses passwordWidth as the dot radius, so this changes the dot size.
        fillPaint.setStrokeWidth(passwordWidth);
        invalidate();
    }

    public float getPasswordRadius() {
        return passwordRadius;
    }

    public void setPasswordRadius(float passwordRadius) {
        if (PatchProxy.proxy(new Object[]{passwordRadius}, this, changeQuickRedirect, false, 19813, new Class[]{Float.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.passwordRadius = passwordRadius;
        invalidate();
    }

    public interface InputCompletedListener {
        public void onInputCompleted(String password);

        public void onInputChanged(String password);
    }
}
