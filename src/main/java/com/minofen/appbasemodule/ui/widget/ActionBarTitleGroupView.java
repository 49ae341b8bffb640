/*
 * Lays out its children normally, then shifts the title text view by its left margin so the title
 * sits at the horizontal center of the display rather than of this group. The centering is redone
 * only when this view's window x position or the title's width has changed since the last pass.
 * The relayout that applies the new margin is posted to run after the current layout pass.
 */
package com.minofen.appbasemodule.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;



public class ActionBarTitleGroupView extends RelativeLayout {
    /**
     * Values from the last centering pass; -1 makes the first pass always recenter.
     */
    int preLocationLeft = -1;
    int preTextWidth = -1;
    TextView titleView;

    int[] location1 = new int[2];
    WindowManager winManager;
    Handler mHandler = new Handler();

    public ActionBarTitleGroupView(Context context) {
        super(context);
    }

    public ActionBarTitleGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActionBarTitleGroupView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if(titleView == null) {
            titleView = (TextView) findViewById(com.minofen.appbasemodule.R.id.za_title_txt);
            winManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        }

        getLocationInWindow(location1);

        // center the title on screen whenever its position or width changed
        if(preLocationLeft != location1[0] || preTextWidth != titleView.getWidth()) {
            // Example: a display width of 1080, a group left edge at 120 and a title width of 300
            // give 540 - 120 - 150 = 270 pixels of left margin.
            float margin = winManager.getDefaultDisplay().getWidth() / 2f - location1[0] - titleView.getWidth() / 2f;
            RelativeLayout.LayoutParams lps = (LayoutParams) titleView.getLayoutParams();
            lps.leftMargin = (int)margin;
            // A negative margin is clamped to 0, so the title then sits right of center instead of
            // past this group's left edge.
            if(lps.leftMargin < 0) {
                lps.leftMargin = 0;
            }
            preLocationLeft = location1[0];
            preTextWidth = titleView.getWidth();
            // The margin change takes effect only in a new layout pass, so the relayout is posted
            // rather than requested from inside onLayout. The cached values keep the next pass
            // from repeating it.
            mHandler.post(requestRunnable);
        }

    }

    Runnable requestRunnable = new Runnable() {
        @Override
        public void run() {
            requestLayout();
            // isShown is false when this view or any ancestor is hidden; only this view's own
            // visibility is changed here.
            if(!isShown()) {
                setVisibility(View.VISIBLE);
            }
        }
    };

}
