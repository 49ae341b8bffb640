package com.minofen.policy.family.view.pickerview.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A picker shown at the bottom of the screen over a dimming mask, inside the activity's content
 * view (or the decorView given). The subclass inflates its content into contentContainer and
 * looks its views up with findViewById. A tap on the mask dismisses the picker when the picker is
 * cancelable.
 */
public class BasePickerView {
    protected Context context;
    protected ViewGroup decorView;
    protected ViewGroup rootView;
    protected ViewGroup contentContainer;

    protected int defaultButtonColor = 0xFF057DFF;
    protected int defaultTitleColor = 0xFF000000;
    protected int defaultTopBackgroundColor = 0xFFF5F5F5;
    protected int defaultWheelBackgroundColor = 0xFFFFFFFF;
    protected int maskColor = 0x60000000;
    protected int dividerWidth;

    private boolean cancelable = true;
    private boolean showing;

    public BasePickerView(Context context) {
        this.context = context;
    }

    /**
     * Builds the mask and the bottom container; cancelable says whether a tap on the mask
     * dismisses the picker (see initEvents).
     */
    protected void initViews(boolean cancelable) {
        this.cancelable = cancelable;
        if (decorView == null && context instanceof Activity) {
            decorView = (ViewGroup) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        FrameLayout root = new FrameLayout(context);
        root.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        root.setClickable(true);
        FrameLayout content = new FrameLayout(context);
        content.setClickable(true);
        root.addView(content, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        rootView = root;
        contentContainer = content;
    }

    /** The width of the wheels' divider lines, for the wheels the subclass builds. */
    protected void setDividerWidth(int width) {
        dividerWidth = width;
    }

    /** The mask's colour behind the picker and a white container. */
    protected void initBackground() {
        rootView.setBackgroundColor(maskColor);
        contentContainer.setBackgroundColor(Color.WHITE);
    }

    /** A tap on the mask dismisses the picker when it is cancelable. */
    protected void initEvents() {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelable) {
                    dismiss();
                }
            }
        });
    }

    public void setMaskColor(int color) {
        maskColor = color;
        if (rootView != null) {
            rootView.setBackgroundColor(color);
        }
    }

    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void show() {
        if (isShowing() || decorView == null) {
            return;
        }
        showing = true;
        decorView.addView(rootView);
    }

    public boolean isShowing() {
        return showing || (rootView != null && rootView.getParent() != null);
    }

    public void dismiss() {
        if (rootView != null && rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        showing = false;
    }

    public boolean isDialog() {
        return false;
    }
}
