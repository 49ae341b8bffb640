package com.minofen.policy.insurance.papa.widget.circlereveal;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class RevealFrameLayout extends FrameLayout {

    private ViewRevealManager revealManager = new ViewRevealManager();

    public RevealFrameLayout(Context context) {
        this(context, null);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RevealFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        boolean more;
        try {
            // Saving first lets restore undo whatever reveal does to the canvas, so it cannot
            // carry over into the next child.
            canvas.save();
            boolean requestNewFrame = revealManager.reveal(canvas, child);
            more = super.drawChild(canvas, child, drawingTime);
            // Another frame is requested when either the superclass or the reveal manager asks
            // for one.
            more |= requestNewFrame;
        } finally {
            canvas.restore();
        }
        return more;
    }

    public ViewRevealManager getViewRevealManager() {
        return revealManager;
    }

    /**
     * Allows for custom ViewRevealManagers
     *
     * @param revealManager manager used when drawing the children of this FrameLayout; must not be null.
     */
    public void setViewRevealManager(ViewRevealManager revealManager) {
        // Rejecting null here means drawChild never calls a null manager.
        if (revealManager == null) {
            throw new NullPointerException("ViewRevealManager is null");
        }
        this.revealManager = revealManager;
    }
}
