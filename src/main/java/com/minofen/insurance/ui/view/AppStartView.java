/*
 * A RelativeLayout subclass that adds no behaviour of its own beyond the constructor used for XML
 * inflation.
 */
package com.minofen.insurance.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class AppStartView extends RelativeLayout {

    public AppStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

}
