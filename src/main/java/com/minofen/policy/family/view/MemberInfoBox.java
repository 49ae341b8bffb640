/*
 * Displays a member's avatar, name and number in a row inflated from a layout, with colors, text
 * sizes and avatar size taken from styled XML attributes. The children are inflated before the
 * attributes are read, so the constructor can style them. Afterwards, setNameAndNumber, setAvatar
 * and setTextSizes change the content at runtime.
 */
package com.minofen.policy.family.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.minofen.base.utils.ImageLoader;
import com.minofen.policy.R;

public class MemberInfoBox extends RelativeLayout {

    SimpleDraweeView avatar;
    TextView nameView;
    TextView numberView;

    public MemberInfoBox(Context context) {
        this(context, null);
    }

    public MemberInfoBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MemberInfoBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MemberInfoBox, 0, 0);
        try {
            // Falls back to a gray color when the attribute is absent; the number color below does
            // the same.
            nameView.setTextColor(typedArray.getColor(R.styleable.MemberInfoBox_nameTextColor, getContext().getResources().getColor(R.color.gray_909090)));

            // A size of 0 means the attribute was not set, so the layout's own text size is kept.
            // The offset is truncated to whole pixels, so 14.6px becomes 14.
            float textSize = typedArray.getDimensionPixelOffset(R.styleable.MemberInfoBox_nameTextSize, 0);
            if (0 != textSize) {
                nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            numberView.setTextColor(typedArray.getColor(R.styleable.MemberInfoBox_numTextColor, getContext().getResources().getColor(R.color.gray_909090)));

            textSize = typedArray.getDimensionPixelOffset(R.styleable.MemberInfoBox_numTextSize, 0);
            if (0 != textSize) {
                numberView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }

            // When set, the avatar is made square at this many pixels and its image is scaled to
            // fit inside.
            int avatarSize = typedArray.getDimensionPixelOffset(R.styleable.MemberInfoBox_avatarSize, 0);
            if (0 != avatarSize) {
                avatar.getLayoutParams().width = avatarSize;
                avatar.getLayoutParams().height = avatarSize;

                avatar.setScaleType(ImageView.ScaleType.FIT_CENTER);
            }
        } finally {
            // Recycled in finally, so the TypedArray is returned even if reading an attribute
            // throws.
            typedArray.recycle();
        }
    }

    void initViews() {
        inflate(getContext(), R.layout.member_info_layout, this);

        avatar = (SimpleDraweeView) findViewById(R.id.avatar);
        nameView = (TextView) findViewById(R.id.name);
        numberView = (TextView) findViewById(R.id.number);

        setAvatar(R.drawable.head_default);
    }

    /**
     * These sizes use TextView's default unit of scaled pixels, unlike the pixel sizes applied
     * from the XML attributes in the constructor.
     */
    public void setTextSizes(int nameTextSize, int numbersTextSize) {
        numberView.setTextSize(numbersTextSize);
        nameView.setTextSize(nameTextSize);
    }

    public void setNameAndNumber(String name, String number) {
        numberView.setText(number);
        nameView.setText(name);
    }

    public void setAvatar(Object resObj) {
        ImageLoader.display(avatar, resObj);
    }
}
