/*
 * Shows one liability's title, content and optional description in a dialog about 73% of the
 * screen wide. The constructor fills the views once from the given info. show() then sets the
 * width on each display.
 */
package com.minofen.policy.product.component;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.minofen.policy.R;
import com.minofen.policy.product.component.bean.LiabilityInfo;

public class LiabilityDialog extends Dialog {
    LiabilityInfo liability;
    public LiabilityDialog(@NonNull Context context, LiabilityInfo liability) {
        super(context);
        this.liability = liability;
        initViews();
    }
    void initViews() {
        Window window = getWindow();
        // Colour 0 is fully transparent, so the default dialog frame disappears and only the
        // inflated layout's own background shows.
        window.setBackgroundDrawable(new ColorDrawable(0));
        View view  = this.getLayoutInflater().inflate(R.layout.product_liability_dialog_layout, null);
        TextView titleText = view.findViewById(R.id.title_text);
        TextView contentText = view.findViewById(R.id.content_text);
        TextView descriptionText = view.findViewById(R.id.description_text);
        // A null liability and an empty description are treated alike: the description view is
        // removed from the layout, not just left blank.
        String description = liability != null ? liability.getDescription() : null;
        if (TextUtils.isEmpty(description)) {
            descriptionText.setVisibility(View.GONE);
        } else {
            descriptionText.setVisibility(View.VISIBLE);
            descriptionText.setText(description);
        }
        // With null info, title and content keep whatever text the layout defines.
        if (liability != null) {
            titleText.setText(liability.getTitle());
            contentText.setText(liability.getContent());
        }
        View closeBtn = view.findViewById(R.id.close_btn);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiabilityDialog.this.dismiss();
            }
        });
        this.setContentView(view);
    }

    @Override
    public void show() {
        // Width is set after super.show(). On a 1080 px wide display, (int)(1080 * 0.73) gives 788
        // px.
        super.show();
        Display display = this.getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = (int)(display.getWidth() * 0.73);
        this.getWindow().setAttributes(params);
    }
}
