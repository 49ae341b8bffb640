/*
 * Password entry field drawn as a row of dots: one light gray dot for each slot, with a colored
 * dot painted over it for each character typed. onTextChanged records how many characters there
 * are and reports the text to the registered listener. It sends partial text as a change, or, once
 * the length reaches PasswordLength, the password cut to that length as complete. It then
 * invalidates so onDraw repaints. The constructor reads appearance from XML attributes, falling
 * back to resource defaults; the setters update fields and paints, then redraw. onDraw,
 * onTextChanged and the appearance setters first ask Robust's PatchProxy for a patch replacement.
 */
package com.minofen.policy.insurance.papa.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.policy.R;

public class PapaInputView extends AppCompatEditText {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Anti-aliased paints: passwordPaint fills the dots of typed characters, emptyDotPaint fills
     * the slots behind them.
     */
    private Paint passwordPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint emptyDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);


    private float BorderWidth;          //输入框边框的宽度
    private int BorderColor;            //输入框边框的颜色
    private float BorderRadius;         //输入框边框的半径

    /**
     * Must be positive: onDraw divides the view width by it, and onTextChanged uses it as the
     * completion threshold.
     */
    private int PasswordLength;         //输入框中密码位数
    private int PasswordColor;          //输入框中密码的颜色
    private float PasswordWidth;        //输入框中密码的宽度
    private float PasswordRadius;       //输入框中密码的半径

    private final int unitScaleX = 1;  // 横向单元格缩放比例
    private final int unitScaleY = 1;  // 纵向单元格缩放比例

    private int filledCount;   //输入框中已输入的密码位数

    /**
     * While null, text changes still update filledCount and redraw, but no callback fires.
     */
    private OnPasswordInputListener inputListener;


    public PapaInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Resources resources = getResources();
        // Resource values serve as fallbacks when the layout XML does not set the matching
        // attribute.
        int defaultBorderColor = resources.getColor(R.color.default_ev_border_color);
        float defaultBorderWidth = resources.getDimension(R.dimen.default_ev_border_width);
        float defaultBorderRadius = resources.getDimension(R.dimen.default_ev_border_radius);

        int defaultPasswordlength = resources.getInteger(R.integer.default_ev_password_length);
        int defaultPasswordColor = resources.getColor(R.color.default_ev_password_color);
        float defaultPasswordWidth = resources.getDimension(R.dimen.default_papa_password_radius);
        float defaultPasswordRadius = resources.getDimension(R.dimen.default_papa_password_radius);

        // 获取自定义属性
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs,
                R.styleable.PasswordInputView, 0, 0);

        // The finally block recycles the TypedArray even if a getter throws.
        try {
            BorderColor = typedArray.getColor(R.styleable.PasswordInputView_borderpasswordColor, defaultBorderColor);
            BorderWidth = typedArray.getDimension(R.styleable.PasswordInputView_borderpasswordWidth, defaultBorderWidth);
            BorderRadius = typedArray.getDimension(R.styleable.PasswordInputView_borderpasswordRadius, defaultBorderRadius);

            PasswordLength = typedArray.getInt(R.styleable.PasswordInputView_passwordLength, defaultPasswordlength);
            PasswordColor = typedArray.getColor(R.styleable.PasswordInputView_passwordColor, defaultPasswordColor);
            PasswordWidth = typedArray.getDimension(R.styleable.PasswordInputView_passwordWidth, defaultPasswordWidth);
            PasswordRadius = typedArray.getDimension(R.styleable.PasswordInputView_passwordRadius, defaultPasswordRadius);
        } finally {
            typedArray.recycle();
        }
        // Paints are configured only after the attribute values are resolved, so they reflect XML
        // overrides.
        borderPaint.setStrokeWidth(BorderWidth);
        borderPaint.setColor(BorderColor);

        passwordPaint.setStrokeWidth(PasswordWidth);
        passwordPaint.setStyle(Paint.Style.FILL);
        passwordPaint.setColor(PasswordColor);

        emptyDotPaint.setStrokeWidth(PasswordWidth);
        emptyDotPaint.setStyle(Paint.Style.FILL);
        // The empty slot color is fixed here and is not read from attributes or changed by any
        // setter.
        emptyDotPaint.setColor(Color.rgb(230, 230, 230));

    }

    @Override
    public void onDraw(Canvas canvas) {
        // super.onDraw is never reached, so the EditText's own text and cursor are not painted;
        // only the dots appear.
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 11534, new Class[]{Canvas.class}, Void.TYPE)
                .isSupported) {
            return;
        }
        int width = getWidth();
        float halfDotWidth;
        // Integer division on int operands: width 600 and PasswordLength 6 give 600 / 6 / 2 = 50.
        halfDotWidth = width / PasswordLength / 2;
        // Dots are vertically centred; getHeight() / 2 is integer division, so height 101 gives
        // 50.
        float dot = getHeight() / 2;

        //画底部的圆
        for (int i = 0; i < PasswordLength; i++) {
            // Centre of slot i is width * i / PasswordLength + halfDotWidth; with 600 and 6 that
            // is 50, 150, … 550. PasswordWidth is passed as the circle radius.
            canvas.drawCircle(width * i / PasswordLength + halfDotWidth, dot, PasswordWidth, emptyDotPaint);
        }

        //画输入的点
        for (int i = 0; i < filledCount; i++) {
            // Repaints the first filledCount slots in the password color over their empty dots.
            canvas.drawCircle(width * i / PasswordLength + halfDotWidth, dot, PasswordWidth, passwordPaint);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (PatchProxy.proxy(new Object[]{text, start, lengthBefore, lengthAfter}, this, changeQuickRedirect, false, 11535
                , new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The superclass handles the change before the count and callbacks are computed.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The filled dot count follows the full text length, including characters past
        // PasswordLength.
        filledCount = text.toString().length();
        if (inputListener != null) {
            // With PasswordLength 6, the text "1234567" reports onPasswordComplete("123456"),
            // while "123" reports onPasswordChanged("123").
            if (getText().length() >= PasswordLength) {
                inputListener.onPasswordComplete(text.toString().substring(0, PasswordLength));
            } else {
                inputListener.onPasswordChanged(text.toString());
            }
        }
        // Schedules onDraw so the filled dots match the new count.
        invalidate();
    }

    /**
     * Replaces any previous listener; passing null stops the callbacks.
     */
    public void setOnInputCompleted(OnPasswordInputListener listener) {
        inputListener = listener;
    }

    /**
     * 密码输入监听
     */
    public interface OnPasswordInputListener {
        /**
         * Receives exactly PasswordLength characters, the leading part of the text.
         */
        void onPasswordComplete(String pwd);

        /**
         * Receives the whole text while it is shorter than PasswordLength.
         */
        void onPasswordChanged(String pwd);
    }

    public int getBorderColor() {
        return BorderColor;
    }

    public void setBorderColor(int borderColor) {
        if (PatchProxy.proxy(new Object[]{borderColor}, this, changeQuickRedirect, false, 11536, new Class[]{Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        BorderColor = borderColor;
        // The paint is updated along with the field so the new color takes effect on the next
        // draw.
        borderPaint.setColor(borderColor);
        invalidate();
    }

    public float getBorderWidth() {
        return BorderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        if (PatchProxy.proxy(new Object[]{borderWidth}, this, changeQuickRedirect, false, 11537, new Class[]{Float.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        BorderWidth = borderWidth;
        borderPaint.setStrokeWidth(borderWidth);
        invalidate();
    }

    public float getBorderRadius() {
        return BorderRadius;
    }

    public void setBorderRadius(float borderRadius) {
        if (PatchProxy.proxy(new Object[]{borderRadius}, this, changeQuickRedirect, false, 11538, new Class[]{Float.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        BorderRadius = borderRadius;
        invalidate();
    }

    public int getPasswordLength() {
        return PasswordLength;
    }

    public void setPasswordLength(int passwordLength) {
        if (PatchProxy.proxy(new Object[]{passwordLength}, this, changeQuickRedirect, false, 11539, new Class[]{Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        // Changes the slot count and spacing on the next draw; the completion check uses the new
        // length from the next text change on.
        PasswordLength = passwordLength;
        invalidate();
    }

    public int getPasswordColor() {
        return PasswordColor;
    }

    public void setPasswordColor(int passwordColor) {
        if (PatchProxy.proxy(new Object[]{passwordColor}, this, changeQuickRedirect, false, 11540, new Class[]{Integer.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        PasswordColor = passwordColor;
        passwordPaint.setColor(passwordColor);
        invalidate();
    }

    public float getPasswordWidth() {
        return PasswordWidth;
    }

    public void setPasswordWidth(float passwordWidth) {
        if (PatchProxy.proxy(new Object[]{passwordWidth}, this, changeQuickRedirect, false, 11541, new Class[]{Float.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        // onDraw reads this field as the circle radius for both filled and empty dots, so both
        // change size on redraw.
        PasswordWidth = passwordWidth;
        passwordPaint.setStrokeWidth(passwordWidth);
        invalidate();
    }

    public float getPasswordRadius() {
        return PasswordRadius;
    }

    public void setPasswordRadius(float passwordRadius) {
        if (PatchProxy.proxy(new Object[]{passwordRadius}, this, changeQuickRedirect, false, 11542, new Class[]{Float.TYPE}, Void.TYPE)
                .isSupported) {
            return;
        }
        PasswordRadius = passwordRadius;
        invalidate();
    }
}
