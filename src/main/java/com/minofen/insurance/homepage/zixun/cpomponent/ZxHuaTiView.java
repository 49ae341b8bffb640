/*
 * Tag item view that inflates one layout into itself and shows a text label with an image. bindTag
 * sets the text and marks the container, label and image as selected or not together. It also
 * remembers the tag type for getTagtype.
 */
package com.minofen.insurance.homepage.zixun.cpomponent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.minofen.insurance.R;

public class ZxHuaTiView extends LinearLayout {

    /**
     * Null until bindTag is first called.
     */
    private TAGTYPE tagType;

    public enum TAGTYPE {
        SELECT,
        UNSELECT
    }

    Context context;

    TextView textView;
    ImageView imageView;
    View contentView;
    View rootView;

    public ZxHuaTiView(Context context) {
        super(context);
        initView(context);
    }

    public ZxHuaTiView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ZxHuaTiView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        // Inflated without a parent, then added with full width and wrapped height.
        rootView = LayoutInflater.from(context).inflate(R.layout.layout_zx_tag_item, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        addView(rootView, layoutParams);
        textView = (TextView) rootView.findViewById(R.id.text);
        imageView = (ImageView) rootView.findViewById(R.id.image);
        contentView = rootView.findViewById(R.id.content);
    }

    /**
     * Any type other than SELECT, including null, takes the unselected branch.
     */
    public void bindTag(String text, TAGTYPE tagType) {
        this.tagType = tagType;
        if (tagType == TAGTYPE.SELECT) {

            // Null or empty text keeps whatever text was shown before.
            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }

            // Selected state is set on all three views so their state-based appearance stays in
            // step.
            this.contentView.setSelected(true);
            this.textView.setSelected(true);
            this.imageView.setSelected(true);

        } else {

            if (!TextUtils.isEmpty(text)) {
                textView.setText(text);
            }

            this.contentView.setSelected(false);
            this.textView.setSelected(false);
            this.imageView.setSelected(false);

        }
    }

    public TAGTYPE getTagtype() {
        return tagType;
    }
}
