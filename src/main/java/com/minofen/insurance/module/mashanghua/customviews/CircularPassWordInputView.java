/*
 * Draws an EditText as a row of passwordLength cells: a rounded box with a 1-pixel outline,
 * vertical dividers between the cells, and one filled dot per entered character. onDraw does not
 * call the superclass draw, so the typed characters themselves are not painted. Every text change
 * updates inputLength for the dots and reports to the listener: partial text while the input is
 * short, and the first passwordLength characters once it is long enough. Appearance comes from
 * PasswordInputView attributes, with resource defaults used when an attribute is absent.
 */
package com.minofen.insurance.module.mashanghua.customviews;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.EditText;

import com.minofen.insurance.R;

/**
 * 圆圈设定密码的Form
 *
 */

public class CircularPassWordInputView extends EditText {

    protected Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    //边框
    protected int borderColor;
    protected float borderWidth;
    protected float borderRadius;
    protected final int borderStyleFlag = 1;

    //密码
    protected int passwordLength;
    protected int passwordColor;
    protected float passwordWidth;
    protected float passwordRadius;
    protected final int passwordStyleFlag = 1;

    //输入长度
    protected int inputLength;

    //回调
    protected OnInputListener inputListener;


    public CircularPassWordInputView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //从属性配置文件中获取默认属性值
        Resources resources = getResources();
        int defaultBorderColor = resources.getColor(R.color.default_ev_border_color);
        float defaultBorderWidth = resources.getDimension(R.dimen.default_ev_border_width);
        float defaultBorderRadius = resources.getDimension(R.dimen.default_ev_border_radius);
        int defaultPasswordLength = resources.getInteger(R.integer.default_ev_password_length);
        int defaultPasswordColor = resources.getColor(R.color.default_ev_password_color);
        float defaultPasswordWidth = resources.getDimension(R.dimen.default_ev_password_width);
        float defaultPasswordRadius = resources.getDimension(R.dimen.default_ev_password_radius);

        //从自定义属性中获取属性值
        Resources.Theme theme = context.getTheme();
        // With a null attrs, which is what the one-argument constructor passes, no attribute is
        // set and every read below falls back to its resource default.
        TypedArray typedArray = theme.obtainStyledAttributes(attrs, R.styleable.PasswordInputView, 0, 0);
        try {
            //边框
            borderColor = typedArray.getColor(1, defaultBorderColor);
            borderWidth = typedArray.getDimension(0, defaultBorderWidth);
            borderRadius = typedArray.getDimension(2, defaultBorderRadius);
            //密码
            passwordLength = typedArray.getInt(3, defaultPasswordLength);
            passwordColor = typedArray.getColor(5, defaultPasswordColor);
            passwordWidth = typedArray.getDimension(4, defaultPasswordWidth);
            passwordRadius = typedArray.getDimension(6, defaultPasswordRadius);
        } finally {
            // Recycling in finally returns the TypedArray even if one of the reads throws.
            typedArray.recycle();
        }

        borderPaint.setStrokeWidth(borderWidth);
        borderPaint.setColor(borderColor);

        passwordPaint.setStrokeWidth(passwordWidth);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(passwordColor);
    }

    public CircularPassWordInputView(Context context) {
        this(context, null);
    }



    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // onDraw draws this many dots.
        inputLength = text.toString().length(); //当前输入长度

        //输入完成回调
        if (inputListener != null) {
            // onComplete fires on every change that leaves at least passwordLength characters,
            // including a deletion down to exactly that length. For example, with length 6 and
            // text "1234567", onComplete receives "123456".
            if (getText().length() >= passwordLength) {
                inputListener.onComplete( text.toString().substring(0,passwordLength));
            } else {
                inputListener.onInput(text.toString());
            }
        }

        invalidate();
    }

    /**
     * Only one listener is kept; a new call replaces the previous one.
     */
    public void setOnInputCompleted(OnInputListener listener) {
        this.inputListener = listener;
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        this.borderPaint.setColor(borderColor);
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
     * The length must be positive, because onDraw divides the width by it. Existing text is not
     * trimmed and the listener is not called again.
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





    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();

        //draw border
        RectF outer = new RectF(0, 0, width, height);
        borderPaint.setColor(borderColor);
        canvas.drawRoundRect(outer, borderRadius, borderRadius, borderPaint);
        RectF inner = new RectF(outer.left + 1, outer.top + 1, outer.right - 1, outer.bottom - 1);
        borderPaint.setColor(Color.WHITE);
        canvas.drawRoundRect(inner, borderRadius, borderRadius, borderPaint);

        //draw divider
        borderPaint.setColor(borderColor);

        borderPaint.setStrokeWidth(1);
        // The division is integer arithmetic. With a width of 600 and 6 cells, lines fall at x =
        // 100, 200, 300, 400 and 500, each inset 8 dp from the top and bottom.
        for (int n = 1; n < passwordLength; n++) {
            canvas.drawLine(width * n/passwordLength, dpToPx(8),
                    width * n/passwordLength, height - dpToPx(8), borderPaint);
        }

        //draw password
        float cy = (height / 2);
        // This is also integer division: 600 / 6 / 2 = 50. The dots then sit at x = 50, 150, 250
        // and so on.
        float halfItemWidth = width/passwordLength/2;

        for (int n = 0; n < inputLength; n++) {
            float cx =  halfItemWidth + (width * n/passwordLength); // Center x of the n'th item.
            // The dot radius comes from passwordRadius.
            canvas.drawCircle(cx, cy, passwordRadius, passwordPaint);
        }
    }

    protected int dpToPx(int dp) {
        // Uses the system display metrics, not this view's resources.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, dm);
    }

    public interface OnInputListener {
        void onInput(String text);
        void onComplete(String text);
    }
}
