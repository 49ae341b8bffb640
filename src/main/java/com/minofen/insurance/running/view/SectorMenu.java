/*
 * Inflates four menu views into this RelativeLayout, hides them with zero alpha, and on expand()
 * fans them out over an upper half-circle with a fade-in and an overshoot. expand() converts the
 * dp radius to pixels and hands each item its slot to animateToPosition(), which turns the slot
 * into x/y offsets from the item's laid-out spot. The expanded flag is never cleared here, so the
 * fan-out plays once per instance.
 */
package com.minofen.insurance.running.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.RelativeLayout;

import com.minofen.insurance.R;
import com.minofen.user.advert.ScreenUtils;

public class SectorMenu extends RelativeLayout {

    View menuItem1;
    View menuItem2;
    View menuItem3;
    View menuItem4;
    /**
     * Radius in dp; it is converted to pixels on every expand() call.
     */
    int radius = 110;
    boolean expanded = false;

    public SectorMenu(Context context) {
        super(context);
        initItems();
    }

    public SectorMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initItems();
    }

    public SectorMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initItems();
    }

    private void initItems() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_sector_menu_layout, this);
        menuItem1 = findViewById(R.id.menu_1);
        menuItem2 = findViewById(R.id.menu_2);
        menuItem3 = findViewById(R.id.menu_3);
        menuItem4 = findViewById(R.id.menu_4);

        // Zero alpha hides the items while they keep their layout space, so the fade-in is what
        // reveals them.
        ViewCompat.setAlpha(menuItem1, 0f);
        ViewCompat.setAlpha(menuItem2, 0f);
        ViewCompat.setAlpha(menuItem3, 0f);
        ViewCompat.setAlpha(menuItem4, 0f);
    }

    public void expand() {
        if (expanded) {
            return;
        }
        // Slots 1 to 4 of total 6 split 180° into five 36° steps, so the items land at 36°, 72°,
        // 108° and 144°, and both ends stay empty.
        animateToPosition(menuItem1, 1, 6, ScreenUtils.dpToPx(getContext(), radius));
        animateToPosition(menuItem2, 2, 6, ScreenUtils.dpToPx(getContext(), radius));
        animateToPosition(menuItem3, 3, 6, ScreenUtils.dpToPx(getContext(), radius));
        animateToPosition(menuItem4, 4, 6, ScreenUtils.dpToPx(getContext(), radius));
        expanded = true;
    }

    public void animateToPosition(View view, int position, int total, int radius) {
        if (view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
        }
        int centerPivotX = 0;
        int centerPivotY = 0;
        // total must exceed 1, or this divides by zero.
        double angle = Math.toRadians(180) / (total - 1) * position;
        // Negating sends angles under 90° left and turns y upward: position 1, radius 100px gives
        // x = -80 and y = -58, while position 4 gives x = 80.
        int x = -(int) (radius * Math.cos(angle));
        int y = -(int) (radius * Math.sin(angle));
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "translationX", centerPivotX, x);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "translationY", centerPivotY, y);
        ObjectAnimator animatorR = ObjectAnimator.ofFloat(view, "rotation", 0f, 360f);
        ObjectAnimator animatorSX = ObjectAnimator.ofFloat(view, "scaleX", 0f, 1f);
        ObjectAnimator animatorSY = ObjectAnimator.ofFloat(view, "scaleY", 0f, 1f);
        ObjectAnimator animatorA = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(animatorX, animatorY, animatorA);
        set.setDuration(500);
        // Staggers each item by 10 ms per slot.
        set.setStartDelay(position*10);
        set.setInterpolator(new OvershootInterpolator());
        set.start();
    }
}
