/*
 * Draws a two-state switch as a foreground label placed over a background label inside a
 * FrameLayout. When off, the foreground sits left and shows leftText; when on, it sits right and
 * shows rightText, while the background shows the other text on the opposite side. Attributes are
 * read before inflating because initViews applies them. The texts appear only once updateLayout
 * runs, which first happens after the first layout pass. Clicks on the background label and calls
 * to toggle both flip the state and notify the listener.
 */
package com.minofen.policy.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.minofen.base.utils.DensityUtils2;
import com.minofen.policy.R;

public class OrangeSwitch extends FrameLayout {

    TextView bgText;
    TextView fgText;

    String leftText;
    String rightText;
    Drawable bgDrawable;
    Drawable fgDrawable;

    /**
     * False at start, so the switch first renders in the off position.
     */
    boolean on;

    int fgWidth;
    private OnSwitchListener switchListener;


    public OrangeSwitch(@NonNull Context context) {
        this(context, null);
    }

    public OrangeSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrangeSwitch(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OrangeSwitch, 0, 0);

        try {
            // Read in pixels; when the attribute is missing, the default is 20 pixels, not 20dp.
            fgWidth = (int) typedArray.getDimension(R.styleable.OrangeSwitch_fgWidth, 20);
            leftText = typedArray.getString(R.styleable.OrangeSwitch_leftText);
            rightText = typedArray.getString(R.styleable.OrangeSwitch_rightText);
            bgDrawable = typedArray.getDrawable(R.styleable.OrangeSwitch_bgDrawable);
            fgDrawable = typedArray.getDrawable(R.styleable.OrangeSwitch_fgDrawable);
        } finally {
            typedArray.recycle();
        }

        initViews();
    }

    private void updateLayout() {
        LayoutParams layoutParams = (LayoutParams) fgText.getLayoutParams();
        if (on) {
            layoutParams.gravity = Gravity.RIGHT;
            fgText.setText(rightText);
            // The background text is aligned to the side the foreground leaves free and padded
            // 17dp in from that outer edge.
            bgText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            bgText.setPadding(DensityUtils2.dpToPx(getContext(), 17), 0, 0, 0);
            bgText.setText(leftText);
        } else {
            layoutParams.gravity = Gravity.LEFT;
            fgText.setText(leftText);
            bgText.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            bgText.setPadding(0, 0, DensityUtils2.dpToPx(getContext(), 17), 0);
            bgText.setText(rightText);
        }

        // Reassigning the params makes the view request a new layout, so the gravity change takes
        // effect.
        fgText.setLayoutParams(layoutParams);
    }

    void initViews() {
        inflate(getContext(), R.layout.switch_layout, this);

        bgText = (TextView) findViewById(R.id.bg);
        fgText = (TextView) findViewById(R.id.fg);

        bgText.setTextColor(getResources().getColor(R.color.gray_909090));
        fgText.setTextColor(getResources().getColor(R.color.orange_bottom_btn_color));

        // setTexts only stores the texts; nothing is shown until updateLayout runs from the layout
        // callback set up in setFgWidth.
        setTexts(leftText, rightText);
        setDrawables(bgDrawable, fgDrawable);
        setFgWidth(fgWidth);

        bgText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                on = !on;
                updateLayout();
                if (null != switchListener) {
                    if (on) {
                        switchListener.onOn();
                    } else {
                        switchListener.onOff();
                    }
                }
            }
        });
    }

    public void setDrawables(Drawable bgDrawable, Drawable fgDrawable) {
        fgText.setBackground(fgDrawable);
        bgText.setBackground(bgDrawable);
    }

    /**
     * Does not refresh the labels; new texts appear on the next updateLayout, for example after a
     * toggle.
     */
    public void setTexts(String leftText, String rightText) {
        this.leftText = leftText;
        this.rightText = rightText;
    }

    /**
     * XOR with true flips the flag. The listener fires on every call, including calls made from
     * code and not only from user clicks.
     */
    public void toggle() {
        on ^= true;
        updateLayout();

        if (null != switchListener) {
            if (on) {
                switchListener.onOn();
            } else {
                switchListener.onOff();
            }
        }
    }

    /**
     * Returns early when already on, so the listener is notified only on a real change; turnOff
     * does the same for off.
     */
    public void turnOn() {
        if (on) {
            return;
        }

        toggle();
    }

    public void turnOff() {
        if (!on) {
            return;
        }

        toggle();
    }

    /**
     * The width is applied after the next layout pass, once the view tree exists. The listener
     * removes itself so it runs once, then updateLayout shows the texts for the current state.
     */
    public void setFgWidth(final int width) {
        fgText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fgText.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                fgText.getLayoutParams().width = width;
                updateLayout();
            }
        });
    }

    public void setSwitchListener(OnSwitchListener listener) {
        switchListener = listener;
    }

    public interface OnSwitchListener {
        void onOn();

        void onOff();
    }
}
