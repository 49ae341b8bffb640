/*
 * Header view that shows a main title and a set of description lines. It starts with no children,
 * and bindHeader rebuilds its contents on every call, hiding the whole view when there is nothing
 * to show.
 */
package com.minofen.insurance.ui.view.material;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;

import java.util.List;

public class MaterialHeadLayout extends LinearLayout {
    public MaterialHeadLayout(Context context) {
        super(context);
        resetViews();
    }

    public MaterialHeadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        resetViews();
    }

    public MaterialHeadLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        resetViews();
    }

    private void resetViews() {
        removeAllViews();
    }

    public void bindHeader(String mainTitle, List<String> desList) {
        // Hidden only when the title is null or empty and the list is null or empty; a title alone
        // or descriptions alone still show.
        if(TextUtils.isEmpty(mainTitle) && (desList == null || desList.size() == 0)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Clearing first lets bindHeader run repeatedly without stacking headers.
        removeAllViews();
        LinearLayout headLayout = (LinearLayout) inflate(getContext(), R.layout.material_head, null);
        TextView column = (TextView) headLayout.findViewById(R.id.main_title);
        column.setText(mainTitle);
        addView(headLayout, MaterialApplyHelper.createLayoutParams());

        // A null list keeps just the title; an empty list adds nothing in the loop below.
        if(desList == null)
            return;
        LinearLayout titleLayout = (LinearLayout) headLayout.findViewById(R.id.title_layout);
        for(String desString : desList) {
            TextView headColumn = (TextView) inflate(getContext(), R.layout.header_desc, null);
            headColumn.setText(desString);
            titleLayout.addView(headColumn, MaterialApplyHelper.createLayoutParams());
        }
    }
}
