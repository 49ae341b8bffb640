/*
 * Text field that draws itself as a row of equal boxes with one filled dot per entered character,
 * without calling the superclass drawing, so the typed text itself is never painted. The
 * constructor reads colours, sizes and the box count from the PasswordInputView styleable, falls
 * back to resource defaults, and loads them into two paints. Each text change updates filledCount,
 * tells the optional listener whether entry is complete, and invalidates so onDraw repaints from
 * the current fields. Setters change a field, and for a colour or width also the matching paint,
 * before invalidating.
 */
package com.minofen.finance.msh.component;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.minofen.finance.R;

public class CircularPassWordInputView extends AppCompatEditText {
    protected final int borderStyleFlag = 1;

    protected final int fillStyleFlag = 1;

    protected int borderColor;

    protected int filledCount;

    protected float borderRadius;

    protected float borderWidth;

    protected int passwordLength;

    protected int passwordColor;

    protected Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    protected float passwordRadius;

    protected float passwordWidth;

    protected OnInputCompletedListener listener;

    public CircularPassWordInputView(Context context) {
        this(context, null);
    }

    public CircularPassWordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        Resources resources = getResources();
        int defaultBorderColor = resources.getColor(R.color.default_ev_border_color);
        float defaultBorderWidth = resources.getDimension(R.dimen.default_ev_border_width);
        float defaultBorderRadis = resources.getDimension(R.dimen.default_ev_border_radius);
        int defaultPasswordLength = resources.getInteger(R.integer.default_ev_password_length);
        int defaultPasswordColor = resources.getColor(R.color.default_ev_password_color);
        float defaultPasswordWidth = resources.getDimension(R.dimen.default_ev_password_width);
        float defaultPasswordRadius = resources.getDimension(R.dimen.default_ev_password_radius);

        // 初始化属性
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.PasswordInputView, 0, 0);
        // The finally block returns the TypedArray to the pool even when a lookup throws.
        try {
            borderColor = ta.getColor(R.styleable.PasswordInputView_borderpasswordColor,
                    defaultBorderColor);
            borderWidth = ta.getDimension(R.styleable.PasswordInputView_borderpasswordWidth,
                    defaultBorderWidth);
            borderRadius = ta.getDimension(R.styleable.PasswordInputView_borderpasswordRadius,
                    defaultBorderRadis);
            passwordLength = ta.getInt(R.styleable.PasswordInputView_passwordLength,
                    defaultPasswordLength);
            passwordColor = ta.getColor(R.styleable.PasswordInputView_passwordColor,
                    defaultPasswordColor);
            passwordWidth = ta.getDimension(R.styleable.PasswordInputView_passwordWidth,
                    defaultPasswordWidth);
            passwordRadius = ta.getDimension(R.styleable.PasswordInputView_passwordRadius,
                    defaultPasswordRadius);
        } finally {
            ta.recycle();
        }

        //初始化 边框画笔
        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);
        //初始化 密码画笔
        passwordPaint.setStrokeWidth(passwordWidth);
        // Solid fill so each dot is drawn as a filled disc.
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);
    }

    /**
     * Converts with the system display metrics and truncates; for example 8 dip at density 2.0
     * gives 16 px.
     */
    protected int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dip, Resources.getSystem().getDisplayMetrics());
    }

    public int getBorderColor() {
        return borderColor;
    }

    public float getBorderRadius() {
        return borderRadius;
    }

    public float getBorderWidth() {
        return borderWidth;
    }

    public int getPasswordColor() {
        return passwordColor;
    }

    public int getPasswordLength() {
        return passwordLength;
    }

    public float getPasswordRadius() {
        return passwordRadius;
    }

    public float getPasswordWidth() {
        return passwordWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Precondition: passwordLength must be above zero, because the integer divisions below
        // throw ArithmeticException on zero.
        int width = getWidth();
        int height = getHeight();
        RectF rect = new RectF(0, 0, width, height);

        borderPaint.setColor(borderColor);
        // borderPaint keeps the default fill style, so this floods the whole area in borderColor;
        // the white inset drawn next leaves only a one-pixel edge of that colour.
        canvas.drawRoundRect(rect, borderRadius, borderRadius, borderPaint);

        //内框填充白色
        RectF insideRect = new RectF(rect.left + 1, rect.top + 1, rect.right - 1, rect.bottom - 1);
        borderPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(insideRect, borderRadius, borderRadius, borderPaint);

        //绘制分隔线
        borderPaint.setColor(borderColor);
        // The divider stroke is one pixel and stays set on borderPaint after this draw.
        borderPaint.setStrokeWidth(1);
        for (int i = 1; i < passwordLength; i++) {
            // Integer arithmetic picks each cell edge: width 600 and length 6 give lines at 100,
            // 200, 300, 400 and 500, each inset 8 dip from top and bottom.
            float x = width * i / passwordLength;
            canvas.drawLine(x, dipToPx(8), x, height - dipToPx(8), borderPaint);
        }

        float y = height / 2;
        // space is half a cell, so each dot sits at its cell's centre: width 600 and length 6 give
        // space 50 and dots at 50, 150, 250 and so on.
        float space = width / passwordLength / 2;
        for (int i = 0; i < filledCount; i++) {
            float x = width * i / passwordLength + space;

            // Dots use passwordWidth as their radius and are drawn only for the first filledCount
            // cells.
            canvas.drawCircle(x, y, passwordWidth, passwordPaint);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int before, int count) {
        super.onTextChanged(text, start, before, count);
        // filledCount tracks the raw text length, so onDraw draws one dot per character.
        filledCount = text.toString().length();

        if (listener != null) {
            // At or past the box count the listener gets only the first passwordLength characters,
            // and gets them again on every later edit that keeps the length there; with length 6,
            // "1234567" reports "123456". Shorter text goes to onInputChanged in full.
            if (getText().length() >= passwordLength) {
                listener.onInputCompleted(text.toString().substring(0, passwordLength));
            } else {
                listener.onInputChanged(text.toString());
            }
        }

        invalidate();
    }

    public void setBorderColor(int color) {
        borderColor = color;
        // onDraw re-applies borderColor to the paint anyway, so the field is what counts.
        borderPaint.setColor(color);
        invalidate();
    }

    public void setBorderRadius(float radius) {
        borderRadius = radius;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidate();
    }

    public void setOnInputCompleted(OnInputCompletedListener listener) {
        this.listener = listener;
    }

    public void setPasswordColor(int passwordColor) {
        this.passwordColor = passwordColor;
        passwordPaint.setColor(passwordColor);
        invalidate();
    }

    /**
     * Only a redraw follows; the current text is not trimmed or re-reported to the listener.
     */
    public void setPasswordLength(int length) {
        passwordLength = length;
        invalidate();
    }

    public void setPasswordRadius(float radius) {
        passwordRadius = radius;
        invalidate();
    }

    public void setPasswordWidth(float width) {
        passwordWidth = width;
        passwordPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * onInputChanged fires while fewer than passwordLength characters are typed, onInputCompleted
     * once that count is reached.
     */
    public interface OnInputCompletedListener {
        void onInputCompleted(String text);

        void onInputChanged(String text);
    }
}
