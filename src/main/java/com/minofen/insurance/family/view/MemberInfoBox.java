/*
 * A non-interactive member card showing an avatar, a name and a number, inflated from a layout.
 * The constructor reads optional styled attributes that override the text colors, the text sizes
 * in pixels and the avatar's square size. Callers then fill it in with setInfo and setAvatar.
 */
package com.minofen.insurance.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.insurance.R;
import com.minofen.base.utils.ImageLoader;

public class MemberInfoBox extends RelativeLayout {
    SimpleDraweeView avatar;
    TextView nameText;
    TextView numberText;

    public MemberInfoBox(Context context) {
        this(context, null);
    }

    public MemberInfoBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberInfoBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        // Styleable indexes as read here: 0 is name size, 1 name color, 2 number size, 3 number
        // color and 4 avatar size. Both colors default to my_policy_almost_black.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MemberInfoBox, 0, 0);
        try {
            nameText.setTextColor(ta.getColor(1, getContext().getResources().getColor(R.color.my_policy_almost_black)));
            float textSize = ta.getDimensionPixelOffset(0, 0);
            // A size of 0 means the attribute was absent, so the size from the inflated layout is
            // kept.
            if (textSize != 0) {
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            numberText.setTextColor(ta.getColor(3, getContext().getResources().getColor(R.color.my_policy_almost_black)));
            textSize = ta.getDimensionPixelOffset(2, 0);
            if (textSize != 0) {
                numberText.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            int size = ta.getDimensionPixelOffset(4, 0);
            if (size != 0) {
                // The layout params are changed in place during construction, before the first
                // layout pass, so no setLayoutParams call is made.
                avatar.getLayoutParams().width = size;
                avatar.getLayoutParams().height = size;
                avatar.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } finally {
            // Recycling in finally frees the TypedArray even if a lookup throws.
            ta.recycle();
        }
    }

    void initViews() {
        inflate(getContext(), R.layout.member_info_layout, this);
        avatar = (SimpleDraweeView) findViewById(R.id.avatar);
        nameText = (TextView) findViewById(R.id.name);
        numberText = (TextView) findViewById(R.id.number);

        setAvatar(R.drawable.head_default);
    }

    /**
     * The icon is passed unchanged to ImageLoader; initViews passes it a drawable resource id.
     */
    public void setAvatar(Object icon) {
        ImageLoader.display(avatar, icon);
    }

    public void setInfo(String name, String number) {
        numberText.setText(number);
        nameText.setText(name);
    }

    /**
     * TextView.setTextSize(float) treats these values as scaled pixels (sp). A call here replaces
     * any sizes set from attributes.
     */
    public void setTextSizes(int nameSizeDp, int numberSizeDp) {
        numberText.setTextSize(numberSizeDp);
        nameText.setTextSize(nameSizeDp);
    }
}
