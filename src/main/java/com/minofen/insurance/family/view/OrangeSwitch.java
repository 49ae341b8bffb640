/*
 * A two-position switch built from two stacked TextViews in a FrameLayout. The foreground view
 * acts as the knob showing the current side's label, and the background view shows the other
 * label. toggled false means left and true means right. Attributes are read before initView
 * because initView applies the labels, drawables and knob width. Taps on the background label and
 * calls to toggle() both flip the state, redraw it through updateLayout and notify the listener.
 */
package com.minofen.insurance.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.minofen.appbasemodule.AccountNumberUtils;
import com.minofen.insurance.R;

public class OrangeSwitch extends FrameLayout {
    boolean toggled;
    TextView bgText;
    TextView fgText;

    int fgWidth;

    String leftText;
    String rightText;

    Drawable bgDrawable;
    Drawable fgDrawable;

    private SwitchListener listener;

    public OrangeSwitch(@NonNull Context context) {
        this(context, null);
    }

    public OrangeSwitch(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrangeSwitch(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.OrangeSwitch, 0, 0);
        try {
            // Styleable indexes: 0 left text, 1 right text, 2 background drawable, 3 knob drawable
            // and 4 knob width. The width defaults to 20 px when absent.
            fgWidth = (int) ta.getDimension(4, 20);
            leftText = ta.getString(0);
            rightText = ta.getString(1);

            bgDrawable = ta.getDrawable(2);
            fgDrawable = ta.getDrawable(3);
        } finally {
            ta.recycle();
        }

        initView();
    }

    void initView() {
        inflate(getContext(), R.layout.switch_layout, this);
        bgText = (TextView) findViewById(R.id.bg);
        fgText = (TextView) findViewById(R.id.fg);

        bgText.setTextColor(getResources().getColor(R.color.my_policy_almost_gray));
        fgText.setTextColor(getResources().getColor(R.color.my_policy_almost_black));

        setLabels(leftText, rightText);
        setBackgrounds(bgDrawable, fgDrawable);
        setFgWidth(fgWidth);

        // Only the background label carries a click listener.
        bgText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                toggled = !toggled;
                updateLayout();

                if (listener != null) {
                    if (toggled) {
                        listener.toRight();
                    } else {
                        listener.toLeft();
                    }
                }
            }
        });
    }

    /**
     * The listener is notified on every programmatic toggle as well as on taps.
     */
    public void toggle() {
        toggled = !toggled;
        updateLayout();

        if (listener != null) {
            if (toggled) {
                listener.toRight();
            } else {
                listener.toLeft();
            }
        }
    }

    /**
     * Does nothing when the switch is already on the left, so the listener is not called.
     */
    public void switchToLeft() {
        if (toggled) {
            toggle();
        }
    }

    public void switchToRight() {
        if (!toggled) {
            toggle();
        }
    }

    public void setSwitchListener(SwitchListener switchListener) {
        this.listener = switchListener;
    }

    // moves the foreground label to the current side and shows the other label behind it
    private void updateLayout() {
        // The cast holds because fgText's parent is this FrameLayout; the gravity moves the knob
        // to one edge.
        LayoutParams lp = (LayoutParams) fgText.getLayoutParams();
        if (toggled) {
            lp.gravity = Gravity.RIGHT;
            fgText.setText(rightText);

            bgText.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            // The other label is pushed 17dp in from the side it is aligned to, on the side
            // opposite the knob.
            bgText.setPadding(AccountNumberUtils.dpToPx(getContext(), 17), 0, 0, 0);
            bgText.setText(leftText);
        } else {
            lp.gravity = Gravity.LEFT;
            fgText.setText(leftText);
            bgText.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
            bgText.setPadding(0, 0, AccountNumberUtils.dpToPx(getContext(), 17), 0);
            bgText.setText(rightText);
        }
        // Setting the params again makes the knob view relayout with the new gravity.
        fgText.setLayoutParams(lp);
    }

    public void setFgWidth(final int width) {
        // The listener stays registered, so it reapplies the width and the side on every global
        // layout of the tree. Each call adds one more listener.
        fgText.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                fgText.getLayoutParams().width = width;
                updateLayout();
            }
        });
    }

    /**
     * Only stores the labels; they are shown on the next updateLayout, after a toggle or a layout
     * pass.
     */
    public void setLabels(String left, String right) {
        this.leftText = left;
        this.rightText = right;
    }

    public void setBackgrounds(Drawable bg, Drawable fg) {
        fgText.setBackground(fg);
        bgText.setBackground(bg);
    }

    public interface SwitchListener {
        void toLeft();

        void toRight();
    }
}
