/*
 * Draws a row of square, round-cornered boxes over an EditText and shows one dot per typed
 * character, reporting progress to a listener. The constructor reads styled attributes, falling
 * back to resource and colour defaults, into the border and dot fields and sets up the two paints.
 * onTextChanged records the text length, calls the listener and invalidates. onDraw then lays out
 * passwordLength boxes centred horizontally, each as wide and tall as the view's height. Setters
 * update the matching field, and paint where one holds it, then invalidate so the next onDraw uses
 * the new value.
 */
package com.minofen.policy.passwordbox.viewcontroller.viewcomp;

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
import com.minofen.base.R;
import com.minofen.base.utils.DeviceUtils;

public class PasswordInputView extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    protected Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    // 内框相对外框的内缩距离
    protected final int borderInset = DeviceUtils.dpToPxDensity(getContext(), 0.75f);

    /**
     * Receives onInputChanged while the text is shorter than passwordLength and onInputCompleted
     * once it reaches it; null means no callbacks are made.
     */
    protected InputCompletedListener inputListener;

    protected int borderColor;
    protected float borderWidth;
    protected float borderRadius;

    protected int passwordLength;
    protected int passwordColor;
    protected float passwordWidth;
    protected float passwordRadius;
    // 当前输入框文本长度
    protected int textLength;

    public PasswordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        int defaultBorderColor = Color.parseColor("#E0E0E0");
        float defaultBorderWidth = resources.getDimension(R.dimen.default_ev_border_width);
        float defaultBorderRadius = resources.getDimension(R.dimen.default_ev_border_radius);

        int defaultPasswordLength = resources.getInteger(R.integer.default_ev_password_length);
        int defaultPasswordColor = Color.parseColor("#999999");
        float defaultPasswordWidth = resources.getDimension(R.dimen.default_ev_password_width);
        float defaultPasswordRadius = resources.getDimension(R.dimen.default_ev_password_radius);

        // Attributes not set in XML fall back to the defaults read above; the TypedArray is
        // recycled in the finally block so that this happens even if a lookup throws.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0);
        try {
            borderColor = ta.getColor(R.styleable.PasswordInputView_borderpasswordColor, defaultBorderColor);
            borderWidth = ta.getDimension(R.styleable.PasswordInputView_borderpasswordWidth, defaultBorderWidth);
            borderRadius = ta.getDimension(R.styleable.PasswordInputView_borderpasswordRadius, defaultBorderRadius);

            passwordLength = ta.getInt(R.styleable.PasswordInputView_passwordLength, defaultPasswordLength);
            passwordColor = ta.getColor(R.styleable.PasswordInputView_passwordColor, defaultPasswordColor);
            passwordWidth = ta.getDimension(R.styleable.PasswordInputView_passwordWidth, defaultPasswordWidth);
            passwordRadius = ta.getDimension(R.styleable.PasswordInputView_passwordRadius, defaultPasswordRadius);
        } finally {
            ta.recycle();
        }

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        passwordPaint.setStrokeWidth(passwordWidth);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);
    }

    @Override
    public void onDraw(Canvas c) {
        if (PatchProxy.proxy(new Object[] {c}, this, changeQuickRedirect, false, 13500, new Class[] {Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // Gap between neighbouring boxes, converted from 11dp to pixels on every draw.
        int contextRectPadding = DeviceUtils.dpToPxDensity(getContext(), 11);
        //画密码框
        int left = (width - (height * passwordLength + contextRectPadding * (passwordLength - 1))) / 2;
        for (int i = 0; i < passwordLength; i++) {
            RectF rect = new RectF(left, 0, left + height, height);
            // The colour is reset on each pass because the inner box below switches this same
            // paint to white.
            borderPaint.setColor(borderColor);
            c.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);
            //画内密码框
            RectF rectInner = new RectF(rect.left + borderInset, rect.top + borderInset, rect.right - borderInset, rect.bottom - borderInset);
            borderPaint.setColor(Color.WHITE);
            c.drawRoundRect(rectInner, borderRadius, borderRadius, borderPaint);
            // Boxes before the last typed character get a #999999 dot, the box of the last typed
            // character gets a darker #666666 one, and later boxes stay empty. Example: textLength
            // 3 gives grey dots in boxes 0 and 1 and the dark dot in box 2, while textLength 0
            // draws no dots. Text longer than passwordLength makes every dot grey.
            if (i < textLength - 1) {
                passwordPaint.setColor(Color.parseColor("#999999"));
                // passwordWidth serves as the dot radius, and the dot is centred in the square
                // box.
                c.drawCircle(left + height / 2, height / 2, passwordWidth, passwordPaint);
            } else if (i == textLength - 1) {
                passwordPaint.setColor(Color.parseColor("#666666"));
                c.drawCircle(left + height / 2, height / 2, passwordWidth, passwordPaint);
            }
            // left右移
            left += height + contextRectPadding;
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (PatchProxy.proxy(new Object[] {text, start, lengthBefore, lengthAfter}, this, changeQuickRedirect, false, 13501, new Class[] {CharSequence.class, int.class, int.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // Stored for onDraw, which runs after the invalidate call below.
        textLength = text.toString().length();
        if (null != inputListener) {
            // Once the text reaches passwordLength, only its first passwordLength characters are
            // reported. For example, with length 6 the text "1234567" reports "123456". Shorter
            // text is passed whole to onInputChanged.
            if (getText().length() >= passwordLength) {
                inputListener.onInputCompleted(text.toString().substring(0, passwordLength));
            } else {
                inputListener.onInputChanged(text.toString());
            }
        }
        invalidate();
    }

    /**
     * Replaces any earlier listener; passing null stops the callbacks.
     */
    public void setOnInputCompleted(InputCompletedListener listener) {
        this.inputListener = listener;
    }

    public int getBorderColor() {
        return borderColor;
    }

    /**
     * Also sets borderPaint's colour right away, although onDraw assigns borderColor to the paint
     * itself for each box.
     */
    public void setBorderColor(int borderColor) {
        if (PatchProxy.proxy(new Object[] {borderColor}, this, changeQuickRedirect, false, 13502, new Class[] {int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.borderColor = borderColor;
        this.borderPaint.setColor(this.borderColor);
        invalidate();
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        if (PatchProxy.proxy(new Object[] {borderWidth}, this, changeQuickRedirect, false, 13503, new Class[] {float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.borderWidth = borderWidth;
        this.borderPaint.setStrokeWidth(this.borderWidth);
        invalidate();
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    /**
     * Corner radius for both the outer and inner boxes; only a redraw is needed because no paint
     * holds this value.
     */
    public void setBorderRadius(float radius) {
        if (PatchProxy.proxy(new Object[] {radius}, this, changeQuickRedirect, false, 13504, new Class[] {float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.borderRadius = radius;
        invalidate();
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    /**
     * Changes how many boxes onDraw lays out and the length at which onTextChanged reports
     * completion; text already entered is not trimmed.
     */
    public void setPasswordLength(int passwordLength) {
        if (PatchProxy.proxy(new Object[] {passwordLength}, this, changeQuickRedirect, false, 13505, new Class[] {int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.passwordLength = passwordLength;
        invalidate();
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public void setPasswordColor(int color) {
        if (PatchProxy.proxy(new Object[] {color}, this, changeQuickRedirect, false, 13506, new Class[] {int.class}, Void.TYPE).isSupported) {
            return;
        }
        this.passwordColor = color;
        this.passwordPaint.setColor(passwordColor);
        invalidate();
    }

    public float getPasswordWidth() {
        return passwordWidth;
    }

    /**
     * The value also serves as the dot radius in onDraw.
     */
    public void setPasswordWidth(float width) {
        if (PatchProxy.proxy(new Object[] {width}, this, changeQuickRedirect, false, 13507, new Class[] {float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.passwordWidth = width;
        this.passwordPaint.setStrokeWidth(width);
        invalidate();
    }

    public float getPasswordRadius() {
        return passwordRadius;
    }

    public void setPasswordRadius(float radius) {
        if (PatchProxy.proxy(new Object[] {radius}, this, changeQuickRedirect, false, 13508, new Class[] {float.class}, Void.TYPE).isSupported) {
            return;
        }
        this.passwordRadius = radius;
        invalidate();
    }

    /**
     * Called from onTextChanged on each text change: onInputChanged gets the full text while it is
     * below passwordLength, and onInputCompleted gets the first passwordLength characters once it
     * is at or above it.
     */
    public interface InputCompletedListener {
        void onInputChanged(String psw);

        void onInputCompleted(String psw);
    }
}
