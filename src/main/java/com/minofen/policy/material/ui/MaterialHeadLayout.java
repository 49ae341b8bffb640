/*
 * Shows a header with a title and rows of text, rebuilding its children from a fresh material_head
 * layout on each setHeaderInfo call.
 */
package com.minofen.policy.material.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.policy.R;
import com.minofen.policy.claim.data.material.ShowList;

import java.util.ArrayList;
import java.util.List;

public class MaterialHeadLayout extends LinearLayout {

    public MaterialHeadLayout(Context context) {
        super(context);
        initView();
    }

    public MaterialHeadLayout(Context context,
            AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MaterialHeadLayout(Context context,
            AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        removeAllViews();
    }

    public void setHeaderInfo(String title, List<String> desc, ArrayList<ShowList> showList) {
        // Hidden only when the title is empty and there are no description rows; a non-empty
        // showList alone does not prevent this.
        if (TextUtils.isEmpty(title) && (desc == null || desc.size() == 0)) {
            setVisibility(View.GONE);
            return;
        }
        // Clearing first means repeated calls replace the header instead of stacking copies.
        removeAllViews();
        LinearLayout headerlayout = (LinearLayout) inflate(getContext(), R.layout.material_head, null);
        TextView titleTextView = headerlayout.findViewById(R.id.main_title);
        titleTextView.setText(title);
        addView(headerlayout, ClaimApplyFormHelper.getLayoutParams());
        LinearLayout descLayout = headerlayout.findViewById(R.id.title_layout);
        // A null desc is treated as empty, and each string becomes one header_desc row.
        for (String dec : desc != null ? desc : new ArrayList<String>()) {
            TextView descView = (TextView) inflate(getContext(), R.layout.header_desc, null);
            descView.setText(dec);
            descLayout.addView(descView, ClaimApplyFormHelper.getLayoutParams());
        }
        if (showList != null && showList.size() != 0) {
            // Show entries follow the desc rows in the same container, each as keyName, a colon,
            // then value; keyName "A" with value "1" gives "A:1".
            for (ShowList show : showList) {
                TextView descView = (TextView) inflate(getContext(), R.layout.header_desc, null);
                descView.setText(show.keyName + ":" + show.value);
                descLayout.addView(descView, ClaimApplyFormHelper.getLayoutParams());
            }
        }
    }
}
