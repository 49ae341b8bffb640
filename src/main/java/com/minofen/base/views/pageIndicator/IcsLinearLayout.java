package com.minofen.base.views.pageIndicator;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The tab row of {@link CustomPageIndicator}: a horizontal LinearLayout styled by the theme attribute it is
 * given (the indicator's divider and its padding).
 */
class IcsLinearLayout extends LinearLayout {

    IcsLinearLayout(Context context, int themeAttr) {
        super(context, null, themeAttr);
    }
}
