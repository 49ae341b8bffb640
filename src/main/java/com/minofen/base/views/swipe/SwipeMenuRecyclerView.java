package com.minofen.base.views.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 带侧滑菜单的列表：同一时间只有一行的菜单打开，按下别的行时先收回已打开的菜单。
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    private SwipeMenuLayout openedLayout;

    public SwipeMenuRecyclerView(Context context) {
        super(context);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            View child = findChildViewUnder(e.getX(), e.getY());
            SwipeMenuLayout touched = child instanceof SwipeMenuLayout ? (SwipeMenuLayout) child : null;
            if (openedLayout != null && openedLayout != touched && openedLayout.isMenuOpening()) {
                openedLayout.smoothCloseMenu();
                openedLayout = null;
                return true;
            }
            openedLayout = touched;
        }
        return super.onInterceptTouchEvent(e);
    }
}
