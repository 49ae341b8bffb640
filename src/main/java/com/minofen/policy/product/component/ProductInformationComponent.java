/*
 * Shows a product's name, summary and tags, with each tag drawn as an outlined rounded label
 * inside a flow layout. Nothing is inflated in the constructors. setData renders only when a
 * different modal instance is passed, and each render throws away the previous views, then
 * inflates and binds the layout again.
 */
package com.minofen.policy.product.component;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.minofen.base.utils.DeviceUtils;
import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.ProductInformationModal;

import java.util.List;

import org.apmem.tools.layouts.FlowLayout;

public class ProductInformationComponent extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.info_title)
    TextView titleText;
    @BindView(R.id.info_description)
    TextView descText;
    @BindView(R.id.label_layout)
    FlowLayout labelLayot;
    ProductInformationModal modal;

    public ProductInformationComponent(Context context) {
        super(context);
    }

    public ProductInformationComponent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(ProductInformationModal modal) {
        if (PatchProxy.proxy(new Object[]{modal}, this, changeQuickRedirect, false, 13583, new Class[]{ProductInformationModal.class}, Void.TYPE).isSupported) {
            return;
        }

        // The same instance means no render, so the first call with a new modal is what inflates
        // the layout.
        if (this.modal != modal) {
            this.modal = modal;
            render();
        }
    }

    void render() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13584, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Removing everything first stops tags from an earlier render piling up, since the labels
        // are added to the newly inflated layout.
        removeAllViews();

        inflate(getContext(), R.layout.product_detail_information_layout, this);
        // Binding must follow inflate so that the fields point at the fresh views, not at the
        // removed ones.
        ButterKnife.bind(this);

        // With a null modal the layout is still inflated, but its texts and labels are left unset.
        if (modal != null) {
            titleText.setText(modal.getName());
            descText.setText(modal.getSummary());

            List<String> tags = modal.getTags();

            if (tags != null && tags.size() > 0) {
                for (String tag : tags
                ) {
                    TextView textView = new TextView(getContext());
                    textView.setText(tag);
                    // The size is in scaled pixels, the default unit of setTextSize.
                    textView.setTextSize(12);
                    textView.setTextColor(Color.parseColor("#12C287"));

                    // The 10dp radius is half of the 20dp height, so each label has fully rounded
                    // ends. The 8dp value serves as both the right margin and the horizontal
                    // padding.
                    int bigRadius = DeviceUtils.dpToPxDensity(getContext(), 10);
                    int hm = DeviceUtils.dpToPxDensity(getContext(), 8);
                    int height = DeviceUtils.dpToPxDensity(getContext(), 20);

                    FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, height);
                    layoutParams.setMargins(0, 0, hm, 0);
                    textView.setLayoutParams(layoutParams);
                    textView.setPadding(hm, 0, hm, 0);

                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setCornerRadius(bigRadius);
                    // The border width is one raw pixel, not dp, and uses the same color as the
                    // text.
                    drawable.setStroke(1, Color.parseColor("#12C287"));
                    textView.setBackground(drawable);
                    textView.setGravity(Gravity.CENTER);

                    labelLayot.addView(textView);
                }
            }
        }
    }

}
