/*
 * Shows a liability item's title, content and an optional description, with a close button. The
 * constructor stores the item and builds the views, and show() sets the window width to 73% of the
 * display.
 */
package com.minofen.policy.product.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minofen.policy.R;

public class LiabilityInfoDialog extends Dialog {
    public LiabilityInfoDialog(@NonNull Context context, com.minofen.policy.product.component.bean.LiabilityItem liabilityItem) {
        super(context);
        // Must be set before initViews, which reads it.
        this.item = liabilityItem;
        initViews();
    }

    com.minofen.policy.product.component.bean.LiabilityItem item;

    void initViews() {
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        LayoutInflater layoutInflater = this.getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.product_liability_dialog_layout, null);

        TextView title = dialogView.findViewById(R.id.title_text);
        TextView content = dialogView.findViewById(R.id.content_text);

        TextView description = dialogView.findViewById(R.id.description_text);
        String des = item != null ? item.getDescription() : null;
        // Hidden when the description is null or empty, and also when there is no item.
        if (TextUtils.isEmpty(des)) {
            description.setVisibility(View.GONE);
        } else {
            description.setText(des);
            description.setVisibility(View.VISIBLE);
        }

        // With a null item the title and content keep the layout's text.
        if (item != null) {
            title.setText(item.getTitle());
            content.setText(item.getContent());
        }

        dialogView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dismiss();
            }
        });
        setContentView(dialogView);
    }

    @Override
    public void show() {
        super.show();
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // Example: on a display 1080px wide the width becomes 788px, since 788.4 is truncated.
        layoutParams.width = (int) (display.getWidth() * 0.73);
        getWindow().setAttributes(layoutParams);
    }
}
