/*
 * A dialog whose content is one layout resource inflated on demand, shown in a transparent window
 * pinned to the bottom, with the dialog_animation style and a width the caller gives. Callers may
 * call getContentView before showing the dialog to fill in its views; onCreate then reuses that
 * same inflated view rather than inflating a second one.
 */
package com.minofen.policy.insurance.card.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.minofen.policy.R;

public class LayoutDialog extends Dialog {

    public View contentView;
    private int layoutRes;
    private int width;
    private int widthReduction = 0;
    private int gravity;
    private Context context;

    private boolean reduceWidth = false;

    /**
     * @param ctx       上下文
     * @param layoutRes 布局id
     * @param width     对话框宽度
     */
    public LayoutDialog(Context ctx, int layoutRes, int width) {
        super(ctx, R.style.dialog);
        this.context = ctx;
        this.layoutRes = layoutRes;
        this.width = width;
        this.gravity = Gravity.BOTTOM;
    }

    /**
     * Inflates lazily and caches the view, so views found through it before show() are the same
     * ones attached in onCreate.
     */
    public View getContentView() {
        if (contentView == null) {
            contentView = LayoutInflater.from(context).inflate(layoutRes, null);
        }
        return contentView;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (contentView == null) {
            try {
                contentView = LayoutInflater.from(context).inflate(layoutRes, null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // If inflation failed, the dialog stays without content and the window setup below is
        // skipped.
        if (contentView == null) {
            return;
        }

        this.setContentView(contentView);

        Window d = this.getWindow();
        d.setGravity(gravity);
        WindowManager.LayoutParams lp;
        d.setBackgroundDrawableResource(android.R.color.transparent);
        lp = d.getAttributes();
        // The window takes the constructor width as given, unless reduceWidth is set, in which
        // case widthReduction is taken off it.
        lp.width = reduceWidth ? width - widthReduction : width;
        d.setAttributes(lp);
        d.setWindowAnimations(R.style.dialog_animation); // 添加动画
    }

}
