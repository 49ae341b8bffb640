/*
 * Shows a time string as five fixed 20 dp boxes: hours, minutes and seconds on a digit background
 * in white, with black colon boxes between them. The first valid call to setTime creates and adds
 * the boxes; later calls only update their text.
 */
package com.minofen.insurance.ui.custom;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minofen.insurance.R;
import com.minofen.base.utils.ScreenUtils;

public class MyTimeView extends LinearLayout {
    /**
     * Indexes 0, 2 and 4 hold the digit pairs; indexes 1 and 3 hold the separators.
     */
    TextView[] timeViews = new TextView[5];
    Context context;

    public MyTimeView(Context context) {
        super(context);
        this.context = context;
    }

    public MyTimeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public void setTime(CharSequence time) {
        // 时间格式必须为 01：02：33
        if (time == null || time.length() != 8){
            return;
        }

        for (int i = 0; i < timeViews.length; i++) {

            // Boxes are created lazily, so the view has no children until the first valid setTime
            // call.
            if (timeViews[i] == null) {
                timeViews[i] = new TextView(context);
                LayoutParams params = new LayoutParams(ScreenUtils.dpToPx(context, 20), ScreenUtils.dpToPx(context, 20));
                timeViews[i].setLayoutParams(params);
                timeViews[i].setGravity(Gravity.CENTER);
                timeViews[i].setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);

                if (i == 1 || i == 3) {
                    timeViews[i].setTextColor(Color.BLACK);
                } else {
                    timeViews[i].setTextColor(Color.WHITE);
                    timeViews[i].setBackgroundResource(R.drawable.bg_digital);
                }
                addView(timeViews[i]);
            }
        }

        // "01:02:33" yields "01", "02" and "33".
        timeViews[0].setText(time.subSequence(0,2) + "");
        timeViews[1].setText(":");
        timeViews[2].setText(time.subSequence(3, 5) + "");
        timeViews[3].setText(":");
        timeViews[4].setText(time.subSequence(6, 8) + "");


    }
}
